/*
 * Records a short MP4 with the device camera and returns the file path as the activity result.
 * initViews opens the camera, picks the preview and video sizes and registers for surface
 * callbacks; surfaceChanged attaches the preview, and surfaceDestroyed releases the recorder and
 * camera. record toggles between startRecord and stopRecord. startRecord hands the unlocked camera
 * to a MediaRecorder and starts a ten-second countdown driven by mRunnable and mHandler.
 * stopRecord stops the recorder and restores the idle controls. complete returns the path only
 * when a file is set, and creamSwitch releases the camera and reopens it with the other facing.
 */
package com.evlavik.haimi.ui.activity.my;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlavik.haimi.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.utils.comm.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * 录制视频的界面
 */

public class RecordVideoActivity extends BaseActivity implements SurfaceHolder.Callback {

    @Bind(R.id.av_surface_view) SurfaceView mSurfaceView;
    @Bind(R.id.av_complete_tv) TextView completeTv; //完成
    @Bind(R.id.av_record_img) ImageView recordImg;
    @Bind(R.id.av_time_tv) TextView timeTv;
    @Bind(R.id.av_switch_img) ImageView switchImg;

    private MediaRecorder mRecorder;
    private SurfaceHolder mSurfaceHolder;
    private File file;
    /**
     * Decides whether a record tap starts or stops; it is set only after start succeeds and
     * cleared at the end of stopRecord.
     */
    private boolean isRecording = false;
    private Camera mCamera = null;
    /**
     * While non-null, initCamera skips size and parameter selection, so releaseCamera nulls it to
     * force a fresh choice for the next camera.
     */
    private Camera.Size mSize = null;
    /**
     * 0 equals CAMERA_FACING_BACK, so the back camera is tried first.
     */
    private int mCameraFacing = 0;
    private int mRecordedCameraFacing = 0;
    private Runnable mRunnable;
    /**
     * Seconds left in the countdown; startRecord sets it to 10 and each COUNTDOWN message
     * subtracts one.
     */
    private int timeCount;
    /**
     * A value of 0 x 0 means no video size matched the preview ratio, and initCamera then falls
     * back to 640 x 480.
     */
    private int videoWidth, videoHeight;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_record_video;
    }

    @Override
    protected void initViewsAndEvents() {
        initViews();
        // Each run sends one COUNTDOWN message; startRecord and the handler repost this runnable
        // with a 1000 ms delay to make the next tick.
        mRunnable = new Runnable() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(COUNTDOWN);
            }
        };
    }

    private void initViews(){
        if (Camera.getNumberOfCameras() == 2) {
            // 有两个摄像头
            switchImg.setVisibility(View.VISIBLE);
        }
        // 初始化相机
        initCamera();
        SurfaceHolder holder = mSurfaceView.getHolder();// 取得holder
        holder.setFormat(PixelFormat.TRANSPARENT);
        holder.setKeepScreenOn(true);
        holder.addCallback(this); // holder加入回调接口
    }

    /**
     * 初始化摄像头
     */
    private void initCamera() {
        try {
            if (Camera.getNumberOfCameras() == 2) {
                // With two cameras, mCameraFacing is passed as the camera id; otherwise
                // Camera.open() opens the first back-facing camera.
                mCamera = Camera.open(mCameraFacing);
            } else {
                mCamera = Camera.open();
            }
        } catch (Exception e) {
            Log.e("mCamera", "Camera.open", e);
            showToast("无法打开相机");
            finish();
            return;
        }
        Camera.Parameters parameters = mCamera.getParameters();
        if (mSize == null) {
            CameraSizeComparator sizeComparator = new CameraSizeComparator();
            // 获取所有支持的预览尺寸
            List<Camera.Size> vSizeList = parameters.getSupportedPreviewSizes();
            // Sizes are sorted by width ascending, so the loop walks from the widest down and
            // takes the first with width at most 1920 and height below 1080. For example, among
            // 1920x1080, 1280x720 and 640x480 it skips 1920x1080, whose height is not below 1080,
            // and takes 1280x720.
            Collections.sort(vSizeList, sizeComparator);
            for (int i = vSizeList.size() - 1; i >= 0; i--) {
                Camera.Size item = vSizeList.get(i);
                if (item.width <= 1920 && item.height < 1080) {
                    mSize = item;
                    break;
                }
            }
            // If no size passes the limits, the widest supported size is used.
            if (mSize == null) {
                mSize = vSizeList.get(vSizeList.size() - 1);
            }
            // getSupportedVideoSizes returns null when the camera has no separate video sizes, and
            // then videoWidth and videoHeight stay 0.
            final List<Camera.Size> videoSizes = mCamera.getParameters()
                    .getSupportedVideoSizes();

            // 选取与预览尺寸宽高比相同的视频尺寸
            if (videoSizes != null) {
                for (Camera.Size item : videoSizes) {
                    // Ratios are compared as floats, so 1920x1080 matches a 1280x720 preview (both
                    // about 1.778) while 640x480 does not; the first match in the camera's list
                    // wins.
                    if ((float) item.width / item.height == (float) mSize.width
                            / mSize.height) {
                        videoWidth = item.width;
                        videoHeight = item.height;
                        break;
                    }
                }
            }

            // 设置参数
            List<String> focusModesList = parameters.getSupportedFocusModes();
            if (focusModesList
                    .contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            } else if(focusModesList
                    .contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }
            // With no matching video size, both the preview and the recording use 640x480 instead
            // of mSize.
            if (videoWidth == 0 && videoHeight == 0) {
                videoWidth = 640;
                videoHeight = 480;
                parameters.setPreviewSize(640, 480);
            } else {
                parameters.setPreviewSize(mSize.width, mSize.height);
            }

            mCamera.setParameters(parameters);
        }
        // This rotation is applied on every open, even when the size and parameter block above was
        // skipped.
        mCamera.setDisplayOrientation(90); // 角度调整
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 开始录制
     */
    private void startRecord(){
        if (mRecorder == null) {
            mRecorder = new MediaRecorder();
        }
        // 解锁相机
        if (mCamera != null) {
            // The preview is stopped and the camera unlocked so that MediaRecorder can take it
            // over; the failure path below locks it again.
            mCamera.stopPreview();
            mCamera.unlock();
            mRecorder.setCamera(mCamera);
        }
        try {
            mRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            // 这两项需要放在setOutputFormat之前
            mRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            // Set output file format / 设置输出格式
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            // 这两项需要放在setOutputFormat之后
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            // 10*1024*1024 is 10,485,760 bits per second.
            mRecorder.setVideoEncodingBitRate(10*1024*1024); //10M
            mRecorder.setVideoFrameRate(30);
            // 尺寸
            mSurfaceHolder.setFixedSize(640, 480);
            // The size comes from initCamera; after releaseCamera it is 0 x 0 until the camera is
            // opened again.
            mRecorder.setVideoSize(videoWidth, videoHeight);
            // 角度
            if (mCameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                mRecorder.setOrientationHint(90);
            } else {
                mRecorder.setOrientationHint(270);
            }
            // 预览
            mRecorder.setPreviewDisplay(mSurfaceHolder.getSurface());
            // Set output file / 设置输出文件
            File dir = FileUtils.getTempDir(this);
            // The current time in milliseconds gives each recording its own file name in the temp
            // directory.
            file = new File(dir, System.currentTimeMillis() + ".mp4");
            mRecorder.setOutputFile(file.getAbsolutePath());
            mRecorder.prepare();
            mRecorder.start();
            isRecording = true;
            recordImg.setImageResource(R.mipmap.icon_tzly);
            timeTv.setVisibility(View.VISIBLE);
            // Recording lasts at most ten seconds: the handler counts down from 10 once per second
            // and calls stopRecord at 0.
            timeCount = 10;
            timeTv.setText(timeCount + "s");
            completeTv.setVisibility(View.GONE);
            switchImg.setVisibility(View.GONE);
            recordImg.postDelayed(mRunnable, 1000);
        } catch (Exception e) {
            e.printStackTrace();
            // Clearing file makes complete refuse to return a result until a later recording
            // succeeds.
            file = null;
            try {
                // The recorder goes back to its initial state, and the camera is locked and
                // previewed again so the user can retry.
                mRecorder.reset();
                if (mCamera != null) {
                    mCamera.lock();
                    mCamera.startPreview();
                }
            } catch (RuntimeException re) {
                re.printStackTrace();
            }
            showToast("录制失败，请重试");
        }
    }

    /**
     * 停止录制
     */
    private void stopRecord() {
        // Keeps the facing that was used for this recording, because mCameraFacing changes if the
        // user switches cameras afterwards.
        mRecordedCameraFacing = mCameraFacing;
        try {
            // MediaRecorder.stop throws when no valid data was captured, for example right after
            // start; the file is then dropped by nulling it.
            mRecorder.stop();
        } catch (Exception e) {
            e.printStackTrace();
            file = null;
        }
        try {
            // After reset the same recorder object is reused by the next startRecord instead of a
            // new one being created.
            mRecorder.reset();
            recordImg.setImageResource(R.mipmap.icon_luzhi);
            completeTv.setVisibility(View.VISIBLE);
            timeTv.setVisibility(View.GONE);
            if (Camera.getNumberOfCameras() == 2) {
                switchImg.setVisibility(View.VISIBLE);
            } else {
                switchImg.setVisibility(View.GONE);
            }
            // Removes any pending tick so that a manual stop does not keep the countdown running.
            recordImg.removeCallbacks(mRunnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
        isRecording = false;
    }

    /**
     * Nulling the field makes the next startRecord create a new MediaRecorder.
     */
    private void releaseMediaRecorder(){
        if (mRecorder != null) {
            mRecorder.release();
            mRecorder = null;
        }
    }

    /**
     * Takes the camera back from the recorder before stopping the preview and releasing it. The
     * finally block clears the sizes and mCamera even if a step throws, so the next initCamera
     * picks sizes again.
     */
    private void releaseCamera() {
        try {
            if (mCamera != null) {
                mCamera.lock();
                mCamera.stopPreview();
                mCamera.setPreviewCallback(null);
                mCamera.release();
            }
        } catch (RuntimeException e) {
        }finally {
            videoWidth = 0;
            videoHeight = 0;
            mSize = null;
            mCamera = null;
        }
    }

    /**
     * Orders sizes by width only, so two sizes of equal width compare as equal whatever their
     * heights.
     */
    private class CameraSizeComparator implements Comparator<Camera.Size> {
        public int compare(Camera.Size lhs, Camera.Size rhs) {
            if (lhs.width == rhs.width) {
                return 0;
            } else if (lhs.width > rhs.width) {
                return 1;
            } else {
                return -1;
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        // The holder is stored here and in surfaceCreated because startRecord and creamSwitch use
        // it.
        mSurfaceHolder = holder;
        if (mCamera != null) {
            try {
                mCamera.setPreviewDisplay(holder);
                mCamera.startPreview();
            } catch (Exception e) {
                e.printStackTrace();
                // If the preview cannot be attached or started, the camera is freed and the screen
                // closes.
                releaseCamera();
                finish();
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceHolder = holder;
        // Reopens the camera when a new surface appears after releaseCamera left mCamera null.
        if (mCamera == null) {
            initCamera();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Both the recorder and the camera are released whenever the surface goes, because neither
        // can preview without it.
        mSurfaceView = null;
        mSurfaceHolder = null;
        releaseMediaRecorder();
        releaseCamera();
    }

    /****************************************************************** 事件源****************************************************************************/
    //切换摄像头
    @OnClick(R.id.av_switch_img) void creamSwitch() {
        // Only the facing is toggled here; initCamera then uses the new value as the camera id.
        if (mCameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK) {
            mCameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        } else {
            mCameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
        }
        releaseCamera();
        initCamera();
        // initCamera leaves mCamera null and finishes the activity when the camera cannot be
        // opened.
        if (mCamera == null) {
            return;
        }
        try {
            mCamera.setPreviewDisplay(mSurfaceHolder);
            mCamera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
            releaseCamera();
            finish();
        }
    }

    @OnClick(R.id.av_record_img) void record() {
        if (!isRecording) {
            startRecord();
        } else {
            stopRecord();
        }
    }

    @OnClick(R.id.av_complete_tv) void complete() {
        // file is null before any recording and after a failed start or stop.
        if (file == null) {
            showToast("文件错误，请重试");
        } else {
            Intent intent = new Intent();
            intent.putExtra("path", file.getAbsolutePath());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Releasing again after surfaceDestroyed does nothing harmful, because releaseCamera
        // checks mCamera for null.
        releaseCamera();
        super.onDestroy();
    }

    /**
     * The value only needs to differ from any other message code this handler handles.
     */
    private final int COUNTDOWN = 0x0100;

    /**
     * Created with the activity on the main thread, so handleMessage runs there and may update
     * views.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case COUNTDOWN:
                    // Starting from 10, the tenth tick brings the count to 0, shows "0s" and stops
                    // recording; every earlier tick reposts mRunnable for the next second.
                    timeCount--;
                    // timeTv is checked because unbind can set it to null.
                    if (timeTv != null) timeTv.setText(timeCount + "s");
                    if (timeCount <= 0){
                        stopRecord();
                    }else {
                        recordImg.postDelayed(mRunnable, 1000);
                    }
                    break;
            }
        }
    };
}
