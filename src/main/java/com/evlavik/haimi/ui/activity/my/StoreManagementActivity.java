/*
 * Screen that loads the signed-in user's shop details, fills a set of text and image views with
 * them, and offers a customer-service call dialog plus previews of two shop images.
 * initViewsAndEvents starts requestShop. Its success stores the record in shop and calls showShop,
 * and until then onClick ignores every tap. The service phone comes from the app-wide data index
 * map, which requestDataIndex fetches on demand and later taps reuse. The dial dialog is built
 * once and kept in linkDialog.
 */
package com.evlavik.haimi.ui.activity.my;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlavik.haimi.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.request.BaseRequestObject;
import com.evlavik.haimi.model.request.ShopDetailsRequestObject;
import com.evlavik.haimi.model.request.ShopDetailsRequestParam;
import com.evlavik.haimi.model.response.DataIndexResponseObject;
import com.evlavik.haimi.model.response.DataIndexResponseParam;
import com.evlavik.haimi.model.response.ShopDetailsResponseObject;
import com.evlavik.haimi.model.response.ShopDetailsResponseParam;
import com.evlavik.haimi.ui.activity.PicturePreviewActivity;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.NumberFormatTool;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StoreManagementActivity extends BaseActivity {
    @Bind(R.id.am_head_img)
    ImageView headImg;
    @Bind(R.id.am_name_tv)
    TextView nameTv;
    @Bind(R.id.am_address_tv)
    TextView addressTv;
    @Bind(R.id.am_phone_tv)
    TextView phoneTv;
    @Bind(R.id.am_shop_type_tv)
    TextView shopTypeTv;
    @Bind(R.id.am_time_tv)
    TextView timeTv;
    @Bind(R.id.am_fee_tv)
    TextView feeTv;
    @Bind(R.id.fire_preview)
    TextView firePreview;
    @Bind(R.id.business_preview)
    TextView businessPreview;
    @Bind(R.id.title_right)
    TextView linkTv;

    /**
     * Null until the shop request succeeds; onClick uses it as the check that the screen has data.
     */
    private ShopDetailsResponseParam shop;
    private Dialog linkDialog;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_store_management;
    }

    @Override
    protected void initViewsAndEvents() {
        linkTv.setText("联系客服");
        linkTv.setVisibility(View.VISIBLE);
        firePreview.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//添加下划线
        businessPreview.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        requestShop();
    }

    //接口请求
    private void requestShop() {
        ShopDetailsRequestObject requestObject = new ShopDetailsRequestObject();
        ShopDetailsRequestParam param = new ShopDetailsRequestParam();
        // The shop id comes from the stored user, so this screen shows the current user's own
        // shop. showLoading is paired with hideLoading in both callbacks.
        param.setShopId(App.getUser_2().getShopId());
        requestObject.setParam(param);
        showLoading();
        httpTool.post(requestObject,
                "http://203.0.113.10/haimi_interface/do?c=1035",
                new HttpTool.HttpCallBack<ShopDetailsResponseObject>() {

                    @Override
                    public void onSuccess(ShopDetailsResponseObject result) {
                        hideLoading();
                        // The two preview links are made visible only once data is in hand. linkTv
                        // was already shown in initViewsAndEvents, so showing it again changes
                        // nothing.
                        shop = result.getRecord();
                        firePreview.setVisibility(View.VISIBLE);
                        businessPreview.setVisibility(View.VISIBLE);
                        linkTv.setVisibility(View.VISIBLE);
                        showShop();
                    }

                    @Override
                    public void onError(String error) {
                        hideLoading();
                        showToast(error);
                    }
                });
    }

    //显示店铺数据
    private void showShop(){
        // Each text value is passed through avoidNull before display. The image is loaded only
        // when the URL is non-empty, so a shop without one keeps whatever the layout shows.
        if(!StringUtils.isEmpty(shop.getImgUrl())){
            GlideUtils.showImg(headImg,shop.getImgUrl());
        }
        nameTv.setText(StringUtils.avoidNull(shop.getName()));
        // Address is the street address followed directly by the location text, with no separator
        // between them.
        addressTv.setText(StringUtils.avoidNull(shop.getAddress())+StringUtils.avoidNull(shop.getLocationAddr()));
        phoneTv.setText(StringUtils.avoidNull(shop.getPhone()));
        shopTypeTv.setText(StringUtils.avoidNull(shop.getShopType()));
        // Opening hours are shown as start, a dash, then end; for example, start 09:00 and end
        // 21:00 give 09:00-21:00.
        timeTv.setText(StringUtils.avoidNull(shop.getBusStartHours())+"-"+StringUtils.avoidNull(shop.getBusEndHours()));
        feeTv.setText(NumberFormatTool.floatFormat(shop.getPerConsumption()));
    }

    //客服接口请求
    private void requestDataIndex(){
        showLoading();
        // linkTv is made unclickable while the request runs, so repeated taps cannot start a
        // second fetch. Both callbacks make it clickable again.
        linkTv.setClickable(false);
        BaseRequestObject requestObject = new BaseRequestObject();
        httpTool.post(requestObject,
                "http://203.0.113.10/haimi_interface/do?c=1026",
                new HttpTool.HttpCallBack<DataIndexResponseObject>() {

                    @Override
                    public void onSuccess(DataIndexResponseObject result) {
                        hideLoading();
                        linkTv.setClickable(true);
                        // The shared map is cleared and refilled from the record list, keyed by
                        // each entry's name, so a later duplicate name overwrites an earlier one.
                        // onClick fetches only while the map is empty, so an empty record list
                        // leads to a fresh request on each tap.
                        App.getDataIndex().clear();
                        for (DataIndexResponseParam param:result.getRecordList()) {
                            App.getDataIndex().put(param.getName(),param.getContent());
                        }
                        // SERVICE_PHONE is the key checked here and in onClick; without it a toast
                        // is shown instead of the dialog.
                        if(StringUtils.isEmpty(App.getDataIndex().get("SERVICE_PHONE"))){
                            showToast("暂无客服电话");
                        }else{
                            showDialog();
                        }

                    }

                    @Override
                    public void onError(String error) {
                        hideLoading();
                        linkTv.setClickable(true);
                        showToast(error);
                    }
                });
    }

    @OnClick({R.id.title_right,R.id.fire_preview,R.id.business_preview})
    void onClick(View v){
        // Any tap before the shop data arrives is ignored, including the customer-service tap,
        // which does not itself read shop.
        if(shop == null){
            return;
        }
        switch (v.getId()){
            case R.id.title_right://客服
                // The data index is fetched only when the shared map is empty; otherwise the
                // cached values decide between the toast and the dialog.
                if(App.getDataIndex().size()<=0){
                    requestDataIndex();
                }else{
                    if(StringUtils.isEmpty(App.getDataIndex().get("SERVICE_PHONE"))){
                        showToast("暂无客服电话");
                    }else{
                        showDialog();
                    }
                }
                break;
            case R.id.fire_preview:
                List<String> fireImg = new ArrayList<>();
                // The preview screen receives a one-element list and starting index 0. The URL is
                // added as it is, even if null.
                fireImg.add(shop.getFireImgurl());
                Bundle bFire = new Bundle();
                bFire.putSerializable("imgs", (Serializable) fireImg);
                bFire.putInt("position",0);
                go(PicturePreviewActivity.class, bFire);
                break;
            case R.id.business_preview:
                List<String> businessImg = new ArrayList<>();
                businessImg.add(shop.getBusImgurl());
                Bundle bBusiness = new Bundle();
                bBusiness.putSerializable("imgs", (Serializable) businessImg);
                bBusiness.putInt("position",0);
                go(PicturePreviewActivity.class, bBusiness);
                break;
        }
    }

    private void showDialog() {
        // The dialog and its listeners are created on the first call and reused after that. The
        // number in its text is the one present at creation, while the dial button reads the map
        // again when tapped.
        if (linkDialog == null) {
            linkDialog = new Dialog(this, R.style.NoTitleDialogStyle);
            linkDialog.setContentView(R.layout.dialog_store_management);
            TextView cancelTv = (TextView) linkDialog.findViewById(R.id.cancel_tv);
            TextView sureTv = (TextView) linkDialog.findViewById(R.id.sure_tv);
            TextView phoneTv = (TextView) linkDialog.findViewById(R.id.dm_phone_tv);
            phoneTv.setText(App.getDataIndex().get("SERVICE_PHONE"));
            cancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    linkDialog.dismiss();
                }
            });
            sureTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    linkDialog.dismiss();
                    // The dialog is dismissed before dialing so it is not left over the screen on
                    // return. ACTION_DIAL with a tel: URI opens the dialer with the number filled
                    // in, without placing the call.
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + App.getDataIndex().get("SERVICE_PHONE"))));
                }
            });
        }
        linkDialog.show();
    }
}
