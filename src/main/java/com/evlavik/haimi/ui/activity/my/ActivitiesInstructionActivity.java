/*
 * Lets the user view and edit the activity notice of their shop. On start it fetches the shop
 * details for the shop id of App.getUser_2() and fills the edit text with the notice. The
 * title-bar save button posts the edited text with the same shop id and closes the screen on
 * success. Both requests share one loading indicator, hidden in every callback.
 */
package com.evlavik.haimi.ui.activity.my;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlavik.haimi.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.request.ShopActRequestObject;
import com.evlavik.haimi.model.request.ShopActRequestParam;
import com.evlavik.haimi.model.request.ShopDetailsRequestObject;
import com.evlavik.haimi.model.request.ShopDetailsRequestParam;
import com.evlavik.haimi.model.response.BaseResponseObject;
import com.evlavik.haimi.model.response.ShopDetailsResponseObject;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;

/**
 * 活动说明
 */
public class ActivitiesInstructionActivity extends BaseActivity {


    @Bind(R.id.ai_info_et)
    EditText infoEt;
    @Bind(R.id.title_right)
    TextView saveTv;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_activities_instruction;
    }

    @Override
    protected void initViewsAndEvents() {
        saveTv.setText("保存");
        saveTv.setVisibility(View.VISIBLE);
        requestShop();
    }

    private void requestShop() {
        ShopDetailsRequestObject requestObject = new ShopDetailsRequestObject();
        ShopDetailsRequestParam param = new ShopDetailsRequestParam();
        // The shop id comes from the user held by App at the time of the call, and the save
        // request reads it the same way.
        param.setShopId(App.getUser_2().getShopId());
        requestObject.setParam(param);
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.10/haimi_interface/do?c=1035", new HttpTool.HttpCallBack<ShopDetailsResponseObject>() {
            @Override
            public void onSuccess(ShopDetailsResponseObject resp) {
                hideLoading();
                // A null notice goes through avoidNull before it reaches the edit text.
                infoEt.setText(StringUtils.avoidNull(resp.getRecord().getNotice()));
            }

            @Override
            public void onError(String message) {
                hideLoading();
                showToast(message);
            }
        });
    }

    @OnClick(R.id.title_right)
    void onClick() {
        String info = StringUtils.getEditString(infoEt);
        // TextUtils.isEmpty is true for null or zero length. In that case a prompt is shown and
        // nothing is sent.
        if (TextUtils.isEmpty(info)) {
            showToast("请输入活动内容");
        } else {
            ShopActRequestParam param = new ShopActRequestParam();
            param.setInfo(info);
            param.setShopId(App.getUser_2().getShopId());
            ShopActRequestObject requestObject = new ShopActRequestObject();
            requestObject.setParam(param);
            showLoading();
            // The button stays unclickable while the save is pending and is re-enabled in both
            // callbacks, so a second tap cannot send a duplicate request.
            saveTv.setClickable(false);
            httpTool.post(requestObject, "http://203.0.113.10/haimi_interface/do?c=1083", new HttpTool.HttpCallBack<BaseResponseObject>() {
                @Override
                public void onSuccess(BaseResponseObject resp) {
                    hideLoading();
                    saveTv.setClickable(true);
                    showToast("添加成功");
                    // On success the screen closes right away; the notice is not fetched again
                    // here.
                    finish();
                }

                @Override
                public void onError(String message) {
                    hideLoading();
                    saveTv.setClickable(true);
                    showToast(message);
                }
            });

        }
    }
}
