/*
 * Binds the activity's search field, current-position view and province list into its fields, and
 * makes the current-position view call currentPosition() on click; unbind clears the same three
 * fields.
 */
package com.evlavik.haimi.ui.activity.Login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.haimi.R;

public class ProvinceActivity$$ViewBinder<T extends com.evlavik.haimi.ui.activity.Login.ProvinceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ap_search_et, "field 'searchEt'");
    target.searchEt = finder.castView(view, R.id.ap_search_et, "field 'searchEt'");
    // The same view is both stored in a field and given the click listener, so both parts name it
    // in the error text.
    view = finder.findRequiredView(source, R.id.ap_current_position_tv, "field 'currentPositionTv' and method 'currentPosition'");
    target.currentPositionTv = finder.castView(view, R.id.ap_current_position_tv, "field 'currentPositionTv'");
    // The debouncing listener stops rapid repeated taps from calling currentPosition several
    // times.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.currentPosition();
        }
      });
    view = finder.findRequiredView(source, R.id.ap_province_list, "field 'provinceList'");
    target.provinceList = finder.castView(view, R.id.ap_province_list, "field 'provinceList'");
  }

  @Override public void unbind(T target) {
    // The fields are nulled so the activity no longer holds on to views after unbinding.
    target.searchEt = null;
    target.currentPositionTv = null;
    target.provinceList = null;
  }
}
