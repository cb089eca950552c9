/*
 * Lists friend applications in a paged list with pull-to-refresh, and lets the user accept or
 * delete entries. Each list request waits for a location fix from BaiduLocationTool, stores it in
 * lat and lon, then posts the coordinates with the shared page object; load-more reuses the last
 * stored coordinates. Replies append records and advance the page, while requestGen drops replies
 * to requests sent before a refresh. Accepting and deleting post one edit request for a record id
 * and update the local list on success without reloading it. The first successful list reply also
 * tells the hosting FriendActivity to clear its count.
 */
package com.evlavik.haimi.ui.fragment.me;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.baidu.location.BDLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.haimi.R;
import com.evlavik.haimi.base.BaseFragment;
import com.evlavik.haimi.model.request.FriendApplyEditRequestObject;
import com.evlavik.haimi.model.request.FriendApplyEditRequestParam;
import com.evlavik.haimi.model.request.FriendApplyListRequestObject;
import com.evlavik.haimi.model.request.FriendApplyListRequestParam;
import com.evlavik.haimi.model.request.PaginationBaseObject;
import com.evlavik.haimi.model.response.BaseResponseObject;
import com.evlavik.haimi.model.response.FriendApplyListResponseObject;
import com.evlavik.haimi.model.response.FriendApplyListResponseParam;
import com.evlavik.haimi.ui.activity.home.MemberDetailActivity;
import com.evlavik.haimi.ui.activity.my.FriendActivity;
import com.evlavik.haimi.utils.baidu.BaiduLocationTool;
import com.evlavik.haimi.utils.comm.CommUtils;
import com.evlavik.haimi.utils.comm.DateUtils;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.XRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class FriendApplyFragment extends BaseFragment {

    @Bind(R.id.fa_apply_list)
    RecyclerView applyList;
    @Bind(R.id.fa_refresh_lyt)
    XRefreshLayout refreshLyt;

    private BaseQuickAdapter<FriendApplyListResponseParam, BaseViewHolder> mAdapter;
    private List<FriendApplyListResponseParam> applys;
    private PaginationBaseObject page;
    /** Bumped on every reset so replies to requests sent before it are dropped. */
    private int requestGen;
    /**
     * True until the first successful list reply, which triggers clearCount on the host once.
     */
    private boolean first = true;

    /**
     * Hold the latest location fix; they stay 0.0 until the first fix arrives, and every list
     * request sends whatever they hold.
     */
    private double lat, lon;
    private BaiduLocationTool baiduLocationTool;

    @Override
    protected int getContentViewLayout() {
        return R.layout.fragment_friend_apply;
    }

    @Override
    protected void initViewsAndEvents() {
        applys = new ArrayList<>();
        mAdapter = new BaseQuickAdapter<FriendApplyListResponseParam, BaseViewHolder>(R.layout.item_friend_apply, applys) {
            @Override
            protected void convert(BaseViewHolder helper, final FriendApplyListResponseParam item) {
                ImageView headImg = helper.getView(R.id.ia_head_img);
                TextView ageSexTv = helper.getView(R.id.ia_age_sex_tv);
                TextView stateTv = helper.getView(R.id.ia_state_tv);
                // Age is turned into text by concatenation; passing the int to setText directly
                // would be read as a string resource id.
                ageSexTv.setText(item.getAge() + "");
                // Sex 0 gets the woman placeholder, badge background and icon; every other value
                // takes the man branch.
                if (item.getSex() == 0) {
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
                // State 0 shows an accept button labelled 接受 on the main color; 1 and 2 show the
                // added and rejected labels in the time-text color on white.
                if (item.getState() == 0) {
                    stateTv.setText("接受");
                    stateTv.setBackgroundResource(R.drawable.bg_corner_main_color);
                    stateTv.setTextColor(getResources().getColor(R.color.colorWhite));
                } else if (item.getState() == 1) {
                    stateTv.setText("已添加");
                    stateTv.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                    stateTv.setTextColor(getResources().getColor(R.color.colorTime));
                } else if (item.getState() == 2) {
                    stateTv.setText("已拒绝");
                    stateTv.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                    stateTv.setTextColor(getResources().getColor(R.color.colorTime));
                }
                helper.setText(R.id.ia_name_tv, StringUtils.avoidNull(item.getNickName()));
                helper.setText(R.id.ia_distance_tv, DateUtils.showTime(item.getLoginTime()) + "•" + CommUtils.showDistance(item.getDistance()));
                // The listener reads the item's state at click time, so once acceptApply succeeds
                // and sets state 1, further taps do nothing.
                stateTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (item.getState() == 0) {
                            acceptApply(item);
                        }
                    }
                });
                // Tapping the avatar opens MemberDetailActivity with the entry's member id under
                // the key memberId.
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
        // Long press asks for confirmation before deleting; the position is captured at the press
        // and looked up in applys only when the user confirms.
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                new AlertDialog.Builder(getActivity())
                        .setTitle("温馨提示")
                        .setMessage("您确定要删除该记录")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        FriendApplyListResponseParam param = applys.get(position);
                        deleteApply(param);
                    }
                }).create().show();
                return false;
            }
        });
        applyList.setLayoutManager(new LinearLayoutManager(getActivity()));
        applyList.setAdapter(mAdapter);

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                request();
            }
        }, applyList);
        // Pull-down clears the list, rewinds paging and bumps requestGen at once, but the new
        // request is only sent after a fresh location fix arrives.
        refreshLyt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                applys.clear();
                mAdapter.notifyDataSetChanged();
                page.setPage(1);
                page.setFirstQueryTime(null);
                // Bumped before the location callback runs, so any list reply still in flight from
                // before the refresh fails its generation check.
                requestGen++;
                baiduLocationTool.startLocation(new BaiduLocationTool.LocationListener() {
                    @Override
                    public void onReceiveLocation(BDLocation location) {
                        lat = location.getLatitude();
                        lon = location.getLongitude();
                        request();
                    }
                });
            }
        });

        // The first request goes out only from the location callback below, so page already exists
        // when request reads it.
        page = new PaginationBaseObject();
        baiduLocationTool = BaiduLocationTool.newInstance(getActivity());
        // Initial load: nothing is requested until the first location fix comes back.
        baiduLocationTool.startLocation(new BaiduLocationTool.LocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                lat = location.getLatitude();
                lon = location.getLongitude();
                request();
            }
        });
    }

    private void request() {
        FriendApplyListRequestObject requestObject = new FriendApplyListRequestObject();
        FriendApplyListRequestParam param = new FriendApplyListRequestParam();
        // Coordinates are whatever the most recent fix stored, so load-more pages reuse that
        // position.
        param.setLat(lat);
        param.setLon(lon);
        requestObject.setPagination(page);
        requestObject.setParam(param);
        // Snapshot of the generation at send time for the stale-reply check in both callbacks.
        final int gen = requestGen;
        httpTool.post(requestObject, "http://203.0.113.10/haimi_interface/do?c=1056", new HttpTool.HttpCallBack<FriendApplyListResponseObject>() {
            @Override
            public void onSuccess(FriendApplyListResponseObject resp) {
                if (gen != requestGen) {
                    return;
                }
                // The host must be a FriendActivity or this cast fails; clearCount runs once, on
                // the first successful reply that passes the generation check.
                if (first) {
                    first = false;
                    ((FriendActivity) getActivity()).clearCount();
                }
                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }
                // A null or empty record list changes nothing and keeps the page number, so the
                // next load-more repeats the same page.
                if (resp.getRecordList() != null && resp.getRecordList().size() > 0) {
                    applys.addAll(resp.getRecordList());
                    page.setPage(page.getPage() + 1);
                    page.setFirstQueryTime(resp.getFirstQueryTime());
                    mAdapter.notifyDataSetChanged();
                }
                // Example: total count 12 with 10 records per page gives loadMoreComplete after
                // the first reply (10 < 12) and loadMoreEnd after the second (12 >= 12).
                if (applys.size() >= resp.getTotalCount()) {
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
                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }
                // No hideLoading here, since list requests never call showLoading in this
                // fragment.
                mAdapter.loadMoreFail();
                showToast(message);
            }
        });
    }

    /**
     * Sends the record id with type 2; on success the entry is removed from applys and the list
     * redrawn, and on failure the list is left as it was and the message shown.
     */
    private void deleteApply(final FriendApplyListResponseParam item) {
        FriendApplyEditRequestObject requestObject = new FriendApplyEditRequestObject();
        FriendApplyEditRequestParam param = new FriendApplyEditRequestParam();
        param.setRecordId(item.getRecordId());
        param.setType(2);
        requestObject.setParam(param);
        // Loading is shown for the edit and hidden in both callbacks.
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.10/haimi_interface/do?c=1058", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject resp) {
                hideLoading();
                // Removing by object rather than by index means the matching entry goes even if
                // positions shifted while the request was pending.
                applys.remove(item);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String message) {
                hideLoading();
                showToast(message);
            }
        });
    }

    /**
     * Sends the record id with type 1; on success only the local item's state changes to 1, so the
     * row rebinds as added without reloading the page.
     */
    private void acceptApply(final FriendApplyListResponseParam item) {
        FriendApplyEditRequestObject requestObject = new FriendApplyEditRequestObject();
        FriendApplyEditRequestParam param = new FriendApplyEditRequestParam();
        param.setRecordId(item.getRecordId());
        param.setType(1);
        requestObject.setParam(param);
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.10/haimi_interface/do?c=1058", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject resp) {
                hideLoading();
                item.setState(1);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String message) {
                hideLoading();
                showToast(message);
            }
        });
    }
}
