/*
 * Shows a paged list of visitors for the record id passed in the intent, each row with avatar,
 * age, time, name and distance. Every request carries the device position. The first load and each
 * pull-to-refresh therefore get a location fix first and only then call requestVisitor, while
 * load-more reuses the last position. page carries the page number and the first query time from
 * one request to the next. requestGen lets a refresh discard replies to requests sent before it.
 */
package com.evlavik.haimi.ui.activity.dynamic;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.baidu.location.BDLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.haimi.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.request.PaginationBaseObject;
import com.evlavik.haimi.model.request.VisitorListRequestObject;
import com.evlavik.haimi.model.request.VisitorListRequestParam;
import com.evlavik.haimi.model.response.VisitorListResponseObject;
import com.evlavik.haimi.model.response.VisitorListResponseParam;
import com.evlavik.haimi.ui.activity.home.MemberDetailActivity;
import com.evlavik.haimi.utils.baidu.BaiduLocationTool;
import com.evlavik.haimi.utils.comm.CommUtils;
import com.evlavik.haimi.utils.comm.DateUtils;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.XRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 访客列表
 */

public class VisitorActivity extends BaseActivity {

    @Bind(R.id.av_refresh_lyt)
    XRefreshLayout refreshLyt;
    @Bind(R.id.av_visitor_list)
    RecyclerView visitorList;

    /**
     * Sent unchanged as the record id of every visitor request.
     */
    private String recordId;
    private List<VisitorListResponseParam> visitors;
    private BaseQuickAdapter<VisitorListResponseParam, BaseViewHolder> mAdapter;
    private PaginationBaseObject page;
    /** Bumped on every reset so replies to requests sent before it are dropped. */
    private int requestGen;
    private BaiduLocationTool baiduLocationTool;
    /**
     * The last position from the location tool. It is updated before each first-page request and
     * reused by load-more.
     */
    private double lat, lon;

    @Override
    protected void getBundleExtras(Bundle extras) {
        recordId = extras.getString("recordId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_visitor;
    }

    @Override
    protected void initViewsAndEvents() {
        visitors = new ArrayList<>();
        // The adapter is built on visitors itself. Appending to visitors and notifying is
        // therefore enough to show new rows, and a row position indexes visitors directly.
        mAdapter = new BaseQuickAdapter<VisitorListResponseParam, BaseViewHolder>(R.layout.item_visitor, visitors) {
            @Override
            protected void convert(BaseViewHolder helper, VisitorListResponseParam item) {
                ImageView headImg = helper.getView(R.id.iv_head_img);
                TextView ageSexTv = helper.getView(R.id.iv_age_sex_tv);
                ageSexTv.setText(item.getAge() + "");
                // Sex 0 gets the woman default avatar, background and icon. Any other value gets
                // the man versions.
                if (item.getSex() == 0) {
                    if (StringUtils.isEmpty(item.getImgUrl()))
                        GlideUtils.circleImg(headImg, R.mipmap.icon_woman_head);
                    else
                        GlideUtils.circleImg(headImg, R.mipmap.icon_woman_head, item.getImgUrl());
                    ageSexTv.setBackgroundResource(R.drawable.bg_corner_woman);
                    ageSexTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_women_xq), null);
                } else {
                    if (StringUtils.isEmpty(item.getImgUrl()))
                        GlideUtils.circleImg(headImg, R.mipmap.icon_man_head);
                    else
                        GlideUtils.circleImg(headImg, R.mipmap.icon_man_head, item.getImgUrl());
                    ageSexTv.setBackgroundResource(R.drawable.bg_corner_blue);
                    ageSexTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_men_xq), null);
                }
                helper.setText(R.id.iv_time_tv, DateUtils.showTime(item.getCreateDate()));
                helper.setText(R.id.iv_name_tv, item.getNickName());
                helper.setText(R.id.iv_distance_tv, CommUtils.showDistance(item.getDistance()));
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("memberId", visitors.get(position).getMemberId());
                go(MemberDetailActivity.class, bundle);
            }
        });
        visitorList.setLayoutManager(new LinearLayoutManager(this));
        visitorList.setAdapter(mAdapter);
        refreshLyt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1 with no first query time and empties the list
                // before the new location arrives.
                page.setPage(1);
                page.setFirstQueryTime(null);
                visitors.clear();
                mAdapter.notifyDataSetChanged();
                // Bumping the generation makes any reply still in flight, from load-more or an
                // earlier refresh, return early, so it cannot add rows to the cleared list.
                requestGen++;
                baiduLocationTool.startLocation(new BaiduLocationTool.LocationListener() {
                    @Override
                    public void onReceiveLocation(BDLocation location) {
                        lat = location.getLatitude();
                        lon = location.getLongitude();
                        requestVisitor();
                    }
                });
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Asks for the current page with the stored position, without a new location fix.
                requestVisitor();
            }
        }, visitorList);

        // page must exist before the first request below; the listeners above read it only when
        // they fire later.
        page = new PaginationBaseObject();
        // The loading view is hidden by whichever requestVisitor callback answers first with a
        // current generation.
        showLoading();
        baiduLocationTool = BaiduLocationTool.newInstance(this);
        baiduLocationTool.startLocation(new BaiduLocationTool.LocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                lat = location.getLatitude();
                lon = location.getLongitude();
                requestVisitor();
            }
        });
    }

    private void requestVisitor() {
        VisitorListRequestObject requestObject = new VisitorListRequestObject();
        requestObject.setPagination(page);
        VisitorListRequestParam param = new VisitorListRequestParam();
        param.setRecordId(recordId);
        param.setLat(lat);
        param.setLon(lon);
        param.setType("1");
        requestObject.setParam(param);
        // Captures the generation at send time, to compare with requestGen when the reply arrives.
        final int gen = requestGen;
        httpTool.post(requestObject, "http://203.0.113.1/haimi_interface/do?c=1029", new HttpTool.HttpCallBack<VisitorListResponseObject>() {
            @Override
            public void onSuccess(VisitorListResponseObject resp) {
                if (gen != requestGen)
                    return;
                hideLoading();
                if (refreshLyt.isRefreshing())
                    refreshLyt.setRefreshing(false);
                // Only a non-empty page advances the page number and stores the server's first
                // query time for the following pages.
                if (resp.getRecordList() != null && resp.getRecordList().size() > 0) {
                    visitors.addAll(resp.getRecordList());
                    page.setPage(page.getPage() + 1);
                    page.setFirstQueryTime(resp.getFirstQueryTime());
                    mAdapter.notifyDataSetChanged();
                }
                // Load-more stops once the list holds at least totalCount rows. Example: with
                // totalCount 25, having 25 rows ends load-more, while having 20 rows keeps it
                // enabled.
                if (visitors.size() >= resp.getTotalCount())
                    mAdapter.loadMoreEnd();
                else
                    mAdapter.loadMoreComplete();
            }

            @Override
            public void onError(String message) {
                if (gen != requestGen)
                    return;
                hideLoading();
                if (refreshLyt.isRefreshing())
                    refreshLyt.setRefreshing(false);
                // Puts load-more into its failed state so the user can retry; page is unchanged,
                // so the retry asks for the same page.
                mAdapter.loadMoreFail();
                showToast(message);
            }
        });
    }

}
