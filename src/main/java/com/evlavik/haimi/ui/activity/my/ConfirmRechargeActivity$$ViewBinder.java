/*
 * Connects ConfirmRechargeActivity's payment-type radio group and confirm button to its fields by
 * resource id. Confirm taps pass through a debouncing listener to sure, and unbind clears both
 * fields.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.haimi.R;

public class ConfirmRechargeActivity$$ViewBinder<T extends ConfirmRechargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ab_pay_type_rg, "field 'payTypeRg'");
    target.payTypeRg = finder.castView(view, R.id.ab_pay_type_rg, "field 'payTypeRg'");
    // The confirm view serves as both field and click source, so if it is missing from the layout,
    // binding fails with an error naming both.
    view = finder.findRequiredView(source, R.id.sure_tv, "field 'sureTv' and method 'sure'");
    target.sureTv = finder.castView(view, R.id.sure_tv, "field 'sureTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sure();
      }
    });
  }

  @Override public void unbind(T target) {
    target.payTypeRg = null;
    target.sureTv = null;
  }
}
