/*
 * Looks up the refresh layout and the song RecyclerView by id on bind, casting each to its field's
 * type. findRequiredView fails if either id is missing. Unbind nulls both fields so the activity
 * drops its references to those views.
 */
package com.evlavik.haimi.ui.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.evlavik.haimi.R;

public class MemberSongListActivity$$ViewBinder<T extends com.evlavik.haimi.ui.activity.home.MemberSongListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.al_refresh_lyt, "field 'refreshLyt'");
    target.refreshLyt = finder.castView(view, R.id.al_refresh_lyt, "field 'refreshLyt'");
    view = finder.findRequiredView(source, R.id.al_song_list, "field 'songList'");
    target.songList = finder.castView(view, R.id.al_song_list, "field 'songList'");
  }

  @Override public void unbind(T target) {
    target.refreshLyt = null;
    target.songList = null;
  }
}
