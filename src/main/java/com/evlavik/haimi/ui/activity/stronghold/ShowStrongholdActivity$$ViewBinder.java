/*
 * Binds the shop-browsing screen's tab bar, pager, title, search button, search field and cancel
 * text onto the activity. The search button, cancel text and back view all send clicks to the
 * single onClick, which tells them apart by view id. Each listener is debouncing, so rapid repeat
 * taps are collapsed. Unbinding clears all six stored fields.
 */
package com.evlavik.haimi.ui.activity.stronghold;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.androidkun.xtablayout.XTabLayout;
import com.evlavik.haimi.R;

public class ShowStrongholdActivity$$ViewBinder<T extends ShowStrongholdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.as_type_lyt, "field 'typeLyt'");
    target.typeLyt = finder.castView(view, R.id.as_type_lyt, "field 'typeLyt'");
    view = finder.findRequiredView(source, R.id.as_content_view, "field 'contentPager'");
    target.contentPager = finder.castView(view, R.id.as_content_view, "field 'contentPager'");
    view = finder.findRequiredView(source, R.id.title_tv_message, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv_message, "field 'titleTv'");
    // This view is both stored in a field and given a click listener, so it is cast before the
    // listener is attached.
    view = finder.findRequiredView(source, R.id.as_search_img, "field 'searchImg' and method 'onClick'");
    target.searchImg = finder.castView(view, R.id.as_search_img, "field 'searchImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.as_search_et, "field 'searchEt'");
    target.searchEt = finder.castView(view, R.id.as_search_et, "field 'searchEt'");
    view = finder.findRequiredView(source, R.id.as_cancel_tv, "field 'cancelTv' and method 'onClick'");
    target.cancelTv = finder.castView(view, R.id.as_cancel_tv, "field 'cancelTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back view is required but never stored, so only its listener refers to the activity
    // afterwards.
    view = finder.findRequiredView(source, R.id.actionbar_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The listeners set in bind are left on their views; only the field references are released.
   */
  @Override
  public void unbind(T target) {
    target.typeLyt = null;
    target.contentPager = null;
    target.titleTv = null;
    target.searchImg = null;
    target.searchEt = null;
    target.cancelTv = null;
  }
}
