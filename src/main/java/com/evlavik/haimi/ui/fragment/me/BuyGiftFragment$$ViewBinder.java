/*
 * Fills BuyGiftFragment's giftList and refreshLyt from the views found by id and sets both back to
 * null in unbind.
 */
package com.evlavik.haimi.ui.fragment.me;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.evlavik.haimi.R;
import com.evlavik.haimi.view.XRefreshLayout;

public class BuyGiftFragment$$ViewBinder<T extends BuyGiftFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup names its field, so a missing or wrongly typed view fails with that field in the
    // message.
    view = (View) finder.findRequiredView(source, R.id.inv_recycle, "field 'giftList'");
    target.giftList = (RecyclerView) finder.castView(view, R.id.inv_recycle, "field 'giftList'");
    view = (View) finder.findRequiredView(source, R.id.refresh_lyt, "field 'refreshLyt'");
    target.refreshLyt = (XRefreshLayout) finder.castView(view, R.id.refresh_lyt, "field 'refreshLyt'");
  }

  @Override
  public void unbind(T target) {
    target.giftList = null;
    target.refreshLyt = null;
  }
}
