/*
 * Binds the service detail screen's image list and price text onto the activity's fields, and
 * routes taps on the order view to the activity's order method through a debouncing click
 * listener. Unbinding clears only the two fields; the order view is never stored on the activity.
 */
package com.evlavik.haimi.ui.activity.stronghold;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.haimi.R;

public class ServiceDetailsActivity$$ViewBinder<T extends ServiceDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ad_pic_list, "field 'picList'");
    target.picList = finder.castView(view, R.id.ad_pic_list, "field 'picList'");
    view = finder.findRequiredView(source, R.id.ad_money_tv, "field 'moneyTv'");
    target.moneyTv = finder.castView(view, R.id.ad_money_tv, "field 'moneyTv'");
    // The order view is looked up only so a listener can be attached; lookup fails at bind time if
    // the layout lacks it.
    view = finder.findRequiredView(source, R.id.ad_order_tv, "method 'order'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.order();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.picList = null;
    target.moneyTv = null;
  }
}
