/*
 * Plays one song chosen by id. It fetches the song's title, author, picture and stream link over
 * HTTP, then starts MusicService with an Intent whose "op" extra selects the request. It shows the
 * service's progress through the MessageEvent posts handled in onMessage. The single intent field
 * exists only after a successful fetch and is reused for every later play, pause, seek and stop
 * call, so controls do nothing before then. isPlay, count and the seek bar's 0 to 1000 scale are
 * shared by the click, seek and event paths, and the cover spins with an endless rotation that
 * follows the play state.
 */
package com.evlavik.haimi.ui.activity.my;

import android.animation.ObjectAnimator;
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

import com.alibaba.fastjson.JSON;
import com.evlavik.haimi.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.MessageEvent;
import com.evlavik.haimi.model.response.SongDetailsModel;
import com.evlavik.haimi.utils.MusicService;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.greenrobot.eventbus.Subscribe;

public class SongPlayActivity extends BaseActivity {

    @Bind(R.id.ap_title_tv)
    TextView titleTv;
    @Bind(R.id.ap_author_tv)
    TextView authorTv;
    @Bind(R.id.ap_play_time_tv)
    TextView playTimeTv;
    @Bind(R.id.ap_song_time_tv)
    TextView songTimeTv;
    @Bind(R.id.ap_play_img)
    ImageView playImg;
    @Bind(R.id.ap_seek_bar)
    SeekBar seekBar;
    @Bind(R.id.ap_img)
    ImageView songImg;
    @Bind(R.id.ap_content_lyt)
    LinearLayout contentLyt;

    /**
     * Local play state, flipped by taps and seeks and set again by type 0 and type 1 events.
     */
    private boolean isPlay;
    private String songId;
    /**
     * Song length in milliseconds, taken from the last type 0 event. It is zero until then, which
     * makes every seek target zero.
     */
    private long count;
    private HttpUtils httpUtils;
    private ObjectAnimator anim;
    /**
     * Null until the song info loads; playAndPause and onDestroy check for this before using it.
     */
    private Intent intent;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // SongSearchActivity passes the id under "songId". If it is absent, songId stays null and
        // the request URL carries the text "null".
        songId = extras.getString("songId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_song_play;
    }

    @Override
    protected void initViewsAndEvents() {
        requestInfo();
        // One turn from 0 to 359 degrees every 20 seconds, linear and restarting forever, so the
        // cover spins at a constant speed.
        anim = ObjectAnimator.ofFloat(songImg, "rotation", 0F, 359.0F);
        anim.setRepeatCount(Animation.INFINITE);
        anim.setInterpolator(new LinearInterpolator());
        anim.setDuration(20000);
        anim.setRepeatMode(Animation.RESTART);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user send a seek. Progress set from onMessage also fires this
                // listener and must not loop back into the service.
                if (fromUser) {
                    // Maps the per-mille progress to milliseconds, multiplying first in long
                    // arithmetic: with count 240000, progress 250 gives 250*240000/1000 = 60000.
                    intent.putExtra("position", progress * count / 1000);
                    intent.putExtra("op", 3);
                    startService(intent);
                    // Seeking while paused marks the screen as playing and shows the pause icon.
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
    }

    private void requestInfo() {
        if (httpUtils == null) {
            httpUtils = new HttpUtils();
        }
        RequestParams params = new RequestParams();
        showLoading();
        String url = String.format("https://musicapi.qianqian.com/v1/restserver/ting?method=baidu.ting.song.play&songid=%s", songId);
        httpUtils.send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // contentLyt is null after unbind, so a reply that arrives after teardown leaves
                // the views alone.
                if (contentLyt != null) {
                    hideLoading();
                    SongDetailsModel result = JSON.parseObject(responseInfo.result, SongDetailsModel.class);
                    // Only error_code 22000 shows the song. Any other code shows a failure toast
                    // and leaves the player hidden.
                    if (result.getError_code() == 22000) {
                        titleTv.setText(result.getSongInfo().title);
                        authorTv.setText(result.getSongInfo().author);
                        if (!StringUtils.isEmpty(result.getSongInfo().pic_radio)) {
                            GlideUtils.circleImg(songImg, R.mipmap.icon_music_bg, result.getSongInfo().pic_radio);
                        }
                        contentLyt.setVisibility(View.VISIBLE);
                        // The spin and the service start together. The intent carries op 1 and the
                        // stream link, and later calls reuse both extras.
                        anim.start();
                        intent = new Intent(SongPlayActivity.this, MusicService.class);
                        intent.putExtra("op", 1);
                        intent.putExtra("url", result.getBitrate().file_link);
                        startService(intent);
                    } else {
                        showToast("获取资源失败");
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (contentLyt != null) {
                    hideLoading();
                    showToast("获取资源失败");
                }
            }
        });
    }

    @OnClick(R.id.ap_back_img)
    void back() {
        finish();
    }

    @OnClick(R.id.ap_play_img)
    void playAndPause() {
        // Before the song info loads there is no intent, so taps do nothing.
        if (intent != null) {
            if (isPlay) {
                isPlay = false;
                // ObjectAnimator.pause and resume exist only from API 19, so on older devices the
                // cover keeps spinning while paused.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    anim.pause();
                }
                playImg.setBackgroundResource(R.mipmap.icon_play);
                // op 2 for pause and op 1 for play go out on the same intent, which still holds
                // the url and any last "position".
                intent.putExtra("op", 2);
                startService(intent);
            } else {
                isPlay = true;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    anim.resume();
                }
                playImg.setBackgroundResource(R.mipmap.icon_puase);
                intent.putExtra("op", 1);
                startService(intent);
            }
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Subscribe
    public void onMessage(MessageEvent messageEvent) {
        // Type 0 carries the total length and marks playback as started. Type 1 is completion,
        // type 2 is buffer progress and type 3 is the current position.
        if (messageEvent.getType() == 0) {
            isPlay = true;
            count = messageEvent.getTotalCount();
            songTimeTv.setText(getTime(messageEvent.getTotalCount()));
            seekBar.setProgress(0);
            playImg.setBackgroundResource(R.mipmap.icon_puase);
        } else if (messageEvent.getType() == 1) {
            isPlay = false;
            // Completion pins the bar at 1000 and the elapsed time at the full length. end() snaps
            // the rotation to its final angle.
            seekBar.setProgress(1000);
            playTimeTv.setText(getTime(count));
            anim.end();
            playImg.setBackgroundResource(R.mipmap.icon_play);
        } else if (messageEvent.getType() == 2) {
            // The buffer value is used as is for the secondary progress, so it must already be on
            // the 0 to 1000 scale.
            seekBar.setSecondaryProgress((int) messageEvent.getCurrentBuffer());
        } else if (messageEvent.getType() == 3) {
            // Position updates restart the rotation if a pause or completion stopped it, on API 19
            // and later only.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (anim.isPaused()) {
                    anim.resume();
                } else if (!anim.isStarted()) {
                    anim.start();
                }
            }
            String time = getTime(messageEvent.getCurrentPosition());
            playTimeTv.setText(time);
            // Positions under one second format as "00:00" and reset the bar without dividing.
            // Otherwise, for example, 90000 of 240000 ms gives 90000*1000/240000 = 375.
            if (TextUtils.equals(time, "00:00")) {
                seekBar.setProgress(0);
            } else {
                seekBar.setProgress((int) (messageEvent.getCurrentPosition() * 1000 / messageEvent.getTotalCount()));
            }
            playTimeTv.setText(getTime(messageEvent.getCurrentPosition()));
        }
    }

    @Override
    protected void onDestroy() {
        // Stops MusicService only if it was ever started, and cancels the spin before the base
        // class tears down.
        if (intent != null) {
            stopService(intent);
        }
        if (anim != null) {
            anim.cancel();
        }
        super.onDestroy();
    }

    /**
     * Formats milliseconds as mm:ss, or as hh:mm:ss once an hour is reached, dropping partial
     * seconds. 185000 gives "03:05"; 3725000 is 3725 s, which is 1 h 2 min 5 s, giving "01:02:05".
     */
    public String getTime(long time) {
        int minitue;//分钟
        int second;//秒
        int hour;
        time /= 1000;
        second = (int) (time % 60);
        minitue = (int) ((time / 60) % 60);
        hour = (int) (time / 3600);
        if (hour > 0) {
            return String.format("%02d:%02d:%02d", hour, minitue, second);
        } else {
            return String.format("%02d:%02d", minitue, second);
        }
    }

}
