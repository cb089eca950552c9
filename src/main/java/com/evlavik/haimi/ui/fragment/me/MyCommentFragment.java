/*
 * Shows one type of the user's comments as a paged list with swipe-to-refresh and load-more.
 * initViewsAndEvents builds the adapter and listeners in initList, then sends the first
 * requestComment. Later pages come from load-more, and refresh resets paging and the list before
 * requesting again. requestComment posts the type and the shared page object, appends the returned
 * records to comments (the list handed to the adapter) and advances the page. Tapping a row opens
 * the commented post, tapping the avatar opens a member page, and a long press on one's own
 * comment asks for confirmation and then calls deleteComment.
 */
package com.evlavik.haimi.ui.fragment.me;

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
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.haimi.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseFragment;
import com.evlavik.haimi.model.request.CommentListRequestObject;
import com.evlavik.haimi.model.request.CommentListRequestParam;
import com.evlavik.haimi.model.request.DeleteCommentRequestObject;
import com.evlavik.haimi.model.request.DeleteCommentRequestParam;
import com.evlavik.haimi.model.request.PaginationBaseObject;
import com.evlavik.haimi.model.response.BaseResponseObject;
import com.evlavik.haimi.model.response.CommentListResponseObject;
import com.evlavik.haimi.model.response.CommentListResponseParam;
import com.evlavik.haimi.ui.activity.PicturePreviewActivity;
import com.evlavik.haimi.ui.activity.dynamic.DynamicDetailsActivity;
import com.evlavik.haimi.ui.activity.home.MemberDetailActivity;
import com.evlavik.haimi.ui.activity.my.MyCommentActivity;
import com.evlavik.haimi.ui.adapter.BasicAdapter;
import com.evlavik.haimi.ui.adapter.ViewHolder;
import com.evlavik.haimi.utils.comm.DateUtils;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.XRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 说明： 评论列表页面
 */

public class MyCommentFragment extends BaseFragment {

    /**
     * Read from the "type" argument and sent with every request. The value 3 makes the first reply
     * clear the activity's count, and the value 4 makes the avatar open newsMemberId instead of
     * memberId.
     */
    private int type;
    /**
     * Rows the adapter shows: requestComment appends to it, refresh clears it and deleteComment
     * removes from it.
     */
    private List<CommentListResponseParam> comments;
    private BaseQuickAdapter<CommentListResponseParam, BaseViewHolder> mAdapter;
    /**
     * Paging state sent with every request. It is created at the end of initList, so refresh and
     * requestComment rely on initList having run. Each non-empty reply bumps the page by one and
     * stores the reply's firstQueryTime.
     */
    private PaginationBaseObject page;
    /**
     * Stays true until the first successful reply, so clearCount runs at most once for type 3.
     */
    private boolean first = true;
    /**
     * Bumped on every refresh so that responses to requests sent before it are ignored.
     */
    private int requestGen;

    @Bind(R.id.inv_recycle)
    RecyclerView commentList;

    @Bind(R.id.refresh_lyt)
    XRefreshLayout refreshLyt;

    @Override
    protected void getExtraArguments(Bundle args) {
        type = args.getInt("type");
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.fragment_recycler;
    }

    @Override
    protected void initViewsAndEvents() {
        // initList must come first, since it creates comments, mAdapter and page, which
        // requestComment and its callbacks use.
        initList();
        showLoading();
        requestComment();


    }

    private void initList() {
        comments = new ArrayList<>();
        mAdapter = new BaseQuickAdapter<CommentListResponseParam, BaseViewHolder>(R.layout.item_my_comment, comments) {
            @Override
            protected void convert(BaseViewHolder helper, final CommentListResponseParam item) {
                ImageView headImg = helper.getView(R.id.ic_head_img);
                TextView ageSexTv = helper.getView(R.id.ic_age_sex_tv);
                ageSexTv.setText("" + item.getAge());
                // Sex 0 takes the woman-named placeholder, badge background and icon, and any
                // other value takes the man-named ones. A blank image URL loads only the
                // placeholder.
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
                helper.setText(R.id.ic_name_tv, StringUtils.avoidNull(item.getNickName()));
                helper.setText(R.id.ic_time_tv, DateUtils.showTime(item.getCreateDate()));
                helper.setText(R.id.ic_content_tv, StringUtils.avoidNull(item.getInfo()));
                helper.setText(R.id.ic_dynamic_content_tv, StringUtils.avoidNull(item.getContent()));
                GridView picGrid = helper.getView(R.id.ic_pic_grid);
                // The grid itself takes no clicks or focus; picture taps are handled by the
                // listener set on each cell below.
                picGrid.setClickable(false);
                picGrid.setFocusable(false);
                picGrid.setEnabled(false);
                if (item.getNewsImgList() != null && item.getNewsImgList().size() > 0) {
                    picGrid.setVisibility(View.VISIBLE);
                    List<String> imgList;
                    // At most four pictures are shown. For example, with 7 pictures only indices 0
                    // to 3 are kept here.
                    if (item.getNewsImgList().size() > 4) {
                        imgList = item.getNewsImgList().subList(0, 4);
                    } else {
                        imgList = item.getNewsImgList();
                    }
                    picGrid.setAdapter(new BasicAdapter<String>(getActivity(), imgList, R.layout.item_dynamic_pic) {
                        @Override
                        protected void render(ViewHolder holder, String child, final int position) {
                            ImageView pic = holder.getSubView(R.id.id_pic);
                            GlideUtils.showImg(pic, child);
                            // Only the fourth cell (position 3) can carry the overflow count: with
                            // 7 pictures it shows "+3", and with exactly 4 it is hidden. Every
                            // other cell hides it, which also resets recycled cells.
                            if (position >= 3) {
                                if (item.getNewsImgList().size() - 4 > 0) {
                                    holder.visible(R.id.ip_num_tv);
                                    holder.setText(R.id.ip_num_tv, "+" + (item.getNewsImgList().size() - 4));
                                } else {
                                    holder.gone(R.id.ip_num_tv);
                                }
                            } else {
                                holder.gone(R.id.ip_num_tv);
                            }
                            holder.onClick(R.id.id_pic, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Bundle bundle = new Bundle();
                                    // The preview gets the full picture list, not just the four
                                    // shown, plus the tapped index.
                                    bundle.putSerializable("imgs", (Serializable) item.getNewsImgList());
                                    bundle.putInt("position", position);
                                    go(PicturePreviewActivity.class, bundle);
                                }
                            });
                        }
                    });
                } else {
                    picGrid.setVisibility(View.GONE);
                }
                headImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // For type 4 the avatar leads to newsMemberId; every other type uses the
                        // comment's memberId.
                        if (type == 4) {
                            bundle.putString("memberId", item.getNewsMemberId());
                        } else {
                            bundle.putString("memberId", item.getMemberId());
                        }

                        go(MemberDetailActivity.class, bundle);
                    }
                });
            }
        };
        commentList.setLayoutManager(new LinearLayoutManager(getActivity()));
        commentList.setAdapter(mAdapter);
        // Load-more asks for whatever page the last successful reply advanced to.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestComment();
            }
        }, commentList);
        refreshLyt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The steps run in this order: bump the generation, clear the rows, reset to page
                // 1 with no firstQueryTime, then request. An older reply then cannot append into
                // the emptied list or move the reset page.
                requestGen++;
                comments.clear();
                mAdapter.notifyDataSetChanged();
                page.setPage(1);
                page.setFirstQueryTime(null);
                requestComment();
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestComment();
            }
        }, commentList);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // position indexes comments directly, because that is the list the adapter
                // displays.
                bundle.putString("dynamicId", comments.get(position).getNewsId());
                go(DynamicDetailsActivity.class, bundle);
            }
        });
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                final CommentListResponseParam item = comments.get(position);
                // Only comments whose memberId matches the logged-in user can be deleted. For
                // anyone else, or with no user, the method returns false and no dialog opens.
                if(App.getUser_2() !=null &&  TextUtils.equals(App.getUser_2().getMemberId() ,item.getMemberId())) {
                    new AlertDialog.Builder(getActivity())
                            .setTitle("温馨提示")
                            .setMessage("您确定要删除该评论")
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
                                    // item was captured at the time of the long press, so the
                                    // deletion targets that row.
                                    deleteComment(item);
                                }
                            }).create().show();
                    return true;
                }
                return false;
            }
        });
        page = new PaginationBaseObject();
    }

    private void deleteComment(final CommentListResponseParam item) {
        DeleteCommentRequestParam param = new DeleteCommentRequestParam();
        // Only the record id is sent to identify the comment.
        param.setRecordId(item.getRecordId());
        DeleteCommentRequestObject requestObject = new DeleteCommentRequestObject();
        requestObject.setParam(param);
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.1/haimi_interface/do?c=1082", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject resp) {
                hideLoading();
                showToast("已删除");
                // The row is removed locally only after the server confirms; on error the list
                // stays as it is.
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

    private void requestComment() {
        CommentListRequestObject requestObject = new CommentListRequestObject();
        CommentListRequestParam param = new CommentListRequestParam();
        param.setType(type);
        requestObject.setParam(param);
        requestObject.setPagination(page);
        // Snapshot of requestGen for this call. Both callbacks return early if a refresh has
        // happened since, leaving loading and paging state to the newer request.
        final int gen = requestGen;
        httpTool.post(requestObject, "http://203.0.113.1/haimi_interface/do?c=1009", new HttpTool.HttpCallBack<CommentListResponseObject>() {
            @Override
            public void onSuccess(CommentListResponseObject resp) {
                if (gen != requestGen) {
                    return;
                }
                // For type 3, the first successful reply tells the host to clear its count; the
                // cast requires MyCommentActivity as the host.
                if (type == 3 && first) {
                    ((MyCommentActivity) getActivity()).clearCount();
                    first = false;
                }
                hideLoading();
                // Stops the swipe spinner when this reply answers a refresh.
                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }
                // A null or empty page leaves comments and page unchanged, so the next load-more
                // asks for the same page again.
                if (resp.getRecordList() != null && resp.getRecordList().size() > 0) {
                    comments.addAll(resp.getRecordList());
                    page.setPage(page.getPage() + 1);
                    page.setFirstQueryTime(resp.getFirstQueryTime());
                    mAdapter.notifyDataSetChanged();
                }
                // For example, with totalCount 25 and pages of 10, the rows go 10, 20, 25, and
                // only at 25 does loadMoreEnd stop further loading. With totalCount 0, an empty
                // first reply ends loading at once.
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
                hideLoading();
                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }
                // The page was not advanced, so a retry after loadMoreFail requests the same page.
                mAdapter.loadMoreFail();
                showToast(message);
            }
        });
    }

}
