/*
 * Serves the settings menu: onClick routes each tap by view ID to password, feedback, about, help
 * or version screens, or to login and logout. Screens that need an account first check
 * App.getUser_2(). A user with no session goes to login, and one with an empty nickname goes to
 * profile completion. Help text comes from the shared App.getDataIndex() map, which
 * requestDataIndex fetches only while the map is empty. Logout runs through EMClient, whose
 * callback posts the result to mHandler so the label and navigation updates happen in
 * handleMessage.
 */
package com.evlavik.haimi.ui.activity.my;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.android.pushservice.PushManager;
import com.evlavik.haimi.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.base.Constants;
import com.evlavik.haimi.base.SaveUserTool;
import com.evlavik.haimi.model.request.BaseRequestObject;
import com.evlavik.haimi.model.response.DataIndexResponseObject;
import com.evlavik.haimi.model.response.DataIndexResponseParam;
import com.evlavik.haimi.ui.activity.Login.LoginActivity;
import com.evlavik.haimi.ui.activity.Login.PerfectInfoActivity;
import com.evlavik.haimi.ui.activity.WebActivity;
import com.evlavik.haimi.utils.comm.CheckVersionUtils;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

public class MoreSettingActivity extends BaseActivity {
    // handler message codes for the logout result
    private static final int MSG_LOGOUT_SUCCESS = 32;
    private static final int MSG_LOGOUT_ERROR = 48;

    @Bind(R.id.am_login_tv)
    TextView loginTv;
    @Bind(R.id.am_help_tv)
    TextView helpTv;

    /**
     * Created with the no-argument constructor while the activity is being constructed, so it
     * handles messages on the main thread's looper. The logout callback posts here instead of
     * touching views directly.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOGOUT_SUCCESS:
                    // After logout the label switches back to the logged-out text and the login
                    // screen opens.
                    loginTv.setText("登录");
                    go(LoginActivity.class);
                    break;
                case MSG_LOGOUT_ERROR:
                    showToast("操作异常，请稍后重试");
                    break;
            }
        }
    };

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_more_setting_layout;
    }

    @Override
    protected void initViewsAndEvents() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecked on every resume so the label reflects logins or logouts made on other screens.
        if (App.getUser_2() == null) {
            loginTv.setText("登录");
        } else {
            loginTv.setText("退出登录");
        }
    }

    private void requestDataIndex() {
        showLoading();
        // Help stays unclickable while the request runs, which prevents duplicate requests. Both
        // callbacks make it clickable again.
        helpTv.setClickable(false);
        httpTool.post(new BaseRequestObject(), "http://203.0.113.1/haimi_interface/do?c=1026", new HttpTool.HttpCallBack<DataIndexResponseObject>() {
            @Override
            public void onSuccess(DataIndexResponseObject dataIndexResponseObject) {
                hideLoading();
                helpTv.setClickable(true);
                // The shared map is cleared and refilled with name-to-content pairs, so later help
                // taps read the cache instead of fetching. The help page shows the HELP_INFO
                // entry.
                App.getDataIndex().clear();
                for (DataIndexResponseParam d : dataIndexResponseObject.getRecordList()) {
                    App.getDataIndex().put(d.getName(), d.getContent());
                }
                Bundle bundle = new Bundle();
                bundle.putString("title", "帮助文档");
                bundle.putInt("showType", 0);
                bundle.putString("content", App.getDataIndex().get("HELP_INFO"));
                go(WebActivity.class, bundle);
            }

            @Override
            public void onError(String erroe) {
                hideLoading();
                helpTv.setClickable(true);
                showToast(erroe);
            }
        });
    }

    @OnClick({R.id.mod_login_psw_tv, R.id.set_pay_psw_tv, R.id.about_us_tv, R.id.feedback_tv, R.id.am_help_tv, R.id.version_tv, R.id.am_login_tv})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.mod_login_psw_tv:
                // Same three-way gate as for the pay password and feedback: no user goes to login,
                // an empty nickname goes to profile completion, and anyone else reaches the target
                // screen.
                if (App.getUser_2() == null) {
                    go(LoginActivity.class);
                } else if (StringUtils.isEmpty(App.getUser_2().getNickName())) {
                    go(PerfectInfoActivity.class);
                } else {
                    go(ModfiLoginPswActivity.class);
                }
                break;
            case R.id.set_pay_psw_tv:
                if (App.getUser_2() == null) {
                    go(LoginActivity.class);
                } else if (StringUtils.isEmpty(App.getUser_2().getNickName())) {
                    go(PerfectInfoActivity.class);
                } else {
                    go(SetPayPswActivity.class);
                }
                break;
            case R.id.about_us_tv:
                go(AboutUsActivity.class);
                break;
            case R.id.feedback_tv:
                if (App.getUser_2() == null) {
                    go(LoginActivity.class);
                } else if (StringUtils.isEmpty(App.getUser_2().getNickName())) {
                    go(PerfectInfoActivity.class);
                } else {
                    go(FeedBackActivity.class);
                }
                break;
            case R.id.am_help_tv:
                // An empty shared map means the data is not loaded yet. requestDataIndex fills it
                // and then opens the help page itself.
                if (App.getDataIndex().size() <= 0) {
                    requestDataIndex();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "帮助文档");
                    bundle.putInt("showType", 0);
                    bundle.putString("content", App.getDataIndex().get("HELP_INFO"));
                    go(WebActivity.class, bundle);
                }
                break;
            case R.id.version_tv:
                // Version checking is handed to a new CheckVersionUtils built on each tap.
                CheckVersionUtils checkVersionUtils = new CheckVersionUtils(this, 1);
                checkVersionUtils.checkVersion();
                break;
            case R.id.am_login_tv:
                if (App.getUser_2() == null) {
                    go(LoginActivity.class);
                } else {
                    // Logging out of the chat client comes first. Push tags, the in-memory user
                    // and the stored user info are cleared only if it succeeds; a failure leaves
                    // the session in place and shows an error toast.
                    EMClient.getInstance().logout(true, new EMCallBack() {
                        @Override
                        public void onSuccess() {
                            PushManager.delTags(MoreSettingActivity.this, Constants.tags);
                            PushManager.stopWork(MoreSettingActivity.this);
                            // Clearing the user here means a later onResume or a gated tap treats
                            // the user as logged out.
                            App.setUser(null);
                            SaveUserTool.deleteUserInfo();
                            mHandler.sendEmptyMessage(MSG_LOGOUT_SUCCESS);
                        }

                        @Override
                        public void onError(int i, String s) {
                            mHandler.sendEmptyMessage(MSG_LOGOUT_ERROR);
                        }

                        @Override
                        public void onProgress(int i, String s) {

                        }
                    });
                }
                break;
        }
    }
}
