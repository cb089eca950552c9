/*
 * Shows a paged, pull-to-refresh list of shops near the device, fetched from a server and ordered
 * by a tab row. initViewsAndEvents builds the adapter, then waits for a location fix whose
 * callback sends the first request. refresh clears the list, resets pagination and gets a new fix
 * before requesting again. requestStronghold builds each request from the shopType argument, the
 * selected type, the coordinates and the search text of the host ShowStrongholdActivity. Its
 * callbacks append results and advance the page, and requestGen lets them ignore replies that
 * belong to an earlier query.
 */
package com.evlavik.haimi.ui.fragment.stronghold;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.haimi.R;
import com.evlavik.haimi.base.BaseFragment;
import com.evlavik.haimi.model.request.PaginationBaseObject;
import com.evlavik.haimi.model.request.StrongholdListRequestObject;
import com.evlavik.haimi.model.request.StrongholdListRequestParam;
import com.evlavik.haimi.model.response.StrongholdListResponseObject;
import com.evlavik.haimi.model.response.StrongholdListResponseParam;
import com.evlavik.haimi.ui.activity.stronghold.ShowStrongholdActivity;
import com.evlavik.haimi.ui.activity.stronghold.StrongholdDetailsActivity;
import com.evlavik.haimi.utils.baidu.BaiduLocationTool;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.NumberFormatTool;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.XRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 展示附近的堡垒
 */
public class ShowStrongholdFragment extends BaseFragment {

    @Bind(R.id.fs_all_tv)
    TextView allTv;
    @Bind(R.id.fs_distance_tv)
    TextView distanceTv;
    @Bind(R.id.fs_score_tv)
    TextView scoreTv;
    @Bind(R.id.fs_hot_tv)
    TextView hotTv;
    @Bind(R.id.fs_stronghold_list)
    RecyclerView strongholdList;
    @Bind(R.id.fs_refresh_lyt)
    XRefreshLayout refreshLyt;

    /**
     * The adapter is backed directly by strongholds, so every change to that list must be followed
     * by notifyDataSetChanged.
     */
    private BaseQuickAdapter<StrongholdListResponseParam,BaseViewHolder> mAdapter;
    private List<StrongholdListResponseParam> strongholds;
    /**
     * The page number starts at 1 and grows by one after each non-empty reply. firstQueryTime is
     * copied from each reply and sent with the next request.
     */
    private PaginationBaseObject page;
    /**
     * Read from the fragment arguments once and sent unchanged with every request; stays null if
     * no arguments were given.
     */
    private String shopType;
    /**
     * Set only by onClick; null when the "all" tab is chosen.
     */
    private String type;
    /**
     * Incremented by each refresh. Every request remembers the value it was sent with, and its
     * callbacks compare that value against the current one.
     */
    private int requestGen;

    private BaiduLocationTool baiduLocationTool;
    /**
     * Latest fix, read by every request. Load-more requests reuse it without asking for a new fix.
     */
    private double lat,lon;

    @Override
    protected void getExtraArguments(Bundle bundle) {
        if(bundle != null){
            shopType = bundle.getString("shopType");
        }
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.fragment_stronghold;
    }

    @Override
    protected void initViewsAndEvents() {
        // initList must run first because it creates page and the adapter that the location
        // callback's request relies on.
        initList();
        showLoading();
        baiduLocationTool = BaiduLocationTool.newInstance(getActivity());
        // The first request is sent only after the location fix arrives; the loading state shown
        // just before stays up until a reply comes back.
        baiduLocationTool.startLocation(new BaiduLocationTool.LocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                lat = location.getLatitude();
                lon = location.getLongitude();
                requestStronghold();
            }
        });
    }

    private void initList(){
        strongholds = new ArrayList<>();
        mAdapter = new BaseQuickAdapter<StrongholdListResponseParam, BaseViewHolder>( R.layout.item_invite_stronghold,strongholds) {
            @Override
            protected void convert(BaseViewHolder helper, StrongholdListResponseParam item) {
                ImageView headImg = helper.getView(R.id.is_head_img);
                RatingBar scoreBar = helper.getView(R.id.is_score_bar);
                // An empty image URL falls back to the bundled default image.
                if(StringUtils.isEmpty(item.getImgUrl()))
                    GlideUtils.showImg(headImg,R.mipmap.default_img);
                else
                    GlideUtils.showImg(headImg,item.getImgUrl());
                scoreBar.setRating(item.getScore());
                helper.setText(R.id.is_name_tv,StringUtils.avoidNull(item.getName()));
                // Both address parts pass through StringUtils.avoidNull before they are joined
                // into one line.
                helper.setText(R.id.is_address_tv, StringUtils.avoidNull(item.getAddress())+StringUtils.avoidNull(item.getLocationAddr()));
                helper.setText(R.id.is_distance_tv, NumberFormatTool.numberFormat(item.getDistance())+"km");
                helper.setText(R.id.is_hot_tv,item.getSaleNum()+"人消费");
                helper.setText(R.id.is_shop_type_tv,StringUtils.avoidNull(item.getShopType()));
                // The shop type label is styled by an exact text match against three names. Any
                // other value, including an empty one, gets the main style.
                if(TextUtils.equals(StringUtils.avoidNull(item.getShopType()),"KTV")){
                    helper.setBackgroundRes(R.id.is_shop_type_tv, R.drawable.bg_corner_border_ktv);
                    helper.setTextColor(R.id.is_shop_type_tv, getResources().getColor(R.color.colorKtv));
                }else   if(TextUtils.equals(StringUtils.avoidNull(item.getShopType()),"酒吧")){
                    helper.setBackgroundRes(R.id.is_shop_type_tv, R.drawable.bg_corner_border_bar);
                    helper.setTextColor(R.id.is_shop_type_tv, getResources().getColor(R.color.colorBar));
                }else   if(TextUtils.equals(StringUtils.avoidNull(item.getShopType()),"清吧")){
                    helper.setBackgroundRes(R.id.is_shop_type_tv, R.drawable.bg_corner_border_qbar);
                    helper.setTextColor(R.id.is_shop_type_tv, getResources().getColor(R.color.colorQBar));
                }else{
                    helper.setBackgroundRes(R.id.is_shop_type_tv, R.drawable.bg_corner_border_main);
                    helper.setTextColor(R.id.is_shop_type_tv, getResources().getColor(R.color.colorMain));
                }
                // Shops without goodInfo show a fixed fallback text.
                if(item.getGoodInfo() != null){
                    helper.setText(R.id.is_good_info,StringUtils.avoidNull(item.getGoodInfo().goodName));
                }else {
                    helper.setText(R.id.is_good_info,"暂无优惠活动");
                }
            }
        };
        strongholdList.setLayoutManager(new LinearLayoutManager(getActivity()));
        strongholdList.setAdapter(mAdapter);
        refreshLyt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        // Load-more calls requestStronghold directly with the current page and coordinates,
        // without a new fix and without changing requestGen.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestStronghold();
            }
        },strongholdList);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // position indexes strongholds, the same list the adapter shows. The shop's id is
                // passed to the details screen.
                bundle.putString("shopId",strongholds.get(position).getShopId());
                go(StrongholdDetailsActivity.class,bundle);
            }
        });
        page = new PaginationBaseObject();
    }

    /**
     * Public way to rerun the query from page 1. The search text is read from the activity when
     * the request is built, not here.
     */
    public void search(){
        showLoading();
        refresh();
    }

    private void refresh(){
        // The list is cleared first so the new query's results are not appended to the old ones.
        strongholds.clear();
        mAdapter.notifyDataSetChanged();
        // A null firstQueryTime and page 1 start pagination over.
        page.setFirstQueryTime(null);
        page.setPage(1);
        // Bumping the generation invalidates any request still in flight, including a load-more.
        // For example, a request sent with generation 2 is still pending; refresh makes it 3, and
        // the late reply is dropped.
        requestGen++;
        // Every refresh gets a fresh fix and requests only from its callback, so the new query
        // uses current coordinates.
        baiduLocationTool.startLocation(new BaiduLocationTool.LocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                lat = location.getLatitude();
                lon = location.getLongitude();
                requestStronghold();
            }
        });
    }

    private void requestStronghold() {
        StrongholdListRequestParam param = new StrongholdListRequestParam();
        param.setShopType(shopType);
        param.setType(type);
        param.setLon(lon);
        param.setLat(lat);
        // The cast requires the host to be a ShowStrongholdActivity; the shop name filter comes
        // from its searchEt field.
        ShowStrongholdActivity activity = (ShowStrongholdActivity) getActivity();
        param.setShopName(StringUtils.getEditString(activity.searchEt));

        StrongholdListRequestObject requestObject = new StrongholdListRequestObject();
        requestObject.setParam(param);
        requestObject.setPagination(page);
        // Captured now so the callbacks can tell whether a refresh has happened since this request
        // was sent.
        final int gen = requestGen;
        httpTool.post(requestObject, "http://203.0.113.10/haimi_interface/do?c=1019", new HttpTool.HttpCallBack<StrongholdListResponseObject>() {
            @Override
            public void onSuccess(StrongholdListResponseObject resp) {
                if(gen != requestGen)
                    return;
                hideLoading();
                // Stops the pull-to-refresh spinner if a swipe started this query.
                if(refreshLyt.isRefreshing())
                    refreshLyt.setRefreshing(false);
                // Only a non-empty reply advances the page, so an empty reply leaves the next
                // load-more asking for the same page.
                if(resp.getRecordList()!=null&&resp.getRecordList().size()>0){
                    strongholds.addAll(resp.getRecordList());
                    page.setPage(page.getPage()+1);
                    page.setFirstQueryTime(resp.getFirstQueryTime());
                    mAdapter.notifyDataSetChanged();
                }

                // The end is judged on the accumulated size. With totalCount 25, holding 25 items
                // calls loadMoreEnd and no further loads happen. Holding 20 calls
                // loadMoreComplete, which allows another load.
                if(strongholds.size() >= resp.getTotalCount()){
                    mAdapter.loadMoreEnd();
                }else{
                    mAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(String message) {
                if(gen != requestGen)
                    return;
                hideLoading();
                if(refreshLyt.isRefreshing())
                    refreshLyt.setRefreshing(false);
                // The page is left unchanged on failure, so a retried load-more asks for the same
                // page again.
                mAdapter.loadMoreFail();
                showToast(message);
            }
        });
    }

    @OnClick({R.id.fs_all_tv,R.id.fs_distance_lyt,R.id.fs_score_lyt,R.id.fs_hot_lyt})
    void onClick(View v){
        // Every tab is first reset to the default color and arrow; the clicked one is highlighted
        // afterwards.
        allTv.setTextColor(getResources().getColor(R.color.colorText));
        distanceTv.setTextColor(getResources().getColor(R.color.colorText));
        distanceTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_arrow_default), null);
        scoreTv.setTextColor(getResources().getColor(R.color.colorText));
        scoreTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_arrow_default), null);
        hotTv.setTextColor(getResources().getColor(R.color.colorText));
        hotTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_arrow_default), null);
        switch (v.getId()){
            case R.id.fs_all_tv:
                // Clearing type means no ordering value is sent with the request.
                type = null;
                allTv.setTextColor(getResources().getColor(R.color.colorMain));
                break;
            case R.id.fs_distance_lyt:
                // Repeated clicks on one tab alternate between two values. Coming from any other
                // tab, it starts at the first value. For example, from null, distance clicks give
                // "0" with the down arrow, then "1" with the up arrow, then "0" again.
                if(TextUtils.equals(type,"0")){
                    type = "1";
                    distanceTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_arrow_up), null);
                }else {
                    type = "0";
                    distanceTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_arrow_down), null);
                }
                distanceTv.setTextColor(getResources().getColor(R.color.colorMain));
                break;
            case R.id.fs_score_lyt:
                if(TextUtils.equals(type,"2")){
                    type = "3";
                    scoreTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_arrow_up), null);
                }else {
                    type = "2";
                    scoreTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_arrow_down), null);
                }
                scoreTv.setTextColor(getResources().getColor(R.color.colorMain));
                break;
            case R.id.fs_hot_lyt:
                if(TextUtils.equals(type,"4")){
                    type = "5";
                    hotTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_arrow_up), null);
                }else {
                    type = "4";
                    hotTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_arrow_down), null);
                }
                hotTv.setTextColor(getResources().getColor(R.color.colorMain));
                break;
        }
        // Any tab click, including a repeated click on "all", shows loading and reloads from page
        // 1.
        showLoading();
        refresh();
    }
}
