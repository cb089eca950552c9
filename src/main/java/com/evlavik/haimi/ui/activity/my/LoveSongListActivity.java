/*
 * Shows the current user's liked songs as a paged list with pull-to-refresh, and lets the user
 * open, delete or add songs. requestSong posts the shared page object, appends each non-empty
 * reply and advances the page. refresh clears the list, rewinds the page and bumps requestGen so
 * late replies to older requests are discarded. Tapping a row opens the play screen, a confirmed
 * long press deletes that song, and the title button opens the search screen, whose OK result
 * triggers a refresh.
 */
package com.evlavik.haimi.ui.activity.my;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.haimi.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.request.PaginationBaseObject;
import com.evlavik.haimi.model.request.SongListRequestObject;
import com.evlavik.haimi.model.request.SongListRequestParam;
import com.evlavik.haimi.model.request.SongRequestObject;
import com.evlavik.haimi.model.request.SongRequestParam;
import com.evlavik.haimi.model.response.BaseResponseObject;
import com.evlavik.haimi.model.response.SongListResponseObject;
import com.evlavik.haimi.model.response.SongListResponseParam;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.XRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class LoveSongListActivity extends BaseActivity {

    @Bind(R.id.al_refresh_lyt)
    XRefreshLayout refreshLyt;
    @Bind(R.id.al_song_list)
    RecyclerView songList;
    @Bind(R.id.title_right)
    TextView addTv;
    /**
     * Built around the songs list itself, so code below edits songs and then calls
     * notifyDataSetChanged instead of handing the adapter new data.
     */
    private BaseQuickAdapter<SongListResponseParam, BaseViewHolder> mAdapter;
    private List<SongListResponseParam> songs;
    /**
     * Page number and first query time sent with every list request; only a non-empty successful
     * reply moves it forward, and refresh rewinds it.
     */
    private PaginationBaseObject page;
    /** Bumped on every reset so replies to requests sent before it are dropped. */
    private int requestGen;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_song_list;
    }

    @Override
    protected void initViewsAndEvents() {
        addTv.setText("添加");
        addTv.setVisibility(View.VISIBLE);
        songs = new ArrayList<>();
        mAdapter = new BaseQuickAdapter<SongListResponseParam, BaseViewHolder>(R.layout.item_song, songs) {
            @Override
            protected void convert(BaseViewHolder helper, SongListResponseParam item) {
                // The row label is the song name, plus a dash and the singer only when a singer is
                // given: song A with singer B reads A-B, and with no singer just A.
                helper.setText(R.id.is_name_tv, StringUtils.avoidNull(item.getSong()) + (StringUtils.isEmpty(item.getSingerName()) ? "" : "-" + item.getSingerName()));
                // setGone here takes visibility, so true shows the view. State 1 shows the pause
                // icon, state 3 hides the icon and shows the progress view, and any other state
                // shows the play icon.
                if (item.getState() == 1) {
                    helper.setImageResource(R.id.is_state_img, R.mipmap.icon_lg_pause);
                    helper.setGone(R.id.is_state_img, true);
                    helper.setGone(R.id.is_progress, false);
                } else if (item.getState() == 3) {
                    helper.setGone(R.id.is_state_img, false);
                    helper.setGone(R.id.is_progress, true);
                } else {
                    helper.setImageResource(R.id.is_state_img, R.mipmap.icon_lg_paly);
                    helper.setGone(R.id.is_state_img, true);
                    helper.setGone(R.id.is_progress, false);
                }
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("songId", songs.get(position).getRecordId());
                go(SongPlayActivity.class, bundle);
            }
        });
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {

                new AlertDialog.Builder(LoveSongListActivity.this)
                        .setTitle("温馨提示")
                        .setMessage("您确定要删除该歌曲")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                deleteVoice(songs.get(position));
                            }
                        })
                        .create()
                        .show();

                // Returning true consumes the long press, so the row's tap handler does not also
                // run.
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
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestSong();
            }
        }, songList);
        // Must exist before the first requestSong, which puts this object into the request.
        page = new PaginationBaseObject();
        requestSong();
    }

    /**
     * Clearing songs and redrawing first removes the old rows at once. Page 1 with a null first
     * query time starts the listing anew, and bumping requestGen makes any reply still in flight
     * return early. Example: a load-more sent at generation 0 that replies after a refresh moved
     * requestGen to 1 has its songs dropped instead of appended.
     */
    private void refresh() {
        songs.clear();
        mAdapter.notifyDataSetChanged();
        page.setPage(1);
        page.setFirstQueryTime(null);
        requestGen++;
        requestSong();
    }

    /**
     * Sends a type-1 request carrying a one-element list of the song's record id. On success the
     * item is removed by object rather than by position, and RESULT_OK tells the opener the list
     * changed. On error the list stays as it was.
     */
    private void deleteVoice(final SongListResponseParam item) {
        SongRequestObject requestObject = new SongRequestObject();
        SongRequestParam param = new SongRequestParam();
        param.setType(1);
        List<String> ids = new ArrayList<>();
        ids.add(item.getRecordId());
        param.setSongIds(ids);
        requestObject.setParam(param);
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.10/haimi_interface/do?c=1053", new HttpTool.HttpCallBack<BaseResponseObject>() {

            @Override
            public void onSuccess(BaseResponseObject resp) {
                hideLoading();
                setResult(RESULT_OK);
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
        final int gen = requestGen;
        httpTool.post(requestObject, "http://203.0.113.10/haimi_interface/do?c=1089", new HttpTool.HttpCallBack<SongListResponseObject>() {

            @Override
            public void onSuccess(SongListResponseObject resp) {
                // A stale reply returns before hideLoading, leaving the loading state to the
                // current request's callback.
                if (gen != requestGen) return;
                hideLoading();
                if (refreshLyt.isRefreshing()) refreshLyt.setRefreshing(false);
                // A null or empty page adds nothing and leaves the page number alone; otherwise
                // the reply's first query time is kept for the following pages.
                if (resp.getRecordList() != null && resp.getRecordList().size() > 0) {
                    songs.addAll(resp.getRecordList());
                    page.setPage(page.getPage() + 1);
                    page.setFirstQueryTime(resp.getFirstQueryTime());
                    mAdapter.notifyDataSetChanged();
                }
                // Paging ends once the collected count reaches totalCount. With 25 in total, pages
                // of 10 and 10 give 20 and allow another load, and a third page of 5 gives 25 and
                // ends it.
                if (songs.size() >= resp.getTotalCount()) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(String message) {
                if (gen != requestGen) return;
                hideLoading();
                if (refreshLyt.isRefreshing()) refreshLyt.setRefreshing(false);
                // The page is unchanged after a failure, so the next load-more asks for the same
                // page again.
                mAdapter.loadMoreFail();
                showToast(message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // Only request code 64, the one add uses, is handled. A confirmed search passes
            // RESULT_OK on to this screen's opener and reloads the list from page 1.
            switch (requestCode) {
                case 64:
                    setResult(RESULT_OK);
                    showLoading();
                    refresh();
                    break;
            }
        }
    }

    @OnClick(R.id.title_right)
    void add() {
        goForResult(SongSearchActivity.class, 64);
    }

}
