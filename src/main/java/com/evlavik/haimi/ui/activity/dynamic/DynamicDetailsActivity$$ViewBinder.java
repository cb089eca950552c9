/*
 * Connects the activity's six view fields to its layout and sends taps on two of those views to
 * the activity. bind looks up each view by resource id and casts it to the field's type. The send
 * and title-right views also get click listeners that call sendComment and report. unbind sets the
 * same six fields back to null.
 */
package com.evlavik.haimi.ui.activity.dynamic;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.haimi.R;

public class DynamicDetailsActivity$$ViewBinder<T extends com.evlavik.haimi.ui.activity.dynamic.DynamicDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the layout, and its message names the field
    // given in the description string.
    view = finder.findRequiredView(source, R.id.ad_comment_list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.ad_comment_list, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.ad_refresh_lyt, "field 'refreshLyt'");
    target.refreshLyt = finder.castView(view, R.id.ad_refresh_lyt, "field 'refreshLyt'");
    view = finder.findRequiredView(source, R.id.ad_bottom_lyt, "field 'bottomLyt'");
    target.bottomLyt = finder.castView(view, R.id.ad_bottom_lyt, "field 'bottomLyt'");
    view = finder.findRequiredView(source, R.id.ad_comment_et, "field 'commentEt'");
    target.commentEt = finder.castView(view, R.id.ad_comment_et, "field 'commentEt'");
    view = finder.findRequiredView(source, R.id.ad_send_tv, "field 'sendTv' and method 'sendComment'");
    target.sendTv = finder.castView(view, R.id.ad_send_tv, "field 'sendTv'");
    // The debouncing listener drops a tap that arrives right after the first, so a quick double
    // tap calls sendComment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.sendComment();
      }
    });
    view = finder.findRequiredView(source, R.id.title_right, "field 'reportTv' and method 'report'");
    target.reportTv = finder.castView(view, R.id.title_right, "field 'reportTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.report();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Once unbind has run, the activity must not use these views, because every field it set is
    // null again.
    target.recyclerView = null;
    target.refreshLyt = null;
    target.bottomLyt = null;
    target.commentEt = null;
    target.sendTv = null;
    target.reportTv = null;
  }
}
