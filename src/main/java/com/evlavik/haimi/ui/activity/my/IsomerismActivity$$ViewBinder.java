/*
 * Connects IsomerismActivity's three view fields to the given source. title_right is bound as
 * saveTv and also receives a debouncing click listener that calls target.save(), so rapid repeat
 * taps trigger save only once. unbind clears all three fields.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.haimi.R;

public class IsomerismActivity$$ViewBinder<T extends IsomerismActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.av_content_et, "field 'contentEt'");
    target.contentEt = finder.castView(view, R.id.av_content_et, "field 'contentEt'");
    view = finder.findRequiredView(source, R.id.av_list, "field 'listView'");
    target.listView = finder.castView(view, R.id.av_list, "field 'listView'");
    // The same title_right view serves as both the saveTv field and the save click target.
    view = finder.findRequiredView(source, R.id.title_right, "field 'saveTv' and method 'save'");
    target.saveTv = finder.castView(view, R.id.title_right, "field 'saveTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.save();
      }
    });
  }

  @Override public void unbind(T target) {
    target.contentEt = null;
    target.listView = null;
    target.saveTv = null;
  }
}
