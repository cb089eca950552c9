/*
 * Shows gift records for the member id taken from App.getUser_2() in a paged list with
 * pull-to-refresh and load-more. Setup binds an adapter to the gifts list, routes load-more to
 * requestGift and pull-down to refresh, then shows loading and sends the first request.
 * requestGift posts the shared page object. A matching reply appends its records, advances that
 * page and tells the adapter whether more remain. refresh empties the list and rewinds the page
 * before asking again.
 */
package com.evlavik.haimi.ui.fragment.me;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.haimi.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseFragment;
import com.evlavik.haimi.model.request.MyGiftListRequestObject;
import com.evlavik.haimi.model.request.MyGiftListRequestParam;
import com.evlavik.haimi.model.request.PaginationBaseObject;
import com.evlavik.haimi.model.response.MyGiftListResponseObject;
import com.evlavik.haimi.model.response.MyGiftListResponseParam;
import com.evlavik.haimi.utils.comm.DateUtils;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.NumberFormatTool;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.XRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 购买的礼物
 */

public class BuyGiftFragment extends BaseFragment {

    @Bind(R.id.inv_recycle)
    RecyclerView giftList;
    @Bind(R.id.refresh_lyt)
    XRefreshLayout refreshLyt;

    private BaseQuickAdapter<MyGiftListResponseParam, BaseViewHolder> mAdapter;
    private List<MyGiftListResponseParam> gifts;
    private PaginationBaseObject page;
    /** Bumped on every reset so replies to requests sent before it are dropped. */
    private int requestGen;

    @Override
    protected int getContentViewLayout() {
        return R.layout.fragment_recycler;
    }

    @Override
    protected void initViewsAndEvents() {
        // The adapter holds this same list, so changes to gifts show once it is notified.
        gifts = new ArrayList<>();
        giftList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new BaseQuickAdapter<MyGiftListResponseParam, BaseViewHolder>(R.layout.item_gift, gifts) {
            @Override
            protected void convert(BaseViewHolder helper, MyGiftListResponseParam item) {
                ImageView img = helper.getView(R.id.ig_img);
                TextView exchangeTV = helper.getView(R.id.ig_exchange_tv);
                // Hidden on every bind, since rows are reused and this list never shows the
                // exchange label.
                exchangeTV.setVisibility(View.GONE);
                // An empty image URL falls back to the bundled default picture.
                if (StringUtils.isEmpty(item.getGiftImg())) {
                    GlideUtils.showImg(img, R.mipmap.default_img);
                } else {
                    GlideUtils.showImg(img, item.getGiftImg());
                }
                helper.setText(R.id.ig_title_tv, item.getInfo());
                helper.setText(R.id.ig_money_tv, NumberFormatTool.floatFormat(item.getGiftGold()));
                helper.setText(R.id.ig_time_tv, DateUtils.showTime(item.getCreateDate()));
            }
        };
        giftList.setAdapter(mAdapter);

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestGift();
            }
        }, giftList);
        refreshLyt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        // Must exist before the first requestGift, since every request carries it; only success
        // replies advance it.
        page = new PaginationBaseObject();
        showLoading();
        requestGift();
    }

    private void refresh(){
        gifts.clear();
        mAdapter.notifyDataSetChanged();
        page.setPage(1);
        page.setFirstQueryTime(null);
        // Bumped before requestGift, so the new request captures the new generation while older
        // replies fail the check.
        requestGen++;
        requestGift();
    }

    private void requestGift() {
        MyGiftListRequestParam param = new MyGiftListRequestParam();
        param.setType("0");
        param.setMemberId(App.getUser_2().getMemberId());
        MyGiftListRequestObject requestObject = new MyGiftListRequestObject();
        requestObject.setParam(param);
        requestObject.setPagination(page);
        final int gen = requestGen;
        httpTool.post(requestObject, "http://203.0.113.10/haimi_interface/do?c=1040", new HttpTool.HttpCallBack<MyGiftListResponseObject>() {
            @Override
            public void onSuccess(MyGiftListResponseObject resp) {
                // A stale reply leaves loading and the spinner to the newer request's reply.
                if (gen != requestGen) {
                    return;
                }
                hideLoading();
                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }
                // A null or empty record list adds nothing and keeps the page number, so the next
                // load-more asks for the same page.
                if (resp.getRecordList() != null && resp.getRecordList().size() > 0) {
                    gifts.addAll(resp.getRecordList());
                    page.setPage(page.getPage() + 1);
                    page.setFirstQueryTime(resp.getFirstQueryTime());
                    mAdapter.notifyDataSetChanged();
                }
                // Example: with a total count of 25 and ten records per reply, the second reply
                // leaves 20 < 25 and gives loadMoreComplete; the third brings the list to 25, so
                // loadMoreEnd stops loading.
                if (gifts.size() >= resp.getTotalCount()) {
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
                // Nothing was added and the page was not advanced, so a later load-more repeats
                // the same page.
                mAdapter.loadMoreFail();
                showToast(message);
            }
        });
    }
}
