/*
 * Implements ButterKnife's ViewBinder for MoreCommentActivity. bind finds the refresh layout and
 * the comment RecyclerView in the source by id, casts each one and stores it in the target's
 * field. unbind sets both fields back to null so the target stops holding the views.
 */
package com.evlavik.haimi.ui.activity.stronghold;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.evlavik.haimi.R;
import com.evlavik.haimi.view.XRefreshLayout;

public class MoreCommentActivity$$ViewBinder<T extends com.evlavik.haimi.ui.activity.stronghold.MoreCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing, so the activity's layout must contain both
    // views.
    view = finder.findRequiredView(source, R.id.ac_refresh_lyt, "field 'refreshLyt'");
    target.refreshLyt = finder.castView(view, R.id.ac_refresh_lyt, "field 'refreshLyt'");
    view = finder.findRequiredView(source, R.id.ac_comment_list, "field 'commentList'");
    target.commentList = finder.castView(view, R.id.ac_comment_list, "field 'commentList'");
  }

  @Override
  public void unbind(T target) {
    target.refreshLyt = null;
    target.commentList = null;
  }
}
