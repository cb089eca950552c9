/*
 * Wires ShopCenterAlbumActivity's views: bind finds the picture list and upload button in the
 * source and stores them in the activity's fields, and sends clicks on the upload button to
 * upload(). unbind sets both fields back to null.
 */
package com.evlavik.haimi.ui.activity.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.haimi.R;

public class ShopCenterAlbumActivity$$ViewBinder<T extends ShopCenterAlbumActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is not in the source, and the quoted text names the field
    // in that error.
    view = finder.findRequiredView(source, R.id.aa_pic_list, "field 'picList'");
    target.picList = finder.castView(view, R.id.aa_pic_list, "field 'picList'");
    view = finder.findRequiredView(source, R.id.aa_upload_tv, "field 'uploadTv' and method 'upload'");
    target.uploadTv = finder.castView(view, R.id.aa_upload_tv, "field 'uploadTv'");
    // The debouncing listener lets rapid repeated taps through only once, so one burst of taps
    // calls upload() a single time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
