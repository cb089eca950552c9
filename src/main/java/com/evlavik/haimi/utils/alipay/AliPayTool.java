package com.evlavik.haimi.utils.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Hands the signed order string from the server to Alipay off the main thread and reports the
 * answer on the main thread: resultStatus "9000" is paid, anything else goes to onPayError with
 * the answer's memo.
 */
public class AliPayTool {

    public interface OnAliPayResultListener {
        void onPaySuccess();

        void onPayError(String resultInfo);
    }

    private static final String PAID = "9000";

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnAliPayResultListener listener;

    public AliPayTool(Activity activity) {
        this.activity = activity;
    }

    public void setOnAliPayResultListener(OnAliPayResultListener listener) {
        this.listener = listener;
    }

    public void pay(final String orderInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener == null) {
                            return;
                        }
                        if (PAID.equals(result.get("resultStatus"))) {
                            listener.onPaySuccess();
                        } else {
                            listener.onPayError(result.get("memo"));
                        }
                    }
                });
            }
        }).start();
    }
}
