/*
 * Lets the user edit a nickname and submit it to the server. The starting text comes from the
 * "content" extra read in getBundleExtras and is placed in the edit box by initViewsAndEvents.
 * save posts the edited text together with the current user's member id, and a successful reply
 * returns RESULT_OK to the caller and closes the screen.
 */
package com.evlavik.haimi.ui.activity.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlavik.haimi.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.request.AlterUserInfoRequestObject;
import com.evlavik.haimi.model.request.AlterUserInfoRequestParam;
import com.evlavik.haimi.model.response.BaseResponseObject;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.ClearEditText;

public class EditorNickNameActivity extends BaseActivity {
    @Bind(R.id.up_nickname_edt)
    ClearEditText nameEt;
    @Bind(R.id.title_right)
    TextView completeTv;

    private String content;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Callers must supply this extra, because initViewsAndEvents calls content.length() on it.
        content = extras.getString("content");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_editor_nick_name;
    }

    @Override
    protected void initViewsAndEvents() {
        completeTv.setVisibility(View.VISIBLE);
        completeTv.setText("保存");
        nameEt.setText(content);
        // Moves the cursor to the end of the existing text, so typing appends to the old nickname.
        nameEt.setSelection(content.length());
    }

    @OnClick(R.id.title_right)
    void save() {
        final String info = StringUtils.getEditString(nameEt);
        // Empty input only shows a prompt toast, and no request is sent.
        if (TextUtils.isEmpty(info)) {
            showToast("请输入昵称");
        }else {
            AlterUserInfoRequestParam param = new AlterUserInfoRequestParam();
            param.setNickName(info);

            AlterUserInfoRequestObject requestObject = new AlterUserInfoRequestObject();
            requestObject.setParam(param);

            // The member id is taken from the app-wide logged-in user when save runs.
            param.setMemberId(App.getUser_2().getMemberId());

            showLoading();

            httpTool.post(requestObject, "http://203.0.113.10/haimi_interface/do?c=1003", new HttpTool.HttpCallBack<BaseResponseObject>() {
                @Override
                public void onSuccess(BaseResponseObject resp) {
                    // RESULT_OK reaches the launching screen's onActivityResult, which tells it
                    // the save succeeded.
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void onError(String message) {
                    hideLoading();
                    // On failure the screen stays open with the edited text kept, so the user can
                    // press save again.
                    showToast(message);
                }
            });
        }
    }
}
