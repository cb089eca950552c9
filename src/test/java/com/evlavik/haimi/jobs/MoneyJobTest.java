package com.evlavik.haimi.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.evlavik.haimi.AppTestCase;
import com.evlavik.haimi.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.model.response.BankInfo;
import com.evlavik.haimi.ui.activity.MainActivity;
import com.evlavik.haimi.ui.activity.home.SystemDetailsActivity;
import com.evlavik.haimi.ui.activity.home.SystemMessageActivity;
import com.evlavik.haimi.ui.activity.my.AccountActivity;
import com.evlavik.haimi.ui.activity.my.HaiBiActivity;
import com.evlavik.haimi.ui.activity.my.ModifyAccountActivity;
import com.evlavik.haimi.ui.activity.my.MyGiftActivity;
import com.evlavik.haimi.ui.activity.my.WithdrawalActivity;
import com.evlavik.haimi.utils.http.HttpTool;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A tall screen, so that every row of the short lists is laid out. */
@Config(qualifiers = "w360dp-h1000dp")
public class MoneyJobTest extends AppTestCase {

    /** Job 32: 嗨币 → 提现, add an Alipay account on the way, withdraw 100: the balance drops by 100 + 5% fee. */
    @Test
    public void withdrawHaiBi() throws Exception {
        MainActivity main = signIn("13800000001");
        click(main, R.id.main_tab_me);
        clickText(main, "嗨币");
        HaiBiActivity haibi = next(main, HaiBiActivity.class);
        assertEquals("1000.00", text(haibi, R.id.hh_money_tv));
        click(haibi, R.id.withdrawal_tv);
        WithdrawalActivity withdraw = next(haibi, WithdrawalActivity.class);
        rowWith(withdraw, R.id.hd_recycle, "添加支付宝").performClick();
        ModifyAccountActivity modify = next(withdraw, ModifyAccountActivity.class);
        type(modify, R.id.am_ali_et, "lxy@example.com");
        click(modify, R.id.sure_tv);
        waitForToast("修改成功");
        returnResult(withdraw, modify);
        rowWith(withdraw, R.id.hd_recycle, "支付宝(lxy@example.com)").performClick();
        type(withdraw, R.id.aw_money_et, "100");
        assertEquals("应缴手续费:5.00", text(withdraw, R.id.aw_poundage_tv));
        click(withdraw, R.id.sure_charge_tv);
        waitForToast("提现成功");
        assertTrue(withdraw.isFinishing());
        returnResult(haibi, withdraw);
        assertEquals("895.00", text(haibi, R.id.hh_money_tv));
        assertEquals(895f, server.store().members.get("10001").u.getGold(), 0.001f);
        rowWith(haibi, R.id.mx_recycle, "提现到支付宝");
    }

    /** Job 33: 收款账户 → 修改: a bank card and WeChat are saved; the list shows them. */
    @Test
    public void payoutAccounts() throws Exception {
        MainActivity main = signIn("13800000002");
        click(main, R.id.main_tab_me);
        clickText(main, "收款账户");
        AccountActivity account = next(main, AccountActivity.class);
        rowWith(account, R.id.aa_accent_recycle, "添加银行信息");
        click(account, R.id.title_right);
        ModifyAccountActivity modify = next(account, ModifyAccountActivity.class);
        fillBank(modify);
        type(modify, R.id.am_wechat_et, "chenhao_wx");
        click(modify, R.id.sure_tv);
        waitForToast("修改成功");
        returnResult(account, modify);
        rowWith(account, R.id.aa_accent_recycle, "6222020200112233446"); // the card number under the bank
        rowWith(account, R.id.aa_accent_recycle, "中国农业银行|上海分行");
        rowWith(account, R.id.aa_accent_recycle, "微信(chenhao_wx)");
        BankInfo held = accounts().get("10002");
        assertEquals("中国农业银行", held.getBankName());
        assertEquals("6222020200112233446", held.getBankNo());
        assertEquals("chenhao_wx", held.getWeixin());
    }

    /** Job 34: a gift sent to me shows under 收到的礼物 and is exchanged for HaiBi (嗨币 shows it); my own gift shows under 送出的礼物. */
    @Test
    public void giftsAndExchange() throws Exception {
        sendGift("10002", "10001", "g2");
        sendGift("10001", "10003", "g1");
        MainActivity main = signIn("13800000001");
        click(main, R.id.main_tab_me);
        clickText(main, "我的礼物");
        final MyGiftActivity gifts = next(main, MyGiftActivity.class);
        View row = rowWith(gifts, R.id.inv_recycle, "陈浩送的巧克力");
        assertEquals("去兑换", label(row));
        row.findViewById(R.id.ig_exchange_tv).performClick();
        confirm("确定将礼物兑换成嗨币");
        waitForToast("兑换成功");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View row = row(gifts, R.id.inv_recycle, "陈浩送的巧克力");
                return row != null && "已兑换".equals(label(row));
            }
        });
        assertEquals("1", server.store().gifts.get(1).isExchange);
        assertEquals(1005f, server.store().members.get("10001").u.getGold(), 0.001f);

        assertNull(row(gifts, R.id.inv_recycle, "送给王思思的玫瑰"));
        clickTab(gifts, 1);
        rowWith(gifts, R.id.inv_recycle, "送给王思思的玫瑰");

        click(main, R.id.main_tab_home);
        click(main, R.id.main_tab_me);
        waitFor(() -> App.getUser_2().getGold() == 1005f);
        clickText(main, "嗨币");
        assertEquals("1005.00", text(next(main, HaiBiActivity.class), R.id.hh_money_tv));
    }

    /** Job 35: the home tab's message icon → 系统消息 → one message in full. */
    @Test
    public void systemMessages() throws Exception {
        sendGift("10002", "10001", "g1");
        MainActivity main = signIn("13800000001");
        click(main, R.id.fh_message_lyt);
        SystemMessageActivity list = next(main, SystemMessageActivity.class);
        rowWith(list, R.id.am_msg_list, "欢迎来到嗨迷");
        rowWith(list, R.id.am_msg_list, "礼物通知").performClick();
        SystemDetailsActivity details = next(list, SystemDetailsActivity.class);
        assertEquals("礼物通知", text(details, R.id.ad_title_tv));
        assertEquals("陈浩给你赠送了礼物", text(details, R.id.ad_content_tv));
    }

    /** Withdrawals come in hundreds: 150 is refused before the server is asked. */
    @Test
    public void withdrawNotAHundred() throws Exception {
        BankInfo info = new BankInfo(); // an account to choose: the screen asks for one first
        info.setWeixin("lxy_wx");
        accounts().put("10001", info);
        MainActivity main = signIn("13800000001");
        click(main, R.id.main_tab_me);
        clickText(main, "嗨币");
        HaiBiActivity haibi = next(main, HaiBiActivity.class);
        click(haibi, R.id.withdrawal_tv);
        WithdrawalActivity withdraw = next(haibi, WithdrawalActivity.class);
        rowWith(withdraw, R.id.hd_recycle, "微信(lxy_wx)").performClick();
        type(withdraw, R.id.aw_money_et, "150");
        click(withdraw, R.id.sure_charge_tv);
        waitForToast("请输入100的倍数");
        assertEquals(1000f, server.store().members.get("10001").u.getGold(), 0.001f);
    }

    /** Bank details are all or nothing: a bank with no card number is refused. */
    @Test
    public void partialBankInfo() throws Exception {
        MainActivity main = signIn("13800000002");
        click(main, R.id.main_tab_me);
        clickText(main, "收款账户");
        AccountActivity account = next(main, AccountActivity.class);
        click(account, R.id.title_right);
        ModifyAccountActivity modify = next(account, ModifyAccountActivity.class);
        fillBank(modify);
        type(modify, R.id.am_bank_no_et, "");
        click(modify, R.id.sure_tv);
        waitForToast("请将银行信息输入完整");
        assertFalse(modify.isFinishing());
    }

    /** A gift exchanged meanwhile (elsewhere) is refused by the server, whose message is shown. */
    @Test
    public void exchangeRefusedByServer() throws Exception {
        sendGift("10002", "10001", "g3");
        MainActivity main = signIn("13800000001");
        click(main, R.id.main_tab_me);
        clickText(main, "我的礼物");
        MyGiftActivity gifts = next(main, MyGiftActivity.class);
        View row = rowWith(gifts, R.id.inv_recycle, "陈浩送的香水");
        server.store().gifts.get(0).isExchange = "1";
        row.findViewById(R.id.ig_exchange_tv).performClick();
        confirm("确定将礼物兑换成嗨币");
        waitForToast("该礼物已兑换");
        assertEquals(1000f, server.store().members.get("10001").u.getGold(), 0.001f);
    }

    /** System messages come ten a page: scrolling down loads the rest, each once, and stops. */
    @Test
    public void systemMessagesPageToEnd() throws Exception {
        for (int i = 1; i <= 14; i++) {
            server.store().message(server.store().members.get("10001"), "通知" + i, "内容" + i);
        }
        MainActivity main = signIn("13800000001");
        click(main, R.id.fh_message_lyt);
        final SystemMessageActivity list = next(main, SystemMessageActivity.class);
        final RecyclerView recycler = (RecyclerView) list.findViewById(R.id.am_msg_list);
        rowWith(list, R.id.am_msg_list, "通知14");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                recycler.scrollToPosition(recycler.getAdapter().getItemCount() - 1);
                return row(list, R.id.am_msg_list, "没有更多数据了") != null;
            }
        });
        rowWith(list, R.id.am_msg_list, "欢迎来到嗨迷");
        assertEquals(15 + 1, recycler.getAdapter().getItemCount()); // each message once, and the footer
    }

    /** A member sends a gift through the server (1016), as from another device. */
    private void sendGift(String from, String to, String giftId) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/?c=1016").openConnection();
        conn.setDoOutput(true);
        conn.setRequestProperty("memberId", from);
        String body = "{\"param\":{\"otherMemberId\":\"" + to + "\",\"giftList\":[\"" + giftId + "\"],\"payPwd\":\"123456\"}}";
        conn.getOutputStream().write(body.getBytes("UTF-8"));
        String answer = HttpTool.readAll(conn.getInputStream());
        assertTrue(answer, answer.contains("\"errorCode\":\"0\""));
    }

    /** The payout accounts the server holds, by member id (kept in ShopApi's state). */
    @SuppressWarnings("unchecked")
    private Map<String, BankInfo> accounts() throws Exception {
        Object state = server.store().part(Class.forName("server.ShopApi$State"));
        Field f = state.getClass().getDeclaredField("accounts");
        f.setAccessible(true);
        return (Map<String, BankInfo>) f.get(state);
    }

    /** Picks 中国农业银行 from the bank list and fills in branch, card number and holder. */
    private void fillBank(ModifyAccountActivity modify) throws Exception {
        click(modify, R.id.am_bank_tv);
        ((NumberPicker) inDialog(NumberPicker.class, null)).setValue(1);
        inDialog(TextView.class, "确认").performClick();
        assertEquals("中国农业银行", text(modify, R.id.am_bank_tv));
        type(modify, R.id.am_bank_address_et, "上海分行");
        type(modify, R.id.am_bank_no_et, "6222020200112233446");
        type(modify, R.id.am_bank_accent_et, "陈浩");
    }

    /** Clicks the shown dialog's positive button once it asks this. */
    private void confirm(String message) throws Exception {
        inDialog(TextView.class, message);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the shown dialog holds a view of this class (and text), and returns it. */
    private View inDialog(final Class<?> type, final String text) throws Exception {
        final View[] view = new View[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                view[0] = d != null && d.isShowing() ? find(d.getWindow().getDecorView(), type, text) : null;
                return view[0] != null;
            }
        });
        return view[0];
    }

    private static String label(View giftRow) {
        return ((TextView) giftRow.findViewById(R.id.ig_exchange_tv)).getText().toString();
    }

    /** Selects the tab; Robolectric does not draw, so the pager's scroll to the page is finished by hand. */
    private void clickTab(Activity activity, int index) {
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(index).select();
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        activity.findViewById(R.id.tab_pager).computeScroll();
    }

    /** Waits until a row on screen of the list shows this text, and returns the row. */
    private View rowWith(final Activity activity, final int listId, final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return row(activity, listId, text) != null;
            }
        });
        return row(activity, listId, text);
    }

    private static View row(Activity activity, int listId, String text) {
        List<View> lists = new ArrayList<>();
        lists(activity.getWindow().getDecorView(), listId, lists);
        for (View list : lists) {
            ViewGroup g = (ViewGroup) list;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (find(g.getChildAt(i), TextView.class, text) != null) {
                    return g.getChildAt(i);
                }
            }
        }
        return null;
    }

    /** The lists of this id that are on screen (not a pager's page aside). */
    private static void lists(View view, int id, List<View> found) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view.getId() == id) {
            found.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                lists(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }
}
