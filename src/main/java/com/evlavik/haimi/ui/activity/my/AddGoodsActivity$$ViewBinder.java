/*
 * Binds the add-goods screen's views into its activity. bind looks up each required view by
 * resource id and casts it into the matching field. Clicks on the time text, the title-right view
 * and the head layout go through a debouncing listener to the activity's single onClick, which
 * tells them apart by view id. unbind nulls the eight fields but leaves the click listeners on the
 * views, so bind must have run before the activity reads any field.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.haimi.R;

public class AddGoodsActivity$$ViewBinder<T extends AddGoodsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used only in the error raised when a required view is missing from
    // the layout.
    view = finder.findRequiredView(source, R.id.ag_head_img, "field 'headImg'");
    target.headImg = finder.castView(view, R.id.ag_head_img, "field 'headImg'");
    view = finder.findRequiredView(source, R.id.ag_name_et, "field 'nameEt'");
    target.nameEt = finder.castView(view, R.id.ag_name_et, "field 'nameEt'");
    view = finder.findRequiredView(source, R.id.ag_price_et, "field 'priceEt'");
    target.priceEt = finder.castView(view, R.id.ag_price_et, "field 'priceEt'");
    view = finder.findRequiredView(source, R.id.ag_time_tv, "field 'timeTv' and method 'onClick'");
    target.timeTv = finder.castView(view, R.id.ag_time_tv, "field 'timeTv'");
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a fast double tap calls onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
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
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The head layout gets a listener but no field, so the activity can reach it only through the
    // view id passed to onClick.
    view = finder.findRequiredView(source, R.id.ag_head_lyt, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared here; the listeners set in bind keep their reference to the target.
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
