/*
 * Shows a paged list of the current member's visitors, each row with avatar, age, gender styling,
 * time, name and distance. Each load first gets a location fix from BaiduLocationTool, and then
 * requestVisitor posts the coordinates together with the shared page object. Successful results
 * are appended to visitors, which backs the adapter, and the page number moves forward.
 * Pull-to-refresh clears the list, resets paging and increments requestGen, so responses to
 * requests made before the refresh are dropped. Load-more reuses the stored coordinates and paging
 * state without fetching a new location.
 */
package com.evlavik.haimi.ui.activity.my;

import android.graphics.drawable.Drawable;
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
import com.evlavik.haimi.base.App;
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
 * @Description: 我的访客界面
 */

public class MyVisitorActivity extends BaseActivity {
    @Bind(R.id.av_refresh_lyt)
    XRefreshLayout refreshLyt;
    @Bind(R.id.av_visitor_list)
    RecyclerView visitorList;
    /**
     * Backing list owned by mAdapter; it is changed in place and then followed by
     * notifyDataSetChanged.
     */
    private List<VisitorListResponseParam> visitors;
    private BaseQuickAdapter<VisitorListResponseParam, BaseViewHolder> mAdapter;
    /**
     * Next page number and firstQueryTime from the last successful response, shared by every
     * request.
     */
    private PaginationBaseObject page;
    private BaiduLocationTool baiduLocationTool;
    /**
     * Last location fix, reused by load-more requests.
     */
    private double lat;
    private double lon;
    /**
     * Generation counter: each request captures it, and a callback whose value no longer matches
     * is ignored.
     */
    private int requestGen;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_visitor;
    }

    @Override
    protected void initViewsAndEvents() {
        visitors = new ArrayList<>();
        mAdapter = new BaseQuickAdapter<VisitorListResponseParam, BaseViewHolder>(R.layout.item_visitor, visitors) {
            @Override
            protected void convert(BaseViewHolder helper, VisitorListResponseParam item) {
                ImageView imageView = helper.getView(R.id.iv_head_img);
                TextView ageSex = helper.getView(R.id.iv_age_sex_tv);
                // Age is concatenated into a String because TextView.setText with an int would
                // look it up as a resource id.
                ageSex.setText("" + item.getAge());
                // A sex of 0 selects the woman avatar and styling; any other value falls through
                // to the man styling.
                if (item.getSex() == 0) {
                    if (StringUtils.isEmpty(item.getImgUrl())) {
                        GlideUtils.circleImg(imageView, R.mipmap.icon_woman_head);
                    } else {
                        GlideUtils.circleImg(imageView, R.mipmap.icon_woman_head, item.getImgUrl());
                    }
                    ageSex.setBackgroundResource(R.drawable.bg_corner_woman);
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_women_xq);
                    ageSex.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                } else {
                    if (StringUtils.isEmpty(item.getImgUrl())) {
                        GlideUtils.circleImg(imageView, R.mipmap.icon_man_head);
                    } else {
                        GlideUtils.circleImg(imageView, R.mipmap.icon_man_head, item.getImgUrl());
                    }
                    ageSex.setBackgroundResource(R.drawable.bg_corner_blue);
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_men_xq);
                    ageSex.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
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
                // The row position indexes straight into visitors.
                bundle.putString("memberId", visitors.get(position).getMemberId());
                go(MemberDetailActivity.class, bundle);
            }
        });
        visitorList.setLayoutManager(new LinearLayoutManager(this));
        visitorList.setAdapter(mAdapter);

        refreshLyt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Incrementing first makes any request still in flight stale before the list is
                // cleared.
                requestGen++;
                page.setPage(1);
                // With page 1 and no firstQueryTime, the next request looks the same as the very
                // first one.
                page.setFirstQueryTime(null);
                visitors.clear();
                mAdapter.notifyDataSetChanged();
                baiduLocationTool.startLocation(new BaiduLocationTool.LocationListener() {
                    @Override
                    public void onReceiveLocation(BDLocation bdLocation) {
                        lat = bdLocation.getLatitude();
                        lon = bdLocation.getLongitude();
                        requestVisitor();
                    }
                });

            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more does not fetch a new location and uses whatever lat and lon the last
                // fix stored.
                requestVisitor();
            }
        }, visitorList);

        // page must exist before the location callback below calls requestVisitor, which reads it.
        page = new PaginationBaseObject();
        // The loading view stays up until the first success or error callback hides it.
        showLoading();
        baiduLocationTool = BaiduLocationTool.newInstance(this);
        baiduLocationTool.startLocation(new BaiduLocationTool.LocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                lat = bdLocation.getLatitude();
                lon = bdLocation.getLongitude();
                requestVisitor();
            }
        });
    }

    /**
     * @Description: 拉取浏览记录
     */

    private void requestVisitor() {
        VisitorListRequestObject visitorListRequestObject = new VisitorListRequestObject();
        visitorListRequestObject.setPagination(page);
        VisitorListRequestParam visitorListRequestParam = new VisitorListRequestParam();
        visitorListRequestParam.setRecordId(App.getUser_2().getMemberId());
        visitorListRequestParam.setType("2");
        visitorListRequestParam.setLat(lat);
        visitorListRequestParam.setLon(lon);
        visitorListRequestObject.setParam(visitorListRequestParam);
        // Captured now so the callbacks can tell whether a refresh has happened since this request
        // was sent.
        final int gen = requestGen;

        httpTool.post(visitorListRequestObject, "http://203.0.113.10/haimi_interface/do?c=1029", new HttpTool.HttpCallBack<VisitorListResponseObject>() {
            @Override
            public void onSuccess(VisitorListResponseObject result) {
                if (gen != requestGen) {
                    return;
                }
                hideLoading();
                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }
                // An empty or null page adds nothing and leaves the page number unchanged.
                if (result.getRecordList() != null && result.getRecordList().size() > 0) {
                    visitors.addAll(result.getRecordList());
                    page.setPage(page.getPage() + 1);
                    page.setFirstQueryTime(result.getFirstQueryTime());
                    mAdapter.notifyDataSetChanged();
                }
                // For example, 20 loaded out of a total of 20 ends load-more, while 10 out of 25
                // allows another request.
                if (visitors.size() >= result.getTotalCount()) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(String error) {
                if (gen != requestGen) {
                    return;
                }
                hideLoading();
                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }
                // loadMoreFail lets the user retry the same page, because page was not advanced.
                mAdapter.loadMoreFail();
                showToast(error);
            }
        });
    }
}
