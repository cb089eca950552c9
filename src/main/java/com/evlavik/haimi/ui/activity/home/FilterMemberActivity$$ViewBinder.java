/*
 * Connects a FilterMemberActivity to its layout. bind looks up six views by id and stores each in
 * the matching field of the activity. It also attaches click listeners that forward to the
 * activity's chooser and search methods. unbind clears the stored view fields again, so the
 * activity must not touch them before bind or after unbind.
 */
package com.evlavik.haimi.ui.activity.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.haimi.R;

public class FilterMemberActivity$$ViewBinder<T extends FilterMemberActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup. findRequiredView fails with the quoted description when
    // an id is missing from the source, so a layout without any one of these views cannot be bound
    // at all.
    View view;
    view = (View) finder.findRequiredView(source, R.id.af_city_tv, "field 'cityTv' and method 'chooseCity'");
    target.cityTv = finder.castView(view, R.id.af_city_tv, "field 'cityTv'");
    // DebouncingOnClickListener drops a further click that arrives before the previous one has
    // been handled, so a quick double tap triggers the chooser once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseCity();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.af_sort_rg, "field 'sortRg'");
    target.sortRg = finder.castView(view, R.id.af_sort_rg, "field 'sortRg'");
    view = (View) finder.findRequiredView(source, R.id.af_sex_tv, "field 'sexTv' and method 'chooseSex'");
    target.sexTv = finder.castView(view, R.id.af_sex_tv, "field 'sexTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseSex();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.af_video_img, "field 'videoImg'");
    target.videoImg = finder.castView(view, R.id.af_video_img, "field 'videoImg'");
    view = (View) finder.findRequiredView(source, R.id.af_age_tv, "field 'ageTv' and method 'chooseAge'");
    target.ageTv = finder.castView(view, R.id.af_age_tv, "field 'ageTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseAge();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.af_height_tv, "field 'heightTv' and method 'chooseHeight'");
    target.heightTv = finder.castView(view, R.id.af_height_tv, "field 'heightTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseHeight();
      }
    });
    // The search view gets only a listener and is kept in no field, so unbind has nothing to clear
    // for it.
    view = (View) finder.findRequiredView(source, R.id.af_search_tv, "method 'search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to their
   * views.
   */
  @Override
  public void unbind(T target) {
    target.cityTv = null;
    target.sortRg = null;
    target.sexTv = null;
    target.videoImg = null;
    target.ageTv = null;
    target.heightTv = null;
  }
}
