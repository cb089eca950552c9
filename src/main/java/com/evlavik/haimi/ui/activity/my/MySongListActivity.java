/*
 * Lists the current member's saved songs, with paging, pull-to-refresh and delete. requestSong
 * posts the shared page object and appends every non-empty reply to songs, the list the adapter
 * draws from. refresh empties that list, resets the page to 1 with no first query time, and bumps
 * requestGen before fetching again. A tap opens MySongPlayActivity with the chosen song. A long
 * press asks for confirmation, and then deleteVoice removes the song on the server and afterwards
 * from the local list.
 */
package com.evlavik.haimi.ui.activity.my;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.haimi.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.request.MySongRequestObject;
import com.evlavik.haimi.model.request.MySongRequestParam;
import com.evlavik.haimi.model.request.PaginationBaseObject;
import com.evlavik.haimi.model.request.SongListRequestObject;
import com.evlavik.haimi.model.request.SongListRequestParam;
import com.evlavik.haimi.model.response.BaseResponseObject;
import com.evlavik.haimi.model.response.MySongListResponseObject;
import com.evlavik.haimi.model.response.MySongModel;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.XRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MySongListActivity extends BaseActivity {


    @Bind(R.id.al_refresh_lyt)
    XRefreshLayout refreshLyt;

    @Bind(R.id.al_song_list)
    RecyclerView songList;

    /**
     * Shared by every request: requestSong sends it, a successful non-empty reply advances it, and
     * refresh resets it.
     */
    private PaginationBaseObject page;

    private BaseQuickAdapter<MySongModel, BaseViewHolder> mAdapter;
    /**
     * This is the same list object that is handed to mAdapter, so changes to it appear after
     * notifyDataSetChanged. It must not be replaced by a new list.
     */
    private List<MySongModel> songs;

    /** Bumped on every reset so replies to requests sent before it are dropped. */
    private int requestGen;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_song_list;
    }

    @Override
    protected void initViewsAndEvents() {

        songs = new ArrayList<>();
        mAdapter = new BaseQuickAdapter<MySongModel, BaseViewHolder>(R.layout.item_song, songs) {

            @Override
            protected void convert(BaseViewHolder helper, MySongModel item) {
                // Adds "-" and the member name only when that name is not empty. For example, tune
                // "A" with member "B" shows "A-B", and tune "A" with no member shows just "A".
                helper.setText(R.id.is_name_tv, StringUtils.avoidNull(item.getTuneName()) + (StringUtils.isEmpty(item.getMemberName()) ? "" : ("-" + item.getMemberName())));
            }

        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Bundle bundle = new Bundle();
                // The cast throws at runtime if MySongModel does not implement Serializable.
                bundle.putSerializable("song", (Serializable) songs.get(position));
                go(MySongPlayActivity.class, bundle);
            }
        });
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                // Deletion starts only from the positive button. The negative button just closes
                // the dialog.
                new AlertDialog.Builder(MySongListActivity.this)
                        .setTitle("温馨提示")
                        .setMessage("您确定要删除该歌曲")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                deleteVoice(songs.get(position));
                            }
                        })
                        .create()
                        .show();
                // Returning true marks the long press as handled.
                return true;
            }
        });
        songList.setLayoutManager(new LinearLayoutManager(this));
        songList.setAdapter(mAdapter);

        refreshLyt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        // Passing songList lets the adapter follow that RecyclerView and call onLoadMoreRequested
        // when more rows are needed, which fetches the next page.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                requestSong();
            }
        }, songList);

        // page is created here because requestSong reads it straight away.
        page = new PaginationBaseObject();

        requestSong();

    }

    private void refresh() {
        // Clearing and notifying before the fetch empties the visible list at once instead of
        // after the reply.
        songs.clear();
        mAdapter.notifyDataSetChanged();
        page.setPage(1);
        page.setFirstQueryTime(null);
        // requestGen changes before requestSong captures it, so the new request carries the new
        // value.
        requestGen++;
        requestSong();
    }

    private void deleteVoice(final MySongModel item) {
        MySongRequestObject requestObject = new MySongRequestObject();
        MySongRequestParam param = new MySongRequestParam();
        param.setType(1);
        List<String> ids = new ArrayList<>();
        // The tune id goes in a list of one, because the param takes a list of ids.
        ids.add(item.getTuneId());
        param.setTuneId(ids);
        requestObject.setParam(param);
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.26/haimi_interface/do?c=1098", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject resp) {
                hideLoading();
                // RESULT_OK tells the activity that started this screen that a song was deleted.
                setResult(RESULT_OK);
                // Removal is by object, not by index, so the right entry is found even if the list
                // shifted while the request was running.
                songs.remove(item);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String message) {
                hideLoading();
                showToast(message);
            }
        });

    }


    private void requestSong() {

        SongListRequestParam param = new SongListRequestParam();
        param.setMemberId(App.getUser_2().getMemberId());

        SongListRequestObject requestObject = new SongListRequestObject();
        requestObject.setPagination(page);
        requestObject.setParam(param);
        showLoading();
        // Captured for each request so that both callbacks can compare it with requestGen when the
        // reply arrives.
        final int gen = requestGen;
        httpTool.post(requestObject, "http://203.0.113.26/haimi_interface/do?c=1099", new HttpTool.HttpCallBack<MySongListResponseObject>() {
            @Override
            public void onSuccess(MySongListResponseObject resp) {
                if (gen != requestGen) {
                    return;
                }
                hideLoading();
                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }
                // Only a non-empty page advances the cursor. For example, page 2 returning 10
                // songs moves page to 3 and stores the reply's firstQueryTime for the next call.
                // An empty or null list leaves page unchanged.
                if (resp.getTuneList() != null && resp.getTuneList().size() > 0) {
                    songs.addAll(resp.getTuneList());
                    page.setPage(page.getPage() + 1);
                    page.setFirstQueryTime(resp.getFirstQueryTime());
                    mAdapter.notifyDataSetChanged();
                }

                // For example, with totalCount 25 and 20 songs held, loadMoreComplete lets paging
                // continue. With 25 or more songs held, loadMoreEnd stops further load-more calls.
                if (songs.size() >= resp.getTotalCount()) {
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
                // page was not advanced on failure, so the next load-more asks for the same page
                // again.
                mAdapter.loadMoreFail();
                showToast(message);
            }
        });
    }

}
