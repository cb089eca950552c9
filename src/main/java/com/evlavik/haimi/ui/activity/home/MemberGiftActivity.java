/*
 * Shows the gifts listed for one member as a paged list, requesting with that memberId, type "1"
 * and a shared page cursor. The first load shows a loading indicator and requests immediately;
 * successful replies append to gifts and advance the cursor, and load-more requests the next page.
 * A pull-to-refresh bumps requestGen, clears the list, resets the cursor to page 1 and requests
 * again, and replies captured under an older requestGen are ignored.
 */
package com.evlavik.haimi.ui.activity.home;

import android.os.Bundle;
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
import com.evlavik.haimi.base.BaseActivity;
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
 * 会员 礼物墙
 */
public class MemberGiftActivity extends BaseActivity {

    @Bind(R.id.ag_refresh_lyt)
    XRefreshLayout refreshLyt;
    @Bind(R.id.ag_gift_list)
    RecyclerView giftList;

    private BaseQuickAdapter<MyGiftListResponseParam,BaseViewHolder> mAdapter;
    /**
     * The adapter shows this list object itself, so it is only cleared or appended to in place,
     * then notified.
     */
    private List<MyGiftListResponseParam> gifts;
    private String memberId;
    private PaginationBaseObject page;
    private int requestGen;

    @Override
    protected void getBundleExtras(Bundle extras) {
        memberId = extras.getString("memberId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_member_gift;
    }

    @Override
    protected void initViewsAndEvents() {
        gifts = new ArrayList<>();
        giftList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseQuickAdapter<MyGiftListResponseParam, BaseViewHolder>(R.layout.item_gift,gifts) {
            @Override
            protected void convert(BaseViewHolder helper, MyGiftListResponseParam item) {
                ImageView img = helper.getView(R.id.ig_img);
                TextView exchangeTv = helper.getView(R.id.ig_exchange_tv);
                // The item layout's exchange label is hidden in every row here.
                exchangeTv.setVisibility(View.GONE);

                // An empty image URL falls back to the default image.
                if (StringUtils.isEmpty(item.getGiftImg())){
                    GlideUtils.concerImg(img, R.mipmap.default_img);
                }else{
                    GlideUtils.concerImg(img, item.getGiftImg());
                }

                helper.setText(R.id.ig_title_tv,item.getInfo());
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
        },giftList);

        refreshLyt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Bumped before anything else so a reply still in flight, including a load-more,
                // is dropped instead of appended to the list about to be cleared.
                requestGen++;
                gifts.clear();
                mAdapter.notifyDataSetChanged();
                // The cursor object is reset in place rather than replaced, and the first query
                // time is cleared so the request carries none from the previous listing.
                page.setPage(1);
                page.setFirstQueryTime(null);

                requestGift();
            }
        });

        // The refresh and load-more listeners above dereference page, and they can only fire after
        // this assignment has run.
        page = new PaginationBaseObject();
        showLoading();
        requestGift();
    }

    private void requestGift() {
        // Captured at send time and compared in both callbacks.
        final int gen = requestGen;
        MyGiftListRequestParam param = new MyGiftListRequestParam();
        param.setType("1");
        param.setMemberId(memberId);

        MyGiftListRequestObject requestObject = new MyGiftListRequestObject();

        requestObject.setParam(param);
        requestObject.setPagination(page);
        httpTool.post(requestObject, "http://203.0.113.10/haimi_interface/do?c=1040", new HttpTool.HttpCallBack<MyGiftListResponseObject>() {
            @Override
            public void onSuccess(MyGiftListResponseObject resp) {
                if (gen != requestGen) {
                    return;
                }
                hideLoading();
                if (refreshLyt.isRefreshing()){
                    refreshLyt.setRefreshing(false);
                }

                // A null or empty record list leaves the list and cursor unchanged.
                if (resp.getRecordList()!=null && resp.getRecordList().size()>0){
                    gifts.addAll(resp.getRecordList());
                    page.setPage(page.getPage()+1);
                    page.setFirstQueryTime(resp.getFirstQueryTime());
                    mAdapter.notifyDataSetChanged();
                }

                // Once the loaded count reaches the total, paging ends: 20 loaded of a total of 20
                // calls loadMoreEnd, 10 of 20 calls loadMoreComplete.
                if (gifts.size() >= resp.getTotalCount()){
                    mAdapter.loadMoreEnd();
                }else {
                    mAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(String message) {
                if (gen != requestGen) {
                    return;
                }
                hideLoading();
                if (refreshLyt.isRefreshing()){
                    refreshLyt.setRefreshing(false);
                }
                // The cursor was not advanced, so the next load-more after a failure asks for the
                // same page.
                mAdapter.loadMoreFail();
                showToast(message);
            }
        });
    }
}
