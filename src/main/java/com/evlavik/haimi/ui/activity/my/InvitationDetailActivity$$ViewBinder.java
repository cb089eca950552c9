/*
 * Connects the invitation detail screen's seventeen view fields to views found in the given
 * source. bind handles one field at a time: it looks up the field's id, requires the view to be
 * present, casts it to the field's declared type and assigns it to the target. unbind sets the
 * same seventeen fields back to null, so the activity no longer holds those views. The two methods
 * must stay in step: a field added to one needs a matching line in the other.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;

import butterknife.ButterKnife;

import com.evlavik.haimi.R;

public class InvitationDetailActivity$$ViewBinder<T extends InvitationDetailActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * For each field, findRequiredView raises an error if the id is absent from source, and the
   * quoted text only labels the field in that error. castView then fails if the widget is not of
   * the field's type. A layout missing any of these ids therefore stops binding before the
   * activity reads any field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ad_head_img, "field 'headImg'");
    target.headImg = finder.castView(view, R.id.ad_head_img, "field 'headImg'");
    view = finder.findRequiredView(source, R.id.ad_name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.ad_name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.ad_age_sex_tv, "field 'ageSexTv'");
    target.ageSexTv = finder.castView(view, R.id.ad_age_sex_tv, "field 'ageSexTv'");
    view = finder.findRequiredView(source, R.id.ad_state_tv, "field 'stateTv'");
    target.stateTv = finder.castView(view, R.id.ad_state_tv, "field 'stateTv'");
    // createTimeTv is bound from the id ad_ceate_time_tv exactly as spelled here and in the
    // activity's annotation. The layout must use the same id.
    view = finder.findRequiredView(source, R.id.ad_ceate_time_tv, "field 'createTimeTv'");
    target.createTimeTv = finder.castView(view, R.id.ad_ceate_time_tv, "field 'createTimeTv'");
    view = finder.findRequiredView(source, R.id.ad_shop_name_tv, "field 'shopNameTv'");
    target.shopNameTv = finder.castView(view, R.id.ad_shop_name_tv, "field 'shopNameTv'");
    view = finder.findRequiredView(source, R.id.ad_act_time_tv, "field 'actTimeTv'");
    target.actTimeTv = finder.castView(view, R.id.ad_act_time_tv, "field 'actTimeTv'");
    view = finder.findRequiredView(source, R.id.ad_hour_tv, "field 'hourTv'");
    target.hourTv = finder.castView(view, R.id.ad_hour_tv, "field 'hourTv'");
    view = finder.findRequiredView(source, R.id.ad_money_tv, "field 'moneyTv'");
    target.moneyTv = finder.castView(view, R.id.ad_money_tv, "field 'moneyTv'");
    view = finder.findRequiredView(source, R.id.ad_info_tv, "field 'infoTv'");
    target.infoTv = finder.castView(view, R.id.ad_info_tv, "field 'infoTv'");
    view = finder.findRequiredView(source, R.id.ad_start_time_tv, "field 'startTimeTv'");
    target.startTimeTv = finder.castView(view, R.id.ad_start_time_tv, "field 'startTimeTv'");
    view = finder.findRequiredView(source, R.id.ad_end_time_tv, "field 'endTimeTv'");
    target.endTimeTv = finder.castView(view, R.id.ad_end_time_tv, "field 'endTimeTv'");
    view = finder.findRequiredView(source, R.id.ad_real_hour_tv, "field 'realHourTv'");
    target.realHourTv = finder.castView(view, R.id.ad_real_hour_tv, "field 'realHourTv'");
    view = finder.findRequiredView(source, R.id.ad_real_money_tv, "field 'realMoneyTv'");
    target.realMoneyTv = finder.castView(view, R.id.ad_real_money_tv, "field 'realMoneyTv'");
    view = finder.findRequiredView(source, R.id.ad_return_tv, "field 'returnTv'");
    target.returnTv = finder.castView(view, R.id.ad_return_tv, "field 'returnTv'");
    // The cancel time and reason views are bound like every other view, even though the activity
    // only makes them visible for cancelled states.
    view = finder.findRequiredView(source, R.id.ad_cancel_time_tv, "field 'cancelTimeTv'");
    target.cancelTimeTv = finder.castView(view, R.id.ad_cancel_time_tv, "field 'cancelTimeTv'");
    view = finder.findRequiredView(source, R.id.ad_cancel_reason_tv, "field 'cancelReasonTv'");
    target.cancelReasonTv = finder.castView(view, R.id.ad_cancel_reason_tv, "field 'cancelReasonTv'");
  }

  /**
   * Clears every field that bind assigned, so the views can be released with their layout. Order
   * does not matter here.
   */
  @Override public void unbind(T target) {
    target.headImg = null;
    target.nameTv = null;
    target.ageSexTv = null;
    target.stateTv = null;
    target.createTimeTv = null;
    target.shopNameTv = null;
    target.actTimeTv = null;
    target.hourTv = null;
    target.moneyTv = null;
    target.infoTv = null;
    target.startTimeTv = null;
    target.endTimeTv = null;
    target.realHourTv = null;
    target.realMoneyTv = null;
    target.returnTv = null;
    target.cancelTimeTv = null;
    target.cancelReasonTv = null;
  }
}
