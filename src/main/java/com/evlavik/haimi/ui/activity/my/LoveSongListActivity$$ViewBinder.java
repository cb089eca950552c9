/*
 * Connects the liked-songs screen to its layout. bind finds the refresh layout, the song list and
 * the title's right-hand text view by id in the source, and casts each one into the target's
 * field. It also routes clicks on the title view to the target's add method, and unbind later
 * nulls all three fields.
 */
package com.evlavik.haimi.ui.activity.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.haimi.R;
import com.evlavik.haimi.view.XRefreshLayout;

public class LoveSongListActivity$$ViewBinder<T extends LoveSongListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.al_refresh_lyt, "field 'refreshLyt'");
    target.refreshLyt = (XRefreshLayout) finder.castView(view, R.id.al_refresh_lyt, "field 'refreshLyt'");
    view = (View) finder.findRequiredView(source, R.id.al_song_list, "field 'songList'");
    target.songList = (RecyclerView) finder.castView(view, R.id.al_song_list, "field 'songList'");
    // findRequiredView fails binding when the id is absent, so the layout must contain every id
    // used here.
    view = (View) finder.findRequiredView(source, R.id.title_right, "field 'addTv' and method 'add'");
    target.addTv = (TextView) finder.castView(view, R.id.title_right, "field 'addTv'");
    // The debouncing listener filters repeated taps in quick succession, so one burst of taps
    // calls add once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.refreshLyt = null;
    target.songList = null;
    target.addTv = null;
  }
}
