/*
 * Shows one member's interview questions with their answers in a single list that one request
 * fills. The member id comes from the launching bundle. initViewsAndEvents builds the list and
 * adapter, then fires the request. The success callback appends the returned records to the same
 * list the adapter was given and redraws it. There is no paging or pull-to-refresh, so the list is
 * filled once per activity instance, and a failure only shows the server message.
 */
package com.evlavik.haimi.ui.activity.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.haimi.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.request.InterviewListRequestObject;
import com.evlavik.haimi.model.request.InterviewListRequestParam;
import com.evlavik.haimi.model.response.InterviewListResponseObject;
import com.evlavik.haimi.model.response.InterviewListResponseParam;
import com.evlavik.haimi.utils.http.HttpTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 成员 ui 用户采访列表
 */

public class MemberInterviewActivity extends BaseActivity {
    @Bind(R.id.ai_interview_list)           RecyclerView interviewList; //用户采访列表
    private BaseQuickAdapter<InterviewListResponseParam, BaseViewHolder> mAdapter;  //用户采访列表适配器
    /**
     * Shared with mAdapter as its backing data. It is only appended to, so it must exist before
     * the adapter is built and is never replaced.
     */
    private List<InterviewListResponseParam> interviews;    //用户采访列表数据集合
    private String memberId;    //用户id


    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing extra leaves memberId null, and that null is then sent as the member id in the
        // request.
        memberId        = extras.getString("memberId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_interview;
    }

    @Override
    protected void initViewsAndEvents() {
        interviews  = new ArrayList<>();
        mAdapter    = new BaseQuickAdapter<InterviewListResponseParam, BaseViewHolder>(R.layout.item_interview, interviews) {
            @Override
            protected void convert(BaseViewHolder helper, InterviewListResponseParam item) {
                helper.setText(R.id.ii_title_tv, item.getTitle());             //设置采访问题
                helper.setGone(R.id.ii_result_tv, true);                                 //显示采访答案
                helper.setGone(R.id.ii_right_img, false);                                //隐藏查看图片
                helper.setGone(R.id.ii_answer_tv, false);                                //隐藏查看答案
                helper.setText(R.id.ii_result_tv, item.getAnswer());           //设置采访答案
            }
        };
        interviewList.setLayoutManager(new LinearLayoutManager(this));
        interviewList.setAdapter(mAdapter);

        // Called last because both callbacks use interviews and mAdapter, which must already
        // exist.
        request();
    }

    /**
     * 请求用户采访列表
     */
    private void request(){
        InterviewListRequestObject requestObject  = new InterviewListRequestObject();           //用户采访列表请求 object
        InterviewListRequestParam requestParam  = new InterviewListRequestParam();              //用户采访列表请求 param
        requestParam.setType(1);
        requestParam.setMemberId(memberId);                                                     //设置用户id
        requestObject.setParam(requestParam);                                                   //设置 请求param
        // Both callbacks hide the indicator, so either outcome clears it.
        showLoading();  //显示正在加载
        httpTool.post(
                requestObject,
                "http://203.0.113.10/haimi_interface/do?c=1079",
                new HttpTool.HttpCallBack<InterviewListResponseObject>() {
                    @Override
                    public void onSuccess(InterviewListResponseObject resp) {
                        hideLoading();  //隐藏正在加载
                        // A null or empty record list leaves the list as it was and shows no
                        // message.
                        if(resp.getRecordList() != null && resp.getRecordList().size() > 0){        //如果采访列表不为空
                            interviews.addAll(resp.getRecordList());                                //添加数据至采访列表数据集合
                            mAdapter.notifyDataSetChanged();                                        //提示数据改变
                        }
                    }

                    @Override
                    public void onError(String message) {
                        hideLoading();  //隐藏正在加载
                        showToast(message);
                    }
                });
    }
}
