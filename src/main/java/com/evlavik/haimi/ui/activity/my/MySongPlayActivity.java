/*
 * Plays one song, taken from the "song" extra, through MusicService and shows its progress with a
 * spinning disc. Commands go to the service through a single reused Intent: its "op" extra is 1
 * when playback starts or resumes, 2 on pause, and 3 on a drag, which also carries "position". The
 * service reports back through EventBus events handled in onMessage, which updates the times, a
 * seek bar scaled 0 to 1000, and the animation. isPlay is the play/pause state shared by the click
 * handler, the seek listener and these events.
 */
package com.evlavik.haimi.ui.activity.my;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlavik.haimi.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.MessageEvent;
import com.evlavik.haimi.model.response.MySongModel;
import com.evlavik.haimi.utils.MusicService;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.StringUtils;

import org.greenrobot.eventbus.Subscribe;

/**
 * @Description: 我的歌曲试听界面
 */

public class MySongPlayActivity extends BaseActivity {
    @Bind(R.id.ap_title_tv)
    TextView titleTv; //歌曲名
    @Bind(R.id.ap_author_tv)
    TextView authorTv; //作者
    @Bind(R.id.ap_play_time_tv)
    TextView playTimeTv; //播放时长
    @Bind(R.id.ap_song_time_tv)
    TextView songTimeTv; //歌曲总长
    @Bind(R.id.ap_play_img)
    ImageView playImg; //播放
    @Bind(R.id.ap_seek_bar)
    SeekBar seekBar; //进度条
    @Bind(R.id.ap_img)
    ImageView songImg; //唱片
    @Bind(R.id.ap_content_lyt)
    LinearLayout contentLyt; //内容
    private MySongModel song;
    private Intent intent;
    private boolean isPlay;
    private ObjectAnimator anim;
    /**
     * Total song length in milliseconds, taken from the type 0 event; it stays zero until then, so
     * an earlier drag sends position 0.
     */
    private long count;

    @Override
    protected void getBundleExtras(Bundle extras) {
        song = (MySongModel) extras.getSerializable("song");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_song_play;
    }

    @Override
    protected void initViewsAndEvents() {
        // The disc turns from 0 to 359 degrees every 20 seconds, linearly and without end, until
        // it is paused or ended.
        anim = ObjectAnimator.ofFloat(songImg, "rotation", 0, 359);
        anim.setRepeatCount(Animation.INFINITE);
        anim.setInterpolator(new LinearInterpolator());
        anim.setDuration(20 * 1000);
        anim.setRepeatMode(ValueAnimator.RESTART);

        //拖动进度条监听
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The fromUser check means the setProgress calls in onMessage never send seeks
                // back to the service.
                if (fromUser) {
                    // Progress is in thousandths, so progress 250 with count 200000 gives 250 *
                    // 200000 / 1000 = 50000 ms; the multiply happens in long before the divide.
                    intent.putExtra("position", progress * count / 1000);
                    intent.putExtra("op", 3);
                    startService(intent);
                    // A drag also switches the icon to the pause state; the animation itself
                    // restarts on the next type 3 event.
                    if (!isPlay) {
                        isPlay = true;
                        playImg.setBackgroundResource(R.mipmap.icon_puase);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        contentLyt.setVisibility(View.VISIBLE);
        titleTv.setText(song.getTuneName());
        authorTv.setText(song.getMemberName());
        if (!StringUtils.isEmpty(song.getImgUrl())) {
            GlideUtils.circleImg(songImg, R.mipmap.icon_music_bg, song.getImgUrl());
        }
        anim.start();
        // The same Intent is reused for every later command, so the "url" extra stays attached and
        // each putExtra of "op" overwrites the previous one.
        intent = new Intent(this, MusicService.class);
        intent.putExtra("op", 1);
        intent.putExtra("url", song.getTuneUrl());
        startService(intent);
    }

    @OnClick(R.id.ap_play_img)
    void playAndPause() {
        // Clicks that arrive before initViewsAndEvents has created the intent are ignored.
        if (intent == null) {
            return;
        }
        if (isPlay) {
            isPlay = false;
            // ObjectAnimator pause and resume exist only from API 19, so on older devices the disc
            // keeps turning while playback is paused.
            if (Build.VERSION.SDK_INT >= 19) {
                anim.pause();
            }
            playImg.setBackgroundResource(R.mipmap.icon_play);
            intent.putExtra("op", 2);
            startService(intent);
        } else {
            isPlay = true;
            if (Build.VERSION.SDK_INT >= 19) {
                anim.resume();
            }
            playImg.setBackgroundResource(R.mipmap.icon_puase);
            intent.putExtra("op", 1);
            startService(intent);
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Subscribe
    public void onMessage(MessageEvent messageEvent) {
        // Type 0 marks the start of playback and carries the total length; the seek bar is reset
        // to zero.
        if (messageEvent.getType() == 0) {
            isPlay = true;
            count = messageEvent.getTotalCount();
            songTimeTv.setText(getTime(messageEvent.getTotalCount()));
            seekBar.setProgress(0);
            playImg.setBackgroundResource(R.mipmap.icon_puase);
        } else if (messageEvent.getType() == 2) {
            // The buffer value is cast and used directly, with no scaling to the bar's 0 to 1000
            // range.
            seekBar.setSecondaryProgress((int) messageEvent.getCurrentBuffer());
        } else if (messageEvent.getType() == 3) {
            // Each position update restarts the disc if it is paused or was never started.
            if (Build.VERSION.SDK_INT >= 19) {
                if (anim.isPaused()) {
                    anim.resume();
                } else {
                    if (!anim.isStarted()) {
                        anim.start();
                    }
                }
            }
            String time = getTime(messageEvent.getCurrentPosition());
            playTimeTv.setText(time);
            // Positions under one second format as "00:00" and pin the bar to zero; otherwise, for
            // example, 30000 of 120000 ms gives 30000 * 1000 / 120000 = 250.
            if (TextUtils.equals(time, "00:00")) {
                seekBar.setProgress(0);
            } else {
                seekBar.setProgress((int) (messageEvent.getCurrentPosition() * 1000 / messageEvent.getTotalCount()));
            }
        } else if (messageEvent.getType() == 1) {
            // Type 1 ends playback: it shows the full length and fills the bar to 1000, while
            // end() snaps the disc to its final angle and stops it.
            isPlay = false;
            playTimeTv.setText(getTime(count));
            seekBar.setProgress(1000);
            anim.end();

            playImg.setBackgroundResource(R.mipmap.icon_play);
        }
    }

    @Override
    protected void onDestroy() {
        // Stopping the service here keeps playback from outliving the screen.
        if (intent != null) {
            stopService(intent);
        }
        if (anim != null) {
            anim.cancel();
        }
        super.onDestroy();
    }

    /**
     * @Description: 将总毫秒数转换成00:00的模式
     */

    public String getTime(long totalm) {
        // For example, 3725000 ms becomes 3725 s, which gives h 1, m 2, s 5 and "01:02:05", while
        // 65000 ms gives "01:05"; hours are never wrapped.
        totalm = totalm / 1000; //这里转换成秒
        int s = (int) (totalm % 60);//秒
        int m = (int) ((totalm / 60) % 60); //分
        int h = (int) ((totalm / 60) / 60);
        if (h > 0) {
            return String.format("%02d:%02d:%02d", h, m, s);
        } else {
            return String.format("%02d:%02d", m, s);
        }
    }

    @OnClick(R.id.ap_back_img)
    void back() {
        finish();
    }
}
