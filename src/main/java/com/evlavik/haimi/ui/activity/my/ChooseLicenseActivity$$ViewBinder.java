/*
 * Binds ChooseLicenseActivity's image and title view from source. Title clicks go to addPic and
 * clicks on the complete view go to complete, and unbind clears the two fields.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.haimi.R;

public class ChooseLicenseActivity$$ViewBinder<T extends ChooseLicenseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.al_img, "field 'img'");
    target.img = finder.<ImageView>castView(view, R.id.al_img, "field 'img'");
    // The same view serves as the addTv field and as the addPic trigger, so one missing id fails
    // both.
    view = finder.findRequiredView(source, R.id.title_right, "field 'addTv' and method 'addPic'");
    target.addTv = finder.<TextView>castView(view, R.id.title_right, "field 'addTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addPic();
      }
    });
    // This view is looked up only to attach complete, so it has no field and unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.al_complete_tv, "method 'complete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.complete();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.img = null;
    target.addTv = null;
  }
}
