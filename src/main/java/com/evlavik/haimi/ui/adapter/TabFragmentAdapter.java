/*
 * Wraps a fixed fragment list with parallel titles for a ViewPager. FragmentPagerAdapter calls
 * getItem only when the manager holds no fragment for that page yet, and otherwise reuses the one
 * it has.
 */
package com.evlavik.haimi.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages for a ViewPager with tabs: page i shows fragments.get(i) under titles[i].
 */
public class TabFragmentAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;
    private final String[] titles;

    public TabFragmentAdapter(List<Fragment> fragments, String[] titles, FragmentManager fm) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from fragments alone. titles needs at least that many entries, or
        // getPageTitle throws for the missing index.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
