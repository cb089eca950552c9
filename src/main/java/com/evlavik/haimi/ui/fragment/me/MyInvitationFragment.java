/*
 * Shows the user's sent invitations as a paged list that fills on first load, swipe-to-refresh and
 * scroll-driven load-more, each request carrying the last location fix. A location fix stores lat
 * and lon and then calls requestInvite, which posts the shared page object and appends the reply
 * to invites, the list the adapter draws from. Row buttons either post a new hai state through
 * editState or open the cancel screen, whose OK result is applied in onActivityResult to the row
 * held in choose. A generation counter bumped on refresh makes replies to requests sent earlier be
 * ignored.
 */
package com.evlavik.haimi.ui.fragment.me;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.baidu.location.BDLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.haimi.R;
import com.evlavik.haimi.base.BaseFragment;
import com.evlavik.haimi.model.request.InviteListRequestObject;
import com.evlavik.haimi.model.request.InviteListRequestParam;
import com.evlavik.haimi.model.request.InviteStateRequestObject;
import com.evlavik.haimi.model.request.InviteStateRequestParam;
import com.evlavik.haimi.model.request.PaginationBaseObject;
import com.evlavik.haimi.model.response.BaseResponseObject;
import com.evlavik.haimi.model.response.InviteListResponseObject;
import com.evlavik.haimi.model.response.InviteListResponseParam;
import com.evlavik.haimi.ui.activity.home.MemberDetailActivity;
import com.evlavik.haimi.ui.activity.my.CancelAppointmentActivity;
import com.evlavik.haimi.ui.activity.my.InvitationDetailActivity;
import com.evlavik.haimi.utils.baidu.BaiduLocationTool;
import com.evlavik.haimi.utils.comm.CommUtils;
import com.evlavik.haimi.utils.comm.DateUtils;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.NumberFormatTool;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.XRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 我的邀约
 *
 */
public class MyInvitationFragment extends BaseFragment {

    @Bind(R.id.refresh_lyt) XRefreshLayout refreshLyt;
    @Bind(R.id.inv_recycle) RecyclerView invRecycle;

    /**
     * Backing list of the adapter; rows render from it, so every mutation here must be followed by
     * a notify call.
     */
    private List<InviteListResponseParam> invites;
    private BaseQuickAdapter<InviteListResponseParam, BaseViewHolder> mAdapter;
    private BaiduLocationTool baiduLocationTool;
    /**
     * Shared pagination state: refresh resets it to page 1, each non-empty reply advances it, and
     * requestInvite sends it as-is.
     */
    private PaginationBaseObject page;
    /** Bumped on every reset so replies to requests sent before it are dropped. */
    private int requestGen;
    /**
     * Last location fix; load-more requests reuse these values without asking for a new fix.
     */
    private double lat, lon;
    /**
     * Row whose cancel button was tapped, kept so onActivityResult knows which item to mark
     * cancelled.
     */
    private InviteListResponseParam choose;

    @Override
    protected int getContentViewLayout() {
        return R.layout.fragment_recycler;
    }

    @Override
    protected void initViewsAndEvents() {
        // The list must exist before the adapter is built on it just below.
        invites = new ArrayList<>();
        invRecycle.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new BaseQuickAdapter<InviteListResponseParam, BaseViewHolder>(R.layout.item_invitation, invites) {
            @Override
            protected void convert(BaseViewHolder helper, final InviteListResponseParam item) {
                final ImageView headImg = helper.getView(R.id.ii_head_img);
                final TextView ageSexTv = helper.getView(R.id.ii_age_sex_tv);
                final TextView stateTv = helper.getView(R.id.ii_state_tv);
                final LinearLayout lyt = helper.getView(R.id.ii_lyt);
                final View lineView = helper.getView(R.id.line_view);
                final TextView startTv = helper.getView(R.id.ii_start_tv);
                final TextView endTv = helper.getView(R.id.ii_end_tv);
                final TextView cancelTv = helper.getView(R.id.ii_cancel_tv);
                // Sex 0 gets the woman avatar and badge; any other value falls through to the man
                // assets.
                if (item.getSex()==0) {
                    if (StringUtils.isEmpty(item.getImgUrl())) {
                        GlideUtils.circleImg(headImg, R.mipmap.icon_woman_head);
                    } else {
                        GlideUtils.circleImg(headImg, R.mipmap.icon_woman_head, item.getImgUrl());
                    }
                    ageSexTv.setBackgroundResource(R.drawable.bg_corner_woman);
                    ageSexTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_women_xq), null);
                } else {//1男
                    if (StringUtils.isEmpty(item.getImgUrl())) {
                        GlideUtils.circleImg(headImg, R.mipmap.icon_man_head);
                    } else {
                        GlideUtils.circleImg(headImg, R.mipmap.icon_man_head, item.getImgUrl());
                    }
                    ageSexTv.setBackgroundResource(R.drawable.bg_corner_blue);
                    ageSexTv.setCompoundDrawablesWithIntrinsicBounds( null, null, getResources().getDrawable(R.mipmap.icon_men_xq), null);
                }

                // State and haiState together pick the status text and which of start, end and
                // cancel show. E.g. state 1 with haiState 3 shows 已接受 with start and cancel; after
                // a start succeeds editState sets haiState 0, and the next bind shows 正在嗨 with
                // only end.
                if (item.getState()==0){//待处理
                    if (item.getHaiState()==1){
                        stateTv.setText("已取消");
                        stateTv.setTextColor(getResources().getColor(R.color.colorTime));
                        lyt.setVisibility(View.GONE);
                        lineView.setVisibility(View.GONE);
                    } else {
                        stateTv.setText("等待中");
                        stateTv.setTextColor(getResources().getColor(R.color.colorTime));
                        lyt.setVisibility(View.VISIBLE);
                        lineView.setVisibility(View.VISIBLE);
                        startTv.setVisibility(View.GONE);
                        endTv.setVisibility(View.GONE);
                        cancelTv.setVisibility(View.VISIBLE);
                    }
                } else if (item.getState()==1){
                    if (item.getHaiState()==3){//已接受待开始
                        stateTv.setText("已接受");
                        stateTv.setTextColor(getResources().getColor(R.color.colorMain));
                        lyt.setVisibility(View.VISIBLE);
                        lineView.setVisibility(View.VISIBLE);
                        startTv.setVisibility(View.VISIBLE);
                        endTv.setVisibility(View.GONE);
                        cancelTv.setVisibility(View.VISIBLE);
                    } else if (item.getHaiState()==0){//已开始
                        stateTv.setText("正在嗨");
                        stateTv.setTextColor(getResources().getColor(R.color.colorMain));
                        lyt.setVisibility(View.VISIBLE);
                        lineView.setVisibility(View.VISIBLE);
                        startTv.setVisibility(View.GONE);
                        endTv.setVisibility(View.VISIBLE);
                        cancelTv.setVisibility(View.GONE);
                    } else if (item.getHaiState()==1){
                        stateTv.setText("已取消");
                        stateTv.setTextColor(getResources().getColor(R.color.colorTime));
                        lyt.setVisibility(View.GONE);
                        lineView.setVisibility(View.GONE);
                    }  else if (item.getHaiState()==2){//已完成
                        stateTv.setText("已完成");
                        stateTv.setTextColor(getResources().getColor(R.color.colorTime));
                        lyt.setVisibility(View.GONE);
                        lineView.setVisibility(View.GONE);
                    }
                } else if (item.getState()==2){
                    stateTv.setText("已完成");
                    stateTv.setTextColor(getResources().getColor(R.color.colorTime));
                    lyt.setVisibility(View.GONE);
                    lineView.setVisibility(View.GONE);
                } else if (item.getState()==3){//已取消
                    stateTv.setText("已取消");
                    stateTv.setTextColor(getResources().getColor(R.color.colorTime));
                    lyt.setVisibility(View.GONE);
                    lineView.setVisibility(View.GONE);
                } else if (item.getState()==4){//已拒绝
                    stateTv.setText("已拒绝");
                    stateTv.setTextColor(getResources().getColor(R.color.colorRed));
                    lyt.setVisibility(View.GONE);
                    lineView.setVisibility(View.GONE);
                }

                // Null text fields are passed through avoidNull before display.
                helper.setText(R.id.ii_name_tv, StringUtils.avoidNull(item.getNickName()));
                // Relative creation time and formatted distance are joined into one line with a
                // bullet separator.
                helper.setText(R.id.ii_distance_tv, DateUtils.showTime(item.getCreateDate())+"•"+ CommUtils.showDistance(item.getDistance()));
                helper.setText(R.id.ii_shop_name_tv, "嗨据点: "+ StringUtils.avoidNull(item.getActAdds()));
                helper.setText(R.id.ii_time_tv, "时间: "+item.getActTime());
                helper.setText(R.id.ii_hour_tv, "时长: "+item.getActHour());
                helper.setText(R.id.ii_money_tv, "打赏: "+NumberFormatTool.floatFormat(item.getActGold()));

                // Listeners are set on every bind, so a recycled row's buttons always act on the
                // item currently bound to it.
                cancelTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        choose = item;
                        Bundle bundle = new Bundle();
                        bundle.putString("actId", item.getActId());
                        // Request code 32 is what onActivityResult matches to apply the
                        // cancellation to choose.
                        goForResult(CancelAppointmentActivity.class, bundle, 32);
                    }
                });

                endTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new AlertDialog.Builder(getActivity())
                                .setTitle("温馨提示")
                                .setMessage("您确定要结束邀约?")
                                .setPositiveButton("结束", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                        // Ending posts haiState 2; on success the row re-renders
                                        // as 已完成 with its action row hidden.
                                        editState(item, 2);
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                })
                                .create().show();
                    }
                });

                startTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new AlertDialog.Builder(getActivity())
                                .setTitle("温馨提示")
                                .setMessage("您确定要开始邀约?")
                                .setPositiveButton("开始", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                        // Starting posts haiState 0, which moves an accepted row
                                        // to the in-progress display with only the end button.
                                        editState(item, 0);
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                })
                                .create().show();
                    }
                });

                // Tapping the avatar opens the invited member's profile, keyed by beInvitedId.
                headImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("memberId", item.getBeInvitedId());
                        go(MemberDetailActivity.class, bundle);
                    }
                });

            }
        };
        // Load-more pages reuse the current page and location; nothing bumps requestGen here, so a
        // load-more reply is only discarded if a refresh starts after it was sent.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestInvite();
            }
        }, invRecycle);
        refreshLyt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Rows are cleared at once, before the new location arrives, so the old list does
                // not stay visible during the refresh.
                invites.clear();
                mAdapter.notifyDataSetChanged();
                // Dropping firstQueryTime and going back to page 1 makes the next request fetch
                // from the start again.
                page.setFirstQueryTime(null);
                page.setPage(1);
                // Must happen before the new request is sent: any reply still in flight carries
                // the old generation and is ignored when it lands.
                requestGen++;
                // The list is only requested once a fresh fix is stored, so the refresh query uses
                // the current position.
                baiduLocationTool.startLocation(new BaiduLocationTool.LocationListener() {
                    @Override
                    public void onReceiveLocation(BDLocation location) {
                        lat = location.getLatitude();
                        lon = location.getLongitude();
                        requestInvite();
                    }
                });
            }
        });
        invRecycle.setAdapter(mAdapter);
        // Position indexes invites directly, which holds because the adapter renders that same
        // list.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("actId", invites.get(position).getActId());
                bundle.putString("type", "我邀约的");
                go(InvitationDetailActivity.class, bundle);
            }
        });

        // The refresh and load-more listeners above read page and baiduLocationTool only when they
        // fire, so both must exist before any refresh or load-more runs.
        page = new PaginationBaseObject();
        baiduLocationTool = BaiduLocationTool.newInstance(getActivity());
        // The loading indicator shown here is hidden by the first reply to requestInvite, success
        // or error.
        showLoading();
        // The first page is requested only after a location fix, since requestInvite sends lat and
        // lon.
        baiduLocationTool.startLocation(new BaiduLocationTool.LocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                lat = location.getLatitude();
                lon = location.getLongitude();
                requestInvite();
            }
        });
    }



    /**
     * Builds a list request from the current lat, lon and page object and posts it; the reply
     * handlers update the list, page and load-more state.
     */
    private void requestInvite() {
        InviteListRequestObject requestObject = new InviteListRequestObject();
        InviteListRequestParam param = new InviteListRequestParam();
        param.setType(1);
        param.setLat(lat);
        param.setLon(lon);
        requestObject.setParam(param);
        // The page object is sent by reference, so its current page and firstQueryTime go with the
        // request.
        requestObject.setPagination(page);
        // Captures the generation at send time; the handlers compare it with the field to spot
        // replies outdated by a refresh.
        final int gen = requestGen;
        httpTool.post(requestObject, "http://203.0.113.1/haimi_interface/do?c=1012", new HttpTool.HttpCallBack<InviteListResponseObject>() {
            @Override
            public void onSuccess(InviteListResponseObject resp) {
                // A refresh has happened since this request was sent, so its rows would mix into
                // the new list; it is dropped.
                if (gen != requestGen) {
                    return;
                }
                hideLoading();
                // Only a pull-to-refresh leaves the spinner on; first load and load-more skip
                // this.
                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }
                // An empty or null record list leaves the page unchanged, so the next load-more
                // asks for the same page again.
                if (resp.getRecordList()!=null&& resp.getRecordList().size()>0) {
                    invites.addAll(resp.getRecordList());
                    page.setPage(page.getPage()+1);
                    // The server's firstQueryTime is stored and sent with later pages.
                    page.setFirstQueryTime(resp.getFirstQueryTime());
                    mAdapter.notifyDataSetChanged();
                }
                // Compares rows held with the server total to stop paging. E.g. totalCount 25:
                // after two replies of 10 rows, 20 < 25 so loading continues; a third reply of 5
                // makes 25, and loadMoreEnd stops further requests.
                if (invites.size()>=resp.getTotalCount()) {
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
                // Marks the load-more footer failed so the user can retry; page is unchanged, so
                // the retry asks for the same page.
                mAdapter.loadMoreFail();
                showToast(message);
            }
        });
    }


    /**
     * Posts a new haiState for one invitation and, only on success, applies it to the local item
     * and redraws, so the row changes only after the server accepts it.
     */
    private void editState(final InviteListResponseParam item, final int haiState) {
        InviteStateRequestParam param = new InviteStateRequestParam();
        // The state is sent as a string, e.g. 2 becomes "2".
        param.setHaiState(""+haiState);
        param.setActId(item.getActId());
        InviteStateRequestObject requestObject = new InviteStateRequestObject();
        requestObject.setParam(param);
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.1/haimi_interface/do?c=1020", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject resp) {
                hideLoading();
                // Only haiState is updated; state stays as loaded, and convert uses both to choose
                // the row display.
                item.setHaiState(haiState);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String message) {
                showToast(message);
                hideLoading();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the cancel screen launched with code 32 counts; other results
        // leave the list as is.
        if (resultCode== Activity.RESULT_OK && requestCode == 32) {
            // State 3 makes convert show 已取消 and hide the action row for the chosen item.
            choose.setState(3);
            mAdapter.notifyDataSetChanged();
        }
    }
}
