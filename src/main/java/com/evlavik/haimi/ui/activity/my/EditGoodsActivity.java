/*
 * Loads an existing goods record by id and fills the edit form with it. The user can then change
 * the name, price, service hours, recommendation flag, description, cover image and up to nine
 * gallery images before saving. A save runs from the validation in onClick to updateImg, which
 * uploads only new local files on a background thread, and then to submitGood, which merges
 * already-hosted image paths with the upload results and posts the edit. While fewer than nine
 * images are held, pics ends with an empty LocalMedia that the grid shows as the add tile. It is
 * removed before submission and added back on each failure path. sureTv's clickable flag also
 * serves as a busy flag that blocks grid edits during a save.
 */
package com.evlavik.haimi.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.evlavik.haimi.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.request.BaseRequestObject;
import com.evlavik.haimi.model.request.EditGoodRequestObject;
import com.evlavik.haimi.model.request.EditGoodRequestParam;
import com.evlavik.haimi.model.request.ServiceDetailsRequestObject;
import com.evlavik.haimi.model.request.ServiceDetailsRequestParam;
import com.evlavik.haimi.model.response.BaseResponseObject;
import com.evlavik.haimi.model.response.DataIndexResponseObject;
import com.evlavik.haimi.model.response.DataIndexResponseParam;
import com.evlavik.haimi.model.response.ServiceDetailsResponseObject;
import com.evlavik.haimi.model.response.ServiceListResponseParam;
import com.evlavik.haimi.ui.adapter.BasicAdapter;
import com.evlavik.haimi.ui.adapter.ViewHolder;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.NumberFormatTool;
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
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * 编辑商品
 */

public class EditGoodsActivity extends BaseActivity {

    @Bind(R.id.ag_head_img)
    ImageView headImg;

    @Bind(R.id.ag_name_et)
    EditText nameEt;

    @Bind(R.id.ag_price_et)
    EditText priceEt;

    @Bind(R.id.ag_time_tv)
    TextView timeTv;

    @Bind(R.id.ag_recomment_box)
    CheckBox recommentBox;

    @Bind(R.id.ag_content_et)
    EditText contentEt;

    @Bind(R.id.ag_pic_grid)
    GridView picGrid;

    @Bind(R.id.title_right)
    TextView sureTv;

    /**
     * 0 means the picker result is for the cover image and 1 means it is for the gallery.
     * onActivityResult reads it because both pickers return under the same request code.
     */
    private int choosePicType;

    private BasicAdapter<LocalMedia> picAdapter;

    /**
     * Gallery items shown in picGrid. Remote images carry their URL in both path and compressPath,
     * new ones carry local paths, and a trailing item with an empty path is the add tile.
     */
    private List<LocalMedia> pics;

    private OptionsPickerView timePicker;

    /**
     * Service hours as picker strings. They are filled from the loaded record, replaced by the
     * time picker, and sent unchanged by submitGood.
     */
    private String startTime;

    private String endTime;

    /**
     * Local path of a newly chosen cover image. It stays empty until the user picks one, and then
     * the existing cover is kept.
     */
    private String headPath;

    /**
     * Record set by requestDetails; submitGood reads its image URL to resend the existing cover.
     */
    private ServiceListResponseParam info;

    private String goodId;

    /**
     * Rebuilt on every save. hasUploadImages holds server-relative paths of remote images, and
     * noUploadImages holds local files still to upload.
     */
    private List<String> hasUploadImages;

    private List<String> noUploadImages;

    @Override
    protected void getBundleExtras(Bundle extras) {
        goodId=extras.getString("goodId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_add_goods;
    }

    @Override
    protected void initViewsAndEvents() {
        sureTv.setText("确认");
        // initPics must run before requestDetails because the response callback fills pics and
        // notifies picAdapter.
        initPics();
        requestDetails();
    }

    private void initPics(){
        pics=new ArrayList<>();
        // Starts with only the placeholder, so the grid shows the add tile before the details
        // arrive.
        pics.add(new LocalMedia());
        picAdapter=new BasicAdapter<LocalMedia>(this,pics,R.layout.item_post_dynamic_photo) {

            @Override
            protected void render(ViewHolder holder, LocalMedia item, int position) {
                ImageView img= (ImageView) holder.getSubView(R.id.id_pic);
                // The last item with an empty path is the add tile: it shows the add icon and
                // hides delete. Any other item shows its compressed path if set, otherwise its
                // original path.
                if(position==getCount()-1&& StringUtils.isEmpty(item.getPath())){
                    GlideUtils.showImg(img,R.mipmap.icon_fb_add);
                    holder.gone(R.id.id_delete_img);
                }else{
                    holder.visible(R.id.id_delete_img);
                    if(!StringUtils.isEmpty(item.getCompressPath())) {
                        GlideUtils.showImg(img, item.getCompressPath());
                    }else{
                        GlideUtils.showImg(img, item.getPath());
                    }
                }
                holder.onClick(R.id.id_pic,new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Taps are ignored while sureTv is not clickable, that is, while a save is
                        // in progress.
                        if(sureTv.isClickable()) {
                            if (position == getCount() - 1 && StringUtils.isEmpty(item.getPath())) {
                                choosePicType = 1;
                                ArrayList<LocalMedia> list = new ArrayList<>();
                                // Every item except the trailing placeholder is passed as already
                                // selected, so the picker opens with the current images and a
                                // limit of nine.
                                list.addAll(pics.subList(0, pics.size() - 1));
                                PictureUtils.chooseMultiplePic(EditGoodsActivity.this, 9, list);
                            }
                        }
                    }
                });
                holder.onClick(R.id.id_delete_img,new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(sureTv.isClickable()) {
                            // Removes the tapped item, then appends a placeholder if the list had
                            // been full with no add tile. For example, deleting one of nine images
                            // leaves eight whose last item has a path, so an add tile is appended.
                            pics.remove(item);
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

    private void requestDetails(){
        ServiceDetailsRequestObject requestObject=new ServiceDetailsRequestObject();
        ServiceDetailsRequestParam param=new ServiceDetailsRequestParam();
        param.setGoodId(goodId);
        requestObject.setParam(param);
        showLoading();
        // On success each form field is filled from the record. Remote images are copied into pics
        // with the URL as both path and compressPath, so the render step and onClick treat them as
        // real items.
        httpTool.post(requestObject, "http://203.0.113.10/haimi_interface/do?c=1042",new HttpTool.HttpCallBack<ServiceDetailsResponseObject>() {
            @Override
            public void onSuccess(ServiceDetailsResponseObject resp) {
                hideLoading();
                sureTv.setVisibility(View.VISIBLE);
                info=resp.getRecord();
                GlideUtils.showImg(headImg,resp.getRecord().getImgUrl());
                nameEt.setText(resp.getRecord().getName());
                startTime=resp.getRecord().getBusStartHours();
                endTime=resp.getRecord().getBusEndHours();
                // Hours are shown as start and end joined by a hyphen, the same format the time
                // picker writes.
                timeTv.setText(startTime+"-"+endTime);
                priceEt.setText(NumberFormatTool.floatFormat(resp.getRecord().getGold()));
                if(resp.getRecord().getIsRecommend()==1){
                    recommentBox.setChecked(true);
                }else{
                    recommentBox.setChecked(false);
                }
                contentEt.setText(resp.getRecord().getInfo());
                // When the record has no image list, pics keeps its existing add placeholder.
                if (resp.getRecord().getImgList() != null) {
                    pics.clear();
                    for(String item:resp.getRecord().getImgList()){
                        LocalMedia media=new LocalMedia();
                        media.setCompressPath(item);
                        media.setPath(item);
                        pics.add(media);
                    }
                    // The add tile is appended only below nine images, so a full gallery has no
                    // add tile.
                    if (pics.size() < 9) {
                        pics.add(new LocalMedia());
                    }
                }
                picAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String message) {
                hideLoading();
                showToast(message);
            }
        });
    }

    @OnClick({R.id.ag_head_lyt,R.id.ag_time_tv,R.id.title_right})
    void onClick(View v){
        switch (v.getId()){
            case R.id.ag_head_lyt:
                choosePicType = 0;
                PictureUtils.chooseSinglePic(this);
                break;
            case R.id.ag_time_tv:
                // The picker is built on first use and reused afterwards.
                if (timePicker == null) {
                    // Column one lists every entry of the time array except the last as a start.
                    // For start index i, column two lists the entries after i, so the end always
                    // comes later in the array. For example, with entries A, B and C, the starts
                    // are A and B, the ends for A are B and C, and the end for B is C.
                    List<String> data = Arrays.asList(getResources().getStringArray(R.array.time));
                    final List<String> options1Data = data.subList(0, data.size() - 1);
                    final List<List<String>> options2Data = new ArrayList<>();
                    for (int i = 0; i < data.size(); i++) {
                        List<String> item = data.subList(i + 1, data.size());
                        options2Data.add(item);
                    }
                    timePicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int options2, int options3, View v) {
                            startTime = options1Data.get(options1);
                            // options2 indexes the end list that belongs to the chosen start.
                            endTime = options2Data.get(options1).get(options2);
                            timeTv.setText(startTime + "-" + endTime);

                        }
                    }).setCancelText("取消").setSubmitText("确认").setTitleText("选择服务时间段").setContentTextSize(20).build();
                    timePicker.setPicker(options1Data, options2Data);
                }
                timePicker.show();
                break;
            case R.id.title_right:
                String name = StringUtils.getEditString(nameEt);
                if (TextUtils.isEmpty(name)) {
                    showToast("请输入商品名称");
                    return;
                }
                String price = StringUtils.getEditString(priceEt);
                // A lone dot is rejected because it is not a number that Float.valueOf in
                // submitGood can parse.
                if (TextUtils.isEmpty(price) || TextUtils.equals(price, ".")) {
                    showToast("请输入商品价格");
                    return;
                }
                String content = StringUtils.getEditString(contentEt);
                if (TextUtils.isEmpty(content)) {
                    showToast("请输入商品介绍");
                    return;
                }
                // Drops the add placeholder before checking and uploading. The getPath calls below
                // rely on every remaining item having a path.
                if(StringUtils.isEmpty(pics.get(pics.size()-1).getPath()))
                    pics.remove(pics.size()-1);
                if (pics.size() <= 0) {
                    showToast("请选择商品图片集");
                    // Restores the placeholder so the grid keeps its add tile after this early
                    // return.
                    pics.add(new LocalMedia());
                    return;
                }
                hasUploadImages=new ArrayList<>();
                noUploadImages=new ArrayList<>();
                for(int i=0;i<pics.size();i++){
                    // A path containing http is already on the server. Only the part after the
                    // last occurrence of the GOODS_IMG value from App's data index is kept, so a
                    // path ending in that value plus a/b.jpg yields a/b.jpg.
                    if(pics.get(i).getPath().contains("http")) {
                        int startIndex=pics.get(i).getPath().lastIndexOf(App.getDataIndex().get("GOODS_IMG"))+App.getDataIndex().get("GOODS_IMG").length();
                        hasUploadImages.add(pics.get(i).getPath().substring(startIndex));
                    } else  if(pics.get(i).isCompressed()){
                        noUploadImages.add(pics.get(i).getCompressPath());
                    }else {
                        noUploadImages.add(pics.get(i).getPath());
                    }
                }
                // Disables the confirm view and grid edits until the save ends. Every failure path
                // below re-enables it.
                sureTv.setClickable(false);
                showLoading();
                // With no new cover and no new gallery files there is nothing to upload, so the
                // edit is posted directly with a null result list.
                if(StringUtils.isEmpty(headPath)&&noUploadImages.size()<=0){
                    submitGood(null);
                    return;
                }
                updateImg();
                break;
        }
    }

    /**
     * Reloads App's data index as name-to-content pairs, including the GOODS_IMG value used for
     * uploads and path trimming, and calls updateImg from within the loop. On error it restores
     * the confirm view, placeholder and loading state like the other failure paths.
     */
    private void requestDataIndex() {
        BaseRequestObject requestObject = new BaseRequestObject();
        httpTool.post(requestObject, "http://203.0.113.10/haimi_interface/do?c=1026", new HttpTool.HttpCallBack<DataIndexResponseObject>() {
            @Override
            public void onSuccess(DataIndexResponseObject resp) {
                App.getDataIndex().clear();
                for (DataIndexResponseParam data : resp.getRecordList()) {
                    App.getDataIndex().put(data.getName(), data.getContent());
                    updateImg();
                }
            }

            @Override
            public void onError(String message) {
                sureTv.setClickable(true);
                if (pics.size() < 9) {
                    pics.add(new LocalMedia());
                }
                hideLoading();
                showToast(message);
            }
        });
    }

    /**
     * Runs on a new thread so that building the file list and starting the upload stay off the UI
     * thread. Gallery files get type 1 and the cover gets type 2, and submitGood uses that type to
     * tell them apart in the results. The upload is given the GOODS_IMG value from the data index.
     */
    private void updateImg(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<OSSFileBean> files=new ArrayList<>();
                for(int i=0;i<noUploadImages.size();i++) {
                    OSSFileBean ossFileBean = new OSSFileBean();
                    if(StringUtils.isEmpty(noUploadImages.get(i)))
                        ossFileBean.setFile(new File(noUploadImages.get(i)));
                    else
                        ossFileBean.setFile(new File( noUploadImages.get(i)));
                    ossFileBean.setType(1);
                    files.add(ossFileBean);
                }
                if(!StringUtils.isEmpty(headPath)) {
                    OSSFileBean ossFileBean = new OSSFileBean();
                    ossFileBean.setFile(new File(headPath));
                    ossFileBean.setType(2);
                    files.add(ossFileBean);
                }
                getOssInstence().uploadFileList(files, App.getDataIndex().get("GOODS_IMG"), new OSSUploadFile.OSSResultCallback() {
                    @Override
                    public void onSuccess(LinkedList<OSSFileResultBean> list) {
                        submitGood(list);
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        // A failed upload undoes the save state: it re-enables confirm, hides
                        // loading and restores the add placeholder when below nine images.
                        sureTv.setClickable(true);
                        hideLoading();
                        if (pics.size() < 9) {
                            pics.add(new LocalMedia());
                        }
                        showToast(errorMsg);
                    }
                });
            }
        }).start();
    }

    /**
     * Builds the edit request from the current form and posts it. list is null when nothing was
     * uploaded.
     */
    private void submitGood(LinkedList<OSSFileResultBean> list){
        EditGoodRequestParam param=new EditGoodRequestParam();
        param.setGoodId(goodId);
        param.setName(StringUtils.getEditString(nameEt));
        param.setShopId(App.getUser_2().getShopId());
        param.setBusStartHours(startTime);
        param.setBusEndHours(endTime);
        String price = StringUtils.getEditString(priceEt);
        // Repeats the price check from onClick. On failure it restores loading, confirm and
        // placeholder state before returning.
        if (TextUtils.isEmpty(price)||TextUtils.equals(price,".")) {
            hideLoading();
            sureTv.setClickable(true);
            if (pics.size() < 9) {
                pics.add(new LocalMedia());
            }
            showToast("请输入商品价格");
            return;
        }
        // Float.valueOf throws NumberFormatException for text it cannot parse.
        param.setGold(Float.valueOf(price));
        // isRecommend is set only when the box is checked; otherwise the param keeps its default.
        if(recommentBox.isChecked())
            param.setIsRecommend(1);
        param.setInfo(StringUtils.getEditString(contentEt));
        // The existing cover is sent as a server-relative path, trimmed after the last GOODS_IMG
        // occurrence like gallery images. An uploaded cover of type 2 below overrides it.
        if(!StringUtils.isEmpty(info.getImgUrl())){
            int startIndex=info.getImgUrl().lastIndexOf(App.getDataIndex().get("GOODS_IMG"))+App.getDataIndex().get("GOODS_IMG").length();
            param.setImgUrl(info.getImgUrl().substring(startIndex));
        }
        List<String> imgs=new ArrayList<>();
        // Already-hosted images come first, followed by newly uploaded ones in result order.
        imgs.addAll(hasUploadImages);
        if(list!=null){
             for(OSSFileResultBean item:list){
                 if(item.getType()==2){
                     param.setImgUrl(item.getFilePath());
                 }else {
                     imgs.add(item.getFilePath());
                 }
             }
        }
        param.setImgList(imgs);
        EditGoodRequestObject requestObject=new EditGoodRequestObject();
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.10/haimi_interface/do?c=1045", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject response) {
                hideLoading();
                sureTv.setClickable(true);
                // RESULT_OK tells the calling screen that the goods were changed before this one
                // closes.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(String message) {
                hideLoading();
                sureTv.setClickable(true);
                if (pics.size() < 9) {
                    pics.add(new LocalMedia());
                }
                showToast(message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                // picture selector request
                case 188:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // choosePicType picks the target. 0 sets headPath and the cover preview,
                    // preferring the compressed file. Any other value sends the selection to the
                    // gallery.
                    if (choosePicType == 0) {
                        if (selectList != null && selectList.size() > 0) {
                            LocalMedia localMedia = selectList.get(0);
                            if (localMedia.isCompressed()) {
                                headPath = localMedia.getCompressPath();
                            } else {
                                headPath = localMedia.getPath();
                            }
                            GlideUtils.showImg(headImg, headPath);
                        }
                    } else {
                        // The returned selection replaces pics entirely. An add tile is appended
                        // when it has fewer than nine items, and the grid is refreshed.
                        pics.clear();
                        pics.addAll(selectList);
                        if (pics.size() < 9)
                            pics.add(new LocalMedia());
                        picAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }

}
