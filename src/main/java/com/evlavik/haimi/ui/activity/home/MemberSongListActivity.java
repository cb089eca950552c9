/*
 * Lists a member's songs page by page with pull-to-refresh and load-more, and tapping a row hands
 * the whole song record to the play screen. initViewsAndEvents wires the adapter and listeners,
 * creates the pagination object and sends the first request. Load-more and refresh both go through
 * requestSong with the current page. A successful reply appends tuneList, advances the page, and
 * compares the loaded count with totalCount to end or reopen load-more. refresh empties the list,
 * rewinds to page 1 and bumps requestGen so earlier replies are dropped.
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
import com.evlavik.haimi.model.request.SongListRequestObject;
import com.evlavik.haimi.model.request.SongListRequestParam;
import com.evlavik.haimi.model.response.MySongListResponseObject;
import com.evlavik.haimi.model.response.MySongModel;
import com.evlavik.haimi.ui.activity.my.MySongPlayActivity;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.XRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 成员 ui 歌曲列表
 */
public class MemberSongListActivity extends BaseActivity {
    @Bind(R.id.al_song_list)    RecyclerView songList;  //歌曲列表
    @Bind(R.id.al_refresh_lyt)  XRefreshLayout refreshLyt;  //刷新布局
    /**
     * This is the same list object the adapter renders. Replies append to it and refresh clears it
     * in place, so it is never reassigned after initViewsAndEvents.
     */
    private List<MySongModel> songs;    //歌曲列表数据集合
    private BaseQuickAdapter<MySongModel, BaseViewHolder> mAdapter; //歌曲列表适配器
    private PaginationBaseObject page;  //分页对象
    /** Bumped on every reset so replies to requests sent before it are dropped. */
    private int requestGen;
    private String memberId;    //成员id

    @Override
    protected void getBundleExtras(Bundle extras) {
        memberId    = extras.getString("memberId"); //成员id
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_song_list;
    }

    @Override
    protected void initViewsAndEvents() {
        this.songs      = new ArrayList<>();    //初始化歌曲列表数据集合
        mAdapter        = new BaseQuickAdapter<MySongModel, BaseViewHolder>(R.layout.item_song, songs){
            @Override
            protected void convert(BaseViewHolder helper, MySongModel item) {
                // Rows read the tune name, then '-' and the member name. The suffix is left off
                // when StringUtils.isEmpty accepts the member name.
                helper.setText(
                        R.id.is_name_tv,
                        new StringBuilder()
                                .append(StringUtils.avoidNull(item.getTuneName())) //设置歌曲名称
                                .append(StringUtils.isEmpty(item.getMemberName()) ? "" : "-" + item.getMemberName()).toString());    //设置成员名称
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle       = new Bundle();
                // The cast needs MySongModel to be Serializable, or a ClassCastException is thrown
                // on tap. The whole record is passed, not just an id.
                bundle.putSerializable("song", (Serializable) songs.get(position));    //设置  点击的歌曲信息对象
                go(MySongPlayActivity.class, bundle);                              //跳转至 我的歌曲播放页 歌曲播放 activity
            }
        });
        songList.setLayoutManager(new LinearLayoutManager(this));
        songList.setAdapter(mAdapter);
        this.refreshLyt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();  //刷新
            }
        });
        this.mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestSong();  //请求歌曲
            }
        }, this.songList);
        this.page       = new PaginationBaseObject();   //初始化分页对象
        // Shown only for the first load, yet every non-stale reply hides it, later pages included.
        showLoading();
        requestSong();  //请求歌曲
    }

    /**
     * 刷新
     */
    private void refresh(){
        this.songs.clear(); //清空歌曲列表数据集合
        mAdapter.notifyDataSetChanged();    //提示数据改变
        this.page.setPage(1);   //设置页码为第一页
        // A null first query time goes out with page 1, and the first successful reply stores the
        // server's value again.
        this.page.setFirstQueryTime(null);  //设置第一次查询时间为空
        // Incremented after the reset so the requestSong below captures the new generation, while
        // callbacks of requests already sent see a mismatch. A refresh during a load-more of page
        // 3 drops that reply rather than adding page 3 rows to the new list.
        requestGen++;
        requestSong();  //请求歌曲
    }

    /**
     * 请求歌曲
     */
    private void requestSong(){
        final SongListRequestParam songListRequestParam     = new SongListRequestParam();            //歌曲列表请求 param
        songListRequestParam.setMemberId(this.memberId);                                                    //设置成员id
        SongListRequestObject  songListRequestObject        = new SongListRequestObject();               //歌曲列表请求 object
        songListRequestObject.setPagination(this.page);  //设置分页对象
        songListRequestObject.setParam(songListRequestParam);                                               //设置param对象
        final int gen = requestGen;
        httpTool.post(
                songListRequestObject,
                "http://203.0.113.10/haimi_interface/do?c=1099",
                new HttpTool.HttpCallBack<MySongListResponseObject>() {
                    @Override
                    public void onSuccess(MySongListResponseObject resp) {
                        // Stale replies exit before hideLoading, the spinner and the list, and
                        // leave all of them to the request that replaced them.
                        if(gen != requestGen){
                            return;
                        }
                        hideLoading();
                        if(refreshLyt.isRefreshing()){  //如果是刷新状态
                            refreshLyt.setRefreshing(false);    //隐藏刷新
                        }
                        // An empty tuneList neither adds rows nor advances the page, but it still
                        // reaches the totalCount check below.
                        if(resp.getTuneList() != null && resp.getTuneList().size() > 0){    //如果歌曲列表不为空
                            songs.addAll(resp.getTuneList());   //添加数据至歌曲列表
                            page.setPage(page.getPage() + 1);   //设置请求的页码数 + 1
                            page.setFirstQueryTime(resp.getFirstQueryTime());   //设置第一次查询时间
                            mAdapter.notifyDataSetChanged();    //提示数据改变
                        }
                        // With a totalCount of 12 and pages of 8 and 4 tunes, the count goes to 8,
                        // which keeps load-more open, then to 12, which ends it. A totalCount of 0
                        // ends it at once, even with no rows.
                        if(songs.size() >= resp.getTotalCount()){   //如果歌曲列表中的歌曲数量大于等于返回的总记录数量
                            mAdapter.loadMoreEnd(); //设置没有更多数据
                        }else{
                            mAdapter.loadMoreComplete();    //设置加载更多完成
                        }
                    }

                    @Override
                    public void onError(String message) {
                        if(gen != requestGen){
                            return;
                        }
                        hideLoading();
                        if(refreshLyt.isRefreshing()){  //如果是刷新状态
                            refreshLyt.setRefreshing(false);    //隐藏刷新
                        }
                        // The page stays where it was, so the retry asks for the same page.
                        mAdapter.loadMoreFail();    //设置 加载更多失败
                        showToast(message);
                    }
                });
    }
}
