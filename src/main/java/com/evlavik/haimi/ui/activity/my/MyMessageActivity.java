/*
 * Shows the chat conversation list inside am_content_lyt and opens ConversationActivity when an
 * entry is tapped. The list redraws itself after a pull-to-refresh gesture and after any EaseEvent
 * posted on the event bus. The contacts held by UserDao are cleared on each pull refresh and again
 * when the activity is destroyed.
 */
package com.evlavik.haimi.ui.activity.my;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;

import butterknife.Bind;

import com.evlavik.haimi.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.EaseEvent;
import com.evlavik.haimi.ui.activity.ConversationActivity;
import com.evlavik.haimi.utils.db.UserDao;
import com.evlavik.haimi.view.XRefreshLayout;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.ui.EaseConversationListFragment;

import org.greenrobot.eventbus.Subscribe;

public class MyMessageActivity extends BaseActivity {


    private EaseConversationListFragment conversationListFragment;

    @Bind(R.id.am_refresh_lyt)
    XRefreshLayout refreshLyt;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_message;
    }

    @Override
    protected void initViewsAndEvents() {


        // The fragment is kept in a field so that the refresh listener and the EaseEvent handler
        // both reach this same instance.
        this.conversationListFragment = new EaseConversationListFragment();
        conversationListFragment.setConversationListItemClickListener(new EaseConversationListFragment.EaseConversationListItemClickListener() {
            @Override
            public void onListItemClicked(EMConversation conversation) {
                Bundle bundle = new Bundle();
                // chatType is always 1 here, and only chatId changes with the tapped conversation.
                bundle.putInt("chatType", 1);
                bundle.putString("chatId", conversation.conversationId());
                go(ConversationActivity.class, bundle);
            }
        });

        // replace swaps out whatever fragment already sits in am_content_lyt, so the lists do not
        // stack.
        getSupportFragmentManager().beginTransaction().replace(R.id.am_content_lyt, conversationListFragment).commit();
        refreshLyt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                UserDao userDao = new UserDao(MyMessageActivity.this);
                userDao.clearContact();
                if (conversationListFragment != null) {
                    conversationListFragment.refresh();
                }
                // The spinner stops right after refresh() is called, without waiting for any
                // result.
                refreshLyt.setRefreshing(false);
            }
        });


    }


    @Override
    protected boolean isBindEventBusHere() {
        // refreshUI below is an EventBus subscriber, so it only runs while this activity is
        // registered with the bus.
        return true;
    }

    @Subscribe
    public void refreshUI(EaseEvent event) {
        // The null check covers an event that arrives before initViewsAndEvents has created the
        // fragment.
        if (conversationListFragment != null) {
            conversationListFragment.refresh();
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the same contact store that a pull refresh clears, then passes on to the base
        // class teardown.
        UserDao userDao = new UserDao(this);
        userDao.clearContact();
        super.onDestroy();
    }
}
