/*
 * Shows a list fetched page by page from the service-list endpoint with state "2", in a
 * RecyclerView with pull-to-refresh and load-more. initViewsAndEvents builds the adapter, wires
 * the listeners and sends the first request. requestService appends each page to the shared
 * services list and advances the page cursor, while refresh clears both and bumps requestGen. Each
 * row offers edit, delete and put-online actions. Delete and put-online post to the edit-goods
 * endpoint after a confirm dialog and drop the row locally on success, and a successful return
 * from the edit screen triggers a full refresh.
 */
package com.evlavik.haimi.ui.fragment.me;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.haimi.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseFragment;
import com.evlavik.haimi.model.request.EditGoodRequestObject;
import com.evlavik.haimi.model.request.EditGoodRequestParam;
import com.evlavik.haimi.model.request.PaginationBaseObject;
import com.evlavik.haimi.model.request.ServiceListRequestObject;
import com.evlavik.haimi.model.request.ServiceListRequestParam;
import com.evlavik.haimi.model.response.BaseResponseObject;
import com.evlavik.haimi.model.response.ServiceListResponseObject;
import com.evlavik.haimi.model.response.ServiceListResponseParam;
import com.evlavik.haimi.ui.activity.my.EditGoodsActivity;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.NumberFormatTool;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.XRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class SoldOutFragment extends BaseFragment {
    @Bind(R.id.inv_recycle)
    RecyclerView invRecycle;
    @Bind(R.id.refresh_lyt)
    XRefreshLayout refreshLyt;
    /**
     * Adapter backed by the services list object, so the list is changed in place and followed by
     * a notify call rather than replaced.
     */
    private BaseQuickAdapter<ServiceListResponseParam, BaseViewHolder> mAdapter;
    /**
     * Rows loaded so far across all pages: created in initViewsAndEvents, appended by
     * requestService, cleared by refresh and shrunk by the row actions.
     */
    private List<ServiceListResponseParam> services;
    /**
     * Pagination cursor sent with every list request; refresh resets it to page 1 with no
     * first-query time.
     */
    private PaginationBaseObject page;
    /** Bumped on every reset so replies to requests sent before it are dropped. */
    private int requestGen;

    @Override
    protected int getContentViewLayout() {
        return R.layout.fragment_recycler;
    }

    @Override
    protected void initViewsAndEvents() {
        // services must exist before the adapter is built, because the adapter is handed this same
        // list object.
        services = new ArrayList<>();
        invRecycle.setLayoutManager(new LinearLayoutManager(getActivity()));
        // convert runs for each bound row, and the click listeners are reattached on every bind so
        // they capture that row's current item.
        mAdapter = new BaseQuickAdapter<ServiceListResponseParam, BaseViewHolder>(R.layout.item_putaway, services) {
            @Override
            protected void convert(BaseViewHolder helper, final ServiceListResponseParam item) {
                ImageView imageView = helper.getView(R.id.ip_img);
                TextView editTv = helper.getView(R.id.ip_edit_tv);
                TextView deleteTv = helper.getView(R.id.ip_delete_tv);
                TextView onlineTv = helper.getView(R.id.ip_offline_tv);
                // Rows without an image URL show the bundled default picture instead.
                if (StringUtils.isEmpty(item.getImgUrl())) {
                    GlideUtils.showImg(imageView, R.mipmap.default_img);
                } else {
                    GlideUtils.showImg(imageView, item.getImgUrl());
                }
                onlineTv.setText("上架");
                helper.setText(R.id.ip_title_tv, StringUtils.avoidNull(item.getName()));
                helper.setText(R.id.ip_time_tv, "服务时段: " + item.getBusStartHours() + "-" + item.getBusEndHours());
                helper.setText(R.id.ip_money_tv, NumberFormatTool.floatFormat(item.getGold()));
                //编辑
                editTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("goodId", item.getGoodId());
                        // 48 is the request code that onActivityResult checks to refresh after an
                        // edit.
                        goForResult(EditGoodsActivity.class, bundle, 48);
                    }
                });
                //删除商品
                deleteTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new AlertDialog.Builder(getActivity()).setTitle("温馨提示").setMessage("您确定要删除该商品").
                                setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        }).
                                setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                        // The request sends the row's goodId and the logged-in
                                        // user's shopId with state "0".
                                        EditGoodRequestParam param = new EditGoodRequestParam();
                                        param.setGoodId(item.getGoodId());
                                        param.setShopId(App.getUser_2().getShopId());
                                        param.setState("0");
                                        EditGoodRequestObject requestObject = new EditGoodRequestObject();
                                        requestObject.setParam(param);
                                        httpTool.post(requestObject, "http://203.0.113.10/haimi_interface/do?c=1045", new HttpTool.HttpCallBack<BaseResponseObject>() {
                                            @Override
                                            public void onSuccess(BaseResponseObject resp) {
                                                hideLoading();
                                                // Inside the anonymous adapter, notifyDataSetChanged
                                                // resolves to the adapter's own method, so the row
                                                // disappears locally without refetching the page.
                                                services.remove(item);
                                                notifyDataSetChanged();
                                            }

                                            @Override
                                            public void onError(String message) {
                                                hideLoading();
                                                showToast(message);
                                            }
                                        });
                                    }
                                }).create().
                                show();
                    }
                });
                //商品上架
                onlineTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new AlertDialog.Builder(getActivity()).setTitle("温馨提示").setMessage("您确定要上架该商品").
                                setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        }).
                                setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                        EditGoodRequestParam param = new EditGoodRequestParam();
                                        param.setGoodId(item.getGoodId());
                                        param.setShopId(App.getUser_2().getShopId());
                                        // Same request as delete but with state "1"; on success
                                        // the row likewise leaves this list.
                                        param.setState("1");
                                        EditGoodRequestObject requestObject = new EditGoodRequestObject();
                                        requestObject.setParam(param);
                                        httpTool.post(requestObject, "http://203.0.113.10/haimi_interface/do?c=1045", new HttpTool.HttpCallBack<BaseResponseObject>() {
                                            @Override
                                            public void onSuccess(BaseResponseObject resp) {
                                                hideLoading();
                                                services.remove(item);
                                                notifyDataSetChanged();
                                            }

                                            @Override
                                            public void onError(String message) {
                                                hideLoading();
                                                showToast(message);
                                            }
                                        });
                                    }
                                }).create().
                                show();
                    }
                });
            }
        };
        invRecycle.setAdapter(mAdapter);
        // Load-more reuses requestService, which reads the current page cursor, so no page
        // argument is needed.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestService();
            }
        }, invRecycle);
        refreshLyt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        // The first request uses the page value a fresh PaginationBaseObject starts with; only
        // refresh forces page 1.
        page = new PaginationBaseObject();
        // This showLoading is paired with hideLoading in either callback of requestService.
        showLoading();
        requestService();
    }

    private void requestService() {
        ServiceListRequestParam param = new ServiceListRequestParam();
        param.setShopId(App.getUser_2().getShopId());
        // List requests always ask for state "2", together with the user's shopId and the current
        // pagination.
        param.setState("2");
        ServiceListRequestObject requestObject = new ServiceListRequestObject();
        requestObject.setParam(param);
        requestObject.setPagination(page);
        // Snapshot of the generation this request belongs to, compared in both callbacks.
        final int gen = requestGen;
        httpTool.post(requestObject, "http://203.0.113.10/haimi_interface/do?c=1036", new HttpTool.HttpCallBack<ServiceListResponseObject>() {
            @Override
            public void onSuccess(ServiceListResponseObject resp) {
                // Example: a load-more is in flight with gen 0 when the user pulls to refresh.
                // refresh makes requestGen 1, so this reply is ignored and its rows never land in
                // the cleared list.
                if (gen != requestGen) {
                    return;
                }
                hideLoading();
                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }
                // Only a non-empty page is appended and moves the cursor forward. An empty page
                // leaves page unchanged, so the next load-more asks for the same page again.
                if (resp.getRecordList() != null && resp.getRecordList().size() > 0) {
                    services.addAll(resp.getRecordList());
                    page.setPage(page.getPage() + 1);
                    // The first query time from the response is stored in the cursor and sent with
                    // later page requests.
                    page.setFirstQueryTime(resp.getFirstQueryTime());
                    mAdapter.notifyDataSetChanged();
                }
                // Example: 10 rows loaded with totalCount 10 ends load-more. With totalCount 25 it
                // completes instead, so the next scroll to the bottom fetches again. Rows removed
                // locally also lower services.size() in this comparison.
                if (services.size() >= resp.getTotalCount()) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(String message) {
                if (gen != requestGen) {
                    return;
                }
                hideLoading();
                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }
                // Marks the load-more as failed; the cursor was not advanced, so a later load-more
                // requests the same page.
                mAdapter.loadMoreFail();
                showToast(message);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK triggers a reload; any other result leaves the list untouched.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 48:
                    // Paired with hideLoading in requestService's callbacks, which are reached
                    // through refresh.
                    showLoading();
                    //刷新
                    refresh();
                    break;
            }
        }
    }

    public void refresh() {
        // Clearing and notifying first empties the screen before the new first page arrives.
        services.clear();
        mAdapter.notifyDataSetChanged();
        page.setPage(1);
        page.setFirstQueryTime(null);
        // Bumping the generation before sending makes this new request the only one whose reply is
        // accepted.
        requestGen++;
        requestService();
    }
}
