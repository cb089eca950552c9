/*
 * Binds the post screen's views to a target activity. It looks up three required views by id and
 * casts each into the matching activity field, and it sends taps on the title-right view to
 * submit. Unbind clears the same three fields, so the activity stops holding the views.
 */
package com.evlavik.haimi.ui.activity.dynamic;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.haimi.R;

public class PostDynamicActivity$$ViewBinder<T extends PostDynamicActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ad_content_tv, "field 'contentEt'");
    target.contentEt = finder.castView(view, R.id.ad_content_tv, "field 'contentEt'");
    view = finder.findRequiredView(source, R.id.ad_pic_grid, "field 'picGrid'");
    target.picGrid = finder.castView(view, R.id.ad_pic_grid, "field 'picGrid'");
    view = finder.findRequiredView(source, R.id.title_right, "field 'postTv' and method 'submit'");
    target.postTv = finder.castView(view, R.id.title_right, "field 'postTv'");
    // The debouncing listener drops repeated taps that arrive in quick succession, so a double tap
    // does not start submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.submit();
      }
    });
  }

  @Override public void unbind(T target) {
    target.contentEt = null;
    target.picGrid = null;
    target.postTv = null;
  }
}
