/*
 * Binds the gift screen's views from the layout onto the activity's fields and clears them again
 * in unbind. Each view is looked up by id and cast to its field type; a view that is not in the
 * layout makes the lookup fail with the quoted field name.
 */
package com.evlavik.haimi.ui.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.haimi.R;
import com.evlavik.haimi.view.XRefreshLayout;

public class SendGiftActivity$$ViewBinder<T extends SendGiftActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.asg_recycler, "field 'giftGrid'");
    target.giftGrid = finder.castView(view, R.id.asg_recycler, "field 'giftGrid'");
    view = finder.findRequiredView(source, R.id.ag_buy_money_tv, "field 'buyMoneyTv'");
    target.buyMoneyTv = finder.castView(view, R.id.ag_buy_money_tv, "field 'buyMoneyTv'");
    view = finder.findRequiredView(source, R.id.ag_buy_tv, "field 'buyTv' and method 'buyGift'");
    target.buyTv = finder.castView(view, R.id.ag_buy_tv, "field 'buyTv'");
    // A debouncing listener ignores repeat clicks until the current one has been handled, so a
    // fast double tap calls buyGift only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyGift();
      }
    });
    view = finder.findRequiredView(source, R.id.ag_refresh_lyt, "field 'refreshLyt'");
    target.refreshLyt = finder.castView(view, R.id.ag_refresh_lyt, "field 'refreshLyt'");
  }

  @Override
  public void unbind(T target) {
    target.giftGrid = null;
    target.buyMoneyTv = null;
    target.buyTv = null;
    target.refreshLyt = null;
  }
}
