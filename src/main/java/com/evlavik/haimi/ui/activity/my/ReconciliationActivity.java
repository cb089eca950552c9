/*
 * Shows a paged list of reconciliation records under a total-income header, and lets the user
 * withdraw or filter the list by date. initViewsAndEvents builds the list, then requestData posts
 * the current filter and page; each accepted reply appends records, advances the page and updates
 * the total. Pull-to-refresh, a returned filter and a returned withdrawal all go through refresh,
 * which resets paging, clears the list and bumps requestGen so that late replies to older requests
 * are ignored. Load-more calls requestData again with the page the last reply advanced to.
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
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.request.PaginationBaseObject;
import com.evlavik.haimi.model.request.ReconciliationListRequestObject;
import com.evlavik.haimi.model.request.ReconciliationListRequestParam;
import com.evlavik.haimi.model.response.ReconciliationListResponseObject;
import com.evlavik.haimi.model.response.ReconciliationListResponseParam;
import com.evlavik.haimi.utils.comm.NumberFormatTool;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.XRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 对账中心
 */

public class ReconciliationActivity extends BaseActivity {

    @Bind(R.id.ar_recycler) RecyclerView recyclerView;
    @Bind(R.id.ar_refresh_lyt) XRefreshLayout refreshLyt;
    @Bind(R.id.title_right) TextView withdrawTv;
    private BaseQuickAdapter<ReconciliationListResponseParam, BaseViewHolder> mAdapter;
    private List<ReconciliationListResponseParam> datas;
    private PaginationBaseObject page;
    /**
     * Set from each accepted reply and sent as the money extra when the withdrawal screen is
     * opened.
     */
    private float money;//总收入
    /**
     * Filter values are null until the date chooser returns, and they are sent as they are in
     * every request.
     */
    private String type, month, startDate, endDate;
    private TextView moneyTv;
    private ImageButton timeImg;
    /** Bumped on every reset so replies to requests sent before it are dropped. */
    private int requestGen;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_reconciliation;
    }

    @Override
    protected void initViewsAndEvents() {
        withdrawTv.setText("提现");
        withdrawTv.setVisibility(View.VISIBLE);

        // initList must run before requestData because the callbacks use the mAdapter, datas, page
        // and moneyTv that it creates.
        initList();
        showLoading();
        requestData();
    }

    @OnClick(R.id.title_right)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_right:
                //提现
                Bundle bundle = new Bundle();
                bundle.putFloat("money", money);
                // Request code 18 makes onActivityResult reload the list and total after a
                // withdrawal returns OK.
                goForResult(ShopWithdrawalActivity.class, bundle, 18);
                break;
        }
    }

    private void initList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        datas = new ArrayList<>();

        // The header holds the total-income text and the button that opens the date chooser;
        // addHeaderView places it above the records.
        View headView = LayoutInflater.from(this).inflate(R.layout.header_reconciliation, null);
        moneyTv = (TextView) headView.findViewById(R.id.hr_money_tv);
        timeImg = (ImageButton) headView.findViewById(R.id.hr_time_img);

        mAdapter = new BaseQuickAdapter<ReconciliationListResponseParam, BaseViewHolder>(R.layout.item_reconiliation, datas) {
            @Override
            protected void convert(BaseViewHolder helper, ReconciliationListResponseParam item) {
                helper.setText(R.id.ih_title_tv, StringUtils.avoidNull(item.getNotes()));
                // Type 1 is shown with a plus sign and any other type with a minus sign, both in
                // front of the formatted gold amount.
                if (item.getType() ==1 ) {
                    helper.setText(R.id.ih_money_tv, "+" + NumberFormatTool.floatFormat(item.getGold()));
                } else {
                    helper.setText(R.id.ih_money_tv, "-" + NumberFormatTool.floatFormat(item.getGold()));
                }
                helper.setText(R.id.ih_time_tv, item.getCreateDate());
            }
        };
       mAdapter.addHeaderView(headView);
        recyclerView.setAdapter(mAdapter);
        // The adapter calls this when the list scrolls to its end; requestData then sends the page
        // number that the previous reply advanced to.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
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
                // Request code 48 makes onActivityResult read the chosen filter and reload the
                // list.
                goForResult(ChooseDateActivity.class, 48);
            }
        });

        // Paging starts from a fresh object; refresh later sets it back to page 1 and clears its
        // first query time.
        page = new PaginationBaseObject();
    }

    private void  refresh() {
        // Clearing firstQueryTime and going back to page 1 starts a new pagination. The adapter is
        // notified before the request is sent, so the old rows vanish at once.
        page.setFirstQueryTime(null);
        page.setPage(1);
        datas.clear();
        mAdapter.notifyDataSetChanged();
        // Any request still in flight captured the old value, so its reply is dropped by the gen
        // check.
        requestGen++;
        requestData();
    }

    private void requestData() {
        ReconciliationListRequestObject requestObject = new ReconciliationListRequestObject();
        ReconciliationListRequestParam param = new ReconciliationListRequestParam();
        param.setType(type);
        param.setMonth(month);
        param.setStartDate(startDate);
        param.setEndDate(endDate);
        requestObject.setParam(param);
        requestObject.setPagination(page);
        // Lets the callbacks tell whether a refresh happened after this request was sent. For
        // example, page 3 is requested with gen 0, then a refresh makes requestGen 1; the page-3
        // reply sees 0 != 1 and returns without touching the list.
        final int gen = requestGen;
        httpTool.post(requestObject, "http://203.0.113.10/haimi_interface/do?c=1073", new HttpTool.HttpCallBack<ReconciliationListResponseObject>() {
            @Override
            public void onSuccess(ReconciliationListResponseObject resp) {
                if (gen != requestGen) {
                    return;
                }
                hideLoading();
                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }
                // An empty record list leaves page and datas unchanged, so the next load-more asks
                // for the same page again.
                if (resp != null && resp.getRecordList().size() > 0) {
                    datas.addAll(resp.getRecordList());
                    page.setPage(page.getPage() + 1);
                    page.setFirstQueryTime(resp.getFirstQueryTime());
                    mAdapter.notifyDataSetChanged();
                }
                // Once the loaded count reaches the server total, the adapter stops offering
                // load-more. For example, 20 rows of a total of 20 calls loadMoreEnd, while 20 of
                // 35 calls loadMoreComplete so that scrolling can fetch more.
                if (datas.size() >= resp.getTotalCount()) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreComplete();
                }

                // The total income is taken from every accepted reply, load-more pages included.
                money = resp.getTotalIncome();
                moneyTv.setText(NumberFormatTool.floatFormat(money));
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
                // The adapter shows its load-more failure state; the page was not advanced, so a
                // retry asks for the same page.
                mAdapter.loadMoreFail(); //请求失败
                showToast(message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK, such as backing out of the chooser, leaves both the filter and
        // the list unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 48) {//查询
                // A missing extra comes back as null, which clears that filter field for the next
                // request.
                type = data.getStringExtra("type");
                month = data.getStringExtra("month");
                startDate = data.getStringExtra("startDate");
                endDate = data.getStringExtra("endDate");
                showLoading();
                refresh();
            } else if (requestCode == 18) {
                // After a withdrawal the list and total are reloaded with the current filter.
                showLoading();
                refresh();
            }
        }
    }
}
