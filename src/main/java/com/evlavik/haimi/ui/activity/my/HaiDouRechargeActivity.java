/*
 * Shows the current user's avatar, name, age and bean balance, loads a grid of recharge options
 * and one advert from the server, and lets the user pick an option and go on to confirmation.
 * initViewsAndEvents fills the header, builds the adapter over the configs list, then fires both
 * requests, whose callbacks append to that list or fill the advert. The selection is kept twice:
 * in choose, and in each item's choose flag, which the adapter reads to style cells. The item
 * click and the config load keep the two in step. When confirmation returns RESULT_OK for request
 * 48, this screen passes RESULT_OK up and closes.
 */
package com.evlavik.haimi.ui.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.haimi.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.request.AdRequestObject;
import com.evlavik.haimi.model.request.AdRequestParam;
import com.evlavik.haimi.model.request.MoneyConfigRequestObject;
import com.evlavik.haimi.model.request.MoneyConfigRequestParam;
import com.evlavik.haimi.model.response.AdResponseObject;
import com.evlavik.haimi.model.response.AdResponseParam;
import com.evlavik.haimi.model.response.MoneyConfigResponseObject;
import com.evlavik.haimi.model.response.MoneyConfigResponseParam;
import com.evlavik.haimi.ui.activity.WebActivity;
import com.evlavik.haimi.ui.activity.stronghold.StrongholdDetailsActivity;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.NumberFormatTool;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;

import java.util.ArrayList;
import java.util.List;

public class HaiDouRechargeActivity extends BaseActivity {
    @Bind(R.id.ar_head_img)
    ImageView headImg;
    @Bind(R.id.ar_name_tv)
    TextView nameTv;
    @Bind(R.id.ar_age_sex_tv)
    TextView ageSexTv;
    @Bind(R.id.ar_money_tv)
    TextView moneyTv;
    @Bind(R.id.ar_sure_tv)
    TextView sureTv;
    @Bind(R.id.advise_img)
    ImageView adviseImg;

    @Bind(R.id.hd_recycle)
    RecyclerView hdRecycle;

    /**
     * The adapter's backing list; it is only changed in place (addAll, setChoose), so the adapter
     * sees every change after a notify.
     */
    private List<MoneyConfigResponseParam> configs;
    private BaseQuickAdapter<MoneyConfigResponseParam,BaseViewHolder> mAdapter;
    /**
     * Null until configs load or a cell is tapped; onClick refuses to continue while it is null.
     */
    private MoneyConfigResponseParam choose;//当前选中
    /**
     * First advert record; stays null when the request fails or returns nothing, and tapping the
     * image then does nothing.
     */
    private AdResponseParam ads;//广告信息

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_haidou_recharge;
    }

    @Override
    protected void initViewsAndEvents() {
        initData();
        // Must run before requestConfig, because its success callback writes into configs and
        // notifies mAdapter, both created here.
        initList();
        requestConfig();
        requestAd();
    }

    /**
     * 初始化UI
     */
    private void initData(){
        // A sex value of 0 picks the woman drawables; any other value gets the man ones. An empty
        // image URL loads only the placeholder, otherwise the placeholder is passed along with the
        // URL.
        if (App.getUser_2().getSex() == 0) {
            if (StringUtils.isEmpty(App.getUser_2().getImgUrl())) {
                GlideUtils.circleImg(headImg, R.mipmap.icon_woman_head);
            } else {
                GlideUtils.circleImg(headImg, R.mipmap.icon_woman_head, App.getUser_2().getImgUrl());
            }
            ageSexTv.setBackgroundResource(R.drawable.bg_corner_woman);
            ageSexTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_women_xq),null);
        } else {
            if (StringUtils.isEmpty(App.getUser_2().getImgUrl())) {
                GlideUtils.circleImg(headImg, R.mipmap.icon_man_head);
            } else {
                GlideUtils.circleImg(headImg, R.mipmap.icon_man_head, App.getUser_2().getImgUrl());
            }
            ageSexTv.setBackgroundResource(R.drawable.bg_corner_blue);
            ageSexTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_men_xq),null);
        }
        ageSexTv.setText(""+App.getUser_2().getAge());
        nameTv.setText(App.getUser_2().getNickName());
        moneyTv.setText(""+App.getUser_2().getBean());
    }


    /**
     * 初始化list
     */
    private void initList(){
        // Options are laid out three per row.
        hdRecycle.setLayoutManager(new GridLayoutManager(this, 3));
        configs = new ArrayList<>();
        mAdapter = new BaseQuickAdapter<MoneyConfigResponseParam, BaseViewHolder>(R.layout.item_recharge_price, configs) {
            @Override
            protected void convert(BaseViewHolder helper, MoneyConfigResponseParam item) {
                TextView valueTv = helper.getView(R.id.value_tv);
                TextView haidouTv = helper.getView(R.id.haidou_tx_tv);
                TextView priceTv = helper.getView(R.id.price_tv);
                LinearLayout outerLin = helper.getView(R.id.outer_lin);
                // Each branch sets all three colors and the background, since recycled cells keep
                // the previous item's styling otherwise.
                if(item.isChoose()){
                    valueTv.setTextColor(getResources().getColor(R.color.colorTitleBg));
                    haidouTv.setTextColor(getResources().getColor(R.color.colorTitleBg));
                    priceTv.setTextColor(getResources().getColor(R.color.colorTitleBg));
                    outerLin.setBackgroundResource(R.drawable.bg_corner_main_red);
                }else{
                    valueTv.setTextColor(getResources().getColor(R.color.color_money));
                    haidouTv.setTextColor(getResources().getColor(R.color.colorText));
                    priceTv.setTextColor(getResources().getColor(R.color.colorHint));
                    outerLin.setBackgroundResource(R.drawable.bg_corner_border);
                }
                // The cast drops any fraction of gold, e.g. 100.9 shows as "100".
                valueTv.setText(""+(int)item.getGold());
                priceTv.setText("售价:"+ NumberFormatTool.floatFormat(item.getPrice())+"元");
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The loop marks only the tapped item as chosen and clears the rest, e.g. tapping
                // position 2 of 5 sets items 0, 1, 3 and 4 to false, and then every cell is
                // redrawn.
                choose = configs.get(position);
                for(int i=0;i<configs.size();i++){
                    if(position == i) {
                        configs.get(i).setChoose(true);
                        choose = configs.get(i);
                    } else
                        configs.get(i).setChoose(false);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        hdRecycle.setAdapter(mAdapter);
    }


    /**
     * 请求充值配置信息
     */
    private void requestConfig(){
        MoneyConfigRequestObject requestObject = new MoneyConfigRequestObject();
        MoneyConfigRequestParam requestParam = new MoneyConfigRequestParam();
        requestParam.setType(0);
        requestObject.setParam(requestParam);
        // Each callback calls hideLoading, so the indicator closes on both success and error.
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.26/haimi_interface/do?c=1008", new HttpTool.HttpCallBack<MoneyConfigResponseObject>() {
            @Override
            public void onSuccess(MoneyConfigResponseObject resp) {
                hideLoading();
                // A null or empty list leaves configs empty and choose null. Otherwise the first
                // option is preselected, so confirming works without a tap.
                if(resp.getRecordList()!=null&&resp.getRecordList().size()>0) {
                    configs.addAll(resp.getRecordList());
                    configs.get(0).setChoose(true);
                    choose = configs.get(0);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String message) {
                hideLoading();
                showToast(message);
            }
        });
    }


    /**
     * 获取广告
     */
    private void requestAd(){
        AdRequestParam param = new AdRequestParam();
        param.setType(1);
        AdRequestObject requestObject = new AdRequestObject();
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.26/haimi_interface/do?c=1044", new HttpTool.HttpCallBack<AdResponseObject>() {
            @Override
            public void onSuccess(AdResponseObject resp) {
                // Only the first record is used; any further ones are ignored.
                if(resp.getRecordList()!=null&&resp.getRecordList().size()>0){
                    ads = resp.getRecordList().get(0);
                    GlideUtils.showImg(adviseImg,ads.getAdImg());
                    adviseImg.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(String message) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 48 is the request code onClick passes to goForResult, so only a successful confirmation
        // closes this screen.
        if(Activity.RESULT_OK==resultCode&&requestCode==48){
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @OnClick({R.id.ar_sure_tv, R.id.advise_img})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ar_sure_tv:
                // Guards the case where configs never loaded and nothing was tapped.
                if(choose==null) {
                    showToast("请选择充值项");
                    return ;
                }
                Bundle bundle = new Bundle();
                // choose is sent as a Serializable together with type 0 under the keys the
                // confirmation screen receives.
                bundle.putSerializable("config",choose);
                bundle.putInt("type",0);
                goForResult(ConfirmRechargeActivity.class,bundle,48);
                break;
            case R.id.advise_img:
                if(null!=ads){
                    // Advert type 0 opens WebActivity with showType 1, type 1 opens it with
                    // showType 0, and any other type opens StrongholdDetailsActivity with the
                    // content as shopId.
                    if(ads.getType()==0){
                        Bundle bun=new Bundle();
                        bun.putString("title", ads.getTitle());
                        bun.putInt("showType",1);
                        bun.putString("content",ads.getContent());
                        go(WebActivity.class,bun);
                    }else if(ads.getType()==1){
                        Bundle bun=new Bundle();
                        bun.putString("title", ads.getTitle());
                        bun.putInt("showType",0);
                        bun.putString("content",ads.getContent());
                        go(WebActivity.class,bun);
                    }else {
                        Bundle bun=new Bundle();
                        bun.putString("shopId", ads.getContent());
                        go(StrongholdDetailsActivity.class,bun);
                    }
                }
                break;
        }
    }
}
