/*
 * Connects an OnlineBookActivity to its layout. bind() looks up each view by ID in the source and
 * stores it in the matching field of the target. It also gives the pay view a debounced click
 * listener that calls target.pay(). unbind() clears those same six fields, so bind must run before
 * any field is used and unbind undoes only the field assignments.
 */
package com.evlavik.haimi.ui.activity.stronghold;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.haimi.R;

public class OnlineBookActivity$$ViewBinder<T extends OnlineBookActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the ID is absent from the source, so
    // each of these views must exist in the layout. castView then casts the found view to the
    // field's declared type.
    view = finder.findRequiredView(source, R.id.ab_img, "field 'img'");
    target.img = finder.castView(view, R.id.ab_img, "field 'img'");
    view = finder.findRequiredView(source, R.id.ab_title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.ab_title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.ab_time_tv, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.ab_time_tv, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.ab_money_tv, "field 'moneyTv'");
    target.moneyTv = finder.castView(view, R.id.ab_money_tv, "field 'moneyTv'");
    view = finder.findRequiredView(source, R.id.ab_pay_money_tv, "field 'payMoneyTv'");
    target.payMoneyTv = finder.castView(view, R.id.ab_pay_money_tv, "field 'payMoneyTv'");
    // The pay view is looked up once and used twice: it is stored in payTv and it also gets the
    // click listener below.
    view = finder.findRequiredView(source, R.id.ab_pay_tv, "field 'payTv' and method 'pay'");
    target.payTv = finder.castView(view, R.id.ab_pay_tv, "field 'payTv'");
    // The debouncing listener drops rapid repeat clicks before calling doClick, so a quick double
    // tap does not run pay() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listener set in bind() stays attached to the
    // view.
    target.img = null;
    target.titleTv = null;
    target.timeTv = null;
    target.moneyTv = null;
    target.payMoneyTv = null;
    target.payTv = null;
  }
}
