package com.evlavik.haimi.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * Sends the order that the server prepared to WeChat as a PayReq. WeChat's answer reaches the
 * screens as a BaseResp on EventBus. When the request cannot be sent (no WeChat installed, or the
 * SDK fails), nothing is paid and a PayResp with ERR_SENT_FAILED is posted on the main thread in
 * its place.
 */
public class WXPayTool {

    private final Context context;
    private final String appId;
    /**
     * Bound to the main looper, so the failure event reaches subscribers on the main thread
     * whichever thread calls payRequest.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public WXPayTool(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    public void payRequest(WXPay pay) {
        PayReq req = new PayReq();
        // The request's appId comes from the server order; the appId given to the constructor is
        // used only to create and register the API.
        req.appId = pay.getAppId();
        req.partnerId = pay.getPartnerId();
        req.prepayId = pay.getPrepayId();
        req.packageValue = pay.getPackageStr();
        req.nonceStr = pay.getNonceStr();
        req.timeStamp = pay.getTimeStamp();
        req.sign = pay.getSign();
        boolean sent;
        try {
            // A new API object is created and registered on each call; nothing is kept between
            // payments.
            IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
            api.registerApp(appId);
            sent = api.sendReq(req);
        } catch (RuntimeException e) {
            // Any runtime failure inside the SDK counts as not sent, the same as sendReq returning
            // false.
            sent = false;
        }
        if (!sent) {
            final PayResp resp = new PayResp();
            resp.errCode = BaseResp.ErrCode.ERR_SENT_FAILED;
            resp.errStr = "未安装微信或微信不可用";
            // The prepayId is copied so a subscriber can match the failure to the order it belongs
            // to.
            resp.prepayId = req.prepayId;
            // Posting through the handler delivers the event after payRequest has returned, never
            // during the call.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(resp);
                }
            });
        }
    }

    /** The fields of the server's order that a WeChat pay request needs. */
    public static class WXPay {
        private String appId;
        private String partnerId;
        private String prepayId;
        private String packageStr;
        private String nonceStr;
        private String timeStamp;
        private String sign;

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public void setPrepayId(String prepayId) {
            this.prepayId = prepayId;
        }

        public String getPackageStr() {
            return packageStr;
        }

        public void setPackageStr(String packageStr) {
            this.packageStr = packageStr;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public void setNonceStr(String nonceStr) {
            this.nonceStr = nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public void setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
