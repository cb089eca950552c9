/*
 * Connects the song details layout to its fields. bind looks up each required view by id, casts it
 * into the target's field and wires the submit view's debounced click to submitTv. unbind clears
 * the same five fields.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.haimi.R;

public class SongDetailsActivity$$ViewBinder<T extends SongDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ad_option_lyt, "field 'optionLyt'");
    target.optionLyt = finder.castView(view, R.id.ad_option_lyt, "field 'optionLyt'");
    view = finder.findRequiredView(source, R.id.ad_title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.ad_title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.ad_info_tv, "field 'infoTv'");
    target.infoTv = finder.castView(view, R.id.ad_info_tv, "field 'infoTv'");
    // The view found here serves both as the submitTv field and as the click source, so one id
    // backs both bindings.
    view = finder.findRequiredView(source, R.id.ad_submit_tv, "field 'submitTv' and method 'submitTv'");
    target.submitTv = finder.castView(view, R.id.ad_submit_tv, "field 'submitTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.submitTv();
      }
    });
    view = finder.findRequiredView(source, R.id.ad_web, "field 'webView'");
    target.webView = finder.castView(view, R.id.ad_web, "field 'webView'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields assigned in bind, so the activity drops its view references after
    // unbinding.
    target.optionLyt = null;
    target.titleTv = null;
    target.infoTv = null;
    target.submitTv = null;
    target.webView = null;
  }
}
