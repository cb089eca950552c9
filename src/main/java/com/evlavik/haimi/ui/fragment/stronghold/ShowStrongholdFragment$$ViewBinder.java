/*
 * Connects ShowStrongholdFragment's view fields and click handling to its inflated layout. bind
 * looks up each required view by id in source, casts it into the matching field of target, and
 * gives the four clickable views listeners that forward to target.onClick. unbind sets the six
 * fields back to null. The fields are usable only between these two calls.
 */
package com.evlavik.haimi.ui.fragment.stronghold;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.haimi.R;
import com.evlavik.haimi.view.XRefreshLayout;

public class ShowStrongholdFragment$$ViewBinder<T extends ShowStrongholdFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with this description if the id is absent, so a layout without
        // fs_all_tv cannot bind. The one lookup serves both the allTv field and its click
        // listener.
        view = finder.findRequiredView(source, R.id.fs_all_tv, "field 'allTv' and method 'onClick'");
        target.allTv = finder.castView(view, R.id.fs_all_tv, "field 'allTv'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.fs_distance_tv, "field 'distanceTv'");
        target.distanceTv = finder.castView(view, R.id.fs_distance_tv, "field 'distanceTv'");
        view = finder.findRequiredView(source, R.id.fs_score_tv, "field 'scoreTv'");
        target.scoreTv = finder.castView(view, R.id.fs_score_tv, "field 'scoreTv'");
        view = finder.findRequiredView(source, R.id.fs_hot_tv, "field 'hotTv'");
        target.hotTv = finder.castView(view, R.id.fs_hot_tv, "field 'hotTv'");
        view = finder.findRequiredView(source, R.id.fs_stronghold_list, "field 'strongholdList'");
        target.strongholdList = finder.castView(view, R.id.fs_stronghold_list, "field 'strongholdList'");
        view = finder.findRequiredView(source, R.id.fs_refresh_lyt, "field 'refreshLyt'");
        target.refreshLyt = finder.castView(view, R.id.fs_refresh_lyt, "field 'refreshLyt'");
        // The three layouts are looked up only to get a click listener and are kept in no field,
        // so unbind has nothing to clear for them. All four listeners call the same onClick, which
        // tells them apart by view id.
        view = finder.findRequiredView(source, R.id.fs_distance_lyt, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.fs_score_lyt, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.fs_hot_lyt, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.allTv = null;
        target.distanceTv = null;
        target.scoreTv = null;
        target.hotTv = null;
        target.strongholdList = null;
        target.refreshLyt = null;
    }
}
