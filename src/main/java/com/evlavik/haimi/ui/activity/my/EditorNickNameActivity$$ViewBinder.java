/*
 * Connects EditorNickNameActivity's annotated fields to views in the given source. bind looks up
 * the title-right view and the nickname edit box, stores both in the target and routes clicks on
 * the title view to save. unbind clears both fields.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.haimi.R;

public class EditorNickNameActivity$$ViewBinder<T extends EditorNickNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_right, "field 'completeTv' and method 'save'");
    target.completeTv = finder.castView(view, R.id.title_right, "field 'completeTv'");
    // The debouncing listener suppresses rapid repeated clicks, which limits duplicate save calls
    // from quick taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    view = finder.findRequiredView(source, R.id.up_nickname_edt, "field 'nameEt'");
    target.nameEt = finder.castView(view, R.id.up_nickname_edt, "field 'nameEt'");
  }

  @Override
  public void unbind(T target) {
    target.completeTv = null;
    target.nameEt = null;
  }
}
