/*
 * Exercises the dynamics feed and circles end to end: each test signs in, walks the screens
 * through AppTestCase helpers and checks both the views and the server's Store, which tests also
 * seed or change directly before acting. Screens are reached through chained private helpers
 * (openDynamic, openReport, chooseFriends, openCircle, circleInfo), each waiting for its screen's
 * data before returning, so callers can act at once. Pictures come from an empty file that
 * picture() puts in a folder named by a system property; clearPictures drops that property after
 * every test. Refusal tests wait for a toast and, where it matters, check the store is unchanged.
 */
package com.evlavik.haimi.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import androidx.test.platform.app.InstrumentationRegistry;

import com.evlavik.haimi.AppTestCase;
import com.evlavik.haimi.R;
import com.evlavik.haimi.ui.activity.ConversationActivity;
import com.evlavik.haimi.ui.activity.Login.ProvinceActivity;
import com.evlavik.haimi.ui.activity.MainActivity;
import com.evlavik.haimi.ui.activity.PicturePreviewActivity;
import com.evlavik.haimi.ui.activity.dynamic.ChooseFriendActivity;
import com.evlavik.haimi.ui.activity.dynamic.CircleInfoActivity;
import com.evlavik.haimi.ui.activity.dynamic.CircleMemberActivity;
import com.evlavik.haimi.ui.activity.dynamic.CreateCircleActivity;
import com.evlavik.haimi.ui.activity.dynamic.DynamicDetailsActivity;
import com.evlavik.haimi.ui.activity.dynamic.PostDynamicActivity;
import com.evlavik.haimi.ui.activity.dynamic.ReportActivity;
import com.evlavik.haimi.ui.activity.dynamic.VisitorActivity;
import com.evlavik.haimi.ui.activity.my.MyCommentActivity;
import com.luck.picture.lib.PictureSelectorActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 22-27: the dynamics feed, posting, comments, reports and circles. */
public class DynamicJobTest extends AppTestCase {

    /**
     * Text of the seeded dynamic that carries a picture; the women-only filter keeps it, and
     * commentOnDeletedDynamicShowsServerError removes it from the store at index 1.
     */
    private static final String SEA = "周末去了海边，风很大，心情很好。"; // 林小雨's, with a picture
    /**
     * Text of the other seeded dynamic, the first one the feed waits for; the women-only filter
     * must hide it.
     */
    private static final String CAFE = "新开的咖啡馆不错，有人一起吗？";  // 陈浩's

    /**
     * Runs after each test so a folder set by picture() does not leak into the next test's picker.
     */
    @After
    public void clearPictures() {
        System.clearProperty(PictureSelectorActivity.PROPERTY_DIR);
    }

    /** Job 22: the type popup and the located city reload the feed; a dynamic's details, visitors, picture. */
    @Test
    public void browseDynamics() throws Exception {
        final MainActivity main = signIn("13800000002");
        click(main, R.id.main_tab_dynamic);
        waitShown(main, CAFE);
        click(main, R.id.fd_type_lyt);
        // The type selector opens a popup window rather than a screen, so its content is taken
        // from the application's latest popup.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        find(popup, "只看女性").performClick();
        // The feed reloads later, so the test polls until the pictured dynamic shows and the other
        // one is gone.
        waitFor(() -> shows(main, SEA) && !shows(main, CAFE));
        assertEquals("只看女性", text(main, R.id.fd_type_tv));

        // Granted before the province screen opens so it can locate the device; the located city
        // is then offered as the current position.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        click(main, R.id.fd_city_lyt);
        final ProvinceActivity province = next(main, ProvinceActivity.class);
        waitFor(() -> "上海市".equals(text(province, R.id.ap_current_position_tv)));
        click(province, R.id.ap_current_position_tv);
        // Hands the province screen's result back to the feed, which then shows the chosen city in
        // its label.
        returnResult(main, province);
        assertEquals("上海市", text(main, R.id.fd_city_tv));

        DynamicDetailsActivity details = openDynamic(main, SEA);
        click(details, R.id.hd_people_lyt);
        waitShown(next(details, VisitorActivity.class), "陈浩");
        // The first child of the picture grid holds the thumbnail; clicking it opens the preview.
        child(details, R.id.hd_pic_grid).findViewById(R.id.id_pic).performClick();
        next(details, PicturePreviewActivity.class);
    }

    /** Job 23: a dynamic with a picture is posted; the feed shows it on return. */
    @Test
    public void postDynamic() throws Exception {
        // Must come before the picker opens, since the picker lists the folder set here.
        picture("a.png");
        MainActivity main = signIn("13800000001");
        click(main, R.id.main_tab_dynamic);
        click(main, R.id.fd_post_img);
        PostDynamicActivity post = next(main, PostDynamicActivity.class);
        type(post, R.id.ad_content_tv, "今天的晚霞");
        child(post, R.id.ad_pic_grid).findViewById(R.id.id_pic).performClick();
        PictureSelectorActivity picker = next(post, PictureSelectorActivity.class);
        clickRow(picker, "a.png");
        clickText(picker, "完成");
        returnResult(post, picker);
        click(post, R.id.title_right);
        // Posting goes through the server, so the toast is awaited rather than read right away.
        waitForToast("发布成功");
        assertTrue(post.isFinishing());
        // The test expects the new post at the front of the store's list, with its picture stored
        // as an uploaded member file.
        Store.Dynamic d = server.store().dynamics.get(0);
        assertEquals("今天的晚霞", d.content);
        assertTrue(d.imgList.get(0).contains("/files/member/"));
        // Returning the post screen's result to the main screen makes the feed reload and show the
        // new post.
        returnResult(main, post);
        waitShown(main, "今天的晚霞");
    }

    /** Job 24: a comment is sent (the box clears, the list shows it); in 我的评论 its dynamic's picture opens, then it is deleted. */
    @Test
    public void commentThenDelete() throws Exception {
        MainActivity main = signIn("13800000002");
        DynamicDetailsActivity details = openDynamic(main, SEA);
        type(details, R.id.ad_comment_et, "好美的海");
        click(details, R.id.ad_send_tv);
        final RecyclerView comments = (RecyclerView) details.findViewById(R.id.ad_comment_list);
        waitFor(() -> comments.getAdapter().getItemCount() == 3); // header, comment, footer
        // Row 1 is the new comment; scrolling to it makes the list bind it so its text can be
        // found.
        comments.scrollToPosition(1);
        waitShown(details, "好美的海");
        // After a successful send the input box is emptied.
        assertEquals("", text(details, R.id.ad_comment_et));

        click(main, R.id.main_tab_me);
        clickText(main, "我的评论");
        final MyCommentActivity mine = next(main, MyCommentActivity.class);
        waitShown(mine, "好美的海");
        ((ViewGroup) row(mine, "好美的海").findViewById(R.id.ic_pic_grid)).getChildAt(0).findViewById(R.id.id_pic).performClick();
        // The preview title is position over count: one picture gives 1/1.
        assertEquals("1/1", String.valueOf(next(mine, PicturePreviewActivity.class).getTitle()));
        // A long press on the comment row asks for confirmation; the dialog's positive button
        // confirms the delete.
        row(mine, "好美的海").performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForToast("已删除");
        // The store is checked as soon as the toast shows, while the list is polled because it
        // refreshes later.
        assertTrue(server.store().comments.isEmpty());
        waitFor(() -> !shows(mine, "好美的海"));
    }

    /** Job 25: a dynamic is reported from its details. */
    @Test
    public void reportDynamic() throws Exception {
        ReportActivity report = openReport();
        type(report, R.id.ar_content_et, "广告");
        click(report, R.id.title_right);
        waitForToast("举报成功");
        assertTrue(report.isFinishing());
        // The typed reason is stored as info, with type "0" as sent from a dynamic's details.
        assertEquals("广告", server.store().reports.get(0).getString("info"));
        assertEquals("0", server.store().reports.get(0).getString("type"));
    }

    /** Job 26: a circle is made of a friend, a name and a picture, and then shows in the circle list. */
    @Test
    public void createCircle() throws Exception {
        picture("h.png");
        MainActivity main = signIn("13800000001");
        // chooseFriends waits for the friend list, so ticking can follow at once.
        ChooseFriendActivity choose = chooseFriends(main);
        tick(choose, "陈浩");
        click(choose, R.id.af_sure_tv);
        // Confirming the choice closes this screen and starts the create screen.
        assertTrue(choose.isFinishing());
        CreateCircleActivity create = next(choose, CreateCircleActivity.class);
        type(create, R.id.ac_name_et, "周末徒步");
        click(create, R.id.ac_head_img);
        PictureSelectorActivity picker = next(create, PictureSelectorActivity.class);
        clickRow(picker, "h.png");
        returnResult(create, picker);
        click(create, R.id.ac_create_tv);
        waitForToast("创建成功");
        assertTrue(create.isFinishing());
        Store.Circle circle = server.store().circles.get(0);
        assertEquals("周末徒步", circle.name);
        assertTrue(circle.imgUrl.contains("/files/group/"));
        // Only the ticked friend is stored as a member; the row at the end counts one more than
        // this list, just as manageCircle's circle with two members shows as (3).
        assertEquals(Arrays.asList("10002"), circle.members);

        // The circle list is expected to reload on resume; pausing and resuming the main screen
        // triggers that without leaving it.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main); // back to the list
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        waitShown(main, "周末徒步(2)");
    }

    /** Job 27: a member writes and leaves; the creator reads it, invites, removes, then dissolves (each time the chat closes). */
    @Test
    public void manageCircle() throws Exception {
        // Makes 10003 a friend of the creator 10001, so that member can be picked in the invite
        // list later.
        server.store().friends.add(Store.pair("10001", "10003"));
        // The creator is not in members, so this circle with two members lists as 读书会(3).
        Store.Circle circle = circle("10002", "10004");
        // Signs in as member 10004, who is not the creator, so the info screen offers leaving
        // rather than dissolving.
        ConversationActivity chat = openCircle("13800000004", "读书会(3)");
        say(chat, "大家好");
        CircleInfoActivity info = circleInfo(chat);
        assertEquals("退出圈子", text(info, R.id.ai_exit_tv));
        click(info, R.id.ai_exit_tv);
        confirm("已退出", chat, info);
        // Leaving removes only the member who left, 10004.
        assertEquals(Arrays.asList("10002"), circle.members);

        // The creator now sees one member plus itself, hence (2), and the message written before
        // leaving.
        chat = openCircle("13800000001", "读书会(2)");
        waitShown(chat, "大家好");
        final CircleInfoActivity own = circleInfo(chat);
        click(own, R.id.ai_invite_tv);
        ChooseFriendActivity choose = next(own, ChooseFriendActivity.class);
        waitShown(choose, "王思思");
        tick(choose, "王思思");
        click(choose, R.id.af_sure_tv);
        waitForToast("邀请成功");
        // The invite result is handed back so the info screen reloads its count: 10002, the
        // invited 10003 and the creator make 3.
        returnResult(own, choose);
        waitFor(() -> "成员(3)".equals(text(own, R.id.ai_member_num_tv)));

        click(own, R.id.ai_member_tv);
        CircleMemberActivity members = next(own, CircleMemberActivity.class);
        click(members, R.id.title_right);
        tick(members, "陈浩");
        click(members, R.id.af_sure_tv);
        waitForToast("删除成功");
        // Checked without waiting: by the time the toast shows, the removed member is already gone
        // from the list.
        assertFalse(shows(members, "陈浩"));
        returnResult(own, members);
        waitFor(() -> "成员(2)".equals(text(own, R.id.ai_member_num_tv)));
        // Removing 10002 leaves only the invited 10003; with the creator the count drops to 2.
        assertEquals(Arrays.asList("10003"), circle.members);

        // The creator's exit label differs from a member's, and confirming it removes the whole
        // circle from the store.
        assertEquals("解散圈子", text(own, R.id.ai_exit_tv));
        click(own, R.id.ai_exit_tv);
        confirm("已解散", chat, own);
        assertTrue(server.store().circles.isEmpty());
    }

    /** Job 22's gate: 赵磊 set no tips, so he can't be invited. */
    @Test
    public void inviteWithoutTipsIsRefused() throws Exception {
        // Seeded at the front of the store's dynamics for member 10004, the one the test describes
        // as having set no tips.
        dynamic("d1", "10004", "求推荐广州美食");
        MainActivity main = signIn("13800000001");
        click(main, R.id.main_tab_dynamic);
        waitShown(main, "求推荐广州美食");
        // The invite icon sits inside the feed row of that dynamic.
        row(main, "求推荐广州美食").findViewById(R.id.id_invite_img).performClick();
        waitForToast("对方信息未完善，不能接受邀约");
    }

    /** Twelve dynamics: ten load, the last two when scrolled to the end, then no more. */
    @Test
    public void feedPagesToTheEnd() throws Exception {
        // With the two seeded dynamics this makes twelve, more than one page of ten.
        for (int i = 0; i < 10; i++) {
            dynamic("p" + i, "10002", "第" + i + "条");
        }
        MainActivity main = signIn("13800000001");
        click(main, R.id.main_tab_dynamic);
        final RecyclerView list = (RecyclerView) main.findViewById(R.id.fsd_recycle);
        // Eleven items: the first ten dynamics plus the footer row.
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        // Scrolling to the footer at position 10 asks for the next page; the remaining two
        // dynamics bring the count to 13.
        list.scrollToPosition(10);
        waitFor(() -> list.getAdapter().getItemCount() == 13);
        // Position 12 is the footer again, which now reads that there is no more data.
        list.scrollToPosition(12);
        waitShown(main, "没有更多数据了");
    }

    @Test
    public void emptyDynamicIsRefused() throws Exception {
        MainActivity main = signIn("13800000001");
        click(main, R.id.main_tab_dynamic);
        click(main, R.id.fd_post_img);
        PostDynamicActivity post = next(main, PostDynamicActivity.class);
        click(post, R.id.title_right);
        waitForToast("请输入动态内容");
        // Still only the two seeded dynamics, so nothing was posted.
        assertEquals(2, server.store().dynamics.size());
    }

    @Test
    public void emptyCommentIsRefused() throws Exception {
        click(openDynamic(signIn("13800000002"), SEA), R.id.ad_send_tv);
        waitForToast("请输入评论内容");
    }

    /** The dynamic was deleted meanwhile: the server's refusal shows as a toast. */
    @Test
    public void commentOnDeletedDynamicShowsServerError() throws Exception {
        DynamicDetailsActivity details = openDynamic(signIn("13800000002"), SEA);
        // Removes the pictured dynamic from the store after its details have loaded, so only the
        // send meets its absence.
        server.store().dynamics.remove(1);
        type(details, R.id.ad_comment_et, "还在吗");
        click(details, R.id.ad_send_tv);
        waitForToast("动态不存在");
        assertTrue(server.store().comments.isEmpty());
    }

    @Test
    public void emptyReportIsRefused() throws Exception {
        ReportActivity report = openReport();
        click(report, R.id.title_right);
        waitForToast("请输入举报原因");
    }

    @Test
    public void circleWithoutFriendsIsRefused() throws Exception {
        ChooseFriendActivity choose = chooseFriends(signIn("13800000001"));
        click(choose, R.id.af_sure_tv);
        waitForToast("请选择好友");
    }

    @Test
    public void removingNobodyIsRefused() throws Exception {
        // One member besides the creator, so the circle lists as 读书会(2).
        Store.Circle circle = circle("10002");
        CircleInfoActivity info = circleInfo(openCircle("13800000001", "读书会(2)"));
        click(info, R.id.ai_member_tv);
        CircleMemberActivity members = next(info, CircleMemberActivity.class);
        // The title button is pressed but nobody is ticked before confirming.
        click(members, R.id.title_right);
        click(members, R.id.af_sure_tv);
        waitForToast("请选择好友");
        // The member list is unchanged.
        assertEquals(1, circle.members.size());
    }

    /** A picture in the folder that the picker lists. */
    private static void picture(String name) throws Exception {
        // The folder lives in the application's cache directory; mkdirs returns false without
        // error when it already exists.
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pictures");
        dir.mkdirs();
        // An empty file is enough for the picker to list it by name.
        new FileOutputStream(new File(dir, name)).close();
        // The picker reads its folder from this property; clearPictures removes it after each
        // test.
        System.setProperty(PictureSelectorActivity.PROPERTY_DIR, dir.getAbsolutePath());
    }

    private void dynamic(String id, String memberId, String content) {
        Store.Dynamic d = new Store.Dynamic();
        d.recordId = id;
        d.memberId = memberId;
        d.content = content;
        d.createDate = Store.now();
        // Inserted at index 0, ahead of the seeded dynamics.
        server.store().dynamics.add(0, d);
    }

    /** The circle 读书会 of 林小雨 (10001) with these members. */
    private Store.Circle circle(String... members) {
        Store.Circle circle = new Store.Circle();
        circle.groupId = "g1";
        circle.name = "读书会";
        // The creator is kept apart from members, which holds only the ids passed in.
        circle.creator = "10001";
        circle.members.addAll(Arrays.asList(members));
        server.store().circles.add(circle);
        return circle;
    }

    /**
     * Clicks the feed tab itself, so it works straight after sign-in; it waits for the row before
     * clicking and for the details before returning.
     */
    private DynamicDetailsActivity openDynamic(MainActivity main, String content) throws Exception {
        click(main, R.id.main_tab_dynamic);
        waitShown(main, content);
        clickRow(main, content);
        DynamicDetailsActivity details = next(main, DynamicDetailsActivity.class);
        waitShown(details, content);
        return details;
    }

    private ReportActivity openReport() throws Exception {
        // Signs in as 13800000002 and opens the pictured dynamic, which belongs to member 10001;
        // the details' title button opens the report screen.
        DynamicDetailsActivity details = openDynamic(signIn("13800000002"), SEA);
        click(details, R.id.title_right);
        return next(details, ReportActivity.class);
    }

    private ChooseFriendActivity chooseFriends(MainActivity main) throws Exception {
        click(main, R.id.main_tab_circle);
        click(main, R.id.fc_create_tv);
        ChooseFriendActivity choose = next(main, ChooseFriendActivity.class);
        // Waits until the friend list has loaded its expected row before returning.
        waitShown(choose, "陈浩");
        return choose;
    }

    /**
     * Signs in fresh and opens the circle by its row text, which carries the member count in
     * brackets.
     */
    private ConversationActivity openCircle(String phone, String row) throws Exception {
        MainActivity main = signIn(phone);
        click(main, R.id.main_tab_circle);
        waitShown(main, row);
        clickRow(main, row);
        return next(main, ConversationActivity.class);
    }

    private CircleInfoActivity circleInfo(ConversationActivity chat) throws Exception {
        click(chat, R.id.title_iv_right);
        final CircleInfoActivity info = next(chat, CircleInfoActivity.class);
        // The member count label fills once the circle's data arrives; waiting for its prefix
        // keeps callers from acting on a blank screen.
        waitFor(() -> text(info, R.id.ai_member_num_tv).startsWith("成员("));
        return info;
    }

    /** Confirms leave/dissolve: toast, the info screen closes, then the chat. */
    private void confirm(String toast, ConversationActivity chat, CircleInfoActivity info) throws Exception {
        // Presses the positive button of the confirmation dialog that the exit click opened.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForToast(toast);
        assertTrue(info.isFinishing());
        // Passing the info screen's result to the chat makes the chat finish as well.
        returnResult(chat, info);
        assertTrue(chat.isFinishing());
    }

    private void waitShown(final Activity activity, final String text) throws Exception {
        // Polls the whole window rather than one list, so the text may be anywhere on the screen.
        waitFor(() -> shows(activity, text));
    }

    private static boolean shows(Activity activity, String text) {
        // find searches from the window's root view; null means no view shows the text.
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    private static void tick(Activity activity, String name) {
        // Ticks the checkbox inside the row that shows this name.
        row(activity, name).findViewById(R.id.if_choose_box).performClick();
    }

    private static View child(Activity activity, int groupId) {
        // First child of the given view group; the picture grids hold their first picture cell
        // there.
        return ((ViewGroup) activity.findViewById(groupId)).getChildAt(0);
    }
}
