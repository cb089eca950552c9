/*
 * Binds MoreSettingActivity's login and help labels to its fields and sends clicks from seven
 * views, those two included, into the activity's single onClick(View) handler. bind resolves each
 * view by resource ID and throws if any ID is absent from the source. Each listener passes the
 * clicked view through, so onClick can switch on that view's ID to choose the action.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.haimi.R;

public class MoreSettingActivity$$ViewBinder<T extends com.evlavik.haimi.ui.activity.my.MoreSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The login label is both stored in a field and wired for clicks, so its description names the
    // field and the method.
    view = finder.findRequiredView(source, R.id.am_login_tv, "field 'loginTv' and method 'onClick'");
    target.loginTv = finder.castView(view, R.id.am_login_tv, "field 'loginTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.am_help_tv, "field 'helpTv' and method 'onClick'");
    target.helpTv = finder.castView(view, R.id.am_help_tv, "field 'helpTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view and the four after it are wired only for clicks and have no field. Their
    // descriptions therefore name just the method.
    view = finder.findRequiredView(source, R.id.mod_login_psw_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.set_pay_psw_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.about_us_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.feedback_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.version_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the two bound fields are nulled. The click listeners on all seven views remain in
    // place.
    target.loginTv = null;
    target.helpTv = null;
  }
}
