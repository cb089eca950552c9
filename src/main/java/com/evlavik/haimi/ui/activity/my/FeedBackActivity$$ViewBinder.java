/*
 * Connects FeedBackActivity's fields to views in the given source. bind stores the content edit
 * box and the title-right view, and sends clicks on the title view to submit. unbind clears both
 * fields.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.haimi.R;

public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.af_content_et, "field 'contentEt'");
    target.contentEt = finder.castView(view, R.id.af_content_et, "field 'contentEt'");
    view = finder.findRequiredView(source, R.id.title_right, "field 'submitTv' and method 'submit'");
    target.submitTv = finder.castView(view, R.id.title_right, "field 'submitTv'");
    // The debouncing listener drops clicks that arrive in quick succession, so one tap triggers
    // one submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.contentEt = null;
    target.submitTv = null;
  }
}
