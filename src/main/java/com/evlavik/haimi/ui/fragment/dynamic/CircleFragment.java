/*
 * Shows the user's circles in one list and opens either the chosen circle's chat or the friend
 * picker for a new circle. The groups list is shared by three parts: the adapter draws it, the
 * click handler indexes into it, and the request in onResume refills it. Because the request runs
 * on every resume, the list is reloaded from the server each time the screen returns. The order in
 * which the list is filled decides which rows count as created by the user.
 */
package com.evlavik.haimi.ui.fragment.dynamic;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.evlavik.haimi.R;
import com.evlavik.haimi.base.BaseFragment;
import com.evlavik.haimi.model.request.BaseRequestObject;
import com.evlavik.haimi.model.response.CircleListResponseObject;
import com.evlavik.haimi.model.response.GroupModel;
import com.evlavik.haimi.ui.activity.ConversationActivity;
import com.evlavik.haimi.ui.activity.dynamic.ChooseFriendActivity;
import com.evlavik.haimi.ui.adapter.BasicAdapter;
import com.evlavik.haimi.ui.adapter.ViewHolder;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.http.HttpTool;

import java.util.ArrayList;
import java.util.List;

/**
 * The circles: those I created, then those I joined (c=1022). A circle opens its chat; "create"
 * picks the friends of a new circle.
 */
public class CircleFragment extends BaseFragment {

    /**
     * The adapter is built on this same list object, so it is changed in place and then followed
     * by notifyDataSetChanged, never replaced.
     */
    private final List<GroupModel> groups = new ArrayList<>();
    private BasicAdapter<GroupModel> adapter;
    private int mine; // the first `mine` circles are those I created

    @Override
    protected int getContentViewLayout() {
        return R.layout.fragment_circle;
    }

    @Override
    protected void initViewsAndEvents() {
        ListView listView = (ListView) getView().findViewById(R.id.fc_list);
        adapter = new BasicAdapter<GroupModel>(getActivity(), groups, R.layout.item_circle) {
            @Override
            protected void render(ViewHolder holder, GroupModel item, int position) {
                GlideUtils.circleImg((ImageView) holder.getSubView(R.id.ic_head_img), R.mipmap.icon_default_head, item.getImgUrl());
                // The row label is the circle name with its member count in brackets, for example
                // "Walkers(12)".
                holder.setText(R.id.ic_name_tv, item.getName() + "(" + item.getMemberNum() + ")");
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putInt("chatType", 2);
                // position is used straight as an index into groups, which holds the rows in the
                // same order the adapter shows them.
                bundle.putString("chatId", groups.get(position).getGroupId());
                bundle.putString("chatName", groups.get(position).getName());
                // Rows before index mine are the user's own circles. With 2 created and 3 joined,
                // rows 0 and 1 open with create true and rows 2 to 4 with false.
                bundle.putBoolean("create", position < mine);
                go(ConversationActivity.class, bundle);
            }
        });
        getView().findViewById(R.id.fc_create_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                go(ChooseFriendActivity.class, bundle);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first time, so circles created or joined on another
        // screen show up on return.
        httpTool.post(new BaseRequestObject(), "http://203.0.113.10/haimi_interface/do?c=1022", new HttpTool.HttpCallBack<CircleListResponseObject>() {
            @Override
            public void onSuccess(CircleListResponseObject resp) {
                // Clearing first makes a reload replace the rows instead of adding duplicates.
                // Either server list may be null, and it is then skipped.
                groups.clear();
                if (resp.getRecord().getMyGroupList() != null) {
                    groups.addAll(resp.getRecord().getMyGroupList());
                }
                // mine is read after the created circles are added and before the joined ones,
                // which is what makes the create flag on click correct.
                mine = groups.size();
                if (resp.getRecord().getJoinGroupList() != null) {
                    groups.addAll(resp.getRecord().getJoinGroupList());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String message) {
                // On failure the earlier rows stay as they were and only a toast is shown.
                showToast(message);
            }
        });
    }
}
