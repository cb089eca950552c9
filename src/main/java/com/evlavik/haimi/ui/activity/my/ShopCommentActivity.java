/*
 * Lets a user rate a shop for an order, write a comment and attach photos. While the user is
 * editing, pics ends with an empty LocalMedia placeholder whenever fewer than nine photos are
 * chosen, and the grid draws that last entry as the add tile. submit drops the placeholder and
 * uploads any photos to OSS from a worker thread. submitComment then posts the text, score, ids
 * and uploaded paths. If either step fails, the placeholder is put back. While a submission runs,
 * the submit button's clickable flag also blocks adding and deleting photos.
 */
package com.evlavik.haimi.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlavik.haimi.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.request.AddCommentRequestObject;
import com.evlavik.haimi.model.request.AddCommentRequestParam;
import com.evlavik.haimi.model.response.BaseResponseObject;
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

public class ShopCommentActivity extends BaseActivity {

    @Bind(R.id.ac_shop_name_tv)
    TextView shopNameTv;//商户名

    @Bind(R.id.ac_score_bar)
    RatingBar scoreBar;//评分

    @Bind(R.id.ac_content_et)
    EditText contentEt;//评论

    @Bind(R.id.ac_pic_grid)
    GridView picGrid;//图片列表

    private BasicAdapter<LocalMedia> picAdapter;
    private List<LocalMedia> pics;//最多9张图片

    @Bind(R.id.title_right)
    TextView submitTv;//提交按钮

    private String shopId;//商户id

    private String orderId;//订单id

    private String shopName;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // shopId and orderId are sent unchanged with the comment, and shopName is only displayed.
        shopId = extras.getString("shopId");
        orderId = extras.getString("orderId");
        shopName = extras.getString("shopName");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_shop_comment;
    }

    @Override
    protected void initViewsAndEvents() {
        // The title bar's right-hand view is relabelled and made visible here because it acts as
        // this screen's submit button.
        submitTv.setText("提交");
        submitTv.setVisibility(View.VISIBLE);

        shopNameTv.setText(StringUtils.avoidNull(shopName));
        pics = new ArrayList<>();
        // Starts the list with only the placeholder, so the grid first shows just the add tile.
        pics.add(new LocalMedia());
        picAdapter = new BasicAdapter<LocalMedia>(this, pics, R.layout.item_post_dynamic_photo) {
            @Override
            protected void render(ViewHolder holder, final LocalMedia item, final int position) {
                ImageView img = (ImageView) holder.getSubView(R.id.id_pic);
                // A cell is the add tile only when it is the last one and has no path. Any other
                // cell shows its photo, using the compressed copy when there is one, along with
                // its delete icon.
                if (position == getCount() - 1 && StringUtils.isEmpty(item.getPath())) {
                    GlideUtils.showImg(img, R.mipmap.icon_fb_add);
                    holder.gone(R.id.id_delete_img);
                } else {
                    holder.visible(R.id.id_delete_img);
                    if(!StringUtils.isEmpty(item.getCompressPath())) {
                        GlideUtils.showImg(img, item.getCompressPath());
                    }else{
                        GlideUtils.showImg(img, item.getPath());
                    }
                }
                //选择图片
                holder.onClick(R.id.id_pic, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clicks are ignored while submitTv is unclickable, which is during a
                        // submission.
                        if(submitTv.isClickable()) {
                            if (position == getCount() - 1 && StringUtils.isEmpty(item.getPath())) {
                                ArrayList<LocalMedia> list = new ArrayList<>();
                                // Every entry except the trailing placeholder is passed to the
                                // chooser as the current selection. For example, with three photos
                                // plus the placeholder, the first three entries are passed.
                                list.addAll(pics.subList(0, pics.size() - 1));
                                PictureUtils.chooseMultiplePic(ShopCommentActivity.this, 9, list);
                            }
                        }
                    }
                });
                //删除图片
                holder.onClick(R.id.id_delete_img, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(submitTv.isClickable()) {
                            // Removes by object. A placeholder is then added back only if the list
                            // is under nine and its last entry has a non-null path. For example,
                            // deleting from nine photos leaves eight and restores the add tile.
                            pics.remove(item);
                            if (pics.size() < 9 && pics.get(pics.size() - 1).getPath() != null) {
                                pics.add(new LocalMedia());
                            }
                            picAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        };

        picGrid.setAdapter(picAdapter);
    }

    @OnClick(R.id.title_right)
    void submit() {
        String content = StringUtils.getEditString(contentEt);
        // Only the text is required, so the rating and the photos are optional.
        if (TextUtils.isEmpty(content)) {
            showToast("请输入评价内容");
        } else {
            // Drops the trailing placeholder so that only real photos get uploaded. With two
            // photos plus the placeholder, two remain. A full set of nine photos has no
            // placeholder, so nothing is removed.
            if(StringUtils.isEmpty(pics.get(pics.size()-1).getPath())) {
                pics.remove(pics.size()-1);
            }
            submitTv.setClickable(false);
            showLoading();
            //上传到阿里云
            if(pics.size()>0) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        List<OSSFileBean> files = new ArrayList<>();
                        for (int i = 0; i < pics.size(); i++) {
                            OSSFileBean ossFileBean = new OSSFileBean();
                            if(!StringUtils.isEmpty(pics.get(i).getCompressPath())) {
                                ossFileBean.setFile(new File(pics.get(i).getCompressPath()));
                            }else{
                                ossFileBean.setFile(new File(pics.get(i).getPath()));
                            }
                            files.add(ossFileBean);
                        }
                        getOssInstence().uploadFileList(
                                files,
                                App.getDataIndex().get("COMMENT_IMG"),
                                new OSSUploadFile.OSSResultCallback() {
                                    @Override
                                    public void onSuccess(LinkedList<OSSFileResultBean> list) {
                                        //上传成功，保存评论接口
                                        submitComment(list);
                                    }

                                    @Override
                                    public void onFailure(String errorMsg) {
                                        hideLoading();
                                        // Puts back the placeholder removed before the upload so
                                        // the user can edit and retry. A list that is already full
                                        // at nine stays without it.
                                        if (pics.size() < 9) {
                                            pics.add(new LocalMedia());
                                        }
                                        submitTv.setClickable(true);
                                        showToast(errorMsg);
                                    }
                                });
                    }
                }).start();
            }else{
                submitComment(null);
            }
        }
    }

    /**
     * 保存评论
     * @param list
     */
    private void submitComment(LinkedList<OSSFileResultBean> list){
        // Reads the comment box again, and builds the request from the extras, the rating bar
        // value and the uploaded paths in the order OSS returned them.
        String comment = StringUtils.getEditString(contentEt);
        AddCommentRequestObject requestObject = new AddCommentRequestObject();
        AddCommentRequestParam param = new AddCommentRequestParam();
        param.setContent(comment);
        param.setObjectId(shopId);
        param.setOrderId(orderId);
        param.setScore(scoreBar.getRating());
        param.setType("2");//类型为商户评论
        // imgArr is set only when at least one uploaded path exists, so a comment without photos
        // sends no image list.
        if(list!=null&&list.size()>0) {
            List<String> imgs = new ArrayList<>();
            for (OSSFileResultBean item : list) {
                imgs.add(item.getFilePath());
            }
            param.setImgArr(imgs);
        }
        requestObject.setParam(param);
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.10/haimi_interface/do?c=1010",
                new HttpTool.HttpCallBack<BaseResponseObject>() {
                    @Override
                    public void onSuccess(BaseResponseObject resp) {
                        submitTv.setClickable(true);
                        hideLoading();
                        // Reports success to the calling screen before closing this one.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(String message) {
                        submitTv.setClickable(true);
                        // Restores the placeholder just as the OSS failure path does, so the grid
                        // stays editable for another try.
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
        switch (resultCode) {
            case RESULT_OK:
                List<LocalMedia> selectList;
                switch (requestCode) {
                    case 188://选择图片请求码
                        // The picker's result replaces the whole list, and the add tile is
                        // appended only below nine. Picking four photos gives five entries, while
                        // picking nine gives nine with no add tile.
                        selectList = PictureSelector.obtainMultipleResult(data);
                        pics.clear();
                        pics.addAll(selectList);
                        if (pics.size() < 9) {
                            pics.add(new LocalMedia());
                        }
                        picAdapter.notifyDataSetChanged();
                        break;
                }
                break;
        }
    }
}
