/*
 * Wires ShopCommentActivity's views: bind finds the shop name label, rating bar, comment box,
 * picture grid and the title bar's right-hand text view, and stores each one in the matching
 * field. It also sends clicks on that title view to submit() through a debouncing listener. unbind
 * sets all five fields back to null, so the activity no longer holds references to the views.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.haimi.R;

public class ShopCommentActivity$$ViewBinder<T extends ShopCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ac_shop_name_tv, "field 'shopNameTv'");
    target.shopNameTv = finder.castView(view, R.id.ac_shop_name_tv, "field 'shopNameTv'");
    view = finder.findRequiredView(source, R.id.ac_score_bar, "field 'scoreBar'");
    target.scoreBar = finder.castView(view, R.id.ac_score_bar, "field 'scoreBar'");
    view = finder.findRequiredView(source, R.id.ac_content_et, "field 'contentEt'");
    target.contentEt = finder.castView(view, R.id.ac_content_et, "field 'contentEt'");
    view = finder.findRequiredView(source, R.id.ac_pic_grid, "field 'picGrid'");
    target.picGrid = finder.castView(view, R.id.ac_pic_grid, "field 'picGrid'");
    // The submit button is the generic title_right view, not an id with this screen's ac_ prefix.
    // That is why its field and click method are bound together here.
    view = finder.findRequiredView(source, R.id.title_right, "field 'submitTv' and method 'submit'");
    target.submitTv = finder.castView(view, R.id.title_right, "field 'submitTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.shopNameTv = null;
    target.scoreBar = null;
    target.contentEt = null;
    target.picGrid = null;
    target.submitTv = null;
  }
}
