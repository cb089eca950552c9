/*
 * Binds PostInviteActivity's views to its fields and click handlers. bind looks up each required
 * view in the source, stores the cast view in the matching target field, and attaches a click
 * listener that forwards to onClick or submit. unbind later clears the same fields.
 */
package com.evlavik.haimi.ui.activity.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.haimi.R;

public class PostInviteActivity$$ViewBinder<T extends com.evlavik.haimi.ui.activity.home.PostInviteActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout, so every id listed here must
    // exist there. The description text names the field and method in that error.
    view = finder.findRequiredView(source, R.id.ai_address_tv, "field 'addressTv' and method 'onClick'");
    target.addressTv = finder.castView(view, R.id.ai_address_tv, "field 'addressTv'");
    // DebouncingOnClickListener collapses rapid repeat taps into one call, so a double tap opens
    // at most one picker or screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ai_time_tv, "field 'timeTv' and method 'onClick'");
    target.timeTv = finder.castView(view, R.id.ai_time_tv, "field 'timeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The hour, fee and note views are only stored in fields and get no listener.
    view = finder.findRequiredView(source, R.id.ai_hour_tv, "field 'hourTv'");
    target.hourTv = finder.castView(view, R.id.ai_hour_tv, "field 'hourTv'");
    view = finder.findRequiredView(source, R.id.ai_money_tv, "field 'moneyTv'");
    target.moneyTv = finder.castView(view, R.id.ai_money_tv, "field 'moneyTv'");
    view = finder.findRequiredView(source, R.id.ai_info_et, "field 'infoEt'");
    target.infoEt = finder.castView(view, R.id.ai_info_et, "field 'infoEt'");
    view = finder.findRequiredView(source, R.id.ai_submit_tv, "field 'submitTv' and method 'submit'");
    target.submitTv = finder.castView(view, R.id.ai_submit_tv, "field 'submitTv'");
    // The submit button goes to submit() rather than onClick, so its id is absent from onClick's
    // switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = finder.findRequiredView(source, R.id.ai_agree_box, "field 'agreeBox'");
    target.agreeBox = finder.castView(view, R.id.ai_agree_box, "field 'agreeBox'");
    view = finder.findRequiredView(source, R.id.ai_protocol_tv, "field 'protocolTv' and method 'onClick'");
    target.protocolTv = finder.castView(view, R.id.ai_protocol_tv, "field 'protocolTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The add and delete buttons have no field on the target. Only their listeners are attached,
    // and both reach onClick, which branches on the view id.
    view = finder.findRequiredView(source, R.id.ai_add_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ai_delete_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // unbind clears only the fields set in bind. The click listeners stay attached to the views.
    target.addressTv = null;
    target.timeTv = null;
    target.hourTv = null;
    target.moneyTv = null;
    target.infoEt = null;
    target.submitTv = null;
    target.agreeBox = null;
    target.protocolTv = null;
  }
}
