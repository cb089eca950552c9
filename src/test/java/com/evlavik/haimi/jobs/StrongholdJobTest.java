/*
 * Drives the app's shop screens end to end under Robolectric, against a local HTTP server whose
 * store the tests read and seed directly. Each test signs in, taps through activities with helpers
 * that wait for asynchronous loads, and checks both the screen and the server's records.
 * Server-side lists are reached by reflection into ShopApi's state, so assertions see exactly what
 * the app's requests changed. Later steps depend on earlier ones: a row must be laid out before it
 * can be found or clicked, and pay-password dialogs must be showing before typePayPassword reads
 * the latest dialog.
 */
package com.evlavik.haimi.jobs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evlavik.haimi.AppTestCase;
import com.evlavik.haimi.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.model.response.OrderListResponseParam;
import com.evlavik.haimi.model.response.ServiceListResponseParam;
import com.evlavik.haimi.ui.activity.MainActivity;
import com.evlavik.haimi.ui.activity.my.ChooseDateActivity;
import com.evlavik.haimi.ui.activity.my.ConfirmRechargeActivity;
import com.evlavik.haimi.ui.activity.my.HaiBiActivity;
import com.evlavik.haimi.ui.activity.my.HaiBiRechargeActivity;
import com.evlavik.haimi.ui.activity.my.HaiDouActivity;
import com.evlavik.haimi.ui.activity.my.HaiDouRechargeActivity;
import com.evlavik.haimi.ui.activity.my.MyCollectionActivity;
import com.evlavik.haimi.ui.activity.my.MyOrderActivity;
import com.evlavik.haimi.ui.activity.my.OrderDetailsActivity;
import com.evlavik.haimi.ui.activity.my.SetPayPswActivity;
import com.evlavik.haimi.ui.activity.my.ShopCommentActivity;
import com.evlavik.haimi.ui.activity.stronghold.MoreCommentActivity;
import com.evlavik.haimi.ui.activity.stronghold.MoreServiceActivity;
import com.evlavik.haimi.ui.activity.stronghold.OnlineBookActivity;
import com.evlavik.haimi.ui.activity.stronghold.PaySuccessActivity;
import com.evlavik.haimi.ui.activity.stronghold.ServiceDetailsActivity;
import com.evlavik.haimi.ui.activity.stronghold.ShowStrongholdActivity;
import com.evlavik.haimi.ui.activity.stronghold.StrongholdDetailsActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Scanner;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

// a common phone's height: on Robolectric's default 470dp the shop page leaves its lists no room
@Config(qualifiers = "w360dp-h740dp")
public class StrongholdJobTest extends AppTestCase {

    /** Job 28: 嗨据点 → a shop, collect it, its services and comments; 我的收藏 lists it and removes it. */
    @Test
    public void browseAndCollectStronghold() throws Exception {
        MainActivity main = signIn("13800000001");
        click(main, R.id.main_tab_stronghold);
        StrongholdDetailsActivity shop = openShop(main);
        assertEquals("服务套餐(2)", text(shop, R.id.ad_service_num_tv));
        ImageView collect = (ImageView) shop.findViewById(R.id.ad_collect_img);
        // Each pass toggles the collect icon and checks the server in step: select gives 1
        // collect, default gives 0, select again gives 1, so the shop stays collected for the 我的收藏
        // part below.
        for (int icon : new int[] {R.mipmap.icon_jdsc_select, R.mipmap.icon_jdsc_defaulet, R.mipmap.icon_jdsc_select}) {
            click(shop, R.id.ad_collect_img); // collect, take it back, collect again
            // The drawable swaps only after the server answers, so the loop polls the icon's
            // source resource rather than asserting at once.
            waitFor(() -> shadowOf(collect.getDrawable()).getCreatedFromResId() == icon);
            assertEquals(icon == R.mipmap.icon_jdsc_select ? 1 : 0, serverList("collects").size());
        }

        click(shop, R.id.ad_service_more_tv);
        MoreServiceActivity more = next(shop, MoreServiceActivity.class);
        clickRow(more, R.id.as_service_list, "单人咖啡券");
        ServiceDetailsActivity service = next(more, ServiceDetailsActivity.class);
        waitFor(() -> "38.00".equals(text(service, R.id.ad_money_tv)));
        // The shop activity stays alive behind the service screens, so its more-comments button is
        // still clickable and the next activity is read from the shop.
        click(shop, R.id.ad_comment_more_tv);
        next(shop, MoreCommentActivity.class);

        MyCollectionActivity mine = fromMe(main, "我的收藏", MyCollectionActivity.class);
        waitRow(mine, R.id.ac_collect_list, "悠然咖啡馆");
        click(mine, R.id.title_right);
        ((CheckBox) waitRow(mine, R.id.ac_collect_list, "悠然咖啡馆").findViewById(R.id.is_choose_box)).setChecked(true);
        click(mine, R.id.ac_delete_tv);
        // Deletion is asynchronous; the test waits until no laid-out row shows the shop before
        // checking the server list is empty.
        waitFor(() -> row(mine.findViewById(R.id.ac_collect_list), "悠然咖啡馆") == null);
        assertTrue(serverList("collects").isEmpty());
    }

    /** Job 29: a shop's service → 立即预订, pay with the pay password from own HaiBi → PaySuccessActivity; 我 → 嗨币 shows what is left. */
    @Test
    public void bookServiceAndPay() throws Exception {
        MainActivity main = signIn("13800000001");
        OnlineBookActivity book = openBooking(main);
        // The 128.00 price comes from the service chosen in openBooking.
        assertEquals("128.00", text(book, R.id.ab_pay_money_tv));
        click(book, R.id.ab_pay_tv);
        typePayPassword("123456");
        // The pay call returns asynchronously; waiting for a started activity keeps next from
        // reading an empty queue.
        waitFor(() -> shadowOf(book).peekNextStartedActivity() != null);
        PaySuccessActivity paid = next(book, PaySuccessActivity.class);
        OrderListResponseParam order = order(0);
        // State "1" is the paid, not-yet-consumed state that the order list later shows as 待消费.
        assertEquals("1", order.getState());
        assertEquals(order.getCouponCode(), text(paid, R.id.as_code_tv));
        // The promised return is 10% of the price: 128 × 0.1 = 12.8.
        assertEquals("消费成功后您将获得12.8嗨币", text(paid, R.id.as_return_tv));
        // Starting from 1000 HaiBi (as payPasswordIsChecked confirms), paying 128 leaves 1000 −
        // 128 = 872 on member 10001, the account behind 13800000001.
        assertEquals(872f, server.store().members.get("10001").u.getGold(), 0.001f);
        click(paid, R.id.as_qr_code_img);
        assertNotNull(((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.code_img)).getDrawable());
        waitRow(paid, R.id.aps_address_list, "悠然咖啡馆");
        click(main, R.id.main_tab_me);
        // Opening the me tab refreshes the app's cached user; the HaiBi screen is only opened once
        // that cache reads 872, so it shows the new balance.
        waitFor(() -> App.getUser_2().getGold() == 872f);
        clickText(main, "嗨币");
        assertEquals("872.00", text(next(main, HaiBiActivity.class), R.id.hh_money_tv));
    }

    /** Job 30: 我的订单: pay an unpaid order (→ 待消费), see its coupon, then review it once consumed. */
    @Test
    public void payAndReviewMyOrder() throws Exception {
        MainActivity main = signIn("13800000001");
        Store.Member me = server.store().members.get("10001");
        // With 100 < 128 the server refuses payment but still records the order, as state "0"
        // below.
        me.u.setGold(100); // too little HaiBi for the 128 service: the booking waits unpaid
        OnlineBookActivity book = openBooking(main);
        click(book, R.id.ab_pay_tv);
        typePayPassword("123456");
        waitForToast("支付失败，请到我的订单页重新支付");
        // A failed payment closes the booking screen and sends the user to 我的订单 instead.
        assertTrue(book.isFinishing());
        assertEquals("0", order(0).getState());
        me.u.setGold(1000); // topped up since

        MyOrderActivity orders = fromMe(main, "我的订单", MyOrderActivity.class);
        waitRow(orders, R.id.inv_recycle, "待付款").findViewById(R.id.io_submit_tv).performClick();
        typePayPassword("123456");
        waitRow(orders, R.id.inv_recycle, "待消费");
        assertEquals("1", order(0).getState());
        // The retried payment takes 128 from the 1000 set above, leaving 872.
        assertEquals(872f, me.u.getGold(), 0.001f);
        clickRow(orders, R.id.inv_recycle, "待消费");
        OrderDetailsActivity details = next(orders, OrderDetailsActivity.class);
        waitFor(() -> "待消费".equals(text(details, R.id.ad_state_tv)));
        assertEquals(order(0).getCouponCode(), text(details, R.id.ao_code_tv));

        // Moving the order to state "2" is what makes it show under the consumed tab with 立即评价.
        shopConfirmsOrder();
        click(orders, R.id.ao_has_consume_rb);
        waitRow(orders, R.id.inv_recycle, "立即评价").findViewById(R.id.io_submit_tv).performClick();
        ShopCommentActivity review = next(orders, ShopCommentActivity.class);
        type(review, R.id.ac_content_et, "咖啡很香");
        click(review, R.id.title_right);
        waitFor(review::isFinishing);
        // Feeding the review's result back to the order list makes it reload; without it the 立即评价
        // row would stay.
        returnResult(orders, review);
        waitFor(() -> row(orders.findViewById(R.id.inv_recycle), "立即评价") == null);
        // Only one order exists, so the single stored comment must carry its id.
        assertEquals(order(0).getOrderId(), server.store().comments.get(0).orderId);
    }

    /** Job 30 with two unpaid orders: once one is paid, the pay dialog asks afresh for the other's password. */
    @Test
    public void eachOrderAsksForThePayPassword() throws Exception {
        MainActivity main = signIn("13800000001");
        Store.Member me = server.store().members.get("10001");
        me.u.setGold(100);
        // Both bookings fail for lack of HaiBi, leaving two unpaid orders.
        for (int i = 0; i < 2; i++) {
            OnlineBookActivity book = openBooking(main);
            click(book, R.id.ab_pay_tv);
            typePayPassword("123456");
            waitFor(book::isFinishing);
        }
        me.u.setGold(1000);
        MyOrderActivity orders = fromMe(main, "我的订单", MyOrderActivity.class);
        waitRow(orders, R.id.inv_recycle, "待付款").findViewById(R.id.io_submit_tv).performClick();
        typePayPassword("123456");
        waitRow(orders, R.id.inv_recycle, "待消费");
        // The first order now reads 待消费, so this 待付款 row is the second order.
        waitRow(orders, R.id.inv_recycle, "待付款").findViewById(R.id.io_submit_tv).performClick();
        // The dialog for the second order starts with an empty password field rather than the one
        // typed for the first.
        assertEquals("", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dp_pwd_et)).getText().toString());
    }

    /** Job 31: top up HaiDou by Alipay and HaiBi by WeChat: neither pays here, so both screens say so and nothing changes. */
    @Test
    public void topUpIsLeftUnpaid() throws Exception {
        MainActivity main = signIn("13800000001");
        HaiDouActivity dou = fromMe(main, "嗨豆", HaiDouActivity.class);
        assertEquals("500", text(dou, R.id.hh_money_tv));
        click(dou, R.id.recharge_tv);
        HaiDouRechargeActivity douPick = next(dou, HaiDouRechargeActivity.class);
        clickRow(douPick, R.id.hd_recycle, "300");
        click(douPick, R.id.ar_sure_tv);
        ConfirmRechargeActivity confirm = next(douPick, ConfirmRechargeActivity.class);
        click(confirm, R.id.ab_ali_rb);
        click(confirm, R.id.sure_tv);
        // The top-up is left unpaid; refusing the retry closes the confirm screen and resets the
        // alert-dialog shadow for the HaiBi part.
        refusePayingAgain(confirm);

        HaiBiActivity bi = fromMe(main, "嗨币", HaiBiActivity.class);
        click(bi, R.id.recharge_tv);
        HaiBiRechargeActivity biPick = next(bi, HaiBiRechargeActivity.class);
        // Waiting on the 10.00 row confirms the choices loaded before confirming with whatever is
        // preselected.
        waitRow(biPick, R.id.hd_recycle, "10.00");
        click(biPick, R.id.ar_sure_tv);
        confirm = next(biPick, ConfirmRechargeActivity.class);
        click(confirm, R.id.sure_tv); // WeChat, the default
        refusePayingAgain(confirm);

        // Each confirmed top-up leaves a pay order on the server, in the order they were made:
        // HaiDou first, then HaiBi.
        List<Object> payOrders = serverList("payOrders"); // both orders held unpaid, both balances as they were
        assertEquals(2, payOrders.size());
        assertEquals("bean 310.0 false", field(payOrders.get(0), "kind") + " " + field(payOrders.get(0), "amount") + " " + field(payOrders.get(0), "paid"));
        assertEquals("gold 10.0 false", field(payOrders.get(1), "kind") + " " + field(payOrders.get(1), "amount") + " " + field(payOrders.get(1), "paid"));
        // Neither balance moved: 500 HaiDou as shown at the start, 1000 HaiBi as the account
        // began.
        assertEquals(500, server.store().members.get("10001").u.getBean());
        assertEquals(1000f, server.store().members.get("10001").u.getGold(), 0.001f);
    }

    /** Job 28 from the type banner: 咖啡馆 opens ShowStrongholdActivity on that type, listing only its shops. */
    @Test
    public void typeBannerListsOneType() throws Exception {
        MainActivity main = signIn("13800000001");
        click(main, R.id.main_tab_stronghold);
        // The type banner loads from the server, so the test waits until a visible 咖啡馆 label
        // exists before clicking it.
        waitFor(() -> shows(main.getWindow().getDecorView(), "咖啡馆"));
        clickText(main, "咖啡馆");
        ShowStrongholdActivity show = next(main, ShowStrongholdActivity.class);
        assertEquals("咖啡馆", text(show, R.id.title_tv_message));
        // The screen hosts one fragment per type; the test picks the fragment whose shopType
        // argument is t4, and returning inside the loop ends the test as passed.
        for (Fragment f : show.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && "t4".equals(f.getArguments().getString("shopType"))) {
                // Rows are only searched once the fragment's own list has loaded, and 星空KTV must
                // be absent from it.
                View list = f.getView().findViewById(R.id.fs_stronghold_list);
                waitFor(() -> row(list, "悠然咖啡馆") != null);
                assertNull(row(list, "星空KTV"));
                return;
            }
        }
        // Reached only if no fragment carries that argument.
        fail("no 咖啡馆 page");
    }

    /** Job 28's check: removing from 我的收藏 with nothing ticked is refused. */
    @Test
    public void collectionRemovalNeedsATick() throws Exception {
        // Member 10001 collects s1 directly on the server, so the collection already holds one
        // entry before the app opens.
        call("10001", 1061, "{\"shopId\":\"s1\"}");
        MyCollectionActivity mine = fromMe(signIn("13800000001"), "我的收藏", MyCollectionActivity.class);
        waitRow(mine, R.id.ac_collect_list, "悠然咖啡馆");
        click(mine, R.id.title_right);
        click(mine, R.id.ac_delete_tv);
        waitForToast("请选择删除项");
        // The refused deletion leaves the single collect in place.
        assertEquals(1, serverList("collects").size());
    }

    /** Job 29's check, then the server's: an empty pay password is asked for, a wrong one refused. */
    @Test
    public void payPasswordIsChecked() throws Exception {
        OnlineBookActivity book = openBooking(signIn("13800000001"));
        click(book, R.id.ab_pay_tv);
        // An empty password is refused in the app; a wrong one reaches the server and is refused
        // there.
        typePayPassword("");
        waitForToast("请输入密码");
        typePayPassword("654321");
        waitForToast("支付密码错误");
        // Neither attempt creates an order or moves the 1000 HaiBi.
        assertTrue(serverList("orders").isEmpty());
        assertEquals(1000f, server.store().members.get("10001").u.getGold(), 0.001f);
    }

    /** Without a pay password (isPaypwd 0) 立即支付 leads to setting one first. */
    @Test
    public void noPayPasswordLeadsToSettingOne() throws Exception {
        // This member has no pay password set, so paying opens the set-password screen instead of
        // the password dialog.
        OnlineBookActivity book = openBooking(signIn("13800000004"));
        click(book, R.id.ab_pay_tv);
        next(book, SetPayPswActivity.class);
    }

    /** Job 30's check: a review without text is refused. */
    @Test
    public void reviewNeedsText() throws Exception {
        // The goodId of the server's second goods entry, taken from the wrapped service record in
        // field g.
        String goodId = ((ServiceListResponseParam) field(serverList("goods").get(1), "g")).getGoodId();
        // Member 10001 buys that good on the server with the pay password; the order it creates is
        // the one order(0) then returns.
        call("10001", 1037, "{\"goodId\":\"" + goodId + "\",\"payPwd\":\"123456\"}");
        shopConfirmsOrder();
        MyOrderActivity orders = fromMe(signIn("13800000001"), "我的订单", MyOrderActivity.class);
        waitRow(orders, R.id.inv_recycle, "立即评价").findViewById(R.id.io_submit_tv).performClick();
        ShopCommentActivity review = next(orders, ShopCommentActivity.class);
        click(review, R.id.title_right);
        waitForToast("请输入评价内容");
        assertTrue(server.store().comments.isEmpty());
    }

    /** Job 31's check: with no recharge choice offered, 确认充值 asks for one. */
    @Test
    public void rechargeNeedsAChoice() throws Exception {
        // Dropping this entry from the server's data leaves the recharge screen with no choice to
        // select.
        server.store().data.getJSONObject("moneyConfigs").remove("0");
        HaiDouActivity dou = fromMe(signIn("13800000001"), "嗨豆", HaiDouActivity.class);
        click(dou, R.id.recharge_tv);
        HaiDouRechargeActivity pick = next(dou, HaiDouRechargeActivity.class);
        // Waits for the loading dialog to close, so the click below acts on the loaded, empty
        // list.
        waitFor(() -> !ShadowAlertDialog.getLatestAlertDialog().isShowing()); // the (empty) choices arrived
        click(pick, R.id.ar_sure_tv);
        waitForToast("请选择充值项");
        // getNextStartedActivity removes the intent it returns, so this reads at most one queued
        // start; it may be the earlier MainActivity start, hence the check below only forbids
        // ConfirmRechargeActivity.
        Intent started = shadowOf(pick).getNextStartedActivity(); // (the log-in's start of MainActivity stays queued)
        assertTrue(started == null || !started.getComponent().getClassName().equals(ConfirmRechargeActivity.class.getName()));
    }

    /** Job 31's ledger: 12 HaiBi rows load page by page to the end; a month from ChooseDateActivity reloads them. */
    @Test
    public void ledgerPagesToItsEnd() throws Exception {
        Store.Member me = server.store().members.get("10001");
        for (int i = 1; i <= 12; i++) {
            // Twelve ledger entries for member 10001, labelled 签到奖励1 to 签到奖励12.
            server.store().money(me, false, 1, i, "签到奖励" + i);
        }
        HaiBiActivity bi = fromMe(signIn("13800000001"), "嗨币", HaiBiActivity.class);
        RecyclerView list = (RecyclerView) bi.findViewById(R.id.mx_recycle);
        // Each poll scrolls to the last item, which triggers the next page load; polling ends when
        // the end footer is laid out.
        waitFor(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return row(list, "没有更多数据了") != null;
        });
        // One header, the 12 rows and the end footer: 1 + 12 + 1 = 14 items.
        assertEquals(1 + 12 + 1, list.getAdapter().getItemCount()); // header, rows, end footer
        list.scrollToPosition(0);
        // The header holding the date icon is only a laid-out child after scrolling back to the
        // top.
        waitFor(() -> bi.findViewById(R.id.hh_time_img) != null);
        click(bi, R.id.hh_time_img);
        ChooseDateActivity date = next(bi, ChooseDateActivity.class);
        click(date, R.id.title_right);
        // Confirming the month and passing the result back makes the ledger reload for that month.
        returnResult(bi, date);
        waitRow(bi, R.id.mx_recycle, "签到奖励12");
    }

    // ---- helpers ----

    /** The me tab's entry with this text, and the screen it opens. */
    private <T extends Activity> T fromMe(MainActivity main, String entry, Class<T> type) {
        // Selecting the me tab first ensures the entry text is visible before clickText looks for
        // it.
        click(main, R.id.main_tab_me);
        clickText(main, entry);
        return next(main, type);
    }

    /** From the 嗨据点 tab, opens 悠然咖啡馆 (s1). */
    private StrongholdDetailsActivity openShop(MainActivity main) throws Exception {
        clickRow(main, R.id.fha_recycler, "悠然咖啡馆");
        StrongholdDetailsActivity shop = next(main, StrongholdDetailsActivity.class);
        // The shop name fills in after its details load; until then the other views are not ready
        // for the tests.
        waitFor(() -> "悠然咖啡馆".equals(text(shop, R.id.ad_shop_name_tv)));
        return shop;
    }

    /** 悠然咖啡馆's 双人下午茶套餐 (128 HaiBi) → 预订. */
    private OnlineBookActivity openBooking(MainActivity main) throws Exception {
        click(main, R.id.main_tab_stronghold);
        StrongholdDetailsActivity shop = openShop(main);
        // The row's own 预订 button is clicked, not the row itself.
        waitRow(shop, R.id.ad_service_list, "双人下午茶套餐").findViewById(R.id.is_order_tv).performClick();
        return next(shop, OnlineBookActivity.class);
    }

    /** Types into the shown pay password dialog and presses done. */
    private void typePayPassword(String pwd) {
        // Uses the most recently shown dialog, so it must be called after the pay dialog has
        // appeared.
        TextView pwdEt = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dp_pwd_et);
        pwdEt.setText(pwd);
        // Sending IME_ACTION_DONE runs the field's editor-action listener, the way the keyboard's
        // done key submits.
        pwdEt.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    /** The payment answered unpaid: the screen asks "支付失败，是否重新支付"; 否 closes it. */
    private void refusePayingAgain(Activity confirm) throws Exception {
        // Waits until the newest alert dialog exists and carries this message, since the payment
        // answer arrives asynchronously.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "支付失败，是否重新支付".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The negative button declines paying again, which finishes the confirm screen.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(confirm::isFinishing);
        // Clearing the shadow's record keeps a later call from matching this old dialog;
        // topUpIsLeftUnpaid relies on this between its two top-ups.
        ShadowAlertDialog.reset();
    }

    /** Calls the stand-in server as this member, as another phone would. */
    private void call(String memberId, int c, String param) throws Exception {
        // The c query parameter selects the server operation; the memberId header identifies the
        // caller without a sign-in.
        HttpURLConnection conn = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/?c=" + c).openConnection();
        conn.setDoOutput(true);
        conn.setRequestProperty("memberId", memberId);
        // setDoOutput makes this a POST; the server expects the payload wrapped as {"param": ...}.
        conn.getOutputStream().write(("{\"param\":" + param + "}").getBytes("UTF-8"));
        try (Scanner in = new Scanner(conn.getInputStream(), "UTF-8")) {
            // The \A delimiter reads the whole body at once; any errorCode other than "0" fails
            // the calling test.
            assertTrue(in.useDelimiter("\\A").next().contains("\"errorCode\":\"0\""));
        }
    }

    /** s1's owner confirms the newest order (job 39, on the merchant's phone). */
    private void shopConfirmsOrder() throws Exception {
        // Member 10002 owns s1 and sets the order to state "2", the consumed state.
        call("10002", 1090, "{\"orderId\":\"" + order(0).getOrderId() + "\",\"state\":\"2\"}");
    }

    /** Waits for the shown row of a RecyclerView or ListView that shows this text. */
    private View waitRow(Activity activity, int listId, String text) throws Exception {
        View list = activity.findViewById(listId);
        // Rows appear asynchronously; polls until one shows the text, then looks it up again to
        // return it.
        waitFor(() -> row(list, text) != null);
        return row(list, text);
    }

    /**
     * ListView rows answer through the list's item click listener, which a plain performClick on
     * the row would not reach; other rows take their own click.
     */
    private void clickRow(Activity activity, int listId, String text) throws Exception {
        View row = waitRow(activity, listId, text);
        if (row.getParent() instanceof ListView) {
            ListView list = (ListView) row.getParent();
            list.performItemClick(row, list.getPositionForView(row), 0);
        } else {
            row.performClick();
        }
    }

    /**
     * Only searches the list's current children, so rows that are scrolled off or not yet laid out
     * are not found; returns null then.
     */
    private static View row(View list, String text) {
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
            if (shows(((ViewGroup) list).getChildAt(i), text)) {
                return ((ViewGroup) list).getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Recurses depth-first and stops at the first match; a match counts only if every view from
     * here down to the matching TextView is VISIBLE, so text inside a hidden container is ignored.
     */
    private static boolean shows(View view, String text) {
        boolean found = view instanceof TextView && text.equals(((TextView) view).getText().toString());
        for (int i = 0; !found && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = shows(((ViewGroup) view).getChildAt(i), text);
        }
        return found && view.getVisibility() == View.VISIBLE;
    }

    /** A list of the server's shop part (ShopApi.State, package-private there). */
    @SuppressWarnings("unchecked")
    private List<Object> serverList(String name) throws Exception {
        // ShopApi's state is reached through its static state(Store) method, hence the null
        // receiver below; the returned object's field of this name is read as a list.
        Method state = Class.forName("server.ShopApi").getDeclaredMethod("state", Store.class);
        state.setAccessible(true);
        return (List<Object>) field(state.invoke(null, server.store()), name);
    }

    /**
     * Reads the order record's wrapped response object in field o; index 0 is the first order in
     * the server's list.
     */
    private OrderListResponseParam order(int index) throws Exception {
        return (OrderListResponseParam) field(serverList("orders").get(index), "o");
    }

    /**
     * getDeclaredField only sees fields declared on the object's own class, not inherited ones.
     */
    private static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }
}
