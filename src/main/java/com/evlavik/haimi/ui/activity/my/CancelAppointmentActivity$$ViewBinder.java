/*
 * Binds the cancellation screen's submit text view and reason field from the inflated views, and
 * sends debounced clicks on the submit view to the activity's submit(); unbind clears both
 * references.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.haimi.R;

public class CancelAppointmentActivity$$ViewBinder<T extends CancelAppointmentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the layout lacks this id, so a
    // missing view shows up at bind time rather than as a later null.
    view = finder.findRequiredView(source, R.id.title_right, "field 'submitTv' and method 'submit'");
    target.submitTv = finder.<TextView>castView(view, R.id.title_right, "field 'submitTv'");
    // DebouncingOnClickListener drops clicks that follow too closely, which limits duplicate
    // submissions beyond the clickable toggle inside submit().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = finder.findRequiredView(source, R.id.aa_reason_et, "field 'reasonEt'");
    target.reasonEt = finder.<EditText>castView(view, R.id.aa_reason_et, "field 'reasonEt'");
  }

  /**
   * Nulling the fields keeps the activity from holding views after teardown; listeners set in bind
   * are left on the views.
   */
  @Override public void unbind(T target) {
    target.submitTv = null;
    target.reasonEt = null;
  }
}
