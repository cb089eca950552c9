/*
 * Binds MyCommentFragment's views. bind finds the required list and refresh views by id in the
 * source, casts them and stores them in the fragment's fields. unbind sets both fields back to
 * null so the fragment stops holding views.
 */
package com.evlavik.haimi.ui.fragment.me;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.evlavik.haimi.R;
import com.evlavik.haimi.view.XRefreshLayout;

public class MyCommentFragment$$ViewBinder<T extends MyCommentFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error that findRequiredView raises when the id is
    // missing from the layout.
    view = (View) finder.findRequiredView(source, R.id.inv_recycle, "field 'commentList'");
    target.commentList = (RecyclerView) finder.castView(view, R.id.inv_recycle, "field 'commentList'");
    view = (View) finder.findRequiredView(source, R.id.refresh_lyt, "field 'refreshLyt'");
    target.refreshLyt = (XRefreshLayout) finder.castView(view, R.id.refresh_lyt, "field 'refreshLyt'");
  }

  @Override public void unbind(T target) {
    target.commentList = null;
    target.refreshLyt = null;
  }
}
