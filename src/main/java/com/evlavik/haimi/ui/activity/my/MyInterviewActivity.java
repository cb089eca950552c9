/*
 * Lists the member's interview questions and opens AnswerInterviewActivity either to answer an
 * unanswered question or, in editor mode, to change an answered one. The returned answer is then
 * written into the tapped item in place. The item being answered is kept in choose between the
 * launch and onActivityResult, and request code 48 links the two. The list is loaded once at
 * start, with type 0 and the current member's id.
 */
package com.evlavik.haimi.ui.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.haimi.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.request.InterviewListRequestObject;
import com.evlavik.haimi.model.request.InterviewListRequestParam;
import com.evlavik.haimi.model.response.InterviewListResponseObject;
import com.evlavik.haimi.model.response.InterviewListResponseParam;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;

import java.util.ArrayList;
import java.util.List;

public class MyInterviewActivity extends BaseActivity {

    @Bind(R.id.ai_interview_list)
    RecyclerView interviewList;

    private List<InterviewListResponseParam> interviews;
    private BaseQuickAdapter<InterviewListResponseParam, BaseViewHolder> mAdapter;
    /**
     * The item last sent to the answer screen; it stays null until a row or answer button is
     * tapped.
     */
    private InterviewListResponseParam choose;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_interview;
    }

    @Override
    protected void initViewsAndEvents() {
        interviews = new ArrayList<>();

        mAdapter = new BaseQuickAdapter<InterviewListResponseParam, BaseViewHolder>(R.layout.item_interview, interviews) {
            @Override
            protected void convert(BaseViewHolder helper, final InterviewListResponseParam item) {
                helper.setText(R.id.ii_title_tv, item.getTitle());

                // BaseViewHolder.setGone shows a view when passed true. So answerType 0 shows only
                // the answer button, and any other value hides the button and shows the stored
                // answer and the arrow.
                if (item.getAnswerType() == 0) {
                    helper.setGone(R.id.ii_result_tv, false);
                    helper.setGone(R.id.ii_right_img, false);
                    helper.setGone(R.id.ii_answer_tv, true);
                } else {
                    helper.setGone(R.id.ii_result_tv, true);
                    helper.setGone(R.id.ii_right_img, true);
                    helper.setGone(R.id.ii_answer_tv, false);
                    helper.setText(R.id.ii_result_tv, item.getAnswer());
                }

                TextView answerTv = helper.getView(R.id.ii_answer_tv);

                // The answer button launches without the editor flag, whatever the item's
                // answerType.
                answerTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        choose = item;
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("interview", item);
                        goForResult(AnswerInterviewActivity.class, bundle, 48);
                    }
                });
            }
        };

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                InterviewListResponseParam param = interviews.get(i);

                // Only rows with answerType 1 open in editor mode; a row tap with any other value
                // does nothing.
                if (param.getAnswerType() == 1) {
                    choose = param;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("interview", param);
                    bundle.putBoolean("editor", true);
                    goForResult(AnswerInterviewActivity.class, bundle, 48);
                }
            }
        });

        interviewList.setLayoutManager(new LinearLayoutManager(this));
        interviewList.setAdapter(mAdapter);

        request();
    }

    /**
     * A single request with no pagination; results are appended to interviews.
     */
    private void request() {
        InterviewListRequestObject requestObject = new InterviewListRequestObject();
        InterviewListRequestParam param = new InterviewListRequestParam();
        param.setType(0);
        param.setMemberId(App.getUser_2().getMemberId());
        requestObject.setParam(param);

        showLoading();
        httpTool.post(requestObject, "http://203.0.113.10/haimi_interface/do?c=1079", new HttpTool.HttpCallBack<InterviewListResponseObject>() {
            @Override
            public void onSuccess(InterviewListResponseObject resp) {
                hideLoading();
                // A null or empty record list leaves the list as it is.
                if (resp.getRecordList() != null && resp.getRecordList().size() > 0) {
                    interviews.addAll(resp.getRecordList());
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String message) {
                hideLoading();
                showToast(message);
            }
        });
    }

    /**
     * Runs only for request code 48 with RESULT_OK. It copies the returned answer into choose,
     * marks the item as answered, and keeps the old answerId when the returned one is empty.
     * Setting RESULT_OK tells this activity's own caller that an answer changed, and the notify
     * call redraws the row from the updated item.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 48) {
            String result = data.getStringExtra("result");
            String answerId = data.getStringExtra("answerId");
            if (choose != null) {
                setResult(Activity.RESULT_OK);
                choose.setAnswer(result);
                choose.setAnswerType(1);
                if (!StringUtils.isEmpty(answerId)) {
                    choose.setAnswerId(answerId);
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }
}
