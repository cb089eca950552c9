// Stand-in for ConvenientBanner's Holder: one page of the banner; createView makes the page's view,
// UpdateUI fills it with the item at that data position.
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
