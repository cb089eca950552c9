/*
 * Connects ChooseLikeActivity's views to its fields. bind finds each required view by id, casts it
 * into likeEt, likeGrid or saveTv, and gives the title_right view a click listener that calls
 * save. unbind nulls those same three fields.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.haimi.R;

public class ChooseLikeActivity$$ViewBinder<T extends ChooseLikeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.aj_like_et, "field 'likeEt'");
    target.likeEt = finder.castView(view, R.id.aj_like_et, "field 'likeEt'");
    view = finder.findRequiredView(source, R.id.aj_like_grid, "field 'likeGrid'");
    target.likeGrid = finder.castView(view, R.id.aj_like_grid, "field 'likeGrid'");
    view = finder.findRequiredView(source, R.id.title_right, "field 'saveTv' and method 'save'");
    target.saveTv = finder.castView(view, R.id.title_right, "field 'saveTv'");
    // Butter Knife's debouncing listener ignores a repeat click that lands before its reset runs
    // on the main thread, so near-simultaneous taps call save only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.likeEt = null;
    target.likeGrid = null;
    target.saveTv = null;
  }
}
