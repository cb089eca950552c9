/*
 * Shows a shop's comments in a paged list with swipe-to-refresh and load-more, and lets the
 * signed-in member delete their own comments. The flow starts when initViewsAndEvents builds the
 * adapter and listeners and then sends the first requestComment. The page object, the comments
 * list and requestGen are shared by the refresh, load-more and network callbacks. A refresh clears
 * the list, resets paging and bumps requestGen, so late replies from earlier requests are ignored.
 * Each successful non-empty reply appends rows and advances the page. Deleting a comment removes
 * that same row object from the list after the server confirms it.
 */
package com.evlavik.haimi.ui.activity.stronghold;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RatingBar;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.haimi.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.request.CommentListRequestObject;
import com.evlavik.haimi.model.request.CommentListRequestParam;
import com.evlavik.haimi.model.request.DeleteCommentRequestObject;
import com.evlavik.haimi.model.request.DeleteCommentRequestParam;
import com.evlavik.haimi.model.request.PaginationBaseObject;
import com.evlavik.haimi.model.response.BaseResponseObject;
import com.evlavik.haimi.model.response.CommentListResponseObject;
import com.evlavik.haimi.model.response.CommentListResponseParam;
import com.evlavik.haimi.ui.activity.PicturePreviewActivity;
import com.evlavik.haimi.ui.activity.home.MemberDetailActivity;
import com.evlavik.haimi.ui.adapter.BasicAdapter;
import com.evlavik.haimi.ui.adapter.ViewHolder;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.XRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MoreCommentActivity extends BaseActivity {

    @Bind(R.id.ac_refresh_lyt)
    XRefreshLayout refreshLyt;
    @Bind(R.id.ac_comment_list)
    RecyclerView commentList;

    private String shopId;
    private String shopName;

    /**
     * Paging state sent with every list request. The success callback advances it and the refresh
     * listener resets it.
     */
    private PaginationBaseObject page;
    private List<CommentListResponseParam> comments;
    private BaseQuickAdapter<CommentListResponseParam, BaseViewHolder> mAdapter;

    /** Bumped on every reset so replies to requests sent before it are dropped. */
    private int requestGen;

    /**
     * Expects a non-null extras bundle. shopId becomes the objectId of every list request, and
     * shopName becomes the screen title.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        shopId = extras.getString("shopId");
        shopName = extras.getString("shopName");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_more_comment;
    }

    @Override
    protected void initViewsAndEvents() {
        setCustomTitle(shopName);

        // Must run before requestComment, because it creates comments, mAdapter and page, which
        // the request and its callbacks use.
        initList();

        showLoading();
        requestComment();
    }

    private void initList() {
        comments = new ArrayList<>();
        mAdapter = new BaseQuickAdapter<CommentListResponseParam, BaseViewHolder>(R.layout.item_high_address_comment, comments) {
            @Override
            protected void convert(BaseViewHolder helper, final CommentListResponseParam item) {

                //人员头像
                ImageView headImg = helper.getView(R.id.ic_head_img);
                // A sex value of 0 picks the woman placeholder and any other value picks the man
                // placeholder. With an empty URL only the placeholder is shown.
                if (item.getSex() == 0) {
                    if (StringUtils.isEmpty(item.getImgUrl())) {
                        GlideUtils.circleImg(headImg, R.mipmap.icon_woman_head);
                    } else {
                        GlideUtils.circleImg(headImg, R.mipmap.icon_woman_head, item.getImgUrl());
                    }
                } else {
                    if (StringUtils.isEmpty(item.getImgUrl())) {
                        GlideUtils.circleImg(headImg, R.mipmap.icon_man_head);
                    } else {
                        GlideUtils.circleImg(headImg, R.mipmap.icon_man_head, item.getImgUrl());
                    }
                }

                helper.setText(R.id.ic_name_tv, StringUtils.avoidNull(item.getNickName()));
                helper.setText(R.id.ic_time_tv, StringUtils.avoidNull(item.getCreateDate()));

                helper.setText(R.id.ic_content_tv, StringUtils.avoidNull(item.getContent()));

                RatingBar scoreBar = helper.getView(R.id.ic_score_bar);
                scoreBar.setRating(item.getScore());

                GridView picGrid = helper.getView(R.id.ic_pic_grid);
                // The grid itself takes no focus or clicks. Each picture gets its own click
                // listener in render.
                picGrid.setFocusable(false);
                picGrid.setClickable(false);
                picGrid.setEnabled(false);
                if (item.getImgList() != null && item.getImgList().size() > 0) {
                    picGrid.setVisibility(View.VISIBLE);

                    List<String> imgList;
                    // At most four pictures are shown. For example, seven images give subList(0,
                    // 4), a view of the first four.
                    if (item.getImgList().size() > 4) {
                        imgList = item.getImgList().subList(0, 4);
                    } else {
                        imgList = item.getImgList();
                    }
                    picGrid.setAdapter(new BasicAdapter<String>(MoreCommentActivity.this, imgList, R.layout.item_dynamic_pic) {
                        @Override
                        protected void render(ViewHolder holder, String child, final int position) {

                            ImageView pic = holder.getSubView(R.id.id_pic);
                            GlideUtils.showImg(pic, child);

                            //布局///////////////////////////////////////
                            if (position >= 3) {
                                // Only the fourth cell (position 3) can show the "+N" badge, where
                                // N is the total minus four. Seven images give "+3", and exactly
                                // four give no badge.
                                if (item.getImgList().size() - 4 > 0) {
                                    holder.visible(R.id.ip_num_tv);
                                    holder.setText(R.id.ip_num_tv, "+" + (item.getImgList().size() - 4));
                                } else
                                    holder.gone(R.id.ip_num_tv);
                            } else {
                                holder.gone(R.id.ip_num_tv);
                            }

                            //图片点击事件///////////////////////////////////////
                            holder.onClick(R.id.id_pic, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Bundle bundle = new Bundle();
                                    // Passes the full picture list, not the trimmed four, along
                                    // with the tapped position. The cast assumes the list instance
                                    // is Serializable.
                                    bundle.putSerializable("imgs", (Serializable) item.getImgList());
                                    bundle.putInt("position", position);
                                    go(PicturePreviewActivity.class, bundle);
                                }
                            });
                        }
                    });

                } else
                    picGrid.setVisibility(View.GONE);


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
        commentList.setLayoutManager(new LinearLayoutManager(this));
        commentList.setAdapter(mAdapter);

        // The order matters because the request carries page. The list is cleared and page reset
        // to 1 with no first query time before requestComment runs.
        refreshLyt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                comments.clear();
                mAdapter.notifyDataSetChanged();

                page.setFirstQueryTime(null);
                page.setPage(1);
                // For example, with a request in flight under gen 0, a refresh makes it 1. The
                // late gen-0 reply is then dropped, so it neither appends rows nor advances page.
                requestGen++;

                requestComment();
            }
        });

        // The delete dialog opens only when a signed-in member from App.getUser_2 exists and that
        // member's id equals the comment's memberId. Long-presses on other rows do nothing.
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

                final CommentListResponseParam item = comments.get(position);
                if (App.getUser_2() != null && TextUtils.equals(App.getUser_2().getMemberId(), item.getMemberId())) {
                    new AlertDialog.Builder(MoreCommentActivity.this)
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
                                    // item was captured at long-press time, so the deletion
                                    // targets that comment even if the list changes while the
                                    // dialog is open.
                                    deleteComment(item);
                                }
                            })
                            .create().show();
                }
                return false;
            }
        });

        // Each load-more asks for whatever page currently holds, which the last successful
        // non-empty reply advanced.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestComment();
            }
        }, commentList);

        page = new PaginationBaseObject();
    }

    /**
     * Sends only the comment's recordId. This callback has no generation check. If a refresh
     * cleared the list in the meantime, comments.remove(item) finds nothing and leaves the list
     * unchanged.
     */
    private void deleteComment(final CommentListResponseParam item) {
        DeleteCommentRequestParam param = new DeleteCommentRequestParam();
        param.setRecordId(item.getRecordId());

        DeleteCommentRequestObject requestObject = new DeleteCommentRequestObject();
        requestObject.setParam(param);

        showLoading();
        httpTool.post(requestObject, "http://203.0.113.10/haimi_interface/do?c=1082", new HttpTool.HttpCallBack<BaseResponseObject>() {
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
     * 获取评论列表
     */
    private void requestComment() {
        CommentListRequestObject requestObject = new CommentListRequestObject();

        CommentListRequestParam param = new CommentListRequestParam();
        // Type 2 with objectId set to shopId is what this screen asks for. The same page object is
        // attached as the pagination.
        param.setType(2);
        param.setObjectId(shopId);
        requestObject.setParam(param);

        requestObject.setPagination(page);
        // Captures the generation at send time so the callbacks can tell whether a refresh
        // happened since.
        final int gen = requestGen;

        httpTool.post(requestObject, "http://203.0.113.10/haimi_interface/do?c=1009", new HttpTool.HttpCallBack<CommentListResponseObject>() {
            @Override
            public void onSuccess(CommentListResponseObject resp) {
                if (gen != requestGen)
                    return;
                hideLoading();

                if (refreshLyt.isRefreshing())
                    refreshLyt.setRefreshing(false);

                // Only a non-empty reply advances paging. For example, page 1 returning 10 rows
                // leaves 10 comments, moves page to 2 and stores the reply's firstQueryTime.
                if (resp.getRecordList() != null && resp.getRecordList().size() > 0) {
                    comments.addAll(resp.getRecordList());

                    page.setPage(page.getPage() + 1);
                    page.setFirstQueryTime(resp.getFirstQueryTime());

                    mAdapter.notifyDataSetChanged();
                }

                // Paging ends once the loaded count reaches totalCount, for example 20 of 20. An
                // empty reply while 20 of 25 are loaded still calls loadMoreComplete, so the same
                // page can be asked for again.
                if (comments.size() >= resp.getTotalCount())
                    mAdapter.loadMoreEnd();
                else
                    mAdapter.loadMoreComplete();
            }

            @Override
            public void onError(String message) {
                if (gen != requestGen)
                    return;
                hideLoading();
                if (refreshLyt.isRefreshing())
                    refreshLyt.setRefreshing(false);

                // page is not advanced on failure, so the adapter's retry asks for the same page
                // again.
                mAdapter.loadMoreFail();

                showToast(message);
            }
        });
    }

}
