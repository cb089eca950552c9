/*
 * Finds the album RecyclerView by id in the given source, casts it and stores it in the activity's
 * picList field; findRequiredView throws if the id is missing from the layout.
 */
package com.evlavik.haimi.ui.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.evlavik.haimi.R;

public class MemberAlbumActivity$$ViewBinder<T extends com.evlavik.haimi.ui.activity.home.MemberAlbumActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.aa_pic_list, "field 'picList'");
    target.picList = finder.castView(view, R.id.aa_pic_list, "field 'picList'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the field drops the activity's reference to the view once unbound.
    target.picList = null;
  }
}
