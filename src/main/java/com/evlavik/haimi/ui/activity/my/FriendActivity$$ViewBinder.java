/*
 * Wires FriendActivity to its views. bind stores the two tab labels, their underline views and the
 * apply badge image in the target's fields. It attaches click handlers that call frined for the
 * friend tab layout, apply for the application tab layout, and onClick for the back button. unbind
 * nulls the five stored fields.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.haimi.R;

public class FriendActivity$$ViewBinder<T extends FriendActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fd_friend_tv, "field 'friendTv'");
    target.friendTv = finder.castView(view, R.id.fd_friend_tv, "field 'friendTv'");
    view = finder.findRequiredView(source, R.id.fd_friend_view, "field 'friendView'");
    // friendView is declared as a plain View, so it is assigned without a cast.
    target.friendView = view;
    view = finder.findRequiredView(source, R.id.fd_apply_tv, "field 'applyTv'");
    target.applyTv = finder.castView(view, R.id.fd_apply_tv, "field 'applyTv'");
    view = finder.findRequiredView(source, R.id.fd_apply_img, "field 'applyImg'");
    target.applyImg = finder.castView(view, R.id.fd_apply_img, "field 'applyImg'");
    view = finder.findRequiredView(source, R.id.fd_apply_view, "field 'applyView'");
    target.applyView = view;
    // The tab layouts are looked up only to attach listeners and are not kept as fields, which is
    // why unbind does not touch them.
    view = finder.findRequiredView(source, R.id.fd_friend_lyt, "method 'frined'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.frined();
      }
    });
    view = finder.findRequiredView(source, R.id.fd_apply_lyt, "method 'apply'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.apply();
      }
    });
    // onClick receives the clicked view so that it can switch on the view's id.
    view = finder.findRequiredView(source, R.id.actionbar_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.friendTv = null;
    target.friendView = null;
    target.applyTv = null;
    target.applyImg = null;
    target.applyView = null;
  }
}
