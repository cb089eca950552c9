/*
 * Drives one sign-in and sign-out through the app's screens. It checks the signed-in user held by
 * App on both sides: set after sign-in, null once the settings label has flipped.
 */
package com.evlavik.haimi.jobs;

import com.evlavik.haimi.AppTestCase;
import com.evlavik.haimi.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.ui.activity.Login.LoginActivity;
import com.evlavik.haimi.ui.activity.MainActivity;
import com.evlavik.haimi.ui.activity.my.MoreSettingActivity;

import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class AccountJobTest extends AppTestCase {

    /** Job 1: log in, then log out from the settings: the label reads "登录" and LoginActivity opens. */
    @Test
    public void logInThenLogOut() throws Exception {
        MainActivity main = signIn("13800000001");
        assertEquals("林小雨", App.getUser_2().getNickName());

        click(main, R.id.main_tab_me);
        clickText(main, "设置");
        final MoreSettingActivity setting = next(main, MoreSettingActivity.class);
        assertEquals("退出登录", text(setting, R.id.am_login_tv));
        click(setting, R.id.am_login_tv);
        // The logout answer arrives later, so the test polls until the label reads 登录 before
        // checking that App no longer holds a user.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "登录".equals(text(setting, R.id.am_login_tv));
            }
        });
        assertNull(App.getUser_2());
        next(setting, LoginActivity.class);
    }
}
