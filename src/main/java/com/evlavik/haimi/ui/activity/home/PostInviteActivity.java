/*
 * Lets the user post an invitation to another member. The caller passes that member's id and
 * per-hour fee. The user picks a venue in another screen, a time in a date picker, and a number of
 * hours with add and delete buttons, while the shown fee scales with the hours. submit checks the
 * inputs, reads the fee back from its text view, posts everything to the server and closes on
 * success. The agreement text lives in a shared map in App, which is fetched on first use and
 * reused afterwards.
 */
package com.evlavik.haimi.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.evlavik.haimi.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.request.BaseRequestObject;
import com.evlavik.haimi.model.request.PostInviteRequestObject;
import com.evlavik.haimi.model.request.PostInviteRequestParam;
import com.evlavik.haimi.model.response.BaseResponseObject;
import com.evlavik.haimi.model.response.DataIndexResponseObject;
import com.evlavik.haimi.model.response.DataIndexResponseParam;
import com.evlavik.haimi.ui.activity.WebActivity;
import com.evlavik.haimi.utils.comm.NumberFormatTool;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 发布邀约
 */
public class PostInviteActivity extends BaseActivity {

    /**
     * 地址
     */
    @Bind(R.id.ai_address_tv)
    TextView addressTv;
    /**
     * 时间
     */
    @Bind(R.id.ai_time_tv)
    TextView timeTv;
    /**
     * 时长
     */
    @Bind(R.id.ai_hour_tv)
    TextView hourTv;
    /**
     * 海咪费用
     */
    @Bind(R.id.ai_money_tv)
    TextView moneyTv;
    /**
     * 补充说明
     */
    @Bind(R.id.ai_info_et)
    EditText infoEt;
    /**
     * 发布按钮
     */
    @Bind(R.id.ai_submit_tv)
    TextView submitTv;
    /**
     * 同意嗨迷邀约协议
     */
    @Bind(R.id.ai_agree_box)
    CheckBox agreeBox;
    /**
     * 嗨迷邀约协议
     */
    @Bind(R.id.ai_protocol_tv)
    TextView protocolTv;


    /**
     * 选择日期
     */
    private TimePickerView timePickerView;
    /**
     * 时长
     */
    private int hour = 1;
    /**
     * 补贴
     */
    private float tips;
    /**
     * 要邀请的人 memberID
     */
    private String postMemberId;
    /**
     * 要邀请的人 tips
     */
    private String postMemberTips;
    /**
     * Set only by the venue result in onActivityResult. submit refuses to post while it is empty.
     */
    private String shopId;

    @Override
    protected void getBundleExtras(Bundle extras) {
        postMemberId = extras.getString("postMemberId");
        postMemberTips = extras.getString("postMemberTips");
        // tips is parsed from the same fee string that moneyTv shows first, so that string must be
        // numeric. It is later multiplied by the hour count.
        tips = Float.valueOf(postMemberTips);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_post_invite;
    }

    @Override
    protected void initViewsAndEvents() {
        // Starts at the one-hour fee, matching hour's initial value of 1.
        moneyTv.setText(postMemberTips);
    }

    /**
     * 首页数据获取
     */
    private void requestDataIndex() {
        showLoading();
        // The protocol view stays unclickable during the fetch so repeat taps do not start
        // parallel requests. Both callbacks make it clickable again.
        protocolTv.setClickable(false);
        BaseRequestObject baseRequest = new BaseRequestObject();
        httpTool.post(baseRequest, "http://203.0.113.10/haimi_interface/do?c=1026", new HttpTool.HttpCallBack<DataIndexResponseObject>() {
            @Override
            public void onSuccess(DataIndexResponseObject resp) {
                hideLoading();
                protocolTv.setClickable(true);
                // The shared map is refilled from the server's name/content records, then the
                // agreement opens just as in onClick's protocol branch.
                App.getDataIndex().clear();
                for (DataIndexResponseParam data : resp.getRecordList()) {
                    App.getDataIndex().put(data.getName(), data.getContent());
                }
                Bundle bundle = new Bundle();
                bundle.putString("title", "嗨迷邀约协议");
                bundle.putInt("showType", 0);
                bundle.putString("content", App.getDataIndex().get("ACT_INFO"));
                go(WebActivity.class, bundle);
            }

            @Override
            public void onError(String message) {
                hideLoading();
                protocolTv.setClickable(true);
                showToast(message);
            }
        });
    }

    @OnClick({R.id.ai_time_tv, R.id.ai_address_tv, R.id.ai_add_tv, R.id.ai_delete_tv, R.id.ai_protocol_tv})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ai_address_tv:
                // Request code 32 ties this launch to the matching case in onActivityResult.
                goForResult(StrongholdActivity.class, 32);
                break;
            case R.id.ai_time_tv:
                // The picker is built once on the first tap and reused. It shows year, month, day,
                // hour and minute columns and hides seconds.
                if (timePickerView == null) {
                    timePickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {//选中事件回调
                            timeTv.setText(formatDate(date));
                        }
                    }).setCancelText("取消")
                            .setSubmitText("确认")
                            .setTitleText("选择时间")
                            .setType(new boolean[]{true, true, true, true, true, false})
                            .isCenterLabel(false)
                            .build();
                }
                // Each opening resets the picker to the current moment instead of the last chosen
                // time.
                timePickerView.setDate(Calendar.getInstance());
                timePickerView.show();
                break;
            case R.id.ai_delete_tv:
                // Hours never drop below 1. Example: with tips 50 and hour 3, delete gives hour 2,
                // and the fee shown becomes floatFormat(100).
                if (hour > 1) {
                    hour--;
                    hourTv.setText(hour + "");
                    moneyTv.setText(NumberFormatTool.floatFormat(tips * hour));
                }

                break;
            case R.id.ai_add_tv:
                // Adding has no upper bound, and the fee is recomputed from tips × hour each time.
                hour++;
                hourTv.setText(hour + "");
                moneyTv.setText(NumberFormatTool.floatFormat(tips * hour));
                break;
            case R.id.ai_protocol_tv:
                // 协议内容尚未加载时先请求
                if (App.getDataIndex().size() <= 0) {
                    requestDataIndex();
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("title", "嗨迷邀约协议");
                bundle.putInt("showType", 0);
                bundle.putString("content", App.getDataIndex().get("ACT_INFO"));
                go(WebActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    /**
     * 格式化日期
     */
    private String formatDate(Date date) {
        // Minute precision matches the picker, which hides seconds. This text is what submit sends
        // as the activity time.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        return dateFormat.format(date);
    }

    @OnClick(R.id.ai_submit_tv)
    void submit() {

        // Checks run in this order: not inviting oneself, agreement ticked, venue chosen, time
        // chosen. The first failure shows a toast and stops without posting.
        if (TextUtils.equals(this.postMemberId, App.getUser_2().getMemberId())) {
            showToast("不能给自己发布邀约");
            return;
        }
        if (!agreeBox.isChecked()) {
            showToast("请同意嗨迷邀约协议");
            return;
        }
        // The amount sent comes from the displayed text. That is the raw fee until the hours
        // change, and the last formatted tips × hour afterwards.
        float money = Float.valueOf(moneyTv.getText().toString());

        if(StringUtils.isEmpty(shopId)){
            showToast("请选择嗨据点");
            return;
        }

        String time = timeTv.getText().toString().trim();
        if (StringUtils.isEmpty(time)) {
            showToast("请选择时间");
            return;
        }
        PostInviteRequestParam param = new PostInviteRequestParam();
        param.setBeInvitedId(this.postMemberId);
        param.setShopId(this.shopId);
        param.setActTime(time);
        param.setActHour(hour);
        param.setActGold(money);
        param.setNotes(StringUtils.getEditString(infoEt));

        PostInviteRequestObject requestObject = new PostInviteRequestObject();
        requestObject.setParam(param);

        // The button stays unclickable until a callback answers, so each tap sends at most one
        // post. Success closes the screen, while an error shows the server message and allows a
        // retry.
        submitTv.setClickable(false);
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.10/haimi_interface/do?c=1013", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject resp) {
                hideLoading();
                submitTv.setClickable(true);
                showToast("发布成功");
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


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only OK results with request code 32 are used. The venue's name is shown and its id is
        // kept for submit.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 32:
                    addressTv.setText(data.getStringExtra("shopName"));
                    shopId =  data.getStringExtra("shopId");
                    break;
            }
        }
    }
}
