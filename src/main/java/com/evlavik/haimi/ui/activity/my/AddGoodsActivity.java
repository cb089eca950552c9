/*
 * A form screen for adding a goods item: one head image, name, price, a service time range, a
 * recommend flag, a description and up to nine gallery pictures. Pictures are chosen through
 * PictureUtils and come back in onActivityResult, where choosePicType tells the head image apart
 * from the gallery. Submitting checks the fields, fetches the upload parameters into
 * App.getDataIndex() if that map is empty, uploads the gallery and head files on a worker thread,
 * then posts the form with the returned file paths. While fewer than nine pictures are chosen,
 * pics ends with an empty LocalMedia that the grid shows as the add cell. sureTv's clickable flag
 * serves as the busy flag during a submission.
 */
package com.evlavik.haimi.ui.activity.my;

import android.content.Intent;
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
import com.evlavik.haimi.model.request.AddGoodRequestObject;
import com.evlavik.haimi.model.request.AddGoodRequestParam;
import com.evlavik.haimi.model.request.BaseRequestObject;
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
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class AddGoodsActivity extends BaseActivity {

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
     * Both values are set together only by the time picker callback, and submit refuses to proceed
     * unless both are non-empty.
     */
    private String startTime,endTime;//服务时间
    /**
     * Holds the compressed path when the picker compressed the image, otherwise the original path;
     * submit requires it.
     */
    private String headPath;//商品头像本地路径
    /**
     * The last entry is an empty placeholder whenever the list holds fewer than nine real
     * pictures; submit strips it and each failure path appends it again.
     */
    private List<LocalMedia> pics;//商品图集本地路径
    private BasicAdapter<LocalMedia> picAdapter;
    /**
     * Built on the first tap of the time view and reused afterwards, so the option lists are
     * computed once.
     */
    private OptionsPickerView timePicker;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_add_goods;
    }

    @Override
    protected void initViewsAndEvents() {
        sureTv.setText("确认");
        sureTv.setTextColor(getResources().getColor(R.color.colorText));
        sureTv.setVisibility(View.VISIBLE);
        initPics();
    }

    /**
     * 初始化照片集和适配器
     */
    private void initPics() {
        pics = new ArrayList<>();
        // Seeding one empty entry makes the grid start with only the add cell.
        pics.add(new LocalMedia());
        picAdapter = new BasicAdapter<LocalMedia>(this,pics,R.layout.item_post_dynamic_photo) {
            @Override
            protected void render(ViewHolder holder, final LocalMedia item, final int position) {
                ImageView img = holder.getSubView(R.id.id_pic);
                //显示照片列表的最后一张照片
                if (position == getCount() - 1 && StringUtils.isEmpty(item.getPath())){
                    GlideUtils.showImg(img,R.mipmap.icon_fb_add);
                    holder.gone(R.id.id_delete_img);
                }else {
                    // Real pictures show the delete button and prefer the compressed file when one
                    // exists.
                    holder.visible(R.id.id_delete_img);
                    if (!StringUtils.isEmpty(item.getCompressPath()))
                        GlideUtils.showImg(img,item.getCompressPath());
                    else
                        GlideUtils.showImg(img,item.getPath());
                }
                //照片列表点击事件
                holder.onClick(R.id.id_pic, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Ignores taps while a submission is in flight, because the upload thread
                        // reads pics.
                        if (!sureTv.isClickable()) return;
                        if (position == getCount() - 1 && StringUtils.isEmpty(item.getPath())){
                            //多选本地图片，修改index，方便加载图片对错
                            choosePicType = 1;
                            ArrayList<LocalMedia> list = new ArrayList<>();
                            // Passes the current real pictures without the trailing placeholder,
                            // so the picker opens with them already selected; 9 caps the
                            // selection.
                            list.addAll(pics.subList(0,pics.size() - 1));
                            //剔除最后那张图片的提示项，方便传递到下个界面
                            PictureUtils.chooseMultiplePic(AddGoodsActivity.this,9,list);
                        }
                    }
                });
                //删除某张照片
                holder.onClick(R.id.id_delete_img, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletion is blocked during submission for the same reason as adding.
                        if (!sureTv.isClickable()) return;
                        pics.remove(item);
                        // The placeholder comes back only when the list was full; for example,
                        // deleting one of nine real pictures leaves eight, the last has a path, so
                        // an add cell is appended. If a placeholder already ends the list, its
                        // last entry has no path and nothing is added.
                        if (pics.size() < 9 && pics.get(pics.size() - 1).getPath() != null)
                            pics.add(new LocalMedia());
                        picAdapter.notifyDataSetChanged();
                    }
                });
            }
        };
        picGrid.setAdapter(picAdapter);
    }

    /**
     * 相关点击事件
     */
    @OnClick({R.id.ag_head_lyt, R.id.ag_time_tv, R.id.title_right})
    void onClick(View v){
        // Annotated for ButterKnife, but the generated binder is what routes the three clicks
        // here.
        switch (v.getId()){
            case R.id.ag_head_lyt://选择商品头像
                // Setting 0 makes onActivityResult store the result as the head image.
                choosePicType = 0;
                PictureUtils.chooseSinglePic(this);
                break;
            case R.id.ag_time_tv://选择服务时间
                //选择服务时间
                if (timePicker == null){
                    // Each start option is every time entry except the last, and the end options
                    // for start i are the entries after i, so an end is always later than its
                    // start. With entries A, B, C: starts are A and B; ends are B, C for A and C
                    // for B; the empty list added for C is never reachable.
                    final List<String> data = Arrays.asList(getResources().getStringArray(R.array.time));
                    final List<String> options1Data = data.subList(0, data.size() - 1);//开始时间
                    final List<List<String>> options2Data = new ArrayList<>();//结束时间
                    for (int i = 0; i < data.size(); i++) {
                        List<String> item = data.subList(i + 1,data.size());
                        options2Data.add(item);
                    }
                    timePicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int options2, int options3, View v) {
                            startTime = options1Data.get(options1);
                            // The end list is picked by the same start index, and options2 indexes
                            // within it.
                            endTime = options2Data.get(options1).get(options2);
                            timeTv.setText(startTime + "-" + endTime);
                        }
                    }).setCancelText("取消").setSubmitText("确认")
                            .setTitleText("选择服务时间段")
                            .setContentTextSize(20).build();
                    timePicker.setPicker(options1Data,options2Data);
                }
                timePicker.show();
                break;
            case R.id.title_right://确认提交
                // Fields are checked in screen order; the first failure shows a toast and leaves
                // the switch without submitting.
                if (StringUtils.isEmpty(headPath)){
                    showToast("请选择商品图片");
                    break;
                }
                String name = StringUtils.getEditString(nameEt);
                if (TextUtils.isEmpty(name)){
                    showToast("请输入商品名称");
                    break;
                }
                if (StringUtils.isEmpty(startTime) || StringUtils.isEmpty(endTime)){
                    showToast("请选择服务时间段");
                    break;
                }
                String price = StringUtils.getEditString(priceEt);
                // A lone "." is rejected because it is not a number Float.valueOf can parse later.
                if (TextUtils.isEmpty(price) || TextUtils.equals(price,".")){
                    showToast("请输入商品价格");
                    break;
                }
                String content = StringUtils.getEditString(contentEt);
                if (TextUtils.isEmpty(content)){
                    showToast("请输入商品介绍");
                    break;
                }
                // The trailing placeholder is removed before counting, so the check below sees
                // only real pictures; with nine real pictures nothing is removed.
                if (StringUtils.isEmpty(pics.get(pics.size() - 1).getPath()))//剔除提示图和末尾空串
                    pics.remove(pics.size() - 1);
                // Restores the placeholder so the grid still has its add cell after the failed
                // check.
                if (pics.size() <= 0){
                    showToast("请选择商品图片集");
                    pics.add(new LocalMedia());
                    break;
                }
                // Stays disabled until a success or failure callback turns it back on, which
                // blocks repeat submits and grid edits.
                sureTv.setClickable(false);
                showLoading();
                // The upload parameters are requested only when the cached map is empty; otherwise
                // the upload starts at once.
                if (App.getDataIndex().size() <= 0)//请求OSS必要参数
                    requestDataIndex();
                else//上传图片到OSS
                    updateImg();
                break;
        }
    }

    /**
     * 获取当前OSS需要的参数
     */
    private void requestDataIndex() {
        // On success the cached map is replaced as a whole and the upload continues; on error the
        // form is unlocked and the placeholder restored.
        httpTool.post(new BaseRequestObject(), "http://203.0.113.10/haimi_interface/do?c=1026", new HttpTool.HttpCallBack<DataIndexResponseObject>() {

            @Override
            public void onSuccess(DataIndexResponseObject resp) {
                //更新本地OSS参数
                App.getDataIndex().clear();
                for (DataIndexResponseParam data : resp.getRecordList()) {
                    App.getDataIndex().put(data.getName(), data.getContent());
                }
                //上传图片到OSS
                updateImg();
            }
            @Override
            public void onError(String message) {
                sureTv.setClickable(true);
                if (pics.size() < 9)
                    pics.add(new LocalMedia());
                hideLoading();
                showToast(message);
            }
        });
    }

    /**
     * 分线程，上传商品图片
     */
    private void updateImg() {
        // The file list is built off the main thread; gallery files are tagged type 1 and the head
        // image type 2 so submitGood can tell the returned paths apart.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //上传商品图片集
                List<OSSFileBean> files = new ArrayList<>();
                for (int i = 0; i < pics.size(); i++) {
                    OSSFileBean ossFileBean = new OSSFileBean();
                    //兼容非压缩图片
                    if (!StringUtils.isEmpty(pics.get(i).getCompressPath()))
                        ossFileBean.setFile(new File(pics.get(i).getCompressPath()));
                    else
                        ossFileBean.setFile(new File(pics.get(i).getPath()));
                    ossFileBean.setType(1);
                    files.add(ossFileBean);
                }
                //上传商品头像到OSS
                OSSFileBean ossFileBean = new OSSFileBean();
                // The head image is appended after all gallery files.
                ossFileBean.setFile(new File(headPath));
                ossFileBean.setType(2);
                files.add(ossFileBean);
                // The upload target comes from the GOODS_IMG entry of the cached parameter map.
                getOssInstence().uploadFileList(files, App.getDataIndex().get("GOODS_IMG"), new OSSUploadFile.OSSResultCallback() {
                    @Override
                    public void onSuccess(LinkedList<OSSFileResultBean> list) {
                        submitGood(list);
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        // On failure the form is unlocked and the placeholder restored, as in the
                        // other error paths.
                        sureTv.setClickable(true);
                        hideLoading();
                        if (pics.size() < 9)
                            pics.add(new LocalMedia());
                        showToast(errorMsg);
                    }
                });
            }
        }).start();
    }

    /**
     *提交商品信息到服务器
     */
    private void submitGood(LinkedList<OSSFileResultBean> list) {
        // Fields are read again from the views here, so the price is checked a second time before
        // Float.valueOf, which would throw on an empty string or ".".
        AddGoodRequestParam param = new AddGoodRequestParam();
        param.setName(StringUtils.getEditString(nameEt));
        param.setBusStartHours(startTime);
        param.setBusEndHours(endTime);
        param.setShopId(App.getUser_2().getShopId());
        String price = StringUtils.getEditString(priceEt);
        if (TextUtils.isEmpty(price) || TextUtils.equals(price,".")){
            hideLoading();
            sureTv.setClickable(true);
            if (pics.size() < 9)
                pics.add(new LocalMedia());
            showToast("请输入商品价格");
            return;
        }
        // For example, "12.5" is sent as 12.5f.
        param.setGold(Float.valueOf(price));
        // The recommend flag is set only when checked; otherwise the parameter keeps its default
        // value.
        if (recommentBox.isChecked())
            param.setIsRecommend(1);
        param.setInfo(StringUtils.getEditString(contentEt));
        List<String> imgs = new ArrayList<>();
        // Type 2 results become the head image URL and all other types go into the gallery list,
        // matching the tags set in updateImg.
        for (OSSFileResultBean item : list) {
            if (item.getType() == 2)
                param.setImgUrl(item.getFilePath());
            else
                imgs.add(item.getFilePath());
        }
        param.setImgList(imgs);
        AddGoodRequestObject requestObject = new AddGoodRequestObject();
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.10/haimi_interface/do?c=1071", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject resp) {
                hideLoading();
                sureTv.setClickable(true);
                // Reports RESULT_OK to the caller and closes the form; sureTv is re-enabled first.
                setResult(RESULT_OK);
                finish();
            }
            @Override
            public void onError(String message) {
                hideLoading();
                sureTv.setClickable(true);
                if (pics.size() < 9)
                    pics.add(new LocalMedia());
                showToast(message);
            }
        });
    }

    /**
     * 0 means the next picker result is the head image, 1 means it replaces the gallery.
     */
    private int choosePicType;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are not RESULT_OK, or that carry any other request code, are ignored.
        if (RESULT_OK == resultCode){
            switch (requestCode){
                case 188://选取照片回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (choosePicType == 0){//选择商品头像
                        // Only the first selected picture is used as the head image.
                        if (selectList != null && selectList.size() > 0){//照片对内置集合的取存操作
                            LocalMedia localMedia = selectList.get(0);
                            // The compressed path is used only when the media is flagged as
                            // compressed.
                            if (localMedia.isCompressed())
                                headPath = localMedia.getCompressPath();
                            else
                                headPath = localMedia.getPath();
                            GlideUtils.showImg(headImg,headPath);
                        }
                    }else{//选择商品图片集
                        // The gallery is replaced by the full selection, which already contains
                        // the previous pictures passed to the picker, then the add cell is
                        // appended if there is room.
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
