/*
 * Connects SongSearchActivity's search box, song list and refresh layout to their ids in source,
 * and makes the cancel text call the activity's cancel method. unbind nulls the three fields, and
 * the activity's reply handlers check refreshLyt for that.
 */
package com.evlavik.haimi.ui.activity.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.haimi.R;
import com.evlavik.haimi.view.XRefreshLayout;

public class SongSearchActivity$$ViewBinder<T extends SongSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView throw, naming the field given in the quoted text.
    view = finder.findRequiredView(source, R.id.as_search_et, "field 'searchEt'");
    target.searchEt = finder.castView(view, R.id.as_search_et, "field 'searchEt'");
    view = finder.findRequiredView(source, R.id.as_song_list, "field 'songList'");
    target.songList = finder.castView(view, R.id.as_song_list, "field 'songList'");
    view = finder.findRequiredView(source, R.id.as_refresh_lyt, "field 'refreshLyt'");
    target.refreshLyt = finder.castView(view, R.id.as_refresh_lyt, "field 'refreshLyt'");
    // The cancel view has no field, so only its click is wired, through a debouncing listener.
    view = finder.findRequiredView(source, R.id.as_cancel_tv, "method 'cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override public void unbind(T target) {
    target.searchEt = null;
    target.songList = null;
    target.refreshLyt = null;
  }
}
