/*
 * Connects a PaySuccessActivity to its layout. bind() stores four views in the target's fields and
 * attaches debounced click listeners to the share and QR-code views, which call target.share() and
 * target.showQrCode(). Those two views are not kept in fields, so unbind() clears only the four
 * stored fields.
 */
package com.evlavik.haimi.ui.activity.stronghold;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.haimi.R;

public class PaySuccessActivity$$ViewBinder<T extends PaySuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the ID is missing, so every one of
    // these views must be in the layout.
    view = finder.findRequiredView(source, R.id.aps_address_list, "field 'addressList'");
    target.addressList = finder.castView(view, R.id.aps_address_list, "field 'addressList'");
    view = finder.findRequiredView(source, R.id.as_name_tv, "field 'shopNameTv'");
    target.shopNameTv = finder.castView(view, R.id.as_name_tv, "field 'shopNameTv'");
    view = finder.findRequiredView(source, R.id.as_code_tv, "field 'codeTv'");
    target.codeTv = finder.castView(view, R.id.as_code_tv, "field 'codeTv'");
    view = finder.findRequiredView(source, R.id.as_return_tv, "field 'returnTv'");
    target.returnTv = finder.castView(view, R.id.as_return_tv, "field 'returnTv'");
    // This view is needed only for its click handler; the local variable is reused for the next
    // lookup.
    view = finder.findRequiredView(source, R.id.as_share_tv, "method 'share'");
    // The debouncing listener drops rapid repeat clicks, so one burst of taps opens one message
    // composer.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = finder.findRequiredView(source, R.id.as_qr_code_img, "method 'showQrCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showQrCode();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The click listeners attached in bind() are not removed here; only the field references are
    // dropped.
    target.addressList = null;
    target.shopNameTv = null;
    target.codeTv = null;
    target.returnTv = null;
  }
}
