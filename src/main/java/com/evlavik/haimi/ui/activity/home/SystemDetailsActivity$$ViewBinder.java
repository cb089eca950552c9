/*
 * Puts the detail screen's three text views into the target activity. bind finds each required
 * view by id in the source, casts it to the field's type and stores it in the title, time and
 * content fields. unbind sets those same three fields back to null.
 */
package com.evlavik.haimi.ui.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.evlavik.haimi.R;

public class SystemDetailsActivity$$ViewBinder<T extends SystemDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, so the layout must
    // hold all three ids.
    view = finder.findRequiredView(source, R.id.ad_title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.ad_title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.ad_time_tv, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.ad_time_tv, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.ad_content_tv, "field 'contentTv'");
    target.contentTv = finder.castView(view, R.id.ad_content_tv, "field 'contentTv'");
  }

  @Override
  public void unbind(T target) {
    target.titleTv = null;
    target.timeTv = null;
    target.contentTv = null;
  }
}
