/*
 * Binds six views of a FindPwdActivity to its fields and wires two of them to click handlers: the
 * request-code text calls requestCode and the confirm text calls register. Both listeners are
 * DebouncingOnClickListener, so a second click that arrives right after the first is dropped
 * instead of running the handler twice.
 */
package com.evlavik.haimi.ui.activity.Login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.haimi.R;

public class FindPwdActivity$$ViewBinder<T extends FindPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.afp_phone_et, "field 'phoneEt'");
    target.phoneEt = finder.castView(view, R.id.afp_phone_et, "field 'phoneEt'");
    view = finder.findRequiredView(source, R.id.afp_code_et, "field 'codeEt'");
    target.codeEt = finder.castView(view, R.id.afp_code_et, "field 'codeEt'");
    view = finder.findRequiredView(source, R.id.afp_request_code_tv, "field 'requestCodeTv' and method 'requestCode'");
    target.requestCodeTv = finder.castView(view, R.id.afp_request_code_tv, "field 'requestCodeTv'");
    // The listener goes on the same view just stored in requestCodeTv, and it holds target for as
    // long as the view keeps the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.requestCode();
      }
    });
    view = finder.findRequiredView(source, R.id.afp_pwd_et, "field 'pwdEt'");
    target.pwdEt = finder.castView(view, R.id.afp_pwd_et, "field 'pwdEt'");
    view = finder.findRequiredView(source, R.id.afp_re_pwd_et, "field 'rePwdEt'");
    target.rePwdEt = finder.castView(view, R.id.afp_re_pwd_et, "field 'rePwdEt'");
    view = finder.findRequiredView(source, R.id.afp_sure_tv, "field 'sureTv' and method 'register'");
    target.sureTv = finder.castView(view, R.id.afp_sure_tv, "field 'sureTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here; the click listeners set in bind stay on their
    // views.
    target.phoneEt = null;
    target.codeEt = null;
    target.requestCodeTv = null;
    target.pwdEt = null;
    target.rePwdEt = null;
    target.sureTv = null;
  }
}
