/*
 * Assigns OrderManagerActivity's state RadioGroup field from its required view id and nulls it
 * again on unbind; a missing view makes bind fail with the quoted description.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.evlavik.haimi.R;

public class OrderManagerActivity$$ViewBinder<T extends com.evlavik.haimi.ui.activity.my.OrderManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ao_state_rg, "field 'stateRg'");
    target.stateRg = finder.castView(view, R.id.ao_state_rg, "field 'stateRg'");
  }

  @Override
  public void unbind(T target) {
    target.stateRg = null;
  }
}
