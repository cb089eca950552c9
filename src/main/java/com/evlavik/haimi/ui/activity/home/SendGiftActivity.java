/*
 * Shows a three-column grid of gifts under a header that describes the recipient, who arrives as
 * the "member" extra. The user ticks gifts, and their summed bean prices appear as a running
 * total. Entering a pay password sends the ticked gifts. Pages of gifts load through requestGift,
 * which moves a shared page object forward. Pull-to-refresh raises requestGen so that callbacks
 * from older requests are dropped. After a successful send the local bean balance drops by the
 * total and is saved, a chat text message tells the recipient, and the activity finishes with
 * RESULT_OK.
 */
package com.evlavik.haimi.ui.activity.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.haimi.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.base.SaveUserTool;
import com.evlavik.haimi.model.request.GiftListRequestObject;
import com.evlavik.haimi.model.request.PaginationBaseObject;
import com.evlavik.haimi.model.request.SendGiftRequestObject;
import com.evlavik.haimi.model.request.SendGiftRequestParam;
import com.evlavik.haimi.model.response.BaseResponseObject;
import com.evlavik.haimi.model.response.GiftListResponseObject;
import com.evlavik.haimi.model.response.GiftListResponseParam;
import com.evlavik.haimi.model.response.UserModel;
import com.evlavik.haimi.ui.activity.my.HaiDouRechargeActivity;
import com.evlavik.haimi.ui.activity.my.SetPayPswActivity;
import com.evlavik.haimi.utils.comm.CommUtils;
import com.evlavik.haimi.utils.comm.DateUtils;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.ClearEditText;
import com.evlavik.haimi.view.XRefreshLayout;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

public class SendGiftActivity extends BaseActivity {
    @Bind(R.id.asg_recycler)
    RecyclerView giftGrid;
    @Bind(R.id.ag_buy_money_tv)
    TextView buyMoneyTv;
    @Bind(R.id.ag_buy_tv)
    TextView buyTv;
    //头部信息
    private ImageView headImg;
    private TextView nameTv, ageSexTv, distanceTv, myMoneyTv, addMoneyTv;
    @Bind(R.id.ag_refresh_lyt)
    XRefreshLayout refreshLyt;

    private BaseQuickAdapter<GiftListResponseParam, BaseViewHolder> mAdapter;
    /**
     * Backing list of the adapter; it is changed in place and followed by notifyDataSetChanged, so
     * it must never be replaced with a new list.
     */
    private List<GiftListResponseParam> gifts;
    /**
     * Holds the next page number and the firstQueryTime of the first response; refresh resets both
     * before reloading.
     */
    private PaginationBaseObject page;
    /**
     * Generation counter: each request captures its value, and a refresh increments it, so
     * responses to requests sent before the refresh are ignored.
     */
    private int requestGen;
    private UserModel member;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The caller must pass a UserModel under "member"; the header and the send request read it
        // without a null check.
        member = (UserModel) extras.getSerializable("member");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_send_gift;
    }

    @Override
    protected void initViewsAndEvents() {
        gifts = new ArrayList<>();
        giftGrid.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new BaseQuickAdapter<GiftListResponseParam, BaseViewHolder>(R.layout.item_send_gift, gifts) {
            @Override
            protected void convert(BaseViewHolder helper, GiftListResponseParam item) {
                CheckBox chooseTv = helper.getView(R.id.ig_choose_tv);
                // A recycled holder still carries the previous item's listener; clearing it first
                // stops setChecked below from writing this row's state into another item and
                // recomputing the total.
                chooseTv.setOnCheckedChangeListener(null);
                ImageView giftImg = helper.getView(R.id.ig_img);
                if (item.isChoose()) {
                    chooseTv.setChecked(true);
                } else {
                    chooseTv.setChecked(false);
                }
                if (StringUtils.isEmpty(item.getImgUrl())) {
                    GlideUtils.concerImg(giftImg, R.mipmap.default_img);
                } else {
                    GlideUtils.concerImg(giftImg, item.getImgUrl());
                }
                helper.setText(R.id.ig_name_tv, StringUtils.avoidNull(item.getName()));
                // The gift's price in beans, which is also the amount calculate and sendGift add
                // up.
                helper.setText(R.id.ig_money_tv, item.getGiftBean() + "");

                chooseTv.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        item.setChoose(isChecked);
                        // The total is recomputed by scanning every gift rather than adding or
                        // subtracting this one, so it always matches the ticked flags.
                        buyMoneyTv.setText(calculate() + "");
                    }
                });
            }
        };
        // Inflated without a parent and added with addHeaderView, so the recipient info scrolls
        // with the grid as its first row.
        View head = getLayoutInflater().inflate(R.layout.header_send_gift, null);
        headImg = (ImageView) head.findViewById(R.id.ag_head_img);
        nameTv = (TextView) head.findViewById(R.id.ag_name_tv);
        ageSexTv = (TextView) head.findViewById(R.id.ag_age_sex_tv);
        distanceTv = (TextView) head.findViewById(R.id.ag_distance_tv);
        myMoneyTv = (TextView) head.findViewById(R.id.ag_my_money_tv);
        addMoneyTv = (TextView) head.findViewById(R.id.ag_add_money_tv);
        ageSexTv.setText(member.getAge() + "");
        nameTv.setText(StringUtils.avoidNull(member.getNickName()));
        if(member.getSex()==0){ //女性
            if (StringUtils.isEmpty(member.getImgUrl())) {
                GlideUtils.circleImg(headImg, R.mipmap.icon_woman_head);
            } else {
                GlideUtils.circleImg(headImg, R.mipmap.icon_woman_head, member.getImgUrl());
            }
            ageSexTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_women_xq), null);
            ageSexTv.setBackgroundResource(R.drawable.bg_corner_woman);
        }else{
            if (StringUtils.isEmpty(member.getImgUrl())) {
                GlideUtils.circleImg(headImg, R.mipmap.icon_man_head);
            } else {
                GlideUtils.circleImg(headImg, R.mipmap.icon_man_head, member.getImgUrl());
            }
            ageSexTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_men_xq), null);
            ageSexTv.setBackgroundResource(R.drawable.bg_corner_blue);
        }
        // Current user's balance; it is re-read in onActivityResult after a recharge.
        myMoneyTv.setText(App.getUser_2().getBean()+"");
        distanceTv.setText(DateUtils.showTime(member.getLastLogin())+"•"+CommUtils.showDistance(member.getDistance()));
        addMoneyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 48 is the one onActivityResult checks to refresh the balance.
                goForResult(HaiDouRechargeActivity.class,48);
            }
        });
        mAdapter.addHeaderView(head);
        giftGrid.setAdapter(mAdapter);

        refreshLyt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh discards everything: it bumps the generation, empties the list, and
                // restarts from page 1 with no firstQueryTime, so stale pages cannot be appended.
                requestGen++;
                gifts.clear();
                mAdapter.notifyDataSetChanged();
                page.setFirstQueryTime(null);
                page.setPage(1);
                requestGift();
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestGift();
            }
        }, giftGrid);

        // The listeners above use page only when they fire, so creating it here, before the first
        // request, is early enough.
        page = new PaginationBaseObject();
        showLoading();
        requestGift();
    }

    /***
     * 礼物列表
     */
    private void requestGift() {
        // Captured at send time so that the callback can tell whether a refresh has happened
        // since.
        final int gen = requestGen;
        GiftListRequestObject requestObject = new GiftListRequestObject();
        requestObject.setPagination(page);
        httpTool.post(requestObject, "http://203.0.113.10/haimi_interface/do?c=1015", new HttpTool.HttpCallBack<GiftListResponseObject>() {
            @Override
            public void onSuccess(GiftListResponseObject resp) {
                if (gen != requestGen) {
                    return;
                }
                hideLoading();
                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }
                // Only a non-empty page moves the cursor on. For example, page 1 returning 12
                // gifts sets page to 2. An empty page leaves it unchanged, so a later load-more
                // asks for the same page again.
                if (resp.getRecordList() != null && resp.getRecordList().size() > 0) {
                    gifts.addAll(resp.getRecordList());
                    page.setPage(page.getPage() + 1);
                    page.setFirstQueryTime(resp.getFirstQueryTime());
                    mAdapter.notifyDataSetChanged();
                }
                // With totalCount 20, pages of 12 and then 8 give 20 >= 20, which ends load-more;
                // at 12 it only completes, so scrolling can fetch more.
                if (gifts.size() >= resp.getTotalCount()) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(String message) {
                if (gen != requestGen) {
                    return;
                }
                hideLoading();
                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }
                // Marks load-more as failed so the adapter can offer a retry for the same page.
                mAdapter.loadMoreFail();
                showToast(message);
            }
        });
    }

    /**
     * 计算金额
     */
    private int calculate() {
        // Sums the prices of ticked gifts; ticking gifts priced 10 and 25 gives 35.
        int money = 0;
        for (GiftListResponseParam item : gifts) {
            if (item.isChoose()) {
                money += item.getGiftBean();
            }
        }
        return money;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Updates the balance only when the recharge screen returns RESULT_OK for request code 48.
        if(resultCode==RESULT_OK&&requestCode==48){
            myMoneyTv.setText(App.getUser_2().getBean()+"");
        }
    }

    /**
     * Built on first use in showDialog and reused afterwards, so its listeners are attached only
     * once.
     */
    private Dialog payDialog;

    /**
     * 购买礼物
     */
    @OnClick(R.id.ag_buy_tv)
    void buyGift() {
        // Collects the ticked gifts only to require at least one before the password dialog opens;
        // the actual send collects them again.
        List<String> giftIds = new ArrayList<>();
        int money = 0;
        for (GiftListResponseParam item : gifts) {
            if (item.isChoose()) {
                giftIds.add(item.getRecordId());
                money += item.getGiftBean();
            }
        }
        if (giftIds.size() <= 0) {
            showToast("请选择礼物");
        } else {
            showDialog();
        }
    }

    private void showDialog() {
        if (payDialog == null) {
            payDialog = new Dialog(this, R.style.NoTitleDialogStyle);
            payDialog.setContentView(R.layout.dialog_input_pay_pwd);
            payDialog.setCanceledOnTouchOutside(false);
            ImageButton closeImg = (ImageButton) payDialog.findViewById(R.id.dp_close_img);
            final ClearEditText pwdEt = (ClearEditText) payDialog.findViewById(R.id.dp_pwd_et);
            TextView forgetTv = (TextView) payDialog.findViewById(R.id.dp_forget_tv);
            closeImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payDialog.dismiss();
                }
            });
            forgetTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payDialog.dismiss();
                    go(SetPayPswActivity.class);
                }
            });
            // Any editor action checks the password: an empty one shows a prompt and keeps the
            // dialog open, and anything else sends the gifts and closes it.
            pwdEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    String pwd = StringUtils.getEditString(pwdEt);
                    if (TextUtils.isEmpty(pwd)) {
                        showToast("请输入密码");
                    } else {
                        sendGift(pwd);
                        payDialog.dismiss();
                    }
                    return false;
                }
            });
        }
        payDialog.show();
    }

    /**
     * 发送礼物
     */
    private void sendGift(String pwd) {
        // The selection is read again at send time, so the request and the deducted amount match
        // the ticks at the moment the password was submitted.
        List<String> giftIds = new ArrayList<>();
        int bean = 0;
        for (GiftListResponseParam item : gifts) {
            if (item.isChoose()) {
                giftIds.add(item.getRecordId());
                bean += item.getGiftBean();
            }
        }
        final int money = bean;
        SendGiftRequestParam param = new SendGiftRequestParam();
        param.setOtherMemberId(member.getMemberId());
        param.setGiftList(giftIds);
        param.setPayPwd(pwd);
        SendGiftRequestObject requestObject = new SendGiftRequestObject();
        requestObject.setParam(param);
        // Disables the buy button while the request is in flight; both callbacks enable it again.
        buyTv.setClickable(false);
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.10/haimi_interface/do?c=1016", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject resp) {
                buyTv.setClickable(true);
                hideLoading();
                //更改用户海豆数
                App.getUser_2().setBean(App.getUser_2().getBean() - money);
                SaveUserTool.saveObject(App.getUser_2());
                showToast("礼物赠送成功");
                //消息通知
                EMMessage message = EMMessage.createTxtSendMessage("给你赠送了礼物，快去礼物列表查看吧~", member.getPhone());
                EMClient.getInstance().chatManager().sendMessage(message);
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(String message) {
                buyTv.setClickable(true);
                hideLoading();
                showToast(message);
            }
        });
    }
}
