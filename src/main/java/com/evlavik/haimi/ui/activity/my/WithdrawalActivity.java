/*
 * Shows the signed-in user's profile and balance, lists the user's payout accounts as selectable
 * rows, updates a fee label as an amount is typed, and posts a withdrawal request.
 * initViewsAndEvents runs initData for the profile, rate and fee listener, then initList for the
 * adapter over the shared accents list, then requestAccentInfo to fill that list. Tapping an
 * unconfigured row opens ModifyAccountActivity under request code 48, and an OK result from it
 * reloads the accounts. withdraw checks the selection, the amount and the balance including the
 * fee, then deducts from the cached user and closes with RESULT_OK.
 */
package com.evlavik.haimi.ui.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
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
import com.evlavik.haimi.model.AccentModel;
import com.evlavik.haimi.model.request.BaseRequestObject;
import com.evlavik.haimi.model.request.WithdrawRequestObject;
import com.evlavik.haimi.model.request.WithdrawRequestParam;
import com.evlavik.haimi.model.response.AccentResponseObject;
import com.evlavik.haimi.model.response.BankInfo;
import com.evlavik.haimi.model.response.BaseResponseObject;
import com.evlavik.haimi.model.response.DataIndexResponseObject;
import com.evlavik.haimi.model.response.DataIndexResponseParam;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.NumberFormatTool;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.ClearEditText;

import java.util.ArrayList;
import java.util.List;

public class WithdrawalActivity extends BaseActivity {

    @Bind(R.id.hd_recycle)
    RecyclerView hdRecycle;
    @Bind(R.id.aw_head_img)
    ImageView headImg;
    @Bind(R.id.aw_name_tv)
    TextView nameTv;
    @Bind(R.id.aw_age_sex_tv)
    TextView ageSexTv;
    @Bind(R.id.aw_money_tv)
    TextView moneyTv;
    @Bind(R.id.aw_money_et)
    ClearEditText moneyEt;
    @Bind(R.id.aw_poundage_tv)
    TextView poundageTv;
    @Bind(R.id.sure_charge_tv)
    TextView sureTv;


    /**
     * The adapter wraps the same list object that accents points to. requestAccentInfo therefore
     * clears and refills that list in place rather than replacing it.
     */
    private BaseQuickAdapter<AccentModel, BaseViewHolder> mAdapter;
    private List<AccentModel> accents;

    /**
     * Fee rate read from the app-wide data index. It stays 0 if the key is missing or cannot be
     * parsed, and in that case every fee is 0.
     */
    private float poundage;
    /**
     * Set by the text listener on each parsable edit. withdraw reads it for the balance check and
     * the deduction.
     */
    private float fee;
    /**
     * Latest account record from the server, passed to the editor when an unconfigured row is
     * tapped. It is null until the first account request succeeds.
     */
    private BankInfo bankInfo;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_withdrawal;
    }

    @Override
    protected void initViewsAndEvents() {

        initData();

        initList();

        requestAccentInfo();
    }

    private void initData() {
        // A sex value of 0 selects the female avatar and badge, and any other value selects the
        // male ones. The URL is passed along only when the user has an image URL.
        if (App.getUser_2().getSex() == 0) {
            if (StringUtils.isEmpty(App.getUser_2().getImgUrl())) {
                GlideUtils.circleImg(headImg, R.mipmap.icon_woman_head);
            } else {
                GlideUtils.circleImg(headImg, R.mipmap.icon_woman_head, App.getUser_2().getImgUrl());
            }
            ageSexTv.setBackgroundResource(R.drawable.bg_corner_woman);
            ageSexTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_women_xq), null);
        } else {
            if (StringUtils.isEmpty(App.getUser_2().getImgUrl())) {
                GlideUtils.circleImg(headImg, R.mipmap.icon_man_head);
            } else {
                GlideUtils.circleImg(headImg, R.mipmap.icon_man_head, App.getUser_2().getImgUrl());
            }
            ageSexTv.setBackgroundResource(R.drawable.bg_corner_blue);
            ageSexTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_men_xq), null);
        }
        ageSexTv.setText(App.getUser_2().getAge() + "");
        nameTv.setText(App.getUser_2().getNickName());
        moneyTv.setText(NumberFormatTool.floatFormat(App.getUser_2().getGold()));

        // The data index is cached app-wide. It is fetched only when empty, and otherwise the rate
        // is read at once. A missing key makes Float.valueOf fail, and the empty catch then leaves
        // poundage at 0.
        if (App.getDataIndex().size() <= 0) {
            requestDataIndex();
        } else {
            try {
                poundage = Float.valueOf(App.getDataIndex().get("MEMBER_WITHDRAW_RATE"));
            } catch (Exception e) {
            }
        }

        // Recomputes the fee on every change. For example, with a rate of 0.05 and an input of
        // 200, the fee becomes 10.0 and the label shows it formatted. An empty field and a lone
        // "." are skipped because Float.valueOf would throw on them.
        moneyEt.setTextChangedListener(new ClearEditText.OnTextChangedListener() {
            @Override
            public void onChanged() {
                String moneyStr = StringUtils.getEditString(moneyEt);
                if (!TextUtils.isEmpty(moneyStr) && !TextUtils.equals(moneyStr, ".")) {
                    float money = Float.valueOf(moneyStr);
                    fee = money * poundage;
                    poundageTv.setText("应缴手续费:" + NumberFormatTool.floatFormat(fee));
                }
            }
        });
    }

    /**
     * Replaces the whole cached index with the server's name/content pairs, then reads the rate.
     * Clearing first keeps keys the server no longer sends from lingering. Errors are ignored, so
     * poundage stays 0, and a fee already on screen is only recomputed on the next edit.
     */
    private void requestDataIndex() {
        BaseRequestObject requestObject = new BaseRequestObject();
        httpTool.post(requestObject, "http://203.0.113.10/haimi_interface/do?c=1026", new HttpTool.HttpCallBack<DataIndexResponseObject>() {
            @Override
            public void onSuccess(DataIndexResponseObject resp) {
                App.getDataIndex().clear();
                for (DataIndexResponseParam data : resp.getRecordList()) {
                    App.getDataIndex().put(data.getName(), data.getContent());
                }
                try {
                    poundage = Float.valueOf(App.getDataIndex().get("MEMBER_WITHDRAW_RATE"));
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    private void initList() {
        hdRecycle.setLayoutManager(new LinearLayoutManager(this));
        accents = new ArrayList<>();
        mAdapter = new BaseQuickAdapter<AccentModel, BaseViewHolder>(R.layout.item_withdrawal, accents) {
            @Override
            protected void convert(BaseViewHolder helper, AccentModel item) {
                ImageView selImg = (ImageView) helper.getView(R.id.iw_img);
                TextView bankCodeTv = (TextView) helper.getView(R.id.iw_bank_code_tv);
                if (item.isSetting()) {
                    selImg.setVisibility(View.VISIBLE);
                    if (item.isChoose()) {
                        selImg.setImageResource(R.mipmap.icon_dx_select);
                    } else {
                        selImg.setImageResource(R.mipmap.icon_dx_defaulet);
                    }

                    if (item.getType() == 0) {
                        bankCodeTv.setVisibility(View.VISIBLE);
                        bankCodeTv.setText(item.getCode());
                    } else {
                        bankCodeTv.setVisibility(View.GONE);
                    }

                    helper.setText(R.id.iw_name_tv, item.getName());
                } else {
                    selImg.setVisibility(View.GONE);
                    bankCodeTv.setVisibility(View.GONE);
                    helper.setText(R.id.iw_name_tv, item.getName());
                }
            }
        };

        // On a configured row, marks the tapped row as chosen and clears every other row, so at
        // most one row is chosen at a time. An unconfigured row instead opens the account editor.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (accents.get(position).isSetting()) {
                    for (int i = 0; i < accents.size(); i++) {
                        if (position == i) {
                            accents.get(i).setChoose(true);
                        } else {
                            accents.get(i).setChoose(false);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    // Account not configured yet: open the editor
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bankInfo", bankInfo);
                    // Request code 48 is the value onActivityResult matches to reload the
                    // accounts.
                    goForResult(ModifyAccountActivity.class, bundle, 48);
                }
            }
        });

        hdRecycle.setAdapter(mAdapter);
    }

    /**
     * Rebuilds the list as exactly three rows in a fixed order with types 0, 1 and 2. Each row
     * counts as configured when its field in the record is non-empty. The rows are new objects, so
     * any earlier selection is cleared after a reload.
     */
    private void requestAccentInfo() {
        BaseRequestObject requestObject = new BaseRequestObject();
        httpTool.post(requestObject, "http://203.0.113.10/haimi_interface/do?c=1074", new HttpTool.HttpCallBack<AccentResponseObject>() {
            @Override
            public void onSuccess(AccentResponseObject resp) {
                // Kept for the editor launched from an unconfigured row.
                bankInfo = resp.getRecord().getBankInfo();
                accents.clear();
                AccentModel bank = new AccentModel();
                bank.setType(0);
                if (StringUtils.isEmpty(resp.getRecord().getBankInfo().getBankNo())) {
                    bank.setSetting(false);
                    bank.setName("添加银行信息");
                } else {
                    bank.setSetting(true);
                    // The bank row's name joins bank name and branch address with "|". Its code
                    // holds the account number shown beneath the name.
                    bank.setName(resp.getRecord().getBankInfo().getBankName() + "|" + resp.getRecord().getBankInfo().getBankAddr());
                    bank.setCode(resp.getRecord().getBankInfo().getBankNo());
                }
                accents.add(bank);

                AccentModel ali = new AccentModel();
                ali.setType(1);
                if (StringUtils.isEmpty(resp.getRecord().getBankInfo().getAlipay())) {
                    ali.setSetting(false);
                    ali.setName("添加支付宝");
                } else {
                    ali.setSetting(true);
                    ali.setName("支付宝(" + resp.getRecord().getBankInfo().getAlipay() + ")");
                    ali.setCode(resp.getRecord().getBankInfo().getAlipay());
                }
                accents.add(ali);

                AccentModel wechat = new AccentModel();
                wechat.setType(2);
                if (StringUtils.isEmpty(resp.getRecord().getBankInfo().getWeixin())) {
                    wechat.setSetting(false);
                    wechat.setName("添加微信");
                } else {
                    wechat.setSetting(true);
                    wechat.setName("微信(" + resp.getRecord().getBankInfo().getWeixin() + ")");
                    wechat.setCode(resp.getRecord().getBankInfo().getWeixin());
                }
                accents.add(wechat);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String message) {
                showToast(message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 48 reloads the accounts, so a cancelled edit leaves the
        // list as it was.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 48) {
                requestAccentInfo();
            }
        }
    }

    @OnClick(R.id.sure_charge_tv)
    void withdraw() {
        // The list stays empty until the first account request succeeds, and is then always three
        // rows.
        if (accents.size() > 0) {
            // -1 means no row is chosen. Only configured rows can be chosen, so a type found here
            // belongs to a configured account.
            int type = -1;
            for (AccentModel item : accents) {
                if (item.isChoose()) {
                    type = item.getType();
                    break;
                }
            }

            if (type == -1) {
                showToast("请选择提现账户");
                return;
            }

            String moneyStr = StringUtils.getEditString(moneyEt);
            if (StringUtils.isEmpty(moneyStr)) {
                showToast("请输入提现金额");
                return;
            } else {
                int money;
                try {
                    // Integer parsing rejects decimals such as "150.5", which get the same
                    // multiple-of-100 message.
                    money = Integer.valueOf(moneyStr);
                } catch (NumberFormatException e) {
                    showToast("请输入100的倍数");
                    return;
                }
                // Examples: 250 is rejected because 250 % 100 is 50, 0 is rejected by the lower
                // bound, and 300 passes.
                if (money < 100 || money % 100 != 0) {
                    showToast("请输入100的倍数");
                    return;
                }
                // The fee counts against the balance. With a rate of 0.05 and 300 entered, the fee
                // is 15, so a gold balance of at least 315 is needed.
                if (money + fee > App.getUser_2().getGold()) {
                    showToast("您的提现金额不足");
                    return;
                }
                // A final copy so the anonymous callback can use it in the deduction.
                final int finalMoney = money;
                WithdrawRequestParam param = new WithdrawRequestParam();
                param.setRole("0");
                param.setType(type);
                param.setIntegralNum(finalMoney);

                WithdrawRequestObject requestObject = new WithdrawRequestObject();
                requestObject.setParam(param);
                showLoading();
                // Disabled until the response arrives so repeated taps cannot submit twice. Both
                // callbacks turn it back on.
                sureTv.setClickable(false);
                httpTool.post(requestObject, "http://203.0.113.10/haimi_interface/do?c=1067", new HttpTool.HttpCallBack<BaseResponseObject>() {
                    @Override
                    public void onSuccess(BaseResponseObject resp) {
                        sureTv.setClickable(true);
                        hideLoading();
                        showToast("提现成功");
                        // Deducts the amount plus the fee from the cached user and saves it
                        // locally, so the balance shows the change without a refetch. RESULT_OK
                        // then tells the caller that a withdrawal went through.
                        App.getUser_2().setGold(App.getUser_2().getGold() - (finalMoney + fee));
                        SaveUserTool.saveObject(App.getUser_2());
                        setResult(Activity.RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(String message) {
                        // On failure the screen stays open with its input, and the server's
                        // message is shown.
                        sureTv.setClickable(true);
                        hideLoading();
                        showToast(message);
                    }
                });
            }
        } else {
            showToast("请添加账户信息");
        }
    }
}
