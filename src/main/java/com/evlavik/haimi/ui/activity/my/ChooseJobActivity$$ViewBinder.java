/*
 * Binds ChooseJobActivity's job field, card grid and title view from source, and makes a click on
 * the title view call target.save(); unbind clears the three fields.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.haimi.R;

public class ChooseJobActivity$$ViewBinder<T extends ChooseJobActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: a missing id fails binding, and the quoted text names the field in
    // that failure.
    view = finder.findRequiredView(source, R.id.aj_job_et, "field 'jobEt'");
    target.jobEt = finder.<EditText>castView(view, R.id.aj_job_et, "field 'jobEt'");
    view = finder.findRequiredView(source, R.id.aj_job_grid, "field 'jobGrid'");
    target.jobGrid = finder.<GridView>castView(view, R.id.aj_job_grid, "field 'jobGrid'");
    view = finder.findRequiredView(source, R.id.title_right, "field 'saveTv' and method 'save'");
    target.saveTv = finder.<TextView>castView(view, R.id.title_right, "field 'saveTv'");
    // Clicks that arrive before the debouncing listener re-enables are ignored, so a fast double
    // tap calls save once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.jobEt = null;
    target.jobGrid = null;
    target.saveTv = null;
  }
}
