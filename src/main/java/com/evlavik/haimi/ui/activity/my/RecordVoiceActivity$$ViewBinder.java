/*
 * Wires the recording screen's layout views into a RecordVoiceActivity and routes their clicks
 * back to it. bind looks up each view by id as a required view and casts it into the matching
 * field. Four of the five views also get a DebouncingOnClickListener that calls play, save, record
 * or songList on the target; the time text view only has its field set. unbind clears the same
 * five fields, so it pairs with an earlier bind.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.haimi.R;

public class RecordVoiceActivity$$ViewBinder<T extends RecordVoiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, so the layout must
    // contain every id used here.
    view = finder.findRequiredView(source, R.id.av_time_tv, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.av_time_tv, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.av_play_img, "field 'playImg' and method 'play'");
    target.playImg = finder.castView(view, R.id.av_play_img, "field 'playImg'");
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap calls the target method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.play();
      }
    });
    view = finder.findRequiredView(source, R.id.av_complete_tv, "field 'completeTv' and method 'save'");
    target.completeTv = finder.castView(view, R.id.av_complete_tv, "field 'completeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.save();
      }
    });
    view = finder.findRequiredView(source, R.id.av_record_img, "field 'recordImg' and method 'record'");
    target.recordImg = finder.castView(view, R.id.av_record_img, "field 'recordImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.record();
      }
    });
    view = finder.findRequiredView(source, R.id.title_iv_right, "field 'songImg' and method 'songList'");
    target.songImg = finder.castView(view, R.id.title_iv_right, "field 'songImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.songList();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.timeTv = null;
    target.playImg = null;
    target.completeTv = null;
    target.recordImg = null;
    target.songImg = null;
  }
}
