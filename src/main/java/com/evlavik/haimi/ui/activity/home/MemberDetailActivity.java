/*
 * Shows one member's profile page. It reads the member id from the launch extras, waits for a
 * device location, then posts the id and coordinates to the server and fills the banner, header,
 * photo, song, news, gift and questionnaire sections from the returned UserModel. userModel stays
 * null until that reply arrives, so every click handler except back checks it before acting.
 * Actions aimed at the member branch on App.getUser_2(): login when it is null, otherwise nickname
 * or getPer checks decide between a dialog, the profile-completion screen and the target screen.
 * The background banner turns only while resumed and only with more than one image.
 */
package com.evlavik.haimi.ui.activity.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.evlavik.haimi.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.request.AddFriendRequestObject;
import com.evlavik.haimi.model.request.AddFriendRequestParam;
import com.evlavik.haimi.model.request.UserInfoRequestObject;
import com.evlavik.haimi.model.request.UserInfoRequestParam;
import com.evlavik.haimi.model.response.BaseResponseObject;
import com.evlavik.haimi.model.response.LoginResponseObject;
import com.evlavik.haimi.model.response.MemberGiftModel;
import com.evlavik.haimi.model.response.MemberSongModel;
import com.evlavik.haimi.model.response.MySongModel;
import com.evlavik.haimi.model.response.UserModel;
import com.evlavik.haimi.ui.activity.ConversationActivity;
import com.evlavik.haimi.ui.activity.Login.LoginActivity;
import com.evlavik.haimi.ui.activity.Login.PerfectInfoActivity;
import com.evlavik.haimi.ui.activity.PicturePreviewActivity;
import com.evlavik.haimi.ui.activity.my.MySongPlayActivity;
import com.evlavik.haimi.ui.activity.my.SongPlayActivity;
import com.evlavik.haimi.ui.activity.my.VideoPlayActivity;
import com.evlavik.haimi.ui.adapter.BasicAdapter;
import com.evlavik.haimi.ui.adapter.ViewHolder;
import com.evlavik.haimi.utils.baidu.BaiduLocationTool;
import com.evlavik.haimi.utils.comm.CommUtils;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.BannerViewImageHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 会员详情
 */
public class MemberDetailActivity extends BaseActivity {

    /**
     * Injected by the generated binder during setup. Each id must exist in
     * activity_member_details, or binding fails.
     */
    @Bind(R.id.title_tv_message)
    TextView titleTv;
    @Bind(R.id.ad_ad_img)
    ConvenientBanner adImg;
    @Bind(R.id.ad_video_tv)
    TextView videoTv;
    @Bind(R.id.ad_head_img)
    ImageView headImg;
    @Bind(R.id.ad_sex_age_tv)
    TextView sexAgeTv;
    @Bind(R.id.ad_money_tv)
    TextView moneyTv;
    @Bind(R.id.ad_add_friend_tv)
    TextView addFriendTv;
    @Bind(R.id.ad_city_distance_tv)
    TextView cityDistanceTv;
    @Bind(R.id.ad_nick_tv)
    TextView nickTv;
    @Bind(R.id.ad_haimi_no_tv)
    TextView haimiNoTv;
    @Bind(R.id.ad_age_tv)
    TextView ageTv;
    @Bind(R.id.ad_constellation_tv)
    TextView constellationTv;
    @Bind(R.id.ad_constellation_2_tv)
    TextView constellation2Tv;
    @Bind(R.id.ad_sex_tv)
    TextView sexTv;
    @Bind(R.id.ad_kg_tv)
    TextView kgTv;
    @Bind(R.id.ad_city_tv)
    TextView cityTv;
    @Bind(R.id.ad_height_tv)
    TextView heightTv;
    @Bind(R.id.ad_pic_num_tv)
    TextView picNumTv;
    @Bind(R.id.ad_song_num_tv)
    TextView songNumTv;
    @Bind(R.id.ad_my_song_num_tv)
    TextView mySongNumTv;
    @Bind(R.id.ad_dynamic_num_tv)
    TextView dynamicNumTv;
    @Bind(R.id.ad_dynamic_title_tv)
    TextView dynamicTitleTv;
    @Bind(R.id.ad_gift_num_tv)
    TextView giftNumTv;
    @Bind(R.id.ad_free_time_tv)
    TextView freeTimeTv;
    @Bind(R.id.ad_job_tv)
    TextView jobTv;
    @Bind(R.id.ad_like_tv)
    TextView likeTv;
    @Bind(R.id.ad_good_at_tv)
    TextView goodAtTv;
    @Bind(R.id.ad_sex_view_tv)
    TextView sexViewTv;
    @Bind(R.id.ad_love_view_tv)
    TextView loveViewTv;
    @Bind(R.id.ad_satisfaction_tv)
    TextView satisfactionTv;
    @Bind(R.id.ad_like_isomerism_tv)
    TextView likeIsomerismTv;
    @Bind(R.id.ad_love_address_tv)
    TextView loveAddressTv;
    @Bind(R.id.ad_often_address_tv)
    TextView oftenAddressTv;
    @Bind(R.id.ad_interview_num_tv)
    TextView interviewNumTv;
    @Bind(R.id.ad_interview_title_tv)
    TextView interviewTitleTv;
    @Bind(R.id.ad_interview_tv)
    TextView interviewTv;
    @Bind(R.id.ad_pic_grid)
    GridView picGrid;
    @Bind(R.id.ad_song_list)
    ListView songList;
    @Bind(R.id.ad_my_song_list)
    ListView mySongList;
    @Bind(R.id.ad_dynamic_pic_grid)
    GridView dynamicPicGrid;
    @Bind(R.id.ad_gift_grid)
    GridView giftGrid;

    /**
     * Id of the member being shown, from the memberId extra. It is sent in the info and friend
     * requests and passed on to the sub-list screens.
     */
    private String memberId;
    /**
     * Null until requestInfo succeeds. The click handlers and onResume test it to avoid acting
     * before data exists.
     */
    private UserModel userModel;
    /**
     * Both dialogs are built on first use and then reused, so their listeners are wired only once.
     */
    private Dialog msgDialog;
    private Dialog inviteDialog;
    private BasicAdapter<MemberSongModel> songAdapter;
    private BasicAdapter<MySongModel> mySongAdapter;
    private BaiduLocationTool baiduLocationTool;
    /**
     * Coordinates from the most recent location callback, 0.0 until one arrives. They are sent
     * with the member info request.
     */
    private double lon,lat;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // If the extra is absent, memberId stays null and is sent that way in later requests.
        memberId = extras.getString("memberId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_member_details;
    }

    @Override
    protected void initViewsAndEvents() {
        // Only the location lookup starts here. The profile request waits until a location has
        // been received.
        initBaidu();
    }

    private void initBaidu(){
        // Only requestInfo's callbacks hide this loading indicator, so it stays up until a
        // location has arrived and the server has answered.
        showLoading();
        baiduLocationTool = BaiduLocationTool.newInstance(this);
        baiduLocationTool.startLocation(new BaiduLocationTool.LocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // Each location delivered starts a new info request with the fresh coordinates. A
                // later reply replaces userModel and redraws the sections.
                lon = bdLocation.getLongitude();
                lat = bdLocation.getLatitude();
                requestInfo();
            }
        });
    }

    /**
     * 请求会员信息
     */
    private void requestInfo(){
        UserInfoRequestObject requestObject = new UserInfoRequestObject();
        UserInfoRequestParam param = new UserInfoRequestParam(memberId,lon,lat);
        requestObject.setParam(param);
        param.setLon(lon);
        param.setLat(lat);
        // The reply is parsed as LoginResponseObject, and its record carries the UserModel shown
        // on this page.
        httpTool.post(requestObject, "http://203.0.113.10/haimi_interface/do?c=1002", new HttpTool.HttpCallBack<LoginResponseObject>() {
            @Override
            public void onSuccess(LoginResponseObject resp) {
                // The indicator is hidden before showInfo, so it is already gone if filling the
                // views throws.
                hideLoading();
                userModel = resp.getRecord();
                showInfo();
            }

            @Override
            public void onError(String message) {
                // On failure userModel stays null, so the page keeps its layout defaults and the
                // guarded buttons do nothing.
                hideLoading();
                showToast(message);
            }
        });
    }

    /**
     * 显示信息
     */
    private void showInfo(){
        // A null image list leaves the banner without pages. With two or more images it auto-turns
        // every 5000 ms with a right-aligned dot indicator. With one image, or an empty list, it
        // gets pages with looping turned off and no auto-turn.
        if(userModel.getImgBgList() != null){
            if(userModel.getImgBgList().size() > 1) {
                adImg.setPages(
                        new CBViewHolderCreator<BannerViewImageHolder>() {
                            @Override
                            public BannerViewImageHolder createHolder() {
                                return new BannerViewImageHolder();
                            }
                        }, userModel.getImgBgList())
                        //设置两个点图片作为翻页指示器，不设置则没有指示器，可以根据自己需求自行配合自己的指示器,不需要圆点指示器可用不设
                        .startTurning(5000)
                        .setPageIndicator(new int[]{R.drawable.bg_dot_white, R.drawable.bg_dot_main})
                        //设置指示器的方向
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
            }else {
                adImg.setPages(
                        new CBViewHolderCreator<BannerViewImageHolder>() {
                            @Override
                            public BannerViewImageHolder createHolder() {
                                return new BannerViewImageHolder();
                            }
                        }, userModel.getImgBgList()).setCanLoop(false);
            }
        }
        titleTv.setText(StringUtils.avoidNull(userModel.getNickName()));
        // The label changes only for isVideo 2, the same value videoAuto requires before it opens
        // the player.
        if (userModel.getIsVideo() == 2) {
            videoTv.setText("视频已认证");
        }
        // Concatenating with an empty string turns the numeric age into text; the same trick is
        // used for the counts below.
        sexAgeTv.setText("" + userModel.getAge());
        //设置头像和性别背景颜色
        if(userModel.getSex() == 0){
            // The sex value 0 selects the woman-named head placeholder, side icon and corner
            // background. Any other value selects the man-named placeholder and blue background.
            // The placeholder is passed to GlideUtils along with the URL when a URL is present.
            if(StringUtils.isEmpty(userModel.getImgUrl())) {
                GlideUtils.circleImg(headImg, R.mipmap.icon_woman_head);
            }else {
                GlideUtils.circleImg(headImg, R.mipmap.icon_woman_head, userModel.getImgUrl());
            }
            sexAgeTv.setCompoundDrawablesWithIntrinsicBounds(null,null,getResources().getDrawable(R.mipmap.icon_women_xq),null);
            sexAgeTv.setBackgroundResource(R.drawable.bg_corner_woman);
        }else {
            if(StringUtils.isEmpty(userModel.getImgUrl())) {
                GlideUtils.circleImg(headImg, R.mipmap.icon_man_head);
            }else {
                GlideUtils.circleImg(headImg, R.mipmap.icon_man_head, userModel.getImgUrl());
            }
            sexAgeTv.setCompoundDrawablesWithIntrinsicBounds(null,null,getResources().getDrawable(R.mipmap.icon_men_xq),null);
            sexAgeTv.setBackgroundResource(R.drawable.bg_corner_blue);
        }
        constellationTv.setText(StringUtils.avoidNull(userModel.getConstellation()));
        // Both constellation views show the same value.
        constellation2Tv.setText(StringUtils.avoidNull(userModel.getConstellation()));
        //价格
        moneyTv.setText(StringUtils.avoidNull(userModel.getTips()));
        // The add-friend label is hidden when isFriend is 1, or when the shown member id equals
        // the logged-in user's id. This method never makes it visible again.
        if(userModel.getIsFriend() == 1){
            addFriendTv.setVisibility(View.GONE);
        }
        if(App.getUser_2() != null && TextUtils.equals(App.getUser_2().getMemberId(), userModel.getMemberId())){
            addFriendTv.setVisibility(View.GONE);
        }
        // City and formatted distance are joined with one space. With a null city, avoidNull
        // supplies the text for that part.
        cityDistanceTv.setText(StringUtils.avoidNull(userModel.getCityLocation()) + " "+ CommUtils.showDistance(userModel.getDistance()));
        nickTv.setText(StringUtils.avoidNull(userModel.getNickName()));
        haimiNoTv.setText(StringUtils.avoidNull(userModel.getHaimiNo()));
        ageTv.setText("" + userModel.getAge());
        sexTv.setText(StringUtils.avoidNull(userModel.getGender()));
        heightTv.setText(StringUtils.avoidNull(userModel.getHeight()));
        kgTv.setText(StringUtils.avoidNull(userModel.getWeight()));
        cityTv.setText(StringUtils.avoidNull(userModel.getCityName()));
        //照片墙
        picNumTv.setText("" + userModel.getImgNum());
        // The grid is disabled so that taps on it do not act as item clicks.
        picGrid.setClickable(false);
        picGrid.setFocusable(false);
        picGrid.setEnabled(false);
        if(userModel.getImgList() != null && userModel.getImgList().size() > 0){
            // Only the first three photos are shown; for example, a list of 5 becomes
            // subList(0,3). subList is a view over the model's list, not a copy.
            if(userModel.getImgList().size() > 3){
                picGrid.setAdapter(new BasicAdapter<String>(MemberDetailActivity.this,userModel.getImgList().subList(0,3),R.layout.item_member_pic) {
                    @Override
                    protected void render(ViewHolder holder, String model, int position) {
                        ImageView img = (ImageView) holder.getSubView(R.id.img);
                        GlideUtils.showImg(img, model);
                    }
                });
            }else {
                picGrid.setAdapter(new BasicAdapter<String>(MemberDetailActivity.this,userModel.getImgList(),R.layout.item_member_pic) {
                    @Override
                    protected void render(ViewHolder holder, String model, int position) {
                        ImageView img = (ImageView) holder.getSubView(R.id.img);
                        GlideUtils.showImg(img, model);
                    }
                });
            }

        }
        //点过的颜歌
        songNumTv.setText("" + userModel.getSongNum());
        if(userModel.getSongList() != null && userModel.getSongList().size() > 0){
            // At most four songs are shown. The more-songs control opens the full list.
            if(userModel.getSongList().size() > 4) {
                songAdapter = new BasicAdapter<MemberSongModel>(MemberDetailActivity.this, userModel.getSongList().subList(0, 4), R.layout.item_details_song) {
                    @Override
                    protected void render(ViewHolder holder, MemberSongModel model, int position) {
                        holder.setText(R.id.is_name_tv,StringUtils.avoidNull(model.getName()) + (StringUtils.isEmpty(model.getSingerName()) ? "" : "-" + model.getSingerName()));
                    // The row icon follows the song's state: 1 shows the pause image, 3 hides the
                    // image and shows the progress view, and any other value shows the play image.
                    if(model.getState() == 1){
                        holder.setImageResources(R.id.is_state_img, R.mipmap.icon_lg_pause);
                        holder.gone(R.id.is_progress);
                        holder.visible(R.id.is_state_img);
                    }else  if (model.getState() == 3){
                        holder.gone(R.id.is_state_img);
                        holder.visible(R.id.is_progress);
                    }else {
                        holder.setImageResources(R.id.is_state_img, R.mipmap.icon_lg_paly);
                        holder.gone(R.id.is_progress);
                        holder.visible(R.id.is_state_img);
                    }
                    }
                };
            }else {
                songAdapter = new BasicAdapter<MemberSongModel>(MemberDetailActivity.this, userModel.getSongList(), R.layout.item_details_song) {
                    @Override
                    protected void render(ViewHolder holder, MemberSongModel model, int position) {
                        holder.setText(R.id.is_name_tv,StringUtils.avoidNull(model.getName()) + (StringUtils.isEmpty(model.getSingerName()) ? "" : "-" + model.getSingerName()));
                    if(model.getState() == 1){
                        holder.setImageResources(R.id.is_state_img, R.mipmap.icon_lg_pause);
                        holder.gone(R.id.is_progress);
                        holder.visible(R.id.is_state_img);
                    }else  if (model.getState() == 3){
                        holder.gone(R.id.is_state_img);
                        holder.visible(R.id.is_progress);
                    }else {
                        holder.setImageResources(R.id.is_state_img, R.mipmap.icon_lg_paly);
                        holder.gone(R.id.is_progress);
                        holder.visible(R.id.is_state_img);
                    }
                    }
                };
            }
            songList.setAdapter(songAdapter);
            songList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    Bundle bundle = new Bundle();
                    bundle.putString("songId",userModel.getSongList().get(i).getRecordId());
                    go(SongPlayActivity.class,bundle);
                }
            });
        }
        //我的颜歌
        mySongNumTv.setText("" + userModel.getTuneNum());
        if(userModel.getTuneList() != null && userModel.getTuneList().size() > 0){
            if(userModel.getTuneList().size() > 4) {
                mySongAdapter = new BasicAdapter<MySongModel>(MemberDetailActivity.this, userModel.getTuneList().subList(0, 4), R.layout.item_details_song) {
                    @Override
                    protected void render(ViewHolder holder, MySongModel model, int position) {
                        holder.setText(R.id.is_name_tv,StringUtils.avoidNull(model.getTuneName()) + (StringUtils.isEmpty(model.getMemberName()) ? "" : "-" + model.getMemberName()));
                    }
                };
            }else {
                mySongAdapter = new BasicAdapter<MySongModel>(MemberDetailActivity.this, userModel.getTuneList(), R.layout.item_details_song) {
                    @Override
                    protected void render(ViewHolder holder, MySongModel model, int position) {
                        holder.setText(R.id.is_name_tv,StringUtils.avoidNull(model.getTuneName()) + (StringUtils.isEmpty(model.getMemberName()) ? "" : "-" + model.getMemberName()));
                    }
                };
            }
            mySongList.setAdapter(mySongAdapter);
            mySongList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    Bundle bundle = new Bundle();
                    // The cast requires the MySongModel instance to be Serializable at runtime;
                    // otherwise a ClassCastException is thrown before the screen opens.
                    bundle.putSerializable("song",(Serializable) userModel.getTuneList().get(i));
                    go(MySongPlayActivity.class,bundle);
                }
            });
        }
        //动态
        dynamicNumTv.setText("" + userModel.getNewsNum());
        // Only the first news entry is shown: its name as the title, and at most six of its
        // images. The grid is configured only when that entry's image list is non-null.
        if(userModel.getNewsInfo() != null && userModel.getNewsInfo().size() > 0){
            dynamicTitleTv.setText(StringUtils.avoidNull(userModel.getNewsInfo().get(0).getName()));
            if(userModel.getNewsInfo().get(0).getImgList() != null){
                dynamicPicGrid.setClickable(false);
                dynamicPicGrid.setFocusable(false);
                dynamicPicGrid.setEnabled(false);
                if(userModel.getNewsInfo().get(0).getImgList().size() > 6){
                    dynamicPicGrid.setAdapter(new BasicAdapter<String>(MemberDetailActivity.this,userModel.getNewsInfo().get(0).getImgList().subList(0,6),R.layout.item_small_pic) {
                        @Override
                        protected void render(ViewHolder holder, String model, int position) {
                            ImageView img = (ImageView) holder.getSubView(R.id.img);
                            GlideUtils.showImg(img,model);
                        }
                    });
                }else {
                    dynamicPicGrid.setAdapter(new BasicAdapter<String>(MemberDetailActivity.this,userModel.getNewsInfo().get(0).getImgList(),R.layout.item_small_pic) {
                        @Override
                        protected void render(ViewHolder holder, String model, int position) {
                            ImageView img = (ImageView) holder.getSubView(R.id.img);
                            GlideUtils.showImg(img,model);
                        }
                    });
                }
            }
        }
        //礼物
        giftNumTv.setText(""+userModel.getGiftNum());
        if(userModel.getGiftList() != null && userModel.getGiftList().size() > 0){
            // The grid is made visible only when gifts exist. Otherwise it keeps whatever
            // visibility the layout gives it.
            giftGrid.setVisibility(View.VISIBLE);
            List<MemberGiftModel> list;
            if(userModel.getGiftList().size() > 4){
                list = userModel.getGiftList().subList(0,4);
            }else {
                list = userModel.getGiftList();
            }
            giftGrid.setClickable(false);
            giftGrid.setFocusable(false);
            giftGrid.setEnabled(false);
            giftGrid.setAdapter(new BasicAdapter<MemberGiftModel>(MemberDetailActivity.this,list,R.layout.item_show_gift) {
                @Override
                protected void render(ViewHolder holder, MemberGiftModel model, int position) {
                    ImageView pic = (ImageView) holder.getSubView(R.id.ig_pic);
                    GlideUtils.concerImg(pic,model.getImgUrl());
                    // Each gift cell shows its image and its count as text.
                    holder.setText(R.id.ig_num_tv,""+model.getNum());
                }
            });
        }
        //自由时间
        freeTimeTv.setText(StringUtils.avoidNull(userModel.getRestTime()));
        jobTv.setText(StringUtils.avoidNull(userModel.getJob()));
        likeTv.setText(StringUtils.avoidNull(userModel.getHobby()));
        goodAtTv.setText(StringUtils.avoidNull(userModel.getSpecialty()));
        sexViewTv.setText(StringUtils.avoidNull(userModel.getViewOfSex()));
        loveViewTv.setText(StringUtils.avoidNull(userModel.getLoveView()));
        satisfactionTv.setText(StringUtils.avoidNull(userModel.getBody()));
        likeIsomerismTv.setText(StringUtils.avoidNull(userModel.getLikeType()));
        loveAddressTv.setText(StringUtils.avoidNull(userModel.getLikePlace()));
        oftenAddressTv.setText(StringUtils.avoidNull(userModel.getPermanentPlace()));

        // Only a single question and answer pair is shown, next to the total count.
        interviewNumTv.setText(""+userModel.getQaNum());
        interviewTitleTv.setText(StringUtils.avoidNull(userModel.getQaQuestion()));
        interviewTv.setText(StringUtils.avoidNull(userModel.getQaAnswer()));

    }

    /**
     * 发消息弹框
     */
    private void showMsgDialog(){
        // The first call builds the dialog and wires its three buttons. Later calls only show it
        // again.
        if(msgDialog == null){
            msgDialog = new Dialog(this, R.style.NoTitleDialogStyle);
            msgDialog.setContentView(R.layout.dialog_open_conversation);
            // Touching outside does not dismiss the dialog; its buttons do.
            msgDialog.setCanceledOnTouchOutside(false);
            ImageButton closeImg = (ImageButton) msgDialog.findViewById(R.id.close_img);
            TextView cancelTv = (TextView) msgDialog.findViewById(R.id.cancel_tv);
            TextView sendTv = (TextView) msgDialog.findViewById(R.id.send_tv);
            closeImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    msgDialog.dismiss();
                }
            });

            cancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    msgDialog.dismiss();
                }
            });

            sendTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog is dismissed before navigating. App.getUser_2() is non-null here,
                    // because msg shows this dialog only for a logged-in user.
                    msgDialog.dismiss();
                    if(StringUtils.isEmpty(App.getUser_2().getNickName())){
                        go(PerfectInfoActivity.class);
                    }else {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("member",userModel);
                        // Request code 48 is matched in onActivityResult. An OK result from the
                        // gift screen then opens the conversation.
                        goForResult(SendGiftActivity.class,bundle,48);
                    }
                }
            });
        }
        msgDialog.show();
    }

    /**
     * 邀约提示弹框
     */
    private void showInviteDialog(){
        if(inviteDialog == null){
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed: the code ties the result to the dialog's gift screen, and only
        // RESULT_OK continues. The extras built below are the same ones msg passes when it opens
        // the chat directly.
        if(resultCode == RESULT_OK && requestCode == 48){
            Bundle bundle = new Bundle();
            bundle.putInt("chatType",1);
            bundle.putString("chatId",userModel.getPhone());
            bundle.putString("chatName",userModel.getNickName());
            bundle.putString("memberId",userModel.getMemberId());
            go(ConversationActivity.class,bundle);
        }
    }

    @OnClick(R.id.ad_head_img)
    void head(){
        // The preview gets a one-item list holding the member's image URL, opened at position 0. A
        // null URL still yields a list of one null entry.
        if(userModel != null) {
            List<String> img = new ArrayList<>();
            img.add(userModel.getImgUrl());
            Bundle bundle = new Bundle();
            bundle.putSerializable("imgs",(Serializable)img);
            bundle.putInt("position",0);
            go(PicturePreviewActivity.class,bundle);
        }
    }

    @OnClick(R.id.ad_video_tv)
    void videoAuto() {
        // Opens the player only for verified video (isVideo 2). Taps are ignored before data loads
        // and when isVideo has any other value.
        if(userModel != null && userModel.getIsVideo() == 2) {
            Bundle bundle = new Bundle();
            bundle.putString("videoUrl", userModel.getVideoUrl());
            bundle.putString("imgUrl", userModel.getVideoImgUrl());
            go(VideoPlayActivity.class, bundle);
        }
    }

    @OnClick(R.id.ad_add_friend_tv)
    void addFriend(){
        // A user with no current login goes to LoginActivity. A user without a nickname goes to
        // profile completion. Only then, and only once data has loaded, is the request sent.
        if(App.getUser_2()==null){
            go(LoginActivity.class);
        }else {
            if(StringUtils.isEmpty(App.getUser_2().getNickName())){
                go(PerfectInfoActivity.class);
            }else {
                if(userModel != null) {
                    AddFriendRequestParam param = new AddFriendRequestParam();
                    // The target is the memberId from the extras, not userModel's own id field.
                    param.setOtherMemberId(memberId);
                    AddFriendRequestObject requestObject = new AddFriendRequestObject();
                    requestObject.setParam(param);
                    showLoading();
                    // The label stays unclickable while the request is in flight, so repeat taps
                    // cannot send duplicates. Both callbacks restore it.
                    addFriendTv.setClickable(false);
                    httpTool.post(requestObject, "http://203.0.113.10/haimi_interface/do?c=1057", new HttpTool.HttpCallBack<BaseResponseObject>() {
                        @Override
                        public void onSuccess(BaseResponseObject resp) {
                            addFriendTv.setClickable(true);
                            hideLoading();
                            showToast("请求已发出");
                        }

                        @Override
                        public void onError(String message) {
                            addFriendTv.setClickable(true);
                            hideLoading();
                            showToast(message);
                        }
                    });
                }
            }
        }
    }

    @OnClick(R.id.ad_pic_lyt)
    void album(){
        if(userModel != null) {
            Bundle bundle = new Bundle();
            // Passes the full image list, not the three-item prefix shown in the grid. The cast
            // requires that list to be Serializable.
            bundle.putSerializable("album", (Serializable) userModel.getImgList());
            go(MemberAlbumActivity.class, bundle);
        }
    }

    @OnClick(R.id.ad_song_more_tv)
    void songMore(){
        // The sub-list screens need only memberId, yet they still wait for userModel, just like
        // the other sections.
        if(userModel != null) {
            Bundle bundle = new Bundle();
            bundle.putString("memberId", memberId);
            go(MemberLoveSongListActivity.class,bundle);
        }
    }

    @OnClick(R.id.ad_more_my_song_tv)
    void mySongMore(){
        if(userModel != null) {
            Bundle bundle = new Bundle();
            bundle.putString("memberId", memberId);
            go(MemberSongListActivity.class,bundle);
        }
    }

    @OnClick(R.id.ad_dynamic_lyt)
    void dynamic(){
        if(userModel != null) {
            Bundle bundle = new Bundle();
            bundle.putString("memberId", memberId);
            go(MemberDynamicActivity.class,bundle);
        }
    }

    @OnClick(R.id.ad_gift_lyt)
    void gift(){
        if(userModel != null) {
            Bundle bundle = new Bundle();
            bundle.putString("memberId", memberId);
            go(MemberGiftActivity.class,bundle);
        }
    }

    @OnClick(R.id.ad_interview_lyt)
    void interview(){
        if(userModel != null) {
            Bundle bundle = new Bundle();
            bundle.putString("memberId", memberId);
            go(MemberInterviewActivity.class,bundle);
        }
    }

    @OnClick(R.id.ad_msg_img)
    void msg(){
        if(userModel != null) {
            if (App.getUser_2() == null) {
                go(LoginActivity.class);
            } else {
                    // A getPer value of 0 shows the message dialog, which detours through the gift
                    // screen. Any other value opens the conversation directly.
                    if (App.getUser_2().getPer() == 0) {
                        showMsgDialog();
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("chatType", 1);
                        bundle.putString("chatId", userModel.getPhone());
                        bundle.putString("chatName", userModel.getNickName());
                        bundle.putString("memberId", userModel.getMemberId());
                        go(ConversationActivity.class, bundle);
                    }
            }
        }
    }

    @OnClick(R.id.ad_gift_img)
    void sendGift(){
        if(userModel != null) {
            if (App.getUser_2() == null) {
                go(LoginActivity.class);
            } else {
                    // Unlike the dialog path, this opens the gift screen without a request code,
                    // so no conversation follows.
                    if (StringUtils.isEmpty(App.getUser_2().getNickName())) {
                        go(PerfectInfoActivity.class);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("member", userModel);
                        go(SendGiftActivity.class, bundle);
                    }
            }
        }
    }

    @OnClick(R.id.ad_dx_img)
    void invite(){
        if(userModel != null) {
            if (App.getUser_2() == null) {
                go(LoginActivity.class);
            } else {
                    // An empty tips value blocks the invite with a toast. This is the same value
                    // moneyTv displays.
                    if(StringUtils.isEmpty(userModel.getTips())){
                        showToast("对方信息未完善，不能接受邀约");
                    }else {
                        // As in msg, a getPer value of 0 shows only the informational dialog.
                        // Otherwise the invite screen receives the member id and tips.
                        if (App.getUser_2().getPer() == 0) {
                            showInviteDialog();
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("postMemberId", memberId);
                            bundle.putString("postMemberTips",userModel.getTips());
                            go(PostInviteActivity.class, bundle);
                        }
                    }
            }
        }
    }

    @OnClick(R.id.actionbar_back)
    void back(){
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Turning stops whenever the activity pauses, so the banner does not flip pages while the
        // activity is off screen.
        if(adImg.isTurning()){
            adImg.stopTurning();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Turning restarts only under the same condition showInfo used to start it: loaded data
        // with more than one background image. Before the reply arrives, nothing starts.
        if(userModel != null && userModel.getImgBgList() != null && userModel.getImgBgList().size() > 1) {
            adImg.startTurning(5000);
        }
    }
}
