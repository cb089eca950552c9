/*
 * Shows the invites passed in under "invites" as a stack of swipeable cards and reports the user's
 * answer for each one. dataList is shared by the adapter, the swipe callback and the button
 * handlers. The tap and button handlers remove the consumed card from it and refresh the adapter.
 * A swipe, or the like and dislike buttons, sends an accept or reject state through
 * editInviteState, while tapping a card opens its detail screen without sending a state. The
 * screen closes when close is tapped or the cards run out.
 */
package com.evlavik.haimi.ui.activity.home;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.haimi.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.request.InviteStateRequestObject;
import com.evlavik.haimi.model.request.InviteStateRequestParam;
import com.evlavik.haimi.model.response.BaseResponseObject;
import com.evlavik.haimi.model.response.InviteListResponseParam;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.NumberFormatTool;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.cardswipelayout.CardItemTouchHelperCallback;
import com.evlavik.haimi.view.cardswipelayout.CardLayoutManager;
import com.evlavik.haimi.view.cardswipelayout.OnSwipeListener;

import java.util.List;

public class HomeInviteActivity extends BaseActivity{

    /**
     * Cards in display order, with the head as the top card. The same list object is handed to the
     * adapter and to the swipe callback, and cards are removed from it in place, so it must be
     * mutable.
     */
    private List<InviteListResponseParam> dataList;

    @Bind(R.id.fh_recyclerView)
    RecyclerView recyclerView;

    private BaseQuickAdapter<InviteListResponseParam,BaseViewHolder> myAdapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_home_invite;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        dataList = (List<InviteListResponseParam>) extras.getSerializable("invites");
    }

    @Override
    protected void initViewsAndEvents() {

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        myAdapter = new BaseQuickAdapter<InviteListResponseParam, BaseViewHolder>(
                R.layout.item_home_invite,dataList) {

            @Override
            protected void convert(BaseViewHolder helper, InviteListResponseParam item) {
                ImageView headImg = helper.getView(R.id.ih_head_img);
                if (StringUtils.isEmpty(item.getImgUrl())){
                    GlideUtils.concerImg(headImg,R.mipmap.default_img,15);
                }
                else {
                    GlideUtils.concerImg(headImg, R.mipmap.default_img,item.getImgUrl(),15);
                }
                TextView ageTv = helper.getView(R.id.ih_sex_tv);
                // The badge shows the age as text. Sex 0 gets the woman background and icon; any
                // other value gets the blue background and the men icon.
                ageTv.setText(""+item.getAge());
                if (item.getSex() == 0){
                    ageTv.setBackgroundResource(R.drawable.bg_corner_woman);
                    ageTv.setCompoundDrawablesWithIntrinsicBounds(null,null,
                            getResources().getDrawable(R.mipmap.icon_women_xq),null);
                }
                else {
                    ageTv.setBackgroundResource(R.drawable.bg_corner_blue);
                    ageTv.setCompoundDrawablesWithIntrinsicBounds(null,null,
                            getResources().getDrawable(R.mipmap.icon_men_xq),null);
                }
                helper.setText(R.id.ih_name_tv,item.getNickName());
                helper.setText(R.id.ih_constellations_tv,item.getConstellation());
                helper.setText(R.id.ih_address_tv,"嗨据点："+item.getActAdds());
                helper.setText(R.id.ih_time_tv,"时间："+item.getActTime());

                helper.setText(R.id.ih_money_tv, NumberFormatTool.floatFormat(item.getActGold()));
            }
        };
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Both ids are read before the card is removed, because removal shifts later
                // positions. The tapped card leaves the stack without any state being sent, and
                // the screen closes if it was the last one.
                Bundle bundle = new Bundle();
                bundle.putString("memberId",dataList.get(position).getMemberId());
                bundle.putString("actId",dataList.get(position).getActId());
                go(InvitePeopleDetailActivity.class,bundle);
                dataList.remove(position);
                myAdapter.notifyDataSetChanged();
                if (dataList.size() <= 0){
                    finish();
                }
            }
        });
        recyclerView.setAdapter(myAdapter);
        // Built after setAdapter because it is given recyclerView.getAdapter(), which returns null
        // before that call.
        CardItemTouchHelperCallback cardCallback = new CardItemTouchHelperCallback(recyclerView.getAdapter(), dataList);
        cardCallback.setOnSwipedListener(new OnSwipeListener<InviteListResponseParam>() {

            @Override
            public void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction) {
                // Fades the dragged card by up to 20%: a ratio of -0.5 gives alpha 0.9, and a full
                // ratio of 1 gives 0.8.
                viewHolder.itemView.setAlpha(1 - Math.abs(ratio) * 0.2f);
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, InviteListResponseParam o, int direction) {
                // Alpha is reset because RecyclerView may reuse this view for another card.
                // Direction 1 sends reject state 4; any other direction sends accept state 1.
                viewHolder.itemView.setAlpha(1f);
                if (direction == 1){//拒绝
                    editInviteState(4,o.getActId());
                }
                else {//接受
                    editInviteState(1,o.getActId());
                }
            }

            @Override
            public void onSwipedClear() {
                finish();
            }
        });
        // The layout manager receives the same touch helper. The helper is attached last, once the
        // adapter and layout manager are in place.
        final ItemTouchHelper touchHelper = new ItemTouchHelper(cardCallback);
        final CardLayoutManager cardLayoutManager = new CardLayoutManager(recyclerView, touchHelper);
        recyclerView.setLayoutManager(cardLayoutManager);
        touchHelper.attachToRecyclerView(recyclerView);
    }

    @OnClick(R.id.close_img)
    void close(){
        finish();
    }

    @OnClick(R.id.like_img)
    void like(){
        // Takes the top card from the head of the list, so dataList must not be empty here. like
        // sends accept state 1 and disLike below sends reject state 4 for the removed card's
        // activity.
        InviteListResponseParam data = dataList.remove(0);
        myAdapter.notifyDataSetChanged();
        //接受
        editInviteState(1,data.getActId());

        if (dataList.size() <= 0){
            finish();
        }
    }

    @OnClick(R.id.dislike_img)
    void disLike(){
        InviteListResponseParam data = dataList.remove(0);
        myAdapter.notifyDataSetChanged();
        //拒绝
        editInviteState(4,data.getActId());

        if (dataList.size() <= 0){
            finish();
        }
    }

    /**
     * Sends the new state as a string, 1 for accept and 4 for reject as the callers use it,
     * together with the activity id, wrapped in an InviteStateRequestObject.
     */
    private void editInviteState(final int type,String actId){
        InviteStateRequestParam inviteStateRequestParam = new InviteStateRequestParam();
        inviteStateRequestParam.setState(type+"");
        inviteStateRequestParam.setActId(actId);
        InviteStateRequestObject requestObject = new InviteStateRequestObject();
        requestObject.setParam(inviteStateRequestParam);
        // The card is already gone locally. Success only hides the loading indicator; an error
        // also tells the user. The response body is not checked.
        httpTool.post(requestObject,"http://203.0.113.10/haimi_interface/do?c=1020",new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject resp) {
                hideLoading();
            }

            @Override
            public void onError(String message) {
                hideLoading();
                showToast(message);
            }
        });
    }
}
