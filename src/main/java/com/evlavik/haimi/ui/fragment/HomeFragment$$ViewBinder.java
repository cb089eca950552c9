/*
 * Binds HomeFragment's views and click handlers by resource id. bind looks up each view in source,
 * casts it into one of eight fields on the target, and sets debouncing click listeners that call
 * clearFilter, message and filter. unbind nulls the same eight fields; it removes no listeners.
 */
package com.evlavik.haimi.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.haimi.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from source, and the quoted text names the
    // field or method in that failure.
    view = finder.findRequiredView(source, R.id.fh_refresh_lyt, "field 'refreshLyt'");
    target.refreshLyt = finder.castView(view, R.id.fh_refresh_lyt, "field 'refreshLyt'");
    view = finder.findRequiredView(source, R.id.fm_msg_img, "field 'msgImg'");
    target.msgImg = finder.castView(view, R.id.fm_msg_img, "field 'msgImg'");
    view = finder.findRequiredView(source, R.id.fh_search_et, "field 'searchEt'");
    target.searchEt = finder.castView(view, R.id.fh_search_et, "field 'searchEt'");
    view = finder.findRequiredView(source, R.id.fh_ad_view, "field 'adView'");
    target.adView = finder.castView(view, R.id.fh_ad_view, "field 'adView'");
    view = finder.findRequiredView(source, R.id.fh_filter_type_tv, "field 'filterTypeTv'");
    target.filterTypeTv = finder.castView(view, R.id.fh_filter_type_tv, "field 'filterTypeTv'");
    view = finder.findRequiredView(source, R.id.fh_appBar, "field 'mAppBarLyt'");
    target.mAppBarLyt = finder.castView(view, R.id.fh_appBar, "field 'mAppBarLyt'");
    view = finder.findRequiredView(source, R.id.fh_recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.fh_recyclerView, "field 'recyclerView'");
    // One lookup serves both the clearFilterImg field and its click handler, so the description
    // names both.
    view = finder.findRequiredView(source, R.id.fh_clear_filter_img, "field 'clearFilterImg' and method 'clearFilter'");
    target.clearFilterImg = finder.castView(view, R.id.fh_clear_filter_img, "field 'clearFilterImg'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap runs clearFilter and
    // its refresh once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearFilter();
      }
    });
    // This view and the filter view get click handlers but no field, so unbind has nothing of
    // theirs to clear.
    view = finder.findRequiredView(source, R.id.fh_message_lyt, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message();
      }
    });
    view = finder.findRequiredView(source, R.id.fh_filter_tv, "method 'filter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filter();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the bound fields are cleared; the click listeners stay on views that may outlive the
    // binding.
    target.refreshLyt = null;
    target.msgImg = null;
    target.searchEt = null;
    target.adView = null;
    target.filterTypeTv = null;
    target.mAppBarLyt = null;
    target.recyclerView = null;
    target.clearFilterImg = null;
  }
}
