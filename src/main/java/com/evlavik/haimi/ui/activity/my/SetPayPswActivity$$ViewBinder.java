/*
 * Binds the payment-password screen's views into a SetPayPswActivity and connects its clicks. bind
 * finds each of six ids as a required view and casts it into the matching field. Only the
 * send-code view and the submit view get a DebouncingOnClickListener, which calls requestCode or
 * submit. unbind nulls those six fields.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.haimi.R;

public class SetPayPswActivity$$ViewBinder<T extends SetPayPswActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when an id is missing from the layout.
    view = finder.findRequiredView(source, R.id.as_bind_phone_tv, "field 'bindPhoneTv'");
    target.bindPhoneTv = finder.castView(view, R.id.as_bind_phone_tv, "field 'bindPhoneTv'");
    view = finder.findRequiredView(source, R.id.as_code_et, "field 'codeEt'");
    target.codeEt = finder.castView(view, R.id.as_code_et, "field 'codeEt'");
    view = finder.findRequiredView(source, R.id.as_get_code_tv, "field 'getCodeTv' and method 'requestCode'");
    target.getCodeTv = finder.castView(view, R.id.as_get_code_tv, "field 'getCodeTv'");
    // Debouncing drops a click that arrives before the previous one was handled, so a fast double
    // tap sends one code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.requestCode();
      }
    });
    view = finder.findRequiredView(source, R.id.as_pwd_et, "field 'pwdEt'");
    target.pwdEt = finder.castView(view, R.id.as_pwd_et, "field 'pwdEt'");
    view = finder.findRequiredView(source, R.id.as_re_pwd_et, "field 'rePwdEt'");
    target.rePwdEt = finder.castView(view, R.id.as_re_pwd_et, "field 'rePwdEt'");
    view = finder.findRequiredView(source, R.id.submit_tv, "field 'submitTv' and method 'submit'");
    target.submitTv = finder.castView(view, R.id.submit_tv, "field 'submitTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.submit();
      }
    });
  }

  /**
   * Clears the fields set by bind; the listeners remain attached to the views.
   */
  @Override public void unbind(T target) {
    target.bindPhoneTv = null;
    target.codeEt = null;
    target.getCodeTv = null;
    target.pwdEt = null;
    target.rePwdEt = null;
    target.submitTv = null;
  }
}
