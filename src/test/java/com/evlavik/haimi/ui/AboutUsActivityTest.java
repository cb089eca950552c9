package com.evlavik.haimi.ui;

import com.evlavik.haimi.AppTestCase;
import com.evlavik.haimi.R;
import com.evlavik.haimi.ui.activity.my.AboutUsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;

public class AboutUsActivityTest extends AppTestCase {

    /** The screen, built from the manifest and resources, shows the ABOUT_US text of c=1026. */
    @Test
    public void showsTheAboutUsTextThatTheServerReturns() throws Exception {
        final AboutUsActivity activity = Robolectric.setupActivity(AboutUsActivity.class);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(activity, R.id.aa_content_tv).length() > 0;
            }
        });
        assertTrue(text(activity, R.id.aa_content_tv).contains("嗨迷是一个同城交友与约会平台"));
    }
}
