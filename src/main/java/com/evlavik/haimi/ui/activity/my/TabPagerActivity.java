/*
 * Subclasses supply fragment and title arrays. initViewsAndEvents binds them through
 * TabFragmentAdapter to the ViewPager and links the TabLayout to that pager.
 */
package com.evlavik.haimi.ui.activity.my;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.evlavik.haimi.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.ui.adapter.TabFragmentAdapter;

import java.util.List;

/**
 * A screen of two or more fragment pages under their tabs.
 */
public abstract class TabPagerActivity extends BaseActivity {

    /**
     * Null until initViewsAndEvents runs, so subclasses that add listeners must call super first.
     */
    protected ViewPager pager;

    protected abstract List<Fragment> fragments();

    protected abstract String[] titles();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_tab_pager;
    }

    @Override
    protected void initViewsAndEvents() {
        pager = (ViewPager) findViewById(R.id.tab_pager);
        // fragments() and titles() are each called once here. Title i labels page i, so there must
        // be at least as many titles as fragments.
        pager.setAdapter(new TabFragmentAdapter(fragments(), titles(), getSupportFragmentManager()));
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(pager);
    }
}
