/*
 * Lists nearby venues with paging, under a header banner that pages through shop types. On start
 * it builds the list, requests the shop types and starts location; each location fix sends a venue
 * page request with the current coordinates and city. Pull-to-refresh and choosing a city both
 * call refresh, which clears the list, resets paging, bumps requestGen and asks for location
 * again. Replies tagged with an older generation are dropped, so old pages never land in the new
 * list. Load-more sends the next page through the same pagination object, which advances only on
 * non-empty replies.
 */
package com.evlavik.haimi.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.haimi.R;
import com.evlavik.haimi.base.BaseFragment;
import com.evlavik.haimi.model.request.BaseRequestObject;
import com.evlavik.haimi.model.request.PaginationBaseObject;
import com.evlavik.haimi.model.request.StrongholdListRequestObject;
import com.evlavik.haimi.model.request.StrongholdListRequestParam;
import com.evlavik.haimi.model.response.ShopTypeResponseObject;
import com.evlavik.haimi.model.response.ShopTypeResponseParam;
import com.evlavik.haimi.model.response.StrongholdListResponseObject;
import com.evlavik.haimi.model.response.StrongholdListResponseParam;
import com.evlavik.haimi.ui.activity.Login.ProvinceActivity;
import com.evlavik.haimi.ui.activity.stronghold.StrongholdDetailsActivity;
import com.evlavik.haimi.utils.baidu.BaiduLocationTool;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.NumberFormatTool;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.comm.WindowUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.BannerGridHolder;
import com.evlavik.haimi.view.XRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class AddressFragment extends BaseFragment{

    @Bind(R.id.fa_refresh_lyt)
    XRefreshLayout refreshLyt;
    @Bind(R.id.fha_recycler)
    RecyclerView recyclerView;
    @Bind(R.id.fa_address_tv)
    TextView addressTv;

    /**
     * Lives in the list header; requestShopType sets its pages and its height.
     */
    private ConvenientBanner strongholdBar;

    private BaseQuickAdapter<StrongholdListResponseParam, BaseViewHolder> mAdapter;
    /**
     * The same list instance is handed to the adapter, so each clear or addAll here followed by a
     * notify keeps the two in step.
     */
    private List<StrongholdListResponseParam> strongholds;
    /**
     * Shared paging state: a non-empty reply bumps the page and stores the reply's first query
     * time, and refresh resets them to page 1 and null.
     */
    private PaginationBaseObject page;
    private BaiduLocationTool baiduLocationTool;
    /**
     * Last fix; both stay 0.0 until the first location arrives, so a request made earlier sends
     * zeros.
     */
    private double lat;
    private double lon;
    /**
     * Set from location with cityType "0", or from the city chooser with its returned type; null
     * until either of these happens.
     */
    private String cityId;
    private String cityType;
    /** Bumped on every reset so replies to requests sent before it are dropped. */
    private int requestGen;

    @Override
    protected int getContentViewLayout() {
        return R.layout.fragment_high_address;
    }

    @Override
    protected void initViewsAndEvents() {
        // initList must run first, since it creates the banner that requestShopType fills and the
        // list, adapter and paging the callbacks use.
        initList();
        requestShopType();
    }

    private void initList(){
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        strongholds = new ArrayList<>();
        mAdapter = new BaseQuickAdapter<StrongholdListResponseParam, BaseViewHolder>(R.layout.item_invite_stronghold,strongholds) {
            @Override
            protected void convert(BaseViewHolder helper, StrongholdListResponseParam item) {
                ImageView headImg = helper.getView(R.id.is_head_img);
                RatingBar scoreBar = helper.getView(R.id.is_score_bar);
                // An empty URL falls back to the default image.
                if(StringUtils.isEmpty(item.getImgUrl())){
                    GlideUtils.showImg(headImg,R.mipmap.default_img);
                }else{
                    GlideUtils.showImg(headImg,item.getImgUrl());
                }
                scoreBar.setRating(item.getScore());
                helper.setText(R.id.is_name_tv, StringUtils.avoidNull(item.getName()));
                helper.setText(R.id.is_address_tv,StringUtils.avoidNull(item.getAddress()) + StringUtils.avoidNull(item.getLocationAddr()));
                helper.setText(R.id.is_distance_tv, NumberFormatTool.numberFormat(item.getDistance())+"km");
                helper.setText(R.id.is_hot_tv,item.getSaleNum()+"人消费");
                helper.setText(R.id.is_shop_type_tv,StringUtils.avoidNull(item.getShopType()));
                // The shop type is compared against three fixed names, each with its own border
                // and text colour; any other type, including empty, gets the main colour.
                if(TextUtils.equals(StringUtils.avoidNull(item.getShopType()),"KTV")){
                    helper.setBackgroundRes(R.id.is_shop_type_tv,R.drawable.bg_corner_border_ktv);
                    helper.setTextColor(R.id.is_shop_type_tv,getResources().getColor(R.color.colorKtv));
                }else if(TextUtils.equals(StringUtils.avoidNull(item.getShopType()),"酒吧")){
                    helper.setBackgroundRes(R.id.is_shop_type_tv,R.drawable.bg_corner_border_bar);
                    helper.setTextColor(R.id.is_shop_type_tv,getResources().getColor(R.color.colorBar));
                }else if(TextUtils.equals(StringUtils.avoidNull(item.getShopType()),"清吧")){
                    helper.setBackgroundRes(R.id.is_shop_type_tv,R.drawable.bg_corner_border_qbar);
                    helper.setTextColor(R.id.is_shop_type_tv,getResources().getColor(R.color.colorQBar));
                }else{
                    helper.setBackgroundRes(R.id.is_shop_type_tv,R.drawable.bg_corner_border_main);
                    helper.setTextColor(R.id.is_shop_type_tv,getResources().getColor(R.color.colorMain));
                }
                // A missing goodInfo shows a fixed placeholder text.
                if(item.getGoodInfo() != null){
                    helper.setText(R.id.is_good_info,StringUtils.avoidNull(item.getGoodInfo().goodName));
                }else {
                    helper.setText(R.id.is_good_info,"暂无优惠活动");
                }
            }
        };
        // Inflated without a parent; the adapter places it above the venue rows.
        View header = getActivity().getLayoutInflater().inflate(R.layout.header_high_address,null);
        strongholdBar = (ConvenientBanner)header.findViewById(R.id.ha_stronghold_type_bar);
        mAdapter.addHeaderView(header);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The details screen gets only the shop id of the tapped item.
                bundle.putString("shopId",strongholds.get(position).getShopId());
                go(StrongholdDetailsActivity.class,bundle);
            }
        });
        refreshLyt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads the banner types as well as restarting the venue list.
                requestShopType();
                refresh();
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestStronghold();
            }
        },recyclerView);
        page = new PaginationBaseObject();
        //监听定位
        baiduLocationTool = BaiduLocationTool.newInstance(getActivity());
        // Each fix stores the coordinates; if it carries a city name, the city code and type "0"
        // overwrite any earlier choice and the title shows that name, then a page is requested.
        baiduLocationTool.startLocation(new BaiduLocationTool.LocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                lat = location.getLatitude();
                lon = location.getLongitude();
                if(!StringUtils.isEmpty(location.getCity())){
                    cityId = location.getCityCode();
                    cityType = "0";
                    addressTv.setText(location.getCity());
                }
                requestStronghold();
            }
        });
    }
    /**
     * Clears and notifies at once so no old rows stay on screen. Bumping requestGen before the new
     * location request makes any reply still in flight stale: a request sent at generation 2
     * returns after refresh has made it 3, and it is dropped.
     */
    private void refresh(){
        strongholds.clear();
        mAdapter.notifyDataSetChanged();
        page.setFirstQueryTime(null);
        page.setPage(1);
        requestGen++;
        // Unlike the first listener this one leaves the city alone, so a city picked in the
        // chooser stays in the request.
        baiduLocationTool.startLocation(new BaiduLocationTool.LocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                lat = location.getLatitude();
                lon = location.getLongitude();
                requestStronghold();
            }
        });
    }
    private void requestStronghold(){
        StrongholdListRequestParam param = new StrongholdListRequestParam();
        StrongholdListRequestObject requestObject = new StrongholdListRequestObject();
        param.setCityId(cityId);
        param.setCityType(cityType);
        param.setLat(lat);
        param.setLon(lon);
        requestObject.setParam(param);
        requestObject.setPagination(page);
        // The generation is captured when the request is sent, for comparison when the reply comes
        // back.
        final int gen = requestGen;
        httpTool.post(requestObject, "http://203.0.113.10/haimi_interface/do?c=1019", new HttpTool.HttpCallBack<StrongholdListResponseObject>() {
            @Override
            public void onSuccess(StrongholdListResponseObject resp) {
                // A stale reply returns before touching loading state, the list or paging.
                if(gen != requestGen){
                    return;
                }
                hideLoading();
                if(refreshLyt.isRefreshing()){
                    refreshLyt.setRefreshing(false);
                }
                // Only a non-empty page advances paging, so after an empty reply the next load
                // asks for the same page again.
                if(resp.getRecordList() !=null && resp.getRecordList().size() >0){
                    strongholds.addAll(resp.getRecordList());
                    page.setPage(page.getPage()+1);
                    page.setFirstQueryTime(resp.getFirstQueryTime());
                    mAdapter.notifyDataSetChanged();
                }
                // With totalCount 25, 20 loaded gives loadMoreComplete and more can load; at 25,
                // loadMoreEnd stops further load-more requests.
                if(strongholds.size() >= resp.getTotalCount() ){
                    mAdapter.loadMoreEnd();
                }else{
                    mAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(String message) {
                if(gen != requestGen){
                    return;
                }
                hideLoading();
                if(refreshLyt.isRefreshing()){
                    refreshLyt.setRefreshing(false);
                }
                // Paging is unchanged here, so a retried load-more asks for the same page.
                mAdapter.loadMoreFail();
                showToast(message);
            }
        });
    }

    private void requestShopType(){
        httpTool.post(new BaseRequestObject(), "http://203.0.113.10/haimi_interface/do?c=1007", new HttpTool.HttpCallBack<ShopTypeResponseObject>() {
            @Override
            public void onSuccess(ShopTypeResponseObject resp) {
                final List<ShopTypeResponseParam> data = resp.getRecordList();
                if(data != null && data.size() >0){
                    List<List<ShopTypeResponseParam>> types = new ArrayList<>();
                    int page = 0;
                    // The page count rounds up: 14 types give 14/6 = 2 with a remainder, so 3
                    // pages of indices 0-6, 6-12 and 12-14. This local page is a count and hides
                    // the pagination field.
                    if(data.size()%6 == 0){
                        page = data.size()/6;
                    }else{
                        page = data.size()/6+1;
                    }
                    for(int i= 0;i<page;i++){
                        if(i == page-1){
                            // subList returns views onto the reply's list rather than copies.
                            types.add(data.subList(i*6,data.size()));
                        }else {
                            types.add(data.subList(i*6,i*6+6));
                        }
                    }
                    // More than one page, or more than 3 types on the only page, gives 220dp;
                    // otherwise 110dp, so 3 types give 110dp.
                    if(types.size() > 1){//两页以上
                        //直接设置高度
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)strongholdBar.getLayoutParams();
                        params.height = WindowUtils.dp2px(220);
                        strongholdBar.setLayoutParams(params);
                    }else{
                        if(types.get(0).size() > 3){//第一页
                            //直接设置高度
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)strongholdBar.getLayoutParams();
                            params.height = WindowUtils.dp2px(220);
                            strongholdBar.setLayoutParams(params);
                        }else{//一页一行
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)strongholdBar.getLayoutParams();
                            params.height = WindowUtils.dp2px(110);
                            strongholdBar.setLayoutParams(params);
                        }
                    }
                    strongholdBar.setPages(new CBViewHolderCreator<BannerGridHolder>() {
                        @Override
                        public BannerGridHolder createHolder() {
                            // Each holder receives the full type list, while the pages passed
                            // below are the six-item slices.
                            return new BannerGridHolder(data);
                        }
                    },types);
                }
            }

            @Override
            public void onError(String message) {

            }
        });
    }

    @OnClick(R.id.fa_address_tv)
    void chooseAddress(){
        Bundle bundle = new Bundle();
        bundle.putBoolean("all",true);
        // Opens the chooser with "all" set; 32 is the request code matched in onActivityResult.
        goForResult(ProvinceActivity.class,bundle,32);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancel, leave the city unchanged.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 32:
                    cityId = data.getStringExtra("cityId");
                    cityType = data.getStringExtra("cityType");
                    String cityName = data.getStringExtra("cityName");
                    addressTv.setText(cityName);
                    // The loading view is hidden by the next success or error from the new
                    // generation, since stale replies return before hideLoading.
                    showLoading();
                    refresh();
                    break;
            }
        }
    }
}
