/*
 * Binds MyCommentActivity's two tab labels, their two marker views and the badge image, and wires
 * three clicks: the two tab layouts to meComment and commentMe, and the back button to onClick.
 * The marker views are stored as plain Views without a cast. The two tab layouts and the back
 * button are looked up only to attach listeners and are never stored in a field. Each listener is
 * ButterKnife's debouncing variant.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.haimi.R;

public class MyCommentActivity$$ViewBinder<T extends MyCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fd_me_comment_tv, "field 'meCommentTv'");
    target.meCommentTv = finder.castView(view, R.id.fd_me_comment_tv, "field 'meCommentTv'");
    view = finder.findRequiredView(source, R.id.fd_me_comment_view, "field 'meCommentView'");
    target.meCommentView = view;
    view = finder.findRequiredView(source, R.id.fd_comment_me_tv, "field 'commentMeTv'");
    target.commentMeTv = finder.castView(view, R.id.fd_comment_me_tv, "field 'commentMeTv'");
    view = finder.findRequiredView(source, R.id.fd_comment_me_img, "field 'commentMeImg'");
    target.commentMeImg = finder.castView(view, R.id.fd_comment_me_img, "field 'commentMeImg'");
    view = finder.findRequiredView(source, R.id.fd_comment_me_view, "field 'commentMeView'");
    target.commentMeView = view;
    // The quoted text mentions only a method because no field receives this view.
    view = finder.findRequiredView(source, R.id.fd_me_comment_lyt, "method 'meComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.meComment();
      }
    });
    view = finder.findRequiredView(source, R.id.fd_comment_me_lyt, "method 'commentMe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.commentMe();
      }
    });
    view = finder.findRequiredView(source, R.id.actionbar_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Five fields are cleared here; the three click listeners remain on their views.
   */
  @Override public void unbind(T target) {
    target.meCommentTv = null;
    target.meCommentView = null;
    target.commentMeTv = null;
    target.commentMeImg = null;
    target.commentMeView = null;
  }
}
