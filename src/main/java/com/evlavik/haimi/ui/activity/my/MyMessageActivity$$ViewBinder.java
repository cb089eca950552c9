/*
 * Binds the view with id am_refresh_lyt into the activity's refreshLyt field through ButterKnife,
 * and sets the field back to null on unbind.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;

import butterknife.ButterKnife;

import com.evlavik.haimi.R;

public class MyMessageActivity$$ViewBinder<T extends com.evlavik.haimi.ui.activity.my.MyMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, so the layout must contain am_refresh_lyt.
    view = finder.findRequiredView(source, R.id.am_refresh_lyt, "field 'refreshLyt'");
    target.refreshLyt = finder.castView(view, R.id.am_refresh_lyt, "field 'refreshLyt'");
  }

  @Override
  public void unbind(T target) {
    target.refreshLyt = null;
  }
}
