/*
 * Sets the user's payment password after SMS verification. The screen shows the bound phone number
 * with its middle digits masked. requestCode locks the send-code button for 60 seconds and asks
 * the server for a code for that phone. submit checks that the code and both password entries are
 * non-empty and equal before posting them. mRunnable and mHandler share timeCount: the runnable
 * displays it and messages the handler, which counts it down or resets the button; on success the
 * cached user's payment-password flag is set and saved.
 */
package com.evlavik.haimi.ui.activity.my;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlavik.haimi.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.base.SaveUserTool;
import com.evlavik.haimi.model.request.PayPwdRequestObject;
import com.evlavik.haimi.model.request.PayPwdRequestParam;
import com.evlavik.haimi.model.request.ValidationRequestObject;
import com.evlavik.haimi.model.request.ValidationRequestParam;
import com.evlavik.haimi.model.response.BaseResponseObject;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;

public class SetPayPswActivity extends BaseActivity {

    @Bind(R.id.as_bind_phone_tv)
    TextView bindPhoneTv;
    @Bind(R.id.as_code_et)
    EditText codeEt;
    @Bind(R.id.as_get_code_tv)
    TextView getCodeTv;
    @Bind(R.id.as_pwd_et)
    EditText pwdEt;
    @Bind(R.id.as_re_pwd_et)
    EditText rePwdEt;
    @Bind(R.id.submit_tv)
    TextView submitTv;

    /**
     * Handler message codes: COUNTDOWN subtracts one second, RESET restores the send-code button.
     */
    private final int COUNTDOWN = 256;
    private final int RESET = 272;

    /**
     * Seconds left on the send-code lock; a negative value ends the countdown at the next tick.
     */
    private int timeCount;

    private Runnable mRunnable;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_set_pay_psw_layout;
    }

    @Override
    protected void initViewsAndEvents() {
        String phone = App.getUser_2().getPhone();
        // Longer numbers have characters 4 to 7 masked, e.g. 12345678901 becomes 123****8901;
        // numbers of seven characters or fewer are shown whole.
        if (phone.length() <= 7)
            bindPhoneTv.setText("已绑定手机号" + phone);
        else
            bindPhoneTv.setText("已绑定手机号" + phone.substring(0, 3) + "****" + phone.substring(7, phone.length()));
        mRunnable = new Runnable() {
            @Override
            public void run() {
                // The value is shown before the handler decrements it, so after startCountdown the
                // ticks show 60s down to 0s, and the next tick sees -1, sends RESET and the reset
                // text replaces the number.
                getCodeTv.setText(String.format("%ds", timeCount));
                if (timeCount < 0) {
                    mHandler.sendEmptyMessage(RESET);
                } else {
                    mHandler.sendEmptyMessage(COUNTDOWN);
                    getCodeTv.postDelayed(this, 1000);
                }
            }
        };
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case COUNTDOWN:
                    timeCount--;
                    break;
                case RESET:
                    reset();
                    break;
                // Shows the string carried in the message's obj as a toast.
                case 0x120: //错误
                    showToast((String) msg.obj);
                    break;
            }
        }
    };

    /**
     * Undoes startCountdown: the button becomes clickable again, gets the main colour and shows
     * the send-code prompt.
     */
    private void reset() {
        getCodeTv.setClickable(true);
        getCodeTv.setTextColor(getResources().getColor(R.color.colorMain));
        timeCount = 0;
        getCodeTv.setText("发送验证码");
    }

    /**
     * Locks the button for the countdown; posting mRunnable starts the one-second loop that ends
     * through RESET.
     */
    private void startCountdown() {
        timeCount = 60;
        getCodeTv.setClickable(false);
        getCodeTv.setTextColor(getResources().getColor(R.color.colorHint));
        getCodeTv.post(mRunnable);
    }

    @OnClick(R.id.submit_tv)
     void submit() {
        // Checks run in order and stop at the first failure: code, password, repeated password,
        // then equality of the two passwords.
        String code = StringUtils.getEditString(codeEt);
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }
        String pwd = StringUtils.getEditString(pwdEt);
        if (TextUtils.isEmpty(pwd)) {
            showToast("请输入支付密码");
            return;
        }
        String rePwd = StringUtils.getEditString(rePwdEt);
        if (TextUtils.isEmpty(rePwd)) {
            showToast("请再次输入支付密码");
            return;
        }
        if (!TextUtils.equals(pwd, rePwd)) {
            showToast("两次输入的密码不一致");
            return;
        }
        PayPwdRequestParam param = new PayPwdRequestParam();
        param.setCaptch(code);
        param.setPayPwd(pwd);

        PayPwdRequestObject requestObject = new PayPwdRequestObject();
        requestObject.setParam(param);

        showLoading();
        // Submit stays unclickable while the request runs and is made clickable again in both
        // callbacks.
        submitTv.setClickable(false);
        httpTool.post(requestObject, "http://203.0.113.1/haimi_interface/do?c=1077", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject baseResponseObject) {
                hideLoading();
                submitTv.setClickable(true);
                // The cached user is changed only when the flag was 0, then persisted so other
                // screens see that a payment password exists.
                if (App.getUser_2().getIsPaypwd() == 0) {
                    App.getUser_2().setIsPaypwd(1);
                    SaveUserTool.saveObject(App.getUser_2());
                }
                showToast("设置成功");
                finish();
            }

            @Override
            public void onError(String msg) {
                hideLoading();
                submitTv.setClickable(true);
                showToast(msg);
            }
        });
    }

    @OnClick(R.id.as_get_code_tv)
    void requestCode() {
        // The countdown starts before the request, so the button is locked even if the request
        // fails; onError sets timeCount to -1 so the next tick resets the button early.
        startCountdown();
        //请求验证码
        ValidationRequestParam param = new ValidationRequestParam();
        param.setPhone(App.getUser_2().getPhone());
        param.setActionType(1);
        ValidationRequestObject requestObject = new ValidationRequestObject();
        requestObject.setParam(param);

        httpTool.post(requestObject, "http://203.0.113.1/haimi_interface/do?c=1006", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject baseResponseObject) {
                showToast("验证码已发出");
            }

            @Override
            public void onError(String msg) {
                showToast(msg);
                timeCount = -1;
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Removes the pending tick so the countdown loop stops with the activity.
        if (getCodeTv != null && mRunnable != null) {
            getCodeTv.removeCallbacks(mRunnable);
        }
        super.onDestroy();
    }
}
