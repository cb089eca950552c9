/*
 * Lists the current member's gifts requested with type "1", page by page, in a swipe-to-refresh
 * recycler. A gift with a positive gold value that is not yet marked exchanged can be exchanged.
 * Paging works the same way as requestGift and refresh below: each reply appends a page, and a
 * refresh clears the list and bumps requestGen so older replies are ignored. A successful exchange
 * reloads the whole list, so the exchanged flag shown always comes from the server.
 */
package com.evlavik.haimi.ui.fragment.me;

import android.content.DialogInterface;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.haimi.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseFragment;
import com.evlavik.haimi.model.request.GiftToHaiBiRequestObject;
import com.evlavik.haimi.model.request.GiftToHaiBiRequestParam;
import com.evlavik.haimi.model.request.MyGiftListRequestObject;
import com.evlavik.haimi.model.request.MyGiftListRequestParam;
import com.evlavik.haimi.model.request.PaginationBaseObject;
import com.evlavik.haimi.model.response.BaseResponseObject;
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
 * giftList and refreshLyt are filled in by the matching ViewBinder. gifts, mAdapter and page are
 * created in initViewsAndEvents, which every other method relies on.
 */
public class ReceivedGiftFragment extends BaseFragment {
    @Bind(R.id.inv_recycle)
    RecyclerView giftList;
    @Bind(R.id.refresh_lyt)
    XRefreshLayout refreshLyt;

    /**
     * Backing list shared with the adapter, changed only in place and followed by a notify call.
     */
    private List<MyGiftListResponseParam> gifts;
    private BaseQuickAdapter<MyGiftListResponseParam, BaseViewHolder> mAdapter;
    private PaginationBaseObject page;
    /** Bumped on every reset so replies to requests sent before it are dropped. */
    private int requestGen;

    @Override
    protected int getContentViewLayout() {
        return R.layout.fragment_recycler;
    }

    @Override
    protected void initViewsAndEvents() {
        gifts = new ArrayList<>();
        giftList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Runs for each bound row. It sets the icon, the exchange button state, the info text, the
        // gold value and the date, and attaches a new click listener that captures this row's
        // item.
        mAdapter = new BaseQuickAdapter<MyGiftListResponseParam, BaseViewHolder>(R.layout.item_gift, gifts) {
            @Override
            protected void convert(BaseViewHolder helper, final MyGiftListResponseParam item) {
                final ImageView icon = helper.getView(R.id.ig_img);
                final TextView exchange = helper.getView(R.id.ig_exchange_tv);

                if (StringUtils.isEmpty(item.getGiftImg())) {
                    GlideUtils.concerImg(icon, R.mipmap.default_img);
                } else {
                    GlideUtils.concerImg(icon, item.getGiftImg());
                }

                // The visibility is set in both branches because rows are recycled: a hidden
                // button from a zero-gold gift must be shown again for the next gift that has
                // gold.
                if (item.getGiftGold() <= 0) {
                    //没有货币
                    exchange.setVisibility(View.GONE);
                } else {
                    //有货币
                    if (TextUtils.equals(item.getIsExchange(), "1")) {
                        //已兑换
                        exchange.setText("已兑换");
                        // Both branches set the text, the color and the background, so a recycled
                        // row never keeps the styling of the previous gift. Exchanged gifts get
                        // hint-colored text on white, and the others get main-colored text on a
                        // bordered background.
                        exchange.setTextColor(getResources().getColor(R.color.colorHint));
                        exchange.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                    } else {
                        //可兑换
                        exchange.setText("去兑换");
                        exchange.setTextColor(getResources().getColor(R.color.colorMain));
                        exchange.setBackgroundResource(R.drawable.bg_corner_border_main);
                    }
                    exchange.setVisibility(View.VISIBLE);
                }
                helper.setText(R.id.ig_title_tv, item.getInfo());

                helper.setText(R.id.ig_money_tv, NumberFormatTool.floatFormat(item.getGiftGold()));
                // The creation date goes through DateUtils.showTime before it is shown.
                helper.setText(R.id.ig_time_tv, DateUtils.showTime(item.getCreateDate()));

                exchange.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on an already exchanged gift does nothing. Zero-gold gifts cannot
                        // be tapped because their button is hidden.
                        if (!TextUtils.equals(item.getIsExchange(), "1")) {
                            new AlertDialog.Builder(getActivity())
                                    .setTitle("温馨提示")
                                    .setMessage("确定将礼物兑换成嗨币")
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    GiftToHaiBiRequestParam param = new GiftToHaiBiRequestParam();
                                    // Only the gift record's ID is sent; the exchange is
                                    // identified by that record alone.
                                    param.setRecordId(item.getRecordId());

                                    GiftToHaiBiRequestObject requestObject = new GiftToHaiBiRequestObject();
                                    requestObject.setParam(param);

                                    // The loading indicator is shown here and hidden in both
                                    // callbacks.
                                    showLoading();
                                    httpTool.post(requestObject, "http://203.0.113.10/haimi_interface/do?c=1041", new HttpTool.HttpCallBack<BaseResponseObject>() {
                                        @Override
                                        public void onSuccess(BaseResponseObject resp) {
                                            hideLoading();
                                            showToast("兑换成功");
                                            // The list is reloaded from page 1 instead of patching
                                            // the row, so the row's exchanged flag and style are
                                            // refreshed from the server's reply.
                                            refresh();
                                        }

                                        @Override
                                        public void onError(String message) {
                                            hideLoading();
                                            showToast(message);
                                        }
                                    });

                                }
                            }).create()
                                    .show();
                        }

                    }
                });
            }
        };
        giftList.setAdapter(mAdapter);
        // Reaching the end of the list calls requestGift with the page currently stored in page.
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

        // Must exist before the first requestGift call, which attaches it to the request.
        page = new PaginationBaseObject();

        showLoading();

        requestGift();

    }

    /**
     * Clears the rows, resets page to 1 with no firstQueryTime, and bumps requestGen before
     * sending, so only the reply to this new request is applied.
     */
    private void refresh() {
        gifts.clear();
        mAdapter.notifyDataSetChanged();
        page.setPage(1);
        page.setFirstQueryTime(null);
        requestGen++;
        requestGift();
    }

    private void requestGift() {
        MyGiftListRequestParam param = new MyGiftListRequestParam();
        // Asks for type "1" records of the member taken from App.getUser_2().
        param.setType("1");
        param.setMemberId(App.getUser_2().getMemberId());

        MyGiftListRequestObject requestObject = new MyGiftListRequestObject();
        requestObject.setParam(param);
        requestObject.setPagination(page);

        // Captures the current generation for the stale-reply checks in both callbacks.
        final int gen = requestGen;
        httpTool.post(requestObject, "http://203.0.113.10/haimi_interface/do?c=1040", new HttpTool.HttpCallBack<MyGiftListResponseObject>() {
            @Override
            public void onSuccess(MyGiftListResponseObject resp) {
                // For example, an exchange-triggered refresh raises requestGen from 2 to 3 while a
                // page request sent with gen 2 is still pending. Its reply is then dropped instead
                // of being appended to the reloaded list.
                if (gen != requestGen) {
                    return;
                }
                hideLoading();
                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }

                // An empty or null record list neither appends rows nor advances the page.
                if (resp.getRecordList() != null && resp.getRecordList().size() > 0) {
                    gifts.addAll(resp.getRecordList());

                    page.setPage(page.getPage() + 1);
                    page.setFirstQueryTime(resp.getFirstQueryTime());

                    mAdapter.notifyDataSetChanged();
                }
                /**
                 * 加载完成
                 */
                if (gifts.size() >= resp.getTotalCount()) {
                    //数据全部加载完毕
                    mAdapter.loadMoreEnd();

                } else {
                    // Used while the list holds fewer gifts than totalCount, for example 10 of 12.
                    // At 12 of 12 the branch above calls loadMoreEnd.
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
                // The page is not advanced on failure, so a later load-more asks for the same page
                // again.
                mAdapter.loadMoreFail();
                showToast(message);
            }
        });
    }
}
