/*
 * Lists the user's three payout accounts (bank, Alipay and WeChat), built from one fetched
 * BankInfo. requestAccentInfo keeps that BankInfo and rebuilds the list as exactly three rows in
 * that order, with types 0, 1 and 2. Each row is marked set or unset by whether its field is
 * empty. Tapping an unset row or the title-bar button opens ModifyAccountActivity with the current
 * BankInfo under request code 48, and an OK result for that code fetches everything again.
 */
package com.evlavik.haimi.ui.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.haimi.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.AccentModel;
import com.evlavik.haimi.model.request.BaseRequestObject;
import com.evlavik.haimi.model.response.AccentResponseObject;
import com.evlavik.haimi.model.response.BankInfo;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;

import java.util.ArrayList;
import java.util.List;

public class AccountActivity extends BaseActivity {

    @Bind(R.id.title_right)
    TextView editTv;
    @Bind(R.id.aa_accent_recycle)
    RecyclerView accentRecycle;

    private BaseQuickAdapter<AccentModel, BaseViewHolder> mAdapter;
    private List<AccentModel> accents;
    /**
     * Null until the first request succeeds. The edit screen always receives this value, so a tap
     * before then hands it null.
     */
    private BankInfo bankInfo;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_account;
    }

    @Override
    protected void initViewsAndEvents() {
        editTv.setVisibility(View.VISIBLE);
        editTv.setText("修改");
        accentRecycle.setLayoutManager(new LinearLayoutManager(this));
        accents = new ArrayList<>();
        mAdapter = new BaseQuickAdapter<AccentModel, BaseViewHolder>(R.layout.item_withdrawal, accents) {
            @Override
            protected void convert(BaseViewHolder helper, AccentModel item) {
                // The selection image in the shared item_withdrawal layout is hidden on every row.
                ImageView selImg = helper.getView(R.id.iw_img);
                TextView bankCodeTv = helper.getView(R.id.iw_bank_code_tv);
                selImg.setVisibility(View.GONE);
                // Only a set bank row (type 0) shows its code. Set Alipay and WeChat rows already
                // include the account inside their name, and unset rows show only their add
                // prompt.
                if (item.isSetting()) {
                    if (item.getType() == 0) {
                        bankCodeTv.setVisibility(View.VISIBLE);
                        bankCodeTv.setText(item.getCode());
                    } else {
                        bankCodeTv.setVisibility(View.GONE);
                    }
                    helper.setText(R.id.iw_name_tv, item.getName());
                } else {
                    bankCodeTv.setVisibility(View.GONE);
                    helper.setText(R.id.iw_name_tv, item.getName());
                }
            }
        };
        accentRecycle.setAdapter(mAdapter);


        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Set rows ignore taps. Only an unset row opens the editor, with the same bundle
                // and request code as the title-bar button.
                if (!accents.get(position).isSetting()) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bankInfo", bankInfo);
                    goForResult(ModifyAccountActivity.class, bundle, 48);
                }
            }
        });
        requestAccentInfo();
    }

    private void requestAccentInfo() {
        showLoading();
        httpTool.post(new BaseRequestObject(), "http://203.0.113.10/haimi_interface/do?c=1074", new HttpTool.HttpCallBack<AccentResponseObject>() {
            @Override
            public void onSuccess(AccentResponseObject resp) {
                hideLoading();
                // Assumes the reply always carries a record with a BankInfo; every row below reads
                // from it.
                bankInfo = resp.getRecord().getBankInfo();
                // Clearing first makes a refetch after editing replace the three rows rather than
                // add three more.
                accents.clear();

                //银行
                AccentModel bank = new AccentModel();
                bank.setType(0);
                // The bank account counts as set by its number alone. When set, its name and
                // address are joined with "|", so name A and address B show as "A|B".
                if (StringUtils.isEmpty(bankInfo.getBankNo())) {
                    bank.setSetting(false);
                    bank.setName("添加银行信息");
                } else {
                    bank.setSetting(true);
                    bank.setName(bankInfo.getBankName() + "|" + bankInfo.getBankAddr());
                    bank.setCode(bankInfo.getBankNo());
                }
                accents.add(bank);
                //支付宝
                AccentModel ali = new AccentModel();
                ali.setType(1);
                // The Alipay and WeChat rows follow the same pattern, with the account value used
                // as both the code and the text inside the parentheses of the name.
                if (StringUtils.isEmpty(bankInfo.getAlipay())) {
                    ali.setSetting(false);
                    ali.setName("添加支付宝");
                } else {
                    ali.setSetting(true);
                    ali.setName("支付宝(" + bankInfo.getAlipay() + ")");
                    ali.setCode(bankInfo.getAlipay());
                }
                accents.add(ali);
                //微信
                AccentModel wechat = new AccentModel();
                wechat.setType(2);
                if (StringUtils.isEmpty(bankInfo.getWeixin())) {
                    wechat.setSetting(false);
                    wechat.setName("添加微信");
                } else {
                    wechat.setSetting(true);
                    wechat.setName("微信(" + bankInfo.getWeixin() + ")");
                    wechat.setCode(bankInfo.getWeixin());
                }
                accents.add(wechat);

                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String message) {
                hideLoading();
                showToast(message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK under request code 48 triggers a refetch; a cancelled edit keeps the rows
        // already shown.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 48:
                    requestAccentInfo();
                    break;
            }
        }
    }

    @OnClick(R.id.title_right)
    void onClick() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bankInfo", bankInfo);
        goForResult(ModifyAccountActivity.class, bundle, 48);
    }
}
