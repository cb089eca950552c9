/*
 * Connects the fragment's layout to its fields and click handling. bind looks up six required
 * views in source, casts each one to its field's type and stores it on target. It also attaches a
 * debouncing click listener to three views, and each listener forwards the click to
 * target.onClick. The type and city containers get only a listener and no field. unbind clears the
 * same six fields so that target no longer holds the views.
 */
package com.evlavik.haimi.ui.fragment.dynamic;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.haimi.R;
import com.evlavik.haimi.view.XRefreshLayout;

public class SecondDynamicFragment$$ViewBinder<T extends SecondDynamicFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fsd_recycle, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.fsd_recycle, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.fd_refresh_lyt, "field 'refreshLyt'");
    target.refreshLyt = finder.castView(view, R.id.fd_refresh_lyt, "field 'refreshLyt'");
    view = finder.findRequiredView(source, R.id.fd_type_tv, "field 'typeTv'");
    target.typeTv = finder.castView(view, R.id.fd_type_tv, "field 'typeTv'");
    view = finder.findRequiredView(source, R.id.fd_city_tv, "field 'cityTv'");
    target.cityTv = finder.castView(view, R.id.fd_city_tv, "field 'cityTv'");
    view = finder.findRequiredView(source, R.id.fd_lyt, "field 'lyt'");
    target.lyt = finder.castView(view, R.id.fd_lyt, "field 'lyt'");
    // The post image is stored in a field and also wired to onClick, so the description passed to
    // the lookup names both uses for its error message.
    view = finder.findRequiredView(source, R.id.fd_post_img, "field 'postImg' and method 'onClick'");
    target.postImg = finder.castView(view, R.id.fd_post_img, "field 'postImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The type and city containers are looked up only so they can receive the same forwarding
    // listener.
    view = finder.findRequiredView(source, R.id.fd_type_lyt, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fd_city_lyt, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Releases every field that bind set; the two listener-only views have no field to clear.
   */
  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.refreshLyt = null;
    target.typeTv = null;
    target.cityTv = null;
    target.lyt = null;
    target.postImg = null;
  }
}
