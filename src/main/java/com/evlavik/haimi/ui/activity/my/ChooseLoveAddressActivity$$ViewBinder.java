/*
 * Wires ChooseLoveAddressActivity's layout into the activity. bind looks up the text field, grid
 * and title_right view by id and stores them in likeEt, likeGrid and saveTv, and a click on
 * title_right calls save. unbind sets the three fields back to null.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.haimi.R;

public class ChooseLoveAddressActivity$$ViewBinder<T extends ChooseLoveAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.aj_like_et, "field 'likeEt'");
    target.likeEt = finder.castView(view, R.id.aj_like_et, "field 'likeEt'");
    view = finder.findRequiredView(source, R.id.aj_like_grid, "field 'likeGrid'");
    target.likeGrid = finder.castView(view, R.id.aj_like_grid, "field 'likeGrid'");
    view = finder.findRequiredView(source, R.id.title_right, "field 'saveTv' and method 'save'");
    target.saveTv = finder.castView(view, R.id.title_right, "field 'saveTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Once nulled, the activity holds no view references. Any use of these fields after unbind
    // would throw a NullPointerException.
    target.likeEt = null;
    target.likeGrid = null;
    target.saveTv = null;
  }
}
