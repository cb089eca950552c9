/*
 * Puts the message screen's refresh layout and message list into the target activity by id,
 * casting each view to its field's type. unbind nulls both fields once the views are released.
 */
package com.evlavik.haimi.ui.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.evlavik.haimi.R;

public class SystemMessageActivity$$ViewBinder<T extends SystemMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.am_refresh_lyt, "field 'refreshLyt'");
    target.refreshLyt = finder.castView(view, R.id.am_refresh_lyt, "field 'refreshLyt'");
    view = finder.findRequiredView(source, R.id.am_msg_list, "field 'msgList'");
    target.msgList = finder.castView(view, R.id.am_msg_list, "field 'msgList'");
  }

  @Override
  public void unbind(T target) {
    target.refreshLyt = null;
    target.msgList = null;
  }
}
