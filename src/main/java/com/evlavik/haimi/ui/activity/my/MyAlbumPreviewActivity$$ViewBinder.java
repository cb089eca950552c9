/*
 * Wires MyAlbumPreviewActivity's views for ButterKnife: bind looks up the pager, index label and
 * title-right text by ID, casts each into the target's fields and sends debounced taps on the
 * title-right text to option(). unbind nulls all three fields, so the binder leaves no view
 * references in the activity afterwards.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.haimi.R;

public class MyAlbumPreviewActivity$$ViewBinder<T extends com.evlavik.haimi.ui.activity.my.MyAlbumPreviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gallery, "field 'gallery'");
    target.gallery = finder.castView(view, R.id.gallery, "field 'gallery'");
    view = finder.findRequiredView(source, R.id.index_text, "field 'indexText'");
    target.indexText = finder.castView(view, R.id.index_text, "field 'indexText'");
    view = finder.findRequiredView(source, R.id.title_right, "field 'optionsTv' and method 'option'");
    target.optionsTv = finder.castView(view, R.id.title_right, "field 'optionsTv'");
    // The debounced listener filters rapid repeat taps before option() runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.option();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.gallery = null;
    target.indexText = null;
    target.optionsTv = null;
  }
}
