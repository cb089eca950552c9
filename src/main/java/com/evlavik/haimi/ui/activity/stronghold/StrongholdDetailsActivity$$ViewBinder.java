/*
 * Connects the shop details activity to its layout. bind looks up each view by resource id in the
 * given source and casts it into the matching activity field. Where a view is tied to a click, it
 * attaches a listener that forwards to the activity's single onClick. unbind clears those fields
 * again. The collect and address views get both a field and a listener, while back, call and the
 * two "more" links get only a listener.
 */
package com.evlavik.haimi.ui.activity.stronghold;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.haimi.R;

public class StrongholdDetailsActivity$$ViewBinder<T extends StrongholdDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each result is used right away for the cast and
    // any listener before the next lookup overwrites it.
    View view;
    // The description string only names the field in the error raised when the id is missing from
    // the source, so a layout without this id fails during bind instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.ad_pic_num_tv, "field 'picNumTv'");
    target.picNumTv = finder.castView(view, R.id.ad_pic_num_tv, "field 'picNumTv'");
    view = finder.findRequiredView(source, R.id.ad_pic_bar, "field 'picBar'");
    target.picBar = finder.castView(view, R.id.ad_pic_bar, "field 'picBar'");
    view = finder.findRequiredView(source, R.id.ad_message_tv, "field 'messageTv'");
    target.messageTv = finder.castView(view, R.id.ad_message_tv, "field 'messageTv'");
    view = finder.findRequiredView(source, R.id.ad_shop_name_tv, "field 'shopNameTv'");
    target.shopNameTv = finder.castView(view, R.id.ad_shop_name_tv, "field 'shopNameTv'");
    view = finder.findRequiredView(source, R.id.ad_score_bar, "field 'scoreBar'");
    target.scoreBar = finder.castView(view, R.id.ad_score_bar, "field 'scoreBar'");
    view = finder.findRequiredView(source, R.id.ad_fee_tv, "field 'feeTv'");
    target.feeTv = finder.castView(view, R.id.ad_fee_tv, "field 'feeTv'");
    view = finder.findRequiredView(source, R.id.ad_collect_img, "field 'collectImg' and method 'onClick'");
    target.collectImg = finder.castView(view, R.id.ad_collect_img, "field 'collectImg'");
    // The debouncing listener drops rapid repeated clicks, so a double tap does not call onClick
    // twice in a row. The clicked view is passed on so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ad_address_tv, "field 'addressTv' and method 'onClick'");
    target.addressTv = finder.castView(view, R.id.ad_address_tv, "field 'addressTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ad_service_num_tv, "field 'serviceNumTv'");
    target.serviceNumTv = finder.castView(view, R.id.ad_service_num_tv, "field 'serviceNumTv'");
    view = finder.findRequiredView(source, R.id.ad_service_list, "field 'serviceList'");
    target.serviceList = finder.castView(view, R.id.ad_service_list, "field 'serviceList'");
    view = finder.findRequiredView(source, R.id.ad_comment_score_bar, "field 'commentScoreBar'");
    target.commentScoreBar = finder.castView(view, R.id.ad_comment_score_bar, "field 'commentScoreBar'");
    view = finder.findRequiredView(source, R.id.ad_comment_score_tv, "field 'commentScoreTv'");
    target.commentScoreTv = finder.castView(view, R.id.ad_comment_score_tv, "field 'commentScoreTv'");
    view = finder.findRequiredView(source, R.id.ad_comment_list, "field 'commentList'");
    target.commentList = finder.castView(view, R.id.ad_comment_list, "field 'commentList'");
    // From here on the views have no field, only a listener, so unbind has nothing to clear for
    // them.
    view = finder.findRequiredView(source, R.id.actionbar_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ad_call_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ad_service_more_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ad_comment_more_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are cleared; the click listeners set in bind stay on their views.
    target.picNumTv = null;
    target.picBar = null;
    target.messageTv = null;
    target.shopNameTv = null;
    target.scoreBar = null;
    target.feeTv = null;
    target.collectImg = null;
    target.addressTv = null;
    target.serviceNumTv = null;
    target.serviceList = null;
    target.commentScoreBar = null;
    target.commentScoreTv = null;
    target.commentList = null;
  }
}
