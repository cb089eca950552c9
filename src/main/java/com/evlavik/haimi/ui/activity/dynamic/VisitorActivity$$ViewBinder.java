/*
 * Finds the refresh layout and the visitor RecyclerView of a VisitorActivity by id and stores them
 * in its fields; unbind sets both fields back to null.
 */
package com.evlavik.haimi.ui.activity.dynamic;

import android.view.View;

import butterknife.ButterKnife;

import com.evlavik.haimi.R;

public class VisitorActivity$$ViewBinder<T extends VisitorActivity> implements ButterKnife.ViewBinder<T> {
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
