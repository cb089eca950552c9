/*
 * Connects ModifyAccountActivity's layout views to its fields through Butter Knife and routes
 * clicks on two of them to its handlers. bind looks up each view by resource ID in the source and
 * casts it into the matching field. It also installs click listeners that call chooseBank and
 * sure. unbind clears the same seven fields.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.haimi.R;

public class ModifyAccountActivity$$ViewBinder<T extends com.evlavik.haimi.ui.activity.my.ModifyAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the ID is missing from the source, and this description string
    // names the field and the method in that error message.
    view = finder.findRequiredView(source, R.id.am_bank_tv, "field 'bankTv' and method 'chooseBank'");
    target.bankTv = finder.castView(view, R.id.am_bank_tv, "field 'bankTv'");
    // The listener goes on the same view that was just cast into bankTv, so tapping the bank label
    // opens the bank chooser. DebouncingOnClickListener drops rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseBank();
      }
    });
    view = finder.findRequiredView(source, R.id.am_bank_address_et, "field 'bankAddressEt'");
    target.bankAddressEt = finder.castView(view, R.id.am_bank_address_et, "field 'bankAddressEt'");
    view = finder.findRequiredView(source, R.id.am_bank_no_et, "field 'bankNoEt'");
    target.bankNoEt = finder.castView(view, R.id.am_bank_no_et, "field 'bankNoEt'");
    view = finder.findRequiredView(source, R.id.am_bank_accent_et, "field 'bankAccentEt'");
    target.bankAccentEt = finder.castView(view, R.id.am_bank_accent_et, "field 'bankAccentEt'");
    view = finder.findRequiredView(source, R.id.am_ali_et, "field 'aliEt'");
    target.aliEt = finder.castView(view, R.id.am_ali_et, "field 'aliEt'");
    view = finder.findRequiredView(source, R.id.am_wechat_et, "field 'wechatEt'");
    target.wechatEt = finder.castView(view, R.id.am_wechat_et, "field 'wechatEt'");
    view = finder.findRequiredView(source, R.id.sure_tv, "field 'sureTv' and method 'sure'");
    target.sureTv = finder.castView(view, R.id.sure_tv, "field 'sureTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here. The click listeners set in bind stay attached to their
    // views.
    target.bankTv = null;
    target.bankAddressEt = null;
    target.bankNoEt = null;
    target.bankAccentEt = null;
    target.aliEt = null;
    target.wechatEt = null;
    target.sureTv = null;
  }
}
