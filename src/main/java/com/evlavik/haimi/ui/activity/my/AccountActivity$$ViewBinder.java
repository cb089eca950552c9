/*
 * Puts the account list and the title bar's right-hand text view into the target activity. That
 * text view also gets ButterKnife's debouncing click listener, which forwards to the activity's
 * onClick. unbind nulls both fields but does not remove the listener from the view.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.haimi.R;

public class AccountActivity$$ViewBinder<T extends AccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.aa_accent_recycle, "field 'accentRecycle'");
    target.accentRecycle = finder.castView(view, R.id.aa_accent_recycle, "field 'accentRecycle'");
    view = finder.findRequiredView(source, R.id.title_right, "field 'editTv' and method 'onClick'");
    target.editTv = finder.castView(view, R.id.title_right, "field 'editTv'");
    // target is final so the anonymous listener can capture it and call onClick on the bound
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.accentRecycle = null;
    target.editTv = null;
  }
}
