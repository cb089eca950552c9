/*
 * Collects a cancellation reason and posts it, together with the activity id received in the
 * launch extras, as a state-change request. getBundleExtras runs before submit, so actId is
 * already set when the title-right view is tapped. submit rejects an empty reason, blocks further
 * taps while the request is in flight, and on success returns RESULT_OK and closes. On error the
 * screen stays open with the reason kept, so the user can retry.
 */
package com.evlavik.haimi.ui.activity.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlavik.haimi.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.request.InviteStateRequestObject;
import com.evlavik.haimi.model.request.InviteStateRequestParam;
import com.evlavik.haimi.model.response.BaseResponseObject;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;

/**
 * 取消预约
 */

public class CancelAppointmentActivity extends BaseActivity {


    @Bind(R.id.aa_reason_et)
    EditText reasonEt;

    @Bind(R.id.title_right)
    TextView submitTv;


    private String actId;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // getString gives null when the key is absent, and that null then goes into the request's
        // actId unchanged.
        actId=extras.getString("actId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_cancel_appointment;
    }

    @Override
    protected void initViewsAndEvents() {
        // The shared title bar's right view is reused here as the submit button; it is made
        // visible because this screen needs it.
        submitTv.setText("提交");
        submitTv.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.title_right})
    void submit(){
        String reason = StringUtils.getEditString(reasonEt);
        // TextUtils.isEmpty treats both null and "" as empty, so the request is never sent without
        // a reason.
        if(TextUtils.isEmpty(reason)){
            showToast("请输入您的取消理由");
            return;
        }
        InviteStateRequestParam param=new InviteStateRequestParam();
        param.setState("3");
        param.setReason(reason);
        param.setActId(actId);
        InviteStateRequestObject requestObject=new InviteStateRequestObject();
        requestObject.setParam(param);
        showLoading();
        // Disabling the button before posting stops a second request while one is in flight; both
        // callbacks re-enable it, so it cannot stay locked after a reply.
        submitTv.setClickable(false);
        httpTool.post(requestObject, "http://203.0.113.10/haimi_interface/do?c=1020", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject responseObject) {
                submitTv.setClickable(true);
                showToast("已取消");
                hideLoading();
                // Without this explicit result the caller would get RESULT_CANCELED, the same as a
                // back press, and could not tell that the cancellation went through.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(String errMsg) {
                submitTv.setClickable(true);
                // The server's error text is shown as is; the screen is not finished, so the
                // entered reason survives for a retry.
                showToast(errMsg);
                hideLoading();
            }
        });
    }



}
