/*
 * Connects HaiDouActivity's help button, list and pull-to-refresh layout to their fields by id.
 * Only the help button gets a click handler, which sends debounced taps to the activity's onClick.
 * unbind sets all three fields back to null.
 */
package com.evlavik.haimi.ui.activity.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.haimi.R;
import com.evlavik.haimi.view.XRefreshLayout;

public class HaiDouActivity$$ViewBinder<T extends HaiDouActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The title's right-hand image button serves as the help button, so its id must be present in
    // the layout.
    view = finder.findRequiredView(source, R.id.title_iv_right, "field 'helpImg' and method 'onClick'");
    target.helpImg = finder.castView(view, R.id.title_iv_right, "field 'helpImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mx_recycle, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.mx_recycle, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.al_refresh_lyt, "field 'refreshLyt'");
    target.refreshLyt = finder.castView(view, R.id.al_refresh_lyt, "field 'refreshLyt'");
  }

  @Override
  public void unbind(T target) {
    target.helpImg = null;
    target.recyclerView = null;
    target.refreshLyt = null;
  }
}
