/*
 * Shows the current shop's album as a three-column grid where the user can preview, delete and
 * upload pictures. requestAlbum fills the shared pics list, which the adapter renders. A delete
 * posts the image id and removes the item only after the server accepts it. An upload runs as a
 * chain: upload() opens the picker, onActivityResult passes the chosen media to uploadImg,
 * uploadImg sends the files to OSS from a worker thread, and saveImg registers the returned paths
 * with the server and reloads the list. The upload button stays unclickable from uploadImg until a
 * callback in that chain ends it.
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
import com.evlavik.haimi.model.request.AddImageRequestObject;
import com.evlavik.haimi.model.request.AddImageRequestParam;
import com.evlavik.haimi.model.request.AlbumRequestObject;
import com.evlavik.haimi.model.request.AlbumRequestParam;
import com.evlavik.haimi.model.request.DeleteImageRequestObject;
import com.evlavik.haimi.model.request.DeleteImageRequestParam;
import com.evlavik.haimi.model.response.AlbumResponseObject;
import com.evlavik.haimi.model.response.AlbumResponseParam;
import com.evlavik.haimi.model.response.BaseResponseObject;
import com.evlavik.haimi.ui.activity.PicturePreviewActivity;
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

/**
 * 商家相册
 */
public class ShopCenterAlbumActivity extends BaseActivity {

    @Bind(R.id.aa_pic_list)
    RecyclerView picList;//图片列表
    /**
     * The adapter holds this activity's pics list, so every change to pics needs a
     * notifyDataSetChanged call before the grid shows it.
     */
    private BaseQuickAdapter<AlbumResponseParam, BaseViewHolder> mAdapter;//图片适配器
    /**
     * Filled by requestAlbum, shortened by deletes, and cleared before the reload that follows an
     * upload.
     */
    private List<AlbumResponseParam> pics;//图片

    @Bind(R.id.aa_upload_tv)
    TextView uploadTv;//上传按钮

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_album;
    }

    @Override
    protected void initViewsAndEvents() {
        // pics must exist before the adapter is built, because the adapter is given this same list
        // instance.
        pics = new ArrayList<>();
        mAdapter = new BaseQuickAdapter<AlbumResponseParam, BaseViewHolder>(R.layout.item_album,pics) {
            @Override
            protected void convert(BaseViewHolder helper, final AlbumResponseParam item) {
                ImageView img = helper.getView(R.id.id_pic);
                final ImageView deleteImg = helper.getView(R.id.id_delete_img);
                GlideUtils.showImg(img,R.mipmap.default_img,item.getImgUrl());//加载图片
                //删除操作
                deleteImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                       // Deleting first asks for confirmation, and cancelling only closes the
                       // dialog.
                       new AlertDialog.Builder(ShopCenterAlbumActivity.this)
                               .setTitle("温馨提示").setMessage("确定要删除该图片")
                               .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                   @Override
                                   public void onClick(DialogInterface dialogInterface, int i) {
                                       dialogInterface.dismiss();
                                   }
                               })
                               .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                   @Override
                                   public void onClick(DialogInterface dialogInterface, int i) {
                                       dialogInterface.dismiss();
                                       DeleteImageRequestParam param = new DeleteImageRequestParam();
                                       // The delete request takes a list of ids, and here that
                                       // list holds only this picture's id.
                                       List<String> imgs = new ArrayList<>();
                                       imgs.add(item.getImgId());
                                       param.setImgIds(imgs);
                                       DeleteImageRequestObject requestObject = new DeleteImageRequestObject();
                                       requestObject.setParam(param);
                                       showLoading();
                                       //删除图片请求
                                       httpTool.post(requestObject,
                                               "http://203.0.113.10/haimi_interface/do?c=1051",
                                               new HttpTool.HttpCallBack<BaseResponseObject>() {
                                                   @Override
                                                   public void onSuccess(BaseResponseObject resp) {
                                                       // The entry is removed by object rather than by
                                                       // position, and only after the server reports
                                                       // success, so a failed request leaves the grid as it
                                                       // was.
                                                       pics.remove(item);
                                                       hideLoading();
                                                       mAdapter.notifyDataSetChanged();
                                                   }

                                                   @Override
                                                   public void onError(String message) {
                                                       // On failure pics stays unchanged and the error text
                                                       // from HttpTool is shown.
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
        picList.setLayoutManager(new GridLayoutManager(this, 3));
        picList.setAdapter(mAdapter);
        //查看大图
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The preview gets every picture's URL plus the tapped index, so it can page
                // through the whole album from that cell. For example, tapping the third cell
                // sends all URLs with position 2.
                List<String> imgs = new ArrayList<>();
                for (AlbumResponseParam item:pics) {
                    imgs.add(item.getImgUrl());
                }
                Bundle bundle = new Bundle();
                // The cast works because ArrayList implements Serializable.
                bundle.putSerializable("imgs",(Serializable)imgs);
                bundle.putInt("position",position);
                go(PicturePreviewActivity.class,bundle);
            }
        });

        // The first load runs once the adapter is attached, so its result can be shown straight
        // away.
        requestAlbum();
    }

    /**
     * 获取商家相册列表接口
     */
    private void requestAlbum(){
        // Requests the album for the logged-in user's shop. On success it appends the records to
        // pics, so a caller that wants a fresh list must clear pics first, as saveImg does.
        AlbumRequestObject requestObject = new AlbumRequestObject();
        AlbumRequestParam param = new AlbumRequestParam();
        param.setObjId(App.getUser_2().getShopId());
        requestObject.setParam(param);

        showLoading();
        httpTool.post(requestObject,
                "http://203.0.113.10/haimi_interface/do?c=1052",
                new HttpTool.HttpCallBack<AlbumResponseObject>() {
                    @Override
                    public void onSuccess(AlbumResponseObject resp) {
                        hideLoading();
                        // An empty record list leaves the grid as it is.
                        if (resp!=null&&resp.getRecordList().size()>0){
                            pics.addAll(resp.getRecordList());
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(String message) {
                        hideLoading();
                        showToast(message);
                    }
                });
    }

    /**
     * 上传图片到阿里云
     * @param imgs
     */
    private void uploadImg(final List<LocalMedia> imgs){
        // Blocking the button stops a second upload from starting during this one. The OSS failure
        // callback and both saveImg callbacks turn the button back on.
        uploadTv.setClickable(false);
        showLoading();
        // The File objects are built, and the OSS upload started, off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<OSSFileBean> fileBeanList = new ArrayList<>();
                for (LocalMedia item:imgs){
                    OSSFileBean ossFileBean = new OSSFileBean();
                    // Uses the compressed copy when the picker made one, and otherwise the
                    // original file path.
                    if(!StringUtils.isEmpty(item.getCompressPath())) {
                        ossFileBean.setFile(new File(item.getCompressPath()));
                    }else{
                        ossFileBean.setFile(new File(item.getPath()));
                    }
                    fileBeanList.add(ossFileBean);
                }
                getOssInstence().
                        uploadFileList(fileBeanList,
                                App.getDataIndex().get("SHOP_IMG"),
                                new OSSUploadFile.OSSResultCallback() {
                                    @Override
                                    public void onSuccess(LinkedList<OSSFileResultBean> list) {
                                        //图片上传成功后，提交到自己服务器
                                        saveImg(list);
                                    }

                                    @Override
                                    public void onFailure(String errorMsg) {
                                        // If the OSS upload fails, saveImg is never reached, so
                                        // the button is restored here.
                                        uploadTv.setClickable(true);
                                        hideLoading();
                                        showToast(errorMsg);
                                    }
                                });
            }
        }).start();
    }

    /**
     * 图片上传到自己服务器接口
     * @param list
     */
    private void saveImg(LinkedList<OSSFileResultBean> list){
        // Collects the OSS file paths in the order the upload returned them and posts them with
        // the shop id to add them to the album.
        AddImageRequestParam param = new AddImageRequestParam();
        List<String> imgList = new ArrayList<>();
        for (OSSFileResultBean item:list){
            imgList.add(item.getFilePath());
        }
        param.setImgList(imgList);
        param.setObjId(App.getUser_2().getShopId());
        AddImageRequestObject requestObject = new AddImageRequestObject();
        requestObject.setParam(param);
        showLoading();
        httpTool.post(requestObject,
                "http://203.0.113.10/haimi_interface/do?c=1050",
                new HttpTool.HttpCallBack<BaseResponseObject>() {
                    @Override
                    public void onSuccess(BaseResponseObject resp) {
                        uploadTv.setClickable(true);
                        hideLoading();
                        showToast("上传成功");
                        // Clearing first matters because requestAlbum appends. Without this step,
                        // every picture already shown would be listed twice after the reload.
                        pics.clear();
                        mAdapter.notifyDataSetChanged();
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
        // An upload starts only for RESULT_OK with request code 188 and at least one selected
        // item. A cancelled or empty pick does nothing.
        switch (resultCode) {
            case RESULT_OK:
                List<LocalMedia> selectList;
                switch (requestCode) {
                    case 188://选择图片请求码
                        selectList = PictureSelector.obtainMultipleResult(data);//图片上传
                        if (selectList!=null&&selectList.size()>0){
                            uploadImg(selectList);
                        }
                        break;
                }
                break;
        }
    }


    @OnClick(R.id.aa_upload_tv)
    void upload(){
        // Opens the PictureUtils multi-picture chooser with a limit argument of 9 and no existing
        // selection. The picked media are handled in onActivityResult under request code 188.
        PictureUtils.chooseMultiplePic(this,9,null);
    }
}
