/*
 * Shows one member's posts as a paged feed, each row with avatar, age and sex badge, text, up to
 * four picture thumbnails, and gift and invite buttons. The first load and every pull-to-refresh
 * wait for a location fix, store it in lat and lon, then call requestDynamic, which posts
 * memberId, the coordinates and the shared page cursor. Successful replies append to dynamics and
 * advance the cursor; load-more calls requestDynamic directly with the last coordinates. Each
 * request captures requestGen, so replies to requests sent before a refresh are discarded.
 */
package com.evlavik.haimi.ui.activity.home;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.baidu.location.BDLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.haimi.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.request.DynamicListRequestObject;
import com.evlavik.haimi.model.request.DynamicListRequestParam;
import com.evlavik.haimi.model.request.PaginationBaseObject;
import com.evlavik.haimi.model.response.DynamicListResponseObject;
import com.evlavik.haimi.model.response.DynamicListResponseParam;
import com.evlavik.haimi.model.response.UserModel;
import com.evlavik.haimi.ui.activity.Login.LoginActivity;
import com.evlavik.haimi.ui.activity.Login.PerfectInfoActivity;
import com.evlavik.haimi.ui.activity.PicturePreviewActivity;
import com.evlavik.haimi.ui.activity.dynamic.DynamicDetailsActivity;
import com.evlavik.haimi.ui.adapter.BasicAdapter;
import com.evlavik.haimi.ui.adapter.ViewHolder;
import com.evlavik.haimi.utils.baidu.BaiduLocationTool;
import com.evlavik.haimi.utils.comm.DateUtils;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.XRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 会员 动态
 */
public class MemberDynamicActivity extends BaseActivity {

    @Bind(R.id.ad_refresh_lyt)
    XRefreshLayout refreshLyt;
    @Bind(R.id.ad_dynamic_list)
    RecyclerView dynamicList;

    private BaseQuickAdapter<DynamicListResponseParam, BaseViewHolder> mAdapter;
    /**
     * The adapter renders this exact list object, so it is only cleared or appended to in place
     * and then notified; assigning a new list would leave the adapter showing the old one.
     */
    private List<DynamicListResponseParam> dynamics;

    private String memberId;
    /**
     * Pagination cursor shared by every request: a refresh replaces it, and each non-empty reply
     * advances its page number and records the reply's first query time.
     */
    private PaginationBaseObject page;
    /** Bumped on every reset so replies to requests sent before it are dropped. */
    private int requestGen;
    private BaiduLocationTool baiduLocationTool;
    private Dialog inviteDialog;

    /**
     * Both coordinates stay 0 until the first fix arrives, and load-more reuses whatever fix was
     * last received.
     */
    private double lat;//定位 纬度
    private double lon;//定位 经度

    @Override
    protected void getBundleExtras(Bundle extras) {
        memberId = extras.getString("memberId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_member_dynamic;
    }

    @Override
    protected void initViewsAndEvents() {
        dynamics = new ArrayList<>();
        dynamicList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseQuickAdapter<DynamicListResponseParam, BaseViewHolder>(R.layout.item_dynamic, dynamics) {
            @Override
            protected void convert(BaseViewHolder helper, final DynamicListResponseParam item) {
                ImageView headImg = helper.getView(R.id.id_head_img);
                ImageButton giftImg = helper.getView(R.id.id_gift_img);
                ImageButton inviteImg = helper.getView(R.id.id_invite_img);
                ImageButton plImg = helper.getView(R.id.id_pl_img);
                // The comment button is disabled and non-clickable so it does not take the touch;
                // taps on it fall through to the row, whose item click opens the post detail.
                plImg.setClickable(false);
                plImg.setEnabled(false);
                plImg.setFocusable(false);

                TextView ageSexTv = helper.getView(R.id.id_age_sex_tv);
                ageSexTv.setText("" + item.getAge());
                // Sex 0 selects the woman avatar placeholder, badge background and icon; any other
                // value selects the man set.
                if (item.getSex() == 0) {
                    // Both branches pass the same placeholder resource; without a URL only that
                    // placeholder is loaded.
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

                helper.setText(R.id.id_name_tv, item.getNickName());
                helper.setText(R.id.id_time_tv, DateUtils.showTime(item.getCreateDate()));
                helper.setText(R.id.id_content_tv, item.getContent());

                final GridView picGrid = helper.getView(R.id.id_pic_grid);

                // Rows are recycled, so the grid's visibility is set in both branches; a null or
                // empty image list hides it instead of leaving a previous post's pictures showing.
                if (item.getImgList() != null && item.getImgList().size() > 0) {
                    picGrid.setVisibility(View.VISIBLE);
                    List<String> imgList;
                    // At most four thumbnails are shown: with 7 images subList(0, 4) gives the
                    // first four, while 4 or fewer are used as they are.
                    if (item.getImgList().size() > 4) {
                        imgList = item.getImgList().subList(0, 4);
                    } else {
                        imgList = item.getImgList();
                    }
                    picGrid.setAdapter(new BasicAdapter<String>(MemberDynamicActivity.this, imgList, R.layout.item_dynamic_pic) {
                        @Override
                        protected void render(ViewHolder holder, final String child, final int position) {
                            ImageView pic = (ImageView) holder.getSubView(R.id.id_pic);
                            GlideUtils.showImg(pic, child);
                            // Only the fourth tile (position 3) can carry the overflow count,
                            // computed from the full list: 7 images give "+3", exactly 4 give 0
                            // and the label is hidden. Recycled holders make the explicit gone
                            // calls necessary.
                            if (position >= 3) {
                                if (item.getImgList().size() - 4 > 0) {
                                    holder.visible(R.id.ip_num_tv);
                                    holder.setText(R.id.ip_num_tv, "+" + (item.getImgList().size() - 4));
                                } else {
                                    holder.gone(R.id.ip_num_tv);
                                }
                            } else {
                                holder.gone(R.id.ip_num_tv);
                            }

                            holder.onClick(R.id.id_pic, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Bundle bundle = new Bundle();
                                    // The preview receives the full image list, not the four-item
                                    // sublist, with the tile index, so the fourth tile opens image
                                    // index 3 and the hidden images can still be reached there.
                                    bundle.putSerializable("imgs", (Serializable) item.getImgList());
                                    bundle.putInt("position", position);
                                    go(PicturePreviewActivity.class, bundle);
                                }
                            });
                        }
                    });

                    // The grid itself is disabled so it does not consume row taps; each thumbnail
                    // still opens the preview through its own click listener.
                    picGrid.setClickable(false);
                    picGrid.setEnabled(false);
                    picGrid.setFocusable(false);
                } else {
                    picGrid.setVisibility(View.GONE);
                }

                // Gift flow: a signed-out user goes to login, a user without a nickname goes to
                // complete their profile, and only then is the gift screen opened for this post's
                // author.
                giftImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (App.getUser_2() == null) {
                            go(LoginActivity.class);
                        } else {
                            if (StringUtils.isEmpty(App.getUser_2().getNickName())) {
                                go(PerfectInfoActivity.class);
                            } else {
                                // The gift screen takes a UserModel, so the author's fields
                                // carried on the post are copied into a new one.
                                UserModel member = new UserModel();
                                member.setMemberId(item.getMemberId());
                                member.setNickName(item.getNickName());
                                member.setSex(item.getSex());
                                member.setAge(item.getAge());
                                member.setImgUrl(item.getImgUrl());
                                member.setLastLogin(item.getLoginTime());
                                member.setDistance(item.getDistance());
                                member.setPhone(item.getPhone());

                                Bundle bundle = new Bundle();
                                bundle.putSerializable("member", member);
                                go(SendGiftActivity.class, bundle);
                            }
                        }
                    }
                });

                // Invite flow: login is required; an author with empty tips cannot be invited and
                // a toast is shown; a current user whose per value is 0 gets the invite dialog,
                // any other value opens the invite screen with the author's id and tips.
                inviteImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (App.getUser_2() == null) {
                            go(LoginActivity.class);
                        } else {
                            if (StringUtils.isEmpty(item.getTips())) {
                                showToast("对方信息未完善，不能接受邀约");
                            } else {
                                if (App.getUser_2().getPer() == 0) {
                                    showInviteDialog();
                                } else {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("postMemberId", item.getMemberId());
                                    bundle.putString("postMemberTips", item.getTips());
                                    go(PostInviteActivity.class, bundle);
                                }
                            }
                        }
                    }
                });
            }
        };

        dynamicList.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Position indexes dynamics, the list the adapter displays, to pick the post whose
                // record id is passed on as dynamicId.
                bundle.putString("dynamicId", dynamics.get(position).getRecordId());
                go(DynamicDetailsActivity.class, bundle);
            }

        });

        // Order matters: the cursor and list are reset and the view updated first, then requestGen
        // is bumped so a reply still in flight from the old feed is dropped rather than appended
        // to the emptied list, and only then is a new location fix requested.
        refreshLyt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = new PaginationBaseObject();
                dynamics.clear();
                mAdapter.notifyDataSetChanged();
                requestGen++;
                baiduLocationTool.startLocation(new BaiduLocationTool.LocationListener() {
                    @Override
                    public void onReceiveLocation(BDLocation location) {
                        lat = location.getLatitude();
                        lon = location.getLongitude();
                        requestDynamic();
                    }
                });
            }
        });


        // Load-more skips the location step and requests the next page with the cursor and
        // coordinates already held.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestDynamic();
            }
        }, dynamicList);
        mAdapter.disableLoadMoreIfNotFullPage();

        page = new PaginationBaseObject();

        // Created here and reused by the refresh listener registered above, which can only fire
        // after this method has returned.
        baiduLocationTool = BaiduLocationTool.newInstance(this);
        // The first request is sent only once a location fix arrives, so the feed stays empty
        // until then.
        baiduLocationTool.startLocation(new BaiduLocationTool.LocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                lat = location.getLatitude();
                lon = location.getLongitude();
                requestDynamic();
            }
        });
    }

    /**
     * Creates the dialog on first use and reuses it afterwards; its sure button only dismisses it.
     */
    private void showInviteDialog() {
        if (inviteDialog == null) {
            inviteDialog = new Dialog(this, R.style.NoTitleDialogStyle);
            inviteDialog.setContentView(R.layout.dialog_open_invite);
            inviteDialog.setCanceledOnTouchOutside(false);

            TextView sureTv = (TextView) inviteDialog.findViewById(R.id.sure_tv);
            sureTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    inviteDialog.dismiss();
                }
            });
        }
        inviteDialog.show();
    }

    /**
     * Builds the request from memberId, the latest lat and lon, and the shared page cursor, and
     * posts it; both callbacks clear the refresh spinner and loading indicator unless the reply is
     * stale.
     */
    private void requestDynamic() {
        DynamicListRequestParam param = new DynamicListRequestParam();
        DynamicListRequestObject requestObject = new DynamicListRequestObject();

        param.setMemberId(memberId);
        param.setLon(lon);
        param.setLat(lat);


        requestObject.setParam(param);
        requestObject.setPagination(page);
        // Captured at send time; if a refresh bumps requestGen before the reply arrives, the
        // callbacks below see a mismatch and return.
        final int gen = requestGen;
        httpTool.post(requestObject, "http://203.0.113.10/haimi_interface/do?c=1025", new HttpTool.HttpCallBack<DynamicListResponseObject>() {
            @Override
            public void onSuccess(DynamicListResponseObject resp) {
                if (gen != requestGen) {
                    return;
                }
                hideLoading();
                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }

                // A null or empty record list leaves the list and cursor untouched, so the next
                // load-more asks for the same page again.
                if (resp.getRecordList() != null && resp.getRecordList().size() > 0) {
                    dynamics.addAll(resp.getRecordList());
                    // The page number moves forward by one and the reply's first query time is
                    // stored, e.g. a cursor at page 2 is moved to page 3 for the next request.
                    page.setPage(page.getPage() + 1);
                    page.setFirstQueryTime(resp.getFirstQueryTime());
                    mAdapter.notifyDataSetChanged();
                }

                // Paging ends once the loaded count reaches the server total: with a total of 25
                // and pages of 10, 10 and 5, the third reply brings the count to 25 and
                // loadMoreEnd is called; below the total, loadMoreComplete keeps load-more active.
                if (dynamics.size() >= resp.getTotalCount()) {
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

                // The cursor was not advanced, so a retry after this failed load requests the same
                // page.
                mAdapter.loadMoreFail();
                showToast(message);
            }
        });
    }
}
