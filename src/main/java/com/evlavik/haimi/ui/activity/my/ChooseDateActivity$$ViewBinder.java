/*
 * Binds ChooseDateActivity's layouts, radio group, text views and two pickers, and routes
 * debounced clicks from six views to the one onClick(View), which tells them apart by id. The
 * month and day delete images are looked up only so they can get the click listener, so they have
 * no field and unbind does not clear them. unbind nulls the nine stored fields in the order bind
 * assigned them.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.haimi.R;
import com.evlavik.haimi.view.MyTimePickerView;

public class ChooseDateActivity$$ViewBinder<T extends ChooseDateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ad_month_lyt, "field 'monthLyt'");
    target.monthLyt = finder.<LinearLayout>castView(view, R.id.ad_month_lyt, "field 'monthLyt'");
    view = finder.findRequiredView(source, R.id.ad_day_lyt, "field 'dayLyt'");
    target.dayLyt = finder.<LinearLayout>castView(view, R.id.ad_day_lyt, "field 'dayLyt'");
    view = finder.findRequiredView(source, R.id.ad_type_rg, "field 'typeRg'");
    target.typeRg = finder.<RadioGroup>castView(view, R.id.ad_type_rg, "field 'typeRg'");
    // The month text view both fills a field and forwards clicks. Its description names both, so a
    // missing id reports which field and method needed it.
    view = finder.findRequiredView(source, R.id.ad_month_tv, "field 'monthTv' and method 'onClick'");
    target.monthTv = finder.<TextView>castView(view, R.id.ad_month_tv, "field 'monthTv'");
    // All six click listeners pass the clicked view p0 through. onClick needs this because it
    // switches on v.getId() to pick the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ad_month_picker, "field 'monthPicker'");
    target.monthPicker = finder.<MyTimePickerView>castView(view, R.id.ad_month_picker, "field 'monthPicker'");
    view = finder.findRequiredView(source, R.id.ad_start_tv, "field 'startTv' and method 'onClick'");
    target.startTv = finder.<TextView>castView(view, R.id.ad_start_tv, "field 'startTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ad_end_tv, "field 'endTv' and method 'onClick'");
    target.endTv = finder.<TextView>castView(view, R.id.ad_end_tv, "field 'endTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ad_day_picker, "field 'dayPicker'");
    target.dayPicker = finder.<MyTimePickerView>castView(view, R.id.ad_day_picker, "field 'dayPicker'");
    // title_right is the shared title bar's right view, bound here as the completion button. A tap
    // on it returns the chosen month or day range.
    view = finder.findRequiredView(source, R.id.title_right, "field 'completeTv' and method 'onClick'");
    target.completeTv = finder.<TextView>castView(view, R.id.title_right, "field 'completeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the first of the two delete images. Each is required only for its click, so
    // findRequiredView is given just the method description and its result is not kept.
    view = finder.findRequiredView(source, R.id.ad_month_delete_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ad_day_delete_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the stored view fields are cleared here. The delete images were never assigned to fields,
   * and listeners already set on the views are left as they are.
   */
  @Override public void unbind(T target) {
    target.monthLyt = null;
    target.dayLyt = null;
    target.typeRg = null;
    target.monthTv = null;
    target.monthPicker = null;
    target.startTv = null;
    target.endTv = null;
    target.dayPicker = null;
    target.completeTv = null;
  }
}
