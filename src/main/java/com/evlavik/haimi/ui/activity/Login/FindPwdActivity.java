/*
 * Resets the password for a phone number. The user first requests a verification code, which
 * starts a 60-second countdown on the request button, then submits the phone, the code and the new
 * password entered twice. Each button checks its fields in order, stops at the first problem with
 * a toast, and sends only fully valid input through httpTool. The countdown is a Runnable, posted
 * again every second on requestCodeTv, that shows timeCount and sends messages to mHandler, which
 * lowers the count or restores the button. timeCount is shared by the runnable, the handler and
 * the send-error callback.
 */
package com.evlavik.haimi.ui.activity.Login;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlavik.haimi.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.request.FindPwdRequestObject;
import com.evlavik.haimi.model.request.FindPwdRequestParam;
import com.evlavik.haimi.model.request.ValidationRequestObject;
import com.evlavik.haimi.model.request.ValidationRequestParam;
import com.evlavik.haimi.model.response.BaseResponseObject;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.comm.Validator;
import com.evlavik.haimi.utils.http.HttpTool;

public class FindPwdActivity extends BaseActivity {

    @Bind(R.id.afp_phone_et)
    EditText phoneEt;
    @Bind(R.id.afp_code_et)
    EditText codeEt;
    @Bind(R.id.afp_request_code_tv)
    TextView requestCodeTv;
    @Bind(R.id.afp_pwd_et)
    EditText pwdEt;
    @Bind(R.id.afp_re_pwd_et)
    EditText rePwdEt;
    @Bind(R.id.afp_sure_tv)
    TextView sureTv;

    /**
     * Created in initViewsAndEvents, and startCountdown posts it, so it must exist before the
     * first click.
     */
    private Runnable mRunnable;
    private int timeCount;
    /**
     * Message codes for mHandler: COUNTDOWN lowers timeCount and RESET restores the button.
     */
    private final int COUNTDOWN = 0x100;
    private final int RESET = 0x110;
    /**
     * The no-argument Handler uses the looper of the thread that builds the activity, so count
     * changes and reset() run on that thread, in order with the runnable posted on the view.
     */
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
            }
        }
    };

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_find_pwd;
    }

    @Override
    protected void initViewsAndEvents() {
        mRunnable = new Runnable() {
            @Override
            public void run() {
                // Trace: startCountdown sets 60, so the first tick shows "60s", and each tick
                // sends COUNTDOWN and runs again a second later. The text is set before the check,
                // so the label counts down to "0s", then shows "-1s" on the tick that sends RESET,
                // which replaces the text.
                requestCodeTv.setText(String.format("%ds", timeCount));
                if (timeCount < 0) {
                    mHandler.sendEmptyMessage(RESET);
                } else {
                    mHandler.sendEmptyMessage(COUNTDOWN);
                    // The runnable is rescheduled only in this branch, so the loop ends after
                    // RESET with no need for removeCallbacks.
                    requestCodeTv.postDelayed(this, 1000);
                }
            }
        };
    }

    /**
     * Re-enables the request button once the countdown ends, including the early end that a send
     * error causes, and sets timeCount back to 0.
     */
    private void reset() {
        requestCodeTv.setClickable(true);
        requestCodeTv.setTextColor(getResources().getColor(R.color.colorMain));
        timeCount = 0;
        requestCodeTv.setText("发送验证码");
    }

    private void startCountdown() {
        timeCount = 60;
        // Making the button unclickable blocks another code request while the count runs.
        requestCodeTv.setClickable(false);
        requestCodeTv.setTextColor(getResources().getColor(R.color.colorHint));
        requestCodeTv.post(mRunnable);
    }

    @OnClick(R.id.afp_request_code_tv)
    void requestCode() {
        String phone = StringUtils.getEditString(phoneEt);
        if (StringUtils.isEmpty(phone)) {
            showToast("请输入手机号");
        } else if (!Validator.isValidatedPhone(phone)) {
            showToast("请输入正确的手机号");
        } else {
            // The countdown starts before the request goes out, so the button is already disabled
            // while the call is pending.
            startCountdown();

            ValidationRequestParam param = new ValidationRequestParam();
            param.setPhone(phone);
            param.setActionType(1);
            ValidationRequestObject requestObject = new ValidationRequestObject();
            requestObject.setParam(param);
            httpTool.post(requestObject, "http://203.0.113.10/haimi_interface/do?c=1006", new HttpTool.HttpCallBack<BaseResponseObject>() {
                @Override
                public void onSuccess(BaseResponseObject resp) {
                    showToast("验证码已发出");
                }

                @Override
                public void onError(String message) {
                    showToast(message);
                    // Setting -1 sends the next tick into the RESET branch, so a failed send
                    // re-enables the button within about a second instead of after the full
                    // minute.
                    timeCount = -1;
                }
            });
        }
    }

    @OnClick(R.id.afp_sure_tv)
    void register() {
        String phone = StringUtils.getEditString(phoneEt);
        if (StringUtils.isEmpty(phone)) {
            showToast("请输入手机号");
        } else if (!Validator.isValidatedPhone(phone)) {
            showToast("请输入正确的手机号");
        } else {
            String code = StringUtils.getEditString(codeEt);
            if (StringUtils.isEmpty(code)) {
                showToast("请输入验证码");
            } else {
                String pwd = StringUtils.getEditString(pwdEt);
                if (StringUtils.isEmpty(pwd)) {
                    showToast("请输入密码");
                } else {
                    String rePwd = StringUtils.getEditString(rePwdEt);
                    if (StringUtils.isEmpty(rePwd)) {
                        showToast("请输入确认密码");
                    } else if (!TextUtils.equals(pwd, rePwd)) {
                        showToast("两次输入的密码不一致，请重新输入");
                    } else {
                        // The button is disabled along with the loading indicator so a second tap
                        // cannot send a duplicate request. Both callbacks turn it back on, and on
                        // success the screen closes.
                        sureTv.setClickable(false);
                        showLoading();
                        FindPwdRequestObject requestObject = new FindPwdRequestObject();
                        FindPwdRequestParam param = new FindPwdRequestParam(phone, code, pwd);
                        requestObject.setParam(param);
                        httpTool.post(requestObject, "http://203.0.113.10/haimi_interface/do?c=1005", new HttpTool.HttpCallBack<BaseResponseObject>() {
                            @Override
                            public void onSuccess(BaseResponseObject resp) {
                                sureTv.setClickable(true);
                                hideLoading();
                                showToast("设置成功");
                                finish();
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
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Removes a pending tick so the runnable does not touch requestCodeTv after the activity
        // is destroyed. The null checks cover a destroy that happens before the views are bound or
        // before initViewsAndEvents has run.
        if (requestCodeTv != null && mRunnable != null) {
            requestCodeTv.removeCallbacks(mRunnable);
        }
        super.onDestroy();
    }
}
