/*
 * Wires ChooseGoodAtActivity's three view fields to the views found under source. It also sends
 * clicks on the title's right-hand view to target.save(), and unbind clears those fields again.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.haimi.R;
import com.evlavik.haimi.view.ClearEditText;

public class ChooseGoodAtActivity$$ViewBinder<T extends ChooseGoodAtActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted text names the field in that
    // failure, so a layout missing any of these ids stops binding here.
    view = finder.findRequiredView(source, R.id.aj_good_at_et, "field 'goodAtEt'");
    target.goodAtEt = finder.<ClearEditText>castView(view, R.id.aj_good_at_et, "field 'goodAtEt'");
    view = finder.findRequiredView(source, R.id.aj_good_at_grid, "field 'goodAtGrid'");
    target.goodAtGrid = finder.<GridView>castView(view, R.id.aj_good_at_grid, "field 'goodAtGrid'");
    view = finder.findRequiredView(source, R.id.title_right, "field 'saveTv' and method 'save'");
    target.saveTv = finder.<TextView>castView(view, R.id.title_right, "field 'saveTv'");
    // The debouncing listener ignores clicks that arrive before it re-enables itself, so a quick
    // double tap reaches save only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listener set in bind stays on the view.
    target.goodAtEt = null;
    target.goodAtGrid = null;
    target.saveTv = null;
  }
}
