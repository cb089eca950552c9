/*
 * Displays one dynamic record as a header above a paged list of its comments. From this screen the
 * user can comment, delete their own comments, report the record, send a gift or start an invite.
 * Setup builds the adapter and header, then starts a location lookup; the location callback calls
 * requestDetails, whose success fills the header through showDynamic and then loads the first
 * comment page. Pull-to-refresh and a successful send both go through refresh, and load-more calls
 * requestComment directly; all three share the comments list, the page cursor and requestGen.
 * Every header tap and the report button do nothing until the details reply has set dynamic.
 */
package com.evlavik.haimi.ui.activity.dynamic;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.haimi.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.request.AddCommentRequestObject;
import com.evlavik.haimi.model.request.AddCommentRequestParam;
import com.evlavik.haimi.model.request.CommentListRequestObject;
import com.evlavik.haimi.model.request.CommentListRequestParam;
import com.evlavik.haimi.model.request.DeleteCommentRequestObject;
import com.evlavik.haimi.model.request.DeleteCommentRequestParam;
import com.evlavik.haimi.model.request.DynamicDetailsRequestObject;
import com.evlavik.haimi.model.request.DynamicDetailsRequestParam;
import com.evlavik.haimi.model.request.PaginationBaseObject;
import com.evlavik.haimi.model.response.BaseResponseObject;
import com.evlavik.haimi.model.response.CommentListResponseObject;
import com.evlavik.haimi.model.response.CommentListResponseParam;
import com.evlavik.haimi.model.response.DynamicDetailsResponseObject;
import com.evlavik.haimi.model.response.DynamicListResponseParam;
import com.evlavik.haimi.model.response.UserModel;
import com.evlavik.haimi.ui.activity.Login.LoginActivity;
import com.evlavik.haimi.ui.activity.Login.PerfectInfoActivity;
import com.evlavik.haimi.ui.activity.PicturePreviewActivity;
import com.evlavik.haimi.ui.activity.home.MemberDetailActivity;
import com.evlavik.haimi.ui.activity.home.MemberGiftActivity;
import com.evlavik.haimi.ui.activity.home.PostInviteActivity;
import com.evlavik.haimi.ui.activity.home.SendGiftActivity;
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
 * @描述 动态详情
 */
public class DynamicDetailsActivity extends BaseActivity {
    @Bind(R.id.ad_comment_list)
    RecyclerView recyclerView;
    @Bind(R.id.ad_refresh_lyt)
    XRefreshLayout refreshLyt;
    @Bind(R.id.ad_bottom_lyt)
    LinearLayout bottomLyt;
    @Bind(R.id.ad_comment_et)
    EditText commentEt;
    @Bind(R.id.ad_send_tv)
    TextView sendTv;
    @Bind(R.id.title_right)
    TextView reportTv;


    /**
     * Record id taken from the launching bundle. It is sent as recordId for details, as objectId
     * when listing or adding comments, and as objectId to the report screen.
     */
    private String dynamicId;
    private BaseQuickAdapter<CommentListResponseParam, BaseViewHolder> mAdapter;
    /**
     * Backing list for mAdapter. The adapter gets this same instance, so adding, clearing or
     * removing here changes what is shown once notifyDataSetChanged runs.
     */
    private List<CommentListResponseParam> comments;
    /**
     * Pagination cursor sent with every comment request. A non-empty reply advances its page and
     * stores the server's firstQueryTime; refresh puts it back to page 1 with no query time.
     */
    private PaginationBaseObject page;
    /** Bumped on every reset so replies to requests sent before it are dropped. */
    private int requestGen;
    /**
     * Null until requestDetails succeeds. The header is on screen and tappable before that, so
     * every header click handler and report check it first.
     */
    private DynamicListResponseParam dynamic;
    /**
     * Views inside the list header. They are looked up once in initHeadAndList and filled later by
     * showDynamic.
     */
    private ImageView headImg;
    private TextView nameTv, ageSexTv, timeTv, contentTv;
    private GridView picGrid;
    private ImageButton giftImg, dxImg;
    private LinearLayout peopleLyt;
    private GridView peopleGrid;
    private LinearLayout giftLyt;
    private GridView giftGrid;
    private BaiduLocationTool baiduLocationTool;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The caller must put the record id under the key dynamicId. Without it, dynamicId stays
        // null and every request carries null.
        dynamicId = extras.getString("dynamicId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_dynamic_details;
    }

    @Override
    protected void initViewsAndEvents() {
        // The title bar's right slot serves as the report button and is bound to report through
        // title_right.
        reportTv.setText("举报");
        reportTv.setVisibility(View.VISIBLE);
        initHeadAndList();

    }

    /**
     * Builds the comment adapter and header, wires every listener, then starts locating the
     * device. The order matters: page must exist and the adapter must be attached before the
     * location callback can lead to the first comment request.
     */
    private void initHeadAndList() {
        comments = new ArrayList<>();
        // Binds one comment row. Sex 0 picks the woman avatar and badge style, and any other value
        // picks the man style. An empty image URL shows only the default head; otherwise the URL
        // is loaded with that default also passed in.
        mAdapter = new BaseQuickAdapter<CommentListResponseParam, BaseViewHolder>(R.layout.item_dynamic_comment, comments) {
            @Override
            protected void convert(BaseViewHolder helper, final CommentListResponseParam item) {
                ImageView headImg = helper.getView(R.id.ic_head_img);
                TextView ageSexTv = helper.getView(R.id.ic_age_sex_tv);
                ageSexTv.setText(item.getAge() + "");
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
                helper.setText(R.id.ic_name_tv, item.getNickName());
                helper.setText(R.id.ic_time_tv, DateUtils.showTime(item.getCreateDate()));
                helper.setText(R.id.ic_content_tv, item.getContent());
                // The listener is set again on every bind, so a reused row always opens the member
                // of the comment it currently shows.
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
        // Inflated without a parent because the adapter adds it as a header. Its child views are
        // kept in fields because showDynamic fills them only after the details reply.
        View headerView = getLayoutInflater().inflate(R.layout.header_dynamic_details, null);
        headImg = headerView.findViewById(R.id.hd_head_img);
        nameTv = headerView.findViewById(R.id.hd_name_tv);
        ageSexTv = headerView.findViewById(R.id.hd_age_sex_tv);
        timeTv = headerView.findViewById(R.id.hd_time_tv);
        contentTv = headerView.findViewById(R.id.hd_content_tv);
        picGrid = headerView.findViewById(R.id.hd_pic_grid);
        giftImg = headerView.findViewById(R.id.hd_gift_img);
        dxImg = headerView.findViewById(R.id.hd_dx_img);
        peopleLyt = headerView.findViewById(R.id.hd_people_lyt);
        peopleGrid = headerView.findViewById(R.id.hd_people_grid);
        giftLyt = headerView.findViewById(R.id.hd_gift_lyt);
        giftGrid = headerView.findViewById(R.id.hd_gift_grid);

        // With clickable and enabled both off, the grids do not consume taps, so a tap on a
        // thumbnail falls through to a parent view that handles clicks.
        giftGrid.setClickable(false);
        giftGrid.setFocusable(false);
        giftGrid.setEnabled(false);
        peopleGrid.setClickable(false);
        peopleGrid.setFocusable(false);
        peopleGrid.setEnabled(false);
        // Opens the author's gift list, keyed by the author's memberId.
        giftLyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dynamic != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("memberId", dynamic.getMemberId());
                    go(MemberGiftActivity.class, bundle);
                }
            }
        });
        headImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dynamic != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("memberId", dynamic.getMemberId());
                    go(MemberDetailActivity.class, bundle);
                }
            }
        });
        // The visitor list is keyed by the record's id, not the author's member id.
        peopleLyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dynamic != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("recordId", dynamic.getRecordId());
                    go(VisitorActivity.class, bundle);
                }
            }
        });
        // Sending a gift needs a logged-in user with a nickname. With no user it opens login, and
        // with an empty nickname it opens PerfectInfoActivity. Only then is a UserModel copied
        // from the record's author fields and passed, serialized, to SendGiftActivity.
        giftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dynamic != null) {
                    if (App.getUser_2() == null) {
                        go(LoginActivity.class);
                    } else {
                        if (StringUtils.isEmpty(App.getUser_2().getNickName())) {
                            go(PerfectInfoActivity.class);
                        } else {
                            //送礼
                            UserModel member = new UserModel();
                            member.setMemberId(dynamic.getMemberId());
                            member.setNickName(dynamic.getNickName());
                            member.setImgUrl(dynamic.getImgUrl());
                            member.setSex(dynamic.getSex());
                            member.setAge(dynamic.getAge());
                            member.setLastLogin(dynamic.getLoginTime());
                            member.setDistance(dynamic.getDistance());
                            member.setPhone(dynamic.getPhone());
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("member", member);
                            go(SendGiftActivity.class, bundle);
                        }

                    }
                }
            }
        });
        // Invite flow: with no user it opens login, and a record with empty tips only shows a
        // toast. A user whose per is 0 gets the invite dialog; any other per value opens
        // PostInviteActivity with the author's id and tips.
        dxImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dynamic != null) {
                    if (App.getUser_2() == null) {
                        go(LoginActivity.class);
                    } else {
                        if (StringUtils.isEmpty(dynamic.getTips())) {
                            showToast("对方信息未完善，不能接受邀约");
                        } else {
                            if (App.getUser_2().getPer() == 0) {
                                showInviteDialog();
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("postMemberId", dynamic.getMemberId());
                                bundle.putString("postMemberTips", dynamic.getTips());
                                go(PostInviteActivity.class, bundle);
                            }
                        }
                    }
                }
            }
        });

        // The header is added before the adapter is attached, so it is in place at the first
        // layout and stays above every comment row.
        mAdapter.addHeaderView(headerView);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        refreshLyt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        // The adapter calls this when the list reaches its end. requestComment asks for whatever
        // page the cursor holds, and its reply settles the state with loadMoreComplete,
        // loadMoreEnd or loadMoreFail.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestComment();
            }
        }, recyclerView);
        // Long press offers deletion only when the logged-in member wrote the comment.
        // TextUtils.equals treats two nulls as equal and a single null as unequal. Returning false
        // leaves the long press unconsumed.
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                final CommentListResponseParam item = comments.get(position);
                if (App.getUser_2() != null) {
                    if (TextUtils.equals(App.getUser_2().getMemberId(), item.getMemberId())) {
                        new AlertDialog.Builder(DynamicDetailsActivity.this)
                                .setTitle("温馨提示")
                                .setMessage("您确定要删除该评论")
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
                                        deleteComment(item);
                                    }
                                }).create().show();
                    }
                }
                return false;
            }
        });
        // Must exist before the first requestComment, which the location callback reaches through
        // requestDetails.
        page = new PaginationBaseObject();
        // This spinner is hidden only in requestDetails' callbacks, so it stays up until a
        // location has arrived and the details request has answered.
        showLoading();
        baiduLocationTool = BaiduLocationTool.newInstance(this);
        // Each location report sends a details request with that position, and the comment list
        // waits on the details reply.
        baiduLocationTool.startLocation(new BaiduLocationTool.LocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                requestDetails(location.getLatitude(), location.getLongitude());
            }
        });

    }

    /**
     * The comment is deleted on the server first, and its row is removed only on success.
     * List.remove(Object) drops the first element equal to item, which is the object taken from
     * comments on long press. The page cursor is left as it was.
     */
    private void deleteComment(final CommentListResponseParam item) {
        DeleteCommentRequestParam param = new DeleteCommentRequestParam();
        param.setRecordId(item.getRecordId());
        DeleteCommentRequestObject requestObject = new DeleteCommentRequestObject();
        requestObject.setParam(param);
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.10/haimi_interface/do?c=1082",
                new HttpTool.HttpCallBack<BaseResponseObject>() {
                    @Override
                    public void onSuccess(BaseResponseObject resp) {
                        hideLoading();
                        showToast("已删除");
                        comments.remove(item);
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
     * Built on first use and then reused. Its confirm button only dismisses it, and tapping
     * outside does not close it.
     */
    private Dialog inviteDialog;

    private void showInviteDialog() {
        if (inviteDialog == null) {
            inviteDialog = new Dialog(this, R.style.NoTitleDialogStyle);
            inviteDialog.setContentView(R.layout.dialog_open_invite);
            inviteDialog.setCanceledOnTouchOutside(false);
            TextView sureTv = inviteDialog.findViewById(R.id.sure_tv);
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
     * Success stores the record, shows the comment bar, fills the header and then asks for the
     * first comment page, so comments are requested only after the record has loaded. An error
     * hides the spinner and shows the message, and no comment request is made.
     */
    private void requestDetails(double lat, double lon) {
        DynamicDetailsRequestParam param = new DynamicDetailsRequestParam();
        param.setRecordId(dynamicId);
        param.setLat(lat);
        param.setLon(lon);
        DynamicDetailsRequestObject requestObject = new DynamicDetailsRequestObject();
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.10/haimi_interface/do?c=1028",
                new HttpTool.HttpCallBack<DynamicDetailsResponseObject>() {
                    @Override
                    public void onSuccess(DynamicDetailsResponseObject resp) {
                        bottomLyt.setVisibility(View.VISIBLE);
                        dynamic = resp.getRecord();
                        hideLoading();
                        showDynamic();
                        requestComment();
                    }

                    @Override
                    public void onError(String message) {
                        hideLoading();
                        showToast(message);
                    }
                });

    }

    /**
     * Sends type 1, this record's id and the shared page cursor. The gen snapshot ties the reply
     * to the reset it was sent under.
     */
    private void requestComment() {
        CommentListRequestObject requestObject = new CommentListRequestObject();
        CommentListRequestParam param = new CommentListRequestParam();
        param.setType(1);
        param.setObjectId(dynamicId);
        requestObject.setParam(param);
        requestObject.setPagination(page);
        // Copy of requestGen taken at send time. Both callbacks compare it with the current value
        // to detect a reset that happened in between.
        final int gen = requestGen;
        httpTool.post(requestObject, "http://203.0.113.10/haimi_interface/do?c=1009",
                new HttpTool.HttpCallBack<CommentListResponseObject>() {
                    @Override
                    public void onSuccess(CommentListResponseObject resp) {
                        // Without this check, a load-more reply arriving after refresh cleared the
                        // list would append the old page onto the new list.
                        if (gen != requestGen) {
                            return;
                        }
                        // Stops the pull spinner whether this request came from a pull or from
                        // load-more.
                        if (refreshLyt.isRefreshing()) {
                            refreshLyt.setRefreshing(false);
                        }
                        // Only a non-empty page moves the cursor. An empty reply leaves page
                        // unchanged, so the next load-more asks for the same page again.
                        if (resp.getRecordList() != null && resp.getRecordList().size() > 0) {
                            comments.addAll(resp.getRecordList());
                            page.setPage(page.getPage() + 1);
                            page.setFirstQueryTime(resp.getFirstQueryTime());
                            mAdapter.notifyDataSetChanged();
                        }
                        // Example: if totalCount is 25 and replies bring 10, 10 and 5 rows, then
                        // after 10 and after 20 rows loadMoreComplete keeps loading on. After 25
                        // rows, loadMoreEnd stops it. An empty reply while fewer rows than the
                        // total are held also calls loadMoreComplete, so loading can try again.
                        if (comments.size() >= resp.getTotalCount()) {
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
                        // The cursor was not advanced, so a retry after loadMoreFail asks for the
                        // same page.
                        mAdapter.loadMoreFail();
                        showToast(message);
                    }
                });
    }

    /**
     * Fills the header from dynamic, which must already be set. Each list section is shown only
     * when it is non-empty and is capped at 4 pictures, 9 visitors or 5 gifts.
     */
    private void showDynamic() {
        // Same sex rule as the comment rows: 0 gives the woman style, and any other value gives
        // the man style.
        if (dynamic.getSex() == 0) {
            if (StringUtils.isEmpty(dynamic.getImgUrl())) {
                GlideUtils.circleImg(headImg, R.mipmap.icon_woman_head);
            } else {
                GlideUtils.circleImg(headImg, R.mipmap.icon_woman_head, dynamic.getImgUrl());
            }
            ageSexTv.setBackgroundResource(R.drawable.bg_corner_woman);
            ageSexTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_women_xq), null);

        } else {
            if (StringUtils.isEmpty(dynamic.getImgUrl())) {
                GlideUtils.circleImg(headImg, R.mipmap.icon_man_head);
            } else {
                GlideUtils.circleImg(headImg, R.mipmap.icon_man_head, dynamic.getImgUrl());
            }
            ageSexTv.setBackgroundResource(R.drawable.bg_corner_blue);
            ageSexTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_men_xq), null);
        }
        ageSexTv.setText(dynamic.getAge() + "");
        nameTv.setText(StringUtils.avoidNull(dynamic.getNickName()));
        timeTv.setText(DateUtils.showTime(dynamic.getCreateDate()));
        contentTv.setText(StringUtils.avoidNull(dynamic.getContent()));
        nameTv.setText(StringUtils.avoidNull(dynamic.getNickName()));
        nameTv.setText(StringUtils.avoidNull(dynamic.getNickName()));
        nameTv.setText(StringUtils.avoidNull(dynamic.getNickName()));

        // subList gives a view of the first 4 pictures, but taps still open the full list in the
        // previewer.
        if (dynamic.getImgList() != null && dynamic.getImgList().size() > 0) {
            picGrid.setVisibility(View.VISIBLE);
            List<String> imgList;
            if (dynamic.getImgList().size() > 4) {
                imgList = dynamic.getImgList().subList(0, 4);
            } else {
                imgList = dynamic.getImgList();
            }
            picGrid.setAdapter(new BasicAdapter<String>(this, imgList, R.layout.item_dynamic_pic) {
                @Override
                protected void render(ViewHolder holder, final String item, final int position) {
                    ImageView pic = (ImageView) holder.getSubView(R.id.id_pic);
                    GlideUtils.showImg(pic, item);
                    // Only the last visible cell, position 3, can show the overflow count.
                    // Example: with 7 pictures, cells 0 to 3 are shown and cell 3 reads +3; with
                    // exactly 4 pictures, 4 - 4 = 0, so the label is hidden. The else branches
                    // also hide the label on cells the grid reuses.
                    if (position >= 3) {
                        if (dynamic.getImgList().size() - 4 > 0) {
                            holder.visible(R.id.ip_num_tv);
                            holder.setText(R.id.ip_num_tv, "+" + (dynamic.getImgList().size() - 4));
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
                            // Passes the full picture list with the tapped index, so the previewer
                            // can page through every picture. The cast needs the list's runtime
                            // class to be Serializable.
                            bundle.putSerializable("imgs", (Serializable) dynamic.getImgList());
                            bundle.putInt("position", position);
                            go(PicturePreviewActivity.class, bundle);
                        }
                    });
                }
            });
        } else {
            picGrid.setVisibility(View.GONE);
        }


        // Up to 9 visitor avatars, each loaded as a circle with the default head resource passed
        // in.
        if (dynamic.getVisitList() != null && dynamic.getVisitList().size() > 0) {
            peopleLyt.setVisibility(View.VISIBLE);
            List<DynamicListResponseParam.Visit> visitList;
            if (dynamic.getVisitList().size() > 9) {
                visitList = dynamic.getVisitList().subList(0, 9);
            } else {
                visitList = dynamic.getVisitList();
            }
            peopleGrid.setAdapter(new BasicAdapter<DynamicListResponseParam.Visit>(this, visitList,
                    R.layout.item_head_pic) {
                @Override
                protected void render(ViewHolder holder, final DynamicListResponseParam.Visit item, final int position) {
                    ImageView pic = (ImageView) holder.getSubView(R.id.img);
                    GlideUtils.circleImg(pic, R.mipmap.icon_default_head, item.imgUrl);

                }
            });
        } else {
            peopleLyt.setVisibility(View.GONE);
        }


        // Up to 5 gifts, each showing its image and its count as text.
        if (dynamic.getGiftList() != null && dynamic.getGiftList().size() > 0) {
            giftLyt.setVisibility(View.VISIBLE);
            List<DynamicListResponseParam.Gift> giftList;
            if (dynamic.getGiftList().size() > 5) {
                giftList = dynamic.getGiftList().subList(0, 5);
            } else {
                giftList = dynamic.getGiftList();
            }
            giftGrid.setAdapter(new BasicAdapter<DynamicListResponseParam.Gift>(this, giftList,
                    R.layout.item_show_gift) {
                @Override
                protected void render(ViewHolder holder, final DynamicListResponseParam.Gift item, final int position) {
                    ImageView pic = (ImageView) holder.getSubView(R.id.ig_pic);
                    GlideUtils.concerImg(pic, item.imgUrl);
                    holder.setText(R.id.ig_num_tv, item.num + "");

                }
            });
        } else {
            giftLyt.setVisibility(View.GONE);
        }
    }


    /**
     * The cursor and list are reset and requestGen is bumped before the new request, so the
     * request carries the new gen and any reply still in flight from earlier is dropped. Clearing
     * and notifying first also empties the screen at once instead of waiting for the reply.
     */
    private void refresh() {
        page.setPage(1);
        page.setFirstQueryTime(null);
        comments.clear();
        mAdapter.notifyDataSetChanged();
        requestGen++;
        requestComment();
    }

    /**
     * Reached through the debounced listener set in the view binder. With no user it opens login,
     * with no nickname it opens PerfectInfoActivity, and an empty input only shows a toast.
     */
    @OnClick(R.id.ad_send_tv)
    void sendComment() {
        if (App.getUser_2() == null) {
            go(LoginActivity.class);
        } else {
            if (StringUtils.isEmpty(App.getUser_2().getNickName())) {
                go(PerfectInfoActivity.class);
            } else {
                String comment = StringUtils.getEditString(commentEt);
                if (TextUtils.isEmpty(comment)) {
                    showToast("请输入评论内容");
                } else {
                    AddCommentRequestObject requestObject = new AddCommentRequestObject();
                    AddCommentRequestParam param = new AddCommentRequestParam();
                    param.setContent(comment);
                    param.setObjectId(dynamicId);
                    param.setType("1");
                    requestObject.setParam(param);
                    // Send stays unclickable until the reply and is re-enabled on both success and
                    // error, so a second comment cannot be posted while one is pending.
                    sendTv.setClickable(false);
                    showLoading();
                    httpTool.post(requestObject, "http://203.0.113.10/haimi_interface/do?c=1010",
                            new HttpTool.HttpCallBack<BaseResponseObject>() {
                                @Override
                                public void onSuccess(BaseResponseObject resp) {
                                    sendTv.setClickable(true);
                                    commentEt.setText("");
                                    hideLoading();
                                    // The new comment is not inserted locally; refresh reloads
                                    // from page 1, so it appears as the server returns it.
                                    refresh();
                                }

                                @Override
                                public void onError(String message) {
                                    sendTv.setClickable(true);
                                    hideLoading();
                                    showToast(message);
                                }
                            });
                }
            }
        }

    }

    /**
     * Report needs the record loaded, a logged-in user and a nickname, checked in that order. It
     * does nothing while dynamic is null, and otherwise opens login or PerfectInfoActivity when
     * one is missing.
     */
    @OnClick(R.id.title_right)
    void report() {
        //动态举报
        if (dynamic != null) {
            if (App.getUser_2() == null) {
                go(LoginActivity.class);
            } else {
                if (StringUtils.isEmpty(App.getUser_2().getNickName())) {
                    go(PerfectInfoActivity.class);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("objectId", dynamicId);
                    bundle.putString("type", "0");//0 动态
                    go(ReportActivity.class, bundle);
                }
            }
        }
    }

}
