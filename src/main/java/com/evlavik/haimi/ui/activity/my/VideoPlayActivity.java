/*
 * Plays one video from a URL passed in the extras, shows a cover image until the player is ready,
 * and can offer an edit action. initViewsAndEvents sets the URI and registers this activity for
 * the prepared, completion and error events. Playback starts in onPrepared and pauses on
 * completion, when a replay icon appears; on error the screen closes. Edit opens VideoAuthActivity
 * for a result and passes a success back to the caller.
 */
package com.evlavik.haimi.ui.activity.my;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlavik.haimi.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.StringUtils;

public class VideoPlayActivity extends BaseActivity implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    @Bind(R.id.av_video)
    VideoView videoView;
    @Bind(R.id.av_img)
    ImageView img;
    @Bind(R.id.av_play_img)
    ImageView playImg;
    @Bind(R.id.av_loading_lyt)
    LinearLayout loadingLyt;
    @Bind(R.id.title_right)
    TextView editTv;

    private String videoUrl;
    private String imgUrl;
    private boolean edit;

    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (videoView.isPlaying()) {
                loadingLyt.setVisibility(View.GONE);
            } else {
                loadingLyt.setVisibility(View.VISIBLE);
            }
            handler.postDelayed(runnable, 500);
        }
    };

    @Override
    protected void getBundleExtras(Bundle extras) {
        videoUrl = extras.getString("videoUrl");
        imgUrl = extras.getString("imgUrl");
        // edit defaults to false when the extra is absent, which keeps the title-bar action
        // hidden.
        edit = extras.getBoolean("edit", false);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_video;
    }

    @Override
    protected void initViewsAndEvents() {
        if (edit) {
            editTv.setText("修改");
            editTv.setVisibility(View.VISIBLE);
        }
        if (!StringUtils.isEmpty(imgUrl)) {
            GlideUtils.showImg(img, imgUrl);
        }
        // Loading begins once the URI is set. The listeners registered next receive its prepared,
        // completion and error events.
        Uri uri = Uri.parse(videoUrl);
        videoView.setVideoURI(uri);
        videoView.setOnPreparedListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnErrorListener(this);
    }

    /**
     * 开始播放
     */
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // The cover image and loading layout are hidden only when the player is ready, and then
        // playback starts.
        img.setVisibility(View.GONE);
        loadingLyt.setVisibility(View.GONE);
        videoView.start();
    }

    /**
     * 播放完成
     */
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Shows the play icon so the user can start the video again through play.
        videoView.pause();
        playImg.setVisibility(View.VISIBLE);
    }

    /**
     * 播放出错
     */
    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
        showToast("视频出错了");
        videoView.pause();
        videoView.stopPlayback();
        finish();
        // Returning true marks the error as handled, so MediaPlayer does not then call the
        // completion listener.
        return true;
    }


    @OnClick(R.id.title_right)
    void edit() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("edit", true);
        // 48 is the request code that onActivityResult matches to pass the edit result on.
        goForResult(VideoAuthActivity.class, bundle, 48);
    }

    @OnClick(R.id.av_play_img)
    void play() {
        videoView.start();
        playImg.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Playback is stopped before the base teardown so the player releases its resources along
        // with the activity.
        videoView.pause();
        videoView.stopPlayback();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On a successful edit, this screen reports RESULT_OK to its own caller and closes; any
        // other result leaves it open.
        if (resultCode == RESULT_OK && requestCode == 48) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
