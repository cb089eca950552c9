/*
 * Connects OrderDetailsActivity's view fields to views looked up by resource id, and forwards
 * clicks on three of those views to the activity's single onClick handler. bind must run after the
 * activity's layout is in place, because every lookup is required. unbind then clears the fields
 * so the activity no longer holds those views.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.haimi.R;

/**
 * Typed to OrderDetailsActivity or a subclass, so it can assign the activity's package-visible
 * fields directly.
 */
public class OrderDetailsActivity$$ViewBinder<T extends com.evlavik.haimi.ui.activity.my.OrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair looks the view up with findRequiredView, which fails with the quoted description
    // when the id is absent, then casts it to the field's declared type.
    view = finder.findRequiredView(source, R.id.ad_state_tv, "field 'stateTv'");
    target.stateTv = finder.castView(view, R.id.ad_state_tv, "field 'stateTv'");
    view = finder.findRequiredView(source, R.id.ad_order_no_tv, "field 'orderNoTv'");
    target.orderNoTv = finder.castView(view, R.id.ad_order_no_tv, "field 'orderNoTv'");
    view = finder.findRequiredView(source, R.id.ad_custom_name_tv, "field 'customNameTv'");
    target.customNameTv = finder.castView(view, R.id.ad_custom_name_tv, "field 'customNameTv'");
    view = finder.findRequiredView(source, R.id.ao_return_tv, "field 'returnTv'");
    target.returnTv = finder.castView(view, R.id.ao_return_tv, "field 'returnTv'");
    view = finder.findRequiredView(source, R.id.ao_code_tv, "field 'codeTv'");
    target.codeTv = finder.castView(view, R.id.ao_code_tv, "field 'codeTv'");
    view = finder.findRequiredView(source, R.id.ao_qr_code_img, "field 'qrCodeImg'");
    target.qrCodeImg = finder.castView(view, R.id.ao_qr_code_img, "field 'qrCodeImg'");
    view = finder.findRequiredView(source, R.id.ao_shop_name_tv, "field 'shopNameTv' and method 'onClick'");
    target.shopNameTv = finder.castView(view, R.id.ao_shop_name_tv, "field 'shopNameTv'");
    // DebouncingOnClickListener ignores rapid repeat clicks. The activity tells the three click
    // sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ao_service_img, "field 'serviceImg'");
    target.serviceImg = finder.castView(view, R.id.ao_service_img, "field 'serviceImg'");
    view = finder.findRequiredView(source, R.id.ao_service_title_tv, "field 'serviceTitleTv'");
    target.serviceTitleTv = finder.castView(view, R.id.ao_service_title_tv, "field 'serviceTitleTv'");
    view = finder.findRequiredView(source, R.id.ao_service_time_tv, "field 'serviceTimeTv'");
    target.serviceTimeTv = finder.castView(view, R.id.ao_service_time_tv, "field 'serviceTimeTv'");
    view = finder.findRequiredView(source, R.id.ao_service_money_tv, "field 'serviceMoneyTv'");
    target.serviceMoneyTv = finder.castView(view, R.id.ao_service_money_tv, "field 'serviceMoneyTv'");
    view = finder.findRequiredView(source, R.id.title_right, "field 'shareTv' and method 'onClick'");
    target.shareTv = finder.castView(view, R.id.title_right, "field 'shareTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This layout is bound only for its click, so it has no field and nothing to clear in unbind.
    view = finder.findRequiredView(source, R.id.ao_good_lyt, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the twelve fields are nulled; the click listeners stay attached to their views.
    target.stateTv = null;
    target.orderNoTv = null;
    target.customNameTv = null;
    target.returnTv = null;
    target.codeTv = null;
    target.qrCodeImg = null;
    target.shopNameTv = null;
    target.serviceImg = null;
    target.serviceTitleTv = null;
    target.serviceTimeTv = null;
    target.serviceMoneyTv = null;
    target.shareTv = null;
  }
}
