/*
 * Connects a ProfileActivity to its inflated layout. bind looks up each view by resource id, casts
 * it to the type of the matching field and stores it. It also attaches click handlers that forward
 * to the activity's methods. unbind clears the same view fields so the activity stops referring to
 * the old view tree. bind has to run before the activity reads any of these fields, and unbind
 * after the last such read.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.haimi.R;

/**
 * The type parameter lets one binder serve ProfileActivity or any subclass of it, because every
 * assignment and call goes through fields and methods that ProfileActivity declares.
 */
public class ProfileActivity$$ViewBinder<T extends ProfileActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the description string when the id is absent. A
    // layout that drops any of these ids therefore stops binding at that point, and fields bound
    // before the failure keep their values.
    view = finder.findRequiredView(source, R.id.refresh_lyt, "field 'refreshLyt'");
    // castView converts the found View to the declared type of refreshLyt. If the layout element
    // is of another class the cast fails, and the description string identifies which field was
    // being bound.
    target.refreshLyt = finder.castView(view, R.id.refresh_lyt, "field 'refreshLyt'");
    view = finder.findRequiredView(source, R.id.app_bar, "field 'mAppBarLyt'");
    target.mAppBarLyt = finder.castView(view, R.id.app_bar, "field 'mAppBarLyt'");
    view = finder.findRequiredView(source, R.id.title_tv_message, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv_message, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.ad_ad_img, "field 'adImg'");
    target.adImg = finder.castView(view, R.id.ad_ad_img, "field 'adImg'");
    // This id serves both a field and a click method, so its description names both. The one
    // lookup feeds the assignment below and the listener attached after it.
    view = finder.findRequiredView(source, R.id.ad_video_tv, "field 'videoTv' and method 'videoConfiem'");
    target.videoTv = finder.castView(view, R.id.ad_video_tv, "field 'videoTv'");
    // DebouncingOnClickListener drops a click that follows another one too quickly, so a double
    // tap does not call the method twice. doClick ignores the clicked view and only calls the
    // activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.videoConfiem();
      }
    });
    view = finder.findRequiredView(source, R.id.ad_head_img, "field 'headImg' and method 'alterHead'");
    target.headImg = finder.castView(view, R.id.ad_head_img, "field 'headImg'");
    // Tapping the head image calls alterHead. As with videoTv, the stored field and the listener
    // come from the same lookup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.alterHead();
      }
    });
    view = finder.findRequiredView(source, R.id.ad_sex_age_tv, "field 'sexAgeTv'");
    target.sexAgeTv = finder.castView(view, R.id.ad_sex_age_tv, "field 'sexAgeTv'");
    view = finder.findRequiredView(source, R.id.ad_money_tv, "field 'moneyTv'");
    target.moneyTv = finder.castView(view, R.id.ad_money_tv, "field 'moneyTv'");
    view = finder.findRequiredView(source, R.id.ad_nick_tv, "field 'nickTv'");
    target.nickTv = finder.castView(view, R.id.ad_nick_tv, "field 'nickTv'");
    view = finder.findRequiredView(source, R.id.ad_haimi_no_tv, "field 'haimiNoTv'");
    target.haimiNoTv = finder.castView(view, R.id.ad_haimi_no_tv, "field 'haimiNoTv'");
    view = finder.findRequiredView(source, R.id.ad_age_tv, "field 'ageTv'");
    target.ageTv = finder.castView(view, R.id.ad_age_tv, "field 'ageTv'");
    view = finder.findRequiredView(source, R.id.ad_constellation_tv, "field 'constellationTv'");
    target.constellationTv = finder.castView(view, R.id.ad_constellation_tv, "field 'constellationTv'");
    view = finder.findRequiredView(source, R.id.ad_constellation_2_tv, "field 'constellation2Tv'");
    target.constellation2Tv = finder.castView(view, R.id.ad_constellation_2_tv, "field 'constellation2Tv'");
    view = finder.findRequiredView(source, R.id.ad_sex_tv, "field 'sexTv'");
    target.sexTv = finder.castView(view, R.id.ad_sex_tv, "field 'sexTv'");
    view = finder.findRequiredView(source, R.id.ad_kg_tv, "field 'kgTv'");
    target.kgTv = finder.castView(view, R.id.ad_kg_tv, "field 'kgTv'");
    view = finder.findRequiredView(source, R.id.ad_city_tv, "field 'cityTv'");
    target.cityTv = finder.castView(view, R.id.ad_city_tv, "field 'cityTv'");
    view = finder.findRequiredView(source, R.id.ad_height_tv, "field 'heightTv'");
    target.heightTv = finder.castView(view, R.id.ad_height_tv, "field 'heightTv'");
    view = finder.findRequiredView(source, R.id.ad_pic_num_tv, "field 'picNumTv'");
    target.picNumTv = finder.castView(view, R.id.ad_pic_num_tv, "field 'picNumTv'");
    view = finder.findRequiredView(source, R.id.ad_song_num_tv, "field 'songNumTv'");
    target.songNumTv = finder.castView(view, R.id.ad_song_num_tv, "field 'songNumTv'");
    view = finder.findRequiredView(source, R.id.ad_my_song_num_tv, "field 'mySongNumTv'");
    target.mySongNumTv = finder.castView(view, R.id.ad_my_song_num_tv, "field 'mySongNumTv'");
    view = finder.findRequiredView(source, R.id.ad_dynamic_num_tv, "field 'dynamicNumTv'");
    target.dynamicNumTv = finder.castView(view, R.id.ad_dynamic_num_tv, "field 'dynamicNumTv'");
    view = finder.findRequiredView(source, R.id.ad_dynamic_title_tv, "field 'dynamicTitleTv'");
    target.dynamicTitleTv = finder.castView(view, R.id.ad_dynamic_title_tv, "field 'dynamicTitleTv'");
    view = finder.findRequiredView(source, R.id.ad_gift_num_tv, "field 'giftNumTv'");
    target.giftNumTv = finder.castView(view, R.id.ad_gift_num_tv, "field 'giftNumTv'");
    view = finder.findRequiredView(source, R.id.ad_free_time_tv, "field 'freeTimeTv'");
    target.freeTimeTv = finder.castView(view, R.id.ad_free_time_tv, "field 'freeTimeTv'");
    view = finder.findRequiredView(source, R.id.ad_job_tv, "field 'jobTv'");
    target.jobTv = finder.castView(view, R.id.ad_job_tv, "field 'jobTv'");
    view = finder.findRequiredView(source, R.id.ad_like_tv, "field 'likeTv'");
    target.likeTv = finder.castView(view, R.id.ad_like_tv, "field 'likeTv'");
    view = finder.findRequiredView(source, R.id.ad_good_at_tv, "field 'goodAtTv'");
    target.goodAtTv = finder.castView(view, R.id.ad_good_at_tv, "field 'goodAtTv'");
    view = finder.findRequiredView(source, R.id.ad_sex_view_tv, "field 'sexViewTv'");
    target.sexViewTv = finder.castView(view, R.id.ad_sex_view_tv, "field 'sexViewTv'");
    view = finder.findRequiredView(source, R.id.ad_love_view_tv, "field 'loveViewTv'");
    target.loveViewTv = finder.castView(view, R.id.ad_love_view_tv, "field 'loveViewTv'");
    view = finder.findRequiredView(source, R.id.ad_satisfaction_tv, "field 'satisfactionTv'");
    target.satisfactionTv = finder.castView(view, R.id.ad_satisfaction_tv, "field 'satisfactionTv'");
    view = finder.findRequiredView(source, R.id.ad_like_isomerism_tv, "field 'likeIsomerismTv'");
    target.likeIsomerismTv = finder.castView(view, R.id.ad_like_isomerism_tv, "field 'likeIsomerismTv'");
    view = finder.findRequiredView(source, R.id.ad_love_address_tv, "field 'loveAddressTv'");
    target.loveAddressTv = finder.castView(view, R.id.ad_love_address_tv, "field 'loveAddressTv'");
    view = finder.findRequiredView(source, R.id.ad_often_address_tv, "field 'oftenAddressTv'");
    target.oftenAddressTv = finder.castView(view, R.id.ad_often_address_tv, "field 'oftenAddressTv'");
    view = finder.findRequiredView(source, R.id.ad_interview_title_tv, "field 'interviewTitleTv'");
    target.interviewTitleTv = finder.castView(view, R.id.ad_interview_title_tv, "field 'interviewTitleTv'");
    view = finder.findRequiredView(source, R.id.ad_interview_num_tv, "field 'interviewNumTv'");
    target.interviewNumTv = finder.castView(view, R.id.ad_interview_num_tv, "field 'interviewNumTv'");
    view = finder.findRequiredView(source, R.id.ad_interview_tv, "field 'interviewTv'");
    target.interviewTv = finder.castView(view, R.id.ad_interview_tv, "field 'interviewTv'");
    // The grid and list containers are bound like the text views. The activity later gives them
    // adapters, so only the container itself comes from the layout.
    view = finder.findRequiredView(source, R.id.ad_pic_grid, "field 'picGrid'");
    target.picGrid = finder.castView(view, R.id.ad_pic_grid, "field 'picGrid'");
    view = finder.findRequiredView(source, R.id.ad_song_list, "field 'songList'");
    target.songList = finder.castView(view, R.id.ad_song_list, "field 'songList'");
    view = finder.findRequiredView(source, R.id.ad_my_song_list, "field 'mySongList'");
    target.mySongList = finder.castView(view, R.id.ad_my_song_list, "field 'mySongList'");
    view = finder.findRequiredView(source, R.id.ad_dynamic_pic_grid, "field 'dynamicPicGrid'");
    target.dynamicPicGrid = finder.castView(view, R.id.ad_dynamic_pic_grid, "field 'dynamicPicGrid'");
    view = finder.findRequiredView(source, R.id.ad_gift_grid, "field 'giftGrid'");
    target.giftGrid = finder.castView(view, R.id.ad_gift_grid, "field 'giftGrid'");
    // From here on the ids are bound only for clicks. These views are stored in no field, so
    // unbind has nothing to clear for them, and their listeners stay on the views.
    view = finder.findRequiredView(source, R.id.ad_edit_img, "method 'edit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.edit();
      }
    });
    view = finder.findRequiredView(source, R.id.ad_pic_lyt, "method 'album'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.album();
      }
    });
    view = finder.findRequiredView(source, R.id.ad_add_song_tv, "method 'addSong'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.addSong();
      }
    });
    view = finder.findRequiredView(source, R.id.ad_add_my_song_tv, "method 'addMySong'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.addMySong();
      }
    });
    view = finder.findRequiredView(source, R.id.ad_dynamic_lyt, "method 'dynamic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.dynamic();
      }
    });
    view = finder.findRequiredView(source, R.id.ad_gift_lyt, "method 'gift'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.gift();
      }
    });
    view = finder.findRequiredView(source, R.id.ad_interview_lyt, "method 'interview'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.interview();
      }
    });
    // The last handler closes the screen through back(). The lookup is required, so a layout
    // without this id fails binding even though every field above is already set.
    view = finder.findRequiredView(source, R.id.actionbar_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.back();
      }
    });
  }

  /**
   * Sets every view field assigned in bind back to null, in the same order, so the old views are
   * no longer held by the activity. The click-only views and the listeners themselves are left
   * untouched.
   */
  @Override
  public void unbind(T target) {
    target.refreshLyt = null;
    target.mAppBarLyt = null;
    target.titleTv = null;
    target.adImg = null;
    target.videoTv = null;
    target.headImg = null;
    target.sexAgeTv = null;
    target.moneyTv = null;
    target.nickTv = null;
    target.haimiNoTv = null;
    target.ageTv = null;
    target.constellationTv = null;
    target.constellation2Tv = null;
    target.sexTv = null;
    target.kgTv = null;
    target.cityTv = null;
    target.heightTv = null;
    target.picNumTv = null;
    target.songNumTv = null;
    target.mySongNumTv = null;
    target.dynamicNumTv = null;
    target.dynamicTitleTv = null;
    target.giftNumTv = null;
    target.freeTimeTv = null;
    target.jobTv = null;
    target.likeTv = null;
    target.goodAtTv = null;
    target.sexViewTv = null;
    target.loveViewTv = null;
    target.satisfactionTv = null;
    target.likeIsomerismTv = null;
    target.loveAddressTv = null;
    target.oftenAddressTv = null;
    target.interviewTitleTv = null;
    target.interviewNumTv = null;
    target.interviewTv = null;
    target.picGrid = null;
    target.songList = null;
    target.mySongList = null;
    target.dynamicPicGrid = null;
    target.giftGrid = null;
  }
}
