package com.evlavik.haimi.utils;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.evlavik.haimi.model.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

/**
 * Plays the "url" extra with a MediaPlayer as the "op" extra says: 1 plays (a new url starts from
 * the beginning, the same url resumes), 2 pauses, 3 seeks to the "position" extra (milliseconds)
 * and plays. Progress goes out as MessageEvents on EventBus, on the main thread: type 0 with the
 * total duration once the song is ready, 2 with the buffered part on a 0–1000 scale, 3 every half
 * second while playing with the position, and 1 when the song has ended or cannot be played.
 */
public class MusicService extends Service implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener {

    private static final int OP_PLAY = 1;
    private static final int OP_PAUSE = 2;
    private static final int OP_SEEK = 3;
    private static final long TICK_MS = 500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    private String url;
    private boolean prepared;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (player != null && prepared && player.isPlaying()) {
                MessageEvent event = new MessageEvent(3);
                event.setCurrentPosition(player.getCurrentPosition());
                event.setTotalCount(player.getDuration());
                EventBus.getDefault().post(event);
                handler.postDelayed(this, TICK_MS);
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            return START_NOT_STICKY;
        }
        switch (intent.getIntExtra("op", 0)) {
            case OP_PLAY:
                String newUrl = intent.getStringExtra("url");
                if (player == null || newUrl == null || !newUrl.equals(url)) {
                    open(newUrl);
                } else if (prepared && !player.isPlaying()) {
                    play();
                }
                break;
            case OP_PAUSE:
                if (prepared && player.isPlaying()) {
                    player.pause();
                }
                break;
            case OP_SEEK:
                if (prepared) {
                    player.seekTo((int) intent.getLongExtra("position", 0));
                    play();
                }
                break;
            default:
                break;
        }
        return START_NOT_STICKY;
    }

    private void open(String newUrl) {
        release();
        url = newUrl;
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnBufferingUpdateListener(this);
        try {
            player.setDataSource(newUrl);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            release();
            EventBus.getDefault().post(new MessageEvent(1));
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        MessageEvent event = new MessageEvent(0);
        event.setTotalCount(mp.getDuration());
        EventBus.getDefault().post(event);
        play();
    }

    private void play() {
        player.start();
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        MessageEvent event = new MessageEvent(2);
        event.setCurrentBuffer(percent * 10L);
        EventBus.getDefault().post(event);
    }

    /** Also called after a playback error, since no OnErrorListener handles it. */
    @Override
    public void onCompletion(MediaPlayer mp) {
        handler.removeCallbacks(tick);
        EventBus.getDefault().post(new MessageEvent(1));
    }

    private void release() {
        handler.removeCallbacks(tick);
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
        url = null;
    }

    @Override
    public void onDestroy() {
        release();
        super.onDestroy();
    }
}
