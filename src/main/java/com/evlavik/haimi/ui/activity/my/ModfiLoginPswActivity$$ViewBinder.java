/*
 * Connects the password-change screen to its layout. bind finds the submit view and the three
 * password inputs by id, and casts each one into the target's field. It also sends clicks on the
 * submit view to submit, and unbind nulls all four fields.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.haimi.R;
import com.evlavik.haimi.view.ClearEditText;

public class ModfiLoginPswActivity$$ViewBinder<T extends ModfiLoginPswActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.submit_tv, "field 'submitTv' and method 'submit'");
    target.submitTv = (TextView) finder.castView(view, R.id.submit_tv, "field 'submitTv'");
    // The listener is attached to the submit view found just above, before view is reassigned to
    // the inputs. Debouncing filters repeated quick taps, so one burst of taps triggers submit
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ap_old_pwd_et, "field 'oldPwdEt'");
    target.oldPwdEt = (ClearEditText) finder.castView(view, R.id.ap_old_pwd_et, "field 'oldPwdEt'");
    view = (View) finder.findRequiredView(source, R.id.ap_pwd_et, "field 'pwdEt'");
    target.pwdEt = (ClearEditText) finder.castView(view, R.id.ap_pwd_et, "field 'pwdEt'");
    view = (View) finder.findRequiredView(source, R.id.ap_re_pwd_et, "field 'rePwdEt'");
    target.rePwdEt = (ClearEditText) finder.castView(view, R.id.ap_re_pwd_et, "field 'rePwdEt'");
  }

  @Override
  public void unbind(T target) {
    target.submitTv = null;
    target.oldPwdEt = null;
    target.pwdEt = null;
    target.rePwdEt = null;
  }
}
