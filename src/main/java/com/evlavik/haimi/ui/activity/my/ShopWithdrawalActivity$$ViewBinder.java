/*
 * Connects the withdrawal screen's layout to its fields. bind looks up each required view by id,
 * casts it into the matching field of the target and hooks the confirm button to withdraw. unbind
 * clears the same eight fields.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.haimi.R;

public class ShopWithdrawalActivity$$ViewBinder<T extends ShopWithdrawalActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // layout, so every id here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.hd_recycle, "field 'hdRecycle'");
    target.hdRecycle = finder.castView(view, R.id.hd_recycle, "field 'hdRecycle'");
    view = finder.findRequiredView(source, R.id.aw_head_img, "field 'headImg'");
    target.headImg = finder.castView(view, R.id.aw_head_img, "field 'headImg'");
    view = finder.findRequiredView(source, R.id.aw_name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.aw_name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.aw_shop_type_tv, "field 'shopTypeTv'");
    target.shopTypeTv = finder.castView(view, R.id.aw_shop_type_tv, "field 'shopTypeTv'");
    view = finder.findRequiredView(source, R.id.aw_money_tv, "field 'moneyTv'");
    target.moneyTv = finder.castView(view, R.id.aw_money_tv, "field 'moneyTv'");
    view = finder.findRequiredView(source, R.id.aw_money_et, "field 'moneyEt'");
    target.moneyEt = finder.castView(view, R.id.aw_money_et, "field 'moneyEt'");
    view = finder.findRequiredView(source, R.id.aw_poundage_tv, "field 'poundageTv'");
    target.poundageTv = finder.castView(view, R.id.aw_poundage_tv, "field 'poundageTv'");
    view = finder.findRequiredView(source, R.id.sure_charge_tv, "field 'sureTv' and method 'withdraw'");
    target.sureTv = finder.castView(view, R.id.sure_charge_tv, "field 'sureTv'");
    // The debouncing listener drops rapid repeat taps, so a quick double tap calls withdraw only
    // once; withdraw also disables the button while its request runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.withdraw();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Mirrors bind field for field; a field bound above but not cleared here keeps referencing its
    // view after unbind.
    target.hdRecycle = null;
    target.headImg = null;
    target.nameTv = null;
    target.shopTypeTv = null;
    target.moneyTv = null;
    target.moneyEt = null;
    target.poundageTv = null;
    target.sureTv = null;
  }
}
