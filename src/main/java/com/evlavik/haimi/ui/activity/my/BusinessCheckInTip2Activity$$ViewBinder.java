/*
 * Wires the deposit payment screen: three views are cast into the target's fields, and the confirm
 * view is also given a debounced listener that calls target.sure(). unbind nulls the three fields.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;

import com.evlavik.haimi.R;

public class BusinessCheckInTip2Activity$$ViewBinder<T extends com.evlavik.haimi.ui.activity.my.BusinessCheckInTip2Activity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ab_money_tv, "field 'moneyTv'");
    target.moneyTv = finder.castView(view, R.id.ab_money_tv, "field 'moneyTv'");
    view = finder.findRequiredView(source, R.id.ab_pay_type_rg, "field 'payTypeRg'");
    target.payTypeRg = finder.castView(view, R.id.ab_pay_type_rg, "field 'payTypeRg'");
    // One lookup serves both the sureTv field and the click binding; the tapped view is not passed
    // to sure().
    view = finder.findRequiredView(source, R.id.ab_sure_tv, "field 'sureTv' and method 'sure'");
    target.sureTv = finder.castView(view, R.id.ab_sure_tv, "field 'sureTv'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.sure();
      }
    });
  }

  @Override public void unbind(T target) {
    target.moneyTv = null;
    target.payTypeRg = null;
    target.sureTv = null;
  }
}
