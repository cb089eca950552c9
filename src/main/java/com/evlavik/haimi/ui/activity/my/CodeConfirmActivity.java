/*
 * Lets the user look up an order by coupon code, typed or scanned, and mark it consumed. sureCode
 * posts the code, stores the returned order in the shared order field and hands it to showOrder.
 * showOrder renders the order and shows the consume button only for state "1". sureFee then posts
 * an edit that sets that order's state to "2". scan obtains camera permission when needed and
 * starts ScanActivity, whose result fills the code box without submitting it. When the screen is
 * launched with the boolean extra "finish" set, a successful consume ends it with RESULT_OK.
 */
package com.evlavik.haimi.ui.activity.my;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlavik.haimi.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.request.OrderDetailsRequestObject;
import com.evlavik.haimi.model.request.OrderDetailsRequestParam;
import com.evlavik.haimi.model.request.OrderEditRequestObject;
import com.evlavik.haimi.model.request.OrderEditRequestParam;
import com.evlavik.haimi.model.response.BaseResponseObject;
import com.evlavik.haimi.model.response.OrderDetailsResponseObject;
import com.evlavik.haimi.model.response.OrderListResponseParam;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.NumberFormatTool;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.utils.qrcode.ScanActivity;

public class CodeConfirmActivity extends BaseActivity {

    /**
     * Request code for the camera permission prompt, matched in onRequestPermissionsResult.
     */
    private static final int PERMISSION_CAMERA_SCAN = 80;
    /**
     * Request code for ScanActivity; onActivityResult reads the scanned code only when this
     * matches.
     */
    private static final int SCAN_REQUEST_CODE = 48;
    private static final String URL_ORDER_DETAILS_WITH_CODE = "http://203.0.113.1/haimi_interface/do?c=1064";
    private static final String URL_ORDER_EDIT = "http://203.0.113.1/haimi_interface/do?c=1090";

    @Bind(R.id.ac_code_et)
    EditText codeEt;

    @Bind(R.id.ac_sure_tv)
    TextView sureTv;

    @Bind(R.id.ac_service_lyt)
    LinearLayout serviceLyt;

    @Bind(R.id.ac_shop_name_tv)
    TextView shopNameTv;

    @Bind(R.id.ac_state_tv)
    TextView stateTv;

    @Bind(R.id.ac_service_img)
    ImageView serviceImg;

    @Bind(R.id.ac_service_name_tv)
    TextView serviceNameTv;

    @Bind(R.id.ac_service_time_tv)
    TextView serviceTimeTv;

    @Bind(R.id.ac_service_money_tv)
    TextView serviceMoneyTv;

    @Bind(R.id.ac_create_tv)
    TextView createTv;

    @Bind(R.id.ac_sure_fee_tv)
    TextView sureFeeTv;

    /**
     * Holds the order from the last successful lookup. It is reset to null when a new lookup
     * starts, and sureFee reads its id.
     */
    private OrderListResponseParam order;

    private boolean needFinish;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Bundle.getBoolean returns false when the extra is absent, so by default the screen stays
        // open after a consume.
        needFinish = extras.getBoolean("finish");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_code_confirm;
    }

    @Override
    protected void initViewsAndEvents() {

    }

    /**
     * Renders order, which must be non-null. The consume button is hidden first so that looking up
     * a non-pending order does not keep the button shown for an earlier one.
     */
    @SuppressWarnings("all")
    private void showOrder() {
        sureFeeTv.setVisibility(View.GONE);
        // State "0" shows awaiting payment, "1" awaiting use plus the consume button, and "2"
        // used. Any other value, null included, falls through to cancelled; for example, state "3"
        // shows cancelled in the hint color.
        if (TextUtils.equals(order.getState(), "0")) {
            stateTv.setText("待付款");
            stateTv.setTextColor(getResources().getColor(R.color.color_money));
        } else if (TextUtils.equals(order.getState(), "1")) {
            stateTv.setText("待消费");
            stateTv.setTextColor(getResources().getColor(R.color.colorMain));
            sureFeeTv.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(order.getState(), "2")) {
            stateTv.setText("已消费");
            stateTv.setTextColor(getResources().getColor(R.color.colorHint));
        } else {
            stateTv.setText("已取消");
            stateTv.setTextColor(getResources().getColor(R.color.colorHint));
        }
        shopNameTv.setText(StringUtils.avoidNull(order.getShopName()));
        // With no image URL, the default placeholder is loaded instead.
        if (StringUtils.isEmpty(order.getGoodImgUrl())) {
            GlideUtils.concerImg(serviceImg, R.mipmap.default_img);
        } else {
            GlideUtils.concerImg(serviceImg, order.getGoodImgUrl());
        }
        serviceNameTv.setText(StringUtils.avoidNull(order.getGoodName()));
        // Start and end hours are joined with a dash, so "09:00" and "18:00" display as the label
        // followed by "09:00-18:00".
        serviceTimeTv.setText("服务时段: " + order.getBusStartHours() + "-" + order.getBusEndHours());
        serviceMoneyTv.setText(NumberFormatTool.floatFormat(order.getGold()));
        createTv.setText(StringUtils.avoidNull(order.getOrderTime()));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        // Only one permission was requested, so the first grant result alone decides whether the
        // scanner opens.
        if (requestCode == PERMISSION_CAMERA_SCAN) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                goForResult(ScanActivity.class, SCAN_REQUEST_CODE);
            } else {
                showToast("请到设置界面设置拍照权限");
            }
        }
    }

    @OnClick(R.id.ac_scan_img)
    void scan() {
        // Runtime permission checks apply from API 23. Below that, camera access is granted at
        // install, so the scanner opens directly.
        if (Build.VERSION.SDK_INT >= 23) {
            if (PermissionChecker.checkSelfPermission(this, Manifest.permission.CAMERA)
                            == PackageManager.PERMISSION_GRANTED) {
                goForResult(ScanActivity.class, SCAN_REQUEST_CODE);
            } else {
                ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.CAMERA},
                                PERMISSION_CAMERA_SCAN);
            }
        } else {
            goForResult(ScanActivity.class, SCAN_REQUEST_CODE);
        }
    }

    @OnClick(R.id.ac_sure_tv)
    void sureCode() {
        String code = StringUtils.getEditString(codeEt);
        // An empty code only prompts the user for a coupon code and sends nothing.
        if (TextUtils.isEmpty(code)) {
            showToast("请输入券码");
        } else {
            OrderDetailsRequestObject requestObject = new OrderDetailsRequestObject();
            OrderDetailsRequestParam param = new OrderDetailsRequestParam();
            param.setCouponCode(code);
            requestObject.setParam(param);
            // The button stays unclickable until either callback runs, so one tap sends one
            // lookup. The old order is dropped and its panel hidden, so a failed lookup leaves
            // nothing stale on screen.
            sureTv.setClickable(false);
            showLoading();
            order = null;
            serviceLyt.setVisibility(View.GONE);
            httpTool.post(requestObject, URL_ORDER_DETAILS_WITH_CODE,
                            new HttpTool.HttpCallBack<OrderDetailsResponseObject>() {
                                @Override
                                public void onSuccess(OrderDetailsResponseObject resp) {
                                    sureTv.setClickable(true);
                                    hideLoading();
                                    // order must be assigned before showOrder runs, because
                                    // showOrder reads every field from it.
                                    order = resp.getRecord();
                                    serviceLyt.setVisibility(View.VISIBLE);
                                    showOrder();
                                }

                                @Override
                                public void onError(String message) {
                                    sureTv.setClickable(true);
                                    hideLoading();
                                    // After an error, the panel stays hidden and order stays null.
                                    showToast(message);
                                }
                            });
        }
    }

    /**
     * Reachable only through the consume button, which showOrder shows only for state "1", so
     * order is set here. The request sends the order id with state "2", which showOrder displays
     * as used.
     */
    @OnClick(R.id.ac_sure_fee_tv)
    void sureFee() {
        OrderEditRequestParam param = new OrderEditRequestParam();
        param.setOrderId(order.getOrderId());
        param.setState("2");
        OrderEditRequestObject requestObject = new OrderEditRequestObject();
        requestObject.setParam(param);
        sureFeeTv.setClickable(false);
        showLoading();
        httpTool.post(requestObject, URL_ORDER_EDIT, new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject resp) {
                sureFeeTv.setClickable(true);
                hideLoading();
                // Hiding the button after success stops the same order from being consumed twice
                // from this screen.
                stateTv.setText("已消费");
                codeEt.setText("");
                sureFeeTv.setVisibility(View.GONE);
                if (needFinish) {
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onError(String message) {
                sureFeeTv.setClickable(true);
                hideLoading();
                showToast(message);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scanned text arrives in the "code" extra and replaces the box contents; the user
        // still presses confirm to look it up. Cancelled scans return another result code and are
        // ignored.
        if (resultCode == RESULT_OK && requestCode == SCAN_REQUEST_CODE) {
            codeEt.setText(data.getStringExtra("code"));
        }
    }

}
