/*
 * Binds six views of CircleInfoActivity to its layout. It also attaches debounced click listeners
 * that route taps on the creator name, member list, exit and invite views to creatorInfo,
 * memberOption, exitCircle and invite. The invite view only gets a listener and is kept in no
 * field, so unbind clears just the six bound fields.
 */
package com.evlavik.haimi.ui.activity.dynamic;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.haimi.R;

public class CircleInfoActivity$$ViewBinder<T extends com.evlavik.haimi.ui.activity.dynamic.CircleInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted description if the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.ai_head_Img, "field 'headImg'");
    target.headImg = finder.castView(view, R.id.ai_head_Img, "field 'headImg'");
    view = finder.findRequiredView(source, R.id.ai_name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.ai_name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.ai_create_name_tv, "field 'createNameTv' and method 'creatorInfo'");
    target.createNameTv = finder.castView(view, R.id.ai_create_name_tv, "field 'createNameTv'");
    // The debounced listener drops extra taps made in quick succession, so one double tap triggers
    // the action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.creatorInfo();
      }
    });
    view = finder.findRequiredView(source, R.id.ai_member_num_tv, "field 'memberNumTv'");
    target.memberNumTv = finder.castView(view, R.id.ai_member_num_tv, "field 'memberNumTv'");
    view = finder.findRequiredView(source, R.id.ai_member_tv, "field 'memberTv' and method 'memberOption'");
    target.memberTv = finder.castView(view, R.id.ai_member_tv, "field 'memberTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.memberOption();
      }
    });
    view = finder.findRequiredView(source, R.id.ai_exit_tv, "field 'exitTv' and method 'exitCircle'");
    target.exitTv = finder.castView(view, R.id.ai_exit_tv, "field 'exitTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exitCircle();
      }
    });
    view = finder.findRequiredView(source, R.id.ai_invite_tv, "method 'invite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.invite();
      }
    });
  }

  /**
   * Only the activity's view references are dropped here; the click listeners stay attached to the
   * views.
   */
  @Override
  public void unbind(T target) {
    target.headImg = null;
    target.nameTv = null;
    target.createNameTv = null;
    target.memberNumTv = null;
    target.memberTv = null;
    target.exitTv = null;
  }
}
