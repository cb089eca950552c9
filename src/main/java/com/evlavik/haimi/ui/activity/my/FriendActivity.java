/*
 * Hosts two tabs, a friend list and friend applications, by swapping fragments in the fd_content
 * container. Both fragments are created once in initViewsAndEvents and reused by the tab handlers
 * frined and apply. Those handlers also restyle the tab labels and underlines so the selected tab
 * stands out. The hasApply extra decides whether the apply badge starts visible. clearCount hides
 * the badge and broadcasts a CountEvent on the default EventBus.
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
import com.evlavik.haimi.ui.fragment.me.FriendApplyFragment;
import com.evlavik.haimi.ui.fragment.me.MyFriendFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FriendActivity extends BaseActivity {
    @Bind(R.id.fd_friend_tv)
    TextView friendTv;
    @Bind(R.id.fd_friend_view)
    View friendView;
    @Bind(R.id.fd_apply_tv)
    TextView applyTv;
    @Bind(R.id.fd_apply_img)
    ImageView applyImg;
    @Bind(R.id.fd_apply_view)
    View applyView;

    /**
     * Index 0 holds MyFriendFragment and index 1 holds FriendApplyFragment, and the tab handlers
     * depend on this order.
     */
    private List<Fragment> fragments;
    private boolean hasApply;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // getBoolean yields false when the extra is absent, so the badge then stays hidden.
        hasApply = extras.getBoolean("hasApply");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_friend;
    }

    @Override
    protected void initViewsAndEvents() {
        fragments = new ArrayList<>();
        fragments.add(new MyFriendFragment());
        fragments.add(new FriendApplyFragment());

        // The screen opens on the friend tab.
        getSupportFragmentManager().beginTransaction().replace(R.id.fd_content, fragments.get(0)).commit();

        if (hasApply) {
            applyImg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the application badge and posts CountEvent(1), so that default-EventBus subscribers
     * can update their counts.
     */
    public void clearCount() {
        applyImg.setVisibility(View.GONE);
        EventBus.getDefault().post(new CountEvent(1));
    }

    @OnClick(R.id.fd_friend_lyt)
    void frined() {
        // The selected tab gets the main text color, a main-color underline and 18sp text; the
        // other tab gets the time color, a white underline and 16sp text.
        friendTv.setTextColor(getResources().getColor(R.color.colorText));
        friendView.setBackgroundColor(getResources().getColor(R.color.colorMain));
        friendTv.setTextSize(18);

        applyTv.setTextColor(getResources().getColor(R.color.colorTime));
        applyView.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        applyTv.setTextSize(16);

        // Reuses the cached fragment instance, and replace removes whichever fragment is currently
        // shown in fd_content.
        getSupportFragmentManager().beginTransaction().replace(R.id.fd_content, fragments.get(0)).commit();
    }

    @OnClick(R.id.fd_apply_lyt)
    void apply() {
        // This mirrors frined with the roles swapped, so the two methods must be kept in step when
        // the tab styling changes.
        applyTv.setTextColor(getResources().getColor(R.color.colorText));
        applyView.setBackgroundColor(getResources().getColor(R.color.colorMain));
        applyTv.setTextSize(18);

        friendTv.setTextColor(getResources().getColor(R.color.colorTime));
        friendView.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        friendTv.setTextSize(16);

        getSupportFragmentManager().beginTransaction().replace(R.id.fd_content, fragments.get(1)).commit();
    }

    @OnClick({R.id.actionbar_back,})
    void onClick(View v) {
        // The switch has only the back-button case, so any other id does nothing.
        switch (v.getId()) {
            case R.id.actionbar_back:
                finish();
                break;
        }
    }
}
