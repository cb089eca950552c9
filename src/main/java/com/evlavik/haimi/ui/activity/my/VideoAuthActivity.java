/*
 * Runs video authentication as a chain of steps. A button starts RecordVideoActivity for a result.
 * The returned file is uploaded through the OSS helper into the MEMBER_IMG folder taken from App's
 * data index. The uploaded path is then posted with the member id. On success the cached user is
 * updated and saved, and the screen closes with RESULT_OK. The loading indicator stays up from the
 * upload through the post and is hidden on each success or failure path.
 */
package com.evlavik.haimi.ui.activity.my;

import android.content.Intent;
import android.view.View;

import com.evlavik.haimi.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.base.SaveUserTool;
import com.evlavik.haimi.model.request.VideoRequestObject;
import com.evlavik.haimi.model.request.VideoRequestParam;
import com.evlavik.haimi.model.response.BaseResponseObject;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.utils.oss.OSSFileBean;
import com.evlavik.haimi.utils.oss.OSSFileResultBean;
import com.evlavik.haimi.utils.oss.OSSUploadFile;

import java.io.File;
import java.util.LinkedList;

/**
 * Video authentication: records a video through RecordVideoActivity, uploads it and hands it in
 * (c=1076); the member's video is then under review.
 */
public class VideoAuthActivity extends BaseActivity {

    /**
     * Request code for the recording screen; onActivityResult ignores results with any other code.
     */
    private static final int RECORD_REQUEST = 16;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_video_auth;
    }

    @Override
    protected void initViewsAndEvents() {
        findViewById(R.id.va_record_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goForResult(RecordVideoActivity.class, RECORD_REQUEST);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled recording does nothing. Otherwise data must carry a "path" extra naming the
        // recorded file.
        if (requestCode == RECORD_REQUEST && resultCode == RESULT_OK) {
            OSSFileBean bean = new OSSFileBean();
            bean.setFile(new File(data.getStringExtra("path")));
            // Loading is shown before the upload and stays visible until the submit callback or an
            // upload failure hides it.
            showLoading();
            getOssInstence().upload(bean, App.getDataIndex().get("MEMBER_IMG"), new OSSUploadFile.OSSResultCallback() {
                @Override
                public void onSuccess(LinkedList<OSSFileResultBean> list) {
                    // Only one file was queued, so only the first result is used.
                    submit(list.get(0).getFilePath());
                }

                @Override
                public void onFailure(String errorMsg) {
                    hideLoading();
                    showToast(errorMsg);
                }
            });
        }
    }

    private void submit(final String videoUrl) {
        VideoRequestParam param = new VideoRequestParam();
        // Uses the signed-in member's id from App.
        param.setMemberId(App.getUser_2().getMemberId());
        param.setVideoUrl(videoUrl);
        VideoRequestObject requestObject = new VideoRequestObject();
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.10/haimi_interface/do?c=1076", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject resp) {
                hideLoading();
                // The cached user gets isVideo 1 and the new URL, and is persisted with
                // SaveUserTool, so the saved copy matches what was just submitted.
                App.getUser_2().setIsVideo(1);
                App.getUser_2().setVideoUrl(videoUrl);
                SaveUserTool.saveObject(App.getUser_2());
                showToast("提交成功，请等待审核");
                // RESULT_OK tells the caller that the submission went through.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(String message) {
                hideLoading();
                showToast(message);
            }
        });
    }
}
