package com.evlavik.haimi.utils.comm;

import android.app.Activity;
import android.content.res.Resources;
import android.view.WindowManager;

/**
 * Window and screen-size helpers.
 */
public class WindowUtils {

    private WindowUtils() {
    }

    /** Sets the alpha of the activity's window, dimming it behind a popup (1 restores it). */
    public static void backgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    /** Converts density-independent pixels to pixels on this screen. */
    public static int dp2px(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
