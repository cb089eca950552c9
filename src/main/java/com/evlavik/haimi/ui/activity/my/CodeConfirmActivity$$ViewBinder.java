/*
 * Wires CodeConfirmActivity's views to its fields and click handlers. Each view is looked up by
 * resource id in the inflated layout and cast to the field's type. bind must run after the layout
 * exists and before the activity touches any field, and unbind clears the eleven view fields
 * afterward. Three views forward clicks: the confirm button goes to sureCode, the consume button
 * to sureFee and the scan icon to scan.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.haimi.R;

public class CodeConfirmActivity$$ViewBinder<T extends CodeConfirmActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is absent from the layout, and castView throws if the view
   * has another type. The quoted description is used only in those error messages.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ac_code_et, "field 'codeEt'");
    target.codeEt = finder.castView(view, R.id.ac_code_et, "field 'codeEt'");
    view = finder.findRequiredView(source, R.id.ac_sure_tv, "field 'sureTv' and method 'sureCode'");
    target.sureTv = finder.castView(view, R.id.ac_sure_tv, "field 'sureTv'");
    // The debouncing listener drops rapid repeat taps, so a quick double tap triggers a single
    // code lookup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sureCode();
      }
    });
    view = finder.findRequiredView(source, R.id.ac_service_lyt, "field 'serviceLyt'");
    target.serviceLyt = finder.castView(view, R.id.ac_service_lyt, "field 'serviceLyt'");
    view = finder.findRequiredView(source, R.id.ac_shop_name_tv, "field 'shopNameTv'");
    target.shopNameTv = finder.castView(view, R.id.ac_shop_name_tv, "field 'shopNameTv'");
    view = finder.findRequiredView(source, R.id.ac_state_tv, "field 'stateTv'");
    target.stateTv = finder.castView(view, R.id.ac_state_tv, "field 'stateTv'");
    view = finder.findRequiredView(source, R.id.ac_service_img, "field 'serviceImg'");
    target.serviceImg = finder.castView(view, R.id.ac_service_img, "field 'serviceImg'");
    view = finder.findRequiredView(source, R.id.ac_service_name_tv, "field 'serviceNameTv'");
    target.serviceNameTv = finder.castView(view, R.id.ac_service_name_tv, "field 'serviceNameTv'");
    view = finder.findRequiredView(source, R.id.ac_service_time_tv, "field 'serviceTimeTv'");
    target.serviceTimeTv = finder.castView(view, R.id.ac_service_time_tv, "field 'serviceTimeTv'");
    view = finder.findRequiredView(source, R.id.ac_service_money_tv, "field 'serviceMoneyTv'");
    target.serviceMoneyTv = finder.castView(view, R.id.ac_service_money_tv, "field 'serviceMoneyTv'");
    view = finder.findRequiredView(source, R.id.ac_create_tv, "field 'createTv'");
    target.createTv = finder.castView(view, R.id.ac_create_tv, "field 'createTv'");
    view = finder.findRequiredView(source, R.id.ac_sure_fee_tv, "field 'sureFeeTv' and method 'sureFee'");
    target.sureFeeTv = finder.castView(view, R.id.ac_sure_fee_tv, "field 'sureFeeTv'");
    // The same debouncing guards the consume action, which changes the order's state on the
    // server.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sureFee();
      }
    });
    // The scan icon has no field. It is looked up only to attach its listener, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ac_scan_img, "method 'scan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.scan();
      }
    });
  }

  /**
   * Nulling the fields lets the views be released with the activity. The click listeners stay
   * attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.codeEt = null;
    target.sureTv = null;
    target.serviceLyt = null;
    target.shopNameTv = null;
    target.stateTv = null;
    target.serviceImg = null;
    target.serviceNameTv = null;
    target.serviceTimeTv = null;
    target.serviceMoneyTv = null;
    target.createTv = null;
    target.sureFeeTv = null;
  }
}
