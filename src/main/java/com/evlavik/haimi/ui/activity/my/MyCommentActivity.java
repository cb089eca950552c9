/*
 * Shows two MyCommentFragment tabs, one created with type 4 and one with type 3, and swaps the
 * chosen tab into ac_content. On each tap both headers are restyled so the selected one has larger
 * text and a marker in the main colour. A flag from the launching bundle shows a badge on the type
 * 3 tab. clearCount hides that badge and posts a zero CountEvent on EventBus.
 */
package com.evlavik.haimi.ui.activity.my;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlavik.haimi.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.CountEvent;
import com.evlavik.haimi.ui.fragment.me.MyCommentFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyCommentActivity extends BaseActivity {

    @Bind(R.id.fd_me_comment_tv)
    TextView meCommentTv;
    @Bind(R.id.fd_me_comment_view)
    View meCommentView;
    @Bind(R.id.fd_comment_me_tv)
    TextView commentMeTv;
    @Bind(R.id.fd_comment_me_img)
    ImageView commentMeImg;
    @Bind(R.id.fd_comment_me_view)
    View commentMeView;

    private List<Fragment> fragments;
    private boolean hasCommentMe;

    /**
     * A missing key reads as false, which leaves the badge hidden.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        hasCommentMe = extras.getBoolean("hasCommentMe");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_comment;
    }

    @Override
    protected void initViewsAndEvents() {
        // Index 0 holds the type 4 fragment and index 1 the type 3 fragment; meComment and
        // commentMe depend on this order.
        fragments = new ArrayList<>();

        MyCommentFragment meComment = new MyCommentFragment();
        Bundle meCommentBundle = new Bundle();
        meCommentBundle.putInt("type", 4);
        meComment.setArguments(meCommentBundle);
        fragments.add(meComment);

        MyCommentFragment comment = new MyCommentFragment();
        Bundle commentMeBundle = new Bundle();
        commentMeBundle.putInt("type", 3);
        comment.setArguments(commentMeBundle);
        fragments.add(comment);

        getSupportFragmentManager().beginTransaction().replace(R.id.ac_content, fragments.get(0)).commit();

        if (hasCommentMe) {
            commentMeImg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the badge and sends a CountEvent of zero to any EventBus subscriber.
     */
    public void clearCount() {
        commentMeImg.setVisibility(View.GONE);
        EventBus.getDefault().post(new CountEvent(0));
    }

    /**
     * Every tap replaces the content, even when this tab is already showing.
     */
    @OnClick(R.id.fd_me_comment_lyt)
    void meComment() {
        meCommentTv.setTextColor(getResources().getColor(R.color.colorText));
        meCommentView.setBackgroundColor(getResources().getColor(R.color.colorMain));
        meCommentTv.setTextSize(18);

        commentMeTv.setTextColor(getResources().getColor(R.color.colorTime));
        commentMeView.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        commentMeTv.setTextSize(16);

        getSupportFragmentManager().beginTransaction().replace(R.id.ac_content, fragments.get(0)).commit();
    }

    @OnClick(R.id.fd_comment_me_lyt)
    void commentMe() {
        commentMeTv.setTextColor(getResources().getColor(R.color.colorText));
        commentMeView.setBackgroundColor(getResources().getColor(R.color.colorMain));
        commentMeTv.setTextSize(18);

        meCommentTv.setTextColor(getResources().getColor(R.color.colorTime));
        meCommentView.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        meCommentTv.setTextSize(16);

        getSupportFragmentManager().beginTransaction().replace(R.id.ac_content, fragments.get(1)).commit();
    }

    /**
     * Only the back button is handled, and it closes the activity.
     */
    @OnClick(R.id.actionbar_back)
    void onClick(View view){
        switch (view.getId()){
            case R.id.actionbar_back:
                finish();
                break;
        }
    }
}
