/*
 * Connects the love-view editing screen to its layout. bind looks up the text input, the counter
 * label, the list of choices and the title's right-hand text view by id, and casts each one into
 * the target's field. It also routes clicks on the title view to the target's save method, and
 * unbind nulls all four fields.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.haimi.R;

public class LoveViewActivity$$ViewBinder<T extends LoveViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.av_content_et, "field 'contentEt'");
    target.contentEt = (EditText) finder.castView(view, R.id.av_content_et, "field 'contentEt'");
    view = (View) finder.findRequiredView(source, R.id.av_num_tv, "field 'numTv'");
    target.numTv = (TextView) finder.castView(view, R.id.av_num_tv, "field 'numTv'");
    view = (View) finder.findRequiredView(source, R.id.av_list, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.av_list, "field 'listView'");
    view = (View) finder.findRequiredView(source, R.id.title_right, "field 'saveTv' and method 'save'");
    target.saveTv = (TextView) finder.castView(view, R.id.title_right, "field 'saveTv'");
    // The debouncing listener filters repeated taps in quick succession, so one burst of taps
    // calls save once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.contentEt = null;
    target.numTv = null;
    target.listView = null;
    target.saveTv = null;
  }
}
