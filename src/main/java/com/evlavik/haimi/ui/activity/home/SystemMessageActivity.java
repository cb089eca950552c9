/*
 * Shows the system messages in a paged list with pull-to-refresh and load-more. Both listeners and
 * the first load call requestMessage, which posts the shared pagination state. On success it
 * appends the returned records to the list behind the adapter, moves the page forward, stores the
 * server's first query time and tells the adapter whether more pages remain. A refresh empties the
 * list, resets the paging and bumps a generation counter, so that replies to requests sent before
 * it are ignored. Tapping a row opens SystemDetailsActivity with that message.
 */
package com.evlavik.haimi.ui.activity.home;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.haimi.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.request.PaginationBaseObject;
import com.evlavik.haimi.model.request.SystemMessageRequestObject;
import com.evlavik.haimi.model.response.SystemMessageResponseObject;
import com.evlavik.haimi.model.response.SystemMessageResponseParam;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.XRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SystemMessageActivity extends BaseActivity {


    @Bind(R.id.am_refresh_lyt)
    XRefreshLayout refreshLyt;
    @Bind(R.id.am_msg_list)
    RecyclerView msgList;

    private BaseQuickAdapter<SystemMessageResponseParam, BaseViewHolder> mAdapter;
    /**
     * Sent with every request. Each non-empty reply adds one to its page number and saves the
     * first query time, and a refresh resets both.
     */
    private PaginationBaseObject page;
    /** Bumped on every reset so replies to requests sent before it are dropped. */
    private int requestGen;
    /**
     * The same list the adapter renders, so changes to it appear after notifyDataSetChanged, and
     * item clicks index into it by position.
     */
    private List<SystemMessageResponseParam> messages;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_system_message;
    }

    @Override
    protected void initViewsAndEvents() {
        page = new PaginationBaseObject();

        messages = new ArrayList<>();
        // Each row shows the date raw and passes name and info through avoidNull, matching the
        // detail screen.
        mAdapter = new BaseQuickAdapter<SystemMessageResponseParam, BaseViewHolder>(R.layout.item_system_message,
                messages) {

            @Override
            protected void convert(BaseViewHolder helper, SystemMessageResponseParam item) {
                helper.setText(R.id.im_time_tv, item.getCreateDate());
                helper.setText(R.id.im_title_tv, StringUtils.avoidNull(item.getName()));
                helper.setText(R.id.im_content_tv, StringUtils.avoidNull(item.getInfo()));
            }
        };
        msgList.setLayoutManager(new LinearLayoutManager(this));

        msgList.setAdapter(mAdapter);

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestMessage();
            }
        }, msgList);

        //刷新
        refreshLyt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list is cleared and paging reset before the counter bump, so a late reply to
                // an older request fails the generation check and cannot append an old page to the
                // fresh list.
                messages.clear();
                mAdapter.notifyDataSetChanged();
                page.setPage(1);
                page.setFirstQueryTime(null);
                requestGen++;
                requestMessage();
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Passes the message at the tapped position under "msg", the key
                // SystemDetailsActivity reads.
                bundle.putSerializable("msg", (Serializable) messages.get(position));
                go(SystemDetailsActivity.class, bundle);
            }
        });
        // The loading indicator shown here is hidden in either callback of the first request.
        showLoading();
        requestMessage();
    }

    private void requestMessage() {
        SystemMessageRequestObject requestObject = new SystemMessageRequestObject();
        requestObject.setPagination(page);
        // Captures the generation at send time. For example, a load-more sent at generation 0 that
        // is followed by a refresh (generation 1) has its reply dropped here.
        final int gen = requestGen;
        httpTool.post(requestObject, "http://203.0.113.10/haimi_interface/do?c=1046", new HttpTool.HttpCallBack<SystemMessageResponseObject>() {
            @Override
            public void onSuccess(SystemMessageResponseObject resp) {
                if (gen != requestGen)
                    return;
                if (refreshLyt.isRefreshing())
                    refreshLyt.setRefreshing(false);
                hideLoading();
                // A null or empty record list leaves the page unchanged, so the next load-more
                // asks for the same page again.
                if (resp.getRecordList() != null && resp.getRecordList().size() > 0) {
                    messages.addAll(resp.getRecordList());
                    page.setPage(page.getPage() + 1);
                    page.setFirstQueryTime(resp.getFirstQueryTime());
                    mAdapter.notifyDataSetChanged();
                }

                // Stops load-more once the loaded count reaches the server's total. With a total
                // of 25 and 20 loaded, loadMoreComplete is called; when the next page brings the
                // count to 25, loadMoreEnd is called. An empty first reply with a total of 0 also
                // ends it.
                if (messages.size() >= resp.getTotalCount()) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(String message) {
                if (gen != requestGen)
                    return;
                if (refreshLyt.isRefreshing())
                    refreshLyt.setRefreshing(false);
                // Marks the pending load-more as failed; paging state is untouched, so a retry
                // requests the same page.
                mAdapter.loadMoreFail();
                hideLoading();
                showToast(message);
            }
        });

    }
}
