/*
 * Binds MyInterviewActivity's interview RecyclerView from the layout on bind and nulls it on
 * unbind.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;

import butterknife.ButterKnife;

import com.evlavik.haimi.R;

public class MyInterviewActivity$$ViewBinder<T extends MyInterviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ai_interview_list, "field 'interviewList'");
    target.interviewList = finder.castView(view, R.id.ai_interview_list, "field 'interviewList'");
  }

  @Override public void unbind(T target) {
    target.interviewList = null;
  }
}
