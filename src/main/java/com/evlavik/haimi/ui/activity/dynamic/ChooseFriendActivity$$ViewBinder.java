/*
 * Binds the friend list, count label and confirm button of ChooseFriendActivity to their layout
 * views and routes confirm taps to its sure method. unbind clears the same three fields.
 */
package com.evlavik.haimi.ui.activity.dynamic;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.haimi.R;

public class ChooseFriendActivity$$ViewBinder<T extends com.evlavik.haimi.ui.activity.dynamic.ChooseFriendActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // each of these views must exist there.
    view = finder.findRequiredView(source, R.id.af_friend_list, "field 'friendList'");
    target.friendList = finder.castView(view, R.id.af_friend_list, "field 'friendList'");
    view = finder.findRequiredView(source, R.id.af_num_tv, "field 'numTv'");
    target.numTv = finder.castView(view, R.id.af_num_tv, "field 'numTv'");
    view = finder.findRequiredView(source, R.id.af_sure_tv, "field 'sureTv' and method 'sure'");
    target.sureTv = finder.castView(view, R.id.af_sure_tv, "field 'sureTv'");
    // The debounced listener drops extra taps made in quick succession, so a double tap calls sure
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.friendList = null;
    target.numTv = null;
    target.sureTv = null;
  }
}
