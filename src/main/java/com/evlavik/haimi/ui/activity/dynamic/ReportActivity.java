/*
 * Lets the user report an object with a reason text and up to nine pictures, which go through the
 * OSS uploader before the report is posted. The picture grid renders the pics list. While fewer
 * than nine pictures are chosen, the last entry of that list is an empty LocalMedia that acts as
 * the add tile. submit strips that placeholder and disables the title button. If the app-wide data
 * index is still empty, it first loads the index through requestDataIndex, because the upload
 * folder comes from the index's REPORT_IMG entry. Upload results go to submitReport. Every failure
 * path re-enables the button and restores the placeholder, and a successful report closes the
 * screen.
 */
package com.evlavik.haimi.ui.activity.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlavik.haimi.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.request.BaseRequestObject;
import com.evlavik.haimi.model.request.ReportRequestObject;
import com.evlavik.haimi.model.request.ReportRequestParam;
import com.evlavik.haimi.model.response.BaseResponseObject;
import com.evlavik.haimi.model.response.DataIndexResponseObject;
import com.evlavik.haimi.model.response.DataIndexResponseParam;
import com.evlavik.haimi.ui.adapter.BasicAdapter;
import com.evlavik.haimi.ui.adapter.ViewHolder;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.PictureUtils;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.utils.oss.OSSFileBean;
import com.evlavik.haimi.utils.oss.OSSFileResultBean;
import com.evlavik.haimi.utils.oss.OSSUploadFile;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 举报页面
 */

public class ReportActivity extends BaseActivity {

    @Bind(R.id.ar_content_et)
    EditText contentEt;
    @Bind(R.id.ar_pic_grid)
    GridView picGrid;
    @Bind(R.id.title_right)
    TextView reportTv;

    /**
     * Both values come from the launching intent and are sent unchanged in the report request.
     */
    private String objectId, type;
    /**
     * Holds the chosen pictures, followed by one empty placeholder while fewer than nine are
     * chosen; with nine chosen there is no placeholder. The grid adapter renders this same list
     * object.
     */
    private List<LocalMedia> pics;
    private BasicAdapter<LocalMedia> picAdapter;

    @Override
    protected void getBundleExtras(Bundle extras) {
        objectId = extras.getString("objectId");
        type = extras.getString("type");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_report;
    }

    @Override
    protected void initViewsAndEvents() {
        reportTv.setText("提交");
        reportTv.setVisibility(View.VISIBLE);
        // The list starts with only the placeholder, so the grid first shows a single add tile.
        pics = new ArrayList<>();
        pics.add(new LocalMedia());
        picAdapter = new BasicAdapter<LocalMedia>(this, pics, R.layout.item_post_dynamic_photo) {
            @Override
            protected void render(ViewHolder holder, final LocalMedia item, final int position) {
                ImageView img = (ImageView) holder.getSubView(R.id.id_pic);
                // A tile counts as the add tile only when it is last and has no path. It shows the
                // add icon and hides its delete button, so the placeholder can never be deleted.
                if (position == getCount() - 1 && StringUtils.isEmpty(item.getPath())) {
                    GlideUtils.showImg(img, R.mipmap.icon_fb_add);
                    holder.gone(R.id.id_delete_img);
                } else {
                    holder.visible(R.id.id_delete_img);
                    // Uses the compressed file when the picker produced one, otherwise the
                    // original path.
                    if (!StringUtils.isEmpty(item.getCompressPath()))
                        GlideUtils.showImg(img, item.getCompressPath());
                    else
                        GlideUtils.showImg(img, item.getPath());
                }
                holder.onClick(R.id.id_pic, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // reportTv is unclickable while a submission runs, so its clickable state
                        // works as a lock that keeps the picture list from changing during the
                        // upload.
                        if (reportTv.isClickable()) {
                            if (position == getCount() - 1 && StringUtils.isEmpty(item.getPath())) {
                                ArrayList<LocalMedia> list = new ArrayList<>();
                                // Passes the chosen pictures without the trailing placeholder,
                                // with a limit of nine; the picker's answer arrives in
                                // onActivityResult.
                                list.addAll(pics.subList(0, pics.size() - 1));
                                PictureUtils.chooseMultiplePic(ReportActivity.this, 9, list);
                            }
                        }
                    }
                });
                holder.onClick(R.id.id_delete_img, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (reportTv.isClickable()) {
                            pics.remove(item);
                            // Re-adds a placeholder when the list is short and its last entry is a
                            // real picture. Example: nine pictures and no placeholder, one is
                            // deleted; eight remain, the last one has a path, so a placeholder is
                            // appended.
                            if (pics.size() < 9 && pics.get(pics.size() - 1).getPath() != null)
                                pics.add(new LocalMedia());
                            picAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        };
        picGrid.setAdapter(picAdapter);
    }

    /**
     * Checks the reason, then uploads any pictures on a new thread and posts the report. The title
     * button stays unclickable until one of the callbacks re-enables it.
     */
    @OnClick(R.id.title_right)
    void submit() {
        String content = StringUtils.getEditString(contentEt);
        if (TextUtils.isEmpty(content)) {
            showToast("请输入举报原因");
            return;
        }
        // Drops the placeholder so only real pictures are uploaded; the failure callbacks add it
        // back.
        if (StringUtils.isEmpty(pics.get(pics.size() - 1).getPath()))
            pics.remove(pics.size() - 1);
        reportTv.setClickable(false);
        showLoading();
        // An empty data index means the REPORT_IMG folder is not known yet. requestDataIndex
        // fetches the index and then runs the same upload-or-submit step as the branches below.
        if (App.getDataIndex().size() <= 0)
            requestDataIndex();
        else if (pics.size() > 0) {
            // Building the file list and starting the upload happen off the calling thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    List<OSSFileBean> files = new ArrayList<>();
                    for (int i = 0; i < pics.size(); i++) {
                        OSSFileBean ossFileBean = new OSSFileBean();
                        if (!StringUtils.isEmpty(pics.get(i).getCompressPath()))
                            ossFileBean.setFile(new File(pics.get(i).getCompressPath()));
                        else
                            ossFileBean.setFile(new File(pics.get(i).getPath()));
                        files.add(ossFileBean);
                    }
                    // On success, the uploaded results are passed to submitReport. On failure, the
                    // button and placeholder are restored and the error message is shown.
                    getOssInstence().uploadFileList(files, App.getDataIndex().get("REPORT_IMG"), new OSSUploadFile.OSSResultCallback() {
                        @Override
                        public void onSuccess(LinkedList<OSSFileResultBean> list) {
                            submitReport(list);
                        }

                        @Override
                        public void onFailure(String errorMsg) {
                            reportTv.setClickable(true);
                            if (pics.size() < 9)
                                pics.add(new LocalMedia());
                            hideLoading();
                            showToast(errorMsg);
                        }
                    });
                }
            }).start();
        } else
            submitReport(null);
    }

    /**
     * Reloads the shared data index and then continues exactly as submit does after its index
     * check: upload when there are pictures, otherwise submit without images.
     */
    private void requestDataIndex() {
        httpTool.post(new BaseRequestObject(), "http://203.0.113.1/haimi_interface/do?c=1026", new HttpTool.HttpCallBack<DataIndexResponseObject>() {
            @Override
            public void onSuccess(DataIndexResponseObject resp) {
                // Clearing first means names missing from the new response do not linger from an
                // earlier load.
                App.getDataIndex().clear();
                for (DataIndexResponseParam data : resp.getRecordList())
                    App.getDataIndex().put(data.getName(), data.getContent());
                if (pics.size() > 0) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            List<OSSFileBean> files = new ArrayList<>();
                            for (int i = 0; i < pics.size(); i++) {
                                OSSFileBean ossFileBean = new OSSFileBean();
                                if (!StringUtils.isEmpty(pics.get(i).getCompressPath()))
                                    ossFileBean.setFile(new File(pics.get(i).getCompressPath()));
                                else
                                    ossFileBean.setFile(new File(pics.get(i).getPath()));
                                files.add(ossFileBean);
                            }
                            getOssInstence().uploadFileList(files, App.getDataIndex().get("REPORT_IMG"), new OSSUploadFile.OSSResultCallback() {
                                @Override
                                public void onSuccess(LinkedList<OSSFileResultBean> list) {
                                    submitReport(list);
                                }

                                @Override
                                public void onFailure(String errorMsg) {
                                    reportTv.setClickable(true);
                                    if (pics.size() < 9)
                                        pics.add(new LocalMedia());
                                    hideLoading();
                                    showToast(errorMsg);
                                }
                            });
                        }
                    }).start();
                } else
                    submitReport(null);
            }

            @Override
            public void onError(String message) {
                // Loading the index failed, so submit's changes are undone and the user can tap
                // submit again.
                reportTv.setClickable(true);
                if (pics.size() < 9)
                    pics.add(new LocalMedia());
                hideLoading();
                showToast(message);
            }
        });
    }

    /**
     * Posts the report with its type, reason text and object id. list holds the upload results and
     * is null or empty when no pictures were chosen; in that case no image list is set on the
     * request.
     */
    private void submitReport(List<OSSFileResultBean> list) {
        ReportRequestObject requestObject = new ReportRequestObject();
        ReportRequestParam param = new ReportRequestParam();
        param.setType(type);
        param.setInfo(StringUtils.getEditString(contentEt));
        param.setObjId(objectId);
        if (list != null && list.size() > 0) {
            List<String> imaList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++)
                imaList.add(list.get(i).getFilePath());
            param.setImgList(imaList);
        }
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.1/haimi_interface/do?c=1021", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject resp) {
                // Re-enables the button and hides loading, confirms with a toast, then closes the
                // activity.
                reportTv.setClickable(true);
                hideLoading();
                showToast("举报成功");
                finish();
            }

            @Override
            public void onError(String message) {
                reportTv.setClickable(true);
                // Restores the placeholder that submit removed, unless nine pictures are chosen.
                if (pics.size() < 9)
                    pics.add(new LocalMedia());
                hideLoading();
                showToast(message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful picker results are handled; a cancelled picker leaves the list
        // untouched.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // The picker returns the whole selection, so the list is replaced rather than
                    // appended to, and then a placeholder is added when fewer than nine are
                    // chosen. Example: picking three pictures gives four entries, the three
                    // pictures plus the add tile.
                    pics.clear();
                    pics.addAll(selectList);
                    if (pics.size() < 9)
                        pics.add(new LocalMedia());
                    picAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }
}
