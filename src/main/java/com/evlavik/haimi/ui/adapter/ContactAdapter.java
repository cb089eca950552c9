/*
 * Shows friend records in a RecyclerView, one row per record, with the name, last-login time and
 * distance, and an avatar and badge that depend on sex. Callers fill the backing list through
 * addAll or add, and each of these calls notifies the adapter so the rows redraw. Tapping a row
 * opens a conversation with that friend, and tapping the avatar opens the member detail screen. A
 * long press reports the row's current position to the optional listener set through
 * setOnItemLongClickListener.
 */
package com.evlavik.haimi.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlavik.haimi.R;
import com.evlavik.haimi.model.response.FriendListResponseParam;
import com.evlavik.haimi.ui.activity.ConversationActivity;
import com.evlavik.haimi.ui.activity.home.MemberDetailActivity;
import com.evlavik.haimi.utils.comm.CommUtils;
import com.evlavik.haimi.utils.comm.DateUtils;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.MyRecycleHolder>{
    /**
     * Used by the click handlers created at bind time to start activities, and to load the badge
     * drawables.
     */
    private Context mContext;
    /**
     * Created empty in the constructor and never replaced, so it is never null; getItemCount reads
     * its size, so each change must be followed by a notify call.
     */
    private List<FriendListResponseParam> contactBeanList;
    /**
     * May be null, in which case long presses are still consumed but nothing is reported.
     */
    private OnItemLongClickListener onItemLongClickListener;

    public OnItemLongClickListener getOnItemLongClickListener() {
        return onItemLongClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public ContactAdapter(Context activity){
        this.mContext = activity;
        contactBeanList = new ArrayList<>();
    }
    /**
     * Replaces the whole contents: existing items are cleared, the new ones appended, then every
     * row redrawn; an empty list leaves the adapter empty, and beans itself must not be null,
     * since ArrayList.addAll throws on null.
     */
    public void addAll(List<FriendListResponseParam> beans){
        if(contactBeanList.size() > 0){
            contactBeanList.clear();
        }
        contactBeanList.addAll(beans);
        notifyDataSetChanged();
    }
    /**
     * Inserts and shifts later items down by one; position must lie in 0..size, or ArrayList
     * throws IndexOutOfBoundsException before any notify happens.
     */
    public void add(FriendListResponseParam bean, int position){
        contactBeanList.add(position, bean);
        notifyItemInserted(position);
    }
    public void add(FriendListResponseParam bean){
        contactBeanList.add(bean);
        // The new item's index is the size after adding minus one: with 3 items the bean lands at
        // index 3, the size becomes 4, and row 3 is notified.
        notifyItemInserted(contactBeanList.size()-1);
    }

    @Override
    public MyRecycleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_friend,parent,false);
        return new MyRecycleHolder(view);
    }
    @Override
    public void onBindViewHolder(final MyRecycleHolder holder, final int position) {
        // Positions past the end are skipped, and so are null beans, so such a recycled row keeps
        // whatever its previous binding set.
        if(contactBeanList != null && contactBeanList.size() != 0 && contactBeanList.size()>position){
            final FriendListResponseParam bean = contactBeanList.get(position);
            if(bean != null){
                holder.nameTv.setText(StringUtils.avoidNull(bean.getNickName()));
                // Joins the formatted login time and the formatted distance with a dot separator.
                holder.distanceTv.setText(DateUtils.showTime(bean.getLoginTime()) + "•" + CommUtils.showDistance(bean.getDistance()));
                // Only sex 0 takes the woman avatar and badge; any other value takes the man ones.
                if(bean.getSex() == 0){
                    // With no image URL only the placeholder is shown; otherwise the placeholder
                    // is passed along with the URL.
                    if(StringUtils.isEmpty(bean.getImgUrl())){
                        GlideUtils.circleImg(holder.headImg,R.mipmap.icon_woman_head);
                    }else{
                        GlideUtils.circleImg(holder.headImg,R.mipmap.icon_woman_head,bean.getImgUrl());
                    }
                    holder.ageSexTv.setBackgroundResource(R.drawable.bg_corner_woman);
                    holder.ageSexTv.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.icon_women_xq), null);
                }else{
                    if(StringUtils.isEmpty(bean.getImgUrl())){
                        GlideUtils.circleImg(holder.headImg,R.mipmap.icon_man_head);
                    }else{
                        GlideUtils.circleImg(holder.headImg,R.mipmap.icon_man_head,bean.getImgUrl());
                    }
                    holder.ageSexTv.setBackgroundResource(R.drawable.bg_corner_blue);
                    holder.ageSexTv.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.icon_men_xq), null);
                }
                // Each listener captures the bean at bind time, and rebinding a recycled holder
                // replaces it, so a row always acts on the record it currently shows.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The chat screen gets a fixed chatType of 1, the phone as chatId, the
                        // nickname and the member id.
                        Intent intent = new Intent(mContext, ConversationActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("chatType", 1);
                        bundle.putString("chatId",bean.getPhone());
                        bundle.putString("chatName",bean.getNickName());
                        bundle.putString("memberId",bean.getMemberId());
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                });
                holder.headImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, MemberDetailActivity.class);
                        intent.putExtra("memberId", bean.getMemberId());
                        mContext.startActivity(intent);


                    }
                });
                // The position is read from the holder when the long press happens. Returning true
                // consumes the long press, so the row's click listener does not run as well.
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        int adapterPosition = holder.getAdapterPosition();
                        // NO_POSITION is returned while the holder is removed or a data change is
                        // still pending layout, and such presses are not reported.
                        if (onItemLongClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                            onItemLongClickListener.onLongClick(adapterPosition);
                        }
                        return true;
                    }
                });
            }
        }
    }
    @Override
    public int getItemCount() {
        return contactBeanList.size();
    }

    /**
     * Looks up the four child views once per holder; each id must exist in the row layout, or the
     * field is null and binding throws.
     */
    public static class MyRecycleHolder extends RecyclerView.ViewHolder{
        public final TextView nameTv;
        public final TextView ageSexTv;
        public final TextView distanceTv;
        public final ImageView headImg;
        /**
         * Shadows the inherited itemView field and holds the same root view.
         */
        public final View itemView;
        public MyRecycleHolder(View view){
            super(view);
            this.itemView = view;
            nameTv = (TextView) view.findViewById(R.id.if_name_tv);
            ageSexTv = (TextView) view.findViewById(R.id.if_age_sex_tv);
            distanceTv = (TextView) view.findViewById(R.id.if_distance_tv);
            headImg = (ImageView) view.findViewById(R.id.if_head_img);
        }
    }

    /**
     * Receives the adapter position of the long-pressed row.
     */
    public interface OnItemLongClickListener{
        void onLongClick(int position);
    }
}
