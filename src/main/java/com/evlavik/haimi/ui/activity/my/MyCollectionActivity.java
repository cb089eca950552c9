/*
 * Shows the user's collected shops once a location fix arrives, lets the user switch into an edit
 * mode with a checkbox on each row, and deletes the checked shops through a server call. Each
 * location from BaiduLocationTool goes to requestCollection, whose records are appended to
 * strongholds, the same list the adapter renders. The edit flag is shared by the title-button
 * handler and the row binding. Toggling it and then calling notifyDataSetChanged rebinds the rows
 * to show or hide their checkboxes. Each checkbox writes a choose flag on its item, and
 * deleteCollect reads those flags.
 */
package com.evlavik.haimi.ui.activity.my;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.haimi.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.request.CollectRemoveRequestObject;
import com.evlavik.haimi.model.request.CollectRemoveRequestParam;
import com.evlavik.haimi.model.request.CollectionListRequestObject;
import com.evlavik.haimi.model.request.CollectionListRequestParam;
import com.evlavik.haimi.model.request.PaginationBaseObject;
import com.evlavik.haimi.model.response.BaseResponseObject;
import com.evlavik.haimi.model.response.StrongholdListResponseObject;
import com.evlavik.haimi.model.response.StrongholdListResponseParam;
import com.evlavik.haimi.ui.activity.stronghold.StrongholdDetailsActivity;
import com.evlavik.haimi.utils.baidu.BaiduLocationTool;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.NumberFormatTool;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionActivity extends BaseActivity {

    @Bind(R.id.ac_collect_list)
    RecyclerView collectList;
    @Bind(R.id.ac_delete_tv)
    TextView deleteTv;
    @Bind(R.id.title_right)
    TextView editTv;

    /**
     * Renders strongholds directly rather than a copy, so every change to that list must be
     * followed by notifyDataSetChanged.
     */
    private BaseQuickAdapter<StrongholdListResponseParam, BaseViewHolder> mAdapter;
    /**
     * Backing list for the adapter; each item's choose flag carries the current selection.
     */
    private List<StrongholdListResponseParam> strongholds;
    /**
     * True while checkboxes are shown; convert reads it on every rebind.
     */
    private boolean edit;
    /**
     * Pagination sent with each list request: its row count is fixed in initList, and its page
     * number advances after each non-empty response.
     */
    private PaginationBaseObject page;
    private BaiduLocationTool baiduLocationTool;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_collection;
    }

    /**
     * initList runs first so that strongholds, mAdapter and page already exist when the location
     * callback fires. The loading indicator is hidden only inside the request callbacks, so it
     * stays up until a location has arrived and the list request has finished.
     */
    @Override
    protected void initViewsAndEvents() {
        initList();
        //-----百度定位--------
        showLoading();
        baiduLocationTool = BaiduLocationTool.newInstance(this);
        baiduLocationTool.startLocation(new BaiduLocationTool.LocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // Each delivered location triggers a new request, and its results are appended to
                // the list, not swapped in.
                requestCollection(bdLocation.getLatitude(), bdLocation.getLongitude());
            }
        });
    }

    private void initList() {
        collectList.setLayoutManager(new LinearLayoutManager(this));
        strongholds = new ArrayList<>();
        mAdapter = new BaseQuickAdapter<StrongholdListResponseParam, BaseViewHolder>(R.layout.item_invite_stronghold, strongholds) {
            @Override
            protected void convert(BaseViewHolder helper, final StrongholdListResponseParam item) {
                ImageView headImg = helper.getView(R.id.is_head_img);
                RatingBar scoreBar = helper.getView(R.id.is_score_bar);
                CheckBox box = helper.getView(R.id.is_choose_box);

                // detach the listener of a recycled row before restoring the checked state
                box.setOnCheckedChangeListener(null);
                // Outside edit mode the box is only hidden and its checked state is left alone;
                // leaving edit mode clears the items' flags instead.
                if (edit) {
                    box.setVisibility(View.VISIBLE);
                    box.setChecked(item.isChoose());
                } else {
                    box.setVisibility(View.GONE);
                }

                if (StringUtils.isEmpty(item.getImgUrl())) {
                    GlideUtils.showImg(headImg, R.mipmap.default_img);
                } else {
                    GlideUtils.showImg(headImg, item.getImgUrl());
                }

                scoreBar.setRating(item.getScore());

                helper.setText(R.id.is_name_tv, StringUtils.avoidNull(item.getName()));
                helper.setText(R.id.is_address_tv, StringUtils.avoidNull(item.getAddress()));
                helper.setText(R.id.is_distance_tv, NumberFormatTool.numberFormat(item.getDistance()));
                helper.setText(R.id.is_hot_tv, item.getSaleNum() + "人消费");
                helper.setText(R.id.is_shop_type_tv, StringUtils.avoidNull(item.getShopType()));

                // The shop type picks a matching border and text colour for three known values;
                // any other value falls back to the main style.
                if (TextUtils.equals(StringUtils.avoidNull(item.getShopType()), "KTV")) {
                    helper.setBackgroundRes(R.id.is_shop_type_tv, R.drawable.bg_corner_border_ktv);
                    helper.setTextColor(R.id.is_shop_type_tv, getResources().getColor(R.color.colorKtv));
                } else if (TextUtils.equals(StringUtils.avoidNull(item.getShopType()), "酒吧")) {
                    helper.setBackgroundRes(R.id.is_shop_type_tv, R.drawable.bg_corner_border_bar);
                    helper.setTextColor(R.id.is_shop_type_tv, getResources().getColor(R.color.colorBar));
                } else if (TextUtils.equals(StringUtils.avoidNull(item.getShopType()), "清吧")) {
                    helper.setBackgroundRes(R.id.is_shop_type_tv, R.drawable.bg_corner_border_qbar);
                    helper.setTextColor(R.id.is_shop_type_tv, getResources().getColor(R.color.colorQBar));
                } else {
                    helper.setBackgroundRes(R.id.is_shop_type_tv, R.drawable.bg_corner_border_main);
                    helper.setTextColor(R.id.is_shop_type_tv, getResources().getColor(R.color.colorMain));
                }

                // Without goodInfo the row shows a fixed placeholder text.
                if (item.getGoodInfo() != null) {
                    helper.setText(R.id.is_good_info, StringUtils.avoidNull(item.getGoodInfo().goodName));
                } else {
                    helper.setText(R.id.is_good_info, "暂无优惠活动");
                }

                // The listener is attached after setChecked so that restoring the state does not
                // write back into the item. It stores the flag on the item itself, so the
                // selection survives row recycling.
                box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        item.setChoose(b);
                    }
                });
            }
        };
        collectList.setAdapter(mAdapter);

        // The click position indexes strongholds directly; no header is added to this adapter, so
        // the positions line up.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                Bundle bundle = new Bundle();
                bundle.putString("shopId", strongholds.get(i).getShopId());
                go(StrongholdDetailsActivity.class, bundle);
            }
        });

        // One page of up to 1000 rows, so a single request normally fetches the whole collection.
        page = new PaginationBaseObject();
        page.setRows(1000);
    }

    /**
     * Builds the list request from the given coordinates and the shared page object, then appends
     * any returned records.
     */
    private void requestCollection(double lat, double lon) {
        CollectionListRequestParam param = new CollectionListRequestParam();
        param.setLat(lat);
        param.setLon(lon);

        CollectionListRequestObject requestObject = new CollectionListRequestObject();
        requestObject.setParam(param);
        requestObject.setPagination(page);

        httpTool.post(requestObject, "http://203.0.113.10/haimi_interface/do?c=1060", new HttpTool.HttpCallBack<StrongholdListResponseObject>() {
            @Override
            public void onSuccess(StrongholdListResponseObject resp) {
                hideLoading();
                // A null or empty record list leaves the list, the page and the edit button
                // unchanged.
                if (resp.getRecordList() != null && resp.getRecordList().size() > 0) {
                    editTv.setText("编辑");
                    editTv.setVisibility(View.VISIBLE);

                    strongholds.addAll(resp.getRecordList());

                    // The page moves forward by one only when data arrived. The response's
                    // firstQueryTime is stored so that the next request carries it back.
                    page.setPage(page.getPage() + 1);
                    page.setFirstQueryTime(resp.getFirstQueryTime());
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

    /**
     * The title view toggles edit mode, and the delete view starts removal of the checked items.
     */
    @OnClick({R.id.title_right, R.id.ac_delete_tv})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_right:
                // Rows rebind on the next layout pass, after the loop below has cleared every
                // choose flag, so the next edit session starts with nothing checked.
                if (edit) {
                    edit = false;
                    editTv.setText("编辑");
                    mAdapter.notifyDataSetChanged();
                    for (StrongholdListResponseParam item : strongholds) {
                        item.setChoose(false);
                    }
                    deleteTv.setVisibility(View.GONE);
                } else {
                    edit = true;
                    editTv.setText("完成");
                    mAdapter.notifyDataSetChanged();
                    deleteTv.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ac_delete_tv:
                deleteCollect();
                break;
        }
    }

    /**
     * Gathers two parallel lists in one pass: the collection ids to send, and the matching items
     * to drop locally if the call succeeds.
     */
    private void deleteCollect() {
        List<String> records = new ArrayList<>();
        final List<StrongholdListResponseParam> choose = new ArrayList<>();

        for (StrongholdListResponseParam item : strongholds) {
            if (item.isChoose()) {
                records.add(item.getCollectsId());
                choose.add(item);
            }
        }

        // With nothing checked the user gets a toast and no request is sent.
        if (records.size() <= 0) {
            showToast("请选择删除项");
            return;
        }

        CollectRemoveRequestParam param = new CollectRemoveRequestParam();
        CollectRemoveRequestObject requestObject = new CollectRemoveRequestObject();

        param.setRecordIds(records);
        requestObject.setParam(param);

        // The delete view is made unclickable for the duration of the request and made clickable
        // again in both callbacks, so a second tap cannot send a duplicate removal.
        deleteTv.setClickable(false);
        showLoading();

        httpTool.post(requestObject, "http://203.0.113.10/haimi_interface/do?c=1062", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject resp) {
                hideLoading();
                deleteTv.setClickable(true);

                // On success the chosen items are removed locally without reloading; edit mode
                // stays on for any further deletions.
                strongholds.removeAll(choose);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String message) {
                hideLoading();
                deleteTv.setClickable(true);
                showToast(message);
            }
        });
    }

}
