/*
 * Shows a member's songs as a paged list with pull-to-refresh and load-more, and a tap opens the
 * play screen with the song's record id. initViewsAndEvents builds the list, adapter and
 * listeners, creates the shared pagination object and sends the first request. Scroll-to-end and
 * pull-to-refresh both end in requestSong, which posts the member id with the current page. Each
 * good reply appends records, advances the page, and then ends or reopens load-more. refresh
 * clears the list and rewinds the page before asking again.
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
import com.evlavik.haimi.model.response.SongListResponseObject;
import com.evlavik.haimi.model.response.SongListResponseParam;
import com.evlavik.haimi.ui.activity.my.SongPlayActivity;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.XRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MemberLoveSongListActivity extends BaseActivity{
    @Bind(R.id.al_song_list)    RecyclerView songList;  //歌曲列表
    @Bind(R.id.al_refresh_lyt)  XRefreshLayout refreshLyt;  //刷新布局
    private List<SongListResponseParam> songs;    //歌曲列表数据集合
    private BaseQuickAdapter<SongListResponseParam, BaseViewHolder> mAdapter; //歌曲列表适配器
    /**
     * Holds the next page number and the first query time. Each successful reply and each refresh
     * change it, and it is attached to every request.
     */
    private PaginationBaseObject page;  //分页对象
    /** Bumped on every reset so replies to requests sent before it are dropped. */
    private int requestGen;
    private String memberId;

    @Override
    protected void getBundleExtras(Bundle extras) {
        memberId = extras.getString("memberId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_song_list;
    }

    @Override
    protected void initViewsAndEvents() {
        this.songs      = new ArrayList<>();
        mAdapter        = new BaseQuickAdapter<SongListResponseParam, BaseViewHolder>(R.layout.item_song, songs) {
            @Override
            protected void convert(BaseViewHolder helper, SongListResponseParam item) {
                // Appends '-' and the singer only when StringUtils.isEmpty rejects the singer
                // name, so song A by singer B reads A-B.
                helper.setText(
                        R.id.is_name_tv,
                        new StringBuilder()
                                .append(StringUtils.avoidNull(item.getSong()))  //设置歌曲名称
                                .append(StringUtils.isEmpty(item.getSingerName()) ? "" : "-" + item.getSingerName()).toString());  //设置歌手名称
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle   = new Bundle();
                // position indexes songs directly because this class gives the adapter no header
                // views.
                bundle.putString("songId", songs.get(position).getRecordId());  //设置 歌曲id
                go(SongPlayActivity.class, bundle);                                                 //跳转至歌曲播放 activity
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
                requestSong();  //请求歌曲列表
            }
        }, this.songList);
        this.page       = new PaginationBaseObject();
        // Only the first load shows this indicator. Later loads use the pull spinner or the
        // adapter's load-more footer.
        showLoading();
        requestSong();  //请求歌曲列表
    }

    /**
     * 刷新
     */
    private void refresh(){
        // Clearing and redrawing before the request keeps old rows from showing while page 1 loads
        // again.
        this.songs.clear(); //清空歌曲列表数据集合
        this.mAdapter.notifyDataSetChanged();   //提示数据改变
        this.page.setPage(1);   //设置请求的页码为1
        this.page.setFirstQueryTime(null);  //设置用户第一次查询的时间为空
        // Bumped after the reset and before the new request, so the new request captures the new
        // value and replies to older ones compare unequal. For example, with gen 0 in flight, a
        // refresh sets 1, and the gen-0 reply is dropped instead of appending to the cleared list
        // and advancing the page.
        requestGen++;
        requestSong();  //请求歌曲列表
    }

    /**
     * 请求歌曲列表
     */
    private void requestSong(){
        final SongListRequestParam requestParam     = new SongListRequestParam();                 //歌曲列表请求 param
        requestParam.setMemberId(this.memberId);                                                            //设置用户id

        SongListRequestObject requestObject = new SongListRequestObject();
        requestObject.setPagination(this.page);         //设置请求分页对象
        requestObject.setParam(requestParam);           //设置请求param对象
        final int gen = requestGen;
        httpTool.post(
                requestObject,
                "http://203.0.113.10/haimi_interface/do?c=1089",
                new HttpTool.HttpCallBack<SongListResponseObject>() {
                    @Override
                    public void onSuccess(SongListResponseObject resp) {
                        // A stale reply returns before touching any state, which leaves the
                        // spinner and the load-more state to the newer request.
                        if(gen != requestGen){
                            return;
                        }
                        hideLoading();
                        if(refreshLyt.isRefreshing()){  //如果是刷新状态
                            refreshLyt.setRefreshing(false);    //隐藏刷新
                        }
                        if(resp.getRecordList() != null && resp.getRecordList().size() > 0){    //如果返回的 歌曲列表信息不为空
                            songs.addAll(resp.getRecordList());     //添加数据至歌曲列表数据集合
                            // The page advances only when records arrive, so an empty reply asks
                            // for the same page next time.
                            page.setPage(page.getPage() + 1);       //设置请求页码数加1
                            page.setFirstQueryTime(resp.getFirstQueryTime());   //设置第一次查询时间
                            mAdapter.notifyDataSetChanged();                    //提示数据改变
                        }
                        // Ends paging once the loaded count reaches the server total. With a total
                        // of 25, replies of 10, 10 and 5 give counts of 10 and 20, which keep
                        // load-more open, then 25, which ends it.
                        if(songs.size() >= resp.getTotalCount()){   //如果歌曲列表中的歌曲数量大于等于返回的总记录数量
                            mAdapter.loadMoreEnd();                 //设置没有更多数据
                        }else{                                      //否则
                            mAdapter.loadMoreComplete();            //设置加载更多完成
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
                        // Marks the footer failed without moving the page, so the next load-more
                        // retries the same page.
                        mAdapter.loadMoreFail();            //设置加载更多失败
                        showToast(message);
                    }
                });
    }
}
