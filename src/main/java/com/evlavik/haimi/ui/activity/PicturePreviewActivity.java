/*
 * Shows the image paths from the extras in a ViewPager of zoomable PhotoView pages and keeps a
 * "n/total" title in step with the page on screen. The two fields set in getBundleExtras are read
 * by initViewsAndEvents. A missing list is replaced by an empty one, so getCount never reads null.
 */
package com.evlavik.haimi.ui.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.evlavik.haimi.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.utils.comm.GlideUtils;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * Pages through the pictures of `imgs`, starting at `position`; each can be zoomed.
 */
public class PicturePreviewActivity extends BaseActivity {

    private List<String> imgs;
    private int position;

    @Override
    @SuppressWarnings("unchecked")
    protected void getBundleExtras(Bundle extras) {
        // Unchecked cast: the sender must put a serializable List of String under "imgs".
        // Bundle.getInt gives 0 when "position" is absent, so the pager then starts on the first
        // page.
        imgs = (List<String>) extras.getSerializable("imgs");
        position = extras.getInt("position");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_picture_preview;
    }

    @Override
    protected void initViewsAndEvents() {
        if (imgs == null) {
            imgs = new ArrayList<>();
        }
        ViewPager pager = (ViewPager) findViewById(R.id.preview_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imgs.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is the PhotoView itself, as returned by instantiateItem,
                // so a page matches only its own view.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A fresh PhotoView is built for each page the pager creates and is removed again
                // in destroyItem, so only the pages the pager keeps alive hold images.
                PhotoView photoView = new PhotoView(container.getContext());
                GlideUtils.showImgInside(photoView, imgs.get(position));
                container.addView(photoView);
                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                // The title counts from 1: page index 2 of 5 images reads "3/5".
                setCustomTitle((index + 1) + "/" + imgs.size());
            }
        });
        pager.setCurrentItem(position);
        // The title is set directly here because moving to the page that is already current, such
        // as 0, calls no page listener.
        setCustomTitle((position + 1) + "/" + imgs.size());
    }
}
