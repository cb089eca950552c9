/*
 * Pays for one recharge package with either Alipay or WeChat Pay; the package and the recharge
 * type are passed in when the screen opens. sure creates a recharge order on the server, picking
 * the bean or gold endpoint by type, and stores the returned order id. Alipay then uses the
 * returned parameter string directly, while WeChat first needs a second request that turns the
 * order id into payment parameters. On success, either path adds the package amount plus its bonus
 * to the cached user, saves it and finishes with RESULT_OK. On failure, a retry dialog appears,
 * and declining it closes the screen.
 */
package com.evlavik.haimi.ui.activity.my;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlavik.haimi.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.base.SaveUserTool;
import com.evlavik.haimi.model.request.RechargeRequestObject;
import com.evlavik.haimi.model.request.RechargeRequestParam;
import com.evlavik.haimi.model.request.WeChatOrderRequestObject;
import com.evlavik.haimi.model.request.WeChatOrderRequestParam;
import com.evlavik.haimi.model.response.MoneyConfigResponseParam;
import com.evlavik.haimi.model.response.PayOrderRequestEntity;
import com.evlavik.haimi.model.response.RechargeResponseObject;
import com.evlavik.haimi.model.response.WeChatOrderResponseObject;
import com.evlavik.haimi.model.response.WeChatOrderResponseParam;
import com.evlavik.haimi.utils.WXPayTool;
import com.evlavik.haimi.utils.alipay.AliPayTool;
import com.evlavik.haimi.utils.http.HttpTool;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.greenrobot.eventbus.Subscribe;

/**
 * 确认充值
 */
public class ConfirmRechargeActivity extends BaseActivity {

    /**
     * These values are sent as payType in the recharge request and pick the payment path in sure.
     */
    private static final int WECHAT_TYPE = 1;
    private static final int ALI_TYPE = 0;
    private static final String URL_WE_CHAT_ORDER = "http://203.0.113.1/haimi_interface/do?c=1038";
    private static final String URL_BEAN_RECHARGE = "http://203.0.113.1/haimi_interface/do?c=1034";
    private static final String URL_GOLD_RECHARGE = "http://203.0.113.1/haimi_interface/do?c=1047";
    @Bind(R.id.ab_pay_type_rg)
    RadioGroup payTypeRg;

    @Bind(R.id.sure_tv)
    TextView sureTv;

    /**
     * A rechargeType of 0 means a bean recharge, and any other value means a gold recharge.
     * payType starts at WeChat, so WeChat is used if the radio group is never touched.
     */
    private int rechargeType, payType = WECHAT_TYPE;
    /**
     * The chosen package: sure sends its record id, and both success paths credit its gold and
     * bonus amounts.
     */
    private MoneyConfigResponseParam config;
    /**
     * Both values are filled from the recharge response in sure and must be set before aliPay or
     * weChatPay runs.
     */
    private String aliParam, orderId;

    /**
     * Kept in fields so the retry dialog in onWeChatPayResultEvent can resend the same payment
     * request.
     */
    private WXPayTool wxPayTool;
    private WXPayTool.WXPay wxPay;

    @Override
    protected void getBundleExtras(Bundle extras) {
        //充值类型
        rechargeType = extras.getInt("type");
        // The caller must supply "config", because sure and both success paths read it.
        config = (MoneyConfigResponseParam) extras.getSerializable("config");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_confirm_recharge;
    }

    @Override
    protected void initViewsAndEvents() {
        payTypeRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Any other checked id leaves payType unchanged.
                switch (i){
                    case R.id.ab_wechat_rb:
                        payType = WECHAT_TYPE;
                        break;
                    case R.id.ab_ali_rb:
                        payType = ALI_TYPE;
                        break;
                }
            }
        });
    }


    /**
     * Registers the result callbacks, then starts the Alipay payment with aliParam. Choosing retry
     * in the failure dialog calls this again with the same aliParam, without creating a new order.
     */
    private void aliPay() {
        AliPayTool aliPayTool = new AliPayTool(ConfirmRechargeActivity.this);
        aliPayTool.setOnAliPayResultListener(new AliPayTool.OnAliPayResultListener() {
            @Override
            public void onPaySuccess() {
                showToast("充值成功");
                // Beans are whole numbers: gold and bonus are each truncated toward zero before
                // adding, so 10.9 and 2.5 add 12. Gold recharges add both amounts without
                // truncation.
                if (rechargeType == 0) {
                    App.getUser_2().setBean(
                                    App.getUser_2().getBean() + (int) config.getGold() + (int) config.getGiveGold());
                    SaveUserTool.saveObject(App.getUser_2());
                } else {
                    App.getUser_2().setGold(App.getUser_2().getGold() + config.getGold() + config.getGiveGold());
                    SaveUserTool.saveObject(App.getUser_2());
                }
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onPayError(String resultInfo) {
                AlertDialog dialog =
                        new AlertDialog.Builder(ConfirmRechargeActivity.this).setTitle("提示信息").setMessage("支付失败，是否重新支付")
                                        .setCancelable(false)
                                        .setNegativeButton("否", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Declining closes the screen without setting a
                                                // result.
                                                finish();
                                                dialog.dismiss();
                                            }
                                        }).setPositiveButton("是", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                aliPay();
                                                dialog.dismiss();
                                            }
                                        }).create();
                dialog.show();
            }
        });
        aliPayTool.pay(aliParam);
    }

    /**
     * Asks the server for WeChat payment parameters for orderId. The type string is the reverse of
     * rechargeType's meaning here: bean recharges send "1" and gold recharges send "0".
     */
    private void weChatPay() {
        WeChatOrderRequestParam param = new WeChatOrderRequestParam();
        param.setOrderId(orderId);
        param.setTradeType("APP");
        if (rechargeType == 0) {
            param.setType("1");
        } else {
            param.setType("0");
        }
        WeChatOrderRequestObject requestObject = new WeChatOrderRequestObject();
        requestObject.setParam(param);
        showLoading();
        httpTool.post(requestObject, URL_WE_CHAT_ORDER, new HttpTool.HttpCallBack<WeChatOrderResponseObject>() {
            @Override
            public void onSuccess(WeChatOrderResponseObject resp) {

                hideLoading();
                WeChatOrderResponseParam weiXin = resp.getData();
                PayOrderRequestEntity payOrderRequestEntity = weiXin.getParam();
                // Response fields are copied one by one into the payment request. The app id from
                // the response also initializes WXPayTool.
                wxPay = new WXPayTool.WXPay();
                wxPay.setNonceStr(payOrderRequestEntity.getNoncestr());
                wxPay.setPrepayId(payOrderRequestEntity.getPrepayid());
                wxPay.setSign(payOrderRequestEntity.getSign());
                wxPay.setAppId(payOrderRequestEntity.getAppid());
                wxPay.setPartnerId(payOrderRequestEntity.getPartnerid());
                wxPay.setTimeStamp(payOrderRequestEntity.getTimestamp());
                wxPay.setPackageStr(payOrderRequestEntity.getPackageStr());
                wxPayTool = new WXPayTool(ConfirmRechargeActivity.this, weiXin.getParam().getAppid());
                wxPayTool.payRequest(wxPay);
            }

            @Override
            public void onError(String message) {
                hideLoading();
                showToast(message);
            }
        });

    }

    /**
     * Receives BaseResp events from the event bus and handles only type 5. An errCode of 0 counts
     * as success, and any other code offers a retry.
     */
    @Subscribe
    public void onWeChatPayResultEvent(BaseResp baseResp) {
        // 5：微信支付的回调
        if (baseResp.getType() == 5) {
            if (baseResp.errCode == 0) {
                //欧耶，支付成功了
                showToast("充值成功");
                // Uses the same crediting as the Alipay path, so both payment methods update the
                // saved user identically.
                if (rechargeType == 0) {
                    App.getUser_2().setBean(
                                    App.getUser_2().getBean() + (int) config.getGold() + (int) config.getGiveGold());
                    SaveUserTool.saveObject(App.getUser_2());
                } else {
                    App.getUser_2().setGold(App.getUser_2().getGold() + config.getGold() + config.getGiveGold());
                    SaveUserTool.saveObject(App.getUser_2());
                }
                setResult(RESULT_OK);
                finish();
            } else {
                AlertDialog dialog =
                        new AlertDialog.Builder(this).setTitle("提示信息").setMessage("支付失败，是否重新支付").setCancelable(false)
                                        .setNegativeButton("否", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                finish();
                                                dialog.dismiss();
                                            }
                                        }).setPositiveButton("是", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Retry resends the stored request without
                                                // contacting the app's server again.
                                                wxPayTool.payRequest(wxPay);
                                                dialog.dismiss();
                                            }
                                        }).create();
                dialog.show();
                //支付失败
            }
        }
    }

    /**
     * The WeChat result handler above depends on event bus registration, which returning true
     * requests.
     */
    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    /**
     * The confirm button stays unclickable until the order request answers, so one tap creates one
     * order. The chosen payment flow starts only after the response arrives.
     */
    @OnClick(R.id.sure_tv)
    void sure() {
        RechargeRequestParam param = new RechargeRequestParam();
        param.setGoldId(config.getRecordId());
        param.setPayType(payType);
        RechargeRequestObject requestObject = new RechargeRequestObject();
        requestObject.setParam(param);
        String url;
        if (rechargeType == 0) {
            url = URL_BEAN_RECHARGE;
        } else {
            url = URL_GOLD_RECHARGE;
        }
        showLoading();
        sureTv.setClickable(false);
        httpTool.post(requestObject, url, new HttpTool.HttpCallBack<RechargeResponseObject>() {
            @Override
            public void onSuccess(RechargeResponseObject resp) {
                hideLoading();
                sureTv.setClickable(true);
                hideLoading();
                // orderId is stored before branching because weChatPay reads it. Alipay instead
                // takes its parameter string from the same response.
                orderId = resp.getRecord().getOrderId();
                if (payType == ALI_TYPE) {
                    aliParam = resp.getParam().getParamStr();
                    aliPay();
                } else {
                    weChatPay();
                }
            }

            @Override
            public void onError(String message) {
                sureTv.setClickable(true);
                hideLoading();
                showToast(message);
            }
        });
    }
}
