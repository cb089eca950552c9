/*
 * Lets a shop user apply to get their margin back, paid to a bank account, Alipay or WeChat. On
 * start, initList creates the shared accents list and its adapter. requestAccentInfo then calls
 * the 1074 endpoint and refills that list with three entries, types 0, 1 and 2, each marked as set
 * or not set. Tapping a set entry makes it the only chosen one. Tapping an unset entry opens
 * ModifyAccountActivity with request code 48, and a RESULT_OK return from it reloads the list.
 * submit sends the chosen type and the reason to the 1070 endpoint, updates and saves the cached
 * user on success, and then closes the screen.
 */
package com.evlavik.haimi.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.evlavik.haimi.model.request.ExitMarginRequestObject;
import com.evlavik.haimi.model.request.ExitMarginRequestParam;
import com.evlavik.haimi.model.response.AccentResponseObject;
import com.evlavik.haimi.model.response.BankInfo;
import com.evlavik.haimi.model.response.BaseResponseObject;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;

import java.util.ArrayList;
import java.util.List;

public class ApplyBackMarginActivity extends BaseActivity {


    @Bind(R.id.am_reason_et)
    EditText reasonEt;//退保证金理由
    @Bind(R.id.am_submit_tv)
    TextView submitTv;
    @Bind(R.id.hd_recycle)
    RecyclerView hdRecycle;
    private BaseQuickAdapter<AccentModel, BaseViewHolder> mAdapter;
    /**
     * Bank data from the most recent successful account response, passed to ModifyAccountActivity.
     * It is null until the first response arrives.
     */
    private BankInfo bankInfo;
    /**
     * The list shared by the adapter, the tap handler, the response handler and submit. It is
     * cleared and refilled in place rather than reassigned, so the adapter keeps showing the same
     * list object.
     */
    private List<AccentModel> accents;
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_apply_back_margin;
    }

    @Override
    protected void initViewsAndEvents() {
        // Order matters: the response callback clears accents and notifies mAdapter, and initList
        // is where both are created.
        initList();
        requestAccentInfo();
    }
    private void initList(){
        hdRecycle.setLayoutManager(new LinearLayoutManager(this));
        accents=new ArrayList<>();

        mAdapter = new BaseQuickAdapter<AccentModel, BaseViewHolder>(R.layout.item_withdrawal, accents) {
            @Override
            protected void convert(BaseViewHolder helper, AccentModel item) {
                ImageView selImg = helper.getView(R.id.iw_img);
                TextView bankCodeTv = helper.getView(R.id.iw_bank_code_tv);
                // Only set accounts show the selection icon. An unset row shows just its "add"
                // label.
                if (item.isSetting()) {
                    selImg.setVisibility(View.VISIBLE);
                    if (item.isChoose()) {
                        selImg.setImageResource(R.mipmap.icon_dx_select);
                    } else {
                        selImg.setImageResource(R.mipmap.icon_dx_defaulet);
                    }
                    // Only the bank row (type 0) shows its account number in the code view. The
                    // Alipay and WeChat rows already include their ID in the name.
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
                // Example: with all three rows set, tapping position 1 sets choose to true on
                // index 1 and to false on indexes 0 and 2, so after any tap on a set row exactly
                // one row is chosen.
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
                    //账户未添加
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bankInfo", bankInfo);
                    // Request code 48 is the one onActivityResult checks before reloading the
                    // accounts.
                    goForResult(ModifyAccountActivity.class,bundle,48);
                }
            }
        });
        hdRecycle.setAdapter(mAdapter);
    }
    private void requestAccentInfo(){
        BaseRequestObject requestObject=new BaseRequestObject();
        // Sent as a plain BaseRequestObject with no parameters set here.
        httpTool.post(requestObject, "http://203.0.113.10/haimi_interface/do?c=1074", new HttpTool.HttpCallBack<AccentResponseObject>() {
            @Override
            public void onSuccess(AccentResponseObject result) {
                bankInfo=result.getRecord().getBankInfo();
                // Clearing first keeps a reload after code 48 at three rows instead of six.
                // Because new models are built, any earlier choice is dropped and the user must
                // choose again.
                accents.clear();
                //信息设置
                AccentModel accent;
                accent=new AccentModel();
                accent.setType(0);
                // An empty bank number makes an unset row labelled for adding bank info. Otherwise
                // the row name is the bank name and address joined by "|", and the code is the
                // number.
                if (StringUtils.isEmpty(result.getRecord().getBankInfo().getBankNo())) {
                    accent.setSetting(false);
                    accent.setName("添加银行信息");
                } else {
                    accent.setSetting(true);
                    accent.setName(result.getRecord().getBankInfo().getBankName()+"|"+result.getRecord().getBankInfo().getBankAddr());
                    accent.setCode(result.getRecord().getBankInfo().getBankNo());
                }
                accents.add(accent);
                accent=new AccentModel();
                accent.setType(1);
                if (StringUtils.isEmpty(result.getRecord().getBankInfo().getAlipay())) {
                    accent.setSetting(false);
                    accent.setName("添加支付宝");
                } else {
                    accent.setSetting(true);
                    accent.setName("支付宝("+result.getRecord().getBankInfo().getAlipay()+")");
                    accent.setCode(result.getRecord().getBankInfo().getAlipay());
                }
                accents.add(accent);
                accent=new AccentModel();
                accent.setType(2);
                if (StringUtils.isEmpty(result.getRecord().getBankInfo().getWeixin())) {
                    accent.setSetting(false);
                    accent.setName("添加微信");
                } else {
                    accent.setSetting(true);
                    accent.setName("微信("+result.getRecord().getBankInfo().getWeixin()+")");
                    accent.setCode(result.getRecord().getBankInfo().getWeixin());
                }
                accents.add(accent);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String errorMsg) {
                // On failure the list is left as it was, which is empty on the first load.
                showToast(errorMsg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both conditions must hold, so a cancelled edit does not trigger a reload.
        if(resultCode == RESULT_OK)
            if(requestCode == 48) {
                requestAccentInfo();
            }
    }

    @OnClick(R.id.am_submit_tv)
    void submit () {
        //提交退保证金申请
        if(accents.size()>0){
            // -1 means no row is chosen. Real types are 0 to 2, and only set rows can become
            // chosen.
            int type=-1;
            for (AccentModel item:accents) {
                if(item.isChoose()){
                    type=item.getType();
                    break;
                }
            }
            if(type==-1){
                showToast("请选择退回账户");
                return;
            }
            String reason = StringUtils.getEditString(reasonEt);
            if (TextUtils.isEmpty(reason)) {
                showToast("请输入申请理由");
                return;
            }
            ExitMarginRequestParam param = new ExitMarginRequestParam();
            param.setShopId(App.getUser_2().getShopId());
            param.setReason(reason);
            // The type is sent as a string, for example "1" when the Alipay row is chosen.
            param.setType(type+"");
            ExitMarginRequestObject requestObject = new ExitMarginRequestObject();
            requestObject.setParam(param);
            showLoading();
            // Blocks a second submission while the request is running. Both callbacks turn clicks
            // back on.
            submitTv.setClickable(false);
            httpTool.post(requestObject, "http://203.0.113.10/haimi_interface/do?c=1070", new HttpTool.HttpCallBack<BaseResponseObject>() {
                @Override
                public void onSuccess(BaseResponseObject result) {
                    hideLoading();
                    submitTv.setClickable(true);
                    showToast("申请已发出,请耐心等待");
                    //申请退保证金成功
                    App.getUser_2().setIsPay(0);
                    App.getUser_2().setShopState(5);
                    SaveUserTool.saveObject(App.getUser_2());
                    // -1 is the value of Activity.RESULT_OK, so the calling screen sees a success
                    // result.
                    setResult(-1);
                    finish();
                }

                @Override
                public void onError(String errorMsg) {
                    hideLoading();
                    submitTv.setClickable(true);
                    showToast(errorMsg);
                }
            });
        }else{
            showToast("请添加账户信息");
        }

    }


}
