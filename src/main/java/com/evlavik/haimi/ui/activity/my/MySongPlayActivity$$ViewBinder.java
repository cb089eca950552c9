/*
 * Connects the views of the song playback screen to the fields and click handlers of
 * MySongPlayActivity. bind finds each required view in source by its resource id, casts it and
 * stores it in the matching field. It also attaches debounced click listeners that call the
 * activity's playAndPause and back methods. unbind later sets the eight view fields back to null.
 * The quoted description strings only name the member that is being bound, and they appear in the
 * error ButterKnife raises when a required view is missing or has the wrong type.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.haimi.R;

public class MySongPlayActivity$$ViewBinder<T extends MySongPlayActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ap_title_tv, "field 'titleTv'");
        target.titleTv = finder.castView(view, R.id.ap_title_tv, "field 'titleTv'");
        view = finder.findRequiredView(source, R.id.ap_author_tv, "field 'authorTv'");
        target.authorTv = finder.castView(view, R.id.ap_author_tv, "field 'authorTv'");
        view = finder.findRequiredView(source, R.id.ap_play_time_tv, "field 'playTimeTv'");
        target.playTimeTv = finder.castView(view, R.id.ap_play_time_tv, "field 'playTimeTv'");
        view = finder.findRequiredView(source, R.id.ap_song_time_tv, "field 'songTimeTv'");
        target.songTimeTv = finder.castView(view, R.id.ap_song_time_tv, "field 'songTimeTv'");
        // The play image is stored in a field and also gets a click listener, so its description
        // names both members.
        view = finder.findRequiredView(source, R.id.ap_play_img, "field 'playImg' and method 'playAndPause'");
        target.playImg = finder.castView(view, R.id.ap_play_img, "field 'playImg'");
        // DebouncingOnClickListener collapses rapid repeated taps into one call, so a double tap
        // cannot toggle play and pause twice at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.playAndPause();
            }
        });
        view = finder.findRequiredView(source, R.id.ap_seek_bar, "field 'seekBar'");
        target.seekBar = finder.castView(view, R.id.ap_seek_bar, "field 'seekBar'");
        view = finder.findRequiredView(source, R.id.ap_img, "field 'songImg'");
        target.songImg = finder.castView(view, R.id.ap_img, "field 'songImg'");
        view = finder.findRequiredView(source, R.id.ap_content_lyt, "field 'contentLyt'");
        target.contentLyt = finder.castView(view, R.id.ap_content_lyt, "field 'contentLyt'");
        // The back image only gets a listener and is never stored in a field, so unbind has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.ap_back_img, "method 'back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    /**
     * Only the field references are dropped here, and the click listeners stay attached to the
     * views.
     */
    @Override
    public void unbind(T target) {
        target.titleTv = null;
        target.authorTv = null;
        target.playTimeTv = null;
        target.songTimeTv = null;
        target.playImg = null;
        target.seekBar = null;
        target.songImg = null;
        target.contentLyt = null;
    }
}
