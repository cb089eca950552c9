/*
 * Shows another member's profile for an invitation and lets the user accept or refuse it. Startup
 * runs in the order location, request, render. The location tool's callback stores longitude and
 * latitude, requestInfo sends them with memberId, and its success handler saves the returned
 * record in userModel and calls showInfo to fill every view. userModel is the shared state, and
 * most click handlers check it for null and do nothing until it is set. refuse and receive post a
 * state change for actId and close the screen on success. The banner's auto-turn is stopped in
 * onPause and restarted in onResume under the same more-than-one-image rule that showInfo uses.
 */
package com.evlavik.haimi.ui.activity.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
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
import com.evlavik.haimi.model.request.InviteStateRequestObject;
import com.evlavik.haimi.model.request.InviteStateRequestParam;
import com.evlavik.haimi.model.request.UserInfoRequestObject;
import com.evlavik.haimi.model.request.UserInfoRequestParam;
import com.evlavik.haimi.model.response.BaseResponseObject;
import com.evlavik.haimi.model.response.LoginResponseObject;
import com.evlavik.haimi.model.response.MemberGiftModel;
import com.evlavik.haimi.model.response.MemberSongModel;
import com.evlavik.haimi.model.response.MySongModel;
import com.evlavik.haimi.model.response.UserModel;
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
 * Screen state lives in the bound view fields plus memberId, actId and userModel; the layout comes
 * from getContentViewLayoutID.
 */
public class InvitePeopleDetailActivity extends BaseActivity {

    @Bind(R.id.title_tv_message)
    TextView titleTv;//标题
    /**
     * A banner rather than a single image: showInfo pages the background image list through it and
     * auto-turns it when there are two or more images.
     */
    @Bind(R.id.ad_ad_img)
    ConvenientBanner adImg;//广告图片
    @Bind(R.id.ad_video_tv)
    TextView videoTv;//视频鉴定
    @Bind(R.id.ad_head_img)
    ImageView headImg;//头像
    @Bind(R.id.ad_sex_age_tv)
    TextView sexAgeTv;//性别年龄
    @Bind(R.id.ad_money_tv)
    TextView moneyTv;//赏金
    /**
     * showInfo hides this label when the member is already a friend or is the logged-in user.
     * addFriend also blocks its clicks while a request is in flight.
     */
    @Bind(R.id.ad_add_friend_tv)
    TextView addFriendTv;//添加好友
    @Bind(R.id.ad_city_distance_tv)
    TextView cityDistanceTv;//距离城市
    @Bind(R.id.ad_nick_tv)
    TextView nickTv;//昵称
    @Bind(R.id.ad_haimi_no_tv)
    TextView haimiNoTv;//海米号
    @Bind(R.id.ad_age_tv)
    TextView ageTv;//年龄
    @Bind(R.id.ad_constellation_tv)
    TextView constellationTv;//星座
    @Bind(R.id.ad_constellation_2_tv)
    TextView constellation2Tv;//第二个星座
    @Bind(R.id.ad_sex_tv)
    TextView sexTv;//性别
    @Bind(R.id.ad_kg_tv)
    TextView kgTv;//体重
    @Bind(R.id.ad_city_tv)
    TextView cityTv;//城市
    @Bind(R.id.ad_height_tv)
    TextView heightTv;//身高
    @Bind(R.id.ad_pic_num_tv)
    TextView picNumTv;//照片数量
    @Bind(R.id.ad_song_num_tv)
    TextView songNumTv;//爱听歌曲
    @Bind(R.id.ad_my_song_num_tv)
    TextView mySongNumTv;//我唱的歌
    @Bind(R.id.ad_dynamic_num_tv)
    TextView dynamicNumTv;//动态数量
    @Bind(R.id.ad_dynamic_title_tv)
    TextView dynamicTitleTv;//动态标题
    @Bind(R.id.ad_gift_num_tv)
    TextView giftNumTv;//礼物数量
    @Bind(R.id.ad_free_time_tv)
    TextView freeTimeTv;//空闲时间
    @Bind(R.id.ad_job_tv)
    TextView jobTv;//工作
    @Bind(R.id.ad_like_tv)
    TextView likeTv;//爱好
    @Bind(R.id.ad_good_at_tv)
    TextView goodAtTv;//擅长技能
    @Bind(R.id.ad_sex_view_tv)
    TextView sexViewTv;//对性的看法
    @Bind(R.id.ad_love_view_tv)
    TextView loveViewTv;//对爱情的观点
    @Bind(R.id.ad_satisfaction_tv)
    TextView satisfactionTv;//身材满意度
    @Bind(R.id.ad_like_isomerism_tv)
    TextView likeIsomerismTv;//喜欢什么样的异性
    @Bind(R.id.ad_love_address_tv)
    TextView loveAddressTv;//喜欢约会的地点
    @Bind(R.id.ad_often_address_tv)
    TextView oftenAddressTv;//经常去的地方
    @Bind(R.id.ad_interview_title_tv)
    TextView interviewTitleTv;//采访标题
    @Bind(R.id.ad_interview_num_tv)
    TextView interviewNumTv;//采访数量
    @Bind(R.id.ad_interview_tv)
    TextView interviewTv;//采访
    @Bind(R.id.ad_pic_grid)
    GridView picGrid;//图片列表
    @Bind(R.id.ad_song_list)
    ListView songList;//歌曲列表
    @Bind(R.id.ad_my_song_list)
    ListView mySongList;//我唱的歌
    @Bind(R.id.ad_dynamic_pic_grid)
    GridView dynamicPicGrid;//动态图片
    @Bind(R.id.ad_gift_grid)
    GridView giftGrid;//礼物列表
    /**
     * Kept as fields so the adapters outlive showInfo. Each one wraps either the first four songs,
     * or the whole list when it has four or fewer.
     */
    private BasicAdapter<MemberSongModel> songAdapter;
    private BasicAdapter<MySongModel> mySongAdapter;
    /**
     * The member whose profile is shown. It is sent with the info request, the add-friend request
     * and every "more" screen.
     */
    private String memberId;
    /**
     * The invitation id, read only by editInviteState.
     */
    private String actId;
    /**
     * Null until requestInfo succeeds; most click handlers and onResume test it before use.
     */
    private UserModel userModel;
    /**
     * Zero until a location fix arrives. Only requestInfo reads them, and it runs only after the
     * callback has set both.
     */
    private double lon ,lat;
    /**
     * Held as a field, so the tool created in initBaidu stays referenced for the life of the
     * screen.
     */
    private BaiduLocationTool baiduLocationTool;
    /**
     * Bundle.getString returns null for a missing key. A launch without "memberId" or "actId"
     * therefore leaves that field null, and it is sent as-is in later requests.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        memberId = extras.getString("memberId");
        actId = extras.getString("actId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_invite_people_details;
    }

    /**
     * Starting location is the only setup step here; the profile request waits for the location
     * callback.
     */
    @Override
    protected void initViewsAndEvents() {
        initBaidu();
    }


    /**
     * The loading indicator shown here is hidden only in requestInfo's callbacks, so it covers
     * both the wait for a location fix and the request itself.
     */
    private void initBaidu() {
        //先定位，再请求用户信息
        showLoading();
        baiduLocationTool = BaiduLocationTool.newInstance(this);
        // Every location callback overwrites lon and lat and sends a fresh info request, so one
        // request goes out per fix delivered.
        baiduLocationTool.startLocation(new BaiduLocationTool.LocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                lon = bdLocation.getLongitude();
                lat = bdLocation.getLatitude();
                requestInfo();
            }
        });

    }

    private void requestInfo(){
        UserInfoRequestObject request = new UserInfoRequestObject();
        // The member id comes from the launch extras, and the coordinates come from the fix just
        // received.
        UserInfoRequestParam param = new UserInfoRequestParam(memberId,lon, lat);
        request.setParam(param);
        // The response is parsed as a LoginResponseObject, and its record is read as a UserModel.
        httpTool.post(request, "http://203.0.113.26/haimi_interface/do?c=1002", new HttpTool.HttpCallBack<LoginResponseObject>() {
            @Override
            public void onSuccess(LoginResponseObject resp) {
                hideLoading();
                // userModel is set before showInfo because showInfo reads every value from it. The
                // guarded click handlers also become active once it is non-null.
                userModel = resp.getRecord();
                showInfo();
            }
            // On failure userModel stays as it was, which is null on the first load. The profile
            // views then keep their layout defaults and the guarded click handlers stay inert.
            @Override
            public void onError(String message) {
                hideLoading();
                showToast(message);
            }
        });
    }

    /**
     * Copies the loaded profile into the views in one pass. It assumes userModel is non-null and
     * runs after each successful info request. Text values go through StringUtils.avoidNull,
     * counts are shown by string concatenation, and each list section shows at most a fixed number
     * of leading items: 3 photos, 4 liked songs, 4 sung songs, 6 news images and 4 gifts.
     */
    private void showInfo(){
        //广告图片
        if(userModel.getImgBgList() != null){
            // Two or more background images turn the pages every 5000 ms, with a dot indicator on
            // the right. With one or zero images, looping is switched off and no auto-turn starts.
            // A null list leaves the banner untouched.
            if(userModel.getImgBgList().size() > 1){
                adImg.setPages(new CBViewHolderCreator<BannerViewImageHolder>() {
                    @Override
                    public BannerViewImageHolder createHolder() {
                        return new BannerViewImageHolder();
                    }
                }, userModel.getImgBgList())
                        .startTurning(5000).setPageIndicator(new int[]{R.drawable.bg_dot_white,R.drawable.bg_dot_main})
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
            }else {
                adImg.setPages(new CBViewHolderCreator<BannerViewImageHolder>() {
                    @Override
                    public BannerViewImageHolder createHolder() {
                        return new BannerViewImageHolder();
                    }
                }, userModel.getImgBgList()).setCanLoop(false);
            }
        }
        //标题
        titleTv.setText(StringUtils.avoidNull(userModel.getNickName()));
        //视频认证
        if(userModel.getIsVideo() == 2){
            // Only the value 2 changes the label; any other value leaves the layout's text in
            // place. videoAuto applies the same check before opening the player.
            videoTv.setText("视频已认证");
        }
       //性别和年龄
        sexAgeTv.setText(userModel.getAge()+"");
        // sexAgeTv carries only the age, and the sex is shown through its icon and background. Sex
        // 0 takes the icon_woman_head, icon_women_xq and bg_corner_woman resources; every other
        // value, including unexpected ones, takes the man/blue branch. With an empty image URL
        // only the default head is loaded; otherwise the URL is passed along with that default.
        if(userModel.getSex() == 0){
            if(StringUtils.isEmpty(userModel.getImgUrl())){
                GlideUtils.circleImg(headImg, R.mipmap.icon_woman_head);
            }else {
                GlideUtils.circleImg(headImg, R.mipmap.icon_woman_head,userModel.getImgUrl());
            }
            sexAgeTv.setCompoundDrawablesWithIntrinsicBounds(null,null,getResources().getDrawable(R.mipmap.icon_women_xq),null);
            sexAgeTv.setBackgroundResource(R.drawable.bg_corner_woman);
        }else {
            if(StringUtils.isEmpty(userModel.getImgUrl())){
                GlideUtils.circleImg(headImg, R.mipmap.icon_man_head);
            }else {
                GlideUtils.circleImg(headImg, R.mipmap.icon_man_head,userModel.getImgUrl());
            }
            sexAgeTv.setCompoundDrawablesWithIntrinsicBounds(null,null,getResources().getDrawable(R.mipmap.icon_men_xq),null);
            sexAgeTv.setBackgroundResource(R.drawable.bg_corner_blue);
        }


        //星座
        constellationTv.setText(StringUtils.avoidNull(userModel.getConstellation()));
        // Both constellation labels get the same value.
        constellation2Tv.setText(StringUtils.avoidNull(userModel.getConstellation()));
        //赏金
        moneyTv.setText(StringUtils.avoidNull(userModel.getTips()));
       //添加好友
        if(userModel.getIsFriend() == 1){
            // Once set to GONE, the label is never made visible again anywhere in this class.
            addFriendTv.setVisibility(View.GONE);
        }
        // TextUtils.equals treats two nulls as equal, so the button is also hidden when both
        // member ids are null.
        if(App.getUser_2() != null && TextUtils.equals(App.getUser_2().getMemberId(),userModel.getMemberId())){
            addFriendTv.setVisibility(View.GONE);
        }
        //城市距离
        cityDistanceTv.setText(StringUtils.avoidNull(userModel.getCityLocation()) + " "+ CommUtils.showDistance(userModel.getDistance()));
       //昵称
        nickTv.setText(StringUtils.avoidNull(userModel.getNickName()));
        //海米号
        haimiNoTv.setText(StringUtils.avoidNull(userModel.getHaimiNo()));
        //年龄
        ageTv.setText(userModel.getAge()+"");
        //性别
        sexTv.setText(StringUtils.avoidNull(userModel.getGender()));
        //身高体重
        heightTv.setText(StringUtils.avoidNull(userModel.getHeight()));
        kgTv.setText(StringUtils.avoidNull(userModel.getWeight()));
        //城市
        cityTv.setText(StringUtils.avoidNull(userModel.getCityName()));
        //图片数量
        picNumTv.setText(userModel.getImgNum()+"");
        //图片
        picGrid.setClickable(false);
        // The grid is made non-clickable, non-focusable and disabled. Opening the album is wired
        // to the click on the surrounding ad_pic_lyt instead.
        picGrid.setFocusable(false);
        picGrid.setEnabled(false);
        if(userModel.getImgList() != null && userModel.getImgList().size() > 0){
            // subList returns a view of the first three items rather than a copy; for example,
            // five images show indexes 0 to 2. The album screen still receives the full list.
            if(userModel.getImgList().size() > 3){
                picGrid.setAdapter(new BasicAdapter<String>(this,userModel.getImgList().subList(0, 3),R.layout.item_member_pic) {
                    @Override
                    protected void render(ViewHolder vHolder, String item, int position) {
                        ImageView img = vHolder.getSubView(R.id.img);
                        GlideUtils.showImg(img,item);
                    }
                });
            }else{
                picGrid.setAdapter(new BasicAdapter<String>(this,userModel.getImgList(),R.layout.item_member_pic) {
                    @Override
                    protected void render(ViewHolder vHolder, String item, int position) {
                        ImageView img = vHolder.getSubView(R.id.img);
                        GlideUtils.showImg(img,item);
                    }
                });
            }
        }
        //爱听歌曲
        songNumTv.setText(userModel.getSongNum()+"");
        // For a null or empty song list nothing runs here, so the list gets neither an adapter nor
        // a click listener.
        if(userModel.getSongList() != null && userModel.getSongList().size() > 0){
            //最多显示4首
            if(userModel.getSongList().size() > 4){
                // subList(0, 4) keeps the first four songs. Because it starts at 0, a tapped
                // position is also that song's index in the full list, which the click listener
                // relies on.
                songAdapter = new BasicAdapter<MemberSongModel>(InvitePeopleDetailActivity.this,userModel.getSongList().subList(0,4),R.layout.item_details_song) {
                            @Override
                            protected void render(ViewHolder vHolder, MemberSongModel item, int position) {
                                // Name and singer are joined as "name-singer". An empty singer
                                // leaves just the name, and a null name is replaced by whatever
                                // avoidNull returns.
                                vHolder.setText(R.id.is_name_tv,StringUtils.avoidNull(item.getName()) +(StringUtils.isEmpty(item.getSingerName())? "" : "-"+item.getSingerName()));
                                //是否播放
                                if(item.getState() == 1){
                                    // State 1 shows the pause icon. State 3 hides the icon and
                                    // shows the progress view. Any other state shows the play
                                    // icon.
                                    vHolder.setImageResources(R.id.is_state_img,R.mipmap.icon_lg_pause);
                                    vHolder.gone(R.id.is_progress);
                                    vHolder.visible(R.id.is_state_img);
                                }else if(item.getState() == 3){
                                    vHolder.gone(R.id.is_state_img);
                                    vHolder.visible(R.id.is_progress);
                                }else {
                                    vHolder.setImageResources(R.id.is_state_img,R.mipmap.icon_lg_paly);
                                    vHolder.gone(R.id.is_progress);
                                    vHolder.visible(R.id.is_state_img);
                                }
                            }
                        };
            }else{
                // For four or fewer songs this adapter renders exactly like the one above; it just
                // wraps the whole list.
                songAdapter = new BasicAdapter<MemberSongModel>(InvitePeopleDetailActivity.this,userModel.getSongList(),R.layout.item_details_song) {
                    @Override
                    protected void render(ViewHolder vHolder, MemberSongModel item, int position) {
                        vHolder.setText(R.id.is_name_tv,StringUtils.avoidNull(item.getName()) +(StringUtils.isEmpty(item.getSingerName())? "" : "-"+item.getSingerName()));

                        //是否播放
                        if(item.getState() == 1){
                            vHolder.setImageResources(R.id.is_state_img,R.mipmap.icon_lg_pause);
                            vHolder.gone(R.id.is_progress);
                            vHolder.visible(R.id.is_state_img);
                        }else if(item.getState() == 3){
                            vHolder.gone(R.id.is_state_img);
                            vHolder.visible(R.id.is_progress);
                        }else {
                            vHolder.setImageResources(R.id.is_state_img,R.mipmap.icon_lg_paly);
                            vHolder.gone(R.id.is_progress);
                            vHolder.visible(R.id.is_state_img);
                        }
                    }
                };
            }
            songList.setAdapter(songAdapter);
            songList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Bundle bundle = new Bundle();
                    // Only the song's record id goes to the player, read back from the full list
                    // by position.
                    bundle.putString("songId",userModel.getSongList().get(position).getRecordId());
                    go(SongPlayActivity.class,bundle);
                }
            });
        }

        //我唱的歌
        mySongNumTv.setText(userModel.getTuneNum()+"");
        if(userModel.getTuneList() != null && userModel.getTuneList().size() > 0){
            //最多显示4首
            if(userModel.getTuneList().size()> 4){
                // The sung-songs list follows the same first-four rule. It renders "tune-member"
                // names and shows no play-state icon.
                mySongAdapter = new BasicAdapter<MySongModel>(InvitePeopleDetailActivity.this,userModel.getTuneList().subList(0,4),R.layout.item_details_song) {
                    @Override
                    protected void render(ViewHolder vHolder, MySongModel item, int position) {
                        vHolder.setText(R.id.is_name_tv,StringUtils.avoidNull(item.getTuneName()) +(StringUtils.isEmpty(item.getMemberName())? "" : "-"+item.getMemberName()));

                    }
                };
            }else{
                mySongAdapter = new BasicAdapter<MySongModel>(InvitePeopleDetailActivity.this,userModel.getTuneList(),R.layout.item_details_song) {
                    @Override
                    protected void render(ViewHolder vHolder, MySongModel item, int position) {
                        vHolder.setText(R.id.is_name_tv,StringUtils.avoidNull(item.getTuneName()) +(StringUtils.isEmpty(item.getMemberName())? "" : "-"+item.getMemberName()));

                    }
                };
            }
            mySongList.setAdapter(mySongAdapter);
            mySongList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Bundle bundle = new Bundle();
                    // The whole MySongModel is handed to the player, cast to Serializable for the
                    // bundle.
                    bundle.putSerializable("song",(Serializable) userModel.getTuneList().get(position));
                    go(MySongPlayActivity.class,bundle);
                }
            });
        }
        //我的动态
        dynamicNumTv.setText(userModel.getNewsNum()+"");
        // Only the first news entry is shown: its name as the title, and up to its first six
        // images.
        if(userModel.getNewsInfo() != null && userModel.getNewsInfo().size() > 0){
            dynamicTitleTv.setText(StringUtils.avoidNull(userModel.getNewsInfo().get(0).getName()));
            // When that entry's image list is null, the grid is neither disabled nor given an
            // adapter.
            if(userModel.getNewsInfo().get(0).getImgList() != null){
                dynamicPicGrid.setClickable(false);
                dynamicPicGrid.setFocusable(false);
                dynamicPicGrid.setEnabled(false);
                if(userModel.getNewsInfo().get(0).getImgList().size() > 6){
                    dynamicPicGrid.setAdapter(new BasicAdapter<String>(InvitePeopleDetailActivity.this,userModel.getNewsInfo().get(0).getImgList().subList(0, 6),R.layout.item_small_pic) {
                        @Override
                        protected void render(ViewHolder vHolder, String item, int position) {
                            ImageView img = vHolder.getSubView(R.id.img);
                            GlideUtils.showImg(img,item);
                        }
                    });
                }else{
                    dynamicPicGrid.setAdapter(new BasicAdapter<String>(InvitePeopleDetailActivity.this,userModel.getNewsInfo().get(0).getImgList(),R.layout.item_small_pic) {
                        @Override
                        protected void render(ViewHolder vHolder, String item, int position) {
                            ImageView img = vHolder.getSubView(R.id.img);
                            GlideUtils.showImg(img,item);
                        }
                    });
                }
            }

        }
        //礼物
        giftNumTv.setText(userModel.getGiftNum()+"");
        if(userModel.getGiftList() != null && userModel.getGiftList().size() > 0){
            // The gift grid is made visible only when gifts exist; otherwise it keeps the layout's
            // visibility.
            giftGrid.setVisibility(View.VISIBLE);
            List<MemberGiftModel> list = null;
            // list points at the first four gifts, or at the whole list when there are four or
            // fewer. For example, seven gifts show indexes 0 to 3.
            if(userModel.getGiftList().size() > 4){
                list = userModel.getGiftList().subList(0,4);
            }else {
                list = userModel.getGiftList();
            }
            giftGrid.setClickable(false);
            giftGrid.setFocusable(false);
            giftGrid.setEnabled(false);
            giftGrid.setAdapter(new BasicAdapter<MemberGiftModel>(this,list,R.layout.item_show_gift) {
                @Override
                protected void render(ViewHolder vHolder, MemberGiftModel item, int position) {
                    ImageView pic = vHolder.getSubView(R.id.ig_pic);
                    GlideUtils.concerImg(pic,item.getImgUrl());
                    // Concatenating with "" yields a String, so setText receives text; given an
                    // int, setText(int) would treat it as a string resource id. Every count in
                    // showInfo uses the same pattern.
                    vHolder.setText(R.id.ig_num_tv,item.getNum()+"");
                }
            });
        }
        //空闲时间
        freeTimeTv.setText(StringUtils.avoidNull(userModel.getRestTime()));
        //职业
        jobTv.setText(StringUtils.avoidNull(userModel.getJob()));
        //爱好
        likeTv.setText(StringUtils.avoidNull(userModel.getHobby()));
        //擅长什么
        goodAtTv.setText(StringUtils.avoidNull(userModel.getSpecialty()));
        //看法
        sexViewTv.setText(StringUtils.avoidNull(userModel.getViewOfSex()));
        //爱情的观点
        loveViewTv.setText(StringUtils.avoidNull(userModel.getLoveView()));
        //身材
        satisfactionTv.setText(StringUtils.avoidNull(userModel.getBody()));
        //喜欢什么样的异性
        likeIsomerismTv.setText(StringUtils.avoidNull(userModel.getLikeType()));
        //喜欢约会的地点
        loveAddressTv.setText(StringUtils.avoidNull(userModel.getLikePlace()));
        //经常活动的地点
        oftenAddressTv.setText(StringUtils.avoidNull(userModel.getPermanentPlace()));
        //问卷调查
        interviewNumTv.setText(userModel.getQaNum()+"");
        // The question section shows one question and its answer, next to the total count.
        interviewTitleTv.setText(StringUtils.avoidNull(userModel.getQaQuestion()));
        interviewTv.setText(StringUtils.avoidNull(userModel.getQaAnswer()));
    }


    /**
     * Sends the given state together with actId; refuse passes 4 and receive passes 1. Both
     * buttons are made non-clickable while the request runs, so a second tap cannot send another
     * change. Both callbacks re-enable them.
     */
    private void editInviteState(int state){
        InviteStateRequestParam param = new InviteStateRequestParam();
        // The state goes out as a string; for example, 4 becomes "4".
        param.setState(""+state);
        param.setActId(actId);
        InviteStateRequestObject obj = new InviteStateRequestObject();
        obj.setParam(param);
        showLoading();
        refuseImg.setClickable(false);
        receiveImg.setClickable(false);
        httpTool.post(obj, "http://203.0.113.26/haimi_interface/do?c=1020", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject resp) {
                refuseImg.setClickable(true);
                receiveImg.setClickable(true);
                hideLoading();
                // On success the screen closes.
                finish();
            }

            @Override
            public void onError(String message) {
                // On failure the screen stays open, shows the message, and both buttons are usable
                // again.
                refuseImg.setClickable(true);
                receiveImg.setClickable(true);
                showToast(message);
                hideLoading();
            }
        });
    }



    @OnClick(R.id.ad_head_img)
    void head(){
        // Does nothing before the profile loads. Once it has, it opens the preview with a one-item
        // list holding the avatar URL as-is, even if empty, at position 0.
        if(userModel != null){
            List<String> img = new ArrayList<>();
            img.add(userModel.getImgUrl());
            Bundle bundle = new Bundle();
            bundle.putSerializable("imgs", (Serializable) img);
            bundle.putInt("position",0);
            go(PicturePreviewActivity.class,bundle);
        }
    }
    /**
     * Closes the screen without changing the invitation state.
     */
    @OnClick(R.id.actionbar_back)
    void back(){
        finish();
    }
    @OnClick(R.id.ad_video_tv)
    void videoAuto(){
        // Only a member whose isVideo is 2 opens the player, which receives the video URL and its
        // cover image URL.
        if(userModel != null && userModel.getIsVideo() == 2){
            Bundle bundle = new Bundle();
            bundle.putString("videoUrl",userModel.getVideoUrl());
            bundle.putString("imgUrl",userModel.getVideoImgUrl());
            go(VideoPlayActivity.class,bundle);
        }
    }
    /**
     * The order of checks matters. With no logged-in user the screen goes to login, and a user
     * without a nickname goes to PerfectInfoActivity. Only after both checks pass, and with the
     * profile loaded, is the friend request sent. The first two branches run even before userModel
     * is set.
     */
    @OnClick(R.id.ad_add_friend_tv)
    void addFriend(){
        if(App.getUser_2() == null){
            go(LoginActivity.class);
        }else {
            if(StringUtils.isEmpty(App.getUser_2().getNickName())){
                go(PerfectInfoActivity.class);
            }else {
                if(userModel != null){
                    AddFriendRequestParam param = new AddFriendRequestParam();
                    // The target is the memberId from the launch extras, not the member id inside
                    // userModel.
                    param.setOtherMemberId(memberId);//对方的memberId
                    AddFriendRequestObject obj = new AddFriendRequestObject();
                    obj.setParam(param);
                    showLoading();
                    // The label is made non-clickable until either callback runs, so repeated taps
                    // cannot send duplicate requests while one is pending. Success only shows a
                    // toast, and the label stays visible.
                    addFriendTv.setClickable(false);
                    httpTool.post(obj, "http://203.0.113.26/haimi_interface/do?c=1057", new HttpTool.HttpCallBack<BaseResponseObject>() {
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
        if(userModel != null){
            Bundle bundle = new Bundle();
            // Passes the full image list, not just the three shown in the grid, cast to
            // Serializable for the bundle.
            bundle.putSerializable("album", (Serializable) userModel.getImgList());
            go(MemberAlbumActivity.class,bundle);
        }
    }

    /**
     * This handler and the three below it pass only memberId to their list screen, and act only
     * once the profile has loaded.
     */
    @OnClick(R.id.ad_song_more_tv)
    void songMore(){
        if(userModel != null){
            Bundle bundle = new Bundle();
            bundle.putString("memberId",memberId);
            go(MemberLoveSongListActivity.class,bundle);
        }
    }
    @OnClick(R.id.ad_more_my_song_tv)
    void mySongMore(){
        if(userModel != null){
            Bundle bundle = new Bundle();
            bundle.putString("memberId",memberId);
            go(MemberSongListActivity.class,bundle);
        }
    }
    @OnClick(R.id.ad_dynamic_lyt)
    void dynamic(){
        if(userModel != null){
            Bundle bundle = new Bundle();
            bundle.putString("memberId",memberId);
            go(MemberDynamicActivity.class,bundle);
        }
    }
    @OnClick(R.id.ad_gift_lyt)
    void gift(){
        if(userModel != null){
            Bundle bundle = new Bundle();
            bundle.putString("memberId",memberId);
            go(MemberGiftActivity.class,bundle);
        }
    }

    @OnClick(R.id.ad_interview_lyt)
    void interview(){
        if(userModel != null){
            Bundle bundle = new Bundle();
            bundle.putString("memberId",memberId);
            go(MemberInterviewActivity.class,bundle);
        }
    }

    /**
     * These two fields sit apart from the others but are bound the same way; editInviteState
     * switches their clickability.
     */
    @Bind(R.id.ad_refuse_img)
    ImageView refuseImg;
    @Bind(R.id.ad_receive_img)
    ImageView receiveImg;
    /**
     * Refuse and receive differ only in the state value they send.
     */
    @OnClick(R.id.ad_refuse_img)
    void refuse(){
        editInviteState(4);
    }

    @OnClick(R.id.ad_receive_img)
    void receive(){
        editInviteState(1);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Auto-turn stops while the screen is out of the foreground. The isTurning check skips the
        // call when turning never started, as happens with one or zero images.
        if(adImg.isTurning()){
            adImg.stopTurning();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts turning only under showInfo's more-than-one-image rule, so a one-image banner
        // stays still. Before data loads, userModel is null and nothing starts; showInfo starts
        // the turning itself on the first load.
        if(userModel != null && userModel.getImgBgList() != null && userModel.getImgBgList().size() > 1){
            adImg.startTurning(5000);
        }
    }




}
