/*
 * Binds the refresh layout (al_refresh_lyt) and the RecyclerView (al_song_list) into the song-list
 * activity's refreshLyt and songList fields through ButterKnife, and sets both back to null on
 * unbind.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;

import butterknife.ButterKnife;

import com.evlavik.haimi.R;

public class MySongListActivity$$ViewBinder<T extends com.evlavik.haimi.ui.activity.my.MySongListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView throws if its id is absent, so the layout must contain both views
    // before either field is usable.
    view = finder.findRequiredView(source, R.id.al_refresh_lyt, "field 'refreshLyt'");
    target.refreshLyt = finder.castView(view, R.id.al_refresh_lyt, "field 'refreshLyt'");
    view = finder.findRequiredView(source, R.id.al_song_list, "field 'songList'");
    target.songList = finder.castView(view, R.id.al_song_list, "field 'songList'");
  }

  @Override
  public void unbind(T target) {
    target.refreshLyt = null;
    target.songList = null;
  }
}
