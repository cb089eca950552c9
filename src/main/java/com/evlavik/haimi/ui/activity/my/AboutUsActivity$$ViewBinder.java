/*
 * Puts the about-us content text view into the target activity's contentTv field by id, and unbind
 * sets that field back to null.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;

import butterknife.ButterKnife;

import com.evlavik.haimi.R;

public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.aa_content_tv, "field 'contentTv'");
    target.contentTv = finder.castView(view, R.id.aa_content_tv, "field 'contentTv'");
  }

  @Override
  public void unbind(T target) {
    target.contentTv = null;
  }
}
