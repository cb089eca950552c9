/*
 * Connects PerfectInfoActivity's layout to its fields and click handlers. bind looks up seven
 * views by id in the given source and stores each in the matching target field. It attaches a
 * click listener to six of them, each forwarding to one of the target's choose methods or to save.
 * unbind clears the same seven fields, so the activity may only touch them between bind and
 * unbind.
 */
package com.evlavik.haimi.ui.activity.Login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.haimi.R;

public class PerfectInfoActivity$$ViewBinder<T extends com.evlavik.haimi.ui.activity.Login.PerfectInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found with findRequiredView, whose description string names the field and method
   * in ButterKnife's error when the id is absent from the layout. castView then converts the view
   * to the field's declared type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.api_head_img, "field 'headImg' and method 'chooseHead'");
    target.headImg = finder.castView(view, R.id.api_head_img, "field 'headImg'");
    // DebouncingOnClickListener is ButterKnife's listener that drops repeated clicks arriving in
    // quick succession, so a fast double tap on the avatar calls chooseHead once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseHead();
      }
    });
    // The nickname field is the only bound view with no click handler; the activity only reads its
    // text.
    view = finder.findRequiredView(source, R.id.api_nick_et, "field 'nickEt'");
    target.nickEt = finder.castView(view, R.id.api_nick_et, "field 'nickEt'");
    view = finder.findRequiredView(source, R.id.api_age_tv, "field 'ageTv' and method 'chooseAge'");
    target.ageTv = finder.castView(view, R.id.api_age_tv, "field 'ageTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseAge();
      }
    });
    view = finder.findRequiredView(source, R.id.api_constellations_Tv, "field 'constellationsTv' and method 'chooseConstellations'");
    target.constellationsTv = finder.castView(view, R.id.api_constellations_Tv, "field 'constellationsTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseConstellations();
      }
    });
    view = finder.findRequiredView(source, R.id.api_city_tv, "field 'cityTv' and method 'chooseCity'");
    target.cityTv = finder.castView(view, R.id.api_city_tv, "field 'cityTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseCity();
      }
    });
    view = finder.findRequiredView(source, R.id.api_sex_tv, "field 'sexTv' and method 'chooseSex'");
    target.sexTv = finder.castView(view, R.id.api_sex_tv, "field 'sexTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseSex();
      }
    });
    view = finder.findRequiredView(source, R.id.api_save_tv, "field 'saveTv' and method 'save'");
    target.saveTv = finder.castView(view, R.id.api_save_tv, "field 'saveTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  /**
   * Only the field references are cleared here; the listeners set in bind are not removed from the
   * views.
   */
  @Override
  public void unbind(T target) {
    target.headImg = null;
    target.nickEt = null;
    target.ageTv = null;
    target.constellationsTv = null;
    target.cityTv = null;
    target.sexTv = null;
    target.saveTv = null;
  }
}
