/*
 * Puts the title bar's right-hand text view into the target activity as saveTv and the info edit
 * text as infoEt. The text view gets a debouncing click listener that calls the activity's
 * onClick. unbind nulls both fields but leaves the listener attached.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.haimi.R;

public class ActivitiesInstructionActivity$$ViewBinder<T extends ActivitiesInstructionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_right, "field 'saveTv' and method 'onClick'");
    target.saveTv = finder.castView(view, R.id.title_right, "field 'saveTv'");
    // This listener is the only path from the save button to onClick, so the layout's title_right
    // view must be clickable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ai_info_et, "field 'infoEt'");
    target.infoEt = finder.castView(view, R.id.ai_info_et, "field 'infoEt'");
  }

  @Override
  public void unbind(T target) {
    target.saveTv = null;
    target.infoEt = null;
  }
}
