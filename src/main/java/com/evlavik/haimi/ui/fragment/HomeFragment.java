/*
 * Shows an ad banner above a paged three-column grid of members fetched from the server. The
 * member query is narrowed by the search text, an optional filter model and the device location.
 * initViewsAndEvents and refresh both wait for a location fix before calling requestMemberList,
 * while load-more calls it directly with the last stored lat/lon. refresh resets the page, the
 * list and the adapter and bumps requestGen, which every member reply checks before touching the
 * list. A filter comes back from FilterMemberActivity under request code 32, and applying it,
 * clearing it or submitting a search runs refresh.
 */
package com.evlavik.haimi.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import com.evlavik.haimi.model.MemberFilterModel;
import com.evlavik.haimi.model.request.AdRequestObject;
import com.evlavik.haimi.model.request.AdRequestParam;
import com.evlavik.haimi.model.request.MemberListRequestObject;
import com.evlavik.haimi.model.request.MemberListRequestParam;
import com.evlavik.haimi.model.request.PaginationBaseObject;
import com.evlavik.haimi.model.response.AdResponseObject;
import com.evlavik.haimi.model.response.AdResponseParam;
import com.evlavik.haimi.model.response.MemberListResponseObject;
import com.evlavik.haimi.model.response.MemberListResponseParam;
import com.evlavik.haimi.ui.activity.WebActivity;
import com.evlavik.haimi.ui.activity.home.FilterMemberActivity;
import com.evlavik.haimi.ui.activity.home.MemberDetailActivity;
import com.evlavik.haimi.ui.activity.home.SystemMessageActivity;
import com.evlavik.haimi.ui.activity.stronghold.StrongholdDetailsActivity;
import com.evlavik.haimi.utils.baidu.BaiduLocationTool;
import com.evlavik.haimi.utils.comm.DateUtils;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.comm.WindowUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.BannerViewImageHolder;
import com.evlavik.haimi.view.ClearEditText;
import com.evlavik.haimi.view.XRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment {

    /**
     * These fields are filled by HomeFragment$$ViewBinder.bind and set to null by its unbind, so
     * they are only usable between the two.
     */
    @Bind(R.id.fh_refresh_lyt)
    XRefreshLayout refreshLyt;
    @Bind(R.id.fm_msg_img)
    ImageView msgImg;
    @Bind(R.id.fh_search_et)
    ClearEditText searchEt;
    @Bind(R.id.fh_ad_view)
    ConvenientBanner adView;
    @Bind(R.id.fh_filter_type_tv)
    TextView filterTypeTv;
    @Bind(R.id.fh_appBar)
    AppBarLayout mAppBarLyt;
    @Bind(R.id.fh_recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.fh_clear_filter_img)
    ImageButton clearFilterImg;

    /**
     * The backing list the adapter holds; it is mutated in place and followed by
     * notifyDataSetChanged, and never replaced.
     */
    private List<MemberListResponseParam> members;
    private BaseQuickAdapter<MemberListResponseParam, BaseViewHolder> mAdapter;
    /**
     * Shared by every member request: holds the next page number and the firstQueryTime from the
     * last non-empty reply.
     */
    private PaginationBaseObject page;
    /**
     * Null means no filter; only onActivityResult sets it and clearFilter resets it.
     */
    private MemberFilterModel filterModel;
    private BaiduLocationTool baiduLocationTool;
    /**
     * Last location fix; load-more requests reuse it without asking for a new fix.
     */
    private double lat, lon;
    /**
     * Stays null until an ad request returns records; the banner click handler indexes into it by
     * page position.
     */
    private List<AdResponseParam> ads;
    /** Bumped on every reset so replies to requests sent before it are dropped. */
    private int requestGen;

    @Override
    protected int getContentViewLayout() {
        return R.layout.fragment_home;
    }

    /**
     * The adapter must exist before initListener, which attaches the load-more listener to it.
     */
    @Override
    protected void initViewsAndEvents() {
        initMember();
        initListener();
        requestAd();

        baiduLocationTool = BaiduLocationTool.newInstance(getActivity());
        // The first member page is requested only after a fix arrives, so it carries a real
        // position rather than the fields' defaults.
        baiduLocationTool.startLocation(new BaiduLocationTool.LocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                lat = bdLocation.getLatitude();
                lon = bdLocation.getLongitude();
                requestMemberList();
            }
        });
    }

    private void initMember() {
        members = new ArrayList<>();
        // Three columns, with varied item heights set in convert to give a staggered look.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));

        mAdapter = new BaseQuickAdapter<MemberListResponseParam, BaseViewHolder>(R.layout.item_home, members) {
            @Override
            protected void convert(BaseViewHolder helper, MemberListResponseParam item) {
                // Positions 0 and 2 are 215dp tall and every other item is 160dp, so the first
                // row's outer cells stand taller than its middle cell.
                if (helper.getPosition() == 0 || helper.getPosition() == 2) {
                    View view = helper.getConvertView();
                    RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                            RecyclerView.LayoutParams.MATCH_PARENT,
                            WindowUtils.dp2px(215));
                    view.setLayoutParams(layoutParams);
                } else {
                    View view = helper.getConvertView();
                    RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                            RecyclerView.LayoutParams.MATCH_PARENT,
                            WindowUtils.dp2px(160));
                    view.setLayoutParams(layoutParams);
                }

                ImageView headView = helper.getView(R.id.ih_head_img);
                // A sex of 0 gets the female placeholder and icon; any other value gets the male
                // ones. The placeholder is used alone when the image URL is empty.
                if (item.getSex() == 0) {
                    if (StringUtils.isEmpty(item.getImgUrl())) {
                        GlideUtils.circleImg(headView, R.mipmap.icon_woman_head);
                    } else {
                        GlideUtils.circleImg(headView, R.mipmap.icon_woman_head, item.getImgUrl());
                    }
                    helper.setImageResource(R.id.ih_sex_img, R.mipmap.icon_women);
                } else {
                    if (StringUtils.isEmpty(item.getImgUrl())) {
                        GlideUtils.circleImg(headView, R.mipmap.icon_man_head);
                    } else {
                        GlideUtils.circleImg(headView, R.mipmap.icon_man_head, item.getImgUrl());
                    }
                    helper.setImageResource(R.id.ih_sex_img, R.mipmap.icon_men);
                }
                helper.setText(R.id.ih_name_tv, item.getNickName());
                // The age is shown with a fixed suffix appended.
                helper.setText(R.id.ih_age_tv, item.getAge() + "岁");
                helper.setText(R.id.ih_time_distance_tv, DateUtils.showDistanceTime(item.getLoginTime()));
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // position indexes members directly, which holds because the adapter shows that
                // same list with no header.
                bundle.putString("memberId", members.get(position).getMemberId());
                go(MemberDetailActivity.class, bundle);
            }
        });
        mAdapter.openLoadAnimation(1);
        recyclerView.setAdapter(mAdapter);

        // offset is 0 when the app bar is fully expanded and grows more negative as it collapses.
        mAppBarLyt.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // Past 190px of collapse the message icon switches to the grey variant, e.g.
                // offset -200 gives grey and -100 the normal icon.
                if (Math.abs(offset) > 190) {
                    msgImg.setImageResource(R.mipmap.icon_xx_sygrey);
                } else {
                    msgImg.setImageResource(R.mipmap.icon_syxx);
                }
                // Pull-to-refresh works only while the bar is fully expanded, so a downward scroll
                // that reopens the bar is not taken as a refresh; collapsing also cancels any
                // spinner.
                if (offset >= 0) {
                    refreshLyt.setEnabled(true);
                } else {
                    refreshLyt.setRefreshing(false);
                    refreshLyt.setEnabled(false);
                }
            }
        });
        // Created here before any request can run, so requestMemberList always finds it set.
        page = new PaginationBaseObject();
    }

    private void initListener() {
        refreshLyt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        // Load-more calls requestMemberList without a new location fix, so it uses the page number
        // and lat/lon left by the previous request.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestMemberList();
            }
        }, recyclerView);

        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //点击了搜索
                showLoading();
                refresh();
                return true;
            }
        });
        adView.setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Guards clicks made before any ad reply has succeeded.
                if (ads == null || ads.size() <= 0) return;
                AdResponseParam param = ads.get(position);
                // Types 0 and 1 open WebActivity with showType 1 and 0 respectively; any other
                // type treats content as a shop id.
                if (param.getType() == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", param.getTitle());
                    bundle.putInt("showType", 1);
                    bundle.putString("content", param.getContent());
                    go(WebActivity.class, bundle);
                } else if (param.getType() == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", param.getTitle());
                    bundle.putInt("showType", 0);
                    bundle.putString("content", param.getContent());
                    go(WebActivity.class, bundle);
                } else {
                    //进入商家界面
                    Bundle bundle = new Bundle();
                    bundle.putString("shopId", param.getContent());
                    go(StrongholdDetailsActivity.class, bundle);
                }
            }
        });
    }

    /**
     * Each step resets state shared with requestMemberList: page 1 with no firstQueryTime starts
     * the query over, and the list is emptied before the new fix triggers the request.
     */
    private void refresh() {
        page.setPage(1);
        page.setFirstQueryTime(null);
        members.clear();
        mAdapter.notifyDataSetChanged();
        // Any member request still in flight now carries an old generation, so its reply cannot
        // append a stale page to the emptied list.
        requestGen++;

        // A new location tool and fix are taken on each refresh, so the refreshed query uses the
        // current position.
        baiduLocationTool = BaiduLocationTool.newInstance(getActivity());
        baiduLocationTool.startLocation(new BaiduLocationTool.LocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                lat = bdLocation.getLatitude();
                lon = bdLocation.getLongitude();
                requestMemberList();
            }
        });
    }

    /**
     * Builds the query from the search text, the filter (if any), lat/lon and the shared page
     * object, then posts it and merges the reply into members.
     */
    private void requestMemberList() {
        MemberListRequestParam param = new MemberListRequestParam();
        param.setNickName(StringUtils.getEditString(searchEt));
        if (filterModel != null) {
            param.setType(filterModel.getType());
            param.setCityId(filterModel.getCityId());
            param.setSex(filterModel.getSex());
            param.setCityType(filterModel.getCityType());
            param.setIsVideo(filterModel.getIsVideo());
            param.setStartAge(filterModel.getStartAge());
            param.setEndAge(filterModel.getEndAge());
            if (!StringUtils.isEmpty(filterModel.getStartH()) && !StringUtils.isEmpty(filterModel.getEndH())) {
                // Both heights are sent only when both are set, each with its last two characters
                // dropped; a five-character value keeps its first three.
                param.setStartH(filterModel.getStartH().substring(0, filterModel.getStartH().length() - 2));
                param.setEndH(filterModel.getEndH().substring(0, filterModel.getEndH().length() - 2));
            }
        }
        param.setLat(lat);
        param.setLon(lon);

        MemberListRequestObject requestObject = new MemberListRequestObject();
        requestObject.setParam(param);
        requestObject.setPagination(page);
        // Captures the generation at send time; a refresh before the reply bumps requestGen and
        // makes the reply be ignored.
        final int gen = requestGen;

        httpTool.post(requestObject, "http://203.0.113.10/haimi_interface/do?c=1011", new HttpTool.HttpCallBack<MemberListResponseObject>() {
            @Override
            public void onSuccess(MemberListResponseObject resp) {
                if (gen != requestGen) {
                    return;
                }
                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }
                hideLoading();
                mAdapter.loadMoreComplete();
                // The page only advances when records arrive, so an empty reply leaves the next
                // request asking for the same page.
                if (resp.getRecordList() != null && resp.getRecordList().size() > 0) {
                    members.addAll(resp.getRecordList());
                    // For example, after refresh page is 1; a reply with 20 records leaves 20
                    // members and sets page to 2 with that reply's firstQueryTime.
                    page.setPage(page.getPage() + 1);
                    page.setFirstQueryTime(resp.getFirstQueryTime());
                    mAdapter.notifyDataSetChanged();
                }
                // With 20 members and a totalCount of 45, load-more stays open; at 45 or more it
                // ends. An empty first reply with totalCount 0 ends it at once.
                if (members.size() >= resp.getTotalCount()) {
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
                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }
                hideLoading();
                // Marks the load-more footer as failed while keeping the pages already loaded.
                mAdapter.loadMoreFail();
                showToast(message);
            }
        });
    }

    /**
     * Asks once, with type 0, for the banner ads; on a non-empty reply it stores them in ads and
     * feeds their image URLs to the banner in the same order, so page positions match ads indexes.
     */
    private void requestAd() {
        AdRequestParam param = new AdRequestParam();
        param.setType(0);
        AdRequestObject requestObject = new AdRequestObject();
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.10/haimi_interface/do?c=1044", new HttpTool.HttpCallBack<AdResponseObject>() {
            @Override
            public void onSuccess(AdResponseObject resp) {
                if (resp.getRecordList() != null && resp.getRecordList().size() > 0) {
                    ads = resp.getRecordList();
                    List<String> img = new ArrayList<>();
                    for (AdResponseParam item : resp.getRecordList()) {
                        img.add(item.getAdImg());
                    }
                    adView.setPages(new CBViewHolderCreator<BannerViewImageHolder>() {
                                @Override
                                public BannerViewImageHolder createHolder() {
                                    return new BannerViewImageHolder();
                                }
                            }, img)
                            .setPageIndicator(new int[]{R.drawable.bg_dot_white, R.drawable.bg_dot_main});
                }
            }

            @Override
            public void onError(String message) {

            }
        });
    }

    @OnClick(R.id.fh_message_lyt)
    void message() {
        go(SystemMessageActivity.class);
    }

    /**
     * Sends the current filter, null if none, so the filter screen can start from it; the result
     * returns under code 32.
     */
    @OnClick(R.id.fh_filter_tv)
    void filter() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("filter", filterModel);
        goForResult(FilterMemberActivity.class, bundle, 32);
    }

    @OnClick(R.id.fh_clear_filter_img)
    void clearFilter() {
        filterTypeTv.setText("全部嗨迷");
        clearFilterImg.setVisibility(View.GONE);
        filterModel = null;
        showLoading();
        refresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 32:
                    //筛选回调
                    filterModel = (MemberFilterModel) data.getSerializableExtra("filter");
                    // Clearing the search text makes the refreshed query use the filter alone,
                    // without a name.
                    searchEt.setText("");
                    // Each part is followed by a separator, e.g. a city and sex "0" give the city,
                    // the separator, the female label and a trailing separator.
                    StringBuffer content = new StringBuffer();
                    if (!StringUtils.isEmpty(filterModel.getCityName())) {
                        content.append(filterModel.getCityName()).append("•");
                    }
                    if (!StringUtils.isEmpty(filterModel.getSex())) {
                        // Sex "0" gives the female label; any other non-empty value gives the male
                        // one.
                        if (TextUtils.equals(filterModel.getSex(), "0")) {
                            content.append("女").append("•");
                        } else {
                            content.append("男").append("•");
                        }
                    }
                    if (!StringUtils.isEmpty(filterModel.getIsVideo()) && TextUtils.equals(filterModel.getIsVideo(), "1")) {
                        content.append("已认证").append("•");
                    }
                    // Both bounds give a range; a start alone gives one value; an end alone adds
                    // nothing. Height below follows the same rule.
                    if (!StringUtils.isEmpty(filterModel.getStartAge()) && !StringUtils.isEmpty(filterModel.getEndAge())) {
                        content.append("年龄").append(filterModel.getStartAge())
                                .append("-").append(filterModel.getEndAge()).append("•");
                    } else if (!StringUtils.isEmpty(filterModel.getStartAge())) {
                        content.append("年龄").append(filterModel.getStartAge()).append("•");
                    }
                    if (!StringUtils.isEmpty(filterModel.getStartH()) && !StringUtils.isEmpty(filterModel.getEndH())) {
                        content.append("身高").append(filterModel.getStartH())
                                .append("-").append(filterModel.getEndH()).append("•");
                    } else if (!StringUtils.isEmpty(filterModel.getStartH())) {
                        content.append("身高").append(filterModel.getStartH()).append("•");
                    }
                    // Drops the trailing separator added after the last part.
                    filterTypeTv.setText(content.substring(0, content.length() - 1));
                    clearFilterImg.setVisibility(View.VISIBLE);
                    showLoading();
                    refresh();
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner auto-advances every 5000 ms only while the fragment is resumed.
        adView.startTurning(5000);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the banner's auto-advance, which onResume restarts.
        adView.stopTurning();
    }
}
