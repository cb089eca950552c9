/*
 * Hosts five tab fragments in one container and switches between them by hiding and showing, so
 * each tab keeps its state once it has been created. initViewsAndEvents sends a session with no
 * user to LoginActivity. Otherwise it wires each tab view to select and shows tab 0. It then
 * starts two independent requests: one for pending invites, and one for the shared data index when
 * App does not hold it yet. Neither request changes the screen on error.
 */
package com.evlavik.haimi.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.evlavik.haimi.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.request.BaseRequestObject;
import com.evlavik.haimi.model.request.InviteListRequestObject;
import com.evlavik.haimi.model.request.InviteListRequestParam;
import com.evlavik.haimi.model.request.PaginationBaseObject;
import com.evlavik.haimi.model.response.DataIndexResponseObject;
import com.evlavik.haimi.model.response.DataIndexResponseParam;
import com.evlavik.haimi.model.response.InviteListResponseObject;
import com.evlavik.haimi.model.response.InviteListResponseParam;
import com.evlavik.haimi.ui.activity.Login.LoginActivity;
import com.evlavik.haimi.ui.activity.home.HomeInviteActivity;
import com.evlavik.haimi.ui.fragment.AddressFragment;
import com.evlavik.haimi.ui.fragment.HomeFragment;
import com.evlavik.haimi.ui.fragment.MeFragment;
import com.evlavik.haimi.ui.fragment.dynamic.CircleFragment;
import com.evlavik.haimi.ui.fragment.dynamic.SecondDynamicFragment;
import com.evlavik.haimi.utils.http.HttpTool;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The launcher: home, strongholds, dynamics, circles and me, one tab each. Without a signed-in
 * user it leads to LoginActivity; on start, it loads the data index, and pending invitations to me
 * open HomeInviteActivity.
 */
public class MainActivity extends BaseActivity {

    /**
     * Tab view ids in tab order. The same index is used in fragments, in the "tab"+i fragment tag
     * and in the cases of create, so all four must stay in step.
     */
    private static final int[] TABS = {R.id.main_tab_home, R.id.main_tab_stronghold, R.id.main_tab_dynamic,
            R.id.main_tab_circle, R.id.main_tab_me};

    /**
     * One slot per tab, filled lazily by select. A null slot means that tab has not been shown in
     * this activity instance.
     */
    private final Fragment[] fragments = new Fragment[TABS.length];
    /**
     * Index of the tab now shown. It starts at -1 so that the first select(0) is not skipped and
     * no earlier tab label is recolored.
     */
    private int current = -1;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViewsAndEvents() {
        // With no signed-in user, the return stops the rest of the setup after the hand-off to
        // LoginActivity.
        if (App.getUser_2() == null) {
            goAndFinish(LoginActivity.class);
            return;
        }
        for (int i = 0; i < TABS.length; i++) {
            final int index = i;
            // After the activity is recreated, the fragment manager may still hold fragments added
            // under these tags. Picking them up here keeps select from adding a second copy of a
            // tab.
            fragments[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
            findViewById(TABS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                }
            });
        }
        select(0);
        requestPendingInvites();
        // The index lives app-wide, so it is fetched here only while it is empty. MarginActivity
        // does its own fetch when a key it needs is missing.
        if (App.getDataIndex().isEmpty()) {
            requestDataIndex();
        }
    }

    /** The data index (c=1026): the upload folders and texts that the screens read. */
    private void requestDataIndex() {
        httpTool.post(new BaseRequestObject(), "http://203.0.113.10/haimi_interface/do?c=1026", new HttpTool.HttpCallBack<DataIndexResponseObject>() {
            @Override
            public void onSuccess(DataIndexResponseObject resp) {
                // Each record becomes one entry mapping name to content. A name already present is
                // overwritten.
                for (DataIndexResponseParam data : resp.getRecordList()) {
                    App.getDataIndex().put(data.getName(), data.getContent());
                }
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    /**
     * Any index above 3 falls to the default case and yields MeFragment, which is tab 4 in TABS.
     */
    private Fragment create(int index) {
        switch (index) {
            case 0:
                return new HomeFragment();
            case 1:
                return new AddressFragment();
            case 2:
                return new SecondDynamicFragment();
            case 3:
                return new CircleFragment();
            default:
                return new MeFragment();
        }
    }

    private void select(int index) {
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Every other existing fragment, restored ones included, is hidden in the same
        // transaction, so only the chosen tab is visible after the commit.
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment != fragments[index]) {
                transaction.hide(fragment);
            }
        }
        // The previous tab's label goes back to the idle color. This is skipped on the first call,
        // while current is -1.
        if (current >= 0) {
            ((TextView) findViewById(TABS[current])).setTextColor(getResources().getColor(R.color.colorTime));
        }
        // On the first visit the fragment is created and added under the tag that
        // initViewsAndEvents looks up after recreation. Later visits only show it.
        if (fragments[index] == null) {
            fragments[index] = create(index);
            transaction.add(R.id.main_content, fragments[index], "tab" + index);
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commit();
        ((TextView) findViewById(TABS[index])).setTextColor(getResources().getColor(R.color.colorMain));
        current = index;
    }

    private void requestPendingInvites() {
        InviteListRequestParam param = new InviteListRequestParam();
        param.setType(2);
        PaginationBaseObject page = new PaginationBaseObject();
        // Only page 1 with 100 rows is asked for, so at most 100 invitations of type 2 are
        // examined.
        page.setPage(1);
        page.setRows(100);
        InviteListRequestObject requestObject = new InviteListRequestObject();
        requestObject.setParam(param);
        requestObject.setPagination(page);
        httpTool.post(requestObject, "http://203.0.113.10/haimi_interface/do?c=1012", new HttpTool.HttpCallBack<InviteListResponseObject>() {
            @Override
            public void onSuccess(InviteListResponseObject resp) {
                ArrayList<InviteListResponseParam> pending = new ArrayList<>();
                if (resp.getRecordList() != null) {
                    for (InviteListResponseParam invite : resp.getRecordList()) {
                        // Only state 0 counts as pending. For example, records with states 0, 1, 0
                        // give a list of two.
                        if (invite.getState() == 0) {
                            pending.add(invite);
                        }
                    }
                }
                // HomeInviteActivity opens only when at least one invite is pending. The ArrayList
                // is passed as a Serializable under "invites".
                if (!pending.isEmpty()) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("invites", (Serializable) pending);
                    go(HomeInviteActivity.class, bundle);
                }
            }

            @Override
            public void onError(String message) {
            }
        });
    }
}
