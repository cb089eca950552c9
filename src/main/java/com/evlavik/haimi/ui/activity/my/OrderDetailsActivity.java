/*
 * Shows one order fetched by its id. The id arrives in the launch extras, initViewsAndEvents sets
 * up the share button and starts a POST, and the success callback stores the returned record in
 * order and fills every view from it. The order field stays null until that response arrives, and
 * onClick checks it, so the share, shop and service actions do nothing before then or after a
 * failed request. Those actions read the stored order to build an SMS intent or to open shop or
 * service details.
 */
package com.evlavik.haimi.ui.activity.my;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlavik.haimi.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.request.OrderDetailsRequestObject;
import com.evlavik.haimi.model.request.OrderDetailsRequestParam;
import com.evlavik.haimi.model.response.OrderDetailsResponseObject;
import com.evlavik.haimi.model.response.OrderListResponseParam;
import com.evlavik.haimi.ui.activity.stronghold.ServiceDetailsActivity;
import com.evlavik.haimi.ui.activity.stronghold.StrongholdDetailsActivity;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.NumberFormatTool;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.utils.qrcode.QRCodeTool;

public class OrderDetailsActivity extends BaseActivity {
    /**
     * Binding fields stay package-visible so the companion binder in this package can assign them.
     */
    @Bind(R.id.ad_state_tv)
    TextView stateTv;
    @Bind(R.id.ad_order_no_tv)
    TextView orderNoTv;
    @Bind(R.id.ad_custom_name_tv)
    TextView customNameTv;
    @Bind(R.id.ao_return_tv)
    TextView returnTv;
    @Bind(R.id.ao_code_tv)
    TextView codeTv;
    @Bind(R.id.ao_qr_code_img)
    ImageView qrCodeImg;
    @Bind(R.id.ao_shop_name_tv)
    TextView shopNameTv;
    @Bind(R.id.ao_service_img)
    ImageView serviceImg;
    @Bind(R.id.ao_service_title_tv)
    TextView serviceTitleTv;
    @Bind(R.id.ao_service_time_tv)
    TextView serviceTimeTv;
    @Bind(R.id.ao_service_money_tv)
    TextView serviceMoneyTv;
    @Bind(R.id.title_right)
    TextView shareTv;
    private String orderId;
    private OrderListResponseParam order;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_order_details;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The key is "orderId"; a caller that uses any other name leaves orderId null, and the
        // request is sent with a null id.
        orderId = extras.getString("orderId");
    }

    @Override
    protected void initViewsAndEvents() {
        shareTv.setText("短信分享");
        shareTv.setVisibility(View.VISIBLE);
        requestOrder();
    }

    private void requestOrder() {
        OrderDetailsRequestParam param = new OrderDetailsRequestParam();
        param.setOrderId(orderId);
        OrderDetailsRequestObject requestObject = new OrderDetailsRequestObject();
        requestObject.setParam(param);
        // The loading indicator shown here is hidden in both callbacks, so it clears whether the
        // request succeeds or fails.
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.10/haimi_interface/do?c=1064", new HttpTool.HttpCallBack<OrderDetailsResponseObject>() {
            @Override
            public void onSuccess(OrderDetailsResponseObject resp) {
                hideLoading();
                order = resp.getRecord();
                showOrder();
            }

            @Override
            public void onError(String message) {
                hideLoading();
                showToast(message);
            }
        });
    }


    private void showOrder() {
        // TextUtils.equals tolerates a null state, so null or any code other than "0", "1" and "2"
        // falls to the last branch, which shares the hint color with "2".
        if (TextUtils.equals(order.getState(), "0")) {
            stateTv.setText("待付款");
            stateTv.setTextColor(getResources().getColor(R.color.color_money));
        } else if (TextUtils.equals(order.getState(), "1")) {
            stateTv.setText("待消费");
            stateTv.setTextColor(getResources().getColor(R.color.colorMain));
        } else if (TextUtils.equals(order.getState(), "2")) {
            stateTv.setText("已消费");
            stateTv.setTextColor(getResources().getColor(R.color.colorHint));
        } else {
            stateTv.setText("已取消");
            stateTv.setTextColor(getResources().getColor(R.color.colorHint));
        }
        orderNoTv.setText(order.getOrderId());
        customNameTv.setText(StringUtils.avoidNull(order.getMemberName()));
        returnTv.setText(NumberFormatTool.floatFormat(order.getReturnGold()));
        codeTv.setText(order.getCouponCode());
        // The QR image is 800 by 800 and encodes the coupon code. The bitmap is read back from
        // QRCodeTool.USER_SCAN_CODE_FILE only when creation reports success; otherwise the view
        // keeps what it showed before.
        boolean success = QRCodeTool.createQRImage(order.getCouponCode(), 800, 800, null);
        if (success) {
            qrCodeImg.setImageBitmap(BitmapFactory.decodeFile(QRCodeTool.USER_SCAN_CODE_FILE));
        }
        shopNameTv.setText(StringUtils.avoidNull(order.getShopName()));
        // An empty image URL loads the bundled default image instead.
        if (StringUtils.isEmpty(order.getGoodImgUrl())) {
            GlideUtils.concerImg(serviceImg, R.mipmap.default_img);
        } else {
            GlideUtils.concerImg(serviceImg, order.getGoodImgUrl());
        }
        serviceTitleTv.setText(StringUtils.avoidNull(order.getGoodName()));
        // Hours are joined as start-end after the label; for example, start 09:00 and end 22:00
        // give the label followed by 09:00-22:00.
        serviceTimeTv.setText("服务时段: " + order.getBusStartHours() + "-" + order.getBusEndHours());
        serviceMoneyTv.setText(NumberFormatTool.floatFormat(order.getGold()));
    }

    @OnClick({R.id.title_right, R.id.ao_shop_name_tv, R.id.ao_good_lyt})
    void onClick(View view) {
        Bundle bundle;
        // Clicks that come before the order loads, or after the request failed, are ignored.
        if (order != null) {
            switch (view.getId()) {
                case R.id.title_right:
                    Intent i = new Intent(Intent.ACTION_SENDTO);
                    // smsto: with no number leaves the recipient to the user; the body carries the
                    // shop name, order id and coupon code.
                    i.setData(Uri.parse("smsto:"));
                    i.putExtra("sms_body", "【嗨迷】"+order.getShopName()+"商家订单为"+order.getOrderId()+"，消费劵码为"+order.getCouponCode()+"，请在结账时出示");
                    startActivity(i);
                    break;
                case R.id.ao_shop_name_tv:
                    bundle = new Bundle();
                    bundle.putString("shopId", order.getShopId());
                    go(StrongholdDetailsActivity.class, bundle);
                    break;
                case R.id.ao_good_lyt:
                    bundle = new Bundle();
                    bundle.putString("goodId", order.getGoodId());
                    go(ServiceDetailsActivity.class, bundle);
                    break;
            }
        }
    }
}
