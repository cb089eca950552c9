/*
 * Shows the user's gold balance and a paginated, filterable list of HaiDou records. initList
 * builds a recycler view whose header holds the balance, recharge, withdrawal and date-filter
 * controls, then loads the first page. requestData fetches the page held in page using the current
 * filter fields and appends the result. refresh resets paging, empties the list and bumps
 * requestGen so that late replies are ignored. Screens launched for a result report back through
 * onActivityResult, which applies a new filter or reloads the balance and list. The help button
 * opens an account explanation page, first fetching the shared data index if it is empty.
 */
package com.evlavik.haimi.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.haimi.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.request.BaseRequestObject;
import com.evlavik.haimi.model.request.HaiDouListRequestObject;
import com.evlavik.haimi.model.request.HaiDouListRequestParam;
import com.evlavik.haimi.model.request.PaginationBaseObject;
import com.evlavik.haimi.model.response.DataIndexResponseObject;
import com.evlavik.haimi.model.response.DataIndexResponseParam;
import com.evlavik.haimi.model.response.HaiDouListResponseObject;
import com.evlavik.haimi.model.response.HaiDouListResponseParam;
import com.evlavik.haimi.ui.activity.WebActivity;
import com.evlavik.haimi.utils.comm.NumberFormatTool;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.XRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class HaiBiActivity extends BaseActivity {
    @Bind(R.id.title_iv_right)
    ImageButton helpImg;
    @Bind(R.id.mx_recycle)
    RecyclerView recyclerView;
    @Bind(R.id.ah_refresh_lyt)
    XRefreshLayout refreshLyt;

    /**
     * mAdapter renders haidous directly, so every change to that list is followed by a notify
     * call.
     */
    private BaseQuickAdapter<HaiDouListResponseParam, BaseViewHolder> mAdapter;
    private List<HaiDouListResponseParam> haidous;
    private TextView rechargeTv;
    private TextView withdrawalTv;
    private TextView moneyTv;
    private ImageButton timeImg;
    /**
     * Holds the page number and first-query time sent with each list request; it advances only
     * after a non-empty reply.
     */
    private PaginationBaseObject page;
    /** Bumped on every reset so replies to requests sent before it are dropped. */
    private int requestGen;

    /**
     * Filter values from ChooseDateActivity. They stay null until a filter is chosen and are sent
     * as they are with every list request.
     */
    private String type;
    private String month;
    private String startDate;
    private String endDate;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_haibi;
    }

    @Override
    protected void initViewsAndEvents() {
        helpImg.setVisibility(View.VISIBLE);
        helpImg.setImageResource(R.mipmap.icon_answer);

        initList();

        // moneyTv is created inside initList, so this line must come after that call.
        moneyTv.setText(NumberFormatTool.floatFormat(App.getUser_2().getGold()));
    }

    private void initList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        haidous = new ArrayList<>();

        // The view is inflated without a parent because the adapter attaches it as a header.
        View headView = LayoutInflater.from(this).inflate(R.layout.header_haibi, null);
        rechargeTv = (TextView) headView.findViewById(R.id.recharge_tv);
        moneyTv = (TextView) headView.findViewById(R.id.hh_money_tv);
        withdrawalTv = (TextView) headView.findViewById(R.id.withdrawal_tv);
        timeImg = (ImageButton) headView.findViewById(R.id.hh_time_img);

        mAdapter = new BaseQuickAdapter<HaiDouListResponseParam, BaseViewHolder>(R.layout.item_haidou_detail, haidous) {
            @Override
            protected void convert(BaseViewHolder helper, HaiDouListResponseParam item) {
                helper.setText(R.id.ih_title_tv, StringUtils.avoidNull(item.getNotes()));
                // Type 1 is shown as a credit with a plus sign, and every other type as a debit
                // with a minus. For example, type 1 gets "+" while type 0 or 2 gets "-".
                if (item.getType() == 1) {
                    helper.setText(R.id.ih_money_tv, "+" + NumberFormatTool.floatFormat(item.getGold()));
                }else {
                    helper.setText(R.id.ih_money_tv, "-" + NumberFormatTool.floatFormat(item.getGold()));
                }
                helper.setText(R.id.ih_time_tv, item.getCreateDate());
            }
        };

        mAdapter.addHeaderView(headView);
        recyclerView.setAdapter(mAdapter);
        rechargeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request codes 64, 48 and 80 are matched in onActivityResult to decide what to
                // reload.
                goForResult(HaiBiRechargeActivity.class, 64);
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more reuses requestData with the current page, so the next page is appended
                // to haidous.
                requestData();
            }
        }, recyclerView);

        refreshLyt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        timeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goForResult(ChooseDateActivity.class, 48);
            }
        });

        withdrawalTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goForResult(WithdrawalActivity.class, 80);
            }
        });

        page = new PaginationBaseObject();
        requestData();
    }

    private void refresh() {
        // Clearing the first-query time and returning to page 1 makes the next request start a new
        // listing rather than continue the old one.
        page.setFirstQueryTime(null);
        page.setPage(1);

        haidous.clear();
        mAdapter.notifyDataSetChanged();
        // Incrementing after clearing makes every in-flight reply stale. For example, a request
        // sent with gen 3 that returns after refresh has raised requestGen to 4 is discarded, so
        // old pages never land in the emptied list.
        requestGen++;

        requestData();
    }

    private void requestData() {
        HaiDouListRequestObject requestObject = new HaiDouListRequestObject();
        HaiDouListRequestParam param = new HaiDouListRequestParam();
        param.setType(type);
        param.setMonth(month);
        param.setStartDate(startDate);
        param.setEndDate(endDate);
        requestObject.setParam(param);

        requestObject.setPagination(page);
        // Captures the generation at send time so the callbacks can compare it with the current
        // one.
        final int gen = requestGen;

        httpTool.post(requestObject, "http://203.0.113.10/haimi_interface/do?c=1066", new HttpTool.HttpCallBack<HaiDouListResponseObject>() {
            @Override
            public void onSuccess(HaiDouListResponseObject resp) {
                if (gen != requestGen) {
                    return;
                }
                // Dismisses the indicator shown by the filter path before the list updates.
                hideLoading();
                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }

                // An empty page leaves page unchanged, so a later load-more asks for the same page
                // again.
                if (resp != null && resp.getRecordList().size() > 0) {
                    haidous.addAll(resp.getRecordList());
                    // For example, once page 2 returns records, page becomes 3 and takes the
                    // server's first-query time for the following request.
                    page.setPage(page.getPage() + 1);
                    page.setFirstQueryTime(resp.getFirstQueryTime());

                    mAdapter.notifyDataSetChanged();
                }

                // Ends load-more once the accumulated list reaches the server's total. With 40
                // total and 40 held, loadMoreEnd stops further requests; with 20 held,
                // loadMoreComplete lets the next scroll load again.
                if (haidous.size() >= resp.getTotalCount()) {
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

                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }

                // Because page was not advanced, a retry from the failed load-more asks for the
                // same page.
                mAdapter.loadMoreFail();

                showToast(message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored; intent extras are read only for request code 48 after
        // RESULT_OK.
        if (resultCode == RESULT_OK) {
            if (requestCode == 48) {
                type = data.getStringExtra("type");
                month = data.getStringExtra("month");
                startDate = data.getStringExtra("startDate");
                endDate = data.getStringExtra("endDate");

                // A filter change shows the loading indicator, while returns from recharge or
                // withdrawal refresh without it.
                showLoading();
                refresh();
            }else if (requestCode == 64) {
                // Re-reads the balance from the app-wide user object, then reloads the list from
                // page 1.
                moneyTv.setText(NumberFormatTool.floatFormat(App.getUser_2().getGold()));
                refresh();
            }else if (requestCode == 80) {
                moneyTv.setText(NumberFormatTool.floatFormat(App.getUser_2().getGold()));
                refresh();
            }
        }
    }

    //海币账户说明
    private void requestDataIndex() {
        // The help button stays disabled until a callback runs, which prevents overlapping index
        // requests.
        helpImg.setClickable(false);
        showLoading();

        BaseRequestObject requestObject = new BaseRequestObject();
        httpTool.post(requestObject, "http://203.0.113.10/haimi_interface/do?c=1026", new HttpTool.HttpCallBack<DataIndexResponseObject>() {
            @Override
            public void onSuccess(DataIndexResponseObject resp) {
                helpImg.setClickable(true);
                hideLoading();

                // Replaces the shared data index with the server's name-to-content pairs, so later
                // clicks in onClick open the page without a request.
                App.getDataIndex().clear();
                for (DataIndexResponseParam data : resp.getRecordList()) {
                    App.getDataIndex().put(data.getName(), data.getContent());
                }

                Bundle linkBundle = new Bundle();
                linkBundle.putString("title", "账户说明");
                linkBundle.putInt("showType", 0);
                // The GOLD_ACCOUNT_INFO entry becomes the page content, and showType 0 is passed
                // through to WebActivity.
                linkBundle.putString("content", App.getDataIndex().get("GOLD_ACCOUNT_INFO"));
                go(WebActivity.class, linkBundle);
            }

            @Override
            public void onError(String message) {
                helpImg.setClickable(true);
                hideLoading();

                showToast(message);
            }
        });
    }

    @OnClick({R.id.title_iv_right,})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_iv_right:
                // A non-empty shared index is used as it is; otherwise requestDataIndex fetches it
                // and then opens the same page.
                if (App.getDataIndex().size() > 0) {
                    Bundle linkBundle = new Bundle();
                    linkBundle.putString("title", "账户说明");
                    linkBundle.putInt("showType", 0);
                    linkBundle.putString("content", App.getDataIndex().get("GOLD_ACCOUNT_INFO"));
                    go(WebActivity.class, linkBundle);
                }else {
                    requestDataIndex();
                }
                break;
        }
    }
}
