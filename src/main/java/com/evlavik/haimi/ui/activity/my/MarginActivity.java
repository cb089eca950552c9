/*
 * Shows the fee stored under SHOP_ADD_FEE in App's data index and fetches the whole index first
 * when that key is absent. A button opens ApplyBackMarginActivity for a result. A successful
 * result is passed straight on to this screen's caller.
 */
package com.evlavik.haimi.ui.activity.my;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evlavik.haimi.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.request.BaseRequestObject;
import com.evlavik.haimi.model.response.DataIndexResponseObject;
import com.evlavik.haimi.model.response.DataIndexResponseParam;
import com.evlavik.haimi.utils.http.HttpTool;

/**
 * The shop's margin (the check-in fee SHOP_ADD_FEE it paid) and the way to ask for it back; once
 * asked, the result goes back to BusinessCenterActivity.
 */
public class MarginActivity extends BaseActivity {

    private static final int APPLY_BACK_REQUEST = 16;

    private TextView moneyTv;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_margin;
    }

    @Override
    protected void initViewsAndEvents() {
        moneyTv = (TextView) findViewById(R.id.am_money_tv);
        findViewById(R.id.am_back_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goForResult(ApplyBackMarginActivity.class, APPLY_BACK_REQUEST);
            }
        });
        // When the fee is already cached, the early return skips the request and the loading
        // indicator entirely.
        if (App.getDataIndex().containsKey("SHOP_ADD_FEE")) {
            moneyTv.setText("￥" + App.getDataIndex().get("SHOP_ADD_FEE"));
            return;
        }
        showLoading();
        httpTool.post(new BaseRequestObject(), "http://203.0.113.10/haimi_interface/do?c=1026", new HttpTool.HttpCallBack<DataIndexResponseObject>() {
            @Override
            public void onSuccess(DataIndexResponseObject resp) {
                hideLoading();
                // Every record is stored in App's shared index, the same one MainActivity fills,
                // not only the fee.
                for (DataIndexResponseParam data : resp.getRecordList()) {
                    App.getDataIndex().put(data.getName(), data.getContent());
                }
                moneyTv.setText("￥" + App.getDataIndex().get("SHOP_ADD_FEE"));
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
        // Only a confirmed application finishes this screen and reports RESULT_OK upward. A
        // cancelled one leaves the margin screen open.
        if (requestCode == APPLY_BACK_REQUEST && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
