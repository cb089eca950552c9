/*
 * Wires the recharge screen's views into a HaiBiRechargeActivity instance. bind looks up each
 * required view by id and casts it into the matching field. It routes taps on the confirm text and
 * on the advertisement image through a debouncing listener to the activity's onClick. unbind sets
 * the same seven fields back to null so the activity no longer holds the views, and bind must run
 * before any of those fields is read.
 */
package com.evlavik.haimi.ui.activity.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.haimi.R;

public class HaiBiRechargeActivity$$ViewBinder<T extends HaiBiRechargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // layout, so every id used here must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.ar_head_img, "field 'headImg'");
    target.headImg = finder.castView(view, R.id.ar_head_img, "field 'headImg'");
    view = finder.findRequiredView(source, R.id.ar_name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.ar_name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.ar_age_sex_tv, "field 'ageSexTv'");
    target.ageSexTv = finder.castView(view, R.id.ar_age_sex_tv, "field 'ageSexTv'");
    view = finder.findRequiredView(source, R.id.ar_money_tv, "field 'moneyTv'");
    target.moneyTv = finder.castView(view, R.id.ar_money_tv, "field 'moneyTv'");
    view = finder.findRequiredView(source, R.id.ar_sure_tv, "field 'sureTv' and method 'onClick'");
    target.sureTv = finder.castView(view, R.id.ar_sure_tv, "field 'sureTv'");
    // The debouncing listener drops rapid repeat taps, so one press on confirm opens the next
    // screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.advise_img, "field 'adviseImg' and method 'onClick'");
    target.adviseImg = finder.castView(view, R.id.advise_img, "field 'adviseImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.hd_recycle, "field 'hdRecycle'");
    target.hdRecycle = finder.castView(view, R.id.hd_recycle, "field 'hdRecycle'");
  }

  @Override
  public void unbind(T target) {
    target.headImg = null;
    target.nameTv = null;
    target.ageSexTv = null;
    target.moneyTv = null;
    target.sureTv = null;
    target.adviseImg = null;
    target.hdRecycle = null;
  }
}
