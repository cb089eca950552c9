/*
 * Fills FriendApplyFragment's applyList and refreshLyt from the views found by id, casting each to
 * its field type, and sets both back to null in unbind.
 */
package com.evlavik.haimi.ui.fragment.me;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.evlavik.haimi.R;
import com.evlavik.haimi.view.XRefreshLayout;

public class FriendApplyFragment$$ViewBinder<T extends FriendApplyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.fa_apply_list, "field 'applyList'");
    target.applyList = (RecyclerView) finder.castView(view, R.id.fa_apply_list, "field 'applyList'");
    view = (View) finder.findRequiredView(source, R.id.fa_refresh_lyt, "field 'refreshLyt'");
    target.refreshLyt = (XRefreshLayout) finder.castView(view, R.id.fa_refresh_lyt, "field 'refreshLyt'");
  }

  @Override
  public void unbind(T target) {
    // Nulling both fields drops the fragment's references to the views, so code run after unbind
    // finds null there.
    target.applyList = null;
    target.refreshLyt = null;
  }
}
