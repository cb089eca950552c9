/*
 * Shows one purchasable service received through the extras and buys it with the user's payment
 * password. Tapping pay routes by account state. With no current user it opens login, with a zero
 * pay-password flag it opens password setup, and otherwise it shows a password dialog. That dialog
 * is built once and reused. Submitting a non-empty password calls payMoney, which posts a purchase
 * for the service's good ID. On a completed payment it hands the returned record to
 * PaySuccessActivity under fixed bundle keys; otherwise it shows a toast and closes.
 */
package com.evlavik.haimi.ui.activity.stronghold;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlavik.haimi.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.request.BuyServiceRequestObject;
import com.evlavik.haimi.model.request.BuyServiceRequestParam;
import com.evlavik.haimi.model.response.BuyServiceResponseObject;
import com.evlavik.haimi.model.response.ServiceListResponseParam;
import com.evlavik.haimi.ui.activity.Login.LoginActivity;
import com.evlavik.haimi.ui.activity.my.SetPayPswActivity;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.NumberFormatTool;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.ClearEditText;

public class OnlineBookActivity extends BaseActivity {
    @Bind(R.id.ab_img)
    ImageView img;
    @Bind(R.id.ab_title_tv)
    TextView titleTv;
    @Bind(R.id.ab_time_tv)
    TextView timeTv;
    @Bind(R.id.ab_money_tv)
    TextView moneyTv;
    @Bind(R.id.ab_pay_money_tv)
    TextView payMoneyTv;
    @Bind(R.id.ab_pay_tv)
    TextView payTv;
    /**
     * Set in getBundleExtras and read by both initViewsAndEvents and payMoney, so it must be
     * present for the screen to work.
     */
    private ServiceListResponseParam info;
    private Dialog payDialog;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The "info" extra is dereferenced without a null check in initViewsAndEvents, so callers
        // must always put a ServiceListResponseParam under this key.
        info = (ServiceListResponseParam) extras.getSerializable("info");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_online_book;
    }

    @Override
    protected void initViewsAndEvents() {
        // The image is loaded only when a URL exists; with an empty URL the ImageView keeps
        // whatever the layout gives it.
        if(!StringUtils.isEmpty(info.getImgUrl())){
            GlideUtils.showImg(img,R.mipmap.default_img,info.getImgUrl());
        }
        titleTv.setText(StringUtils.avoidNull(info.getName()));
        // A fixed label is followed by the start and end hours joined with a hyphen, so a start of
        // 10:00 and an end of 22:00 shows as "label10:00-22:00".
        timeTv.setText("服务时段:"+info.getBusStartHours()+"-"+info.getBusEndHours());
        moneyTv.setText(NumberFormatTool.floatFormat(info.getGold()));
        // Both the price and the amount to pay show the same gold value through the same
        // formatter.
        payMoneyTv.setText(NumberFormatTool.floatFormat(info.getGold()));
    }

    @OnClick(R.id.ab_pay_tv)
    void pay(){
        if(App.getUser_2()==null){
            go(LoginActivity.class);
        }else{
            // Only a flag of exactly 0 sends the user to password setup; any other value is
            // treated as having a pay password and opens the dialog.
            if(App.getUser_2().getIsPaypwd()==0){
                go(SetPayPswActivity.class);
            }else{
                showDialog();
            }
        }
    }

    private void showDialog(){
        // The dialog and its listeners are created on the first call only; later calls just show
        // the same instance again.
        if(payDialog == null){
            payDialog = new Dialog(this,R.style.NoTitleDialogStyle);
            payDialog.setContentView(R.layout.dialog_input_pay_pwd);
            // Taps outside the dialog do not dismiss it, so the close button, the forget link or a
            // submission is the normal way out.
            payDialog.setCanceledOnTouchOutside(false);
            ImageButton closeImg = (ImageButton) payDialog.findViewById(R.id.dp_close_img);
            ClearEditText pwdEt = (ClearEditText) payDialog.findViewById(R.id.dp_pwd_et);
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
            // This runs on the keyboard's editor action. An empty password keeps the dialog open
            // and shows a toast, while a non-empty one starts the payment and then dismisses the
            // dialog. Returning false leaves the editor's default action handling in place.
            pwdEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    String pwd = StringUtils.getEditString(pwdEt);
                    if(TextUtils.isEmpty(pwd)){
                        showToast("请输入密码");
                    }else {
                        payMoney(pwd);
                        payDialog.dismiss();
                    }
                    return false;
                }
            });
        }
        payDialog.show();
    }

    private void payMoney(String pwd){
        BuyServiceRequestParam param = new BuyServiceRequestParam();
        param.setGoodId(info.getGoodId());
        param.setPayPwd(pwd);
        BuyServiceRequestObject requestObject = new BuyServiceRequestObject();
        requestObject.setParam(param);
        showLoading();
        // The pay button stays unclickable while the request is in flight, and both callbacks
        // restore it. This keeps a second purchase from being posted before the first one answers.
        payTv.setClickable(false);
        httpTool.post(requestObject, "http://203.0.113.26/haimi_interface/do?c=1037", new HttpTool.HttpCallBack<BuyServiceResponseObject>() {
            @Override
            public void onSuccess(BuyServiceResponseObject resp) {
                hideLoading();
                payTv.setClickable(true);
                // TextUtils.equals treats null as unequal to "1", so a missing completion flag
                // takes the failure branch.
                if(TextUtils.equals(resp.getRecord().getIsPayDone(),"1")){
                    // These keys and types must match what PaySuccessActivity.getBundleExtras
                    // reads: four strings and the float "money".
                    Bundle bundle = new Bundle();
                    bundle.putString("shopName",resp.getRecord().getShopName());
                    bundle.putString("code",resp.getRecord().getCouponCode());
                    bundle.putString("shopType",resp.getRecord().getShopType());
                    bundle.putFloat("money",resp.getRecord().getReturnGold());
                    bundle.putString("orderId",resp.getRecord().getOrderId());
                    go(PaySuccessActivity.class,bundle);
                }else{
                    showToast("支付失败，请到我的订单页重新支付");
                    // On an incomplete payment the toast is shown and this screen closes instead
                    // of staying open for a retry.
                    finish();
                }
            }

            @Override
            public void onError(String message) {
                hideLoading();
                payTv.setClickable(true);
                // On a request error the screen stays open with the button re-enabled, so the user
                // can tap pay again.
                showToast(message);
            }
        });
    }
}
