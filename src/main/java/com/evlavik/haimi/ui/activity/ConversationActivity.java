/*
 * Hosts an EaseChatFragment for one conversation, chosen by the chatType, chatId and chatName
 * extras. For chatType 2 it shows a group button and, when no name was passed, fetches the title
 * from the server. For chatType 1 it first gets a location fix, then loads the other member's
 * profile and friend flag. That response fills the member fields that option(), showOptionPop(),
 * deleteFriend() and the gift listener read later, so those paths see default values until it
 * arrives. Avatar taps, event-bus events and the group screen's result feed back into this
 * activity and its fragment.
 */
package com.evlavik.haimi.ui.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.evlavik.haimi.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.EaseEvent;
import com.evlavik.haimi.model.request.AddFriendRequestObject;
import com.evlavik.haimi.model.request.AddFriendRequestParam;
import com.evlavik.haimi.model.request.CircleInfoRequestObject;
import com.evlavik.haimi.model.request.CircleInfoRequestParam;
import com.evlavik.haimi.model.request.EaseUserRequestObject;
import com.evlavik.haimi.model.request.EaseUserRequestParam;
import com.evlavik.haimi.model.request.IsFriendRequestObject;
import com.evlavik.haimi.model.request.IsFriendRequestParam;
import com.evlavik.haimi.model.response.BaseResponseObject;
import com.evlavik.haimi.model.response.CircleInfoResponseObject;
import com.evlavik.haimi.model.response.EaseUserResponseObject;
import com.evlavik.haimi.model.response.IsFriendResponseObject;
import com.evlavik.haimi.model.response.UserModel;
import com.evlavik.haimi.ui.activity.Login.PerfectInfoActivity;
import com.evlavik.haimi.ui.activity.dynamic.CircleInfoActivity;
import com.evlavik.haimi.ui.activity.dynamic.ReportActivity;
import com.evlavik.haimi.ui.activity.home.MemberDetailActivity;
import com.evlavik.haimi.ui.activity.home.SendGiftActivity;
import com.evlavik.haimi.utils.baidu.BaiduLocationTool;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.comm.WindowUtils;
import com.evlavik.haimi.utils.db.UserDao;
import com.evlavik.haimi.utils.http.HttpTool;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ConversationActivity extends BaseActivity {
    @Bind(R.id.title_iv_right)
    ImageButton groupImg;
    @Bind(R.id.title_right)
    TextView optionTv;
    /**
     * Holds the peer's phone for chatType 1, sent as the phone in requestChatMessage and set on
     * the gift UserModel, and the group id for chatType 2.
     */
    private String chatId;
    private int chatType;
    /**
     * A value of 1 means the peer is a friend; it stays 0 until requestChatMessage succeeds,
     * deleteFriend sets it back to 0, and option() branches on it.
     */
    private int friend;
    private String memberId;
    private String memberName;
    private String memberImgUrl;
    private int memberAge;
    private int memberSex;
    private String memberLoginTime;
    private double memberDistance;
    /**
     * Created in initViewsAndEvents and then reached from network callbacks, the avatar helper and
     * refreshUI.
     */
    private EaseChatFragment chatFragment;
    private String chatName;
    private PopupWindow optionPop;
    private BaiduLocationTool baiduLocationTool;
    /**
     * Passed on unchanged to CircleInfoActivity in groupInfo().
     */
    private boolean create;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Missing keys read as 0, null and false, so a chatType other than 1 or 2 gets neither the
        // group button nor the location lookup.
        chatType = extras.getInt("chatType");
        chatId = extras.getString("chatId");
        chatName = extras.getString("chatName");
        create=extras.getBoolean("create");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_conversation;
    }

    @Override
    protected void initViewsAndEvents() {
        chatFragment = new EaseChatFragment();
        // Type 2 treats chatId as a group id, both here through requestInfo and later in
        // groupInfo().
        if (chatType == 2) {
            groupImg.setImageResource(R.mipmap.icon_qzcy);
            groupImg.setVisibility(View.VISIBLE);
            if(StringUtils.isEmpty(chatName)) {
                requestInfo();
            }
        } else if (chatType == 1) {
            // The location fix is needed because the peer lookup in requestChatMessage sends
            // latitude and longitude along with the phone.
            baiduLocationTool = BaiduLocationTool.newInstance(this);
            baiduLocationTool.startLocation(new BaiduLocationTool.LocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    requestChatMessage(location.getLatitude(), location.getLongitude());
                }
            });
        }
        // The title falls back to the raw chatId when no name was passed; requestInfo or
        // requestChatMessage may overwrite it later.
        if (StringUtils.isEmpty(chatName)) {
            setCustomTitle(chatId);
        } else {
            setCustomTitle(chatName);
        }
        // The fragment gets the peer id plus the signed-in user's own profile from
        // App.getUser_2(); sex and age become strings, so an age of 25 is passed as "25".
        Bundle args = new Bundle();
        args.putInt("chatType", chatType);
        args.putString("userId", chatId);
        args.putString("imgUrl",App.getUser_2().getImgUrl());
        args.putString("sex",""+App.getUser_2().getSex());
        args.putString("age",""+App.getUser_2().getAge());
        args.putString("nickName",App.getUser_2().getNickName());
        args.putString("memberId",App.getUser_2().getMemberId());
        chatFragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().add(R.id.ac_content_lyt, chatFragment).commit();
        // Only onAvatarClick has to be written here, because ChatFragmentHelper gives every other
        // callback an empty default.
        chatFragment.setChatFragmentHelper(new ChatFragmentHelper() {

            @Override
            public void onAvatarClick(String username) {
//头像点击事件
                requestMemberInfo(username);
            }
        });
    }

    /**
     * 获取成员信息
     *
     * @param phone
     */
    private void requestMemberInfo(String phone) {
        // The lookup takes a list of phones, so the single tapped username is wrapped as a
        // one-element list.
        EaseUserRequestParam param = new EaseUserRequestParam();
        List<String> phones = new ArrayList<>();
        phones.add(phone);
        param.setPhone(phones);
        EaseUserRequestObject requestObject = new EaseUserRequestObject();
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.1/haimi_interface/do?c=1049",
                new HttpTool.HttpCallBack<EaseUserResponseObject>() {
                    @Override
                    public void onSuccess(EaseUserResponseObject resp) {
                        // Only the first record is used; an empty or missing list, or an error,
                        // leaves the user on the chat with no feedback.
                        if (resp.getRecordList() != null && resp.getRecordList().size() > 0) {
                            Bundle bundle = new Bundle();
                            bundle.putString("memberId", resp.getRecordList().get(0).getMemberId());
                            go(MemberDetailActivity.class, bundle);
                        }
                    }

                    @Override
                    public void onError(String message) {

                    }
                });
    }

    /**
     * 获取聊天信息
     *
     * @param lat
     * @param lon
     */
    private void requestChatMessage(double lat, double lon) {
        IsFriendRequestObject requestObject = new IsFriendRequestObject();
        IsFriendRequestParam param = new IsFriendRequestParam();
        param.setLat(lat);
        param.setLon(lon);
        param.setPhone(chatId);
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.1/haimi_interface/do?c=1094",
                new HttpTool.HttpCallBack<IsFriendResponseObject>() {
                    @Override
                    public void onSuccess(IsFriendResponseObject resp) {
                        // Every profile field is copied into the activity so that option(), the
                        // report screen and the gift listener can use it later without another
                        // request.
                        friend = resp.getRecord().getIsFriend();
                        memberId = resp.getRecord().getMemberId();
                        memberName = resp.getRecord().getNickName();
                        memberImgUrl = resp.getRecord().getImgUrl();
                        memberAge = resp.getRecord().getAge();
                        memberSex = resp.getRecord().getSex();
                        memberLoginTime = resp.getRecord().getLoginTime();
                        memberDistance = resp.getRecord().getDistance();
                        setCustomTitle(memberName);
                        // Friends get the label whose tap opens showOptionPop; anyone else gets
                        // the label whose tap goes straight to ReportActivity in option().
                        if (friend == 1) {
                            optionTv.setText("•••");
                        } else {
                            optionTv.setText("举报");
                        }
                        optionTv.setVisibility(View.VISIBLE);
                        // The gift listener is registered only after the peer profile has arrived,
                        // so the UserModel it builds carries the fetched values.
                        chatFragment.setSendGIftItemClickListener(new EaseChatFragment.SendGIftItemClickListener() {
                            @Override
                            public void sendGift() {
                                // A user with no nickname is sent to complete their profile
                                // instead of reaching the gift screen.
                                if (StringUtils.isEmpty(App.getUser_2().getNickName())) {
                                    go(PerfectInfoActivity.class);
                                } else {
                                    UserModel member = new UserModel();
                                    member.setMemberId(memberId);
                                    member.setNickName(memberName);
                                    member.setImgUrl(memberImgUrl);
                                    member.setSex(memberSex);
                                    member.setAge(memberAge);
                                    member.setLastLogin(memberLoginTime);
                                    member.setDistance(memberDistance);
                                    member.setPhone(chatId);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("member", member);
                                    go(SendGiftActivity.class, bundle);
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(String message) {
                        showToast(message);
                    }
                });
    }

    /**
     * 获取群组信息
     */
    private void requestInfo() {
        CircleInfoRequestObject requestObject = new CircleInfoRequestObject();
        CircleInfoRequestParam param = new CircleInfoRequestParam();
        param.setGroupId(chatId);
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.1/haimi_interface/do?c=1032",
                new HttpTool.HttpCallBack<CircleInfoResponseObject>() {
                    @Override
                    public void onSuccess(CircleInfoResponseObject resp) {
                        // The server's group name replaces the chatId placeholder title; on
                        // failure the placeholder stays.
                        setCustomTitle(resp.getRecord().getName());
                    }

                    @Override
                    public void onError(String message) {

                    }
                });
    }

    @OnClick(R.id.title_right)
    void option() {
        // A value of 1 opens the menu; any other value, including 0 before the profile response,
        // goes to the report screen with memberId as the object.
        if (friend == 1) {
            showOptionPop();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("objectId", memberId);
            bundle.putString("type", "1");
            go(ReportActivity.class, bundle);
        }
    }

    @OnClick(R.id.title_iv_right)
    void groupInfo() {
        Bundle bundle=new Bundle();
        bundle.putString("groupId",chatId);
        bundle.putBoolean("create",create);
        // Request code 48 is matched in onActivityResult, which closes this chat when that screen
        // returns an OK result.
        goForResult(CircleInfoActivity.class,bundle,48);
    }

    private void showOptionPop() {
        // The popup is built only once and kept in optionPop, so later taps reuse the same view
        // and listeners.
        if (optionPop == null) {
            View view = getLayoutInflater().inflate(R.layout.pop_single_message, null);
            TextView deleteTv = (TextView) view.findViewById(R.id.pm_delete_tv);
            TextView reportTv = (TextView) view.findViewById(R.id.pm_report_tv);
            TextView cancelTxt = (TextView) view.findViewById(R.id.pm_cancel_txt);
            deleteTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each action dismisses first, so the dismiss listener restores the window
                    // alpha before deleting or navigating.
                    optionPop.dismiss();
                    deleteFriend();
                }
            });
            reportTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    optionPop.dismiss();
                    Bundle bundle = new Bundle();
                    bundle.putString("objectId", memberId);
                    bundle.putString("type", "1");
                    go(ReportActivity.class, bundle);
                }
            });
            cancelTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    optionPop.dismiss();
                }
            });
            optionPop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            optionPop.setTouchable(true);
            optionPop.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.windowTransaction)));
            // Every way of dismissing runs this listener, which undoes the 0.5 dimming applied
            // after showAtLocation.
            optionPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowUtils.backgroundAlpha(ConversationActivity.this, 1.0f);
                }
            });
        }
        optionPop.showAtLocation((View) findViewById(R.id.ac_root_view), Gravity.BOTTOM, 0, 0); //设置layout在PopupWindow中显示的位置
        // Dims the activity to half opacity while the popup is open; the dismiss listener sets it
        // back to 1.0.
        WindowUtils.backgroundAlpha(this, 0.5f);
    }

    private void deleteFriend() {
        // The request type named for adding a friend is posted to this endpoint with only the
        // other member's id.
        AddFriendRequestObject requestObject = new AddFriendRequestObject();
        AddFriendRequestParam param = new AddFriendRequestParam();
        param.setOtherMemberId(memberId);
        requestObject.setParam(param);
        // showLoading is matched by hideLoading in both callbacks, so the indicator clears on
        // success and on error.
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.1/haimi_interface/do?c=1048", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject resp) {
                // Resetting friend and the label makes the next option() tap go to the report
                // screen instead of the menu.
                friend = 0;
                optionTv.setText("举报");
                hideLoading();
                showToast("删除成功");
            }

            @Override
            public void onError(String message) {
                hideLoading();
                showToast(message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; only an OK result for the request made in groupInfo() finishes
        // this activity.
        if (-1 == resultCode) {
            if (requestCode == 48) {
                finish();
            }
        }
    }

    /**
     * Abstract base that fills every EaseChatFragmentHelper callback except onAvatarClick with a
     * no-op or a "not handled" result.
     */
    public abstract class ChatFragmentHelper implements EaseChatFragment.EaseChatFragmentHelper {

        @Override
        public void onSetMessageAttributes(EMMessage message) {
//设置消息扩展属性
        }

        @Override
        public void onEnterToChatDetails() {
//进入群组详情
        }

        @Override
        public void onAvatarLongClick(String username) {
//头像长按事件

        }

        @Override
        public boolean onMessageBubbleClick(EMMessage message) {
// 消息框点击事件，demo这里不做覆盖，如需覆盖，return true
            return false;
        }

        @Override
        public void onMessageBubbleLongClick(EMMessage message) {
//消息框长按
        }

        @Override
        public boolean onExtendMenuItemClick(int itemId, View view) {
//扩展输入栏item点击事件,如果要覆盖EaseChatFragment已有的点击事件，return true

            return false;
        }

        @Override
        public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
//设置自定义chatrow提供者
            return null;
        }
    }

    /**
     * Returning true opts this activity into BaseActivity's event-bus binding, which refreshUI
     * relies on to receive EaseEvent posts.
     */
    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Subscribe
    public void refreshUI(EaseEvent event) {
        if (chatFragment != null) {
            chatFragment.refresh();
        }
    }

    @Override
    protected void onDestroy() {
        // The contact table behind UserDao is cleared each time this chat screen is destroyed,
        // before the base class teardown runs.
        UserDao userDao = new UserDao(this);
        userDao.clearContact();
        super.onDestroy();
    }


}
