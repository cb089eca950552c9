/*
 * Shows a paged, sortable list of shops near the device and returns the one the user taps to the
 * hosting activity as its result. Each load first takes a location fix, then posts the filter,
 * sort code, coordinates, search text and page to the server, and the results append to a list
 * that also backs the adapter. refresh resets that list and the page, and bumps a generation
 * counter so that late replies from earlier requests are dropped. Header clicks, search and
 * pull-to-refresh all go through refresh, while scrolling to the end requests the next page with
 * the same parameters.
 */
package com.evlavik.haimi.ui.fragment.home;

import android.app.Activity;
import android.content.Intent;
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
import com.evlavik.haimi.ui.activity.home.StrongholdActivity;
import com.evlavik.haimi.utils.baidu.BaiduLocationTool;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.NumberFormatTool;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.XRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class StrongholdFragment extends BaseFragment {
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
     * This list is passed to the adapter as its data, so every change to it is followed by a
     * notify call to keep the RecyclerView in sync.
     */
    private List<StrongholdListResponseParam> strongholds;
    private BaseQuickAdapter<StrongholdListResponseParam, BaseViewHolder> mAdapter;
    /**
     * Pagination sent with each request; it advances by one only after a reply that contains
     * records, and it stores the server's first query time for later pages.
     */
    private PaginationBaseObject page;
    /**
     * Bumped by refresh(); responses from requests sent before the latest refresh are ignored.
     */
    private int requestGen;

    /**
     * Filter taken from the fragment arguments; it stays null when there are no arguments or the
     * key is missing, and is sent as it is.
     */
    private String shopType;
    /**
     * Sort code set by the header clicks; null is the "all" choice.
     */
    private String type;

    /**
     * Coordinates of the latest location fix; they stay 0.0 until a fix arrives, and each request
     * sends whatever values are current.
     */
    private double lon;
    private double lat;

    private BaiduLocationTool baiduLocationTool;

    @Override
    protected void getExtraArguments(Bundle bundle) {
        if (bundle != null) {
            shopType = bundle.getString("shopType");
        }
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.fragment_stronghold;
    }

    @Override
    protected void initViewsAndEvents() {
        // initList must run first, because the location callback below calls requestStronghold,
        // which uses the page and adapter created there.
        initList();
        showLoading();

        // The first request is sent only from inside the location callback, so nothing loads until
        // a fix arrives.
        baiduLocationTool = BaiduLocationTool.newInstance(getActivity());
        baiduLocationTool.startLocation(new BaiduLocationTool.LocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                lat = location.getLatitude();
                lon = location.getLongitude();
                requestStronghold();
            }
        });
    }

    private void initList() {
        strongholds = new ArrayList<>();

        mAdapter = new BaseQuickAdapter<StrongholdListResponseParam, BaseViewHolder>(R.layout.item_invite_stronghold, strongholds) {
            @Override
            protected void convert(BaseViewHolder helper, StrongholdListResponseParam item) {
                ImageView headImg = (ImageView) helper.getView(R.id.is_head_img);
                RatingBar scoreBar = (RatingBar) helper.getView(R.id.is_score_bar);
                // Rows without an image URL show the bundled default image instead.
                if (StringUtils.isEmpty(item.getImgUrl())) {
                    GlideUtils.showImg(headImg, R.mipmap.default_img);
                } else {
                    GlideUtils.showImg(headImg, item.getImgUrl());
                }
                scoreBar.setRating(item.getScore());

                helper.setText(R.id.is_name_tv, StringUtils.avoidNull(item.getName()));
                helper.setText(R.id.is_address_tv, StringUtils.avoidNull(item.getAddress()) + StringUtils.avoidNull(item.getLocationAddr()));
                helper.setText(R.id.is_distance_tv, NumberFormatTool.numberFormat(item.getDistance()) + "km");
                helper.setText(R.id.is_hot_tv, item.getSaleNum() + "人消费");
                helper.setText(R.id.is_shop_type_tv, StringUtils.avoidNull(item.getShopType()));
                // The type label gets its own border and color for three known type strings,
                // compared after avoidNull, and falls back to the main color for any other value.
                if (TextUtils.equals(StringUtils.avoidNull(item.getShopType()), "KTV")) {
                    helper.setBackgroundRes(R.id.is_shop_type_tv, R.drawable.bg_corner_border_ktv);
                    helper.setTextColor(R.id.is_shop_type_tv, StrongholdFragment.this.getResources().getColor(R.color.colorKtv));
                } else if (TextUtils.equals(StringUtils.avoidNull(item.getShopType()), "酒吧")) {
                    helper.setBackgroundRes(R.id.is_shop_type_tv, R.drawable.bg_corner_border_bar);
                    helper.setTextColor(R.id.is_shop_type_tv, StrongholdFragment.this.getResources().getColor(R.color.colorBar));
                } else if (TextUtils.equals(StringUtils.avoidNull(item.getShopType()), "清吧")) {
                    helper.setBackgroundRes(R.id.is_shop_type_tv, R.drawable.bg_corner_border_qbar);
                    helper.setTextColor(R.id.is_shop_type_tv, StrongholdFragment.this.getResources().getColor(R.color.colorQBar));
                } else {
                    helper.setBackgroundRes(R.id.is_shop_type_tv, R.drawable.bg_corner_border_main);
                    helper.setTextColor(R.id.is_shop_type_tv, StrongholdFragment.this.getResources().getColor(R.color.colorMain));
                }
                // A missing goods entry shows a fixed placeholder text in place of a goods name.
                if (item.getGoodInfo() != null) {
                    helper.setText(R.id.is_good_info, StringUtils.avoidNull(item.getGoodInfo().goodName));
                } else {
                    helper.setText(R.id.is_good_info, "暂无优惠活动");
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
        // Load-more sends the next page with the current coordinates and does not take a new
        // location fix.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestStronghold();
            }
        }, strongholdList);
        // Tapping a row finishes the host activity with RESULT_OK and the shop's id and name as
        // extras; position indexes the shared list directly.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("shopId", strongholds.get(position).getShopId());
                intent.putExtra("shopName", strongholds.get(position).getName());
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        });

        // refresh later resets this to page 1 with no first query time.
        page = new PaginationBaseObject();
    }

    /**
     * Public entry point for the host activity's search; the search text itself is read from the
     * activity in requestStronghold.
     */
    public void search() {
        showLoading();
        refresh();
    }

    private void refresh() {
        // Clearing and notifying at once empties the screen while the new fix and first page are
        // pending.
        strongholds.clear();
        mAdapter.notifyDataSetChanged();
        page.setFirstQueryTime(null);
        page.setPage(1);
        // Bumping after the reset discards replies still in flight. For example, a page-3 reply
        // that captured gen 2 arrives after this sets gen 3, returns early, and cannot append
        // stale rows to the cleared list.
        requestGen++;
        // A fresh fix is taken on every refresh, so the coordinates sent reflect the current
        // position.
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
        // The cast requires the host to be a StrongholdActivity; any other host throws
        // ClassCastException here.
        StrongholdActivity activity = (StrongholdActivity) getActivity();
        param.setShopName(StringUtils.getEditString(activity.searchEt));
        StrongholdListRequestObject object = new StrongholdListRequestObject();
        object.setParam(param);
        object.setPagination(page);
        // The generation is captured per request and compared in both callbacks before any state
        // is touched.
        final int gen = requestGen;
        httpTool.post(object, "http://203.0.113.10/haimi_interface/do?c=1019", new HttpTool.HttpCallBack<StrongholdListResponseObject>() {
            @Override
            public void onSuccess(StrongholdListResponseObject resp) {
                if (gen != requestGen) {
                    return;
                }
                hideLoading();
                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }
                // A null or empty record list leaves page unchanged, so the next load-more asks
                // for the same page again.
                if (resp.getRecordList() != null && resp.getRecordList().size() > 0) {
                    strongholds.addAll(resp.getRecordList());
                    page.setPage(page.getPage() + 1);
                    page.setFirstQueryTime(resp.getFirstQueryTime());
                    mAdapter.notifyDataSetChanged();
                }
                // Trace: with totalCount 25, pages of 10, 10 and 5 bring the list to 25, and 25 ≥
                // 25 ends load-more. At 20 the adapter gets loadMoreComplete, so scrolling can
                // still request another page.
                if (strongholds.size() >= resp.getTotalCount()) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(String message) {
                if (gen != requestGen) {
                    return;
                }
                hideLoading();
                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }
                // The page was not advanced, so a retry after loadMoreFail requests the same page
                // again.
                mAdapter.loadMoreFail();
                showToast(message);
            }
        });
    }

    @OnClick({R.id.fs_all_tv, R.id.fs_distance_lyt, R.id.fs_score_lyt, R.id.fs_hot_lyt})
    void onClick(View view) {
        // All four headers are reset to the default color and arrow before the tapped one is
        // highlighted, so only one appears selected.
        allTv.setTextColor(getResources().getColor(R.color.colorText));
        distanceTv.setTextColor(getResources().getColor(R.color.colorText));
        distanceTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_arrow_default), null);
        scoreTv.setTextColor(getResources().getColor(R.color.colorText));
        scoreTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_arrow_default), null);
        hotTv.setTextColor(getResources().getColor(R.color.colorText));
        hotTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_arrow_default), null);
        switch (view.getId()) {
            case R.id.fs_all_tv:
                type = null;
                allTv.setTextColor(getResources().getColor(R.color.colorMain));
                break;
            case R.id.fs_distance_lyt:
                // Repeated taps on the same header alternate between its two codes, for example
                // distance goes "0", then "1", then "0". Coming from any other header, the first
                // code with the down arrow is always chosen.
                if (TextUtils.equals(type, "0")) {
                    type = "1";
                    distanceTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_arrow_up), null);
                } else {
                    type = "0";
                    distanceTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_arrow_down), null);
                }
                distanceTv.setTextColor(getResources().getColor(R.color.colorMain));
                break;
            case R.id.fs_score_lyt:
                if (TextUtils.equals(type, "2")) {
                    type = "3";
                    scoreTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_arrow_up), null);
                } else {
                    type = "2";
                    scoreTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_arrow_down), null);
                }
                scoreTv.setTextColor(getResources().getColor(R.color.colorMain));
                break;
            case R.id.fs_hot_lyt:
                if (TextUtils.equals(type, "4")) {
                    type = "5";
                    hotTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_arrow_up), null);
                } else {
                    type = "4";
                    hotTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_arrow_down), null);
                }
                hotTv.setTextColor(getResources().getColor(R.color.colorMain));
                break;
        }
        // Every header tap, including one on the already selected "all", reloads from page 1.
        showLoading();
        refresh();
    }
}
