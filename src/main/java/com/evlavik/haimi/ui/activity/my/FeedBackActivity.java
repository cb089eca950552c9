/*
 * Collects free-text feedback and posts it to the server. submit reads the edit box and refuses
 * empty input with a toast. Otherwise it sends a FeedBackRequestObject wrapping the text. The
 * title-right button cannot be clicked while the request is in flight and is enabled again in both
 * callbacks. Success shows a confirmation toast and closes the screen.
 */
package com.evlavik.haimi.ui.activity.my;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlavik.haimi.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.request.FeedBackRequestObject;
import com.evlavik.haimi.model.request.FeedBackRequestParam;
import com.evlavik.haimi.model.response.BaseResponseObject;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;

public class FeedBackActivity extends BaseActivity {
    @Bind(R.id.title_right)
    TextView submitTv;
    @Bind(R.id.af_content_et)
    EditText contentEt;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initViewsAndEvents() {
        // The shared title-right view serves as this screen's submit button, so it gets its label
        // here and is made visible.
        submitTv.setText("提交");
        submitTv.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.title_right)
    void submit() {
        final String content = StringUtils.getEditString(contentEt);
        if (TextUtils.isEmpty(content)) {
            showToast("请输入内容");
        }else {
            FeedBackRequestParam param = new FeedBackRequestParam();
            param.setInfo(content);

            FeedBackRequestObject requestObject = new FeedBackRequestObject();
            requestObject.setParam(param);

            showLoading();
            // Blocks further taps until a callback restores clickability, which prevents duplicate
            // submissions.
            submitTv.setClickable(false);

            httpTool.post(requestObject, "http://203.0.113.10/haimi_interface/do?c=1084", new HttpTool.HttpCallBack<BaseResponseObject>() {
                @Override
                public void onSuccess(BaseResponseObject resp) {
                    hideLoading();
                    submitTv.setClickable(true);

                    showToast("您的意见反馈已提交成功");
                    // The screen closes without a result code, so the caller gets no success
                    // signal.
                    finish();
                }

                @Override
                public void onError(String message) {
                    hideLoading();
                    submitTv.setClickable(true);

                    // The typed text stays in place after an error, so the user can resubmit
                    // unchanged.
                    showToast(message);
                }
            });
        }
    }
}
