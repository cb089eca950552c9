/*
 * Connects WithdrawalActivity's view fields to their layout views, hooks the confirm view's click
 * to withdraw(), and releases those fields again on unbind. bind looks up each view by id, casts
 * it to the field's declared type and assigns it to the target. unbind nulls the same eight fields
 * so the activity stops holding the views.
 */
package com.evlavik.haimi.ui.activity.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.haimi.R;
import com.evlavik.haimi.view.ClearEditText;

public class WithdrawalActivity$$ViewBinder<T extends com.evlavik.haimi.ui.activity.my.WithdrawalActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch reference is reused for every lookup. The description string passed with each id
    // names the field, so a failed lookup or cast can report which binding broke.
    View view;
    view = (View) finder.findRequiredView(source, R.id.hd_recycle, "field 'hdRecycle'");
    target.hdRecycle = (RecyclerView) finder.castView(view, R.id.hd_recycle, "field 'hdRecycle'");
    view = (View) finder.findRequiredView(source, R.id.aw_head_img, "field 'headImg'");
    target.headImg = (ImageView) finder.castView(view, R.id.aw_head_img, "field 'headImg'");
    view = (View) finder.findRequiredView(source, R.id.aw_name_tv, "field 'nameTv'");
    target.nameTv = (TextView) finder.castView(view, R.id.aw_name_tv, "field 'nameTv'");
    view = (View) finder.findRequiredView(source, R.id.aw_age_sex_tv, "field 'ageSexTv'");
    target.ageSexTv = (TextView) finder.castView(view, R.id.aw_age_sex_tv, "field 'ageSexTv'");
    view = (View) finder.findRequiredView(source, R.id.aw_money_tv, "field 'moneyTv'");
    target.moneyTv = (TextView) finder.castView(view, R.id.aw_money_tv, "field 'moneyTv'");
    view = (View) finder.findRequiredView(source, R.id.aw_money_et, "field 'moneyEt'");
    target.moneyEt = (ClearEditText) finder.castView(view, R.id.aw_money_et, "field 'moneyEt'");
    view = (View) finder.findRequiredView(source, R.id.aw_poundage_tv, "field 'poundageTv'");
    target.poundageTv = (TextView) finder.castView(view, R.id.aw_poundage_tv, "field 'poundageTv'");
    // The confirm view fills sureTv and also receives the click listener, so its description names
    // both the field and the method.
    view = (View) finder.findRequiredView(source, R.id.sure_charge_tv, "field 'sureTv' and method 'withdraw'");
    target.sureTv = (TextView) finder.castView(view, R.id.sure_charge_tv, "field 'sureTv'");
    // The debouncing listener filters out rapid repeated taps before it calls withdraw on the
    // target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.withdraw();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the fields bind assigned. The click listener set on the confirm view is not
    // removed here.
    target.hdRecycle = null;
    target.headImg = null;
    target.nameTv = null;
    target.ageSexTv = null;
    target.moneyTv = null;
    target.moneyEt = null;
    target.poundageTv = null;
    target.sureTv = null;
  }
}
