/*
 * Wires the recording screen's views to RecordVideoActivity. bind finds the preview surface, the
 * complete text, the record button, the countdown text and the camera switch button by id, and
 * casts each one into the activity's field. It attaches debounced click listeners that call
 * complete, record and creamSwitch respectively. unbind nulls all five fields, so code that runs
 * after it must not assume those views still exist.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.haimi.R;

public class RecordVideoActivity$$ViewBinder<T extends RecordVideoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.av_surface_view, "field 'mSurfaceView'");
    target.mSurfaceView = finder.castView(view, R.id.av_surface_view, "field 'mSurfaceView'");
    view = finder.findRequiredView(source, R.id.av_complete_tv, "field 'completeTv' and method 'complete'");
    target.completeTv = finder.castView(view, R.id.av_complete_tv, "field 'completeTv'");
    // complete only returns a result when the activity holds a recorded file; otherwise it shows a
    // toast and stays open.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.complete();
      }
    });
    view = finder.findRequiredView(source, R.id.av_record_img, "field 'recordImg' and method 'record'");
    target.recordImg = finder.castView(view, R.id.av_record_img, "field 'recordImg'");
    // Taps go to record, which starts or stops recording depending on isRecording, so one button
    // serves both actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.record();
      }
    });
    view = finder.findRequiredView(source, R.id.av_time_tv, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.av_time_tv, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.av_switch_img, "field 'switchImg' and method 'creamSwitch'");
    target.switchImg = finder.castView(view, R.id.av_switch_img, "field 'switchImg'");
    // creamSwitch reopens the camera with the other facing; the activity only shows this button
    // when the device reports exactly two cameras.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.creamSwitch();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mSurfaceView = null;
    target.completeTv = null;
    target.recordImg = null;
    target.timeTv = null;
    target.switchImg = null;
  }
}
