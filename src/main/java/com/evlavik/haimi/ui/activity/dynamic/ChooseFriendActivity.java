/*
 * Lets the user tick friends, either to seed a new circle or to invite them into an existing one.
 * Setup builds a checkbox list over the friends field and asks for the device location. The
 * location callback stores lat and lon and calls requestFriend, which appends the server's friend
 * list, marks current members as locked through groupMember, and refreshes the list. Each checkbox
 * writes its item's choose flag and recounts the selection through chooseFriend. sure reads the
 * same flags and, depending on type, either hands the selection to CreateCircleActivity or posts
 * an invite and returns RESULT_OK to the caller.
 */
package com.evlavik.haimi.ui.activity.dynamic;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.haimi.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.request.CircleMemberRequestObject;
import com.evlavik.haimi.model.request.CircleMemberRequestParam;
import com.evlavik.haimi.model.request.FriendListRequestObject;
import com.evlavik.haimi.model.request.FriendListRequestParam;
import com.evlavik.haimi.model.response.BaseResponseObject;
import com.evlavik.haimi.model.response.FriendListResponseObject;
import com.evlavik.haimi.model.response.FriendListResponseParam;
import com.evlavik.haimi.ui.activity.home.MemberDetailActivity;
import com.evlavik.haimi.utils.baidu.BaiduLocationTool;
import com.evlavik.haimi.utils.comm.CommUtils;
import com.evlavik.haimi.utils.comm.DateUtils;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChooseFriendActivity extends BaseActivity {
    @Bind(R.id.af_friend_list)
    RecyclerView friendList;
    @Bind(R.id.af_num_tv)
    TextView numTv;
    @Bind(R.id.af_sure_tv)
    TextView sureTv;

    /**
     * This is the list the adapter is built over, so rows change only when this same list is
     * filled in place and the adapter is notified.
     */
    private List<FriendListResponseParam> friends;
    private BaseQuickAdapter<FriendListResponseParam, BaseViewHolder> mAdapter;
    /**
     * Current circle members passed in by the caller. A missing "member" extra leaves this null,
     * and then no friend is locked.
     */
    private List<FriendListResponseParam> members;
    /**
     * A value of 0 sends the selection to CreateCircleActivity; any other value invites the
     * selection into groupId.
     */
    private int type;
    private String groupId;
    /**
     * Member id of the circle's creator; groupMember also locks a friend whose id matches this
     * one.
     */
    private String createId;

    /**
     * Set by the location callback just before requestFriend reads them.
     */
    private double lat;
    private double lon;

    @Override
    protected void getBundleExtras(Bundle extras) {
        type = extras.getInt("type");
        groupId = extras.getString("groupId");
        createId = extras.getString("createId");
        members = (List<FriendListResponseParam>) extras.getSerializable("member");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_choose_friend;
    }


    @Override
    protected void initViewsAndEvents() {
        friends = new ArrayList<>();
        // convert runs every time a row is bound or rebound while scrolling, so both branches must
        // set every visual state of the row.
        mAdapter = new BaseQuickAdapter<FriendListResponseParam, BaseViewHolder>(R.layout.item_choose_friend, friends) {
            @Override
            protected void convert(BaseViewHolder helper, final FriendListResponseParam item) {
                final CheckBox box = helper.getView(R.id.if_choose_box);
                ImageView headImg = helper.getView(R.id.if_head_img);
                // Friends already in the circle get a fixed selected icon and can't be toggled,
                // whatever their choose flag says.
                if (item.isExit()) {
                    box.setButtonDrawable(R.mipmap.icon_dx_yixuan);
                    box.setClickable(false);
                } else {
                    box.setButtonDrawable(R.drawable.select_protocol);
                    box.setClickable(true);
                    // a recycled view still holds the previous item's listener
                    box.setOnCheckedChangeListener(null);
                    // The checked state is restored from the model rather than the view, so a
                    // recycled row shows this item's own choice.
                    if (item.isChoose()) {
                        box.setChecked(true);
                    } else {
                        box.setChecked(false);
                    }
                    box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                            item.setChoose(isChecked);
                            // The whole selection is recounted instead of a counter being
                            // adjusted, so the label stays right however often a box toggles.
                            numTv.setText(chooseFriend().size() + "");
                        }
                    });
                }

                TextView ageSexTv = helper.getView(R.id.if_age_sex_tv);
                ageSexTv.setText(item.getAge() + "");
                // Sex 0 takes the female placeholder, badge and icon, and any other value takes
                // the male ones. When a URL is present, the placeholder is also passed along with
                // it.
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
                helper.setText(R.id.if_name_tv, item.getNickName());
                // The second line shows last login time, then distance, joined by a bullet.
                helper.setText(R.id.if_distance_tv, DateUtils.showTime(item.getLoginTime()) + "•" + CommUtils.showDistance(item.getDistance()));

                // Tapping the avatar opens that friend's profile and does not affect the checkbox.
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

        // The loading indicator is hidden only in requestFriend's callbacks, so it stays up
        // through both the location fix and the request.
        showLoading();
        BaiduLocationTool baiduLocationTool = BaiduLocationTool.newInstance(this);
        // The friend request is sent only from this callback, after lat and lon have been set.
        baiduLocationTool.startLocation(new BaiduLocationTool.LocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                lat = location.getLatitude();
                lon = location.getLongitude();
                requestFriend();
            }
        });
    }

    private void requestFriend() {
        FriendListRequestParam param = new FriendListRequestParam();
        param.setLat(lat);
        param.setLon(lon);
        FriendListRequestObject requestObject = new FriendListRequestObject();
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.26/haimi_interface/do?c=1024", new HttpTool.HttpCallBack<FriendListResponseObject>() {
            @Override
            public void onSuccess(FriendListResponseObject resp) {
                hideLoading();
                // A null or empty record list leaves the list unchanged; only the indicator is
                // hidden.
                if (resp.getRecordList() != null && resp.getRecordList().size() > 0) {
                    friends.addAll(resp.getRecordList());
                    // groupMember runs before the refresh so that the first draw already shows
                    // existing members as locked.
                    groupMember();
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String message) {
                hideLoading();
                showToast(message);
            }
        });
    }

    // marks friends who are already in the circle, or its creator, so they can't be chosen
    private void groupMember() {
        if (members != null && members.size() > 0) {
            // Each friend is compared with each member, and break stops at the first match, so at
            // most friends × members comparisons are made. With null or empty members, nothing is
            // marked.
            for (FriendListResponseParam item : friends) {
                for (FriendListResponseParam child : members) {
                    if (TextUtils.equals(item.getMemberId(), child.getMemberId())
                            || TextUtils.equals(createId, item.getMemberId())) {
                        item.setExit(true);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Builds a fresh list of flagged friends in display order. It is empty when nothing is ticked,
     * and both the counter and sure rely on it.
     */
    private List<FriendListResponseParam> chooseFriend() {
        List<FriendListResponseParam> choose = new ArrayList<>();
        for (FriendListResponseParam item : friends) {
            if (item.isChoose()) {
                choose.add(item);
            }
        }
        return choose;
    }

    @OnClick(R.id.af_sure_tv)
    void sure() {
        final List<FriendListResponseParam> choose = chooseFriend();
        // An empty selection only shows a toast asking the user to choose friends.
        if (choose.size() <= 0) {
            showToast("请选择好友");
        } else {
            if (type == 0){
                Bundle bundle = new Bundle();
                // putSerializable needs the cast; the list is an ArrayList and is stored in the
                // bundle under "friends".
                bundle.putSerializable("friends", (Serializable)choose);
                go(CreateCircleActivity.class,bundle);
                finish();
            }else {
                // ids and phones are parallel lists: index i in each belongs to the same chosen
                // friend.
                List<String> ids = new ArrayList<>();
                List<String> phones = new ArrayList<>();
                for (FriendListResponseParam item : choose) {
                    ids.add(item.getMemberId());
                    phones.add(item.getPhone());
                }
                CircleMemberRequestObject requestObject = new CircleMemberRequestObject();
                CircleMemberRequestParam param = new CircleMemberRequestParam();
                param.setGroupId(groupId);
                param.setPhones(phones);
                param.setMemberIds(ids);
                requestObject.setParam(param);
                showLoading();
                // The confirm view stays disabled until either callback re-enables it, so a second
                // tap can't send the same invite again.
                sureTv.setClickable(false);
                httpTool.post(requestObject, "http://203.0.113.26/haimi_interface/do?c=1096", new HttpTool.HttpCallBack<BaseResponseObject>() {
                    @Override
                    public void onSuccess(BaseResponseObject resp) {
                        hideLoading();
                        sureTv.setClickable(true);
                        showToast("邀请成功");
                        // RESULT_OK lets the opener reload; CircleInfoActivity does this for
                        // request code 0x40.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(String message) {
                        hideLoading();
                        sureTv.setClickable(true);
                        showToast(message);
                    }
                });
            }

        }
    }
}
