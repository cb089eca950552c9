/*
 * Runs the merchant's centre screen. On start it shows a loading indicator, fetches the summary
 * figures (total income, monthly sales, monthly income) into three text views, and separately
 * refreshes the cached user record; pull-to-refresh re-fetches only the figures. Taps on nine
 * entries go through onClick to other screens. The deposit entry picks between a notice toast, the
 * deposit payment screen and MarginActivity, which is started for a result. A RESULT_OK from
 * MarginActivity closes this screen.
 */
package com.evlavik.haimi.ui.activity.my;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlavik.haimi.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.base.SaveUserTool;
import com.evlavik.haimi.model.request.BaseRequestObject;
import com.evlavik.haimi.model.request.UserInfoRequestObject;
import com.evlavik.haimi.model.request.UserInfoRequestParam;
import com.evlavik.haimi.model.response.AccentResponseObject;
import com.evlavik.haimi.model.response.LoginResponseObject;
import com.evlavik.haimi.utils.comm.NumberFormatTool;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.XRefreshLayout;

/**
 * =================BusinessCenterActivity:商家中心=====================
 */

public class BusinessCenterActivity extends BaseActivity {
    /**
     * These fields are package-private so the binder in the same package can assign them; all four
     * are null after unbind.
     */
    @Bind(R.id.ac_money_tv)
    TextView moneyTv;
    @Bind(R.id.order_num_tv)
    TextView orderNumTv;
    @Bind(R.id.revenue_tv)
    TextView revenueTv;
    @Bind(R.id.ac_refresh_lyt)
    XRefreshLayout refreshLyt;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_business_center;
    }

    @Override
    protected void initViewsAndEvents() {
        // The loading indicator is hidden only by requestInfo's callbacks; refreshUser never
        // touches it.
        showLoading();
        requestInfo();
        refreshUser();
        // A pull refresh re-runs only requestInfo, so the cached user record is not refreshed
        // again here.
        refreshLyt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestInfo();
            }
        });

    }

    /**
     * 获取商家的基本信息
     */
    private void refreshUser() {
        UserInfoRequestObject requestObject = new UserInfoRequestObject();
        // This assumes App already holds a user, since its member id is read to build the request.
        UserInfoRequestParam param = new UserInfoRequestParam(App.getUser_2().getMemberId());
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.10/api/do?c=1002", new HttpTool.HttpCallBack<LoginResponseObject>() {
            @Override
            public void onSuccess(LoginResponseObject resp) {
                // On success the returned record replaces the in-memory user and is persisted. An
                // error is ignored, so the previously cached user stays as it was.
                App.setUser(resp.getRecord());
                SaveUserTool.saveObject(resp.getRecord());
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    /**
     * 获取本月服务单数等
     */
    private void requestInfo() {
        httpTool.post(new BaseRequestObject(), "http://203.0.113.10/api/do?c=1074", new HttpTool.HttpCallBack<AccentResponseObject>() {
            @Override
            public void onSuccess(AccentResponseObject resp) {
                hideLoading();
                // This check covers both callers: after the initial load nothing is refreshing,
                // and after a pull the spinner is stopped.
                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }
                // All three figures pass through NumberFormatTool.floatFormat before display,
                // including the monthly sale count.
                moneyTv.setText(NumberFormatTool.floatFormat(resp.getRecord().getTotalIncome()));
                orderNumTv.setText(NumberFormatTool.floatFormat(resp.getRecord().getMonthSale()));
                revenueTv.setText(NumberFormatTool.floatFormat(resp.getRecord().getMonthIncome()));

            }

            @Override
            public void onError(String message) {
                hideLoading();
                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }
                showToast(message);
            }
        });
    }

    @OnClick({R.id.add_goods_lin, R.id.code_confirm_tv, R.id.store_detail, R.id.goods_manage_tv, R.id.order_manager_tv,
            R.id.recon_tv, R.id.margin_tv, R.id.act_instu_tv, R.id.ac_album_tv})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.recon_tv:
                go(ReconciliationActivity.class);
                break;
            case R.id.code_confirm_tv:
                go(CodeConfirmActivity.class);
                break;
            case R.id.order_manager_tv:
                //跳转到订单管理
                go(OrderManagerActivity.class);
                break;
            case R.id.add_goods_lin:
                //添加商品
                go(AddGoodsActivity.class);
                break;
            case R.id.goods_manage_tv:
                //商品管理
                go(CommodityManageActivity.class);
                break;
            case R.id.act_instu_tv:
                go(ActivitiesInstructionActivity.class);
                break;
            case R.id.store_detail:
                //店铺管理
                go(StoreManagementActivity.class);
                break;
            case R.id.margin_tv:
                //跳转到缴纳保证金的说明页面
                int successState = App.getUser_2().getShopState();
                // Shop state 5 blocks both deposit screens and only shows a toast saying the
                // deposit refund request is under review.
                if (successState == 5) {
                    showToast("正在审核您的保证金退回申请，请耐心等待");
                } else {
                    int isPay = App.getUser_2().getIsPay();
                    // isPay 0 opens the deposit payment screen with a plain go, so its setResult
                    // never reaches onActivityResult here. Any other value opens MarginActivity
                    // with request code 32.
                    if (isPay == 0) {
                        go(BusinessCheckInTip2Activity.class);
                    } else {
                        goForResult(MarginActivity.class, 32);
                    }
                }
                break;
            case R.id.ac_album_tv:
                //相册
                go(ShopCenterAlbumActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result must carry request code 32, which matches the goForResult call for
        // MarginActivity, and RESULT_OK. A cancelled return leaves this screen open.
        if (resultCode == RESULT_OK && requestCode == 32) {
            finish();
        }
    }
}
