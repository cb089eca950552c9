/*
 * Binds the interview RecyclerView from the ai_interview_list id on bind, and findRequiredView
 * fails if that id is absent. Unbind nulls the field so the activity stops holding the view.
 */
package com.evlavik.haimi.ui.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.evlavik.haimi.R;

public class MemberInterviewActivity$$ViewBinder<T extends com.evlavik.haimi.ui.activity.home.MemberInterviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ai_interview_list, "field 'interviewList'");
    target.interviewList = finder.castView(view, R.id.ai_interview_list, "field 'interviewList'");
  }

  @Override public void unbind(T target) {
    target.interviewList = null;
  }
}
