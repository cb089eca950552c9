/*
 * Binds MyFriendFragment's views. bind finds the required list and side bar by id in the source,
 * casts them and stores them in the fragment's fields. unbind clears both fields so the fragment
 * no longer holds views.
 */
package com.evlavik.haimi.ui.fragment.me;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.evlavik.haimi.R;
import com.evlavik.haimi.view.SideBar;

public class MyFriendFragment$$ViewBinder<T extends MyFriendFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error naming this field if the layout lacks the id.
    view = (View) finder.findRequiredView(source, R.id.rl_recycle_view, "field 'rlRecycleView'");
    target.rlRecycleView = (RecyclerView) finder.castView(view, R.id.rl_recycle_view, "field 'rlRecycleView'");
    view = (View) finder.findRequiredView(source, R.id.side_bar, "field 'sideBar'");
    target.sideBar = (SideBar) finder.castView(view, R.id.side_bar, "field 'sideBar'");
  }

  @Override public void unbind(T target) {
    target.rlRecycleView = null;
    target.sideBar = null;
  }
}
