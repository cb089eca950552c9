/*
 * Builds the me tab's entry list from two parallel arrays and shows the cached user's head and
 * nickname. Whenever the fragment becomes visible, it redraws from the cached user and asks the
 * server for a fresh copy; this happens through onResume while the tab is not hidden, or through
 * onHiddenChanged when it is shown. The fresh copy replaces and saves the cached user. Clicks go
 * through open, which sends a signed-out user to login and picks the merchant screen from the
 * user's shop fields.
 */
package com.evlavik.haimi.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlavik.haimi.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseFragment;
import com.evlavik.haimi.base.SaveUserTool;
import com.evlavik.haimi.model.request.UserInfoRequestObject;
import com.evlavik.haimi.model.request.UserInfoRequestParam;
import com.evlavik.haimi.model.response.LoginResponseObject;
import com.evlavik.haimi.model.response.UserModel;
import com.evlavik.haimi.ui.activity.Login.LoginActivity;
import com.evlavik.haimi.ui.activity.my.AccountActivity;
import com.evlavik.haimi.ui.activity.my.BusinessCenterActivity;
import com.evlavik.haimi.ui.activity.my.BusinessCheckInActivity;
import com.evlavik.haimi.ui.activity.my.BusinessUnderCheckInActivity;
import com.evlavik.haimi.ui.activity.my.FriendActivity;
import com.evlavik.haimi.ui.activity.my.HaiBiActivity;
import com.evlavik.haimi.ui.activity.my.HaiDouActivity;
import com.evlavik.haimi.ui.activity.my.MoreSettingActivity;
import com.evlavik.haimi.ui.activity.my.MyCollectionActivity;
import com.evlavik.haimi.ui.activity.my.MyCommentActivity;
import com.evlavik.haimi.ui.activity.my.MyGiftActivity;
import com.evlavik.haimi.ui.activity.my.MyInvitationActivity;
import com.evlavik.haimi.ui.activity.my.MyMessageActivity;
import com.evlavik.haimi.ui.activity.my.MyOrderActivity;
import com.evlavik.haimi.ui.activity.my.MyVisitorActivity;
import com.evlavik.haimi.ui.activity.my.ProfileActivity;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.http.HttpTool;

/**
 * The me tab: the user's head and nickname, and an entry to each of the user's own screens; the
 * merchant entry goes by the user's shop state. Each time the tab shows, the user is read again
 * from the server (c=1002) and kept.
 */
public class MeFragment extends BaseFragment {

    /**
     * Parallel to SCREENS: entry i shows TITLES[i] and opens SCREENS[i], so both arrays must keep
     * the same length and order.
     */
    private static final String[] TITLES = {"我的资料", "我的消息", "我的好友", "我的评论", "我的订单", "我的访客",
            "我的收藏", "我的邀约", "我的礼物", "嗨豆", "嗨币", "收款账户", "商家入驻", "设置"};
    /**
     * The null at index 12 marks the merchant entry. open chooses that entry's screen at click
     * time from the user's shop state.
     */
    private static final Class<?>[] SCREENS = {ProfileActivity.class, MyMessageActivity.class, FriendActivity.class,
            MyCommentActivity.class, MyOrderActivity.class, MyVisitorActivity.class, MyCollectionActivity.class,
            MyInvitationActivity.class, MyGiftActivity.class, HaiDouActivity.class, HaiBiActivity.class,
            AccountActivity.class, null, MoreSettingActivity.class};

    private ImageView headImg;
    private TextView nameTv;

    @Override
    protected int getContentViewLayout() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initViewsAndEvents() {
        headImg = (ImageView) getView().findViewById(R.id.me_head_img);
        nameTv = (TextView) getView().findViewById(R.id.me_name_tv);
        LinearLayout entries = (LinearLayout) getView().findViewById(R.id.me_entries);
        // Entries are inflated once, during setup; the list itself does not change with the user.
        for (int i = 0; i < TITLES.length; i++) {
            TextView entry = (TextView) getLayoutInflater().inflate(R.layout.item_me_entry, entries, false);
            entry.setText(TITLES[i]);
            // Copied to a final local so that each listener keeps its own screen.
            final Class<?> screen = SCREENS[i];
            entry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    open(screen);
                }
            });
            entries.addView(entry);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // MainActivity hides this tab behind others, and onResume still runs while it is hidden,
        // so a hidden tab skips the request.
        if (!isHidden()) {
            refreshUser();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The show and hide calls that MainActivity makes on tab fragments arrive here, not at
        // onResume, so this catches a switch back to the tab.
        if (!hidden) {
            refreshUser();
        }
    }

    private void refreshUser() {
        // Draws the cached user first, so the screen reflects it even if the request fails or no
        // one is signed in.
        showUser();
        if (App.getUser_2() == null) {
            return;
        }
        // Keeps the instance the request was made for; the reply is compared with it by reference.
        final UserModel asked = App.getUser_2();
        UserInfoRequestObject requestObject = new UserInfoRequestObject();
        requestObject.setParam(new UserInfoRequestParam(asked.getMemberId()));
        httpTool.post(requestObject, "http://203.0.113.26/haimi_interface/do?c=1002", new HttpTool.HttpCallBack<LoginResponseObject>() {
            @Override
            public void onSuccess(LoginResponseObject resp) {
                // kept only while the same member is still signed in (not after a log-out meanwhile)
                if (App.getUser_2() == asked) {
                    // The server record replaces the user both in App and in saved storage before
                    // it is drawn.
                    App.setUser(resp.getRecord());
                    SaveUserTool.saveObject(resp.getRecord());
                    showUser();
                }
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    private void showUser() {
        UserModel user = App.getUser_2();
        if (user == null) {
            // Signed out: the name shows the login prompt and the head falls back to the default
            // image.
            nameTv.setText("登录");
            GlideUtils.circleImg(headImg, R.mipmap.icon_default_head);
        } else {
            nameTv.setText(user.getNickName());
            GlideUtils.circleImg(headImg, R.mipmap.icon_default_head, user.getImgUrl());
        }
    }

    private void open(Class<?> screen) {
        UserModel user = App.getUser_2();
        // Every entry, the merchant one included, needs a signed-in user first.
        if (user == null) {
            go(LoginActivity.class);
        } else if (screen != null) {
            go(screen);
        } else if (user.getIsShop() == 0) {
            go(BusinessCheckInActivity.class);
        } else if (user.getShopState() == 5 || (user.getShopState() == 1 && user.getIsPay() == 1)) {
            go(BusinessCenterActivity.class);
        } else {
            go(BusinessUnderCheckInActivity.class);
        }
    }
}
