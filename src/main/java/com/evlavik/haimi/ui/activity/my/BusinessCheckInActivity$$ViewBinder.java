/*
 * Connects the check-in screen's views to a BusinessCheckInActivity. bind looks up each required
 * view by id in source and casts it into the matching field of target. For every clickable view it
 * also installs a listener that forwards the click to target.onClick. unbind nulls the same
 * fields. bind must run before the activity reads any of these fields, since they stay null until
 * then.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.haimi.R;

/**
 * The bound T lets one binder fill a BusinessCheckInActivity or a subclass. It writes the fields
 * directly, which works because they are package-private in the same package.
 */
public class BusinessCheckInActivity$$ViewBinder<T extends BusinessCheckInActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener is attached right after its lookup,
    // before view is reassigned, so it lands on the right view.
    View view;
    // findRequiredView fails with an error naming the quoted description when the id is not found
    // in source. A layout missing any of these views therefore fails here at bind time, not on a
    // later null field.
    view = finder.findRequiredView(source, R.id.ac_head_img, "field 'headImg'");
    target.headImg = finder.castView(view, R.id.ac_head_img, "field 'headImg'");
    view = finder.findRequiredView(source, R.id.ac_name_et, "field 'nameEt'");
    target.nameEt = finder.castView(view, R.id.ac_name_et, "field 'nameEt'");
    view = finder.findRequiredView(source, R.id.ac_address_tv, "field 'addressTv' and method 'onClick'");
    target.addressTv = finder.castView(view, R.id.ac_address_tv, "field 'addressTv'");
    // Each clickable view gets its own listener, and every one forwards to the single onClick in
    // the activity, which tells them apart by view id. The debouncing base class ignores further
    // clicks posted in the same frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ac_city_tv, "field 'cityTv' and method 'onClick'");
    target.cityTv = finder.castView(view, R.id.ac_city_tv, "field 'cityTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ac_phone_et, "field 'phoneEt'");
    target.phoneEt = finder.castView(view, R.id.ac_phone_et, "field 'phoneEt'");
    view = finder.findRequiredView(source, R.id.ac_shop_type_tv, "field 'shopTypeTv' and method 'onClick'");
    target.shopTypeTv = finder.castView(view, R.id.ac_shop_type_tv, "field 'shopTypeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ac_time_tv, "field 'timeTv' and method 'onClick'");
    target.timeTv = finder.castView(view, R.id.ac_time_tv, "field 'timeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ac_fee_et, "field 'feeEt'");
    target.feeEt = finder.castView(view, R.id.ac_fee_et, "field 'feeEt'");
    view = finder.findRequiredView(source, R.id.ac_details_address_et, "field 'detailsAddressEt'");
    target.detailsAddressEt = finder.castView(view, R.id.ac_details_address_et, "field 'detailsAddressEt'");
    view = finder.findRequiredView(source, R.id.ac_fire_permit_tv, "field 'firePermitTv' and method 'onClick'");
    target.firePermitTv = finder.castView(view, R.id.ac_fire_permit_tv, "field 'firePermitTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ac_business_license, "field 'licenseTv' and method 'onClick'");
    target.licenseTv = finder.castView(view, R.id.ac_business_license, "field 'licenseTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ac_protocol_tv, "field 'protocolTv' and method 'onClick'");
    target.protocolTv = finder.castView(view, R.id.ac_protocol_tv, "field 'protocolTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ac_protocol_lyt, "field 'protocolLyt'");
    target.protocolLyt = finder.castView(view, R.id.ac_protocol_lyt, "field 'protocolLyt'");
    view = finder.findRequiredView(source, R.id.ac_protocol_box, "field 'protocolBox'");
    target.protocolBox = finder.castView(view, R.id.ac_protocol_box, "field 'protocolBox'");
    view = finder.findRequiredView(source, R.id.next_tv, "field 'nextTv' and method 'onClick'");
    target.nextTv = finder.castView(view, R.id.next_tv, "field 'nextTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ac_head_lyt gets a click listener but no field, so the activity reaches this view only
    // through the View passed to onClick.
    view = finder.findRequiredView(source, R.id.ac_head_lyt, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every field that bind assigned so the activity no longer holds the views. ac_head_lyt
   * had no field and needs nothing here.
   */
  @Override
  public void unbind(T target) {
    target.headImg = null;
    target.nameEt = null;
    target.addressTv = null;
    target.cityTv = null;
    target.phoneEt = null;
    target.shopTypeTv = null;
    target.timeTv = null;
    target.feeEt = null;
    target.detailsAddressEt = null;
    target.firePermitTv = null;
    target.licenseTv = null;
    target.protocolTv = null;
    target.protocolLyt = null;
    target.protocolBox = null;
    target.nextTv = null;
  }
}
