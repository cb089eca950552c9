/*
 * Shows a paged, pull-to-refresh list of orders, requested with type "0" and an optional state
 * filter, and lets the user pay for unpaid orders or rate consumed ones. initViewsAndEvents builds
 * the adapter and listeners, then calls requestOrder. Each successful reply appends its records,
 * advances the page cursor and keeps the server's first query time for the next page. A swipe
 * refresh clears the list, resets the cursor and bumps requestGen so that replies to earlier
 * requests are ignored. The field choose carries the tapped order into the pay dialog, the payment
 * call and the rating result.
 */
package com.evlavik.haimi.ui.fragment.me;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.haimi.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseFragment;
import com.evlavik.haimi.base.SaveUserTool;
import com.evlavik.haimi.model.request.OrderEditRequestObject;
import com.evlavik.haimi.model.request.OrderEditRequestParam;
import com.evlavik.haimi.model.request.OrderListRequestObject;
import com.evlavik.haimi.model.request.OrderListRequestParam;
import com.evlavik.haimi.model.request.PaginationBaseObject;
import com.evlavik.haimi.model.response.BaseResponseObject;
import com.evlavik.haimi.model.response.OrderListResponseObject;
import com.evlavik.haimi.model.response.OrderListResponseParam;
import com.evlavik.haimi.ui.activity.my.OrderDetailsActivity;
import com.evlavik.haimi.ui.activity.my.SetPayPswActivity;
import com.evlavik.haimi.ui.activity.my.ShopCommentActivity;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.NumberFormatTool;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.ClearEditText;
import com.evlavik.haimi.view.XRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MyOrderFragment extends BaseFragment {

    @Bind(R.id.inv_recycle)
    RecyclerView orderList;
    @Bind(R.id.refresh_lyt)
    XRefreshLayout refreshLyt;

    /**
     * State filter taken from the "state" argument and sent unchanged with every list request; it
     * stays null when no arguments were given.
     */
    private String state;

    /**
     * Backing list that mAdapter also holds. It is changed in place with addAll and clear followed
     * by notifyDataSetChanged, so it must not be replaced by a new list.
     */
    private List<OrderListResponseParam> orders;
    private BaseQuickAdapter<OrderListResponseParam, BaseViewHolder> mAdapter;

    /**
     * Paging cursor sent with each list request. It holds the next page number and the server's
     * first query time, and a refresh resets it to page 1 with no time.
     */
    private PaginationBaseObject page;

    /**
     * Order whose button was tapped last. payMoney and onActivityResult read it later, so it must
     * be set before the pay dialog or the rating screen opens.
     */
    private OrderListResponseParam choose;

    /**
     * Built on the first call to showDialog and reused after that.
     */
    private Dialog payDialog;

    /**
     * Generation counter bumped on each refresh. Every request captures the current value, and its
     * callbacks return early if the value has changed since.
     */
    private int requestGen;

    @Override
    protected void getExtraArguments(Bundle arguments) {
        if (arguments != null){
            state = arguments.getString("state");
        }
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.fragment_recycler;
    }

    @Override
    protected void initViewsAndEvents() {
        // initList must run before requestOrder because it creates the adapter, the backing list
        // and the page cursor that requestOrder uses.
        initList();
        showLoading();
        requestOrder();
    }

    private void initList() {
        orders = new ArrayList<>();
        // Renders one row per order. State "0" means awaiting payment, "1" awaiting consumption
        // and "2" consumed; any other value, null included, is shown as cancelled.
        mAdapter = new BaseQuickAdapter<OrderListResponseParam, BaseViewHolder>(R.layout.item_my_order, orders) {
            @Override
            protected void convert(BaseViewHolder helper, final OrderListResponseParam item) {
                ImageView img = (ImageView) helper.getView(R.id.io_img);
                TextView stateTv = (TextView) helper.getView(R.id.io_state_tv);
                TextView submitTv = (TextView) helper.getView(R.id.io_submit_tv);

                helper.setText(R.id.io_shop_name, StringUtils.avoidNull(item.getShopName()));
                // Rows are recycled, so every branch sets the action button's visibility
                // explicitly. Otherwise a button left visible by an earlier order would show on
                // this one.
                if (TextUtils.equals(item.getState(), "0")){
                    stateTv.setText("待付款");
                    stateTv.setTextColor(getResources().getColor(R.color.color_money));
                    submitTv.setText("立即付款");
                    submitTv.setVisibility(View.VISIBLE);
                }else if (TextUtils.equals(item.getState(), "1")){
                    stateTv.setText("待消费");
                    stateTv.setTextColor(getResources().getColor(R.color.colorMain));
                    submitTv.setVisibility(View.GONE);
                }else if (TextUtils.equals(item.getState(), "2")){
                    stateTv.setText("已消费");
                    stateTv.setTextColor(getResources().getColor(R.color.colorHint));
                    // A consumed order offers "rate now" only while isComment is not "1". The
                    // rating result later sets it to "1", which hides the button.
                    if (TextUtils.equals(item.getIsComment(), "1")){
                        submitTv.setVisibility(View.GONE);
                    }else {
                        submitTv.setText("立即评价");
                        submitTv.setVisibility(View.VISIBLE);
                    }
                }else {
                    stateTv.setText("已取消");
                    stateTv.setTextColor(getResources().getColor(R.color.colorHint));
                    submitTv.setVisibility(View.GONE);
                }

                // A missing or empty image URL falls back to the bundled default picture.
                if (StringUtils.isEmpty(item.getGoodImgUrl())){
                    GlideUtils.concerImg(img, R.mipmap.default_img);
                }else {
                    GlideUtils.concerImg(img, item.getGoodImgUrl());
                }
                helper.setText(R.id.io_title_tv, StringUtils.avoidNull(item.getGoodName()));
                helper.setText(R.id.io_time_tv, "服务时段: " + item.getBusStartHours() + "-" + item.getBusEndHours());
                helper.setText(R.id.io_money_tv, NumberFormatTool.floatFormat(item.getGold()));
                helper.setText(R.id.io_create_time_tv, StringUtils.avoidNull(item.getOrderTime()));

                // A new listener is attached on every bind so it captures this row's item. It
                // checks the state again at click time: "0" opens the pay dialog, "2" opens the
                // rating screen, and other states do nothing.
                submitTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (TextUtils.equals(item.getState(), "0")){
                            choose = item;
                            showDialog();
                        }else if (TextUtils.equals(item.getState(), "2")){
                            choose = item;
                            //跳转评价
                            Bundle bundle = new Bundle();
                            bundle.putString("shopId", item.getShopId());
                            bundle.putString("orderId", item.getOrderId());
                            bundle.putString("shopName", item.getShopName());
                            // Request code 32 is matched in onActivityResult, which marks choose
                            // as commented.
                            goForResult(ShopCommentActivity.class, bundle, 32);
                        }
                    }
                });
            }
        };

        // Tapping a row opens the details screen with that order's id. The position indexes orders
        // directly because the adapter shows that same list.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("orderId", orders.get(position).getOrderId());
                go(OrderDetailsActivity.class, bundle);
            }
        });

        orderList.setLayoutManager(new LinearLayoutManager(getActivity()));
        orderList.setAdapter(mAdapter);
        // Load-more requests the next page using the cursor that the last successful reply
        // advanced.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestOrder();
            }
        }, orderList);

        refreshLyt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The generation is bumped before anything else, so a reply still in flight for
                // the old list is dropped instead of being appended to the new one.
                requestGen++;
                orders.clear();
                mAdapter.notifyDataSetChanged();
                // Page 1 with a null first query time makes the server start the listing again
                // from the beginning.
                page.setPage(1);
                page.setFirstQueryTime(null);
                requestOrder();
            }
        });

        mAdapter.disableLoadMoreIfNotFullPage();
        // The cursor is created after the listeners that use it. This works because those
        // listeners only fire on later UI events, after initList has returned.
        page = new PaginationBaseObject();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled. Code 32 comes from the rating screen, and marking
        // choose as commented hides its "rate now" button when the rows redraw.
        if (resultCode == Activity.RESULT_OK){
            switch (requestCode){
                case 32:
                    choose.setIsComment("1");
                    mAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * Builds the password dialog on the first call and wires its buttons once. Every call clears
     * the password field before showing it, so an earlier entry is not submitted again.
     */
    private void showDialog() {
        if (payDialog == null){
            payDialog = new Dialog(getActivity(), R.style.NoTitleDialogStyle);
            payDialog.setContentView(R.layout.dialog_input_pay_pwd);
            // Touching outside does not close the dialog. It closes only through the close button,
            // the forgot-password link or a submitted password.
            payDialog.setCanceledOnTouchOutside(false);

            ImageButton closeImg = (ImageButton) payDialog.findViewById(R.id.dp_close_img);
            final ClearEditText pwdEt = (ClearEditText) payDialog.findViewById(R.id.dp_pwd_et);
            TextView forgetTv = (TextView) payDialog.findViewById(R.id.dp_forget_tv);

            closeImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    payDialog.dismiss();
                }
            });

            // Forgot-password closes the dialog first and then opens the pay-password setup
            // screen.
            forgetTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    payDialog.dismiss();
                    go(SetPayPswActivity.class);
                }
            });

            // The keyboard action submits the password. Empty input shows a toast and keeps the
            // dialog open; otherwise the payment is sent and the dialog closes. Returning false
            // leaves the editor's default action handling in place.
            pwdEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                    String pwd = StringUtils.getEditString(pwdEt);
                    if (TextUtils.isEmpty(pwd)){
                        showToast("请输入密码");
                    }else {
                        payMoney(pwd);
                        payDialog.dismiss();
                    }
                    return false;
                }
            });
        }
        ((ClearEditText) payDialog.findViewById(R.id.dp_pwd_et)).setText("");
        payDialog.show();
    }

    /**
     * Sends a request to move the chosen order to state "1" using the entered pay password. On
     * success it updates the row and the cached user balance; on error it only shows the message
     * and leaves the order unchanged.
     */
    private void payMoney(String pwd) {
        OrderEditRequestParam param = new OrderEditRequestParam();
        param.setOrderId(choose.getOrderId());
        param.setState("1");
        param.setPayPwd(pwd);
        OrderEditRequestObject requestObject = new OrderEditRequestObject();
        requestObject.setParam(param);

        showLoading();
        httpTool.post(requestObject, "http://203.0.113.1/haimi_interface/do?c=1090", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject resp) {
                hideLoading();
                // The local copy changes to "1" only after the server accepts the payment, so the
                // row then shows awaiting consumption and hides the pay button.
                choose.setState("1");
                mAdapter.notifyDataSetChanged();
                // The order's gold is taken from the cached user's balance and the user is saved
                // again. For example, a balance of 100 and an order of 30 leave 70 stored.
                App.getUser_2().setGold(App.getUser_2().getGold() - choose.getGold());
                SaveUserTool.saveObject(App.getUser_2());
            }

            @Override
            public void onError(String message) {
                hideLoading();
                showToast(message);
            }
        });
    }

    /**
     * Requests the next page of orders with type "0", the fragment's state filter and the shared
     * page cursor.
     */
    private void requestOrder() {
        OrderListRequestObject request = new OrderListRequestObject();
        OrderListRequestParam param = new OrderListRequestParam();
        param.setType("0");
        param.setState(state);
        request.setParam(param);
        request.setPagination(page);
        // The generation is captured when the request is sent, so callbacks can tell whether a
        // refresh has happened since.
        final int gen = requestGen;

        httpTool.post(request, "http://203.0.113.1/haimi_interface/do?c=1063", new HttpTool.HttpCallBack<OrderListResponseObject>() {
            @Override
            public void onSuccess(OrderListResponseObject resp) {
                // A reply to a request sent before the latest refresh is dropped entirely.
                if (gen != requestGen) return;
                hideLoading();
                if (refreshLyt.isRefreshing()){
                    refreshLyt.setRefreshing(false);
                }
                // Only a non-empty page advances the cursor. An empty or null record list leaves
                // the page number and first query time as they were.
                if (resp.getRecordList() != null && resp.getRecordList().size() > 0){
                    orders.addAll(resp.getRecordList());
                    page.setPage(page.getPage() + 1);
                    page.setFirstQueryTime(resp.getFirstQueryTime());
                    mAdapter.notifyDataSetChanged();
                }

                // Whether more pages exist is decided by comparing the loaded count with the
                // server's total. With a total of 25, loading 10, 10 and then 5 gives 25, so
                // loadMoreEnd stops further loads; after 20 loaded, loadMoreComplete allows the
                // next request.
                if (orders.size() >= resp.getTotalCount()){
                    mAdapter.loadMoreEnd();
                }else {
                    mAdapter.loadMoreComplete();

                }

            }

            @Override
            public void onError(String message) {
                // As on success, an error from an outdated request is ignored so it cannot stop
                // the current refresh indicator or load-more state.
                if (gen != requestGen) return;
                hideLoading();
                if (refreshLyt.isRefreshing()){
                    refreshLyt.setRefreshing(false);
                }
                // Marks the current load-more attempt as failed, without changing the list or the
                // cursor.
                mAdapter.loadMoreFail();
                showToast(message);
            }
        });
    }
}
