/*
 * Binds the edit-goods screen's views to the matching fields of the target activity and sends
 * clicks on three views to its one onClick method. unbind clears those fields again. Every lookup
 * uses findRequiredView, so a view id missing from the layout fails at bind time with the quoted
 * description naming the field or method.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.haimi.R;

public class EditGoodsActivity$$ViewBinder<T extends EditGoodsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field is found and then cast to its declared type. The description strings are used
    // only in error messages.
    view = finder.findRequiredView(source, R.id.ag_head_img, "field 'headImg'");
    target.headImg = finder.castView(view, R.id.ag_head_img, "field 'headImg'");
    view = finder.findRequiredView(source, R.id.ag_name_et, "field 'nameEt'");
    target.nameEt = finder.castView(view, R.id.ag_name_et, "field 'nameEt'");
    view = finder.findRequiredView(source, R.id.ag_price_et, "field 'priceEt'");
    target.priceEt = finder.castView(view, R.id.ag_price_et, "field 'priceEt'");
    view = finder.findRequiredView(source, R.id.ag_time_tv, "field 'timeTv' and method 'onClick'");
    target.timeTv = finder.castView(view, R.id.ag_time_tv, "field 'timeTv'");
    // The debouncing listener ignores taps that arrive too close together. target.onClick receives
    // the view and switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ag_recomment_box, "field 'recommentBox'");
    target.recommentBox = finder.castView(view, R.id.ag_recomment_box, "field 'recommentBox'");
    view = finder.findRequiredView(source, R.id.ag_content_et, "field 'contentEt'");
    target.contentEt = finder.castView(view, R.id.ag_content_et, "field 'contentEt'");
    view = finder.findRequiredView(source, R.id.ag_pic_grid, "field 'picGrid'");
    target.picGrid = finder.castView(view, R.id.ag_pic_grid, "field 'picGrid'");
    view = finder.findRequiredView(source, R.id.title_right, "field 'sureTv' and method 'onClick'");
    target.sureTv = finder.castView(view, R.id.title_right, "field 'sureTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This layout gets only a click binding and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ag_head_lyt, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled; the click listeners set in bind remain on the views.
    target.headImg = null;
    target.nameEt = null;
    target.priceEt = null;
    target.timeTv = null;
    target.recommentBox = null;
    target.contentEt = null;
    target.picGrid = null;
    target.sureTv = null;
  }
}
