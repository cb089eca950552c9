/*
 * Lets the user edit payout account details and submit them to the server. The details are bank
 * name, branch address, card number and account holder, plus the aliEt and wechatEt fields.
 * getBundleExtras reads an optional BankInfo, which initViewsAndEvents uses to prefill the form.
 * The bank name is not typed; the user picks it from a picker whose options are fetched over HTTP
 * by chooseBank and requestBank and cached in banks and bankStrs. sure validates the inputs and
 * posts them; on success it returns RESULT_OK and closes the screen.
 */
package com.evlavik.haimi.ui.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.evlavik.haimi.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.request.AccentEditRequestObject;
import com.evlavik.haimi.model.request.AccentEditRequestParam;
import com.evlavik.haimi.model.request.BaseRequestObject;
import com.evlavik.haimi.model.response.BankInfo;
import com.evlavik.haimi.model.response.BankListResponseObject;
import com.evlavik.haimi.model.response.BankListResponseParam;
import com.evlavik.haimi.model.response.BaseResponseObject;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.comm.Validator;
import com.evlavik.haimi.utils.http.HttpTool;

import java.util.ArrayList;
import java.util.List;

public class ModifyAccountActivity extends BaseActivity {
    @Bind(R.id.am_bank_tv)
    TextView bankTv;
    @Bind(R.id.am_bank_address_et)
    EditText bankAddressEt;
    @Bind(R.id.am_bank_no_et)
    EditText bankNoEt;
    @Bind(R.id.am_bank_accent_et)
    EditText bankAccentEt;
    @Bind(R.id.am_ali_et)
    EditText aliEt;
    @Bind(R.id.am_wechat_et)
    EditText wechatEt;
    @Bind(R.id.sure_tv)
    TextView sureTv;

    /**
     * Prefill source passed by the caller under the key "bankInfo". It is null when that key is
     * absent, and then the form keeps its layout defaults.
     */
    private BankInfo bankInfo;
    /**
     * Bank list from the server. Null means it has not loaded yet or the last load came back
     * empty, and either case makes chooseBank fetch again.
     */
    private List<BankListResponseParam> banks;
    /**
     * Display names that match banks by index, so a picker position maps back to the same bank
     * entry.
     */
    private List<String> bankStrs;
    /**
     * Built on the first show and reused afterwards; its options are set only when it is created.
     */
    private OptionsPickerView bankPicker;

    @Override
    protected void getBundleExtras(Bundle extras) {
        bankInfo = (BankInfo) extras.getSerializable("bankInfo");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_modifyaccount;
    }

    @Override
    protected void initViewsAndEvents() {
        if (bankInfo != null) {
            bankTv.setText(StringUtils.avoidNull(bankInfo.getBankName()));
            bankAddressEt.setText(StringUtils.avoidNull(bankInfo.getBankAddr()));
            bankNoEt.setText(StringUtils.avoidNull(bankInfo.getBankNo()));
            bankAccentEt.setText(StringUtils.avoidNull(bankInfo.getAccountName()));
            aliEt.setText(StringUtils.avoidNull(bankInfo.getAlipay()));
            wechatEt.setText(StringUtils.avoidNull(bankInfo.getWeixin()));
        }
    }

    @OnClick(R.id.sure_tv)
    void sure() {
        String bankName = bankTv.getText().toString();
        String bankAddress = StringUtils.getEditString(bankAddressEt);
        String bankNo = StringUtils.getEditString(bankNoEt);
        String bankAccent = StringUtils.getEditString(bankAccentEt);
        String ali = StringUtils.getEditString(aliEt);
        String wechat = StringUtils.getEditString(wechatEt);
        // Rejects the submission only when all six fields are empty. For example, filling only the
        // wechat field passes this check and also the bank-group check below, because all four
        // bank fields are then empty.
        if (StringUtils.isEmpty(bankName) && StringUtils.isEmpty(bankAddress) && StringUtils.isEmpty(bankNo)
                && StringUtils.isEmpty(bankAccent) && StringUtils.isEmpty(ali) && StringUtils.isEmpty(wechat)) {
            showToast("请至少输入一项账户信息");
            return;
        }
        // bank fields must be either all empty or all filled
        if ((StringUtils.isEmpty(bankName) && StringUtils.isEmpty(bankAddress) && StringUtils.isEmpty(bankNo)
                && StringUtils.isEmpty(bankAccent)) || (!StringUtils.isEmpty(bankName) && !StringUtils.isEmpty(bankAddress)
                && !StringUtils.isEmpty(bankNo) && !StringUtils.isEmpty(bankAccent))) {

        } else {
            // Reached when the bank group is partly filled. For example, a bank is picked and a
            // card number typed, but the address or account holder is left empty.
            showToast("请将银行信息输入完整");
            return;
        }
        // The card number is format-checked only when present, because an entirely empty bank
        // group is allowed.
        if (!StringUtils.isEmpty(bankNo) && !Validator.isBankcard(bankNo)) {
            showToast("请输入正确的银行卡号");
            return;
        }
        AccentEditRequestParam param = new AccentEditRequestParam();
        param.setBankName(bankName);
        param.setBankAddr(bankAddress);
        param.setBankNo(bankNo);
        param.setAccountName(bankAccent);
        param.setAlipay(ali);
        param.setWeixin(wechat);
        AccentEditRequestObject request = new AccentEditRequestObject();
        request.setParam(param);
        showLoading();
        // The button stays unclickable while the request runs so a second tap cannot send a
        // duplicate. Both callbacks make it clickable again.
        sureTv.setClickable(false);
        httpTool.post(request, "http://203.0.113.1/haimi_interface/do?c=1075", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject baseResponseObject) {
                hideLoading();
                sureTv.setClickable(true);
                showToast("修改成功");
                // RESULT_OK tells the launching screen that the account was changed, before this
                // activity closes.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(String erroe) {
                hideLoading();
                sureTv.setClickable(true);
                showToast(erroe);
            }
        });
    }

    private void requestBank() {
        showLoading();
        httpTool.post(new BaseRequestObject(), "http://203.0.113.1/haimi_interface/do?c=1078", new HttpTool.HttpCallBack<BankListResponseObject>() {
            @Override
            public void onSuccess(BankListResponseObject responseObject) {
                hideLoading();
                banks = responseObject.getRecordList();
                // An empty or missing record list resets banks to null. The next tap then retries
                // the request instead of opening an empty picker.
                if (banks != null && banks.size() > 0) {
                    // bankStrs is rebuilt from scratch in the same order as banks, which keeps
                    // picker positions aligned with bank entries.
                    bankStrs = new ArrayList<>();
                    for (BankListResponseParam b : banks) {
                        bankStrs.add(b.getName());
                    }
                    showBank();
                } else {
                    banks = null;
                    showToast("暂无银行卡信息");
                }
            }

            @Override
            public void onError(String erroe) {
                hideLoading();
                showToast(erroe);
            }
        });
    }

    private void showBank() {
        if (bankPicker == null) {
            bankPicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // options1 is a position in bankStrs, and bankStrs matches banks by position,
                    // so the name comes from the chosen bank entry.
                    bankTv.setText(banks.get(options1).getName());
                }
            }).setCancelText("取消")
                    .setSubmitText("确认").setTitleText("选择开户行")
                    .setContentTextSize(20)
                    .build();
            bankPicker.setPicker(bankStrs);
        }
        bankPicker.show();
    }

    @OnClick(R.id.am_bank_tv)
    void chooseBank() {
        // Uses the cached list when it exists. Otherwise it fetches the list, and requestBank
        // opens the picker itself once the load succeeds with at least one bank.
        if (banks != null) {
            showBank();
        } else {
            requestBank();
        }
    }
}
