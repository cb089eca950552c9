/*
 * Lets the user change the login password. submit checks the old password, the new one and its
 * repeat in that order, and stops with a hint at the first empty or mismatched entry. If all pass,
 * it posts the old and new passwords and closes with a success message when the server accepts.
 */
package com.evlavik.haimi.ui.activity.my;

import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlavik.haimi.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.request.EditPwdRequestObject;
import com.evlavik.haimi.model.request.EditPwdRequestParam;
import com.evlavik.haimi.model.response.BaseResponseObject;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.ClearEditText;

public class ModfiLoginPswActivity extends BaseActivity {
    @Bind(R.id.submit_tv)
    TextView submitTv;
    @Bind(R.id.ap_old_pwd_et)
    ClearEditText oldPwdEt;
    @Bind(R.id.ap_pwd_et)
    ClearEditText pwdEt;
    @Bind(R.id.ap_re_pwd_et)
    ClearEditText rePwdEt;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_modfi_login_psw_layout;
    }

    /**
     * All views come from binding and submit is wired by click, so nothing else needs setting up.
     */
    @Override
    protected void initViewsAndEvents() {

    }

    @OnClick(R.id.submit_tv) void submit(){
        String oldPwd = StringUtils.getEditString(oldPwdEt);
        if (TextUtils.isEmpty(oldPwd)) {
            showToast("请输入旧密码");
        } else {
            final String pwd = StringUtils.getEditString(pwdEt);
            if (TextUtils.isEmpty(pwd)) {
                showToast("请输入密码");
                return;
            }
            String rePwd = StringUtils.getEditString(rePwdEt);
            if (TextUtils.isEmpty(rePwd)) {
                showToast("请再次输入密码");
                return;
            }
            // TextUtils.equals compares the exact text, so a single differing space counts as a
            // mismatch; the repeat itself is not sent.
            if (!TextUtils.equals(pwd, rePwd)) {
                showToast("两次密码输入不一致");
                return;
            }
            EditPwdRequestParam param = new EditPwdRequestParam();
            param.setOldPwd(oldPwd );
            param.setNewPwd(pwd);


            EditPwdRequestObject requestObject = new EditPwdRequestObject();
            requestObject.setParam(param);
            showLoading();
            // Submit is made unclickable while the request runs and re-enabled in both callbacks,
            // so a second tap cannot send a parallel request.
            submitTv.setClickable(false);
            httpTool.post(requestObject, "http://203.0.113.10/haimi_interface/do?c=1043", new HttpTool.HttpCallBack<BaseResponseObject>() {

                @Override
                public void onSuccess(BaseResponseObject resp) {
                    submitTv.setClickable(true);
                    hideLoading();
                    showToast("修改成功");
                    finish();
                }

                @Override
                public void onError(String message) {
                    submitTv.setClickable(true);
                    hideLoading();
                    showToast(message);
                }
            });
        }
    }

}
