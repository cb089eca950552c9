/*
 * Lets the user record a microphone clip into a temporary AMR file, play it back, name it and
 * publish it. A tap on the record image switches between startRecord and stopRecord; on Android
 * 6.0+ it first asks for storage and microphone permission and resumes in
 * onRequestPermissionsResult. While recording, mRunnable reposts itself every second and messages
 * mHandler, which shows the elapsed time from timeCount. After a successful stop the play and
 * complete views appear. Saving asks for a name, uploads the file on a background thread, then
 * posts the returned URL to the server and finishes with RESULT_OK.
 */
package com.evlavik.haimi.ui.activity.my;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v4.content.PermissionChecker;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlavik.haimi.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.request.MySongRequestObject;
import com.evlavik.haimi.model.request.MySongRequestParam;
import com.evlavik.haimi.model.response.BaseResponseObject;
import com.evlavik.haimi.utils.comm.FileUtils;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.utils.oss.OSSFileBean;
import com.evlavik.haimi.utils.oss.OSSFileResultBean;
import com.evlavik.haimi.utils.oss.OSSUploadFile;

import java.io.File;
import java.io.IOException;
import java.util.LinkedList;

public class RecordVoiceActivity extends BaseActivity {

    @Bind(R.id.av_time_tv)
    TextView timeTv;
    @Bind(R.id.av_play_img)
    ImageView playImg;
    @Bind(R.id.av_complete_tv)
    TextView completeTv;
    @Bind(R.id.av_record_img)
    ImageView recordImg;
    @Bind(R.id.title_iv_right)
    ImageButton songImg;

    /**
     * Request code for the permission request made in record; onRequestPermissionsResult matches
     * on it.
     */
    private static final int RECORD_AUDIO = 32;//录音权限

    /**
     * Message code that mHandler treats as one elapsed second.
     */
    private final int COUNTDOWN = 256;

    /**
     * Non-null only between startRecord and stopRecord or onDestroy; onDestroy checks it to decide
     * whether a recording is still running.
     */
    private MediaRecorder mMediaRecorder;
    /**
     * Output file of the last recording; stopRecord sets it to null when stopping fails and uses
     * that to report failure, and play and the upload read it.
     */
    private File mRecAudioFile;

    /**
     * True between a successful start and stopRecord; record uses it to choose between starting
     * and stopping.
     */
    private boolean recording;
    /**
     * Seconds shown by the timer; reset to 0 on each start and incremented by mHandler after each
     * display.
     */
    private int timeCount;
    private Runnable mRunnable;

    private String voiceName;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_record_voice;
    }

    @Override
    protected void initViewsAndEvents() {
        songImg.setVisibility(View.VISIBLE);
        songImg.setImageResource(R.mipmap.icon_lylb);
        // One tick per second: the handler updates the text and the runnable reposts itself on
        // recordImg until stopRecord or onDestroy removes it, so posting it a second time would
        // double the rate.
        mRunnable = new Runnable() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(COUNTDOWN);
                recordImg.postDelayed(this, 1000);
            }
        };
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case RECORD_AUDIO:
                // Both permissions were requested together, so both results must be granted; a
                // denial or an empty result, as from a cancelled request, leads to the toast
                // pointing to system settings.
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    startRecord();
                } else {
                    showToast("请到设置界面设置录音或存储卡权限");
                }
                break;
            default:
                break;
        }
    }

    /**
     * MediaRecorder needs this order: audio source, output format, encoder and output file are set
     * before prepare, and prepare comes before start.
     */
    private void startRecord() {
        try {
            mMediaRecorder = new MediaRecorder();
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            // createTempFile adds a unique middle part, so each recording gets a new file in the
            // app's temp directory instead of overwriting the previous one.
            mRecAudioFile = File.createTempFile("recaudio_", ".amr",
                    FileUtils.getTempDir(getApplicationContext()));

            mMediaRecorder.setOutputFile(mRecAudioFile.getAbsolutePath());
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            recording = true;
            recordImg.setImageResource(R.mipmap.icon_tzly);
            playImg.setVisibility(View.GONE);
            completeTv.setVisibility(View.GONE);
            timeCount = 0;
            // The first tick runs at once and shows 00:00:00; each later tick is one second on.
            recordImg.post(mRunnable);
        } catch (IOException e) {
            e.printStackTrace();
            mMediaRecorder.release();
            mMediaRecorder = null;
            showToast("录制失败");
        }
    }

    private void stopRecord() {
        recording = false;
        recordImg.setImageResource(R.mipmap.icon_luzhi);
        // MediaRecorder.stop throws a RuntimeException when no valid data was recorded, for
        // example right after starting; the file is then dropped, and the recorder is released
        // either way.
        try {
            mMediaRecorder.stop();
        } catch (RuntimeException e) {
            e.printStackTrace();
            mRecAudioFile = null;
        }
        mMediaRecorder.release();
        mMediaRecorder = null;
        // Stops the timer; the shown time stays at its last value.
        recordImg.removeCallbacks(mRunnable);
        if (mRecAudioFile != null) {
            playImg.setVisibility(View.VISIBLE);
            completeTv.setVisibility(View.VISIBLE);
        } else {
            showToast("录制失败");
        }
    }

    /**
     * Created with the activity on the main thread, so its messages run there and can update
     * timeTv directly.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case COUNTDOWN:
                    // Splits seconds into h:m:s, e.g. timeCount 3725 gives 3725/3600 = 1,
                    // 3725%3600/60 = 2 and 3725%60 = 5, shown as 01:02:05.
                    int hour = timeCount / 3600;
                    int min = timeCount % 3600 / 60;
                    int second = timeCount % 60;
                    timeTv.setText(String.format("%02d:%02d:%02d", hour, min, second));
                    timeCount++;
                    break;
            }
        }
    };

    @OnClick(R.id.av_record_img)
    void record() {
        if (recording) {
            stopRecord();
        } else {
            // On API 23+ recording starts only if both storage-read and microphone permissions are
            // already held; otherwise they are requested and onRequestPermissionsResult starts it.
            // Older versions grant permissions at install time.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (PermissionChecker.checkSelfPermission(RecordVoiceActivity.this,
                        Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && PermissionChecker.checkSelfPermission(RecordVoiceActivity.this,
                        Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                    startRecord();
                } else {
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.RECORD_AUDIO}, RECORD_AUDIO);
                }
            } else {
                startRecord();
            }
        }
    }

    @OnClick(R.id.av_play_img)
    void play() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(RecordVoiceActivity.this, "com.evlavik.haimi.provider", mRecAudioFile);
            intent.setDataAndType(contentUri, "audio");
        } else {
            intent.setDataAndType(Uri.fromFile(mRecAudioFile), "audio");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startActivity(intent);
    }

    /**
     * Built on the first save and reused afterwards; its listeners read voiceName and the current
     * recording.
     */
    private Dialog saveDialog;

    @OnClick(R.id.av_complete_tv)
    void save() {
        if (saveDialog == null) {
            saveDialog = new Dialog(this, R.style.NoTitleDialogStyle);
            saveDialog.setContentView(R.layout.dialog_voice);
            saveDialog.setCanceledOnTouchOutside(false);

            TextView cancelTv = (TextView) saveDialog.findViewById(R.id.dv_cancel_tv);
            TextView saveTv = (TextView) saveDialog.findViewById(R.id.dv_save_tv);
            final EditText nameEt = (EditText) saveDialog.findViewById(R.id.dv_name_et);

            cancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    saveDialog.dismiss();
                }
            });

            saveTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An empty name keeps the dialog open with a toast. Otherwise the complete
                    // view is made unclickable until an upload or save callback makes it clickable
                    // again, so a second upload cannot start meanwhile.
                    voiceName = StringUtils.getEditString(nameEt);
                    if (TextUtils.isEmpty(voiceName)) {
                        showToast("请输入歌曲名称");
                    } else {
                        completeTv.setClickable(false);
                        saveDialog.dismiss();
                        showLoading();
                        updateVoice();
                    }
                }
            });
        }

        // Refills the name field from voiceName on each show, so a name entered before a failed
        // upload is offered again; voiceName is cleared only after a successful save.
        EditText nameEt = (EditText) saveDialog.findViewById(R.id.dv_name_et);
        nameEt.setText(StringUtils.avoidNull(voiceName));
        saveDialog.show();
    }

    @OnClick(R.id.title_iv_right)
    void songList() {
        go(MySongListActivity.class);
    }

    /**
     * Runs the upload off the main thread, targeting the value App.getDataIndex holds under
     * MEMBER_IMG. On success the first result's path becomes the URL for saveVoice; on failure the
     * complete view is made clickable again and the error is shown.
     */
    private void updateVoice() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                OSSFileBean ossFileBean = new OSSFileBean();
                ossFileBean.setFile(mRecAudioFile);
                getOssInstence().upload(ossFileBean, App.getDataIndex().get("MEMBER_IMG"), new OSSUploadFile.OSSResultCallback() {
                    @Override
                    public void onSuccess(LinkedList<OSSFileResultBean> linkedList) {
                        String imgUrl = linkedList.get(0).getFilePath();
                        saveVoice(imgUrl);
                    }

                    @Override
                    public void onFailure(String error) {
                        completeTv.setClickable(true);
                        hideLoading();
                        showToast(error);
                    }
                });
            }
        }).start();
    }

    /**
     * Registers the uploaded file with the server under voiceName with type 0. On success it
     * clears voiceName, returns RESULT_OK to the caller and closes; on error it makes the complete
     * view clickable again so the user can retry.
     */
    private void saveVoice(String url) {
        MySongRequestObject requestObject = new MySongRequestObject();
        MySongRequestParam param = new MySongRequestParam();
        param.setType(0);
        param.setTuneUrl(url);
        param.setTuneName(voiceName);
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.1/haimi_interface/do?c=1098", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject baseResponseObject) {
                completeTv.setClickable(true);
                voiceName = null;
                hideLoading();
                setResult(RESULT_OK);
                showToast("录制成功");
                finish();
            }

            @Override
            public void onError(String msg) {
                completeTv.setClickable(true);
                hideLoading();
                showToast(msg);
            }
        });
    }

    /**
     * When the activity is destroyed mid-recording, the recorder is stopped and released and the
     * timer removed before the base class tears down.
     */
    @Override
    protected void onDestroy() {
        if (mMediaRecorder != null) {
            mMediaRecorder.stop();
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
        if (recordImg != null && mRunnable != null) {
            recordImg.removeCallbacks(mRunnable);
        }
        super.onDestroy();
    }
}
