/*
 * Binds VideoPlayActivity's five view fields from its layout and routes taps on the play icon to
 * play and taps on the title-bar right view to edit. Each lookup fails with the quoted label if
 * the id is missing or has the wrong type. unbind clears every field bound here.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.haimi.R;

public class VideoPlayActivity$$ViewBinder<T extends VideoPlayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.av_video, "field 'videoView'");
    target.videoView = finder.castView(view, R.id.av_video, "field 'videoView'");
    view = finder.findRequiredView(source, R.id.av_img, "field 'img'");
    target.img = finder.castView(view, R.id.av_img, "field 'img'");
    view = finder.findRequiredView(source, R.id.av_play_img, "field 'playImg' and method 'play'");
    target.playImg = finder.castView(view, R.id.av_play_img, "field 'playImg'");
    // Debounced, so a rapid second tap on the play icon does not call play twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.play();
      }
    });
    view = finder.findRequiredView(source, R.id.av_loading_lyt, "field 'loadingLyt'");
    target.loadingLyt = finder.castView(view, R.id.av_loading_lyt, "field 'loadingLyt'");
    // editTv reuses the shared title-bar right id and is bound and clickable whether or not the
    // activity shows it.
    view = finder.findRequiredView(source, R.id.title_right, "field 'editTv' and method 'edit'");
    target.editTv = finder.castView(view, R.id.title_right, "field 'editTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edit();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.videoView = null;
    target.img = null;
    target.playImg = null;
    target.loadingLyt = null;
    target.editTv = null;
  }
}
