/*
 * Gives TabPagerActivity two gift-list fragments paired by index with two tab titles. New fragment
 * instances are built on each call.
 */
package com.evlavik.haimi.ui.activity.my;

import android.support.v4.app.Fragment;

import com.evlavik.haimi.ui.fragment.me.BuyGiftFragment;
import com.evlavik.haimi.ui.fragment.me.ReceivedGiftFragment;

import java.util.Arrays;
import java.util.List;

/** My gifts: those I received, and those I gave. */
public class MyGiftActivity extends TabPagerActivity {

    @Override
    protected List<Fragment> fragments() {
        // Order must match titles(): index 0 is received gifts, index 1 is gifts given.
        return Arrays.<Fragment>asList(new ReceivedGiftFragment(), new BuyGiftFragment());
    }

    @Override
    protected String[] titles() {
        return new String[]{"收到的礼物", "送出的礼物"};
    }
}
