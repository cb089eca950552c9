/*
 * Connects a HomeInviteActivity to its layout. bind stores the card list view in recyclerView and
 * routes clicks on the dislike, like and close images to the matching activity methods. unbind
 * clears recyclerView.
 */
package com.evlavik.haimi.ui.activity.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.haimi.R;

public class HomeInviteActivity$$ViewBinder<T extends HomeInviteActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.fh_recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.fh_recyclerView, "field 'recyclerView'");
    // The three images are looked up only to attach listeners and are kept in no field. A missing
    // id fails the whole bind.
    view = (View) finder.findRequiredView(source, R.id.dislike_img, "method 'disLike'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.disLike();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.like_img, "method 'like'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.like();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.close_img, "method 'close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  /**
   * The listeners set in bind remain on their views after this.
   */
  @Override
  public void unbind(T target) {
    target.recyclerView = null;
  }
}
