/*
 * Shows the signed-in member's album as a three-column grid that pages in from the server. The
 * member can delete a photo after confirming, open a swipeable preview, or upload new photos. pics
 * is the list the adapter draws from, so each load, delete and reset edits it and then notifies
 * the adapter. Paging state lives in page: requestAlbum sends it and advances it on each non-empty
 * response. Upload runs from the picker result to uploadImg (file upload on a worker thread), then
 * to saveImg (register the paths on the server), and then resets page and reloads from the start.
 */
package com.evlavik.haimi.ui.activity.my;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.haimi.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.request.DeleteImageRequestObject;
import com.evlavik.haimi.model.request.DeleteImageRequestParam;
import com.evlavik.haimi.model.request.MemberAddImgRequestObject;
import com.evlavik.haimi.model.request.MemberAddImgRequestParam;
import com.evlavik.haimi.model.request.MemberAlbumRequestObject;
import com.evlavik.haimi.model.request.MemberAlbumRequestParam;
import com.evlavik.haimi.model.request.PaginationBaseObject;
import com.evlavik.haimi.model.response.BaseResponseObject;
import com.evlavik.haimi.model.response.MemberAlbumResponseObject;
import com.evlavik.haimi.model.response.MemberAlbumResponseParam;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.PictureUtils;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.utils.oss.OSSFileBean;
import com.evlavik.haimi.utils.oss.OSSFileResultBean;
import com.evlavik.haimi.utils.oss.OSSUploadFile;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MyAlbumActivity extends BaseActivity {

    @Bind(R.id.aa_pic_list)
    RecyclerView picList;
    @Bind(R.id.aa_upload_tv)
    TextView uploadTv;

    /**
     * Grid adapter over pics; each cell binds an image and a delete button.
     */
    private BaseQuickAdapter<MemberAlbumResponseParam, BaseViewHolder> mAdapter;
    private List<MemberAlbumResponseParam> pics;
    /**
     * Pagination cursor sent with every album request; requestAlbum advances its page number and
     * first query time, and saveImg rewinds them.
     */
    private PaginationBaseObject page;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_album;
    }

    @Override
    protected void initViewsAndEvents() {
        pics = new ArrayList<MemberAlbumResponseParam>();
        // convert runs for each bound cell, so the delete listener is rebuilt each time and
        // captures that cell's item rather than a position.
        mAdapter = new BaseQuickAdapter<MemberAlbumResponseParam, BaseViewHolder>(R.layout.item_album, pics) {
            @Override
            protected void convert(BaseViewHolder helper, final MemberAlbumResponseParam item) {
                ImageView img = helper.getView(R.id.id_pic);
                ImageView deleteImg = helper.getView(R.id.id_delete_img);
                GlideUtils.showImg(img, R.mipmap.default_img, item.getImgUrl());
                deleteImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Deletion only happens after the member confirms; the negative button
                        // just dismisses the dialog.
                        new AlertDialog.Builder(MyAlbumActivity.this).setTitle("温馨提示")
                                .setMessage("确定要删除该图片")
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                DeleteImageRequestParam param = new DeleteImageRequestParam();
                                List<String> imgs = new ArrayList<String>();
                                // The request takes a list of IDs, but only this one image is
                                // sent.
                                imgs.add(item.getImgId());
                                param.setImgIds(imgs);
                                DeleteImageRequestObject requestObject = new DeleteImageRequestObject();
                                requestObject.setParam(param);
                                showLoading();
                                httpTool.post(requestObject, "http://203.0.113.26/haimi_interface/do?c=1088", new HttpTool.HttpCallBack<BaseResponseObject>() {
                                    @Override
                                    public void onSuccess(BaseResponseObject resp) {
                                        // Removed by object, not by index, so the right entry goes
                                        // even if the list shifted after the cell was bound; the
                                        // local list changes only after the server accepts the
                                        // delete.
                                        pics.remove(item);
                                        hideLoading();
                                        mAdapter.notifyDataSetChanged();
                                    }

                                    @Override
                                    public void onError(String message) {
                                        hideLoading();
                                        showToast(message);
                                    }
                                });
                            }
                        }).create().show();
                    }
                });
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                Bundle bundle = new Bundle();
                // The whole loaded list and the tapped index go to the preview; pics was created
                // as an ArrayList, so the Serializable cast holds.
                bundle.putSerializable("imgs", (Serializable) pics);
                bundle.putInt("position", i);
                goForResult(MyAlbumPreviewActivity.class, bundle, 48);
            }
        });
        picList.setLayoutManager(new GridLayoutManager(this, 3));
        picList.setAdapter(mAdapter);
        // When the grid nears its end the adapter asks for more, which just calls requestAlbum
        // with the current page state.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestAlbum();
            }
        }, picList);
        // page has to exist before the first requestAlbum call, which reads it.
        page = new PaginationBaseObject();
        requestAlbum();
    }

    private void requestAlbum() {
        MemberAlbumRequestObject requestObject = new MemberAlbumRequestObject();
        MemberAlbumRequestParam param = new MemberAlbumRequestParam();
        // The member ID comes from App.getUser_2(), so the album is always that user's.
        param.setMemberId(App.getUser_2().getMemberId());
        requestObject.setParam(param);
        requestObject.setPagination(page);
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.26/haimi_interface/do?c=1086", new HttpTool.HttpCallBack<MemberAlbumResponseObject>() {
            @Override
            public void onSuccess(MemberAlbumResponseObject resp) {
                hideLoading();
                // Only a non-empty batch is appended and moves the cursor on; for example, if the
                // current page is 1 and 10 records arrive, the next call asks for page 2 with the
                // server's first query time.
                if (resp != null && resp.getRecordList().size() > 0) {
                    pics.addAll(resp.getRecordList());
                    page.setPage(page.getPage() + 1);
                    page.setFirstQueryTime(resp.getFirstQueryTime());
                    mAdapter.notifyDataSetChanged();
                }
                // Stops load-more once every record is held: with a total of 25 and batches of 10,
                // the third response brings pics to 25 and loadMoreEnd is called. An empty batch
                // below the total leaves load-more on, and the next attempt asks for the same
                // page.
                if (pics.size() >= resp.getTotalCount()) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(String message) {
                hideLoading();
                // A failed load ends load-more, so the grid stops asking for further pages.
                mAdapter.loadMoreEnd();
                showToast(message);
            }
        });
    }

    private void uploadImg(final List<LocalMedia> imgs) {
        // The upload button stays unclickable until the upload-and-save chain succeeds or fails,
        // so taps don't start a second upload while one is running.
        uploadTv.setClickable(false);
        showLoading();
        // Building the File list and starting the upload happen on a new thread, off the UI
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<OSSFileBean> fileBeanList = new ArrayList<OSSFileBean>();
                OSSFileBean ossFileBean;
                for (LocalMedia item : imgs) {
                    ossFileBean = new OSSFileBean();
                    // Uses the compressed copy when the picker produced one, else the original
                    // path.
                    if (!StringUtils.isEmpty(item.getCompressPath())) {
                        ossFileBean.setFile(new File(item.getCompressPath()));
                    } else {
                        ossFileBean.setFile(new File(item.getPath()));
                    }
                    fileBeanList.add(ossFileBean);
                }
                // The upload target is the value stored under MEMBER_IMG in App.getDataIndex(); on
                // success the uploaded results go straight to saveImg.
                getOssInstence().uploadFileList(fileBeanList, App.getDataIndex().get("MEMBER_IMG"), new OSSUploadFile.OSSResultCallback() {
                    @Override
                    public void onSuccess(LinkedList<OSSFileResultBean> list) {
                        saveImg(list);
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        uploadTv.setClickable(true);
                        hideLoading();
                        showToast(errorMsg);
                    }
                });
            }
        }).start();
    }

    /**
     * Second step after uploadImg: posts each uploaded result's file path so the server adds them
     * to the member's album.
     */
    private void saveImg(LinkedList<OSSFileResultBean> list) {
        MemberAddImgRequestParam param = new MemberAddImgRequestParam();
        List<String> imgList = new ArrayList<String>();
        for (OSSFileResultBean item : list) {
            imgList.add(item.getFilePath());
        }
        param.setImgList(imgList);
        MemberAddImgRequestObject requestObject = new MemberAddImgRequestObject();
        requestObject.setParam(param);
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.26/haimi_interface/do?c=1087", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject resp) {
                uploadTv.setClickable(true);
                hideLoading();
                showToast("上传成功");
                // Clears the list and rewinds page to 1 with no first query time before reloading,
                // so the reload starts fresh instead of appending the same records after the old
                // ones.
                pics.clear();
                mAdapter.notifyDataSetChanged();
                page.setPage(1);
                page.setFirstQueryTime(null);
                // RESULT_OK tells the activity that opened this one that the album changed.
                setResult(RESULT_OK);
                requestAlbum();
            }

            @Override
            public void onError(String message) {
                uploadTv.setClickable(true);
                hideLoading();
                showToast(message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, and only the picker's request code has a case.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                // picture selector result
                case 188:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // A null or empty selection starts no upload.
                    if (selectList != null && selectList.size() > 0) {
                        uploadImg(selectList);
                    }
                    break;
            }
        }
    }

    @OnClick(R.id.aa_upload_tv)
    void upload() {
        // Opens the multi-picture picker through PictureUtils with 9 and null; the picked files
        // come back through onActivityResult.
        PictureUtils.chooseMultiplePic(this, 9, null);
    }

}
