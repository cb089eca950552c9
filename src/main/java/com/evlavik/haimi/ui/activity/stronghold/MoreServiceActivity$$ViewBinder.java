/*
 * Implements ButterKnife's ViewBinder for MoreServiceActivity. bind stores the three sort-header
 * text views, the service list and the refresh layout in the target's fields. It also attaches one
 * click listener to each of the three header layouts, and all three forward to target.onClick.
 * unbind nulls only the five view fields, so the click listeners stay on their views.
 */
package com.evlavik.haimi.ui.activity.stronghold;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.haimi.R;
import com.evlavik.haimi.view.XRefreshLayout;

public class MoreServiceActivity$$ViewBinder<T extends com.evlavik.haimi.ui.activity.stronghold.MoreServiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.as_sale_tv, "field 'saleTv'");
    target.saleTv = finder.castView(view, R.id.as_sale_tv, "field 'saleTv'");
    view = finder.findRequiredView(source, R.id.as_time_tv, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.as_time_tv, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.as_price_tv, "field 'priceTv'");
    target.priceTv = finder.castView(view, R.id.as_price_tv, "field 'priceTv'");
    view = finder.findRequiredView(source, R.id.as_service_list, "field 'serviceList'");
    target.serviceList = finder.castView(view, R.id.as_service_list, "field 'serviceList'");
    view = finder.findRequiredView(source, R.id.as_refresh_lyt, "field 'refreshLyt'");
    target.refreshLyt = finder.castView(view, R.id.as_refresh_lyt, "field 'refreshLyt'");
    // ButterKnife's DebouncingOnClickListener filters rapid repeat clicks before calling doClick.
    // The view passed in is the tapped layout, so onClick can switch on its id.
    view = finder.findRequiredView(source, R.id.as_sale_lyt, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
    // Same forwarding as the sale header. onClick is shared, so the three layouts are told apart
    // only by id.
    view = finder.findRequiredView(source, R.id.as_time_lyt, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.as_price_lyt, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field-bound views are cleared here. The listeners set in bind are left on the views.
   */
  @Override
  public void unbind(T target) {
    target.saleTv = null;
    target.timeTv = null;
    target.priceTv = null;
    target.serviceList = null;
    target.refreshLyt = null;
  }
}
