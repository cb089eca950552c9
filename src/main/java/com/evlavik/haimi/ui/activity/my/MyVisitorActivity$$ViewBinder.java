/*
 * Connects the refresh layout and the visitor RecyclerView of MyVisitorActivity to its fields by
 * resource id, and unbind clears both fields afterward.
 */
package com.evlavik.haimi.ui.activity.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.evlavik.haimi.R;
import com.evlavik.haimi.view.XRefreshLayout;

public class MyVisitorActivity$$ViewBinder<T extends MyVisitorActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.av_refresh_lyt, "field 'refreshLyt'");
        target.refreshLyt = finder.castView(view, R.id.av_refresh_lyt, "field 'refreshLyt'");
        view = finder.findRequiredView(source, R.id.av_visitor_list, "field 'visitorList'");
        target.visitorList = finder.castView(view, R.id.av_visitor_list, "field 'visitorList'");
    }

    @Override
    public void unbind(T target) {
        target.refreshLyt = null;
        target.visitorList = null;
    }
}
