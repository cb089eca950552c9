/*
 * Wires ConversationActivity's two title-bar views into its fields and routes their clicks to
 * groupInfo() and option(); bind needs the inflated layout, and unbind clears the same two fields.
 */
package com.evlavik.haimi.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.haimi.R;

public class ConversationActivity$$ViewBinder<T extends ConversationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_iv_right, "field 'groupImg' and method 'groupInfo'");
    target.groupImg = finder.castView(view, R.id.title_iv_right, "field 'groupImg'");
    // DebouncingOnClickListener ignores taps that come in rapid succession, so a quick double tap
    // calls the target method only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.groupInfo();
      }
    });
    view = finder.findRequiredView(source, R.id.title_right, "field 'optionTv' and method 'option'");
    target.optionTv = finder.castView(view, R.id.title_right, "field 'optionTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.option();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling both fields stops the activity from holding these views after unbind.
    target.groupImg = null;
    target.optionTv = null;
  }
}
