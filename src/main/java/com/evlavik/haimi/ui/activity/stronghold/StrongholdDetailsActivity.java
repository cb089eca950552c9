/*
 * Shows one shop's details. The shop id from the launch extras is sent in a details request, and
 * the returned record is kept in shop and drawn by showShop into an image banner, header fields, a
 * service list and a comment list. Later actions all read that shared record: the collect button
 * toggles between collect and cancel requests, a long press on one's own comment deletes it, and
 * the call button and "more" links pass its data on. Until the response arrives shop is null,
 * which is why the click handler checks it before each shop-dependent action. The banner scrolls
 * on its own only while the activity is resumed.
 */
package com.evlavik.haimi.ui.activity.stronghold;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.evlavik.haimi.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.request.CollectRemoveRequestObject;
import com.evlavik.haimi.model.request.CollectRemoveRequestParam;
import com.evlavik.haimi.model.request.CollectRequestObject;
import com.evlavik.haimi.model.request.CollectRequestParam;
import com.evlavik.haimi.model.request.DeleteCommentRequestObject;
import com.evlavik.haimi.model.request.DeleteCommentRequestParam;
import com.evlavik.haimi.model.request.ShopDetailsRequestObject;
import com.evlavik.haimi.model.request.ShopDetailsRequestParam;
import com.evlavik.haimi.model.response.BaseResponseObject;
import com.evlavik.haimi.model.response.CollectResponseObject;
import com.evlavik.haimi.model.response.CommentListResponseParam;
import com.evlavik.haimi.model.response.ServiceListResponseParam;
import com.evlavik.haimi.model.response.ShopDetailsResponseObject;
import com.evlavik.haimi.model.response.ShopDetailsResponseParam;
import com.evlavik.haimi.ui.activity.Login.LoginActivity;
import com.evlavik.haimi.ui.activity.PicturePreviewActivity;
import com.evlavik.haimi.ui.activity.home.MemberDetailActivity;
import com.evlavik.haimi.ui.adapter.BasicAdapter;
import com.evlavik.haimi.ui.adapter.ViewHolder;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.NumberFormatTool;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.BannerViewImageHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 商家详情
 */

public class StrongholdDetailsActivity extends BaseActivity {

    @Bind(R.id.ad_pic_num_tv)
    TextView picNumTv;//图片下标
    @Bind(R.id.ad_pic_bar)
    ConvenientBanner picBar;//图片
    @Bind(R.id.ad_message_tv)
    TextView messageTv;//通知
    @Bind(R.id.ad_shop_name_tv)
    TextView shopNameTv;//商家名
    @Bind(R.id.ad_score_bar)
    RatingBar scoreBar;//商家评分
    @Bind(R.id.ad_fee_tv)
    TextView feeTv;//人均费用
    @Bind(R.id.ad_collect_img)
    ImageButton collectImg;//收藏按钮
    @Bind(R.id.ad_address_tv)
    TextView addressTv;//商家地址
    @Bind(R.id.ad_service_num_tv)
    TextView serviceNumTv;//服务总数量
    @Bind(R.id.ad_service_list)
    ListView serviceList;//服务
    @Bind(R.id.ad_comment_score_bar)
    RatingBar commentScoreBar;//评论平均分
    @Bind(R.id.ad_comment_score_tv)
    TextView commentScoreTv;//评论平均分文本
    @Bind(R.id.ad_comment_list)
    ListView commentList;//评论数据

    /**
     * Comes from the launch extras and is reused for the details, collect and "more" requests.
     */
    private String shopId;//商家id
    /**
     * Null until the details request succeeds; collect, cancel and delete update this same object
     * after their requests succeed.
     */
    private ShopDetailsResponseParam shop;//商家基本信息
    /**
     * Kept as a field so deleteComment can refresh the list; it is only created when the shop has
     * at least one comment.
     */
    private BasicAdapter<CommentListResponseParam> commentAdapter;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing key leaves shopId null, and that null is then sent in the details request and
        // passed to the "more" screens.
        shopId = extras.getString("shopId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_high_address_details;
    }

    @Override
    protected void initViewsAndEvents() {
        // Only the request starts here; every view is filled in later by showShop, once the
        // response comes back.
        requestShop();
    }

    /**
     * 请求商家详细信息
     */
    private void requestShop(){
        ShopDetailsRequestObject requestObject = new ShopDetailsRequestObject();
        ShopDetailsRequestParam param = new ShopDetailsRequestParam();
        param.setShopId(shopId);
        requestObject.setParam(param);
        // The loading indicator is hidden on both the success and the error path.
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.10/haimi_interface/do?c=1035", new HttpTool.HttpCallBack<ShopDetailsResponseObject>() {
            @Override
            public void onSuccess(ShopDetailsResponseObject resp) {
                hideLoading();
                // The record replaces any earlier shop and is drawn at once, so the views always
                // reflect the latest response.
                shop = resp.getRecord();
                showShop();
            }

            @Override
            public void onError(String message) {
                hideLoading();
                showToast(message);
            }
        });
    }

    /**
     * 展示商家信息
     */
    private void showShop(){
        // With a non-empty image list, the banner pages through those images and shows a counter.
        // Otherwise it shows a single page built from the shop's main image URL, and the counter
        // is hidden.
        if(shop.getImgList() != null && shop.getImgList().size()>0) {
            //轮播图
            picBar.setPages(new CBViewHolderCreator<BannerViewImageHolder>() {

                @Override
                public BannerViewImageHolder createHolder() {
                    return new BannerViewImageHolder();
                }
            }, shop.getImgList());
            // The banner starts on its first page, so 5 images show "1/5" before any swipe.
            picNumTv.setText("1/" + shop.getImgList().size());
            picBar.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The position is zero-based, so the third page of 5 shows "3/5".
                    picNumTv.setText((position + 1) + "/" + shop.getImgList().size());
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }else{
            picNumTv.setVisibility(View.GONE);
            // This one-element list holds the main image URL even when that value is null or
            // empty.
            List<String> imgs = new ArrayList<String>();
            imgs.add(shop.getImgUrl());
            picBar.setPages(new CBViewHolderCreator<BannerViewImageHolder>() {

                @Override
                public BannerViewImageHolder createHolder() {
                    return new BannerViewImageHolder();
                }
            }, imgs);
        }
        messageTv.setText(StringUtils.avoidNull(shop.getNotice()));
        shopNameTv.setText(StringUtils.avoidNull(shop.getName()));
        // The per-person cost is placed between a fixed prefix and a currency suffix with no
        // number formatting.
        feeTv.setText("人均费用"+shop.getPerConsumption()+"嗨币");
        serviceNumTv.setText("服务套餐("+shop.getGoodsNum()+")");
        // One shop score drives both the score text and the two rating bars.
        commentScoreTv.setText(shop.getScore()+"分");
        scoreBar.setRating(shop.getScore());
        commentScoreBar.setRating(shop.getScore());
        addressTv.setText(StringUtils.avoidNull(shop.getAddress())+StringUtils.avoidNull(shop.getLocationAddr()));
        // Only the collected state changes the icon here; for any other value the layout's own
        // icon stays.
        if(shop.getIsCollection() == 1){
            collectImg.setImageResource(R.mipmap.icon_jdsc_select);
        }
        //服务
        if(shop.getGoodsList() != null && shop.getGoodsList().size()>0) {
            // Each service row shows an image, a name, its service hours and its price. The order
            // button opens the booking screen with the whole service item serialized under "info".
            serviceList.setAdapter(new BasicAdapter<ServiceListResponseParam>(this, shop.getGoodsList(), R.layout.item_service) {
                @Override
                protected void render(ViewHolder holder, final ServiceListResponseParam item, int position) {
                    ImageView img = (ImageView) holder.getSubView(R.id.is_img);
                    // An empty URL shows only the placeholder image; otherwise the placeholder
                    // stands in until the URL loads.
                    if (StringUtils.isEmpty(item.getImgUrl())) {
                        GlideUtils.showImg(img, R.mipmap.default_img);
                    } else {
                        GlideUtils.showImg(img, R.mipmap.default_img, item.getImgUrl());
                    }
                    holder.setText(R.id.is_title_tv, item.getName());
                    holder.setText(R.id.is_time_tv, "服务时段:" + item.getBusStartHours() + "-" + item.getBusEndHours());
                    holder.setText(R.id.is_money_tv, NumberFormatTool.floatFormat(item.getGold()));
                    holder.onClick(R.id.is_order_tv, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("info", item);
                            go(OnlineBookActivity.class, bundle);
                        }
                    });
                }
            });
            // A tap on a row looks up the service by position in the shop's goods list, the same
            // list the adapter was built from, and opens its details by goods id.
            serviceList.setOnItemClickListener(new AdapterView.OnItemClickListener(){
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    Bundle bundle = new Bundle();
                    bundle.putString("goodId",shop.getGoodsList().get(i).getGoodId());
                    go(ServiceDetailsActivity.class,bundle);
                }
            });
        }
        //评论
        if(shop.getCommentList()!=null && shop.getCommentList().size()>0){
            commentAdapter = new BasicAdapter<CommentListResponseParam>(this,shop.getCommentList(), R.layout.item_high_address_comment) {
                @Override
                protected void render(ViewHolder holder, final CommentListResponseParam item, int position) {
                    ImageView headImg = (ImageView) holder.getSubView(R.id.ic_head_img);
                    // A sex value of 0 picks the woman's default head image, and any other value
                    // picks the man's. That default is used alone when there is no URL, and as the
                    // placeholder when there is one.
                    if(item.getSex() == 0){
                        if(StringUtils.isEmpty(item.getImgUrl())){
                            GlideUtils.circleImg(headImg,R.mipmap.icon_woman_head);
                        }else{
                            GlideUtils.circleImg(headImg,R.mipmap.icon_woman_head,item.getImgUrl());
                        }
                    }else{
                        if(StringUtils.isEmpty(item.getImgUrl())){
                            GlideUtils.circleImg(headImg,R.mipmap.icon_man_head);
                        }else{
                            GlideUtils.circleImg(headImg,R.mipmap.icon_man_head,item.getImgUrl());
                        }
                    }
                    holder.setText(R.id.ic_name_tv,StringUtils.avoidNull(item.getNickName()));
                    holder.setText(R.id.ic_time_tv,StringUtils.avoidNull(item.getCreateDate()));
                    holder.setText(R.id.ic_content_tv,StringUtils.avoidNull(item.getContent()));
                    RatingBar scoreBar = (RatingBar) holder.getSubView(R.id.ic_score_bar);
                    scoreBar.setRating(item.getScore());
                    GridView picGrid = (GridView) holder.getSubView(R.id.ic_pic_grid);
                    // The grid is disabled, made unclickable and made unfocusable so it does not
                    // take focus from the list row. This keeps the row's long press reaching the
                    // comment list.
                    picGrid.setEnabled(false);
                    picGrid.setClickable(false);
                    picGrid.setFocusable(false);
                    if(item.getImgList() != null && item.getImgList().size()>0){
                        picGrid.setVisibility(View.VISIBLE);
                        List<String> imgList;
                        // At most four thumbnails are shown: a comment with 7 images shows a
                        // sub-list view of its first 4.
                        if(item.getImgList().size()>4){
                            imgList = item.getImgList().subList(0,4);
                        }else{
                            imgList = item.getImgList();
                        }
                        picGrid.setAdapter(new BasicAdapter<String>(StrongholdDetailsActivity.this,imgList,R.layout.item_dynamic_pic) {
                            @Override
                            protected void render(ViewHolder holder, String child, final int position) {
                                ImageView pic = (ImageView) holder.getSubView(R.id.id_pic);
                                GlideUtils.showImg(pic,child);
                                // Only the fourth cell (position 3) can carry the "+N" badge,
                                // counting the images beyond four. With 7 images it shows "+3";
                                // with exactly 4, the count 4 - 4 = 0 is not positive, so the
                                // badge is hidden.
                                if(position >= 3){
                                    if(item.getImgList().size()-4>0){
                                        holder.visible(R.id.ip_num_tv);
                                        holder.setText(R.id.ip_num_tv,"+"+(item.getImgList().size()-4));
                                    }else{
                                        holder.gone(R.id.ip_num_tv);
                                    }
                                }else{
                                    holder.gone(R.id.ip_num_tv);
                                }
                                holder.onClick(R.id.id_pic, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Bundle bundle = new Bundle();
                                        // The preview gets the full image list, not the capped
                                        // four, plus the tapped position, so it can page through
                                        // every image starting from the tapped one.
                                        bundle.putSerializable("imgs",(Serializable) item.getImgList());
                                        bundle.putInt("position",position);
                                        go(PicturePreviewActivity.class,bundle);
                                    }
                                });
                            }
                        });
                    }else{
                        picGrid.setVisibility(View.GONE);
                    }
                    // Tapping the avatar opens that commenter's member page by member id.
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
            commentList.setAdapter(commentAdapter);
            commentList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                    // The dialog only appears when a user is logged in and their member id equals
                    // the comment author's. TextUtils.equals compares the ids without failing on
                    // null. In every other case the long press does nothing.
                    if(App.getUser_2()!=null && TextUtils.equals(App.getUser_2().getMemberId(),shop.getCommentList().get(position).getMemberId())) {
                        new AlertDialog.Builder(StrongholdDetailsActivity.this)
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
                                        // The comment object is fetched by the position captured
                                        // at the long press and passed whole, so deleteComment
                                        // removes it by object, not by index.
                                        deleteComment(shop.getCommentList().get(position));
                                    }
                                }).create().show();
                    }
                    return false;
                }
            });
        }
    }

    /**
     * 删除评论
     * @param item
     */
    private void deleteComment(final CommentListResponseParam item){
        DeleteCommentRequestParam param = new DeleteCommentRequestParam();
        // Only the comment's record id is sent to identify it.
        param.setRecordId(item.getRecordId());
        final DeleteCommentRequestObject requestObject = new DeleteCommentRequestObject();
        requestObject.setParam(param);
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.10/haimi_interface/do?c=1082", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject resp) {
                hideLoading();
                showToast("已删除");
                // The comment leaves the shop's list only after the server confirms deletion; on
                // error the list is unchanged.
                shop.getCommentList().remove(item);
                // commentAdapter is set here because deletion can only be reached from a comment
                // list that was built with it.
                commentAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String message) {
                hideLoading();
                showToast(message);
            }
        });
    }

    /**
     * 收藏商家
     */
    private void collectShop(){
        CollectRequestParam param = new CollectRequestParam();
        final CollectRequestObject requestObject = new CollectRequestObject();
        param.setShopId(shopId);
        requestObject.setParam(param);
        // The button stays unclickable while the request is pending and is re-enabled on both
        // success and error, so a second toggle cannot be sent meanwhile.
        collectImg.setClickable(false);
        httpTool.post(requestObject, "http://203.0.113.10/haimi_interface/do?c=1061", new HttpTool.HttpCallBack<CollectResponseObject>() {
            @Override
            public void onSuccess(CollectResponseObject resp) {
                collectImg.setClickable(true);
                shop.setIsCollection(1);
                // The new collection record id is stored because cancelCollectShop sends it to
                // remove this collection.
                shop.setCollectsId(resp.getRecord().getCollectsId());
                collectImg.setImageResource(R.mipmap.icon_jdsc_select);
            }

            @Override
            public void onError(String message) {
                collectImg.setClickable(true);
                showToast(message);
            }
        });
    }

    /**
     * 取消收藏
     */
    private void cancelCollectShop(){
        CollectRemoveRequestParam param = new CollectRemoveRequestParam();
        final CollectRemoveRequestObject requestObject = new CollectRemoveRequestObject();
        List<String> records = new ArrayList<String>();
        // The cancel request takes a list of record ids; here it holds only this shop's collection
        // id.
        records.add(shop.getCollectsId());
        param.setRecordIds(records);
        requestObject.setParam(param);
        collectImg.setClickable(false);
        httpTool.post(requestObject, "http://203.0.113.10/haimi_interface/do?c=1062", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject resp) {
                collectImg.setClickable(true);
                collectImg.setImageResource(R.mipmap.icon_jdsc_defaulet);
                // Resetting to 0 and clearing the id makes the next click go to collectShop.
                shop.setIsCollection(0);
                shop.setCollectsId(null);
            }

            @Override
            public void onError(String message) {
                collectImg.setClickable(true);
                showToast(message);
            }
        });
    }

    @OnClick({R.id.actionbar_back,R.id.ad_collect_img,R.id.ad_address_tv,R.id.ad_call_img,R.id.ad_service_more_tv,R.id.ad_comment_more_tv})
    void onClick(View v){
        // Dispatches on the clicked view's id. Every branch that reads shop checks it first,
        // because it stays null until the details request succeeds.
        switch(v.getId()){
            case R.id.actionbar_back://返回
                finish();
                break;
            case R.id.ad_collect_img://收藏
                // A user who is not logged in is sent to the login screen, and no collect request
                // is made.
                if (App.getUser_2() == null){//未登陆
                    go(LoginActivity.class);
                }else{
                    if(shop!=null){
                        // Only 0 counts as not collected; any other value is treated as collected
                        // and leads to cancellation.
                        if(shop.getIsCollection() == 0){//未收藏
                            collectShop();
                        }else{//取消收藏
                            cancelCollectShop();
                        }
                    }
                }
                break;
            case R.id.ad_address_tv://商家地址
                if(shop!=null){

                }
                break;
            case R.id.ad_call_img://电话
                if(shop!=null){
                    if(StringUtils.isEmpty(shop.getPhone())){
                        showToast("该商家没有电话信息");
                    }else{
                        // ACTION_DIAL opens the dialer with the number filled in and leaves the
                        // call to the user.
                        Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+shop.getPhone()));
                        startActivity(intent);
                    }
                }
                break;
            case R.id.ad_service_more_tv://更多服务
                if(shop!=null) {
                    Bundle bundle = new Bundle();
                    // Both "more" screens receive the same shop id and shop name.
                    bundle.putString("shopId",shopId);
                    bundle.putString("shopName",shop.getName());
                    go(MoreServiceActivity.class,bundle);
                }
                break;
            case R.id.ad_comment_more_tv://更多评论
                if(shop!=null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("shopId",shopId);
                    bundle.putString("shopName",shop.getName());
                    go(MoreCommentActivity.class,bundle);
                }
                break;
        }
    }


    @Override
    protected void onPause() {
        // Turning stops in onPause and restarts in onResume, so the banner advances on its own
        // only while the screen is in front.
        super.onPause();
        //停止轮播
        picBar.stopTurning();
    }

    @Override
    public void onResume() {
        // The banner advances every 5000 ms, that is, every 5 seconds.
        super.onResume();
        //开始轮播
        picBar.startTurning(5000);
    }
}
