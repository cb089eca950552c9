/*
 * Binds MyCollectionActivity's list, delete view and title-right view from the inflated layout,
 * and routes clicks on the last two to the activity's onClick through ButterKnife's debouncing
 * listener. bind has to run before those fields are read, and unbind nulls them again.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.haimi.R;

public class MyCollectionActivity$$ViewBinder<T extends MyCollectionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout, and the quoted text names the
    // field in that error message.
    view = finder.findRequiredView(source, R.id.ac_collect_list, "field 'collectList'");
    target.collectList = finder.castView(view, R.id.ac_collect_list, "field 'collectList'");
    // The same view object is used first to fill deleteTv and then to take the click listener, so
    // the field assignment has to stay before the reassignment of view below.
    view = finder.findRequiredView(source, R.id.ac_delete_tv, "field 'deleteTv' and method 'onClick'");
    target.deleteTv = finder.castView(view, R.id.ac_delete_tv, "field 'deleteTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_right, "field 'editTv' and method 'onClick'");
    target.editTv = finder.castView(view, R.id.title_right, "field 'editTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the three fields are cleared here; the listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.collectList = null;
    target.deleteTv = null;
    target.editTv = null;
  }
}
