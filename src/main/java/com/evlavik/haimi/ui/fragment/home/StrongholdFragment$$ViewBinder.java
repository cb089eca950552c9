/*
 * Wires the fragment's views and click handling once its layout is inflated, and clears the view
 * references again on unbind. bind looks up each required view by id, casts it into the matching
 * field of the target, and attaches debouncing click listeners that all forward to the target's
 * single onClick. The three layout containers get a listener but no field. unbind nulls only the
 * six fields and leaves the listeners attached to the views.
 */
package com.evlavik.haimi.ui.fragment.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.haimi.R;
import com.evlavik.haimi.view.XRefreshLayout;

public class StrongholdFragment$$ViewBinder<T extends StrongholdFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, with this description in its message, if the id is absent from the
    // layout, so every id bound here must exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.fs_all_tv, "field 'allTv' and method 'onClick'");
    target.allTv = finder.castView(view, R.id.fs_all_tv, "field 'allTv'");
    // Every listener forwards to the same target.onClick, which tells the sources apart by view
    // id; the debouncing base class suppresses rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fs_distance_tv, "field 'distanceTv'");
    target.distanceTv = finder.castView(view, R.id.fs_distance_tv, "field 'distanceTv'");
    view = finder.findRequiredView(source, R.id.fs_score_tv, "field 'scoreTv'");
    target.scoreTv = finder.castView(view, R.id.fs_score_tv, "field 'scoreTv'");
    view = finder.findRequiredView(source, R.id.fs_hot_tv, "field 'hotTv'");
    target.hotTv = finder.castView(view, R.id.fs_hot_tv, "field 'hotTv'");
    view = finder.findRequiredView(source, R.id.fs_stronghold_list, "field 'strongholdList'");
    target.strongholdList = finder.castView(view, R.id.fs_stronghold_list, "field 'strongholdList'");
    view = finder.findRequiredView(source, R.id.fs_refresh_lyt, "field 'refreshLyt'");
    target.refreshLyt = finder.castView(view, R.id.fs_refresh_lyt, "field 'refreshLyt'");
    // These containers are looked up only to attach listeners, so the fragment holds no reference
    // to them and unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.fs_distance_lyt, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fs_score_lyt, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fs_hot_lyt, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.allTv = null;
    target.distanceTv = null;
    target.scoreTv = null;
    target.hotTv = null;
    target.strongholdList = null;
    target.refreshLyt = null;
  }
}
