/*
 * Binds the answer screen: the title text, the answer input and the title-right view are looked up
 * by id and cast into the activity's fields. Clicks on the title-right view go through a
 * debouncing listener to submit, so a double tap submits only once. unbind clears the three fields
 * but leaves the listener on the view.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.haimi.R;

public class AnswerInterviewActivity$$ViewBinder<T extends AnswerInterviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ai_title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.ai_title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.ai_answer_et, "field 'answerEt'");
    target.answerEt = finder.castView(view, R.id.ai_answer_et, "field 'answerEt'");
    // The title-right view is both stored as submitTv and wired to submit, so the activity can
    // disable it during a request.
    view = finder.findRequiredView(source, R.id.title_right, "field 'submitTv' and method 'submit'");
    target.submitTv = finder.castView(view, R.id.title_right, "field 'submitTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.submit();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.titleTv = null;
    target.answerEt = null;
    target.submitTv = null;
  }
}
