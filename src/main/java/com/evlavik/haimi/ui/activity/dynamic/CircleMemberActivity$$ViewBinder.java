/*
 * Binds the views of CircleMemberActivity through ButterKnife. bind looks up each required view in
 * the source by id, casts it and stores it in the matching field of the target. unbind nulls those
 * same five fields, so the views are no longer held through the activity. Two of the views also
 * get click listeners that forward to the target's delete and edit methods.
 */
package com.evlavik.haimi.ui.activity.dynamic;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.haimi.R;

public class CircleMemberActivity$$ViewBinder<T extends CircleMemberActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.am_bottom_lyt, "field 'bottomLyt'");
        target.bottomLyt = (RelativeLayout) finder.castView(view, R.id.am_bottom_lyt, "field 'bottomLyt'");
        view = finder.findRequiredView(source, R.id.af_friend_list, "field 'friendList'");
        target.friendList = (RecyclerView) finder.castView(view, R.id.af_friend_list, "field 'friendList'");
        view = finder.findRequiredView(source, R.id.af_num_tv, "field 'numTv'");
        target.numTv = (TextView) finder.castView(view, R.id.af_num_tv, "field 'numTv'");
        // The confirm view backs the deleteTv field, and its clicks go to delete. The debouncing
        // listener collapses rapid repeat clicks.
        view = finder.findRequiredView(source, R.id.af_sure_tv, "field 'deleteTv' and method 'delete'");
        target.deleteTv = (TextView) finder.castView(view, R.id.af_sure_tv, "field 'deleteTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.delete();
            }
        });
        // The title-bar right view doubles as the toggle that edit handles.
        view = finder.findRequiredView(source, R.id.title_right, "field 'editTv' and method 'edit'");
        target.editTv = (TextView) finder.castView(view, R.id.title_right, "field 'editTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.edit();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.bottomLyt = null;
        target.friendList = null;
        target.numTv = null;
        target.deleteTv = null;
        target.editTv = null;
    }
}
