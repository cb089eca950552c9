/*
 * Loads the current user's shop from the server, fills a check-in form with it, and lets the user
 * change fields and images and then submit. Editing is allowed only while the user's isPay flag is
 * not 1. When the flag is 1, the form is locked and the two permit rows open image previews
 * instead. `shop` holds the last server copy and `shopParam` collects pending changes. Pickers and
 * child screens feed values back through onActivityResult. The next button validates the form and
 * copies only changed values into `shopParam`. If local images were chosen, it first makes sure
 * the data index is loaded, then uploads the images off the main thread, and only then submits the
 * edit. A successful edit reloads the shop and, when isPay is 0, opens a tip screen whose result
 * locks the form.
 */
package com.evlavik.haimi.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.bigkoo.pickerview.OptionsPickerView;
import com.evlavik.haimi.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.request.BaseRequestObject;
import com.evlavik.haimi.model.request.ShopDetailsRequestObject;
import com.evlavik.haimi.model.request.ShopDetailsRequestParam;
import com.evlavik.haimi.model.request.ShopEditRequestObject;
import com.evlavik.haimi.model.request.ShopEditRequestParam;
import com.evlavik.haimi.model.response.DataIndexResponseObject;
import com.evlavik.haimi.model.response.DataIndexResponseParam;
import com.evlavik.haimi.model.response.ShopAddResponseObject;
import com.evlavik.haimi.model.response.ShopDetailsResponseObject;
import com.evlavik.haimi.model.response.ShopDetailsResponseParam;
import com.evlavik.haimi.model.response.ShopTypeResponseObject;
import com.evlavik.haimi.model.response.ShopTypeResponseParam;
import com.evlavik.haimi.ui.activity.Login.ProvinceActivity;
import com.evlavik.haimi.ui.activity.PicturePreviewActivity;
import com.evlavik.haimi.ui.activity.WebActivity;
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
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * 商家入驻
 */
public class BusinessUnderCheckInActivity extends BaseActivity {

    /**
     * These views are injected by the generated view binder and set to null by its unbind, so they
     * are valid only between those two calls.
     */
    @Bind(R.id.ac_head_img)
    ImageView headImg;//头像
    @Bind(R.id.ac_name_et)
    EditText nameEt;//名称
    @Bind(R.id.ac_address_tv)
    TextView addressTv;//地址
    @Bind(R.id.ac_city_tv)
    TextView cityTv;//城市
    @Bind(R.id.ac_phone_et)
    EditText phoneEt;//服务电话
    @Bind(R.id.ac_shop_type_tv)
    TextView shopTypeTv;//商家类型
    @Bind(R.id.ac_time_tv)
    TextView timeTv;//服务时间
    @Bind(R.id.ac_fee_et)
    EditText feeEt;//人均消费
    @Bind(R.id.ac_details_address_et)
    EditText detailsAddressEt;//详细地址
    @Bind(R.id.ac_fire_permit_tv)
    TextView firePermitTv;//消防许可证
    @Bind(R.id.ac_business_license)
    TextView licenseTv;//营业执照
    @Bind(R.id.ac_protocol_tv)
    TextView protocolTv;//入驻协议
    @Bind(R.id.ac_protocol_box)
    CheckBox protocolBox;//勾选
    @Bind(R.id.ac_protocol_lyt)
    LinearLayout protocolLyt;//同意协议
    @Bind(R.id.next_tv)
    TextView nextTv;//下一步

    /**
     * Parallel to `shopTypes`: the picker shows these names, and the index it returns is used
     * directly on `shopTypes`.
     */
    private List<String> shopTypeName;
    /**
     * Stays null until a non-empty type list arrives. onClick uses null to decide whether to fetch
     * the types or open the cached picker.
     */
    private List<ShopTypeResponseParam> shopTypes;
    /**
     * Tells the data-index success callback what to do next: true means continue with the image
     * upload, false means open the protocol page.
     */
    private boolean uploadPic;
    /**
     * Replaced on each successful requestShop. The next-step checks compare the form against this
     * copy so that only changed values are sent.
     */
    private ShopDetailsResponseParam shop;//存储商户原信息
    /**
     * Each setter here marks a value to submit; shopEdit sends the request only when it reports
     * non-empty.
     */
    private ShopEditRequestParam shopParam;//正在编辑商户信息
    private OptionsPickerView shopTypePicker;//商户分类选择器
    private OptionsPickerView timePicker;//时间选择器
    /**
     * The three local paths are null or empty when no new image has been picked. They are filled
     * by onActivityResult, cleared whenever the shop reloads, and turned into upload entries in
     * uploadImg.
     */
    private String headPath;//头像本地路径
    private String firePath;//消防本地路径
    private String businessPath;//营业本地路径

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_business_checkin;
    }

    @Override
    protected void initViewsAndEvents() {
        // The loading indicator shown here is hidden in either requestShop callback.
        showLoading();
        requestShop();
        shopParam = new ShopEditRequestParam();
    }

    /**
     * 获取商户信息
     */
    private void requestShop() {
        ShopDetailsRequestObject requestObject = new ShopDetailsRequestObject();
        ShopDetailsRequestParam param = new ShopDetailsRequestParam();
        // The request carries only the shop id of the current user.
        param.setShopId(App.getUser_2().getShopId());
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.10/api/do?c=1035", new HttpTool.HttpCallBack<ShopDetailsResponseObject>() {
            @Override
            public void onSuccess(ShopDetailsResponseObject resp) {
                hideLoading();
                // Dropping local picks on reload makes the permit rows fall back to the server
                // URLs and prevents already-saved images from being uploaded again.
                headPath = null;
                firePath = null;
                businessPath = null;
                shop = resp.getRecord();
                showShop();
            }

            @Override
            public void onError(String message) {
                hideLoading();
                showToast(message);
            }
        });
    }

    /**
     * 显示商户信息
     */
    private void showShop() {
        // The image is loaded only when a URL exists, so an empty URL leaves headImg as it was.
        if (!StringUtils.isEmpty(shop.getImgUrl())) {
            GlideUtils.showImg(headImg, shop.getImgUrl());
        }
        nameEt.setText(StringUtils.avoidNull(shop.getName()));
        addressTv.setText(StringUtils.avoidNull(shop.getAddress()));
        phoneEt.setText(StringUtils.avoidNull(shop.getPhone()));
        cityTv.setText(StringUtils.avoidNull(shop.getCityName()));
        shopTypeTv.setText(StringUtils.avoidNull(shop.getShopType()));
        detailsAddressEt.setText(StringUtils.avoidNull(shop.getLocationAddr()));
        firePermitTv.setText("已上传");
        licenseTv.setText("已上传");
        // Example: start "09:00" and end "18:00" show "09:00-18:00". An empty start shows an empty
        // string even if an end is stored.
        timeTv.setText(StringUtils.isEmpty(shop.getBusStartHours()) ? "" : shop.getBusStartHours() + "-" + StringUtils.avoidNull(shop.getBusEndHours()));
        feeEt.setText(NumberFormatTool.floatFormat(shop.getPerConsumption()));

        // A flag of 1 locks the form: the protocol row is hidden, the edit texts stop taking
        // focus, and the next button is restyled as a grey status label. The same block runs in
        // onActivityResult for request 96.
        if (App.getUser_2().getIsPay() == 1) {//是否已经注册
            protocolLyt.setVisibility(View.GONE);
            nameEt.setFocusable(false);
            phoneEt.setFocusable(false);
            detailsAddressEt.setFocusable(false);
            feeEt.setFocusable(false);
            nextTv.setText("后台审核中");
            nextTv.setBackgroundResource(R.drawable.bg_corner_gray);
            nextTv.setTextColor(getResources().getColor(R.color.colorText));
        }
        // The next button is made visible only here, after shop data has been displayed.
        nextTv.setVisibility(View.VISIBLE);

    }

    /**
     * 获取字典信息
     */
    private void requestDataIndex() {
        // Fetches the name-to-content dictionary into the shared App map. That map supplies both
        // the protocol text and the upload folder, which is why the next button and the protocol
        // link need it loaded first.
        showLoading();
        httpTool.post(new BaseRequestObject(), "http://203.0.113.10/api/do?c=1026", new HttpTool.HttpCallBack<DataIndexResponseObject>() {
            @Override
            public void onSuccess(DataIndexResponseObject resp) {
                hideLoading();
                // protocolTv is re-enabled on both outcomes. nextTv is re-enabled only on error,
                // because on success the upload path re-enables it when it finishes.
                protocolTv.setClickable(true);
                // Clearing first makes the map hold exactly the server's current entries, with no
                // stale keys.
                App.getDataIndex().clear();
                for (DataIndexResponseParam data : resp.getRecordList()) {
                    App.getDataIndex().put(data.getName(), data.getContent());
                }

                if (uploadPic) {
                    uploadImg();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "嗨迷商家入驻协议");
                    bundle.putInt("showType", 0);
                    bundle.putString("content", App.getDataIndex().get("REGISTER_INFO"));
                    go(WebActivity.class, bundle);
                }
            }

            @Override
            public void onError(String message) {
                hideLoading();
                protocolTv.setClickable(true);
                nextTv.setClickable(true);
                showToast(message);
            }
        });
    }

    /**
     * 请求商家分类信息
     */
    private void requestShopType() {
        showLoading();
        // Disabling the row blocks a second request while one is in flight; both callbacks
        // re-enable it.
        shopTypeTv.setClickable(false);
        httpTool.post(new BaseRequestObject(), "http://203.0.113.10/api/do?c=1007", new HttpTool.HttpCallBack<ShopTypeResponseObject>() {
            @Override
            public void onSuccess(ShopTypeResponseObject resp) {
                hideLoading();
                shopTypeTv.setClickable(true);
                // On a null or empty list `shopTypes` stays null, so the next tap fetches again
                // instead of opening an empty picker.
                if (resp.getRecordList() != null && resp.getRecordList().size() > 0) {
                    shopTypeName = new ArrayList<>();
                    shopTypes = resp.getRecordList();
                    for (ShopTypeResponseParam item : shopTypes) {
                        shopTypeName.add(item.getName());
                    }
                    chooseShopType();
                } else {
                    showToast("暂无商家分类信息");
                }
            }

            @Override
            public void onError(String message) {
                hideLoading();
                shopTypeTv.setClickable(true);
                showToast(message);
            }
        });
    }

    /**
     * 选择商家分类
     */
    private void chooseShopType() {
        // The picker is built once and reused. Its option list is fixed when it is built, which
        // matches `shopTypes` because that list is fetched only once.
        if (shopTypePicker == null) {
            shopTypePicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // options1 indexes `shopTypes` in the same order as `shopTypeName`. The record
                    // id goes into the request, while the name is only displayed.
                    shopParam.setShopType(shopTypes.get(options1).getRecordId());
                    shopTypeTv.setText(shopTypes.get(options1).getName());
                }
            }).setCancelText("取消").
                    setSubmitText("确认").
                    setTitleText("选择商家分类").setContentTextSize(20).
                    build();

            shopTypePicker.setPicker(shopTypeName);
        }

        shopTypePicker.show();
    }

    /**
     * 选择时间段
     */
    private void chooseTime() {
        if (timePicker == null) {
            // Builds a two-level picker in which the end time is always later in the array than
            // the start. If the array were ["08:00","09:00","10:00"], the starts would be 08:00
            // and 09:00. 08:00 would offer ends 09:00 and 10:00, and 09:00 would offer only 10:00.
            // The last array entry can never be a start.
            final List<String> data = Arrays.asList(getResources().getStringArray(R.array.time));
            final List<String> options1Data = data.subList(0, data.size() - 1);
            final List<List<String>> options2Data = new ArrayList<>();

            for (int i = 0; i < data.size(); i++) {
                List<String> item = data.subList(i + 1, data.size());
                options2Data.add(item);
            }

            timePicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // options2 indexes the end list that belongs to the chosen start, not the full
                    // array.
                    shopParam.setBusStartHours(options1Data.get(options1));
                    shopParam.setBusEndHours(options2Data.get(options1).get(options2));
                    timeTv.setText(shopParam.getBusStartHours() + "-" + shopParam.getBusEndHours());
                }
            }).setCancelText("取消").
                    setSubmitText("确认").
                    setTitleText("选择服务时间段").setContentTextSize(20).
                    build();

            timePicker.setPicker(options1Data, options2Data);
        }

        timePicker.show();
    }

    /**
     * 上传图片
     */
    private void uploadImg() {
        showLoading();
        // Builds the upload list off the main thread. Each entry is tagged 0 for the head image, 1
        // for the fire permit and 2 for the business license, and shopEdit maps results back by
        // these tags. Only non-empty paths are included.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<OSSFileBean> files = new ArrayList<>();
                if (!StringUtils.isEmpty(headPath)) {
                    OSSFileBean headBean = new OSSFileBean();
                    headBean.setFile(new File(headPath));
                    headBean.setType(0);
                    files.add(headBean);
                }

                if (!StringUtils.isEmpty(firePath)) {
                    OSSFileBean fireBean = new OSSFileBean();
                    fireBean.setFile(new File(firePath));
                    fireBean.setType(1);
                    files.add(fireBean);
                }

                if (!StringUtils.isEmpty(businessPath)) {
                    OSSFileBean businessBean = new OSSFileBean();
                    businessBean.setFile(new File(businessPath));
                    businessBean.setType(2);
                    files.add(businessBean);
                }

                // The target folder comes from the data index entry SHOP_IMG, which the
                // next-button path loads before calling this method.
                getOssInstence().uploadFileList(files, App.getDataIndex().get("SHOP_IMG"), new OSSUploadFile.OSSResultCallback() {
                    @Override
                    public void onSuccess(LinkedList<OSSFileResultBean> list) {
                        shopEdit(list);
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        // On failure the next button is re-enabled so the user can retry; the
                        // chosen paths are kept.
                        nextTv.setClickable(true);
                        hideLoading();
                        showToast(errorMsg);
                    }
                });
            }
        }).start();
    }

    /**
     * Applies uploaded URLs to the pending edit, then submits it. A null list means no images were
     * uploaded, so only the field changes apply. When nothing is pending, no request is sent, and
     * users with isPay 0 go straight to the tip screen.
     */
    private void shopEdit(LinkedList<OSSFileResultBean> list) {
        if (list != null) {
            for (OSSFileResultBean item : list) {
                if (item.getType() == 0) {
                    shopParam.setImgUrl(item.getFilePath());
                } else if (item.getType() == 1) {
                    shopParam.setFireImgurl(item.getFilePath());
                } else if (item.getType() == 2) {
                    shopParam.setBusImgurl(item.getFilePath());
                }
            }
        }

        if (shopParam.isEmpty()) {
            if (App.getUser_2().getIsPay() == 0){
                goForResult(BusinessCheckInTip2Activity.class, 96);
            }
        } else {
            ShopEditRequestObject requestObject = new ShopEditRequestObject();
            // The shop id is set only now, so the isEmpty check above is not affected by it.
            shopParam.setShopId(App.getUser_2().getShopId());
            requestObject.setParam(shopParam);
            httpTool.post(requestObject, "http://203.0.113.10/api/do?c=1069", new HttpTool.HttpCallBack<ShopAddResponseObject>() {
                @Override
                public void onSuccess(ShopAddResponseObject resp) {
                    nextTv.setClickable(true);
                    hideLoading();
                    // Reloading replaces `shop` and clears the local paths, so the form shows what
                    // the server saved.
                    requestShop();
                    if (App.getUser_2().getIsPay() == 0){
                        // Request code 96 comes back to onActivityResult, which locks the form.
                        goForResult(BusinessCheckInTip2Activity.class, 96);
                    }
                }

                @Override
                public void onError(String message) {
                    nextTv.setClickable(true);
                    hideLoading();
                    showToast(message);
                }
            });
        }
    }

    /**
     * The edit actions are guarded by isPay not being 1, so taps on a locked form do nothing. The
     * two permit rows instead switch to a read-only preview, and the protocol link works in either
     * state.
     */
    @OnClick({R.id.ac_head_lyt, R.id.next_tv, R.id.ac_protocol_tv, R.id.ac_fire_permit_tv, R.id.ac_business_license, R.id.ac_shop_type_tv, R.id.ac_time_tv, R.id.ac_city_tv, R.id.ac_address_tv})
    void onClick(View v) {
        Bundle bundle;
        switch (v.getId()) {
            case R.id.ac_head_lyt://头像
                if (App.getUser_2().getIsPay() != 1) {
                    PictureUtils.chooseSinglePic(BusinessUnderCheckInActivity.this);
                }

                break;
            case R.id.ac_address_tv://地址
                if (App.getUser_2().getIsPay() != 1) {
                    goForResult(ChooseShopAddressActivity.class, 32);
                }

                break;
            case R.id.ac_city_tv://城市
                if (App.getUser_2().getIsPay() != 1) {
                    goForResult(ProvinceActivity.class, 80);
                }
                break;
            case R.id.ac_shop_type_tv://商家分类
                if (App.getUser_2().getIsPay() != 1) {
                    // The first tap fetches the types, and the picker opens from that request's
                    // success callback; later taps reuse the list.
                    if (shopTypes == null) {
                        requestShopType();
                    } else {
                        if (shopTypes.size() > 0) {
                            chooseShopType();
                        } else {
                            showToast("暂无商家分类信息");
                        }
                    }
                }
                break;
            case R.id.ac_time_tv://时间段
                if (App.getUser_2().getIsPay() != 1) {
                    chooseTime();
                }
                break;
            case R.id.ac_fire_permit_tv://消防
                // On a locked form the server image is previewed as a one-item list, starting at
                // position 0.
                if (App.getUser_2().getIsPay() == 1) {
                    if (shop != null) {
                        List<String> fireImg = new ArrayList<>();
                        fireImg.add(shop.getFireImgurl());
                        Bundle fireBundle = new Bundle();
                        fireBundle.putSerializable("imgs", (Serializable) fireImg);
                        fireBundle.putInt("position", 0);
                        go(PicturePreviewActivity.class, fireBundle);
                    }
                } else {//未注册
                    // The newest image is passed to the chooser: the local pick first, otherwise
                    // the server URL, otherwise nothing. The chosen path returns under request
                    // code 48.
                    if (firePath != null) {
                        Bundle fireBundle = new Bundle();
                        fireBundle.putString("path", firePath);
                        goForResult(ChooseLicenseActivity.class, fireBundle, 48);
                    } else {
                        if (shop != null) {
                            Bundle fireBundle = new Bundle();
                            fireBundle.putString("path", shop.getFireImgurl());
                            goForResult(ChooseLicenseActivity.class, fireBundle, 48);
                        } else {
                            goForResult(ChooseLicenseActivity.class, 48);
                        }
                    }
                }


                break;
            case R.id.ac_business_license://营业执照
                if (App.getUser_2().getIsPay() == 1) {
                    if (shop != null) {
                        List<String> busImg = new ArrayList<>();
                        busImg.add(shop.getBusImgurl());
                        Bundle busBundle = new Bundle();
                        busBundle.putSerializable("imgs", (Serializable) busImg);
                        busBundle.putInt("position", 0);

                        go(PicturePreviewActivity.class, busBundle);
                    }
                } else {//未注册
                    // Same choice as for the fire permit, with results returned under request code
                    // 64.
                    if (businessPath != null) {
                        Bundle businessBundle = new Bundle();
                        businessBundle.putString("path", businessPath);
                        goForResult(ChooseLicenseActivity.class, businessBundle, 64);
                    } else {
                        if (shop != null) {
                            Bundle businessBundle = new Bundle();
                            businessBundle.putString("path", shop.getBusImgurl());
                            goForResult(ChooseLicenseActivity.class, businessBundle, 64);
                        } else {
                            goForResult(ChooseLicenseActivity.class, 64);
                        }
                    }
                }

                break;
            case R.id.ac_protocol_tv://协议
                // With no dictionary loaded, the link is disabled and the page opens from the
                // fetch callback, because `uploadPic` is false.
                if (App.getDataIndex().size() <= 0) {
                    protocolTv.setClickable(false);
                    uploadPic = false;
                    requestDataIndex();
                } else {
                    bundle = new Bundle();
                    bundle.putString("title", "嗨迷商家入驻协议");
                    bundle.putInt("showType", 0);
                    bundle.putString("content", App.getDataIndex().get("REGISTER_INFO"));
                    go(WebActivity.class, bundle);
                }

                break;
            case R.id.next_tv://下一步
                if (App.getUser_2().getIsPay() != 1) {//未注册
                    // Submission requires the agreement box to be checked. Name, phone and fee
                    // must be non-empty, and each is sent only when it differs from the stored
                    // shop value.
                    if (protocolBox.isChecked()) {

                        String name = StringUtils.getEditString(nameEt);
                        if (TextUtils.isEmpty(name)) {
                            showToast("请输入店铺名称");
                            return;
                        }
                        if (!TextUtils.equals(name, shop.getName())) {
                            shopParam.setName(name);
                        }

                        String phone = StringUtils.getEditString(phoneEt);
                        if (TextUtils.isEmpty(phone)) {
                            showToast("请输入服务电话");
                            return;
                        }
                        if (!TextUtils.equals(phone, shop.getPhone())) {
                            shopParam.setPhone(phone);
                        }

                        String fee = StringUtils.getEditString(feeEt);
                        // A lone "." is rejected here, before the Float.valueOf parse below; a
                        // value like "12.5" passes.
                        if (TextUtils.isEmpty(fee) || TextUtils.equals(fee, ".")) {
                            showToast("请输入人均消费");
                            return;
                        }
                        // The fee is sent only when its parsed value differs from the stored
                        // per-person consumption.
                        if (Float.valueOf(fee) != shop.getPerConsumption()) {
                            shopParam.setPerConsumption(fee);
                        }

                        // The detail address has no empty check. It is sent whenever it differs
                        // from the stored value.
                        String detailsAddr = StringUtils.getEditString(detailsAddressEt);
                        if (shop == null || !TextUtils.equals(detailsAddr, shop.getLocationAddr())) {
                            shopParam.setLocationAddr(detailsAddr);
                        }

                        // With no local image, the upload is skipped and the edit is submitted
                        // directly.
                        if (StringUtils.isEmpty(headPath) && StringUtils.isEmpty(firePath) && StringUtils.isEmpty(businessPath)) {
                            shopEdit(null);
                        } else {
                            // The upload needs the SHOP_IMG folder from the dictionary, so an
                            // empty dictionary is fetched first and the upload continues from its
                            // callback. nextTv is disabled in both branches to block a second
                            // submission until a callback re-enables it.
                            if (App.getDataIndex().size() <= 0) {
                                uploadPic = true;
                                nextTv.setClickable(false);
                                requestDataIndex();
                            } else {
                                nextTv.setClickable(false);
                                showLoading();
                                uploadImg();
                            }
                        }

                    } else {
                        showToast("请同意嗨迷商家入驻协议");
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, so a cancelled child screen changes nothing. Request
        // codes map to the screens started in onClick and shopEdit: 80 city, 48 fire permit, 64
        // license, 32 address, 188 picture picker, 96 tip screen.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 80:
                    // City id and type are kept for the request, while the name is only displayed.
                    shopParam.setCityId(data.getStringExtra("cityId"));
                    shopParam.setCityType(data.getStringExtra("cityType"));
                    cityTv.setText(data.getStringExtra("cityName"));

                    break;
                case 48://选择消防执照
                    // Only the local path is stored here; the file is uploaded on the next
                    // submission.
                    firePath = data.getStringExtra("path");
                    firePermitTv.setText("已选择");
                    break;
                case 64://选择营业执照
                    businessPath = data.getStringExtra("path");
                    licenseTv.setText("已选择");
                    break;
                case 32://选择地址
                    // Latitude and longitude are stored as strings by concatenation, for example
                    // 31.2 becomes "31.2".
                    LatLng location = data.getExtras().getParcelable("location");
                    shopParam.setAddress(data.getStringExtra("address"));
                    shopParam.setLat(location.latitude + "");
                    shopParam.setLon(location.longitude + "");
                    addressTv.setText(shopParam.getAddress());
                    break;
                case 188://图片选择
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // An empty selection returns early and keeps any earlier headPath.
                    if (selectList == null || selectList.size() <= 0) {
                        return;
                    }
                    LocalMedia localMedia = selectList.get(0);
                    // The compressed file is preferred when the picker produced one; otherwise the
                    // original path is used.
                    if (localMedia.isCompressed()) {
                        headPath = localMedia.getCompressPath();
                    } else {
                        headPath = localMedia.getPath();
                    }
                    GlideUtils.showImg(headImg, headPath);
                    break;
                case 96:
                    // Mirrors the lock applied in showShop, so the form locks as soon as the tip
                    // screen returns OK, without waiting for a reload.
                    protocolLyt.setVisibility(View.GONE);
                    nameEt.setFocusable(false);
                    phoneEt.setFocusable(false);
                    detailsAddressEt.setFocusable(false);
                    feeEt.setFocusable(false);
                    nextTv.setText("后台审核中");
                    nextTv.setBackgroundResource(R.drawable.bg_corner_gray);
                    nextTv.setTextColor(getResources().getColor(R.color.colorText));
                    break;
            }
        }
    }
}
