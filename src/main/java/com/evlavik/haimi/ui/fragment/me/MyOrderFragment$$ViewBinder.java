/*
 * Fills the two view fields MyOrderFragment reads from its layout and clears them again. bind
 * looks up the recycler and the refresh layout by id in the given source, casts each to its
 * field's type and stores it on the fragment. unbind nulls both fields so the fragment keeps no
 * references to destroyed views.
 */
package com.evlavik.haimi.ui.fragment.me;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.evlavik.haimi.R;
import com.evlavik.haimi.view.XRefreshLayout;

public class MyOrderFragment$$ViewBinder<T extends MyOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.inv_recycle, "field 'orderList'");
    target.orderList = finder.castView(view, R.id.inv_recycle, "field 'orderList'");
    view = finder.findRequiredView(source, R.id.refresh_lyt, "field 'refreshLyt'");
    target.refreshLyt = finder.castView(view, R.id.refresh_lyt, "field 'refreshLyt'");
  }

  @Override
  public void unbind(T target) {
    target.orderList = null;
    target.refreshLyt = null;
  }
}
