/*
 * Lists a shop's services in pages, with three sort headers, swipe-to-refresh and load-more.
 * initViewsAndEvents builds the adapter and listeners, then sends the first requestService. A
 * header tap changes the type sort code, and both a header tap and a swipe go through refresh.
 * refresh clears the list, resets page and bumps requestGen, then requests page 1 again. Replies
 * tagged with an older generation are dropped. A current reply appends rows and advances the page.
 * Tapping a row opens the service details, and tapping its order button opens booking with the
 * whole item.
 */
package com.evlavik.haimi.ui.activity.stronghold;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.haimi.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.request.PaginationBaseObject;
import com.evlavik.haimi.model.request.ServiceListRequestObject;
import com.evlavik.haimi.model.request.ServiceListRequestParam;
import com.evlavik.haimi.model.response.ServiceListResponseObject;
import com.evlavik.haimi.model.response.ServiceListResponseParam;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.NumberFormatTool;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.XRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MoreServiceActivity extends BaseActivity {

    @Bind(R.id.as_sale_tv)
    TextView saleTv;
    @Bind(R.id.as_time_tv)
    TextView timeTv;
    @Bind(R.id.as_price_tv)
    TextView priceTv;

    @Bind(R.id.as_service_list)
    RecyclerView serviceList;
    @Bind(R.id.as_refresh_lyt)
    XRefreshLayout refreshLyt;

    private String shopId;
    private String shopName;

    private List<ServiceListResponseParam> services;
    private BaseQuickAdapter<ServiceListResponseParam, BaseViewHolder> mAdapter;

    private PaginationBaseObject page;

    /**
     * Sort code sent as the request's type. It starts at "0", and onClick toggles it within the
     * pairs 0/1, 2/3 and 4/5.
     */
    private String type = "0";

    /** Bumped on every reset so replies to requests sent before it are dropped. */
    private int requestGen;

    /**
     * Expects a non-null extras bundle. shopId filters every service request, and shopName becomes
     * the title.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        shopId = extras.getString("shopId");
        shopName = extras.getString("shopName");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_more_service;
    }

    @Override
    protected void initViewsAndEvents() {
        setCustomTitle(shopName);

        initList();

        showLoading();
        requestService();
    }

    private void initList() {
        services = new ArrayList<>();
        mAdapter = new BaseQuickAdapter<ServiceListResponseParam, BaseViewHolder>(R.layout.item_service, services) {
            @Override
            protected void convert(BaseViewHolder helper, final ServiceListResponseParam item) {
                ImageView img = helper.getView(R.id.is_img);
                // An empty image URL shows only the default image. Otherwise the default image is
                // used as the placeholder while the URL loads.
                if (StringUtils.isEmpty(item.getImgUrl())) {
                    GlideUtils.showImg(img, R.mipmap.default_img);
                } else {
                    GlideUtils.showImg(img, R.mipmap.default_img, item.getImgUrl());
                }

                helper.setText(R.id.is_title_tv, item.getName());
                // Start and end hours are concatenated as they arrive, so a null value shows as
                // the text "null".
                helper.setText(R.id.is_time_tv, "服务时段:" + item.getBusStartHours() + "-" + item.getBusEndHours());
                helper.setText(R.id.is_money_tv, NumberFormatTool.floatFormat(item.getGold()));

                TextView orderTv = helper.getView(R.id.is_order_tv);
                orderTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        // The whole item is put into the bundle as a Serializable, so
                        // OnlineBookActivity receives all of its fields.
                        bundle.putSerializable("info", item);
                        go(OnlineBookActivity.class, bundle);
                    }
                });
            }
        };
        serviceList.setLayoutManager(new LinearLayoutManager(this));
        serviceList.setAdapter(mAdapter);

        refreshLyt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestService();
            }
        }, serviceList);

        // Rows are looked up by adapter position in services, which is the list the adapter was
        // built on.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("goodId", services.get(position).getGoodId());
                go(ServiceDetailsActivity.class, bundle);
            }
        });

        // Created last. The listeners above read page only when they fire, after initList has
        // returned.
        page = new PaginationBaseObject();
    }

    /**
     * Shared by the swipe gesture and the sort headers. Clearing the list, resetting page to 1
     * with no first query time and bumping requestGen all happen before the request is built,
     * because the request carries page.
     */
    private void refresh() {
        services.clear();
        mAdapter.notifyDataSetChanged();

        page.setFirstQueryTime(null);
        page.setPage(1);
        requestGen++;

        requestService();
    }


    private void requestService() {

        ServiceListRequestParam param = new ServiceListRequestParam();
        param.setShopId(shopId);
        param.setType(type);
        // Every request asks for state "1" under the current sort type, so a sort change takes
        // effect on the next request.
        param.setState("1");

        ServiceListRequestObject requestObject = new ServiceListRequestObject();
        requestObject.setParam(param);
        requestObject.setPagination(page);
        // Captures the generation at send time. A refresh in between makes the callbacks below
        // ignore this reply.
        final int gen = requestGen;

        httpTool.post(requestObject, "http://203.0.113.10/haimi_interface/do?c=1036", new HttpTool.HttpCallBack<ServiceListResponseObject>() {
            @Override
            public void onSuccess(ServiceListResponseObject resp) {
                if (gen != requestGen)
                    return;
                hideLoading();
                if (refreshLyt.isRefreshing())
                    refreshLyt.setRefreshing(false);

                // Only a non-empty reply appends rows and advances page. For example, page 1
                // returning 10 services moves page to 2 and stores the reply's firstQueryTime for
                // the later pages.
                if (resp.getRecordList() != null && resp.getRecordList().size() > 0) {
                    services.addAll(resp.getRecordList());

                    page.setPage(page.getPage() + 1);
                    page.setFirstQueryTime(resp.getFirstQueryTime());

                    mAdapter.notifyDataSetChanged();
                }

                // Once 30 of 30 are loaded, loadMoreEnd stops further requests. With 20 of 30
                // loaded, loadMoreComplete lets the next scroll ask again.
                if (services.size() >= resp.getTotalCount())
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

                // page is unchanged on failure, so a retried load-more asks for the same page.
                mAdapter.loadMoreFail();

                showToast(message);
            }
        });
    }

    /**
     * All three headers are first reset to the plain color and default arrow. Then only the tapped
     * header is highlighted. A tap toggles within that header's pair, and a tap coming from
     * another pair starts at the pair's first code with a down arrow. For example, type "1"
     * followed by a time tap gives "2" with a down arrow, and a second time tap gives "3" with an
     * up arrow. Since type starts at "0", the first sale tap gives "1".
     */
    @OnClick({R.id.as_sale_lyt, R.id.as_time_lyt, R.id.as_price_lyt})
    void onClick(View view) {
        saleTv.setTextColor(getResources().getColor(R.color.colorText));
        saleTv.setCompoundDrawablesWithIntrinsicBounds(null,
                null,
                getResources().getDrawable(R.mipmap.icon_arrow_default), null);
        timeTv.setTextColor(getResources().getColor(R.color.colorText));
        timeTv.setCompoundDrawablesWithIntrinsicBounds(null,
                null,
                getResources().getDrawable(R.mipmap.icon_arrow_default), null);
        priceTv.setTextColor(getResources().getColor(R.color.colorText));
        priceTv.setCompoundDrawablesWithIntrinsicBounds(null,
                null,
                getResources().getDrawable(R.mipmap.icon_arrow_default), null);
        switch (view.getId()) {
            case R.id.as_sale_lyt:
                if (TextUtils.equals(type, "0")) {
                    type = "1";
                    saleTv.setCompoundDrawablesWithIntrinsicBounds(null,
                            null,
                            getResources().getDrawable(R.mipmap.icon_arrow_up), null);
                } else {
                    type = "0";
                    saleTv.setCompoundDrawablesWithIntrinsicBounds(null,
                            null,
                            getResources().getDrawable(R.mipmap.icon_arrow_down), null);

                }
                saleTv.setTextColor(getResources().getColor(R.color.colorMain));

                break;
            case R.id.as_time_lyt:
                if (TextUtils.equals(type, "2")) {
                    type = "3";
                    timeTv.setCompoundDrawablesWithIntrinsicBounds(null,
                            null,
                            getResources().getDrawable(R.mipmap.icon_arrow_up), null);
                } else {
                    type = "2";
                    timeTv.setCompoundDrawablesWithIntrinsicBounds(null,
                            null,
                            getResources().getDrawable(R.mipmap.icon_arrow_down), null);

                }
                timeTv.setTextColor(getResources().getColor(R.color.colorMain));

                break;
            case R.id.as_price_lyt:
                if (TextUtils.equals(type, "4")) {
                    type = "5";
                    priceTv.setCompoundDrawablesWithIntrinsicBounds(null,
                            null,
                            getResources().getDrawable(R.mipmap.icon_arrow_up), null);
                } else {
                    type = "4";
                    priceTv.setCompoundDrawablesWithIntrinsicBounds(null,
                            null,
                            getResources().getDrawable(R.mipmap.icon_arrow_down), null);

                }
                priceTv.setTextColor(getResources().getColor(R.color.colorMain));

                break;
            default:
                break;
        }
        // refresh bumps requestGen, so a reply still in flight under the old sort is ignored and
        // can't mix into the re-sorted list.
        showLoading();
        refresh();
    }

}
