/*
 * Lets a shop withdraw from a balance passed in the extras to one of three payout accounts.
 * initViewsAndEvents sets up the account list and takes the fee rate from the shared data index,
 * fetching the index first if the shared map is empty. It also watches the amount field to
 * recompute the fee and fires the shop-header and account requests. requestAccentInfo rebuilds the
 * account rows; tapping a row either selects it or opens ModifyAccountActivity, and a successful
 * return reloads the rows. withdraw reads the chosen row and the typed amount, checks them against
 * the balance and fee, posts the request and closes with RESULT_OK on success.
 */
package com.evlavik.haimi.ui.activity.my;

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
import com.evlavik.haimi.model.AccentModel;
import com.evlavik.haimi.model.request.BaseRequestObject;
import com.evlavik.haimi.model.request.ShopDetailsRequestObject;
import com.evlavik.haimi.model.request.ShopDetailsRequestParam;
import com.evlavik.haimi.model.request.WithdrawRequestObject;
import com.evlavik.haimi.model.request.WithdrawRequestParam;
import com.evlavik.haimi.model.response.AccentResponseObject;
import com.evlavik.haimi.model.response.BankInfo;
import com.evlavik.haimi.model.response.BaseResponseObject;
import com.evlavik.haimi.model.response.DataIndexResponseObject;
import com.evlavik.haimi.model.response.DataIndexResponseParam;
import com.evlavik.haimi.model.response.ShopDetailsResponseObject;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.NumberFormatTool;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.ClearEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺提现
 */

public class ShopWithdrawalActivity extends BaseActivity {

    @Bind(R.id.hd_recycle)
    RecyclerView hdRecycle;
    @Bind(R.id.aw_head_img)
    ImageView headImg;
    @Bind(R.id.aw_name_tv)
    TextView nameTv;
    @Bind(R.id.aw_shop_type_tv)
    TextView shopTypeTv;
    @Bind(R.id.aw_money_tv)
    TextView moneyTv;
    @Bind(R.id.aw_money_et)
    ClearEditText moneyEt;
    @Bind(R.id.aw_poundage_tv)
    TextView poundageTv;
    @Bind(R.id.sure_charge_tv)
    TextView sureTv;

    /**
     * Backed by accents; rows are changed in place and the adapter is refreshed with
     * notifyDataSetChanged.
     */
    private BaseQuickAdapter<AccentModel, BaseViewHolder> mAdapter;
    /**
     * Holds the type 0, 1 and 2 rows in that order once requestAccentInfo succeeds and is empty
     * before that; withdraw treats the empty case as no account being set up.
     */
    private List<AccentModel> accents;
    /**
     * Last bank info from requestAccentInfo, handed to ModifyAccountActivity when an unset row is
     * tapped; null until that request succeeds.
     */
    private BankInfo bankInfo;
    /**
     * Available balance from the extras; withdraw compares the amount plus fee against it.
     */
    private float money;
    private float poundage;//手续费比例
    /**
     * Written only by the amount watcher, so it holds the fee for the last parsable amount typed
     * and stays 0 until then.
     */
    private float fee;//手续费费用

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Bundle.getFloat returns 0 when the key is absent, and with a balance of 0 every
        // withdrawal fails the balance check.
        money = extras.getFloat("money");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_shop_withdrawal;
    }

    @Override
    protected void initViewsAndEvents() {
        hdRecycle.setLayoutManager(new LinearLayoutManager(this));
        accents = new ArrayList<>();
        mAdapter = new BaseQuickAdapter<AccentModel, BaseViewHolder>(R.layout.item_withdrawal, accents) {
            @Override
            protected void convert(BaseViewHolder helper, AccentModel item) {
                ImageView selImg = helper.getView(R.id.iw_img);
                TextView bankCodeTv = helper.getView(R.id.iw_bank_code_tv);
                // Unset rows show only their placeholder name. Set rows show the selection mark,
                // and the type 0 row also shows the code stored by requestAccentInfo.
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
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a set row leaves exactly that row chosen. Tapping an unset row opens
                // account editing instead, and a RESULT_OK return with request code 0x30 triggers
                // a reload in onActivityResult.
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
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bankInfo", bankInfo);
                    goForResult(ModifyAccountActivity.class, bundle, 0x30);
                }
            }
        });
        hdRecycle.setAdapter(mAdapter);
        // When the shared index was loaded earlier, the rate is parsed right away. Otherwise
        // requestDataIndex fetches it asynchronously, and amounts typed before that reply get a
        // fee of 0.
        if (App.getDataIndex().size() <= 0) {
            requestDataIndex();
        } else {
            try {
                // A missing key or a non-numeric value makes Float.valueOf throw; both cases are
                // swallowed, leaving poundage at 0, so no fee is charged.
                poundage = Float.valueOf(App.getDataIndex().get("SHOP_WITHDRAW_FEE_RATE"));
            } catch (Exception ex) {

            }
        }
        moneyEt.setTextChangedListener(new ClearEditText.OnTextChangedListener() {
            @Override
            public void onChanged() {
                String moneyStr = StringUtils.getEditString(moneyEt);
                // Skips empty text and a lone dot, which cannot be parsed. For example, with a
                // rate of 0.01, typing 500 gives a fee of 5, which is shown formatted.
                if (!TextUtils.isEmpty(moneyStr) && !TextUtils.equals(moneyStr, ".")) {
                    float money = Float.valueOf(moneyStr);
                    fee = money * poundage;
                    poundageTv.setText("应缴手续费:" + NumberFormatTool.floatFormat(fee));
                }
            }
        });
        // Both requests run without waiting on each other or on the data index; their callbacks
        // fill separate parts of the screen.
        requestShop();
        requestAccentInfo();
    }

    private void requestDataIndex() {
        BaseRequestObject requestObject = new BaseRequestObject();
        httpTool.post(requestObject, "http://203.0.113.26/haimi_interface/do?c=1026", new HttpTool.HttpCallBack<DataIndexResponseObject>() {
            @Override
            public void onSuccess(DataIndexResponseObject resp) {
                // Replaces the whole map behind App.getDataIndex, so later readers of it see the
                // fresh values too.
                App.getDataIndex().clear();
                for (DataIndexResponseParam data : resp.getRecordList()) {
                    App.getDataIndex().put(data.getName(), data.getContent());
                }
                try {
                    poundage = Float.valueOf(App.getDataIndex().get("SHOP_WITHDRAW_FEE_RATE"));
                } catch (Exception ex) {

                }
            }

            // Failure is silent here, and poundage then stays 0.
            @Override
            public void onError(String message) {
            }
        });
    }

    private void requestShop() {
        ShopDetailsRequestObject requestObject = new ShopDetailsRequestObject();
        ShopDetailsRequestParam param = new ShopDetailsRequestParam();
        // The shop id comes from App.getUser_2 and selects which record fills the header.
        param.setShopId(App.getUser_2().getShopId());
        requestObject.setParam(param);
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.26/haimi_interface/do?c=1035", new HttpTool.HttpCallBack<ShopDetailsResponseObject>() {
            @Override
            public void onSuccess(ShopDetailsResponseObject resp) {
                hideLoading();
                // The image loads only when a URL is present; an empty URL leaves headImg
                // unchanged.
                if (!StringUtils.isEmpty(resp.getRecord().getImgUrl())) {
                    GlideUtils.circleImg(headImg, resp.getRecord().getImgUrl());
                }
                nameTv.setText(resp.getRecord().getName());
                shopTypeTv.setText(resp.getRecord().getShopType());
                // The balance shown is the one from the extras, not one from the shop response.
                moneyTv.setText(NumberFormatTool.floatFormat(money));
            }

            @Override
            public void onError(String message) {
                hideLoading();
                showToast(message);
            }
        });
    }

    private void requestAccentInfo() {
        BaseRequestObject requestObject = new BaseRequestObject();
        httpTool.post(requestObject, "http://203.0.113.26/haimi_interface/do?c=1074", new HttpTool.HttpCallBack<AccentResponseObject>() {
            @Override
            public void onSuccess(AccentResponseObject resp) {
                // Each row comes from one BankInfo field: an empty field gives an unset
                // placeholder row, and a filled one gives a set row that carries the field as its
                // code.
                bankInfo = resp.getRecord().getBankInfo();
                // Clearing first means a reload after ModifyAccountActivity replaces the rows
                // instead of appending a second set.
                accents.clear();
                AccentModel bank = new AccentModel();
                bank.setType(0);//银行
                if (StringUtils.isEmpty(resp.getRecord().getBankInfo().getBankNo())) {
                    bank.setSetting(false);
                    bank.setName("添加银行信息");
                } else {
                    bank.setSetting(true);
                    // A set bank row shows name and address joined by a bar; the adapter shows the
                    // number separately.
                    bank.setName(resp.getRecord().getBankInfo().getBankName() + "|" + resp.getRecord().getBankInfo().getBankAddr());
                    bank.setCode(resp.getRecord().getBankInfo().getBankNo());
                }
                accents.add(bank);
                AccentModel ali = new AccentModel();
                ali.setType(1);//支付宝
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
                wechat.setType(2);//微信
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
        // Only a successful return from the editor opened with code 0x30 reloads the rows;
        // cancelling keeps the current list.
        if (resultCode == RESULT_OK && requestCode == 0x30) {
            requestAccentInfo();
        }
    }

    @OnClick(R.id.sure_charge_tv)
    void withdraw() {
        // Empty until the account request succeeds.
        if (accents.size() > 0) {
            int type = -1;
            // Takes the type of the first chosen row; -1 means no row is chosen.
            for (AccentModel item : accents) {
                if (item.isChoose()) {
                    type = item.getType();
                    break;
                }
            }
            if (type == -1) {
                showToast("请选择提现账户");
            } else {
                String moneyStr = StringUtils.getEditString(moneyEt);
                if (!StringUtils.isEmpty(moneyStr)) {
                    int money;
                    try {
                        // Integer.valueOf rejects decimals such as 100.5 and non-digit text, and
                        // those get the same multiple-of-100 message as bad amounts.
                        money = Integer.valueOf(moneyStr);
                    } catch (NumberFormatException e) {
                        showToast("请输入100的倍数");
                        return;
                    }
                    // Accepts 100, 200, 300 and so on; 250 fails because 250 % 100 is 50. The
                    // balance check adds the fee last computed by the watcher: a balance of 505
                    // with amount 500 and fee 5 passes, since 505 is not greater than 505.
                    if (money < 100 || money % 100 != 0) {
                        showToast("请输入100的倍数");
                    } else if (money + fee > this.money) {
                        showToast("您的提现金额不足");
                    } else {
                        WithdrawRequestParam param = new WithdrawRequestParam();
                        param.setRole("1");//商家
                        param.setType(type);
                        param.setIntegralNum(money);
                        WithdrawRequestObject requestObject = new WithdrawRequestObject();
                        requestObject.setParam(param);
                        showLoading();
                        // Disabling the button during the request blocks a second submit; both
                        // callbacks re-enable it.
                        sureTv.setClickable(false);
                        httpTool.post(requestObject, "http://203.0.113.26/haimi_interface/do?c=1067", new HttpTool.HttpCallBack<BaseResponseObject>() {
                            @Override
                            public void onSuccess(BaseResponseObject resp) {
                                sureTv.setClickable(true);
                                hideLoading();
                                showToast("提现成功");
                                // RESULT_OK tells the caller that a withdrawal went through.
                                setResult(RESULT_OK);
                                finish();
                            }

                            @Override
                            public void onError(String message) {
                                sureTv.setClickable(true);
                                hideLoading();
                                showToast(message);
                            }
                        });
                    }
                } else {
                    showToast("请输入提现金额");
                }
            }
        } else {
            showToast("请添加账户信息");
        }
    }
}
