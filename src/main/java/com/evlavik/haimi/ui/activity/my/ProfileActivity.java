/*
 * Shows the signed-in user's own profile and lets them change it. showInfo copies the UserModel
 * cached in App into the bound views and builds capped previews of photos, songs, recordings, the
 * first post and gifts. Taps open child screens with request codes, and on RESULT_OK
 * onActivityResult either re-reads the cached user or calls refreshUser. refreshUser fetches the
 * user from the server, stores it in App and on disk, and renders it again. A new head image goes
 * through a chain: pick, an optional data-index fetch, a background upload, a profile update, then
 * refreshUser.
 */
package com.evlavik.haimi.ui.activity.my;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.evlavik.haimi.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.base.SaveUserTool;
import com.evlavik.haimi.model.request.AlterUserInfoRequestObject;
import com.evlavik.haimi.model.request.AlterUserInfoRequestParam;
import com.evlavik.haimi.model.request.BaseRequestObject;
import com.evlavik.haimi.model.request.MySongRequestObject;
import com.evlavik.haimi.model.request.MySongRequestParam;
import com.evlavik.haimi.model.request.SongRequestObject;
import com.evlavik.haimi.model.request.SongRequestParam;
import com.evlavik.haimi.model.request.UserInfoRequestObject;
import com.evlavik.haimi.model.request.UserInfoRequestParam;
import com.evlavik.haimi.model.response.BaseResponseObject;
import com.evlavik.haimi.model.response.DataIndexResponseObject;
import com.evlavik.haimi.model.response.DataIndexResponseParam;
import com.evlavik.haimi.model.response.LoginResponseObject;
import com.evlavik.haimi.model.response.MemberGiftModel;
import com.evlavik.haimi.model.response.MemberSongModel;
import com.evlavik.haimi.model.response.MySongModel;
import com.evlavik.haimi.model.response.UserModel;
import com.evlavik.haimi.ui.activity.home.MemberDynamicActivity;
import com.evlavik.haimi.ui.activity.home.MemberGiftActivity;
import com.evlavik.haimi.ui.adapter.BasicAdapter;
import com.evlavik.haimi.ui.adapter.ViewHolder;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.PictureUtils;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.utils.listener.AppBarStateChangeListener;
import com.evlavik.haimi.utils.oss.OSSFileBean;
import com.evlavik.haimi.utils.oss.OSSFileResultBean;
import com.evlavik.haimi.utils.oss.OSSUploadFile;
import com.evlavik.haimi.view.BannerViewImageHolder;
import com.evlavik.haimi.view.XRefreshLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Several calls here are not defined in this class and are inherited from BaseActivity or above
 * it: httpTool, showLoading, hideLoading, showToast, go, goForResult and getOssInstence.
 */
public class ProfileActivity extends BaseActivity {
    @Bind(R.id.refresh_lyt)
    XRefreshLayout refreshLyt;
    @Bind(R.id.app_bar)
    AppBarLayout mAppBarLyt;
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
    @Bind(R.id.ad_pic_grid)
    GridView picGrid;


    @Bind(R.id.ad_song_num_tv)
    TextView songNumTv;
    @Bind(R.id.ad_song_list)
    ListView songList;


    @Bind(R.id.ad_my_song_num_tv)
    TextView mySongNumTv;
    @Bind(R.id.ad_my_song_list)
    ListView mySongList;


    @Bind(R.id.ad_dynamic_num_tv)
    TextView dynamicNumTv;
    @Bind(R.id.ad_dynamic_title_tv)
    TextView dynamicTitleTv;
    @Bind(R.id.ad_dynamic_pic_grid)
    GridView dynamicPicGrid;


    @Bind(R.id.ad_gift_num_tv)
    TextView giftNumTv;
    @Bind(R.id.ad_gift_grid)
    GridView giftGrid;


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


    @Bind(R.id.ad_interview_title_tv)
    TextView interviewTitleTv;
    @Bind(R.id.ad_interview_num_tv)
    TextView interviewNumTv;
    @Bind(R.id.ad_interview_tv)
    TextView interviewTv;


    /**
     * userModel is the snapshot every render reads. It is replaced from App.getUser_2() after each
     * load, and the delete callbacks edit its lists in place before redrawing.
     */
    private UserModel userModel;


    /**
     * These hold the most recent adapter built for each song list. showInfo replaces them on every
     * call in which its list is non-empty.
     */
    private BasicAdapter<MemberSongModel> songAdapter;
    private BasicAdapter<MySongModel> mySongAdapter;
    /**
     * headPath is the local file of the chosen head image. onActivityResult sets it and uploadHead
     * reads it on its worker thread, so it must be assigned before uploadHead starts.
     */
    private String headPath;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_profile;
    }

    @Override
    protected void initViewsAndEvents() {
        requestLocationPermission();
    }

    /**
     * Loads the cached user, renders it, and installs the pull-to-refresh and app-bar listeners.
     * No permission call appears in it.
     */
    private void requestLocationPermission() {

        // The cached copy is rendered first so the screen fills at once. A server fetch happens
        // only on a pull or after a child screen returns.
        userModel = App.getUser_2();
        showInfo();

        refreshLyt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshUser();
            }
        });


        // verticalOffset is 0 when the app bar is fully expanded and negative once it collapses.
        // Refresh is enabled only at 0, so scrolling collapsed content is not read as a pull. For
        // example, an offset of -12 disables refresh and clears any running spinner.
        mAppBarLyt.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int verticalOffset) {
                if (verticalOffset >= 0) {
                    refreshLyt.setEnabled(true);
                } else {
                    refreshLyt.setRefreshing(false);
                    refreshLyt.setEnabled(false);
                }
            }
        });
    }


    private void showInfo() {

        // With more than one background image the banner turns pages every 5000 ms, with a dot
        // indicator on the right. With one or zero images looping is switched off. A null list
        // leaves the banner as it was.
        if (userModel.getImgBgList() != null) {
            if (userModel.getImgBgList().size() > 1) {
                adImg.setPages(new CBViewHolderCreator<BannerViewImageHolder>() {
                    @Override
                    public BannerViewImageHolder createHolder() {
                        return new BannerViewImageHolder();
                    }
                }, userModel.getImgBgList()).startTurning(5000)
                        .setPageIndicator(new int[]{R.drawable.bg_dot_white, R.drawable.bg_dot_main})
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
            } else {
                adImg.setPages(new CBViewHolderCreator<BannerViewImageHolder>() {
                    @Override
                    public BannerViewImageHolder createHolder() {
                        return new BannerViewImageHolder();
                    }
                }, userModel.getImgBgList()).setCanLoop(false);
            }
        }


        //认证
        if (userModel.getIsVideo() == 1)
            videoTv.setText("视频认证中");
        else if (userModel.getIsVideo() == 2)
            videoTv.setText("视频已认证");

        //名字
        titleTv.setText(StringUtils.avoidNull(userModel.getNickName()));

        // This view shows only the age number; the sex is shown by the icon and background picked
        // below. Appending "" turns the int age into text.
        sexAgeTv.setText(userModel.getAge() + "");


        // Sex 0 takes the female placeholder, icon and background. Any other value, not only 1,
        // takes the male branch. The placeholder is used alone when there is no image URL, and is
        // passed together with the URL otherwise.
        if (userModel.getSex() == 0) { //女生头像
            if (StringUtils.isEmpty(userModel.getImgUrl()))
                GlideUtils.circleImg(headImg, R.mipmap.icon_woman_head);
            else
                GlideUtils.circleImg(headImg, R.mipmap.icon_woman_head, userModel.getImgUrl());
            sexAgeTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_women_xq), null);
            sexAgeTv.setBackgroundResource(R.drawable.bg_corner_woman);
        } else {
            if (StringUtils.isEmpty(userModel.getImgUrl()))
                GlideUtils.circleImg(headImg, R.mipmap.icon_man_head);
            else
                GlideUtils.circleImg(headImg, R.mipmap.icon_man_head, userModel.getImgUrl());
            sexAgeTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_men_xq), null);
            sexAgeTv.setBackgroundResource(R.drawable.bg_corner_blue);
        }

        constellationTv.setText(StringUtils.avoidNull(userModel.getConstellation()));
        constellation2Tv.setText(StringUtils.avoidNull(userModel.getConstellation()));
        moneyTv.setText(StringUtils.avoidNull(userModel.getTips()));
        //昵称
        nickTv.setText(StringUtils.avoidNull(userModel.getNickName()));
        haimiNoTv.setText(StringUtils.avoidNull(userModel.getHaimiNo()));
        ageTv.setText(userModel.getAge() + "");
        sexTv.setText(StringUtils.avoidNull(userModel.getGender()));
        // The unit suffixes are appended after avoidNull, so a missing height or weight still
        // shows "cm" or "kg".
        heightTv.setText(StringUtils.avoidNull(userModel.getHeight()) + "cm");
        kgTv.setText(StringUtils.avoidNull(userModel.getWeight()) + "kg");
        cityTv.setText(StringUtils.avoidNull(userModel.getCityName()));
        //个人相册
        picNumTv.setText(userModel.getImgNum() + "");
        // The photo grid is only a preview. Clicking, focus and enabled state are all switched
        // off, so the grid itself reacts to no input.
        picGrid.setClickable(false);
        picGrid.setFocusable(false);
        picGrid.setEnabled(false);

        // showInfo runs again after every refresh and delete, so the adapter is cleared first.
        // Without this, an empty or null list would leave the old thumbnails on screen.
        picGrid.setAdapter(null);
        if (userModel.getImgList() != null && userModel.getImgList().size() > 0) {
            // Only the first three photos are previewed. With 7 images, subList(0, 3) shows
            // indexes 0 to 2, while the count above comes from getImgNum rather than the list
            // size.
            if (userModel.getImgList().size() > 3) {
                picGrid.setAdapter(new BasicAdapter<String>(this, userModel.getImgList().subList(0, 3), R.layout.item_member_pic) {
                    @Override
                    protected void render(ViewHolder holder, String item, int position) {
                        ImageView img = (ImageView) holder.getSubView(R.id.img);
                        GlideUtils.showImg(img, item);
                    }
                });
            } else {
                picGrid.setAdapter(new BasicAdapter<String>(this, userModel.getImgList(), R.layout.item_member_pic) {
                    @Override
                    protected void render(ViewHolder holder, String item, int position) {

                        ImageView img = (ImageView) holder.getSubView(R.id.img);
                        GlideUtils.showImg(img, item);
                    }
                });
            }

        }


        //心动的歌曲
        songNumTv.setText(userModel.getSongNum() + "");

        songList.setAdapter(null);
        if (userModel.getSongList() != null && userModel.getSongList().size() > 0) {
            // At most four songs are listed. The capped list starts at index 0, so a row position
            // equals the index into the full getSongList, and the click handlers below rely on
            // that.
            if (userModel.getSongList().size() > 4) {
                songAdapter = new BasicAdapter<MemberSongModel>(this, userModel.getSongList().subList(0, 4), R.layout.item_details_song) {
                    @Override
                    protected void render(ViewHolder holder, MemberSongModel item, int position) {
                        // The row label is the song name, followed by "-" and the singer only when
                        // a singer name is present.
                        holder.setText(R.id.is_name_tv, StringUtils.avoidNull(item.getName()) + (StringUtils.isEmpty(item.getSingerName()) ? "" : ("-" + item.getSingerName())));

                        // State 1 shows a pause icon. State 3 hides the icon and shows a progress
                        // view. Any other value shows a play icon.
                        if (item.getState() == 1) {
                            holder.setImageResources(R.id.is_state_img, R.mipmap.icon_lg_pause);
                            holder.gone(R.id.is_progress);
                            holder.visible(R.id.is_state_img);
                        } else if (item.getState() == 3) {
                            holder.gone(R.id.is_state_img);
                            holder.visible(R.id.is_progress);
                        } else {
                            holder.setImageResources(R.id.is_state_img, R.mipmap.icon_lg_paly);
                            holder.gone(R.id.is_progress);
                            holder.visible(R.id.is_state_img);
                        }
                    }
                };
            } else {
                songAdapter = new BasicAdapter<MemberSongModel>(this, userModel.getSongList(), R.layout.item_details_song) {
                    @Override
                    protected void render(ViewHolder holder, MemberSongModel item, int position) {
                        holder.setText(R.id.is_name_tv, StringUtils.avoidNull(item.getName()) + (StringUtils.isEmpty(item.getSingerName()) ? "" : ("-" + item.getSingerName())));


                        if (item.getState() == 1) {
                            holder.setImageResources(R.id.is_state_img, R.mipmap.icon_lg_pause);
                            holder.gone(R.id.is_progress);
                            holder.visible(R.id.is_state_img);
                        } else if (item.getState() == 3) {
                            holder.gone(R.id.is_state_img);
                            holder.visible(R.id.is_progress);
                        } else {
                            holder.setImageResources(R.id.is_state_img, R.mipmap.icon_lg_paly);
                            holder.gone(R.id.is_progress);
                            holder.visible(R.id.is_state_img);
                        }
                    }
                };
            }

            songList.setAdapter(songAdapter);

            // Opens the player with the record id of the tapped song. The position indexes the
            // full song list, which matches the rows because the preview is a prefix of that list.
            songList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    Bundle bundle = new Bundle();
                    bundle.putString("songId", userModel.getSongList().get(position).getRecordId());
                    go(SongPlayActivity.class, bundle);
                }
            });

            // A long press asks for confirmation, and only the positive button calls deleteVoice.
            // Returning true consumes the long press, so the normal item click does not fire as
            // well.
            songList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int position, long id) {
                    new AlertDialog.Builder(ProfileActivity.this).setTitle("温馨提示")
                            .setMessage("您确定要删除该歌曲")
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            deleteVoice(userModel.getSongList().get(position));
                        }
                    }).create().show();
                    return true;
                }
            });
        }


        //我的歌曲
        mySongNumTv.setText(userModel.getTuneNum() + "");

        // The recordings section repeats the song pattern: a cleared adapter, a cap of four, a tap
        // to play and a long press to delete. Here the player receives the whole MySongModel
        // rather than an id.
        mySongList.setAdapter(null);
        if (userModel.getTuneList() != null && userModel.getTuneList().size() > 0) {
            if (userModel.getTuneList().size() > 4) {
                mySongAdapter = new BasicAdapter<MySongModel>(this, userModel.getTuneList().subList(0, 4), R.layout.item_details_song) {
                    @Override
                    protected void render(ViewHolder holder, MySongModel item, int position) {
                        holder.setText(R.id.is_name_tv, StringUtils.avoidNull(item.getTuneName()) + (StringUtils.isEmpty(item.getMemberName()) ? "" : ("-" + item.getMemberName())));
                    }
                };
            } else {
                mySongAdapter = new BasicAdapter<MySongModel>(this, userModel.getTuneList(), R.layout.item_details_song) {
                    @Override
                    protected void render(ViewHolder holder, MySongModel item, int position) {
                        holder.setText(R.id.is_name_tv, StringUtils.avoidNull(item.getTuneName()) + (StringUtils.isEmpty(item.getMemberName()) ? "" : ("-" + item.getMemberName())));
                    }
                };
            }
            mySongList.setAdapter(mySongAdapter);

            mySongList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    Bundle bundle = new Bundle();
                    // putSerializable accepts only Serializable values, so MySongModel must
                    // implement Serializable for this line to compile.
                    bundle.putSerializable("song", userModel.getTuneList().get(position));
                    go(MySongPlayActivity.class, bundle);
                }
            });

            mySongList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int position, long id) {
                    new AlertDialog.Builder(ProfileActivity.this).setTitle("温馨提示")
                            .setMessage("您确定要删除该歌曲")
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            deleteMySong(userModel.getTuneList().get(position));
                        }
                    }).create().show();
                    return true;
                }
            });
        }

        //我的动态
        dynamicNumTv.setText(userModel.getNewsNum() + "");

        // The post section is reset, then shows only the first entry of getNewsInfo: its name as
        // the title and up to six of its images. Further posts are not shown.
        dynamicTitleTv.setText("");
        dynamicPicGrid.setAdapter(null);
        if (userModel.getNewsInfo() != null && userModel.getNewsInfo().size() > 0) {
            dynamicTitleTv.setText(StringUtils.avoidNull(userModel.getNewsInfo().get(0).getName()));


            // If the first post has no image list, the grid stays empty because its adapter was
            // cleared above.
            if (userModel.getNewsInfo().get(0).getImgList() != null) {
                dynamicPicGrid.setClickable(false);
                dynamicPicGrid.setFocusable(false);
                dynamicPicGrid.setEnabled(false);
                // With 9 images, subList(0, 6) shows indexes 0 to 5.
                if (userModel.getNewsInfo().get(0).getImgList().size() > 6) {
                    dynamicPicGrid.setAdapter(new BasicAdapter<String>(this, userModel.getNewsInfo().get(0).getImgList().subList(0, 6), R.layout.item_small_pic) {
                        @Override
                        protected void render(ViewHolder holder, String item, int position) {
                            ImageView img = (ImageView) holder.getSubView(R.id.img);
                            GlideUtils.showImg(img, item);
                        }
                    });
                } else {
                    dynamicPicGrid.setAdapter(new BasicAdapter<String>(this, userModel.getNewsInfo().get(0).getImgList(), R.layout.item_small_pic) {
                        @Override
                        protected void render(ViewHolder holder, String item, int position) {
                            ImageView img = (ImageView) holder.getSubView(R.id.img);
                            GlideUtils.showImg(img, item);
                        }
                    });
                }
            }

        }

        //我的礼物
        giftNumTv.setText(userModel.getGiftNum() + "");
        // Up to four gifts are shown, each with its picture and count. The grid is made visible
        // here only when the list is non-empty, and it is made non-interactive like the other
        // preview grids.
        giftGrid.setAdapter(null);
        if (userModel.getGiftList() != null && userModel.getGiftList().size() > 0) {
            giftGrid.setVisibility(View.VISIBLE);
            List<MemberGiftModel> giftList;

            if (userModel.getGiftList().size() > 4)
                giftList = userModel.getGiftList().subList(0, 4);
            else
                giftList = userModel.getGiftList();
            giftGrid.setClickable(false);
            giftGrid.setFocusable(false);
            giftGrid.setEnabled(false);
            giftGrid.setAdapter(new BasicAdapter<MemberGiftModel>(this, giftList, R.layout.item_show_gift) {
                @Override
                protected void render(ViewHolder holder, MemberGiftModel item, int position) {
                    ImageView pic = (ImageView) holder.getSubView(R.id.ig_pic);
                    GlideUtils.concerImg(pic, item.getImgUrl());

                    holder.setText(R.id.ig_num_tv, item.getNum() + "");
                }
            });
        }

        //个人喜好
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

        //面试官
        interviewNumTv.setText(userModel.getQaNum() + "");
        interviewTitleTv.setText(StringUtils.avoidNull(userModel.getQaQuestion()));
        interviewTv.setText(StringUtils.avoidNull(userModel.getQaAnswer()));
    }


    @OnClick(R.id.ad_edit_img)
    void edit() {
        // Request code 32 makes onActivityResult re-render from the cached user without a server
        // fetch. The edit screen must therefore update App's user before it returns RESULT_OK.
        goForResult(EditInfoActivity.class, 32);
    }

    @OnClick(R.id.ad_video_tv)
    void videoConfiem() {

        // Reads the current App user, not userModel. isVideo 0 opens VideoAuthActivity. Both 2 and
        // every other value open VideoPlayActivity with the stored video and cover URLs and edit
        // set to true. All three use code 48, which leads to refreshUser on success.
        if (App.getUser_2().getIsVideo() == 0)
            goForResult(VideoAuthActivity.class, 48);
        else if (App.getUser_2().getIsVideo() == 2) {
            Bundle bundle = new Bundle();
            bundle.putString("videoUrl", App.getUser_2().getVideoUrl());
            bundle.putString("imgUrl", App.getUser_2().getVideoImgUrl());
            bundle.putBoolean("edit", true);
            goForResult(VideoPlayActivity.class, bundle, 48);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("videoUrl", App.getUser_2().getVideoUrl());
            bundle.putString("imgUrl", App.getUser_2().getVideoImgUrl());
            bundle.putBoolean("edit", true);
            goForResult(VideoPlayActivity.class, bundle, 48);
        }

    }

    @OnClick(R.id.ad_head_img)
    void alterHead() {
        // Starts the picture picker. Its result arrives in onActivityResult under code 188, where
        // the upload chain begins.
        PictureUtils.chooseSinglePic(this);
    }

    @OnClick(R.id.ad_pic_lyt)
    void album() {
        goForResult(MyAlbumActivity.class, 64);
    }

    @OnClick(R.id.ad_add_song_tv)
    void addSong() {
        goForResult(LoveSongListActivity.class, 112);
    }

    @OnClick(R.id.ad_add_my_song_tv)
    void addMySong() {
        goForResult(RecordVoiceActivity.class, 80);
    }

    @OnClick(R.id.ad_dynamic_lyt)
    void dynamic() {

        // These two screens are opened with go rather than goForResult, so returning from them
        // does not refresh the profile.
        Bundle bundle = new Bundle();
        bundle.putString("memberId", App.getUser_2().getMemberId());
        go(MemberDynamicActivity.class, bundle);
    }

    @OnClick(R.id.ad_gift_lyt)
    void gift() {
        Bundle bundle = new Bundle();
        bundle.putString("memberId", App.getUser_2().getMemberId());
        go(MemberGiftActivity.class, bundle);
    }

    @OnClick(R.id.ad_interview_lyt)
    void interview() {
        goForResult(MyInterviewActivity.class, 96);
    }

    @OnClick(R.id.actionbar_back)
    void back() {
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled; a cancelled child screen changes nothing here.
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                // Code 32 re-reads the cached user. Codes 48, 64, 112, 96 and 80 fetch the user
                // from the server through refreshUser.
                case 32: //编辑
                    userModel = App.getUser_2();
                    showInfo();
                    break;
                case 48:  //视频验证
                case 64: //相册
                case 112:  //心动的歌曲
                case 96: //面试官
                case 80: //录制声音
                    refreshUser();
                    break;
                case 188: //修改头像
                    // Only the first selected picture is used. Its compressed path is preferred
                    // whenever the picker marks it as compressed.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() > 0) {
                        LocalMedia localMedia = selectList.get(0);
                        if (localMedia.isCompressed()) {
                            headPath = localMedia.getCompressPath();
                        } else {
                            headPath = localMedia.getPath();
                        }
                        // This loading indicator stays up through the whole chain. It is hidden by
                        // whichever step ends the chain: a failure in requestDataIndex, uploadHead
                        // or perfectInfo, or the success of perfectInfo.
                        showLoading();
                        // The upload needs the "MEMBER_IMG" entry of App's data index. When that
                        // map is empty it is fetched first, and requestDataIndex then starts
                        // uploadHead itself.
                        if (App.getDataIndex().size() <= 0) {
                            requestDataIndex();
                        } else
                            uploadHead();
                    }
                    break;
            }
        }
    }


    private void deleteVoice(final MemberSongModel item) {
        SongRequestObject requestObject = new SongRequestObject();
        SongRequestParam param = new SongRequestParam();
        // The request carries type 1 and a one-element id list holding this song's record id.
        param.setType(1);
        List<String> ids = new ArrayList<>();
        ids.add(item.getRecordId());
        param.setSongIds(ids);

        requestObject.setParam(param);
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.26/haimi_interface/do?c=1053", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject resp) {
                hideLoading();
                // On success the item is removed from the local list and the count lowered by one,
                // for example 5 to 4. showInfo then redraws without a server fetch.
                userModel.getSongList().remove(item);
                userModel.setSongNum(userModel.getSongNum() - 1);
                songNumTv.setText(userModel.getSongNum() + "");
                showInfo();
            }

            @Override
            public void onError(String message) {
                hideLoading();
                showToast(message);
            }
        });
    }

    private void deleteMySong(final MySongModel item) {

        MySongRequestObject requestObject = new MySongRequestObject();
        MySongRequestParam param = new MySongRequestParam();
        param.setType(1);
        List<String> ids = new ArrayList<>();
        ids.add(item.getTuneId());
        param.setTuneId(ids);

        requestObject.setParam(param);
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.26/haimi_interface/do?c=1098", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject resp) {
                hideLoading();
                // This mirrors deleteVoice for recordings: the list is keyed by tune id, and on
                // success the tune list and tune count are updated locally before redrawing.
                userModel.getTuneList().remove(item);
                userModel.setTuneNum(userModel.getTuneNum() - 1);
                mySongNumTv.setText(userModel.getTuneNum() + "");
                showInfo();
            }

            @Override
            public void onError(String message) {
                hideLoading();
                showToast(message);
            }
        });
    }


    private void requestDataIndex() {
        httpTool.post(new BaseRequestObject(), "http://203.0.113.26/haimi_interface/do?c=1026", new HttpTool.HttpCallBack<DataIndexResponseObject>() {
            @Override
            public void onSuccess(DataIndexResponseObject resp) {
                // The map is cleared and refilled from the response, name to content. If a name
                // occurs twice, the later entry wins because put overwrites.
                App.getDataIndex().clear();
                for (DataIndexResponseParam data : resp.getRecordList()) {
                    App.getDataIndex().put(data.getName(), data.getContent());
                }

                // The chain continues only on success. On error the loading indicator is removed,
                // the message is shown and uploadHead is not called.
                uploadHead();
            }

            @Override
            public void onError(String message) {
                hideLoading();
                showToast(message);
            }
        });
    }


    private void uploadHead() {
        // The upload is started on a separate thread, and headPath and the data-index entry are
        // read inside it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                OSSFileBean ossFileBean = new OSSFileBean();
                ossFileBean.setFile(new File(headPath));
                // The target location comes from the "MEMBER_IMG" data-index value. On success
                // only the first result's file path is passed on to perfectInfo.
                getOssInstence().upload(ossFileBean, App.getDataIndex().get("MEMBER_IMG"), new OSSUploadFile.OSSResultCallback() {
                    @Override
                    public void onSuccess(LinkedList<OSSFileResultBean> list) {
                        perfectInfo(list.get(0).getFilePath());
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        hideLoading();
                        showToast(errorMsg);
                    }
                });
            }
        }).start();
    }

    /**
     * The update sends only the new image URL and the member id. On success it calls refreshUser,
     * so the header shows the image from the server's copy.
     */
    private void perfectInfo(String headUrl) {
        AlterUserInfoRequestParam param = new AlterUserInfoRequestParam();
        param.setImgUrl(headUrl);
        param.setMemberId(App.getUser_2().getMemberId());

        AlterUserInfoRequestObject requestObject = new AlterUserInfoRequestObject();

        requestObject.setParam(param);

        httpTool.post(requestObject, "http://203.0.113.26/haimi_interface/do?c=1003", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject resp) {
                hideLoading();
                refreshUser();
            }

            @Override
            public void onError(String message) {
                hideLoading();
                showToast(message);
            }
        });
    }

    private void refreshUser() {

        UserInfoRequestObject requestObject = new UserInfoRequestObject();
        UserInfoRequestParam param = new UserInfoRequestParam(App.getUser_2().getMemberId());
        requestObject.setParam(param);
        // On success the record becomes App's user and is saved through SaveUserTool, so later
        // reads of App.getUser_2() see it. The screen is then re-rendered from it.
        httpTool.post(requestObject, "http://203.0.113.26/haimi_interface/do?c=1002", new HttpTool.HttpCallBack<LoginResponseObject>() {
            @Override
            public void onSuccess(LoginResponseObject resp) {
                if (refreshLyt.isRefreshing())
                    refreshLyt.setRefreshing(false);
                App.setUser(resp.getRecord());
                SaveUserTool.saveObject(resp.getRecord());
                userModel = App.getUser_2();
                showInfo();
            }

            @Override
            public void onError(String message) {

                // An error is shown only while the pull-to-refresh spinner is running. Refreshes
                // started from onActivityResult or perfectInfo fail without a message.
                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                    showToast(message);
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Banner turning stops while the screen is not visible. onResume restarts it only under
        // the condition showInfo uses: more than one background image.
        if (adImg.isTurning()) {
            adImg.stopTurning();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check on userModel guards a resume that happens before the user has been
        // loaded.
        if (userModel != null && userModel.getImgBgList() != null && userModel.getImgBgList().size() > 1) {
            adImg.startTurning(5000);
        }
    }

}
