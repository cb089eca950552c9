/*
 * Lists the user's friends, sorted by index tag, with a side bar for jumping to a tag and a long
 * press that deletes a friend. initViewsAndEvents wires the list, decoration, animator and side
 * bar, shows loading, then starts the location lookup. The location callback calls requestFriend
 * with that latitude and longitude. The friends list is the source for sorting, the tag string,
 * the decoration and the adapter, and both the load and delete replies rebuild all of them from it
 * in the same order.
 */
package com.evlavik.haimi.ui.fragment.me;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.Bind;

import com.baidu.location.BDLocation;
import com.evlavik.haimi.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseFragment;
import com.evlavik.haimi.model.request.AddFriendRequestObject;
import com.evlavik.haimi.model.request.AddFriendRequestParam;
import com.evlavik.haimi.model.request.FriendListRequestObject;
import com.evlavik.haimi.model.request.FriendListRequestParam;
import com.evlavik.haimi.model.response.BaseResponseObject;
import com.evlavik.haimi.model.response.FriendListResponseObject;
import com.evlavik.haimi.model.response.FriendListResponseParam;
import com.evlavik.haimi.ui.adapter.ContactAdapter;
import com.evlavik.haimi.utils.CommonUtil;
import com.evlavik.haimi.utils.baidu.BaiduLocationTool;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.CustomItemDecoration;
import com.evlavik.haimi.view.SideBar;
import com.evlavik.haimi.view.SlideInOutLeftItemAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明： 好友列表
 */

public class MyFriendFragment extends BaseFragment {

    /**
     * Last position from the location callback, sent as the request's lat and lon.
     */
    private double lat, lon;
    private BaiduLocationTool baiduLocationTool;
    private ContactAdapter mAdapter;
    /**
     * Kept so that each load or delete can pass it the sorted friends and their tag string,
     * keeping it in step with the list.
     */
    private CustomItemDecoration decoration;
    private LinearLayoutManager layoutManager;
    @Bind(R.id.rl_recycle_view)
    RecyclerView rlRecycleView;

    @Bind(R.id.side_bar)
    SideBar sideBar;

    /**
     * Sorted friend data. Its indices must match adapter positions, because the side bar and the
     * long press both index into it.
     */
    List<FriendListResponseParam> friends = new ArrayList<>();

    @Override
    protected int getContentViewLayout() {
        return R.layout.fragment_my_friend;
    }

    @Override
    protected void initViewsAndEvents() {
        mAdapter = new ContactAdapter(getActivity());
        layoutManager = new LinearLayoutManager(getActivity());
        rlRecycleView.setLayoutManager(layoutManager);
        rlRecycleView.addItemDecoration(decoration = new CustomItemDecoration(getActivity()));
        rlRecycleView.setItemAnimator(new SlideInOutLeftItemAnimator(rlRecycleView));
        rlRecycleView.setAdapter(mAdapter);
        sideBar.setIndexChangeListener(new SideBar.indexChangeListener() {
            @Override
            public void indexChanged(String tag) {
                // Linear scan for the first friend whose tag equals the touched one. For example,
                // if rows 5 to 8 share a tag, row 5 scrolls to the top. An empty tag, an empty
                // list or no match leaves the scroll unchanged.
                if (!TextUtils.isEmpty(tag)) {
                    if (friends.size() > 0) {
                        for (int i = 0; i < friends.size(); i++) {
                            if (tag.equals(friends.get(i).getIndexTag())) {
                                //移动到目的位置
                                layoutManager.scrollToPositionWithOffset(i, 0);
                                return;
                            }
                        }
                    }
                }
            }
        });
        mAdapter.setOnItemLongClickListener(new ContactAdapter.OnItemLongClickListener() {
            @Override
            public void onLongClick(final int position) {
                new AlertDialog.Builder(getActivity())
                        .setTitle("温馨提示")
                        .setMessage("您确定要删除该好友")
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
                                // The friend is looked up only when the user confirms, using the
                                // position captured at the long press.
                                deleteFriend(friends.get(position));
                            }
                        }).create().show();


            }
        });
        // Loading stays up through the location lookup, because the friend request is sent only
        // once a location arrives.
        showLoading();
        baiduLocationTool = BaiduLocationTool.newInstance(getActivity());
        baiduLocationTool.startLocation(new BaiduLocationTool.LocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                lat = location.getLatitude();
                lon = location.getLongitude();
                requestFriend();
            }
        });
    }

    private void deleteFriend(final FriendListResponseParam item) {
        AddFriendRequestObject requestObject = new AddFriendRequestObject();
        AddFriendRequestParam param = new AddFriendRequestParam();
        // The delete reuses the add-friend request shape: the friend's id goes in otherMemberId
        // and the current user's id from App.getUser_2() goes in memberId.
        param.setOtherMemberId(item.getMemberId());
        param.setMemberId(App.getUser_2().getMemberId());
        requestObject.setParam(param);
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.1/haimi_interface/do?c=1048", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject resp) {
                hideLoading();
                // After the server confirms, the list is re-sorted and its tag string recomputed
                // before both go to the decoration and the adapter, so all three stay aligned with
                // friends.
                friends.remove(item);
                CommonUtil.sortData(friends);
                String tagsStr = CommonUtil.getTags(friends);
                decoration.setDatas(friends, tagsStr);
                mAdapter.addAll(friends);
                mAdapter.notifyDataSetChanged();
                showToast("删除成功");
            }

            @Override
            public void onError(String message) {
                hideLoading();
                showToast(message);
            }
        });
    }

    private void requestFriend() {
        FriendListRequestParam param = new FriendListRequestParam();
        param.setLat(lat);
        param.setLon(lon);

        FriendListRequestObject requestObject = new FriendListRequestObject();
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.1/haimi_interface/do?c=1024", new HttpTool.HttpCallBack<FriendListResponseObject>() {
            @Override
            public void onSuccess(FriendListResponseObject resp) {
                hideLoading();
                //更新好友列表
                if (resp.getRecordList() != null) {
                    friends.clear();
                    friends.addAll(resp.getRecordList());
                    CommonUtil.sortData(friends);
                    String tagsStr = CommonUtil.getTags(friends);
                    decoration.setDatas(friends, tagsStr);
                    mAdapter.addAll(friends);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String message) {
                hideLoading();
                showToast(message);
            }
        });
    }


}
