/*
 * Lets a user register a new shop or edit an existing one. For a user whose getIsShop is not 0,
 * requestShop fills the form, and the button sends only changed values through shopEdit. Otherwise
 * the form starts empty and submitting ends in shopAdd. Child screens return picked values to
 * onActivityResult, which stores them in fields read at submit time. Submitting first makes sure
 * App.getDataIndex is loaded, then uploads the chosen images on a new thread and hands the
 * returned paths to shopAdd or shopEdit.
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
import com.evlavik.haimi.base.SaveUserTool;
import com.evlavik.haimi.model.request.BaseRequestObject;
import com.evlavik.haimi.model.request.ShopAddRequestObject;
import com.evlavik.haimi.model.request.ShopAddRequestParam;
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

public class BusinessCheckInActivity extends BaseActivity {

    /**
     * Assigned by the generated ViewBinder, which is why none of these fields are private.
     */
    @Bind(R.id.ac_head_img)
    ImageView headImg;
    @Bind(R.id.ac_name_et)
    EditText nameEt;
    @Bind(R.id.ac_address_tv)
    TextView addressTv;
    @Bind(R.id.ac_city_tv)
    TextView cityTv;
    @Bind(R.id.ac_phone_et)
    EditText phoneEt;
    @Bind(R.id.ac_shop_type_tv)
    TextView shopTypeTv;
    @Bind(R.id.ac_time_tv)
    TextView timeTv;
    @Bind(R.id.ac_fee_et)
    EditText feeEt;
    @Bind(R.id.ac_details_address_et)
    EditText detailsAddressEt;
    @Bind(R.id.ac_fire_permit_tv)
    TextView firePermitTv;
    @Bind(R.id.ac_business_license)
    TextView licenseTv;
    @Bind(R.id.ac_protocol_tv)
    TextView protocolTv;
    @Bind(R.id.ac_protocol_lyt)
    LinearLayout protocolLyt;
    @Bind(R.id.ac_protocol_box)
    CheckBox protocolBox;
    @Bind(R.id.next_tv)
    TextView nextTv;

    /**
     * Local files picked in this session; null means no new file for that slot. requestShop clears
     * all three after a reload, so the next edit uploads only files picked after it. It clears the
     * picked type, hours, location and city too, so the next edit sends only those picked after it.
     */
    private String headPath, firePath, businessPath;
    /**
     * Last record loaded by requestShop. It stays null until a load succeeds, and the edit
     * comparisons and license previews all test for that null.
     */
    private ShopDetailsResponseParam shop;
    /**
     * Each picker is built on first use and then reused, so its option lists are fixed from that
     * point on.
     */
    private OptionsPickerView shopTypePicker, timePicker;
    /**
     * Parallel to shopTypes: shopTypeName holds the label for each entry at the same index, which
     * the picker relies on.
     */
    private List<String> shopTypeName;
    /**
     * Stays null until requestShopType gets a non-empty list. The shop-type click tests this null
     * to decide whether to fetch first.
     */
    private List<ShopTypeResponseParam> shopTypes;
    /**
     * Record id of the picked type. The visible label goes to shopTypeTv instead.
     */
    private String shopTypeId;
    /**
     * Set together with address from the address screen's result. Submit checks only location,
     * then sends address along with its coordinates.
     */
    private LatLng location;
    private String address;
    /**
     * cityId and cityType are set together from the city screen. requestShop clears cityId but not
     * cityType, and the edit path sends cityType only when cityId is set again.
     */
    private String cityId;
    private String cityType;
    /**
     * Set as a pair by the time picker. The edit path tests only startTime and then sends both.
     */
    private String startTime, endTime;

    /**
     * Tells requestDataIndex how to continue once the index arrives. True resumes a submit by
     * uploading images; false opens the agreement page.
     */
    private boolean uploadPic;
    /**
     * Collects only changed values for shopEdit. It is created once in initViewsAndEvents and
     * never replaced, so values set on it stay there across submits.
     */
    private ShopEditRequestParam shopParam;

    @OnClick({R.id.ac_head_lyt, R.id.ac_address_tv, R.id.ac_city_tv, R.id.ac_shop_type_tv, R.id.ac_time_tv, R.id.ac_fire_permit_tv, R.id.ac_business_license, R.id.ac_protocol_tv, R.id.next_tv})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.ac_head_lyt:
                // When getIsPay returns 1, the head, address, city, type and time clicks all do
                // nothing.
                if (App.getUser_2().getIsPay() != 1) {
                    PictureUtils.chooseSinglePic(this);
                }
                break;
            case R.id.ac_address_tv:
                if (App.getUser_2().getIsPay() != 1) {
                    // Request code 32 comes back to the matching case in onActivityResult, which
                    // stores location and address.
                    goForResult(ChooseShopAddressActivity.class, 32);
                }
                break;
            case R.id.ac_city_tv:
                if (App.getUser_2().getIsPay() != 1) {
                    // Request code 80 comes back to the case that stores cityId, cityType and the
                    // city name.
                    goForResult(ProvinceActivity.class, 80);
                }
                break;
            case R.id.ac_shop_type_tv:
                if (App.getUser_2().getIsPay() != 1) {
                    // null means the types were never fetched or the last fetch failed. In that
                    // case they are fetched, and the success callback opens the picker itself.
                    if (shopTypes == null) {
                        requestShopType();
                    } else {
                        if (shopTypes.size() <= 0) {
                            showToast("暂无商家分类信息");
                        } else {
                            chooseShopType();
                        }
                    }
                }
                break;
            case R.id.ac_time_tv:
                if (App.getUser_2().getIsPay() != 1) {
                    chooseTime();
                }
                break;
            case R.id.ac_fire_permit_tv:
                // With getIsPay equal to 1, the server image can only be previewed, and only once
                // shop has loaded; otherwise the tap does nothing.
                if (App.getUser_2().getIsPay() == 1) {
                    if (shop != null) {
                        List<String> fireImg = new ArrayList<>();
                        fireImg.add(shop.getFireImgurl());
                        Bundle fireBundle = new Bundle();
                        fireBundle.putSerializable("imgs", (Serializable) fireImg);
                        fireBundle.putInt("position", 0);
                        go(PicturePreviewActivity.class, fireBundle);
                    }
                } else {
                    // A file picked in this session takes priority, then the server url, so
                    // ChooseLicenseActivity opens on the current image. All three branches use
                    // request code 48.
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
            case R.id.ac_business_license:
                // Same scheme as the fire permit, using getBusImgurl, businessPath and request
                // code 64.
                if (App.getUser_2().getIsPay() == 1) {
                    if (shop != null) {
                        List<String> busImg = new ArrayList<>();
                        busImg.add(shop.getBusImgurl());
                        Bundle busBundle = new Bundle();
                        busBundle.putSerializable("imgs", (Serializable) busImg);
                        busBundle.putInt("position", 0);
                        go(PicturePreviewActivity.class, busBundle);
                    }
                } else {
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
            case R.id.ac_protocol_tv:
                // The agreement text comes from App.getDataIndex. When that map is empty it is
                // fetched first with uploadPic false, so the callback opens the page. The link
                // stays disabled until the call ends.
                if (App.getDataIndex().size() <= 0) {
                    protocolTv.setClickable(false);
                    uploadPic = false;
                    requestDataIndex();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "嗨迷商家入驻协议");
                    bundle.putInt("showType", 0);
                    bundle.putString("content", App.getDataIndex().get("REGISTER_INFO"));
                    go(WebActivity.class, bundle);
                }
                break;
            case R.id.next_tv:
                // A getIsShop of 0 means a new shop, so every field is required. The checks run in
                // a fixed order and only the first missing item is reported.
                if (App.getUser_2().getIsShop() == 0) {
                    if (!protocolBox.isChecked()) {
                        showToast("请同意嗨迷商家入驻协议");
                    } else {
                        // Image and picker checks come before the text fields. For example, a form
                        // with no head image and no name reports only the head image.
                        if (StringUtils.isEmpty(headPath)) {
                            showToast("请选择商家头像");
                        } else if (StringUtils.isEmpty(firePath)) {
                            showToast("请选择消防许可证");
                        } else if (StringUtils.isEmpty(shopTypeId)) {
                            showToast("请选择商家分类");
                        } else if (StringUtils.isEmpty(businessPath)) {
                            showToast("请选择特许经营许可证");
                        } else if (StringUtils.isEmpty(startTime) || StringUtils.isEmpty(endTime)) {
                            showToast("请选择经营时间");
                        } else if (location == null) {
                            showToast("请选择商户地址");
                        } else if (cityId == null) {
                            showToast("请选择商户所属城市");
                        } else {
                            String name = StringUtils.getEditString(nameEt);
                            if (TextUtils.isEmpty(name)) {
                                showToast("请输入店铺名称");
                            } else {
                                String phone = StringUtils.getEditString(phoneEt);
                                if (TextUtils.isEmpty(phone)) {
                                    showToast("请输入服务电话");
                                } else {
                                    String fee = StringUtils.getEditString(feeEt);
                                    // A lone dot is rejected because shopAdd later parses this
                                    // text with Float.valueOf, which would throw on it.
                                    if (TextUtils.isEmpty(fee) || TextUtils.equals(fee, ".")) {
                                        showToast("请输入人均消费");
                                    } else {
                                        // The upload reads the SHOP_IMG entry of the data index,
                                        // so an empty index is loaded first. requestDataIndex then
                                        // resumes with uploadImg because uploadPic is true. nextTv
                                        // is disabled to block a second submit until a callback
                                        // re-enables it.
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
                                }
                            }
                        }
                    }
                } else {
                    // For an existing shop, nothing happens while getIsPay is 1. Otherwise each
                    // text field is required, and it goes into shopParam only when it differs from
                    // the loaded record or no record has loaded.
                    if (App.getUser_2().getIsPay() != 1) {
                        if (!protocolBox.isChecked()) {
                            showToast("请同意嗨迷商家入驻协议");
                        } else {
                            String name = StringUtils.getEditString(nameEt);
                            if (TextUtils.isEmpty(name)) {
                                showToast("请输入店铺名称");
                            } else {
                                // For example, if the loaded name is "A" and the field still reads
                                // "A", setName is skipped and the request omits the name.
                                if (shop == null || !TextUtils.equals(name, shop.getName())) {
                                    shopParam.setName(name);
                                }
                                String phone = StringUtils.getEditString(phoneEt);
                                if (TextUtils.isEmpty(phone)) {
                                    showToast("请输入服务电话");
                                } else {
                                    if (shop == null || !TextUtils.equals(phone, shop.getPhone())) {
                                        shopParam.setPhone(phone);
                                    }
                                    String fee = StringUtils.getEditString(feeEt);
                                    if (TextUtils.isEmpty(fee) || TextUtils.equals(fee, ".")) {
                                        showToast("请输入人均消费");
                                    } else {
                                        // Compared as floats, so formatting differences do not
                                        // count as a change. For example, "12.50" parses to 12.5
                                        // and matches a stored 12.5, so no fee is sent.
                                        if (shop == null || Float.valueOf(fee).floatValue() != shop.getPerConsumption()) {
                                            shopParam.setPerConsumption(fee);
                                        }
                                        // The detail address is optional. An empty field is still
                                        // sent when it differs from the stored one.
                                        String detailsAddr = StringUtils.getEditString(detailsAddressEt);
                                        if (shop == null || !TextUtils.equals(detailsAddr, shop.getLocationAddr())) {
                                            shopParam.setLocationAddr(detailsAddr);
                                        }
                                        // The picked values are null unless picked since the last
                                        // reload, so any one that is set is a change.
                                        if (shopTypeId != null) {
                                            shopParam.setShopType(shopTypeId);
                                        }
                                        if (startTime != null) {
                                            shopParam.setBusStartHours(startTime);
                                            shopParam.setBusEndHours(endTime);
                                        }
                                        if (location != null) {
                                            shopParam.setAddress(address);
                                            shopParam.setLat(String.valueOf(location.latitude));
                                            shopParam.setLon(String.valueOf(location.longitude));
                                        }
                                        if (cityId != null) {
                                            shopParam.setCityId(cityId);
                                            shopParam.setCityType(cityType);
                                        }
                                        // With no new image nothing needs uploading, and shopEdit
                                        // runs at once with a null list. Otherwise the same
                                        // data-index check as the add path comes before
                                        // uploadEditImg.
                                        if (StringUtils.isEmpty(headPath) && StringUtils.isEmpty(firePath) && StringUtils.isEmpty(businessPath)) {
                                            shopEdit(null);
                                        } else {
                                            if (App.getDataIndex().size() <= 0) {
                                                uploadPic = true;
                                                nextTv.setClickable(false);
                                                requestDataIndex();
                                            } else {
                                                nextTv.setClickable(false);
                                                showLoading();
                                                uploadEditImg();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_business_checkin;
    }

    @Override
    protected void initViewsAndEvents() {
        // Created here so that it already exists when onClick first writes changed values into it.
        shopParam = new ShopEditRequestParam();
        // A non-zero getIsShop means a shop already exists, so its record is loaded into the form.
        // A new shop keeps the empty layout.
        if (App.getUser_2().getIsShop() != 0) {
            showLoading();
            requestShop();
        }
    }

    /**
     * Replaces the contents of App.getDataIndex with the name and content pairs from the response,
     * then continues as uploadPic says. On error it re-enables both the protocol link and nextTv,
     * since either one may have started the call.
     */
    private void requestDataIndex() {
        showLoading();
        BaseRequestObject requestObject = new BaseRequestObject();
        httpTool.post(requestObject, "http://203.0.113.10/haimi_interface/do?c=1026", new HttpTool.HttpCallBack<DataIndexResponseObject>() {
            @Override
            public void onSuccess(DataIndexResponseObject resp) {
                hideLoading();
                protocolTv.setClickable(true);
                // Cleared before filling, so names missing from the new response do not keep old
                // content.
                App.getDataIndex().clear();
                for (DataIndexResponseParam data : resp.getRecordList()) {
                    App.getDataIndex().put(data.getName(), data.getContent());
                }
                // The edit or add upload is chosen again from getIsShop, matching the branch of
                // onClick that set uploadPic.
                if (uploadPic) {
                    if (App.getUser_2().getIsShop() == 0) {
                        uploadImg();
                    } else {
                        uploadEditImg();
                    }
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
     * The type label is disabled during the call so a second tap cannot start another fetch. An
     * empty or missing list leaves shopTypes null, so the next tap fetches again.
     */
    private void requestShopType() {
        showLoading();
        shopTypeTv.setClickable(false);
        BaseRequestObject requestObject = new BaseRequestObject();
        httpTool.post(requestObject, "http://203.0.113.10/haimi_interface/do?c=1007", new HttpTool.HttpCallBack<ShopTypeResponseObject>() {
            @Override
            public void onSuccess(ShopTypeResponseObject resp) {
                hideLoading();
                shopTypeTv.setClickable(true);
                if (resp.getRecordList() != null && resp.getRecordList().size() > 0) {
                    shopTypeName = new ArrayList<>();
                    shopTypes = resp.getRecordList();

                    // Labels are added in the order of shopTypes, which keeps the picker index
                    // valid for both lists.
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
     * Built on the first call from shopTypeName and reused after that. The selected index options1
     * is used directly on shopTypes, which works because both lists share one order.
     */
    private void chooseShopType() {
        if (shopTypePicker == null) {
            shopTypePicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    shopTypeId = shopTypes.get(options1).getRecordId();
                    shopTypeTv.setText(shopTypes.get(options1).getName());
                }
            }).setCancelText("取消").setSubmitText("确认").setTitleText("选择商家分类").setContentTextSize(20).build();
            shopTypePicker.setPicker(shopTypeName);
        }
        shopTypePicker.show();
    }

    /**
     * Builds a two-level picker from R.array.time. The first column lists every entry except the
     * last, and for start index i the second column lists only the entries after i, so the end
     * always comes later in the array than the start. With entries a, b, c, the start column is a,
     * b; picking a offers b, c, and picking b offers c.
     */
    private void chooseTime() {
        if (timePicker == null) {
            final List<String> data = Arrays.asList(getResources().getStringArray(R.array.time));
            final List<String> options1Data = data.subList(0, data.size() - 1);
            final List<List<String>> options2Data = new ArrayList<>();
            // One sublist per entry, so options2Data.get(options1) always lines up with the chosen
            // start. The last sublist is empty and has no start row.
            for (int i = 0; i < data.size(); i++) {
                List<String> item = data.subList(i + 1, data.size());
                options2Data.add(item);
            }
            timePicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    startTime = options1Data.get(options1);
                    endTime = options2Data.get(options1).get(options2);
                    timeTv.setText(startTime + "-" + endTime);
                }
            }).setCancelText("取消").setSubmitText("确认").setTitleText("选择服务时间段").setContentTextSize(20).build();
            timePicker.setPicker(options1Data, options2Data);
        }
        timePicker.show();
    }

    /**
     * Uploads only the images picked since the last reload. Each one is tagged with a type: 0 for
     * head, 1 for fire permit, 2 for business license. shopEdit uses these types to route the
     * returned paths. The list is built and the upload started on a new thread.
     */
    private void uploadEditImg() {
        showLoading();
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

                // The SHOP_IMG entry is passed to the upload and must already be in the data
                // index, which the submit paths load first. Results come back as a list that
                // shopEdit matches by getType.
                getOssInstence().uploadFileList(files, App.getDataIndex().get("SHOP_IMG"), new OSSUploadFile.OSSResultCallback() {
                    @Override
                    public void onSuccess(LinkedList<OSSFileResultBean> list) {
                        shopEdit(list);
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        nextTv.setClickable(true);
                        hideLoading();
                        showToast(errorMsg);
                    }
                });
            }
        }).start();
    }

    /**
     * Same flow as uploadEditImg, except all three paths are added unconditionally. The new-shop
     * submit checks each one is non-empty before this runs, and on success the results go to
     * shopAdd.
     */
    private void uploadImg() {
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<OSSFileBean> files = new ArrayList<>();
                OSSFileBean headBean = new OSSFileBean();
                headBean.setFile(new File(headPath));
                headBean.setType(0);
                files.add(headBean);
                OSSFileBean fireBean = new OSSFileBean();
                fireBean.setFile(new File(firePath));
                fireBean.setType(1);
                files.add(fireBean);
                OSSFileBean businessBean = new OSSFileBean();
                businessBean.setFile(new File(businessPath));
                businessBean.setType(2);
                files.add(businessBean);
                getOssInstence().uploadFileList(files, App.getDataIndex().get("SHOP_IMG"), new OSSUploadFile.OSSResultCallback() {
                    @Override
                    public void onSuccess(LinkedList<OSSFileResultBean> list) {
                        shopAdd(list);
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        nextTv.setClickable(true);
                        hideLoading();
                        showToast(errorMsg);
                    }
                });
            }
        }).start();
    }

    /**
     * Checks the fee text again, because the field is read anew after the upload. It then builds
     * the request from the picked values, the field texts and the image paths routed by type. On
     * success it records the new shop on the user, saves it, reloads the record and opens the tip
     * screen with request code 96.
     */
    private void shopAdd(LinkedList<OSSFileResultBean> list) {
        String feeStr = StringUtils.getEditString(feeEt);
        if (TextUtils.isEmpty(feeStr) || TextUtils.equals(feeStr, ".")) {
            nextTv.setClickable(true);
            hideLoading();
            showToast("人均消费数据异常");
            return;
        }
        ShopAddRequestParam param = new ShopAddRequestParam();
        param.setName(StringUtils.getEditString(nameEt));
        param.setAddress(address);
        param.setLat(location.latitude);
        param.setLon(location.longitude);
        param.setCityType(cityType);
        param.setCityId(cityId);
        param.setPhone(StringUtils.getEditString(phoneEt));
        param.setLocationAddr(StringUtils.getEditString(detailsAddressEt));
        param.setShopType(shopTypeId);
        param.setBusStartHours(startTime);
        param.setBusEndHours(endTime);
        // Safe to parse here because empty text and a lone dot were excluded just above.
        param.setPerConsumption(Float.valueOf(feeStr));
        // A type missing from the results leaves that url unset in the request.
        for (OSSFileResultBean item : list) {
            if (item.getType() == 0) {
                param.setImgUrl(item.getFilePath());
            } else if (item.getType() == 1) {
                param.setFireImgurl(item.getFilePath());
            } else if (item.getType() == 2) {
                param.setBusImgurl(item.getFilePath());
            }
        }
        ShopAddRequestObject requestObject = new ShopAddRequestObject();
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.10/haimi_interface/do?c=1068", new HttpTool.HttpCallBack<ShopAddResponseObject>() {
            @Override
            public void onSuccess(ShopAddResponseObject resp) {
                nextTv.setClickable(true);
                hideLoading();
                // Storing getIsShop as 1 and the returned shop id moves later clicks onto the edit
                // path and gives requestShop the id it needs.
                App.getUser_2().setIsShop(1);
                App.getUser_2().setShopId(resp.getRecord().getShopId());
                App.getUser_2().setIsPay(0);
                App.getUser_2().setShopState(0);
                SaveUserTool.saveObject(App.getUser_2());
                // requestShop clears the picked paths and values, so a second tap would go through
                // the edit path with only the text fields to compare.
                requestShop();
                goForResult(BusinessCheckInTip2Activity.class, 96);
            }

            @Override
            public void onError(String message) {
                nextTv.setClickable(true);
                hideLoading();
                showToast(message);
            }
        });
    }

    /**
     * Adds the uploaded image paths to shopParam, then sends a request only when shopParam reports
     * values. With nothing to send and getIsPay 0, it goes straight to the tip screen. After a
     * successful send, the record is reloaded so later comparisons use the new values.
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
            if (App.getUser_2().getIsPay() == 0) {
                goForResult(BusinessCheckInTip2Activity.class, 96);
            }
        } else {
            ShopEditRequestObject requestObject = new ShopEditRequestObject();
            // The shop id is read from the stored user, which shopAdd or an earlier session set.
            shopParam.setShopId(App.getUser_2().getShopId());
            requestObject.setParam(shopParam);
            httpTool.post(requestObject, "http://203.0.113.10/haimi_interface/do?c=1069", new HttpTool.HttpCallBack<ShopAddResponseObject>() {
                @Override
                public void onSuccess(ShopAddResponseObject resp) {
                    nextTv.setClickable(true);
                    hideLoading();
                    requestShop();
                    if (App.getUser_2().getIsPay() == 0) {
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
     * On success the three local paths and the picked values are cleared before showShop. The
     * fields then reflect the server record, and further edits are compared against it.
     */
    private void requestShop() {
        ShopDetailsRequestObject requestObject = new ShopDetailsRequestObject();
        ShopDetailsRequestParam param = new ShopDetailsRequestParam();
        // Uses getShopId of the stored user, which shopAdd sets before it calls here.
        param.setShopId(App.getUser_2().getShopId());
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.10/haimi_interface/do?c=1035", new HttpTool.HttpCallBack<ShopDetailsResponseObject>() {
            @Override
            public void onSuccess(ShopDetailsResponseObject resp) {
                hideLoading();
                headPath = null;
                firePath = null;
                businessPath = null;
                shopTypeId = null;
                startTime = null;
                endTime = null;
                location = null;
                cityId = null;
                // shop must be assigned before showShop, which reads it with no null check.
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
     * Copies the loaded record into the views, using avoidNull on the text fields. The license
     * labels get a fixed uploaded text because shop keeps only their urls. The head image is
     * replaced only when a url exists, so without one the previous image stays.
     */
    private void showShop() {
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
        // Hours show as start-end. With no start the label is empty, even if an end exists.
        timeTv.setText(StringUtils.isEmpty(shop.getBusStartHours()) ? "" : shop.getBusStartHours() + "-" + StringUtils.avoidNull(shop.getBusEndHours()));
        feeEt.setText(NumberFormatTool.floatFormat(shop.getPerConsumption()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                // picture selector result for the shop head image
                case 188:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() > 0) {
                        LocalMedia localMedia = selectList.get(0);
                        // A compressed pick uses the compressed file, so that file is the one
                        // uploaded.
                        if (localMedia.isCompressed()) {
                            headPath = localMedia.getCompressPath();
                        } else {
                            headPath = localMedia.getPath();
                        }
                        GlideUtils.showImg(headImg, headPath);
                    }
                    break;
                case 32:
                    // The coordinates arrive as a Parcelable. The address text is kept beside them
                    // for shopAdd and the edit path.
                    location = data.getExtras().getParcelable("location");
                    address = data.getStringExtra("address");
                    addressTv.setText(address);
                    break;
                case 80:
                    cityId = data.getStringExtra("cityId");
                    cityType = data.getStringExtra("cityType");
                    cityTv.setText(data.getStringExtra("cityName"));
                    break;
                case 48:
                    // The returned path replaces any earlier pick, and the label switches to a
                    // selected text.
                    firePath = data.getStringExtra("path");
                    firePermitTv.setText("已选择");
                    break;
                case 64:
                    businessPath = data.getStringExtra("path");
                    licenseTv.setText("已选择");
                    break;
                case 96:
                    // The tip screen's result locks the form. The agreement row is hidden, the
                    // text fields stop taking focus, and the button shows a review text on a gray
                    // background while keeping its click listener.
                    protocolLyt.setVisibility(View.GONE);
                    nameEt.setFocusable(false);
                    phoneEt.setFocusable(false);
                    feeEt.setFocusable(false);
                    detailsAddressEt.setFocusable(false);
                    nextTv.setText("后台审核中");
                    nextTv.setBackgroundResource(R.drawable.bg_corner_gray);
                    nextTv.setTextColor(getResources().getColor(R.color.colorText));
                    break;
            }
        }

    }
}
