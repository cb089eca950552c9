/*
 * Shows a paged list of invitations addressed to the current user and lets each pending one be
 * accepted or refused in place. Only the first load and each pull-to-refresh wait for a location
 * fix from BaiduLocationTool; its callback stores the coordinates in lat and lon and then calls
 * requestInvite. Scrolling to the end calls requestInvite directly with the last stored
 * coordinates. The adapter renders straight from the shared invites list, so every change to that
 * list is followed by a notify call. Paging state lives in page, and requestGen lets a refresh
 * discard replies to older requests.
 */
package com.evlavik.haimi.ui.fragment.me;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

public class InvitationMeFragment extends BaseFragment {

    /**
     * Filled by the generated binder; because the binder uses findRequiredView, a layout without
     * this id fails at bind time.
     */
    @Bind(R.id.refresh_lyt)
    XRefreshLayout refreshLyt;
    @Bind(R.id.inv_recycle)
    RecyclerView invRecycle;


    /**
     * Sent as the pagination block of every list request. A refresh resets its page number and
     * first query time, and each non-empty reply advances it.
     */
    private PaginationBaseObject page;
    /** Bumped on every reset so replies to requests sent before it are dropped. */
    private int requestGen;
    /**
     * Coordinates from the latest location fix. Load-more requests reuse them without a new fix,
     * and they hold the field default 0.0 until a fix arrives.
     */
    private double lon;
    private double lat;
    /**
     * This is the same list object that is passed to mAdapter. A refresh clears it and each
     * successful page appends to it.
     */
    private List<InviteListResponseParam> invites;
    private BaseQuickAdapter<InviteListResponseParam, BaseViewHolder> mAdapter;

    private BaiduLocationTool baiduLocationTool;


    @Override
    protected int getContentViewLayout() {
        return R.layout.fragment_recycler;
    }

    /**
     * Builds the adapter and listeners and then asks for the first location fix. Both injected
     * views must already be bound, because this method uses them right away.
     */
    @Override
    protected void initViewsAndEvents() {
        invites = new ArrayList<>();
        invRecycle.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter receives invites itself rather than a copy. Appends and clears on that list
        // therefore appear after notifyDataSetChanged.
        mAdapter = new BaseQuickAdapter<InviteListResponseParam, BaseViewHolder>(R.layout.item_invitation_me, invites) {
            @Override
            protected void convert(BaseViewHolder helper, final InviteListResponseParam item) {

                ImageView headImg = helper.getView(R.id.ii_head_img);
                TextView ageSexTv = helper.getView(R.id.ii_age_sex_tv);
                TextView stateTv = helper.getView(R.id.ii_state_tv);
                LinearLayout lyt = helper.getView(R.id.ii_lyt);
                View lineView = helper.getView(R.id.line_view);
                TextView receiveTv = helper.getView(R.id.ii_receive_tv);
                TextView refuseTv = helper.getView(R.id.ii_refuse_tv);

                // Sex 0 selects the icon_woman_head placeholder and the bg_corner_woman badge. Any
                // other value, not just 1, falls to the icon_man_head and bg_corner_blue styling.
                if (item.getSex() == 0) {
                    // With an empty image URL only the placeholder is loaded. Otherwise the
                    // placeholder is passed together with the URL.
                    if (StringUtils.isEmpty(item.getImgUrl())) {
                        GlideUtils.circleImg(headImg, R.mipmap.icon_woman_head);
                    } else {
                        GlideUtils.circleImg(headImg, R.mipmap.icon_woman_head, item.getImgUrl());
                    }
                    ageSexTv.setBackgroundResource(R.drawable.bg_corner_woman);
                    ageSexTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_women_xq), null);
                } else {
                    if (StringUtils.isEmpty(item.getImgUrl())) {
                        GlideUtils.circleImg(headImg, R.mipmap.icon_man_head);
                    } else {
                        GlideUtils.circleImg(headImg, R.mipmap.icon_man_head, item.getImgUrl());
                    }
                    ageSexTv.setBackgroundResource(R.drawable.bg_corner_blue);
                    ageSexTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_men_xq), null);
                }


                // The status label and the accept/refuse row depend on state and, for states 0 and
                // 1, also on haiState. Example: state 0 with haiState 1 hides the row, while state
                // 0 with haiState 2 shows it with both buttons. That is the only branch that makes
                // the buttons visible.
                if (item.getState() == 0) {
                    if (item.getHaiState() == 1) {
                        stateTv.setText("已取消");
                        stateTv.setTextColor(getResources().getColor(R.color.colorTime));
                        lyt.setVisibility(View.GONE);
                        lineView.setVisibility(View.GONE);
                    } else {
                        stateTv.setText("等待中");
                        stateTv.setTextColor(getResources().getColor(R.color.colorTime));
                        lyt.setVisibility(View.VISIBLE);
                        lineView.setVisibility(View.VISIBLE);
                        receiveTv.setVisibility(View.VISIBLE);
                        refuseTv.setVisibility(View.VISIBLE);
                    }
                } else if (item.getState() == 1) {
                    if (item.getHaiState() == 3) {
                        stateTv.setText("已接受");
                        stateTv.setTextColor(getResources().getColor(R.color.colorMain));
                        lyt.setVisibility(View.GONE);
                        lineView.setVisibility(View.GONE);
                    } else if (item.getHaiState() == 0) {
                        stateTv.setText("正在嗨");
                        stateTv.setTextColor(getResources().getColor(R.color.colorMain));
                        lyt.setVisibility(View.GONE);
                        lineView.setVisibility(View.GONE);
                    } else if (item.getHaiState() == 1) {
                        stateTv.setText("已取消");
                        stateTv.setTextColor(getResources().getColor(R.color.colorTime));
                        lyt.setVisibility(View.GONE);
                        lineView.setVisibility(View.GONE);
                    } else if (item.getHaiState() == 2) {
                        stateTv.setText("已完成");
                        stateTv.setTextColor(getResources().getColor(R.color.colorTime));
                        lyt.setVisibility(View.GONE);
                        lineView.setVisibility(View.GONE);
                    }
                } else if (item.getState() == 2) {
                    stateTv.setText("已完成");
                    stateTv.setTextColor(getResources().getColor(R.color.colorTime));
                    lyt.setVisibility(View.GONE);
                    lineView.setVisibility(View.GONE);
                } else if (item.getState() == 3) {
                    stateTv.setText("已取消");
                    stateTv.setTextColor(getResources().getColor(R.color.colorTime));
                    lyt.setVisibility(View.GONE);
                    lineView.setVisibility(View.GONE);
                } else if (item.getState() == 4) {
                    stateTv.setText("已拒绝");
                    stateTv.setTextColor(getResources().getColor(R.color.colorRed));
                    lyt.setVisibility(View.GONE);
                    lineView.setVisibility(View.GONE);
                }

                helper.setText(R.id.ii_name_tv, StringUtils.avoidNull(item.getNickName()));
                // Joins the relative creation time and the formatted distance with a bullet.
                helper.setText(R.id.ii_distance_tv, DateUtils.showTime(item.getCreateDate()) + "•" + CommUtils.showDistance(item.getDistance()));
                helper.setText(R.id.ii_shop_name_tv, "嗨据点: " + StringUtils.avoidNull(item.getActAdds()));
                helper.setText(R.id.ii_time_tv, "时间: " + item.getActTime());
                // Null or empty notes show a fixed placeholder word instead of a blank after the
                // prefix.
                helper.setText(R.id.ii_info_tv, "备注: " + (TextUtils.isEmpty(item.getNotes()) ? "无" : item.getNotes()));
                helper.setText(R.id.ii_money_tv, "打赏: " + NumberFormatTool.floatFormat(item.getActGold()));


                // The listeners are set again on every bind, so a recycled row acts on the item it
                // currently shows and not the one it showed before.
                receiveTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Accepting sends state 1. After success, convert picks the label for
                        // state 1 from haiState.
                        editState(item, 1);
                    }
                });
                refuseTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Refusing sends state 4, which convert shows as the red refused label.
                        editState(item, 4);
                    }
                });

                // Tapping the avatar opens the member's profile by memberId. This is separate from
                // the row click, which opens the invitation itself.
                headImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("memberId", item.getMemberId());
                        go(MemberDetailActivity.class, bundle);
                    }
                });
            }
        };

        // A load-more request uses the current page and the stored coordinates, with no new
        // location fix.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestInvite();
            }
        }, invRecycle);

        refreshLyt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Before waiting for a new fix, the refresh clears the list, rewinds page to 1
                // with no first query time, and bumps requestGen. A reply still in flight for the
                // old list is then dropped instead of being appended to the new one.
                invites.clear();
                mAdapter.notifyDataSetChanged();
                page.setFirstQueryTime(null);
                page.setPage(1);
                requestGen++;
                // The list request is sent only from inside this callback, so lat and lon are
                // updated before requestInvite reads them.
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
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The position indexes invites directly. This lines up with the rows because the
                // adapter renders that same list.
                bundle.putString("actId", invites.get(position).getActId());
                bundle.putString("type", "邀约我的");
                go(InvitationDetailActivity.class, bundle);
            }
        });

        // Created before the first fix is requested, because requestInvite reads page as soon as
        // the location callback runs.
        page = new PaginationBaseObject();

        baiduLocationTool = BaiduLocationTool.newInstance(getActivity());
        // This loading indicator is hidden by the first list reply or error whose generation
        // matches.
        showLoading();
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
     * Posts a new state for one invitation. On success it changes the item in place and redraws
     * without reloading the list; on failure it leaves the item as it was and shows the server
     * message.
     */
    private void editState(final InviteListResponseParam item, final int state) {
        InviteStateRequestParam param = new InviteStateRequestParam();
        // The state is sent as decimal text, so 4 becomes "4".
        param.setState("" + state);
        param.setActId(item.getActId());
        InviteStateRequestObject requestObject = new InviteStateRequestObject();
        requestObject.setParam(param);
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.10/haimi_interface/do?c=1020", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject resp) {
                hideLoading();
                // Only the local item changes. convert then redraws it from the new state; for
                // example, after a refuse the row shows state 4's label with the button row
                // hidden.
                item.setState(state);
                mAdapter.notifyDataSetChanged();

            }

            @Override
            public void onError(String message) {
                showToast(message);
                hideLoading();

            }
        });
    }


    /**
     * Builds a list query with the fixed type 2, the stored coordinates and the shared page, then
     * merges the reply into invites.
     */
    private void requestInvite() {
        InviteListRequestObject requestObject = new InviteListRequestObject();
        InviteListRequestParam param = new InviteListRequestParam();
        param.setType(2);
        param.setLon(lon);
        param.setLat(lat);
        requestObject.setParam(param);
        requestObject.setPagination(page);
        // Records the generation at send time, and both callbacks compare it with the current one.
        // Example: a load-more is sent at generation 0, and a refresh then raises it to 1. The
        // late generation-0 reply returns early, so only the refresh's own reply fills the list.
        final int gen = requestGen;
        httpTool.post(requestObject, "http://203.0.113.10/haimi_interface/do?c=1012", new HttpTool.HttpCallBack<InviteListResponseObject>() {
            @Override
            public void onSuccess(InviteListResponseObject resp) {
                if (gen != requestGen) {
                    return;
                }
                hideLoading();
                // Both the initial load and a pull-to-refresh end here, so the spinner is stopped
                // only when it is actually running.
                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }
                // Only a non-empty page moves the cursor. Its records are appended, the page
                // number rises by one, and the server's first query time is kept for the next
                // request.
                if (resp.getRecordList() != null && resp.getRecordList().size() > 0) {
                    invites.addAll(resp.getRecordList());
                    page.setPage(page.getPage() + 1);
                    page.setFirstQueryTime(resp.getFirstQueryTime());
                    mAdapter.notifyDataSetChanged();
                }
                // Decides whether more pages remain. Example: 10 loaded of a total of 25 calls
                // loadMoreComplete, so the next scroll fetches page 2, while 25 of 25 calls
                // loadMoreEnd. An empty reply leaves the count unchanged and only reaches
                // loadMoreEnd once the total has been loaded.
                if (invites.size() < resp.getTotalCount()) {
                    mAdapter.loadMoreComplete();
                } else {
                    mAdapter.loadMoreEnd();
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
                // Marks the load-more footer as failed. page was not advanced, so a retry asks for
                // the same page again.
                mAdapter.loadMoreFail();
                showToast(message);

            }
        });
    }

}
