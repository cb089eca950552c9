/*
 * Shows the details of one invitation. The extras supply an activity id and a viewpoint label.
 * initViewsAndEvents posts a detail request for that id, and on success show copies the returned
 * record into the bound views. The label decides whose profile fills the header (the invited
 * member or the inviter) and which member a tap on the avatar opens. The status line comes from
 * two state codes taken together, and the cancel time and reason rows are made visible only for
 * the cancelled combinations.
 */
package com.evlavik.haimi.ui.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.evlavik.haimi.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.request.InviteDetailsRequestObject;
import com.evlavik.haimi.model.request.InviteDetailsRequestParam;
import com.evlavik.haimi.model.response.InviteDetailsResponseObject;
import com.evlavik.haimi.model.response.InviteListResponseParam;
import com.evlavik.haimi.ui.activity.home.MemberDetailActivity;
import com.evlavik.haimi.utils.comm.DateUtils;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.NumberFormatTool;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;

/**
 * 邀约详情
 */
public class InvitationDetailActivity extends BaseActivity {

    /**
     * These views are filled by the matching binder and can only be used between its bind and
     * unbind.
     */
    @Bind(R.id.ad_head_img)
    ImageView headImg;
    @Bind(R.id.ad_name_tv)
    TextView nameTv;
    @Bind(R.id.ad_age_sex_tv)
    TextView ageSexTv;
    @Bind(R.id.ad_state_tv)
    TextView stateTv;
    @Bind(R.id.ad_ceate_time_tv)
    TextView createTimeTv;

    @Bind(R.id.ad_shop_name_tv)
    TextView shopNameTv;
    @Bind(R.id.ad_act_time_tv)
    TextView actTimeTv;
    @Bind(R.id.ad_hour_tv)
    TextView hourTv;
    @Bind(R.id.ad_money_tv)
    TextView moneyTv;
    @Bind(R.id.ad_info_tv)
    TextView infoTv;

    @Bind(R.id.ad_start_time_tv)
    TextView startTimeTv;
    @Bind(R.id.ad_end_time_tv)
    TextView endTimeTv;
    @Bind(R.id.ad_real_hour_tv)
    TextView realHourTv;
    @Bind(R.id.ad_real_money_tv)
    TextView realMoneyTv;
    @Bind(R.id.ad_return_tv)
    TextView returnTv;
    @Bind(R.id.ad_cancel_time_tv)
    TextView cancelTimeTv;
    @Bind(R.id.ad_cancel_reason_tv)
    TextView cancelReasonTv;

    /**
     * actId is sent as the request parameter. type is compared against the label "我邀约的" and also
     * shown after the creation time, so both must be set before requestInfo and show run.
     */
    private String actId;
    private String type;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Both values are read from the keys "actId" and "type" in the extras.
        actId = extras.getString("actId");
        type = extras.getString("type");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_invitation_detail;
    }

    @Override
    protected void initViewsAndEvents() {
        requestInfo();
    }

    private void requestInfo() {
        InviteDetailsRequestObject requestObject = new InviteDetailsRequestObject();
        InviteDetailsRequestParam param = new InviteDetailsRequestParam();
        param.setActId(actId);
        requestObject.setParam(param);
        // The loading indicator is shown before the post, and each callback hides it before doing
        // anything else.
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.10/haimi_interface/do?c=1017", new HttpTool.HttpCallBack<InviteDetailsResponseObject>() {
            @Override
            public void onSuccess(InviteDetailsResponseObject resp) {
                hideLoading();
                // The record from the response is passed to show without further checks.
                show(resp.getRecord());
            }

            @Override
            public void onError(String message) {
                hideLoading();
                showToast(message);
            }
        });
    }

    /**
     * Fills every section from one record. The header uses the invited member's fields when type
     * is "我邀约的" and the inviter's own fields otherwise.
     */
    private void show(final InviteListResponseParam item) {
        // 邀约人信息
        if (type.equals("我邀约的")) {
            nameTv.setText(item.getInvitedNickName());
            ageSexTv.setText(item.getInvitedAge() + "");
            // Sex 0 selects the woman placeholder, the woman badge background and the woman icon.
            // Any other value selects the man set. When the image URL is empty, only the
            // placeholder is loaded. Otherwise the placeholder is passed along with the URL.
            if (item.getInvitedSex() == 0) {
                if (StringUtils.isEmpty(item.getInvitedImgurl()))
                    GlideUtils.circleImg(headImg, R.mipmap.icon_woman_head);
                else
                    GlideUtils.circleImg(headImg, R.mipmap.icon_woman_head, item.getInvitedImgurl());
                ageSexTv.setBackgroundResource(R.drawable.bg_corner_woman);
                ageSexTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_women_xq), null);
            } else {
                if (StringUtils.isEmpty(item.getInvitedImgurl()))
                    GlideUtils.circleImg(headImg, R.mipmap.icon_man_head);
                else
                    GlideUtils.circleImg(headImg, R.mipmap.icon_man_head, item.getInvitedImgurl());
                ageSexTv.setBackgroundResource(R.drawable.bg_corner_blue);
                ageSexTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_men_xq), null);
            }
        } else {
            nameTv.setText(item.getNickName());
            ageSexTv.setText(item.getAge() + "");
            // Same rules as the branch above, applied to the inviter's nickname, age, sex and
            // image fields.
            if (item.getSex() == 0) {
                if (StringUtils.isEmpty(item.getImgUrl()))
                    GlideUtils.circleImg(headImg, R.mipmap.icon_woman_head);
                else
                    GlideUtils.circleImg(headImg, R.mipmap.icon_woman_head, item.getImgUrl());
                ageSexTv.setBackgroundResource(R.drawable.bg_corner_woman);
                ageSexTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_women_xq), null);
            } else {
                if (StringUtils.isEmpty(item.getImgUrl()))
                    GlideUtils.circleImg(headImg, R.mipmap.icon_man_head);
                else
                    GlideUtils.circleImg(headImg, R.mipmap.icon_man_head, item.getImgUrl());
                ageSexTv.setBackgroundResource(R.drawable.bg_corner_blue);
                ageSexTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_men_xq), null);
            }
        }
        // 状态
        if (item.getState() == 0) {
            // State 0 with haiState 1 reads as cancelled ("已取消") and shows the cancel rows. Any
            // other haiState under state 0 reads as waiting ("等待中").
            if (item.getHaiState() == 1) {
                stateTv.setText("已取消");
                stateTv.setTextColor(getResources().getColor(R.color.colorTime));
                cancelTimeTv.setText("取消时间: " + item.getCancelTime());
                cancelReasonTv.setText("取消理由: " + item.getReason());
                cancelTimeTv.setVisibility(View.VISIBLE);
                cancelReasonTv.setVisibility(View.VISIBLE);
            } else {
                stateTv.setText("等待中");
                stateTv.setTextColor(getResources().getColor(R.color.colorTime));
            }
        } else if (item.getState() == 1) {
            // Under state 1, haiState picks the status. 3 means accepted and 0 means in progress,
            // both in the main colour. 1 means cancelled, with the cancel rows. 2 means completed.
            // For example, state 1 with haiState 2 shows "已完成" in the time colour. Any other
            // haiState leaves stateTv unchanged.
            if (item.getHaiState() == 3) {
                stateTv.setText("已接受");
                stateTv.setTextColor(getResources().getColor(R.color.colorMain));
            } else if (item.getHaiState() == 0) {
                stateTv.setText("正在嗨");
                stateTv.setTextColor(getResources().getColor(R.color.colorMain));
            } else if (item.getHaiState() == 1) {
                stateTv.setText("已取消");
                stateTv.setTextColor(getResources().getColor(R.color.colorTime));
                cancelTimeTv.setText("取消时间: " + item.getCancelTime());
                cancelReasonTv.setText("取消理由: " + item.getReason());
                cancelTimeTv.setVisibility(View.VISIBLE);
                cancelReasonTv.setVisibility(View.VISIBLE);
            } else if (item.getHaiState() == 2) {
                stateTv.setText("已完成");
                stateTv.setTextColor(getResources().getColor(R.color.colorTime));
            }
        } else if (item.getState() == 2) {// 已完成
            stateTv.setText("已完成");
            stateTv.setTextColor(getResources().getColor(R.color.colorTime));
        } else if (item.getState() == 3) {// 已取消
            stateTv.setText("已取消");
            stateTv.setTextColor(getResources().getColor(R.color.colorTime));
            // The cancel rows are only ever made visible in this method, never hidden. In every
            // other state they keep whatever visibility the layout gives them.
            cancelTimeTv.setText("取消时间: " + item.getCancelTime());
            cancelReasonTv.setText("取消理由: " + item.getReason());
            cancelTimeTv.setVisibility(View.VISIBLE);
            cancelReasonTv.setVisibility(View.VISIBLE);
        } else if (item.getState() == 4) {// 已拒绝
            stateTv.setText("已拒绝");
            // Rejection is the only status drawn in red. A state outside 0 to 4 leaves stateTv as
            // the layout set it.
            stateTv.setTextColor(getResources().getColor(R.color.colorRed));
        }
        // 时间
        createTimeTv.setText(DateUtils.showTime(item.getCreateDate()) + "|" + type);
        // 邀约信息
        shopNameTv.setText("嗨据点: " + item.getActAdds());
        // The planned values are shown as received, after their labels. Only the gold amount goes
        // through NumberFormatTool.floatFormat.
        actTimeTv.setText("时间: " + item.getActTime());
        hourTv.setText("时长: " + item.getActHour());
        moneyTv.setText("打赏: " + NumberFormatTool.floatFormat(item.getActGold()));
        infoTv.setText("备注: " + item.getNotes());
        // 服务详情
        startTimeTv.setText("开始时间: " + item.getRealStartTime());
        // The actual service values follow the same pattern. Of these, the two gold amounts are
        // formatted and the times and hours are shown raw.
        endTimeTv.setText("结束时间: " + item.getRealEndTime());
        realHourTv.setText("实际时长: " + item.getRealHours());
        realMoneyTv.setText("实际打赏: " + NumberFormatTool.floatFormat(item.getRealGold()));
        returnTv.setText("退还嗨币: " + NumberFormatTool.floatFormat(item.getReturnGold()));
        //查看个人详情
        headImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The member id follows the same split as the header. "我邀约的" opens the invited
                // member (beInvitedId), and anything else opens memberId, so the avatar always
                // leads to the person whose picture is shown.
                Bundle bundle = new Bundle();
                if (type.equals("我邀约的"))
                    bundle.putString("memberId", item.getBeInvitedId());
                else
                    bundle.putString("memberId", item.getMemberId());
                // Passes the chosen member id to MemberDetailActivity under the key "memberId".
                go(MemberDetailActivity.class, bundle);
            }
        });
    }

}
