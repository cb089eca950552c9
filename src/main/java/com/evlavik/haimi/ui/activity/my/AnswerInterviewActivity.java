/*
 * Lets the user answer, or re-edit, one interview question passed in through extras. The title is
 * shown, and an existing text answer is preloaded with the cursor at its end. submit posts the
 * answer: the editor extra selects both the endpoint and whether the answer id or the question's
 * record id is sent. On success the activity returns the answer text, plus the new answer id when
 * adding, and finishes.
 */
package com.evlavik.haimi.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlavik.haimi.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.request.InterviewEditRequestObject;
import com.evlavik.haimi.model.request.InterviewEditRequestParam;
import com.evlavik.haimi.model.response.InterviewEditResponseObject;
import com.evlavik.haimi.model.response.InterviewListResponseParam;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;

public class AnswerInterviewActivity extends BaseActivity {

    @Bind(R.id.ai_title_tv)
    TextView titleTv;
    @Bind(R.id.ai_answer_et)
    EditText answerEt;
    @Bind(R.id.title_right)
    TextView submitTv;

    private InterviewListResponseParam interview;
    private boolean editor;//是否从编辑进入
    @Override
    protected void getBundleExtras(Bundle extras) {
        // initViewsAndEvents reads interview without a null check, so the caller must supply it.
        interview = (InterviewListResponseParam) extras.getSerializable("interview");
        // Defaults to false, so the screen adds a new answer unless the caller says otherwise.
        editor = extras.getBoolean("editor",false);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_answer_interview;
    }

    @Override
    protected void initViewsAndEvents() {
        submitTv.setText("提交");
        submitTv.setVisibility(View.VISIBLE);
        titleTv.setText(interview.getTitle());
        // Answer type 1 is text, so only then is the stored answer copied into the input.
        if (interview.getAnswerType() == 1){//如果交互类型为文本交互，则继续编辑已有文字
            answerEt.setText(interview.getAnswer());
            answerEt.setSelection(interview.getAnswer().length());
        }
    }

    @OnClick(R.id.title_right)
    void submit(){
        final String answer = StringUtils.getEditString(answerEt);
        // An empty answer is rejected before any request is built.
        if (TextUtils.isEmpty(answer)){
            showToast("请输入你的答案");
            return;
        }
        InterviewEditRequestParam param = new InterviewEditRequestParam();
        param.setAnswer(answer);
        String url;
        // Editing updates the existing answer by its answer id; adding attaches the answer to the
        // question's record id.
        if (editor){//如果是编辑进来，上传答案编号
            url = "http://203.0.113.10/haimi_interface/do?c=1080";
            param.setRecordId(interview.getAnswerId());
        }else {//原始新增答案
            param.setRecordId(interview.getRecordId());
            url = "http://203.0.113.10/haimi_interface/do?c=1059";
        }
        InterviewEditRequestObject requestObject = new InterviewEditRequestObject();
        requestObject.setParam(param);
        // Re-enabled only on error; on success the activity finishes, so the view stays disabled.
        submitTv.setClickable(false);
        showLoading();
        httpTool.post(requestObject, url, new HttpTool.HttpCallBack<InterviewEditResponseObject>() {

            @Override
            public void onSuccess(InterviewEditResponseObject resp) {
                hideLoading();
                Intent intent = new Intent();
                intent.putExtra("result",answer);
                // Only a newly added answer has an id the caller does not already know, so it is
                // returned just in that case.
                if (!editor)
                    intent.putExtra("answerId",resp.getRecord().getAnswerId());
                showToast("提交成功");
                setResult(RESULT_OK,intent);
                finish();
            }

            @Override
            public void onError(String message) {
                hideLoading();
                submitTv.setClickable(true);
                showToast(message);
            }
        });
    }
}
