/*
 * Exercises the social screens (friends, chat, gifts, date invites and visitors) with several
 * seeded members taking turns on one device, checking both the views and the local test server's
 * store. A member switches by signing in again. States that would come from another phone are set
 * up by posting requests straight to the server with call, which sends the acting member id in a
 * header. Many steps go through shown, which waits until some view in the window shows a text, and
 * listRow, which climbs from that view to its RecyclerView item. tap clicks and then runs the main
 * looper, so posted work finishes before the next check.
 */
package com.evlavik.haimi.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.evlavik.haimi.AppTestCase;
import com.evlavik.haimi.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.model.response.InviteListResponseParam;
import com.evlavik.haimi.model.response.UserModel;
import com.evlavik.haimi.ui.activity.ConversationActivity;
import com.evlavik.haimi.ui.activity.MainActivity;
import com.evlavik.haimi.ui.activity.home.HomeInviteActivity;
import com.evlavik.haimi.ui.activity.home.InvitePeopleDetailActivity;
import com.evlavik.haimi.ui.activity.home.MemberDetailActivity;
import com.evlavik.haimi.ui.activity.home.MemberGiftActivity;
import com.evlavik.haimi.ui.activity.home.PostInviteActivity;
import com.evlavik.haimi.ui.activity.home.SendGiftActivity;
import com.evlavik.haimi.ui.activity.home.StrongholdActivity;
import com.evlavik.haimi.ui.activity.my.CancelAppointmentActivity;
import com.evlavik.haimi.ui.activity.my.FriendActivity;
import com.evlavik.haimi.ui.activity.my.InvitationDetailActivity;
import com.evlavik.haimi.ui.activity.my.MyInvitationActivity;
import com.evlavik.haimi.ui.activity.my.MyMessageActivity;
import com.evlavik.haimi.ui.activity.my.MyVisitorActivity;
import com.hyphenate.chat.EMClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 15 to 21: friends, chat, gifts, date invites and visitors. */
public class SocialJobTest extends AppTestCase {

    /** Job 15: 王思思 asks 林小雨 to be friends; 林小雨 accepts, then deletes her. */
    @Test
    public void requestAcceptAndDeleteAFriend() throws Exception {
        // Phone 13800000003 is member 10003, who sends the request to member 10001.
        MemberDetailActivity detail = member(signIn("13800000003"), "林小雨");
        click(detail, R.id.ad_add_friend_tv);
        waitForToast("请求已发出");

        // The app's user is cleared before member 10001 signs in on the same device.
        App.setUser(null);
        MainActivity main = signIn("13800000001");
        click(main, R.id.main_tab_me);
        clickText(main, "我的好友");
        FriendActivity friends = next(main, FriendActivity.class);
        click(friends, R.id.fd_apply_lyt);
        // The 接受 text is tapped, and shown then waits for the row to switch to 已添加 once the server
        // has answered.
        tap(shown(friends, "接受"));
        shown(friends, "已添加");
        assertTrue(server.store().isFriend("10001", "10003"));

        click(friends, R.id.fd_friend_lyt);
        // A long click on the friend's row asks for deletion, and 确定 in the dialog confirms it.
        listRow(friends, "王思思").performLongClick();
        clickInDialog("确定");
        waitForToast("删除成功");
        assertFalse(server.store().isFriend("10001", "10003"));
    }

    /** Job 16: 林小雨 chats with 陈浩 from her friends, unfriends him, and finds the chat in her messages; he reads it and answers. */
    @Test
    public void chatWithAFriend() throws Exception {
        MainActivity main = signIn("13800000001");
        click(main, R.id.main_tab_me);
        clickText(main, "我的好友");
        FriendActivity friends = next(main, FriendActivity.class);
        tap(listRow(friends, "陈浩"));
        final ConversationActivity chat = next(friends, ConversationActivity.class);
        // The title's right button reads ••• while the two are friends and 举报 once they are not,
        // which is checked after the deletion below.
        waitFor(() -> "•••".equals(text(chat, R.id.title_right)));
        assertEquals("陈浩", chat.getTitle());
        say(chat, "周末有空吗");

        click(chat, R.id.title_right);
        // The ••• button opens a popup menu, and its delete entry is found through the
        // application's latest popup window.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pm_delete_tv));
        waitForToast("删除成功");
        assertEquals("举报", text(chat, R.id.title_right));
        assertFalse(server.store().isFriend("10001", "10002"));

        // A row in 我的消息 shows the other side's phone and the last message on two lines, so this
        // text picks the conversation with member 10002.
        final ConversationActivity again = openMessage(main, "13800000002\n周末有空吗");
        waitFor(() -> "陈浩".equals(String.valueOf(again.getTitle())) && "举报".equals(text(again, R.id.title_right)));

        // Member 10002 now signs in on the same device and opens the conversation with member
        // 10001 to read it.
        ConversationActivity answer = openMessage(signIn("13800000002"), "13800000001\n周末有空吗");
        waitFor(() -> "林小雨".equals(String.valueOf(answer.getTitle())));
        say(answer, "有空");

        // Back as member 10001, the row's last line has to be the answer that was just sent.
        shown(openMessage(signIn("13800000001"), "13800000002\n有空"), "有空");
    }

    /** Job 17: 林小雨 gives 陈浩 a rose: a wrong pay password is refused, hers sends it. */
    @Test
    public void sendAGift() throws Exception {
        MemberDetailActivity detail = member(signIn("13800000001"), "陈浩");
        click(detail, R.id.ad_gift_img);
        SendGiftActivity gift = next(detail, SendGiftActivity.class);
        tap(listRow(gift, "玫瑰").findViewById(R.id.ig_choose_tv));
        // Choosing the rose sets the price shown to 10.
        assertEquals("10", text(gift, R.id.ag_buy_money_tv));
        click(gift, R.id.ag_buy_tv);
        payPassword("999999");
        waitForToast("支付密码错误");
        // A refused payment records no gift.
        assertTrue(server.store().gifts.isEmpty());
        click(gift, R.id.ag_buy_tv);
        payPassword("123456");
        waitForToast("礼物赠送成功");
        assertTrue(gift.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(gift).getResultCode());
        // The test expects 490 beans, which is the member's balance after the 10-bean rose.
        assertEquals(490, server.store().members.get("10001").u.getBean());
        assertEquals("10002", server.store().gifts.get(0).to);
        // Sending the gift also leaves a chat message in the receiver's conversation, which is
        // keyed by the receiver's phone.
        assertEquals("给你赠送了礼物，快去礼物列表查看吧~",
                EMClient.getInstance().chatManager().getConversation("13800000002").getLastMessage().getText());
    }

    /** Job 18: 林小雨 invites 陈浩 for two hours at a stronghold she picks. */
    @Test
    public void postAPaidDateInvite() throws Exception {
        MemberDetailActivity detail = member(signIn("13800000001"), "陈浩");
        click(detail, R.id.ad_dx_img);
        PostInviteActivity post = next(detail, PostInviteActivity.class);
        // The 200 per hour comes from the member being invited, and ai_add_tv raises the duration
        // to the two hours in the test's description.
        assertEquals("200", text(post, R.id.ai_money_tv));
        click(post, R.id.ai_add_tv);
        click(post, R.id.ai_address_tv);
        StrongholdActivity stronghold = next(post, StrongholdActivity.class);
        tap(listRow(stronghold, "悠然咖啡馆"));
        returnResult(post, stronghold);
        assertEquals("悠然咖啡馆", text(post, R.id.ai_address_tv));
        click(post, R.id.ai_time_tv);
        // The time dialog is confirmed with whatever it preselects.
        clickInDialog("确认");
        click(post, R.id.ai_agree_box);
        click(post, R.id.ai_submit_tv);
        waitForToast("发布成功");
        assertTrue(post.isFinishing());
        InviteListResponseParam invite = server.store().invites.get(0);
        assertEquals("10002", invite.getBeInvitedId());
        assertEquals("悠然咖啡馆", invite.getActAdds());
        // 400 is 200 per hour times two hours.
        assertEquals(400f, invite.getActGold(), 0);
        // The inviter's gold is expected to drop to 600 once the invite is posted.
        assertEquals(600f, server.store().members.get("10001").u.getGold(), 0);
    }

    /** Job 19: 陈浩 declines one invite on the cards, opens the other, and accepts it in his list. */
    @Test
    public void respondToInvitesReceived() throws Exception {
        // The store puts the newest invite at index 0, so the asserts below find the invite from
        // member 10001 at index 1 and the one from member 10003 at index 0.
        invite("10001", "10002", 200);
        invite("10003", "10002", 50);
        MainActivity main = signIn("13800000002");
        // With pending invites, the main screen starts the invite cards by itself once its data
        // arrives, so the test waits for that start.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        HomeInviteActivity cards = next(main, HomeInviteActivity.class);
        shown(cards, "王思思");
        // Dislike on the first card declines the invite from member 10003, stored below as state
        // 4.
        click(cards, R.id.dislike_img);
        tap(listRow(cards, "林小雨"));
        // Opening a card's row also closes the card screen.
        assertTrue(cards.isFinishing());
        InvitePeopleDetailActivity people = next(cards, InvitePeopleDetailActivity.class);
        waitFor(() -> "林小雨".equals(text(people, R.id.title_tv_message)));
        click(people, R.id.ad_gift_lyt);
        next(people, MemberGiftActivity.class);

        click(main, R.id.main_tab_me);
        clickText(main, "我的邀约");
        MyInvitationActivity invitations = next(main, MyInvitationActivity.class);
        // The tab's text view is not the clickable element itself, so its parent is tapped.
        tap((View) find(invitations.getWindow().getDecorView(), "邀约我的").getParent());
        shown(invitations, "已拒绝");
        tap(listRow(invitations, "林小雨").findViewById(R.id.ii_receive_tv));
        shown(invitations, "已接受");
        // The accepted invite from member 10001 is stored with state 1.
        assertEquals(1, server.store().invites.get(1).getState());
        assertEquals(4, server.store().invites.get(0).getState());
    }

    /** Job 20: 林小雨 starts and ends the date 陈浩 accepted, and cancels the one to 王思思. */
    @Test
    public void runInvitesISent() throws Exception {
        invite("10001", "10002", 200);
        // Acting as member 10002, this sets the only invite so far to state 1; once the second
        // invite is added it moves to index 1.
        call("10002", 1020, "{\"actId\":\"" + server.store().invites.get(0).getActId() + "\",\"state\":\"1\"}");
        invite("10001", "10003", 50);
        MainActivity main = signIn("13800000001");
        click(main, R.id.main_tab_me);
        clickText(main, "我的邀约");
        MyInvitationActivity invitations = next(main, MyInvitationActivity.class);
        tap(listRow(invitations, "陈浩").findViewById(R.id.ii_start_tv));
        // Starting and ending each ask for confirmation in a dialog before the server is called.
        clickInDialog("开始");
        shown(invitations, "正在嗨");
        tap(listRow(invitations, "陈浩").findViewById(R.id.ii_end_tv));
        clickInDialog("结束");
        shown(invitations, "已完成");
        // haiState 2 marks the date as finished.
        assertEquals(2, server.store().invites.get(1).getHaiState());
        // The invited member's gold is expected to be 2200 once the date has ended.
        assertEquals(2200f, server.store().members.get("10002").u.getGold(), 0);

        tap(listRow(invitations, "王思思").findViewById(R.id.ii_cancel_tv));
        CancelAppointmentActivity cancel = next(invitations, CancelAppointmentActivity.class);
        type(cancel, R.id.aa_reason_et, "临时有事");
        click(cancel, R.id.title_right);
        waitForToast("已取消");
        // The list shows the cancellation only after the cancel screen's result is delivered.
        returnResult(invitations, cancel);
        shown(invitations, "已取消");
        // State 3 is the cancelled invite, which is the newer one at index 0.
        assertEquals(3, server.store().invites.get(0).getState());
        // The inviter's gold is expected at 800 after the cancellation.
        assertEquals(800f, server.store().members.get("10001").u.getGold(), 0);

        tap(listRow(invitations, "陈浩"));
        InvitationDetailActivity detail = next(invitations, InvitationDetailActivity.class);
        waitFor(() -> "已完成".equals(text(detail, R.id.ad_state_tv)));
    }

    /** Job 21: 陈浩 looks at 林小雨's profile; she finds him among her visitors. */
    @Test
    public void seeMyVisitors() throws Exception {
        // Opening the profile as member 10002 is what records the visit.
        member(signIn("13800000002"), "林小雨");
        App.setUser(null);
        MainActivity main = signIn("13800000001");
        click(main, R.id.main_tab_me);
        clickText(main, "我的访客");
        MyVisitorActivity visitors = next(main, MyVisitorActivity.class);
        tap(listRow(visitors, "陈浩"));
        MemberDetailActivity detail = next(visitors, MemberDetailActivity.class);
        waitFor(() -> "陈浩".equals(text(detail, R.id.title_tv_message)));
    }

    @Test
    public void aGiftMustBeChosen() throws Exception {
        signIn("13800000001");
        SendGiftActivity gift = giftTo("10002");
        shown(gift, "玫瑰");
        click(gift, R.id.ag_buy_tv);
        waitForToast("请选择礼物");
        assertTrue(server.store().gifts.isEmpty());
    }

    @Test
    public void aGiftBeyondMyHaiDouIsRefused() throws Exception {
        // Phone 13800000004 is member 10004, whose beans fall short of the chocolate's price.
        signIn("13800000004");
        SendGiftActivity gift = giftTo("10001");
        tap(listRow(gift, "巧克力").findViewById(R.id.ig_choose_tv));
        click(gift, R.id.ag_buy_tv);
        payPassword("123456");
        waitForToast("嗨豆余额不足，请先充值");
        assertFalse(gift.isFinishing());
        assertTrue(server.store().gifts.isEmpty());
    }

    @Test
    public void anInviteNeedsTheAgreement() throws Exception {
        signIn("13800000001");
        // The extras stand in for what the member screen passes: the member invited and the
        // per-hour amount.
        Intent intent = new Intent().putExtra("postMemberId", "10002").putExtra("postMemberTips", "200");
        PostInviteActivity post = Robolectric.buildActivity(PostInviteActivity.class, intent).setup().get();
        click(post, R.id.ai_submit_tv);
        waitForToast("请同意嗨迷邀约协议");
        assertFalse(post.isFinishing());
    }

    @Test
    public void cancellingNeedsAReason() throws Exception {
        invite("10001", "10002", 200);
        signIn("13800000001");
        Intent intent = new Intent().putExtra("actId", server.store().invites.get(0).getActId());
        Activity cancel = Robolectric.buildActivity(CancelAppointmentActivity.class, intent).setup().get();
        click(cancel, R.id.title_right);
        waitForToast("请输入您的取消理由");
        assertFalse(cancel.isFinishing());
        // State 0 is the untouched new invite.
        assertEquals(0, server.store().invites.get(0).getState());
    }

    @Test
    public void visitorsPageToTheEnd() throws Exception {
        for (int i = 0; i < 12; i++) {
            Store.Visit v = new Store.Visit();
            v.type = "2";
            v.target = "10001";
            // i % 3 cycles through 0, 1, 2, so the visitors are members 10002, 10003 and 10004 in
            // turn; for example i = 4 gives "1000" + 3.
            v.who = "1000" + (2 + i % 3);
            server.store().visits.add(v);
        }
        signIn("13800000001");
        MyVisitorActivity visitors = Robolectric.setupActivity(MyVisitorActivity.class);
        RecyclerView list = (RecyclerView) visitors.findViewById(R.id.av_visitor_list);
        // At least 11 rows means the first page of ten plus one more row has been added.
        waitFor(() -> list.getAdapter().getItemCount() >= 11);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Thirteen rows are the twelve visits plus the end row.
        waitFor(() -> list.getAdapter().getItemCount() == 13);
        // Position 12 is the last row, and scrolling there lays it out so shown can find its text.
        list.scrollToPosition(12);
        shown(visitors, "没有更多数据了");
    }

    /** Opens the member's profile from the home tab. */
    private MemberDetailActivity member(MainActivity main, final String nick) throws Exception {
        // The row on the home tab that shows the nickname opens that member's detail screen.
        tap(listRow(main, nick));
        final MemberDetailActivity detail = next(main, MemberDetailActivity.class);
        // The title is filled only after the member's data has loaded.
        waitFor(() -> nick.equals(text(detail, R.id.title_tv_message)));
        return detail;
    }

    private SendGiftActivity giftTo(String memberId) {
        UserModel member = new UserModel();
        member.setMemberId(memberId);
        // The gift screen is started directly with a member that carries only an id.
        return Robolectric.buildActivity(SendGiftActivity.class, new Intent().putExtra("member", member)).setup().get();
    }

    private void payPassword(String pwd) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The payment dialog must already be open, since the buy click shows it.
        assertTrue(dialog.isShowing());
        EditText pwdEt = (EditText) dialog.findViewById(R.id.dp_pwd_et);
        pwdEt.setText(pwd);
        // The done action on the keyboard submits the password without any button.
        pwdEt.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    /** An invite (c=1013) at the first stronghold, made from another phone. */
    private void invite(String from, String to, int gold) throws Exception {
        // The server replies with errorCode "0" on success, which call asserts; the invite is for
        // one hour at shop s1, at a fixed future time.
        call(from, 1013, "{\"beInvitedId\":\"" + to + "\",\"shopId\":\"s1\",\"actTime\":\"2030-01-01 20:00\",\"actHour\":1,\"actGold\":" + gold + "}");
    }

    private void call(String memberId, int c, String param) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/?c=" + c).openConnection();
        conn.setDoOutput(true);
        // The server takes the acting member from this header, so any seeded member can be
        // impersonated without signing in.
        conn.setRequestProperty("memberId", memberId);
        // The body wraps the JSON given as param in an object under the key "param".
        conn.getOutputStream().write(("{\"param\":" + param + "}").getBytes("UTF-8"));
        // The \A delimiter makes Scanner return the whole response body as one token.
        String answer = new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        // The response body is used as the failure message, so a refused call shows the server's
        // reply.
        assertTrue(answer, answer.contains("\"errorCode\":\"0\""));
    }

    private void tap(View view) {
        view.performClick();
        // Runs the work posted by the click before the caller checks anything.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private void clickInDialog(String text) {
        // Clicks the view with this text in the latest dialog's window.
        tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
    }

    /** Waits until a view shows this text, and returns it. */
    /** 我 → 我的消息, then the conversation whose row shows this text. */
    private ConversationActivity openMessage(MainActivity main, String row) throws Exception {
        // Goes through 我 and 我的消息, then opens the conversation whose row shows this text.
        click(main, R.id.main_tab_me);
        clickText(main, "我的消息");
        MyMessageActivity messages = next(main, MyMessageActivity.class);
        View conversation = shown(messages, row);
        // The text sits directly in a ListView row, so its parent is the list and indexOfChild
        // gives its position among the laid-out rows.
        ListView list = (ListView) conversation.getParent();
        list.performItemClick(conversation, list.indexOfChild(conversation), 0);
        return next(messages, ConversationActivity.class);
    }

    /**
     * Waits until some view in the activity's window shows this text, then finds it again and
     * returns it.
     */
    private View shown(final Activity activity, final String text) throws Exception {
        waitFor(() -> find(activity.getWindow().getDecorView(), text) != null);
        return find(activity.getWindow().getDecorView(), text);
    }

    /** The list row that shows this text. */
    private View listRow(Activity activity, String text) throws Exception {
        // Climbs from the view showing the text to the item view whose parent is the RecyclerView,
        // so clicks land on the whole row; the view must lie inside a RecyclerView.
        View view = shown(activity, text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
