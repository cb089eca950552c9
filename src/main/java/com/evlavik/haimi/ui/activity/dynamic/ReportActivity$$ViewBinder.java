/*
 * Connects a ReportActivity to its layout. bind finds the reason input, the picture grid and the
 * title-bar right view by id and stores them in the activity's fields, and sends debounced clicks
 * on the title-bar view to submit. unbind clears all three fields.
 */
package com.evlavik.haimi.ui.activity.dynamic;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.haimi.R;

public class ReportActivity$$ViewBinder<T extends ReportActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ar_content_et, "field 'contentEt'");
    target.contentEt = finder.castView(view, R.id.ar_content_et, "field 'contentEt'");
    view = finder.findRequiredView(source, R.id.ar_pic_grid, "field 'picGrid'");
    target.picGrid = finder.castView(view, R.id.ar_pic_grid, "field 'picGrid'");
    // One lookup of the title-bar view serves two purposes: it fills the reportTv field, and it is
    // the view that gets the click handler below.
    view = finder.findRequiredView(source, R.id.title_right, "field 'reportTv' and method 'submit'");
    target.reportTv = finder.castView(view, R.id.title_right, "field 'reportTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.contentEt = null;
    target.picGrid = null;
    target.reportTv = null;
  }
}
