/*
 * Looks up the refresh layout and the post list by id in the source, casts each and assigns it to
 * the activity's fields; findRequiredView throws if either id is absent, stopping binding at that
 * view.
 */
package com.evlavik.haimi.ui.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.evlavik.haimi.R;
import com.evlavik.haimi.view.XRefreshLayout;

public class MemberDynamicActivity$$ViewBinder<T extends com.evlavik.haimi.ui.activity.home.MemberDynamicActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ad_refresh_lyt, "field 'refreshLyt'");
    target.refreshLyt = finder.castView(view, R.id.ad_refresh_lyt, "field 'refreshLyt'");
    view = finder.findRequiredView(source, R.id.ad_dynamic_list, "field 'dynamicList'");
    target.dynamicList = finder.castView(view, R.id.ad_dynamic_list, "field 'dynamicList'");
  }

  @Override
  public void unbind(T target) {
    // Nulling both fields releases the activity's references to the views.
    target.refreshLyt = null;
    target.dynamicList = null;
  }
}
