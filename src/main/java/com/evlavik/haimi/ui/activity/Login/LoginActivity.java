/*
 * Switches one form between log-in and sign-up modes with the register flag, validates the phone,
 * code and password fields, and posts requests through the inherited httpTool. Sign-up and plain
 * log-in both end in login, which posts the credentials and, only after that succeeds, logs in to
 * EMClient with the same phone and password. loggedIn runs only after both succeed. The loading
 * indicator shown in submit is hidden on every success and failure path of that chain.
 */
package com.evlavik.haimi.ui.activity.Login;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.android.pushservice.PushManager;
import com.evlavik.haimi.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.base.Constants;
import com.evlavik.haimi.base.SaveUserTool;
import com.evlavik.haimi.model.request.FindPwdRequestObject;
import com.evlavik.haimi.model.request.FindPwdRequestParam;
import com.evlavik.haimi.model.request.ValidationRequestObject;
import com.evlavik.haimi.model.request.ValidationRequestParam;
import com.evlavik.haimi.model.response.BaseResponseObject;
import com.evlavik.haimi.model.response.LoginResponseObject;
import com.evlavik.haimi.model.response.RegisterResponseObject;
import com.evlavik.haimi.model.response.UserModel;
import com.evlavik.haimi.ui.activity.MainActivity;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.comm.Validator;
import com.evlavik.haimi.utils.http.HttpTool;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

/**
 * Log in with phone and password (c=1001), or sign up with phone, SMS code (c=1006) and password
 * (c=1004), then log in. A user with no nickname goes on to PerfectInfoActivity; started as the
 * task's first screen, it opens MainActivity.
 */
public class LoginActivity extends BaseActivity {

    private EditText phoneEt;
    private EditText codeEt;
    private EditText pwdEt;
    private TextView submitTv;
    private TextView switchTv;
    /**
     * False at start, so the form opens in log-in mode; the switch link flips it and submit reads
     * it to choose a branch.
     */
    private boolean register;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViewsAndEvents() {
        phoneEt = (EditText) findViewById(R.id.al_phone_et);
        codeEt = (EditText) findViewById(R.id.al_code_et);
        pwdEt = (EditText) findViewById(R.id.al_pwd_et);
        submitTv = (TextView) findViewById(R.id.al_submit_tv);
        switchTv = (TextView) findViewById(R.id.al_switch_tv);
        submitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        switchTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle only changes visibility and labels; text already typed in the code
                // field is kept, but submit ignores it while register is false.
                register = !register;
                // GONE hides the code row and removes it from layout, matching submit, which
                // neither requires nor sends a code in log-in mode.
                findViewById(R.id.al_code_lyt).setVisibility(register ? View.VISIBLE : View.GONE);
                // Both labels switch between sign-up and log-in wording to match the new mode.
                submitTv.setText(register ? "注册" : "登录");
                switchTv.setText(register ? "已有账号，去登录" : "没有账号，去注册");
            }
        });
        findViewById(R.id.al_get_code_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCode();
            }
        });
        findViewById(R.id.al_find_pwd_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                go(FindPwdActivity.class);
            }
        });
    }

    /**
     * Requests an SMS code for the typed phone without showing the loading indicator, so each tap
     * that passes the phone check posts a new request.
     */
    private void getCode() {
        String phone = StringUtils.getEditString(phoneEt);
        // Stops before any network call when the phone fails Validator.isValidatedPhone, showing a
        // toast instead.
        if (!Validator.isValidatedPhone(phone)) {
            showToast("请输入正确的手机号");
            return;
        }
        ValidationRequestParam param = new ValidationRequestParam();
        param.setPhone(phone);
        param.setActionType(0);
        ValidationRequestObject requestObject = new ValidationRequestObject();
        requestObject.setParam(param);
        // On success only a toast is shown; the response body is not read.
        httpTool.post(requestObject, "http://203.0.113.10/haimi_interface/do?c=1006", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject resp) {
                showToast("验证码已发送");
            }

            @Override
            public void onError(String message) {
                showToast(message);
            }
        });
    }

    /**
     * Checks run in order: phone, then code in sign-up mode only, then password, and the first
     * failure shows its toast and sends nothing. For example, a valid phone with an empty password
     * in log-in mode skips the code check and stops at the password toast.
     */
    private void submit() {
        // Final because the anonymous callbacks below read phone and pwd after submit has
        // returned.
        final String phone = StringUtils.getEditString(phoneEt);
        final String pwd = StringUtils.getEditString(pwdEt);
        String code = StringUtils.getEditString(codeEt);
        if (!Validator.isValidatedPhone(phone)) {
            showToast("请输入正确的手机号");
        } else if (register && StringUtils.isEmpty(code)) {
            showToast("请输入验证码");
        } else if (StringUtils.isEmpty(pwd)) {
            showToast("请输入密码");
        } else if (register) {
            // Sign-up reuses the FindPwdRequestParam and FindPwdRequestObject types, with phone,
            // captch and password all set.
            FindPwdRequestParam param = new FindPwdRequestParam();
            param.setPhone(phone);
            param.setCaptch(code);
            param.setPassword(pwd);
            FindPwdRequestObject requestObject = new FindPwdRequestObject();
            requestObject.setParam(param);
            // Shown here and hidden only in callbacks, so it stays up across the sign-up request
            // and the login that follows it.
            showLoading();
            httpTool.post(requestObject, "http://203.0.113.10/haimi_interface/do?c=1004", new HttpTool.HttpCallBack<RegisterResponseObject>() {
                @Override
                public void onSuccess(RegisterResponseObject resp) {
                    // The loading indicator is left up here; login's callbacks hide it.
                    login(phone, pwd);
                }

                @Override
                public void onError(String message) {
                    hideLoading();
                    showToast(message);
                }
            });
        } else {
            // Shown before login because login never shows it itself and leaves hiding it to its
            // callbacks.
            showLoading();
            login(phone, pwd);
        }
    }

    /**
     * Builds the same request types as sign-up, but with no captch set.
     */
    private void login(final String phone, final String pwd) {
        FindPwdRequestParam param = new FindPwdRequestParam();
        param.setPhone(phone);
        param.setPassword(pwd);
        FindPwdRequestObject requestObject = new FindPwdRequestObject();
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.10/haimi_interface/do?c=1001", new HttpTool.HttpCallBack<LoginResponseObject>() {
            @Override
            public void onSuccess(final LoginResponseObject resp) {
                // Runs only after the server login succeeds and reuses the same phone and
                // password; resp is final so this inner callback can pass its record to loggedIn.
                EMClient.getInstance().login(phone, pwd, new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        hideLoading();
                        loggedIn(resp.getRecord());
                    }

                    @Override
                    public void onError(int code, String message) {
                        hideLoading();
                        // A generic error toast is shown and the code and message are discarded;
                        // loggedIn is not called even though the server login already succeeded.
                        showToast("操作异常，请稍后重试");
                    }

                    @Override
                    public void onProgress(int progress, String status) {
                    }
                });
            }

            @Override
            public void onError(String message) {
                hideLoading();
                showToast(message);
            }
        });
    }

    /**
     * Stores the user in App and through SaveUserTool, then replaces the push tag set with just
     * this member id.
     */
    private void loggedIn(UserModel user) {
        App.setUser(user);
        SaveUserTool.saveObject(user);
        // Clearing first leaves exactly one tag, so any earlier member id is dropped before
        // PushManager.setTags.
        Constants.tags.clear();
        Constants.tags.add(user.getMemberId());
        PushManager.setTags(this, Constants.tags);
        // MainActivity is started only when this activity is the task root, and before
        // PerfectInfoActivity; otherwise only the later steps run.
        if (isTaskRoot()) {
            go(MainActivity.class);
        }
        // Runs whether or not MainActivity was started, so a user with an empty nickname always
        // gets PerfectInfoActivity with memberId in the bundle.
        if (StringUtils.isEmpty(user.getNickName())) {
            Bundle bundle = new Bundle();
            bundle.putString("memberId", user.getMemberId());
            go(PerfectInfoActivity.class, bundle);
        }
        // Finishes on every path, so leaving the next screen does not return to this login form.
        finish();
    }
}
