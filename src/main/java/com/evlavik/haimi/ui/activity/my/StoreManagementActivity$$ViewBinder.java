/*
 * Wires StoreManagementActivity's view fields to the views of its inflated layout and routes taps
 * on three of them to the activity's onClick. bind uses the finder to look up each id in source
 * and cast it to the field's type; the quoted text only labels the error raised when a view is
 * missing or has the wrong type. unbind clears the same ten fields, so the activity holds no views
 * after teardown.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.haimi.R;

public class StoreManagementActivity$$ViewBinder<T extends StoreManagementActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The title-bar right view serves both as linkTv and as a click target, so its listener is
    // installed on this view object before the view variable is reused for the next id.
    view = finder.findRequiredView(source, R.id.title_right, "field 'linkTv' and method 'onClick'");
    target.linkTv = finder.castView(view, R.id.title_right, "field 'linkTv'");
    // DebouncingOnClickListener drops a tap that follows another too quickly, so a double tap runs
    // onClick once. All three listeners pass the tapped view, which lets onClick switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.am_head_img, "field 'headImg'");
    target.headImg = finder.castView(view, R.id.am_head_img, "field 'headImg'");
    view = finder.findRequiredView(source, R.id.am_name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.am_name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.am_address_tv, "field 'addressTv'");
    target.addressTv = finder.castView(view, R.id.am_address_tv, "field 'addressTv'");
    view = finder.findRequiredView(source, R.id.am_phone_tv, "field 'phoneTv'");
    target.phoneTv = finder.castView(view, R.id.am_phone_tv, "field 'phoneTv'");
    view = finder.findRequiredView(source, R.id.am_shop_type_tv, "field 'shopTypeTv'");
    target.shopTypeTv = finder.castView(view, R.id.am_shop_type_tv, "field 'shopTypeTv'");
    view = finder.findRequiredView(source, R.id.am_time_tv, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.am_time_tv, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.am_fee_tv, "field 'feeTv'");
    target.feeTv = finder.castView(view, R.id.am_fee_tv, "field 'feeTv'");
    view = finder.findRequiredView(source, R.id.fire_preview, "field 'firePreview' and method 'onClick'");
    target.firePreview = finder.castView(view, R.id.fire_preview, "field 'firePreview'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.business_preview, "field 'businessPreview' and method 'onClick'");
    target.businessPreview = finder.castView(view, R.id.business_preview, "field 'businessPreview'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.linkTv = null;
    target.headImg = null;
    target.nameTv = null;
    target.addressTv = null;
    target.phoneTv = null;
    target.shopTypeTv = null;
    target.timeTv = null;
    target.feeTv = null;
    target.firePreview = null;
    target.businessPreview = null;
  }
}
