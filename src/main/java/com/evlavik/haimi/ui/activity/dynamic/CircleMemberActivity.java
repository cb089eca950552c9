/*
 * Lists the members of a circle and lets the circle's creator remove selected members. Extras
 * supply the group id, the member list and a creator flag, and initViewsAndEvents builds a
 * RecyclerView adapter over that list. The delete flag, which edit flips, decides whether each row
 * shows a checkbox. Checking a box updates the item's choose field and the selected count. delete
 * sends the selected member ids to the server, then drops those members from the list and marks
 * the result OK.
 */
package com.evlavik.haimi.ui.activity.dynamic;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.haimi.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.request.CircleMemberRequestObject;
import com.evlavik.haimi.model.request.CircleMemberRequestParam;
import com.evlavik.haimi.model.response.BaseResponseObject;
import com.evlavik.haimi.model.response.FriendListResponseParam;
import com.evlavik.haimi.ui.activity.home.MemberDetailActivity;
import com.evlavik.haimi.utils.comm.CommUtils;
import com.evlavik.haimi.utils.comm.DateUtils;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;

import java.util.ArrayList;
import java.util.List;

public class CircleMemberActivity extends BaseActivity {

    @Bind(R.id.am_bottom_lyt)
    RelativeLayout bottomLyt;
    @Bind(R.id.af_friend_list)
    RecyclerView friendList;
    @Bind(R.id.af_num_tv)
    TextView numTv;
    @Bind(R.id.af_sure_tv)
    TextView deleteTv;
    @Bind(R.id.title_right)
    TextView editTv;

    /**
     * Adapter over friends. Its rows are redrawn whenever delete mode or the list changes.
     */
    private BaseQuickAdapter<FriendListResponseParam, BaseViewHolder> mAdapter;
    private List<FriendListResponseParam> friends;
    /**
     * True while delete mode is on. Only edit changes it, and convert reads it each time a row is
     * bound.
     */
    private boolean delete;
    private String groupId;
    private boolean creator;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Missing keys leave groupId null, friends null and creator false. A null friends list is
        // replaced with an empty list in initViewsAndEvents.
        groupId = extras.getString("groupId");
        friends = (List<FriendListResponseParam>) extras.getSerializable("member");
        creator = extras.getBoolean("create");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_circle_member;
    }

    @Override
    protected void initViewsAndEvents() {
        // Only the creator sees the title button, so other users never reach delete mode through
        // it.
        if (creator){
            editTv.setText("删除");
            editTv.setVisibility(View.VISIBLE);
        }
        if (friends==null){
            friends = new ArrayList<>();
        }
        mAdapter = new BaseQuickAdapter<FriendListResponseParam, BaseViewHolder>(R.layout.item_choose_friend,friends) {
            @Override
            protected void convert(BaseViewHolder helper, final FriendListResponseParam item) {
                CheckBox checkBox = helper.getView(R.id.if_choose_box);
                ImageView headImg =  helper.getView(R.id.if_head_img);
                // a recycled row still carries the listener of its previous item
                checkBox.setOnCheckedChangeListener(null);
                if (delete){
                    checkBox.setVisibility(View.VISIBLE);
                    // The checkbox state is set before its listener is attached. Restoring a row's
                    // saved state therefore neither writes back to the item nor recounts.
                    if (item.isChoose()) {
                        checkBox.setChecked(true);
                    } else {
                        checkBox.setChecked(false);
                    }
                }else {
                    checkBox.setVisibility(View.GONE);
                }

                TextView ageSexTv = helper.getView(R.id.if_age_sex_tv);
                // Appending an empty string turns the age into text. Passing the bare int to
                // setText would be read as a string resource id.
                ageSexTv.setText(item.getAge() + "");
                if (item.getSex() == 0) {
                    //女
                    if(StringUtils.isEmpty(item.getImgUrl())){
                        GlideUtils.circleImg(headImg,R.mipmap.icon_woman_head);
                    }else {
                        GlideUtils.circleImg(headImg,R.mipmap.icon_woman_head,item.getImgUrl());
                    }
                    ageSexTv.setBackgroundResource(R.drawable.bg_corner_woman);
                    ageSexTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_women_xq), null);

                } else {
                    //男
                    if(StringUtils.isEmpty(item.getImgUrl())){
                        GlideUtils.circleImg(headImg,R.mipmap.icon_man_head);
                    }else {
                        GlideUtils.circleImg(headImg,R.mipmap.icon_man_head,item.getImgUrl());
                    }
                    ageSexTv.setBackgroundResource(R.drawable.bg_corner_blue);
                    ageSexTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_men_xq), null);
                }
                helper.setText(R.id.if_name_tv,item.getNickName());
                // The subtitle joins a formatted login time and a formatted distance with a
                // bullet.
                helper.setText(R.id.if_distance_tv, DateUtils.showTime(item.getLoginTime())+"•"+ CommUtils.showDistance(item.getDistance()));
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        item.setChoose(b);
                        // The count is recomputed over the whole list rather than kept as a
                        // counter. Appending an empty string avoids setText treating the number as
                        // a resource id.
                        numTv.setText(chooseFriend().size()+"");
                    }
                });
                // Tapping the avatar opens the member's detail screen, keyed by memberId, in
                // either mode.
                headImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("memberId",item.getMemberId());
                        go(MemberDetailActivity.class,bundle);
                    }
                });
            }
        };
        friendList.setLayoutManager(new LinearLayoutManager(this));
        friendList.setAdapter(mAdapter);

    }

    /**
     * Returns the items whose choose flag is set, in list order, and an empty list when nothing is
     * set. For example, with three members of which the first and third are checked, it returns
     * those two.
     */
    private List<FriendListResponseParam> chooseFriend() {
        List<FriendListResponseParam> list = new ArrayList<>();
        for (FriendListResponseParam item : friends) {
            if (item.isChoose()) {
                list.add(item);
            }
        }
        return list;
    }

    @OnClick(R.id.af_sure_tv)
    void delete() {
        final List<FriendListResponseParam> choose = chooseFriend();
        // With nothing selected, only a prompt is shown and no request is made.
        if (choose.size() <= 0) {
            showToast("请选择好友");
        } else {
            List<String> memberIds = new ArrayList<>();
            for (FriendListResponseParam item : choose) {
                memberIds.add(item.getMemberId());
            }

            CircleMemberRequestObject object = new CircleMemberRequestObject();
            CircleMemberRequestParam param = new CircleMemberRequestParam();
            param.setGroupId(groupId);
            param.setMemberIds(memberIds);
            object.setParam(param);
            showLoading();
            // Clicking is disabled until a callback arrives. Both callbacks turn it back on, so a
            // failed request can be retried.
            deleteTv.setClickable(false);
            httpTool.post(object, "http://203.0.113.1/haimi_interface/do?c=1095", new HttpTool.HttpCallBack<BaseResponseObject>() {
                @Override
                public void onSuccess(BaseResponseObject resp) {
                    hideLoading();
                    deleteTv.setClickable(true);
                    showToast("删除成功");
                    // Only after the server confirms are the selected members removed locally. The
                    // count is then recomputed from the remaining items and the list redrawn.
                    friends.removeAll(choose);
                    numTv.setText(chooseFriend().size()+"");
                    mAdapter.notifyDataSetChanged();
                    // RESULT_OK tells the calling screen that the membership changed.
                    setResult(RESULT_OK);
                }

                @Override
                public void onError(String message) {
                    hideLoading();
                    deleteTv.setClickable(true);
                    showToast(message);
                }
            });
        }
    }


    @OnClick(R.id.title_right)
    void edit(){
        // Toggles delete mode. The title text swaps between delete and done, and the bottom bar is
        // visible only in delete mode.
        if (delete){
            delete = false;
            editTv.setText("删除");
            bottomLyt.setVisibility(View.GONE);
        }else {
            delete=true;
            editTv.setText("完成");
            bottomLyt.setVisibility(View.VISIBLE);
        }
        // A full redraw is needed so that convert reruns and shows or hides every row's checkbox.
        mAdapter.notifyDataSetChanged();
    }

}
