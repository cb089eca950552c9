/*
 * Shows a paged, pull-to-refresh feed of posts, filtered by type and city and sent with the
 * device's location, with entry points to posting, gifts, invites and member details. Setup builds
 * the list adapter and waits for the first location fix before making the first request. refresh
 * resets the shared pagination object, bumps requestGen, clears the list and fetches location
 * again before requesting. requestDynamic sends the current filters, location and page; its
 * callbacks drop replies sent before the latest refresh, and otherwise append records, advance the
 * page and tell the adapter whether more pages remain. Every filter choice and handled activity
 * result ends in refresh.
 */
package com.evlavik.haimi.ui.fragment.dynamic;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.haimi.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseFragment;
import com.evlavik.haimi.model.request.DynamicListRequestObject;
import com.evlavik.haimi.model.request.DynamicListRequestParam;
import com.evlavik.haimi.model.request.PaginationBaseObject;
import com.evlavik.haimi.model.response.DynamicListResponseObject;
import com.evlavik.haimi.model.response.DynamicListResponseParam;
import com.evlavik.haimi.model.response.UserModel;
import com.evlavik.haimi.ui.activity.Login.LoginActivity;
import com.evlavik.haimi.ui.activity.Login.PerfectInfoActivity;
import com.evlavik.haimi.ui.activity.Login.ProvinceActivity;
import com.evlavik.haimi.ui.activity.PicturePreviewActivity;
import com.evlavik.haimi.ui.activity.dynamic.DynamicDetailsActivity;
import com.evlavik.haimi.ui.activity.dynamic.PostDynamicActivity;
import com.evlavik.haimi.ui.activity.home.MemberDetailActivity;
import com.evlavik.haimi.ui.activity.home.PostInviteActivity;
import com.evlavik.haimi.ui.activity.home.SendGiftActivity;
import com.evlavik.haimi.ui.adapter.BasicAdapter;
import com.evlavik.haimi.ui.adapter.ViewHolder;
import com.evlavik.haimi.utils.baidu.BaiduLocationTool;
import com.evlavik.haimi.utils.comm.DateUtils;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.XRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SecondDynamicFragment extends BaseFragment {

    /**
     * These view fields are filled by the view binder and cleared by its unbind, so they are
     * usable only between those two calls.
     */
    @Bind(R.id.fsd_recycle)
    RecyclerView recyclerView;
    @Bind(R.id.fd_refresh_lyt)
    XRefreshLayout refreshLyt;
    @Bind(R.id.fd_type_tv)
    TextView typeTv;
    @Bind(R.id.fd_city_tv)
    TextView cityTv;
    @Bind(R.id.fd_lyt)
    LinearLayout lyt;
    @Bind(R.id.fd_post_img)
    ImageView postImg;
    /**
     * The adapter is built over dynamics, so code changes dynamics in place and then notifies the
     * adapter.
     */
    private BaseQuickAdapter<DynamicListResponseParam, BaseViewHolder> mAdapter;
    private List<DynamicListResponseParam> dynamics;
    private BaiduLocationTool baiduLocationTool;
    /**
     * Latest location fix; both values stay 0.0 until the first fix arrives and are overwritten on
     * every refresh.
     */
    private double lat;
    private double lon;
    private PopupWindow typePop;
    //类型，0：女  1：男  2：好友  空：全部
    private String type;
    /**
     * One pagination object is reused by every request: refresh sets it to page 1, each non-empty
     * reply raises the page by one, and firstQueryTime comes from the last non-empty reply.
     */
    private PaginationBaseObject page;
    /**
     * Bumped by refresh(). A reply whose request was sent under an older value is dropped.
     */
    private int requestGen;
    /**
     * City filter from the province picker; both values stay null until a pick returns and are
     * sent as they stand.
     */
    private String cityId;
    private String cityType;
    /**
     * Created on first use by showInviteDialog and reused afterwards.
     */
    private Dialog inviteDialog;
    @Override
    protected int getContentViewLayout() {
        return R.layout.fragment_second_dynamic;
    }

    @Override
    protected void initViewsAndEvents() {
        // The list must exist before the adapter below, which is built over it.
        dynamics = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new BaseQuickAdapter<DynamicListResponseParam, BaseViewHolder>(R.layout.item_dynamic,dynamics) {
            @Override
            protected void convert(BaseViewHolder helper, final DynamicListResponseParam item) {
                ImageView headImg = helper.getView(R.id.id_head_img);
                ImageButton giftImg = helper.getView(R.id.id_gift_img);
                ImageButton inviteImg = helper.getView(R.id.id_invite_img);
                ImageButton plImg  = helper.getView(R.id.id_pl_img);
                // The comment button is made non-clickable, disabled and non-focusable, so it does
                // not take clicks or focus for itself.
                plImg.setClickable(false);
                plImg.setEnabled(false);
                plImg.setFocusable(false);
                TextView ageSexTv = helper.getView(R.id.id_age_sex_tv);
                ageSexTv.setText(item.getAge()+"");
                // A sex of 0 picks the woman placeholder, badge and icon, and any other value
                // picks the man ones; with no image URL only the placeholder is loaded.
                if(0 == item.getSex()){
                    //  1：男  0：女
                    if(StringUtils.isEmpty(item.getImgUrl())){
                        GlideUtils.circleImg(headImg,R.mipmap.icon_woman_head);
                    }else {
                        GlideUtils.circleImg(headImg,R.mipmap.icon_woman_head,item.getImgUrl());
                    }
                    ageSexTv.setBackgroundResource(R.drawable.bg_corner_woman);
                    ageSexTv.setCompoundDrawablesWithIntrinsicBounds(null,null,getResources().getDrawable(R.mipmap.icon_women_xq),null);
                }else {
                    if(StringUtils.isEmpty(item.getImgUrl())){
                        GlideUtils.circleImg(headImg,R.mipmap.icon_man_head);
                    }else {
                        GlideUtils.circleImg(headImg,R.mipmap.icon_man_head,item.getImgUrl());
                    }
                    ageSexTv.setBackgroundResource(R.drawable.bg_corner_blue);
                    ageSexTv.setCompoundDrawablesWithIntrinsicBounds(null,null,getResources().getDrawable(R.mipmap.icon_men_xq),null);
                }
                helper.setText(R.id.id_name_tv,item.getNickName());
                helper.setText(R.id.id_time_tv, DateUtils.showTime(item.getCreateDate()));
                helper.setText(R.id.id_content_tv,item.getContent());
                GridView picGrid = helper.getView(R.id.id_pic_grid);
                // At most four images are shown. With seven images the grid gets the first four,
                // and the cell at position 3 overlays "+3", the count of hidden images. With
                // exactly four, 4 - 4 is 0, so the overlay stays hidden.
                if(item.getImgList() != null && item.getImgList().size() >0){
                    picGrid.setVisibility(View.VISIBLE);
                    List<String> imgList;
                    if(item.getImgList().size() > 4){
                        imgList =  item.getImgList().subList(0,4);
                    }else {
                        imgList = item.getImgList();
                    }
                    picGrid.setAdapter(new BasicAdapter<String>(getActivity(),imgList,R.layout.item_dynamic_pic) {
                        @Override
                        protected void render(ViewHolder holder, String child, final int position) {
                            ImageView pic = (ImageView) holder.getSubView(R.id.id_pic);
                            GlideUtils.showImg(pic,child);
                            // Only the fourth cell can carry the count overlay; every other cell
                            // hides it explicitly.
                            if(position >= 3){
                                if(item.getImgList().size() - 4 > 0){
                                    holder.visible(R.id.ip_num_tv);
                                    holder.setText(R.id.ip_num_tv,"+"+(item.getImgList().size() - 4));
                                }else {
                                    holder.gone(R.id.ip_num_tv);
                                }
                            }else {
                                holder.gone(R.id.ip_num_tv);
                            }
                            // The preview receives the whole image list and the tapped index; the
                            // index matches the full list because the shown images are its first
                            // four.
                            holder.onClick(R.id.id_pic, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("imgs",(Serializable)item.getImgList());
                                    bundle.putInt("position",position);
                                    go(PicturePreviewActivity.class,bundle);
                                }
                            });
                        }
                    });
                    picGrid.setClickable(false);
                    picGrid.setEnabled(false);
                    picGrid.setFocusable(false);
                }else {
                    picGrid.setVisibility(View.GONE);
                }

                giftImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Sending a gift needs a logged-in user with a nickname; otherwise the
                        // login or profile completion screen opens instead.
                        if(App.getUser_2() == null){
                            go(LoginActivity.class);
                            return;
                        }
                        if(StringUtils.isEmpty(App.getUser_2().getNickName())){
                            //未完善资料
                            go(PerfectInfoActivity.class);
                        }else {
                            // The receiver is passed as a UserModel filled from the post's fields.
                            UserModel member = new UserModel();
                            member.setMemberId(item.getMemberId());
                            member.setNickName(item.getNickName());
                            member.setSex(item.getSex());
                            member.setAge(item.getAge());
                            member.setImgUrl(item.getImgUrl());
                            member.setLastLogin(item.getLoginTime());
                            member.setDistance(item.getDistance());
                            member.setPhone(item.getPhone());
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("member",member);
                            go(SendGiftActivity.class,bundle);
                        }
                    }
                });

                inviteImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(App.getUser_2() == null){
                            go(LoginActivity.class);
                            return;
                        }
                        // An author without tips cannot be invited. A current user whose per value
                        // is 0 only gets the invite dialog, and any other value opens the invite
                        // screen with the author's id and tips.
                        if(StringUtils.isEmpty(item.getTips())){
                            showToast("对方信息未完善，不能接受邀约");
                        }else {
                            if(App.getUser_2().getPer() == 0){
                                showInviteDialog();
                            }else {
                                Bundle bundle = new Bundle();
                                bundle.putString("postMemberId",item.getMemberId());
                                bundle.putString("postMemberTips",item.getTips());
                                go(PostInviteActivity.class,bundle);
                            }
                        }
                    }
                });

                //点击头像进入详情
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
        recyclerView.setAdapter(mAdapter);
        // Slides the post button. The first state change stores its starting x, and if the stored
        // x is still 0 it is read again on the next change. Idle (state 0) animates it back to
        // that x in 200 ms; any other state moves it to an x of mScreenWidth.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);
                if(x == 0)
                    x = postImg.getX();
                if(newState == 0)
                {
                    ObjectAnimator.ofFloat(postImg, "x", new float[]{x}).setDuration(200).start();
                }else {
                    ObjectAnimator.ofFloat(postImg, "x", new float[]{mScreenWidth}).setDuration(200).start();
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The position indexes dynamics directly because that list is the adapter's data.
                bundle.putString("dynamicId",dynamics.get(position).getRecordId());
                go(DynamicDetailsActivity.class,bundle);
            }
        });

        refreshLyt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        // Load more reuses requestDynamic with the page number already advanced by the last
        // non-empty reply.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                //请求数据
                requestDynamic();
            }
        },recyclerView);

        // page must exist before the location callback can run requestDynamic; the first request
        // waits for the first location fix.
        page = new PaginationBaseObject();
        baiduLocationTool = BaiduLocationTool.newInstance(getActivity());
        baiduLocationTool.startLocation(new BaiduLocationTool.LocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                lat = location.getLatitude();
                lon = location.getLongitude();
                requestDynamic();
            }
        });
    }
    private float x;
    private void showInviteDialog() {
        // Built lazily once; touching outside does not close it, and only the confirm text does.
        if (inviteDialog == null) {
            inviteDialog = new Dialog(getActivity(), R.style.NoTitleDialogStyle);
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

    /**
     * Order matters here. The page, firstQueryTime and requestGen are reset before the list is
     * cleared, so a reply still in flight is dropped instead of being appended to the emptied
     * list.
     */
    private void refresh() {
        page.setPage(1);
        page.setFirstQueryTime(null);
        requestGen++;
        dynamics.clear();
        mAdapter.notifyDataSetChanged();
        // Location is fetched again on each refresh, and the request is sent only once the new fix
        // arrives.
        baiduLocationTool.startLocation(new BaiduLocationTool.LocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                lat = location.getLatitude();
                lon = location.getLongitude();
                requestDynamic();
            }
        });
    }


    /**
     * Builds the request from the current type, city and location fields and the shared page
     * object, so the server sees whatever those fields hold at send time.
     */
    private void requestDynamic(){
        DynamicListRequestParam param = new DynamicListRequestParam();
        param.setType(type);
        param.setCityId(cityId);
        param.setCityType(cityType);
        param.setLat(lat);
        param.setLon(lon);
        DynamicListRequestObject requestObject = new DynamicListRequestObject();
        requestObject.setParam(param);
        requestObject.setPagination(page);
        // Captures the generation at send time; both callbacks compare it with requestGen and
        // ignore replies sent before a later refresh.
        final int gen = requestGen;
        httpTool.post(requestObject, "http://203.0.113.10/app_interface/do?c=1025", new HttpTool.HttpCallBack<DynamicListResponseObject>() {
            @Override
            public void onSuccess(DynamicListResponseObject resp) {
                if(gen != requestGen){
                    return;
                }
                // Ends both the loading indicator and the pull-to-refresh spinner, whichever one
                // started this request.
                hideLoading();
                if(refreshLyt.isRefreshing()){
                    refreshLyt.setRefreshing(false);
                }
                //数据
                if(resp.getRecordList() != null && resp.getRecordList().size() >0){
                    dynamics.addAll(resp.getRecordList());
                    page.setPage(page.getPage() + 1);
                    page.setFirstQueryTime(resp.getFirstQueryTime());
                    mAdapter.notifyDataSetChanged();
                }
                // Example: with a total of 25 and pages of 10, two replies give 20 < 25 and
                // loading stays enabled; the third reply brings the list to 25, so loading ends.
                // An empty first reply with a total of 0 also ends it, because 0 >= 0.
                if(dynamics.size() >= resp.getTotalCount()){
                    //没有更多
                    mAdapter.loadMoreEnd();
                }else {
                    mAdapter.loadMoreComplete();
                }

            }

            @Override
            public void onError(String message) {
                if(gen != requestGen){
                    return;
                }
                hideLoading();
                if(refreshLyt.isRefreshing()){
                    refreshLyt.setRefreshing(false);
                }
                // Marks load more as failed; the page and list are unchanged, so a retry asks for
                // the same page.
                mAdapter.loadMoreFail();
                showToast(message);
            }
        });
    }
    @OnClick({R.id.fd_type_lyt,R.id.fd_city_lyt,R.id.fd_post_img})
    void onClick(View view){
        switch (view.getId()){
            // The type popup is built on the first tap and reused. Each choice sets type ("" for
            // all, "2" friends, "0" women, "1" men), updates the label, shows loading and reloads
            // from page one.
            case R.id.fd_type_lyt:
                //切换
                if(typePop == null){
                    View contentView = getActivity().getLayoutInflater().inflate(R.layout.pop_dynamic_type_people,null);
                    TextView allTv = (TextView) contentView.findViewById(R.id.pp_all_tv);
                    TextView friendTv = (TextView) contentView.findViewById(R.id.pp_friend_tv);
                    TextView womanTv = (TextView) contentView.findViewById(R.id.pp_woman_tv);
                    TextView manTv = (TextView) contentView.findViewById(R.id.pp_man_tv);
                    View dismissView = contentView.findViewById(R.id.pct_dismiss_view);

                    allTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            type = "";
                            typeTv.setText("全部");
                            typePop.dismiss();
                            showLoading();
                            refresh();
                        }
                    });
                    friendTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The popup is dismissed first so it closes whether or not login is
                            // needed; the friends filter is set only for a logged-in user.
                            typePop.dismiss();
                            if (App.getUser_2() == null) {
                                go(LoginActivity.class);
                            } else {
                                type = "2";
                                typeTv.setText("只看好友");
                                showLoading();
                                refresh();
                            }
                        }
                    });
                    womanTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            type = "0";
                            typeTv.setText("只看女性");
                            typePop.dismiss();
                            showLoading();
                            refresh();
                        }
                    });
                    manTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            type = "1";
                            typeTv.setText("只看男性");
                            typePop.dismiss();
                            showLoading();
                            refresh();
                        }
                    });
                    // Tapping this area closes the popup without changing the filter.
                    dismissView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            typePop.dismiss();
                        }
                    });
                    // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; the popup is
                    // focusable, so it takes touches until it is dismissed.
                    typePop = new PopupWindow(contentView,-1,-2,true);
                    typePop.setTouchable(true);
                    typePop.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.windowTransaction)));
                }
                typePop.showAsDropDown(lyt);
                break;
            // Opens the province picker with all set to true; its result returns through
            // onActivityResult under request code 32.
            case R.id.fd_city_lyt:
                Bundle bundle = new Bundle();
                bundle.putBoolean("all",true);
                goForResult(ProvinceActivity.class,bundle,32);
                break;
            case R.id.fd_post_img://点击进入发布动态页面，必须完善用户信息
                // Posting needs login and a nickname; a finished post returns through
                // onActivityResult under request code 48.
                if(App.getUser_2() == null){
                    go(LoginActivity.class);
                    return;
                }
                if(StringUtils.isEmpty(App.getUser_2().getNickName())){
                    go(PerfectInfoActivity.class);
                }else {
                    goForResult(PostDynamicActivity.class, 48);
                }
                break;
            default:
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled; a cancelled pick or post leaves the filters and the
        // list unchanged.
        if(Activity.RESULT_OK == resultCode){
            switch (requestCode){
                case 32:
                    //区县返回
                    cityId = data.getStringExtra("cityId");
                    String cityName = data.getStringExtra("cityName");
                    cityType = data.getStringExtra("cityType");
                    cityTv.setText(cityName);
                    showLoading();
                    refresh();
                    break;
                case 48:
                    //发布动态
                    showLoading();
                    refresh();
                    break;
                default:
                    break;
            }
        }
    }
}
