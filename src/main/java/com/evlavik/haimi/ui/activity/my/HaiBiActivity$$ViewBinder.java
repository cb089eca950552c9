/*
 * Binds HaiBiActivity's help image button, recycler view and refresh layout to the target's
 * fields. Clicks on the help button are sent to onClick along with the clicked view. unbind clears
 * all three fields.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.haimi.R;

public class HaiBiActivity$$ViewBinder<T extends HaiBiActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A single lookup serves both the helpImg field and the click listener.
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
    view = finder.findRequiredView(source, R.id.ah_refresh_lyt, "field 'refreshLyt'");
    // castView converts the found view to the field's XRefreshLayout type.
    target.refreshLyt = finder.castView(view, R.id.ah_refresh_lyt, "field 'refreshLyt'");
  }

  @Override
  public void unbind(T target) {
    target.helpImg = null;
    target.recyclerView = null;
    target.refreshLyt = null;
  }
}
