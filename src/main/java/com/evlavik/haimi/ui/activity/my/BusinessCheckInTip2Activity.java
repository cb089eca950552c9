/*
 * Lets a merchant pay the shop deposit. On start it shows the fee stored under SHOP_ADD_FEE in
 * App's shared data index, fetching the whole index first if it is empty. A radio group sets
 * payType, which starts as WeChat. sure() asks the server to create a fee order and keeps its
 * orderId. It then either launches Alipay with the returned parameter string or fetches WeChat
 * prepay data and launches WeChat pay. Success on either path marks the cached user as paid, sets
 * RESULT_OK and calls refreshUser, which closes the screen; a failure offers a retry or an exit.
 */
package com.evlavik.haimi.ui.activity.my;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlavik.haimi.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.base.SaveUserTool;
import com.evlavik.haimi.model.request.BaseRequestObject;
import com.evlavik.haimi.model.request.ShopFeeRequestObject;
import com.evlavik.haimi.model.request.ShopFeeRequestParam;
import com.evlavik.haimi.model.request.UserInfoRequestObject;
import com.evlavik.haimi.model.request.UserInfoRequestParam;
import com.evlavik.haimi.model.request.WeChatOrderRequestObject;
import com.evlavik.haimi.model.request.WeChatOrderRequestParam;
import com.evlavik.haimi.model.response.DataIndexResponseObject;
import com.evlavik.haimi.model.response.DataIndexResponseParam;
import com.evlavik.haimi.model.response.LoginResponseObject;
import com.evlavik.haimi.model.response.PayOrderRequestEntity;
import com.evlavik.haimi.model.response.ShopFeeResponseObject;
import com.evlavik.haimi.model.response.WeChatOrderResponseObject;
import com.evlavik.haimi.model.response.WeChatOrderResponseParam;
import com.evlavik.haimi.utils.WXPayTool;
import com.evlavik.haimi.utils.alipay.AliPayTool;
import com.evlavik.haimi.utils.http.HttpTool;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.greenrobot.eventbus.Subscribe;

/**
 * BusinessCheckInTip2Activity:商家入驻需要缴纳保证金
 */
public class BusinessCheckInTip2Activity extends BaseActivity {
    @Bind(R.id.ab_money_tv)
    TextView moneyTv;
    @Bind(R.id.ab_pay_type_rg)
    RadioGroup payTypeRg;
    @Bind(R.id.ab_sure_tv)
    TextView sureTv;
    /**
     * payType is changed only by the radio listener. It is sent to the server as the order's pay
     * type and also picks the payment path after the order is created.
     */
    private int payType = WECHAT_TYPE;
    /**
     * The values 0 and 1 are sent to the server as they are through setPayType.
     */
    private static final int ALI_TYPE = 0;
    private static final int WECHAT_TYPE = 1;
    /**
     * orderId is set in sure's success callback before weChatPay reads it.
     */
    private String orderId;
    /**
     * aliParam is filled only on the Alipay path, just before aliPay() reads it.
     */
    private String aliParam;
    /**
     * wxPay and wxPayTool are kept so the retry in onWeChatPayResultEvent can resend the same
     * prepay request; both stay null until weChatPay succeeds.
     */
    private WXPayTool.WXPay wxPay;
    private WXPayTool wxPayTool;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_business_checkin_tip2;
    }

    @Override
    protected void initViewsAndEvents() {
        // An empty map triggers the fetch, and requestDataIndex sets the fee text itself when the
        // fetch succeeds.
        if (App.getDataIndex().size() <= 0) {
            requestDataIndex();
        } else {
            moneyTv.setText("￥" + App.getDataIndex().get("SHOP_ADD_FEE"));
        }
        payTypeRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.ab_ali_rb:
                        payType = ALI_TYPE;
                        break;
                    case R.id.ab_wechat_rb:
                        payType = WECHAT_TYPE;
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void requestDataIndex() {
        showLoading();
        httpTool.post(new BaseRequestObject(), "http://203.0.113.10/api/do?c=1026", new HttpTool.HttpCallBack<DataIndexResponseObject>() {
            @Override
            public void onSuccess(DataIndexResponseObject resp) {
                hideLoading();
                // The shared map is cleared before refilling so keys the server no longer returns
                // are dropped for every screen that reads it.
                App.getDataIndex().clear();
                for (DataIndexResponseParam data : resp.getRecordList()) {
                    App.getDataIndex().put(data.getName(), data.getContent());
                }
                moneyTv.setText("￥" + App.getDataIndex().get("SHOP_ADD_FEE"));
            }

            @Override
            public void onError(String message) {
                hideLoading();
                showToast(message);
            }
        });
    }

    /**
     * 调取支付宝支付
     */
    private void aliPay() {
        // A new tool and listener are created on every call, including each retry, and all of them
        // pay with the same aliParam.
        AliPayTool aliPayTool = new AliPayTool(this);
        aliPayTool.setOnAliPayResultListener(new AliPayTool.OnAliPayResultListener() {
            @Override
            public void onPaySuccess() {
                showToast("您的保证金已提交");
                // The cached user is marked paid and saved before the server refresh, so it stays
                // paid even if refreshUser fails.
                App.getUser_2().setIsPay(1);
                SaveUserTool.saveObject(App.getUser_2());
                setResult(RESULT_OK);
                refreshUser();
            }

            @Override
            public void onPayError(String resultInfo) {
                // The dialog cannot be cancelled, so the user must choose: No finishes without a
                // result, and Yes runs aliPay again for the same order.
                AlertDialog dialog = new AlertDialog.Builder(BusinessCheckInTip2Activity.this)
                        .setTitle("提示信息")
                        .setMessage("支付失败，是否重新支付")
                        .setCancelable(false)
                        .setNegativeButton("否", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                                dialog.dismiss();
                            }
                        }).setPositiveButton("是", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                aliPay();
                                dialog.dismiss();
                            }
                        })
                        .create();

                dialog.show();
            }
        });
        aliPayTool.pay(aliParam);
    }

    /**
     * 调取微信支付
     */
    private void weChatPay() {
        // The request carries the fee order from sure, trade type "APP" and type "2" as fixed
        // values.
        WeChatOrderRequestParam param = new WeChatOrderRequestParam();
        param.setOrderId(orderId);
        param.setTradeType("APP");
        param.setType("2");
        WeChatOrderRequestObject requestObject = new WeChatOrderRequestObject();
        requestObject.setParam(param);
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.10/api/do?c=1038", new HttpTool.HttpCallBack<WeChatOrderResponseObject>() {
            @Override
            public void onSuccess(WeChatOrderResponseObject resp) {
                hideLoading();
                WeChatOrderResponseParam weiXin = resp.getData();
                PayOrderRequestEntity payOrderRequestEntity = weiXin.getParam();
                wxPay = new WXPayTool.WXPay();
                wxPay.setNonceStr(payOrderRequestEntity.getNoncestr());
                wxPay.setPrepayId(payOrderRequestEntity.getPrepayid());
                wxPay.setSign(payOrderRequestEntity.getSign());
                wxPay.setAppId(payOrderRequestEntity.getAppid());
                wxPay.setPartnerId(payOrderRequestEntity.getPartnerid());
                wxPay.setTimeStamp(payOrderRequestEntity.getTimestamp());
                wxPay.setPackageStr(payOrderRequestEntity.getPackageStr());
                // The tool is built with the app id from the prepay response and then sends the
                // payment request assembled above.
                wxPayTool = new WXPayTool(BusinessCheckInTip2Activity.this, weiXin.getParam().getAppid());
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
     * 获取商家的基本信息
     */
    private void refreshUser() {
        UserInfoRequestObject requestObject = new UserInfoRequestObject();
        UserInfoRequestParam param = new UserInfoRequestParam(App.getUser_2().getMemberId());
        requestObject.setParam(param);
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.10/api/do?c=1002", new HttpTool.HttpCallBack<LoginResponseObject>() {
            @Override
            public void onSuccess(LoginResponseObject resp) {
                // This screen finishes on both success and error, so any completed payment closes
                // it after one refresh attempt.
                hideLoading();
                App.setUser(resp.getRecord());
                SaveUserTool.saveObject(resp.getRecord());
                finish();
            }

            @Override
            public void onError(String message) {
                hideLoading();
                finish();
            }
        });
    }

    @OnClick(R.id.ab_sure_tv)
    void sure() {
        ShopFeeRequestParam param = new ShopFeeRequestParam();
        param.setPayType(payType);
        param.setShopId(App.getUser_2().getShopId());
        ShopFeeRequestObject requestObject = new ShopFeeRequestObject();
        requestObject.setParam(param);
        // The confirm view is made unclickable while the order request is pending and made
        // clickable again in both callbacks, so one tap creates one order.
        sureTv.setClickable(false);
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.10/api/do?c=1072", new HttpTool.HttpCallBack<ShopFeeResponseObject>() {
            @Override
            public void onSuccess(ShopFeeResponseObject resp) {
                sureTv.setClickable(true);
                hideLoading();
                // orderId is stored before branching; only the WeChat path uses it, and the Alipay
                // path uses the parameter string instead.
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

    /**
     * This handler subscribes to BaseResp events on the EventBus. No thread mode is given, so it
     * runs on the thread that posts the event.
     */
    @Subscribe
    public void onWeChatPayResultEvent(BaseResp baseResp) {
        // 5: WeChat pay response type
        if (baseResp.getType() == 5) {
            // errCode 0 takes the success path. Any other code, whether the user cancelled or the
            // payment failed, shows the retry dialog.
            if (baseResp.errCode == 0) {
                showToast("您的保证金已提交");
                setResult(RESULT_OK);
                App.getUser_2().setIsPay(1);
                SaveUserTool.saveObject(App.getUser_2());
                refreshUser();
            } else {
                AlertDialog dialog = new AlertDialog.Builder(BusinessCheckInTip2Activity.this)
                        .setTitle("提示信息")
                        .setMessage("支付失败，是否重新支付")
                        .setCancelable(false)
                        .setNegativeButton("否", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                                dialog.dismiss();
                            }
                        }).setPositiveButton("是", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // A retry resends the stored prepay request without creating a new
                                // order on the server.
                                wxPayTool.payRequest(wxPay);
                                dialog.dismiss();
                            }
                        })
                        .create();

                dialog.show();
            }
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }
}
