/*
 * Wires MyAlbumActivity's views for ButterKnife: bind looks up the photo grid and the upload text
 * by ID, casts them into the target's fields and routes debounced upload clicks to upload();
 * unbind clears both fields.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.haimi.R;

public class MyAlbumActivity$$ViewBinder<T extends com.evlavik.haimi.ui.activity.my.MyAlbumActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.aa_pic_list, "field 'picList'");
    target.picList = finder.castView(view, R.id.aa_pic_list, "field 'picList'");
    // This is a required lookup, so a missing view fails the bind instead of leaving uploadTv
    // null.
    view = finder.findRequiredView(source, R.id.aa_upload_tv, "field 'uploadTv' and method 'upload'");
    target.uploadTv = finder.castView(view, R.id.aa_upload_tv, "field 'uploadTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.upload();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.picList = null;
    target.uploadTv = null;
  }
}
