/*
 * Lets the user write a text post with up to nine pictures and publish it. The list pics backs the
 * grid, and while fewer than nine pictures are chosen it ends with an empty LocalMedia that is
 * drawn as an add tile. The picker result and the grid's delete taps keep that list up to date.
 * submit removes the add tile, disables postTv as a busy flag, and makes sure the shared App data
 * index is loaded, because its MEMBER_IMG entry is passed to the upload. Pictures are uploaded on
 * a worker thread, then postDynamic sends the text and the returned file paths. Each failure path
 * puts the add tile back and re-enables postTv.
 */
package com.evlavik.haimi.ui.activity.dynamic;

import android.content.Intent;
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
import com.evlavik.haimi.model.request.PostDynamicRequestObject;
import com.evlavik.haimi.model.request.PostDynamicRequestParam;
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
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class PostDynamicActivity extends BaseActivity {

    @Bind(R.id.ad_content_tv)
    EditText contentEt;
    @Bind(R.id.ad_pic_grid)
    GridView picGrid;
    @Bind(R.id.title_right)
    TextView postTv;

    /**
     * Holds the chosen pictures and, when there is room, a trailing entry with no path that stands
     * for the add tile. Rendering, deleting and submitting all check the last entry for that
     * marker.
     */
    private List<LocalMedia> pics;
    private BasicAdapter<LocalMedia> picAdapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_post_dynamic;
    }

    @Override
    protected void initViewsAndEvents() {

        //发表按钮
        postTv.setText("发布");
        postTv.setVisibility(View.VISIBLE);

        pics = new ArrayList<>();
        // Starts the list with only the add tile, so the grid first shows a single add image.
        pics.add(new LocalMedia());

        //结果图片适配器
        picAdapter = new BasicAdapter<LocalMedia>(this, pics, R.layout.item_post_dynamic_photo) {
            // Treats a cell as the add tile only when it is the last position and has an empty
            // path. A real picture in the last slot, as when nine are chosen, still gets its
            // delete button. Thumbnails use the compressed path when there is one and fall back to
            // the original path.
            @Override
            protected void render(ViewHolder holder, final LocalMedia item, final int position) {
                //图片
                ImageView img = holder.getSubView(R.id.id_pic);
                //最后一个时加号逻辑
                if (position == getCount() - 1 && StringUtils.isEmpty(item.getPath())) {
                    GlideUtils.showImg(img, R.mipmap.icon_fb_add);
                    holder.gone(R.id.id_delete_img);
                } else {
                    holder.visible(R.id.id_delete_img);
                    if (!StringUtils.isEmpty(item.getCompressPath())) {
                        GlideUtils.showImg(img, item.getCompressPath());
                    } else {
                        GlideUtils.showImg(img, item.getPath());
                    }
                }
                //图片点击事件
                holder.onClick(R.id.id_pic, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // postTv's clickable state is the busy flag set in submit, so the grid
                        // ignores taps while an upload or post is running.
                        if (!postTv.isClickable())
                            return;
                        if (position == getCount() - 1 && StringUtils.isEmpty(item.getPath())) {
                            ArrayList<LocalMedia> list = new ArrayList<>();
                            // Passes every entry except the trailing add tile as the picker's
                            // current selection, along with 9. For example, three pictures plus
                            // the tile give a list of three.
                            list.addAll(pics.subList(0, pics.size() - 1));
                            PictureUtils.chooseMultiplePic(PostDynamicActivity.this, 9, list);
                        }
                    }
                });
                //删除图片
                holder.onClick(R.id.id_delete_img, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!postTv.isClickable())
                            return;
                        //删除图片
                        pics.remove(item);
                        //最后一个图片删除后需增加一个加号item
                        if (pics.size() < 9 && pics.get(pics.size() - 1).getPath() != null) {
                            // Adds the add tile back when the removal leaves room and the last
                            // entry is a real picture. Deleting one of nine pictures leaves eight
                            // with no tile, so a tile is appended. If the list already ended with
                            // the tile, nothing is added.
                            pics.add(new LocalMedia());
                        }
                        picAdapter.notifyDataSetChanged();
                    }
                });
            }
        };
        picGrid.setAdapter(picAdapter);

    }

    /**
     * Checks the text first and returns with a toast if it is empty, before anything is changed.
     * It then clears postTv's clickable flag, and that flag stays cleared until a success or error
     * callback restores it.
     */
    @OnClick(R.id.title_right)
    void submit() {
        String content = StringUtils.getEditString(contentEt);
        if (TextUtils.isEmpty(content)) {
            showToast("请输入动态内容");
            return;
        }
        //删除最后一个加号图片
        if (StringUtils.isEmpty(pics.get(pics.size() - 1).getPath())) {
            // Drops only the add tile, so the upload loop below sees real pictures only. With nine
            // pictures there is no tile and nothing is removed.
            pics.remove(pics.size() - 1);
        }

        postTv.setClickable(false);

        showLoading();
        // An empty shared index means the upload target is unknown. requestDataIndex then loads
        // the index and carries on with the same upload-or-post steps itself.
        if (App.getDataIndex().size() <= 0) {
            requestDataIndex();
        } else {
            if (pics.size() > 0) {
                // Builds the file list and starts the upload on a new thread. On success the
                // callback passes the uploaded results to postDynamic.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        List<OSSFileBean> files = new ArrayList<OSSFileBean>();
                        for (int i = 0; i < pics.size(); i++) {
                            final OSSFileBean ossFileBean = new OSSFileBean();
                            // Uploads the compressed file when the picker produced one, and the
                            // original file otherwise.
                            if (!StringUtils.isEmpty(pics.get(i).getCompressPath())) {
                                ossFileBean.setFile(new File(pics.get(i).getCompressPath()));
                            } else {
                                ossFileBean.setFile(new File(pics.get(i).getPath()));
                            }
                            files.add(ossFileBean);
                        }

                        getOssInstence().uploadFileList(files, App.getDataIndex().get("MEMBER_IMG"), new OSSUploadFile.OSSResultCallback() {
                            @Override
                            public void onSuccess(LinkedList<OSSFileResultBean> list) {
                                postDynamic(list);
                            }

                            @Override
                            public void onFailure(String errorMsg) {
                                hideLoading();
                                // Puts back the add tile that submit removed. At nine pictures no
                                // tile was removed, so none is added.
                                if (pics.size() < 9) {
                                    pics.add(new LocalMedia());
                                }
                                postTv.setClickable(true);
                                showToast(errorMsg);
                            }
                        });
                    }
                }).start();

            } else {
                // With no pictures the post is text only. The null list means no image list is set
                // on the request.
                postDynamic(null);
            }
        }
    }


    /**
     * Replaces the whole shared index with the server's name-to-content records. It then runs the
     * same upload-or-post sequence as submit, now that MEMBER_IMG can be looked up.
     */
    private void requestDataIndex() {
        httpTool.post(new BaseRequestObject(),
                "http://203.0.113.26/haimi_interface/do?c=1026",
                new HttpTool.HttpCallBack<DataIndexResponseObject>() {
                    @Override
                    public void onSuccess(DataIndexResponseObject resp) {
                        App.getDataIndex().clear();
                        for (DataIndexResponseParam data : resp.getRecordList()) {
                            App.getDataIndex().put(data.getName(), data.getContent());
                        }
                        if (pics.size() > 0) {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    List<OSSFileBean> files = new ArrayList<OSSFileBean>();
                                    for (int i = 0; i < pics.size(); i++) {
                                        final OSSFileBean ossFileBean = new OSSFileBean();
                                        if (!StringUtils.isEmpty(pics.get(i).getCompressPath())) {
                                            ossFileBean.setFile(new File(pics.get(i).getCompressPath()));
                                        } else {
                                            ossFileBean.setFile(new File(pics.get(i).getPath()));
                                        }
                                        files.add(ossFileBean);
                                    }

                                    getOssInstence().uploadFileList(files, App.getDataIndex().get("MEMBER_IMG"), new OSSUploadFile.OSSResultCallback() {
                                        @Override
                                        public void onSuccess(LinkedList<OSSFileResultBean> list) {
                                            postDynamic(list);
                                        }

                                        @Override
                                        public void onFailure(String errorMsg) {
                                            hideLoading();
                                            if (pics.size() < 9) {
                                                pics.add(new LocalMedia());
                                            }
                                            postTv.setClickable(true);
                                            showToast(errorMsg);
                                        }
                                    });
                                }
                            }).start();

                        } else {
                            postDynamic(null);
                        }
                    }

                    @Override
                    public void onError(String message) {
                        // Undoes submit's busy state and its removal of the add tile, then shows
                        // the message.
                        postTv.setClickable(true);
                        if (pics.size() < 9) {
                            pics.add(new LocalMedia());
                        }
                        hideLoading();
                        showToast(message);
                    }
                });
    }

    /**
     * Reads the text again from contentEt and adds image paths only for a non-null, non-empty
     * list. For example, two upload results give an image list holding their two file paths, in
     * list order.
     */
    private void postDynamic(List<OSSFileResultBean> list) {
        PostDynamicRequestObject requestObject = new PostDynamicRequestObject();
        PostDynamicRequestParam param = new PostDynamicRequestParam();
        param.setContent(StringUtils.getEditString(contentEt));
        if (list != null && list.size() > 0) {
            List<String> imaList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                imaList.add(list.get(i).getFilePath());
            }
            param.setImgList(imaList);
        }
        requestObject.setParam(param);
        httpTool.post(requestObject,
                "http://203.0.113.26/haimi_interface/do?c=1030",
                new HttpTool.HttpCallBack<BaseResponseObject>() {
                    @Override
                    public void onSuccess(BaseResponseObject resp) {
                        postTv.setClickable(true);
                        hideLoading();
                        showToast("发布成功");
                        // On success the activity reports RESULT_OK to its caller and closes.
                        PostDynamicActivity.this.setResult(RESULT_OK);
                        PostDynamicActivity.this.finish();
                    }

                    @Override
                    public void onError(String message) {
                        postTv.setClickable(true);
                        if (pics.size() < 9) {
                            pics.add(new LocalMedia());
                        }
                        hideLoading();
                        showToast(message);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored, so a cancelled picker leaves the current list
        // as it was.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                // 图片选择请求
                case 188: {
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // The picker was opened with the current pictures preselected, so its result
                    // replaces the whole list instead of being appended. The add tile then goes
                    // back on when fewer than nine were chosen.
                    pics.clear();

                    pics.addAll(selectList);
                    if (pics.size() < 9) {
                        pics.add(new LocalMedia());
                    }
                    picAdapter.notifyDataSetChanged();

                    break;
                }
            }
        }
    }

}
