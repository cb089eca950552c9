/*
 * Wires the business-centre screen's views into an activity instance. bind looks up four views by
 * id and casts them into the target's fields. It attaches one debounced click listener to each of
 * nine other views, and every listener forwards the tapped view to target.onClick. unbind clears
 * only the four fields; the listeners stay attached to their views.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;

import com.evlavik.haimi.R;

public class BusinessCenterActivity$$ViewBinder<T extends com.evlavik.haimi.ui.activity.my.BusinessCenterActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout missing any of these ids fails here instead of
   * leaving a null field. The quoted text only describes the binding for the library's error
   * message.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ac_refresh_lyt, "field 'refreshLyt'");
    // castView converts the found View to the field's declared type, for example XRefreshLayout
    // for refreshLyt, so the id must point at a view of that type.
    target.refreshLyt = finder.castView(view, R.id.ac_refresh_lyt, "field 'refreshLyt'");
    view = finder.findRequiredView(source, R.id.ac_money_tv, "field 'moneyTv'");
    target.moneyTv = finder.castView(view, R.id.ac_money_tv, "field 'moneyTv'");
    view = finder.findRequiredView(source, R.id.order_num_tv, "field 'orderNumTv'");
    target.orderNumTv = finder.castView(view, R.id.order_num_tv, "field 'orderNumTv'");
    view = finder.findRequiredView(source, R.id.revenue_tv, "field 'revenueTv'");
    target.revenueTv = finder.castView(view, R.id.revenue_tv, "field 'revenueTv'");
    // The nine click bindings share one pattern. DebouncingOnClickListener drops a repeat click
    // that lands before the previous one has been handled, so one tap opens one screen. The
    // handler passes p0 through so onClick can switch on its id.
    view = finder.findRequiredView(source, R.id.code_confirm_tv, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.margin_tv, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.store_detail, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_goods_lin, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ac_album_tv, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.goods_manage_tv, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_manager_tv, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recon_tv, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.act_instu_tv, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the four field references are nulled. The click listeners registered in bind are not
   * removed, and they keep a reference to target.
   */
  @Override public void unbind(T target) {
    target.refreshLyt = null;
    target.moneyTv = null;
    target.orderNumTv = null;
    target.revenueTv = null;
  }
}
