/*
 * Looks up the gift list and the refresh layout by id in the source, casts each and assigns it to
 * the activity's fields; findRequiredView throws if either id is missing.
 */
package com.evlavik.haimi.ui.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.evlavik.haimi.R;
import com.evlavik.haimi.view.XRefreshLayout;

public class MemberGiftActivity$$ViewBinder<T extends com.evlavik.haimi.ui.activity.home.MemberGiftActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ag_gift_list, "field 'giftList'");
    target.giftList = finder.castView(view, R.id.ag_gift_list, "field 'giftList'");
    view = finder.findRequiredView(source, R.id.ag_refresh_lyt, "field 'refreshLyt'");
    target.refreshLyt = finder.castView(view, R.id.ag_refresh_lyt, "field 'refreshLyt'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to the views.
    target.giftList = null;
    target.refreshLyt = null;
  }
}
