/*
 * Gives TabPagerActivity two goods fragments and adds a page listener that reloads the page being
 * switched to. The fragments are created once per activity instance.
 */
package com.evlavik.haimi.ui.activity.my;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.evlavik.haimi.ui.fragment.me.PutAwayFragment;
import com.evlavik.haimi.ui.fragment.me.SoldOutFragment;

import java.util.Arrays;
import java.util.List;

/**
 * The shop's goods on sale and taken down; a tab reloads when shown, so that goods moved on the
 * other tab appear.
 */
public class CommodityManageActivity extends TabPagerActivity {

    /**
     * Held in fields rather than created inside fragments(), so the page listener calls the same
     * instances that the adapter shows.
     */
    private final PutAwayFragment putAwayFragment = new PutAwayFragment();
    private final SoldOutFragment soldOutFragment = new SoldOutFragment();

    @Override
    protected List<Fragment> fragments() {
        return Arrays.<Fragment>asList(putAwayFragment, soldOutFragment);
    }

    @Override
    protected String[] titles() {
        return new String[]{"出售中", "已下架"};
    }

    @Override
    protected void initViewsAndEvents() {
        // super must run first, because it assigns pager, which is null until then.
        super.initViewsAndEvents();
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Page 0 maps to putAwayFragment and any other page to soldOutFragment, matching
                // the order returned by fragments().
                if (position == 0) {
                    putAwayFragment.addRefresh();
                } else {
                    soldOutFragment.refresh();
                }
            }
        });
    }
}
