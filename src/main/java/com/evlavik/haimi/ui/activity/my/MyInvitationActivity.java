/*
 * Gives TabPagerActivity two invitation-list fragments paired by index with two tab titles. New
 * fragment instances are built on each call.
 */
package com.evlavik.haimi.ui.activity.my;

import android.support.v4.app.Fragment;

import com.evlavik.haimi.ui.fragment.me.InvitationMeFragment;
import com.evlavik.haimi.ui.fragment.me.MyInvitationFragment;

import java.util.Arrays;
import java.util.List;

/** My invitations: those I sent, and those sent to me. */
public class MyInvitationActivity extends TabPagerActivity {

    @Override
    protected List<Fragment> fragments() {
        return Arrays.<Fragment>asList(new MyInvitationFragment(), new InvitationMeFragment());
    }

    @Override
    protected String[] titles() {
        return new String[]{"我邀约的", "邀约我的"};
    }
}
