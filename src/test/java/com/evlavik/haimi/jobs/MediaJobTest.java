/*
 * Drives the profile, song, interview, password, settings and member screens, checking both their
 * views and the server's Store. Tests reach a screen through me, profile, member, record and
 * interviews, then act; results go back to a parent through back, which hands over the child's
 * result and idles the main looper. Lists are read through list, which measures and lays out the
 * view group tall enough for its rows to exist, and row, which polls until a direct child shows
 * the text somewhere inside it. Checks made on the device are asserted on the latest toast at
 * once, while server answers are awaited with waitForToast.
 */
package com.evlavik.haimi.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.evlavik.haimi.AppTestCase;
import com.evlavik.haimi.R;
import com.evlavik.haimi.model.response.MemberAlbumResponseParam;
import com.evlavik.haimi.model.response.MySongModel;
import com.evlavik.haimi.model.response.SongListResponseParam;
import com.evlavik.haimi.ui.activity.MainActivity;
import com.evlavik.haimi.ui.activity.PicturePreviewActivity;
import com.evlavik.haimi.ui.activity.WebActivity;
import com.evlavik.haimi.ui.activity.Login.*;
import com.evlavik.haimi.ui.activity.home.*;
import com.evlavik.haimi.ui.activity.my.*;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 8 to 14: my songs, liked songs, interview, passwords, feedback/help/about/version, members. */
public class MediaJobTest extends AppTestCase {

    /** Job 8: record, play and name a song; the profile counts it, my song list shows and plays it. */
    @Test
    public void recordMySong() throws Exception {
        ProfileActivity profile = profile();
        RecordVoiceActivity record = record(profile);
        // Playing starts an activity whose data URI is served by the app's own provider, checked
        // here by its authority.
        click(record, R.id.av_play_img);
        assertEquals("com.evlavik.haimi.provider", shadowOf(record).getNextStartedActivity().getData().getAuthority());
        // Naming the clip in the save dialog uploads it; the toast is awaited since it follows the
        // server's reply.
        saveAs(record, "海边的歌");
        waitForToast("录制成功");
        assertTrue(record.isFinishing());
        // The first tune now stored for member 10001 holds the given name.
        MySongModel tune = my().tunes.get(0);
        assertEquals("海边的歌", tune.getTuneName());
        // Returning to the profile makes it reload its song count, which becomes 1.
        back(profile, record);
        waitFor(() -> "1".equals(text(profile, R.id.ad_my_song_num_tv)));

        click(profile, R.id.ad_add_my_song_tv);
        RecordVoiceActivity again = next(profile, RecordVoiceActivity.class);
        click(again, R.id.title_iv_right);
        MySongListActivity list = next(again, MySongListActivity.class);
        // Rows in my song list read name, hyphen, the owner's nickname.
        row(list, R.id.al_song_list, "海边的歌-林小雨").performClick();
        MySongPlayActivity play = next(list, MySongPlayActivity.class);
        assertEquals("海边的歌", text(play, R.id.ap_title_tv));
        // Playback is a device feature: the test stops at MusicService asked to play the upload.
        assertEquals(tune.getTuneUrl(), shadowOf(play).getNextStartedService().getStringExtra("url"));
    }

    /** Job 9: search, add one song by its row and one from its details, play one; the lists show both. */
    @Test
    public void likeSearchAndPlaySongs() throws Exception {
        ProfileActivity profile = profile();
        click(profile, R.id.ad_add_song_tv);
        LoveSongListActivity loved = next(profile, LoveSongListActivity.class);
        click(loved, R.id.title_right);
        SongSearchActivity search = next(loved, SongSearchActivity.class);
        type(search, R.id.as_search_et, "林一");
        ((EditText) search.findViewById(R.id.as_search_et)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        row(search, R.id.as_song_list, "晚风轻唱").findViewById(R.id.is_submit_tv).performClick();
        // The row's add label changes once the server accepts the song.
        waitFor(() -> "已添加".equals(text(row(search, R.id.as_song_list, "晚风轻唱"), R.id.is_submit_tv)));

        // Clicking the row's picture opens the song's details instead of adding it.
        row(search, R.id.as_song_list, "星光小路").findViewById(R.id.is_img).performClick();
        SongDetailsActivity details = next(search, SongDetailsActivity.class);
        click(details, R.id.ad_submit_tv);
        waitFor(() -> "已添加".equals(text(details, R.id.ad_submit_tv)));
        back(search, details);
        // Back in the search list, the second song's row reflects the add made in its details.
        assertEquals("已添加", text(row(search, R.id.as_song_list, "星光小路"), R.id.is_submit_tv));
        // The two added songs are 90001 and 90003 in the store; 90001 is the one played below.
        assertEquals(new HashSet<>(Arrays.asList("90001", "90003")), my().songs.keySet());

        // Clicking the row body rather than its parts opens the player.
        row(search, R.id.as_song_list, "晚风轻唱").performClick();
        SongPlayActivity play = next(search, SongPlayActivity.class);
        waitFor(() -> "晚风轻唱".equals(text(play, R.id.ap_title_tv)));
        // Playback is a device feature: the test stops at MusicService asked to play the song.
        assertTrue(shadowOf(play).getNextStartedService().getStringExtra("url").endsWith("/files/song/90001.wav"));

        back(loved, search);
        // Called only for its wait: the loved list must come to show the song added from its
        // details.
        row(loved, R.id.al_song_list, "星光小路-林一");
        back(profile, loved);
        // The profile's liked-song count follows the two adds.
        waitFor(() -> "2".equals(text(profile, R.id.ad_song_num_tv)));
    }

    /** Job 10: answer an interview question; the row and the profile show the answer. */
    @Test
    public void answerInterviewQuestion() throws Exception {
        ProfileActivity profile = profile();
        MyInterviewActivity interview = interviews(profile);
        AnswerInterviewActivity answer = answer(interview, "你理想中的周末是怎样的？");
        type(answer, R.id.ai_answer_et, "在海边看书");
        click(answer, R.id.title_right);
        waitForToast("提交成功");
        assertTrue(answer.isFinishing());
        // On return the question's row shows the answer, and the store holds it as its first
        // answer.
        back(interview, answer);
        assertEquals("在海边看书", text(row(interview, R.id.ai_interview_list, "你理想中的周末是怎样的？"), R.id.ii_result_tv));
        assertEquals("在海边看书", server.store().answers.get(0).answer);
        back(profile, interview);
        // The profile shows the answer after it reloads.
        waitFor(() -> "在海边看书".equals(text(profile, R.id.ad_interview_tv)));
    }

    /** Job 11: change the login password, then set the pay password with the SMS code. */
    @Test
    public void changeLoginAndPayPasswords() throws Exception {
        MoreSettingActivity setting = me("设置", MoreSettingActivity.class);
        click(setting, R.id.mod_login_psw_tv);
        ModfiLoginPswActivity login = next(setting, ModfiLoginPswActivity.class);
        // 123456 matches the stored password, as passwordChecks confirms; the new one is typed
        // twice alike.
        passwords(login, "123456", "654321", "654321");
        waitForToast("修改成功");
        assertTrue(login.isFinishing());
        assertEquals("654321", my().password);

        click(setting, R.id.set_pay_psw_tv);
        SetPayPswActivity pay = next(setting, SetPayPswActivity.class);
        click(pay, R.id.as_get_code_tv);
        waitForToast("验证码已发出");
        // The code is read from what the server stored for this phone, where a user would read the
        // SMS.
        type(pay, R.id.as_code_et, server.store().codes.get("13800000001"));
        type(pay, R.id.as_pwd_et, "888888");
        type(pay, R.id.as_re_pwd_et, "888888");
        click(pay, R.id.submit_tv);
        waitForToast("设置成功");
        assertTrue(pay.isFinishing());
        assertEquals("888888", my().payPwd);
    }

    /** Job 12: send feedback, read the help and about pages, check the version. */
    @Test
    public void feedbackHelpAboutAndVersion() throws Exception {
        MoreSettingActivity setting = me("设置", MoreSettingActivity.class);
        click(setting, R.id.feedback_tv);
        FeedBackActivity feedback = next(setting, FeedBackActivity.class);
        type(feedback, R.id.af_content_et, "希望增加夜间模式");
        click(feedback, R.id.title_right);
        waitForToast("您的意见反馈已提交成功");
        assertTrue(feedback.isFinishing());
        assertEquals("希望增加夜间模式", server.store().feedback.get(0).getString("info"));

        click(setting, R.id.am_help_tv);
        // Help starts its web page only after its text arrives, so the test peeks at the
        // started-activity queue without taking from it until WebActivity is there.
        waitFor(() -> String.valueOf(shadowOf(setting).peekNextStartedActivity()).contains("WebActivity"));
        WebActivity web = next(setting, WebActivity.class);
        assertEquals("帮助文档", web.getTitle().toString());
        // The page content is the HELP_INFO text from the server's seeded data index.
        assertEquals(index("HELP_INFO"), web.getIntent().getStringExtra("content"));

        click(setting, R.id.about_us_tv);
        AboutUsActivity about = next(setting, AboutUsActivity.class);
        // The about screen shows the ABOUT_US entry of the same index once it loads.
        waitFor(() -> index("ABOUT_US").equals(text(about, R.id.aa_content_tv)));

        click(setting, R.id.version_tv);
        // Only the start is compared, as the toast text goes on past it.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("当前已是最新版本"));
    }

    /** Job 13: filter the home grid to women in Beijing, then open the one member shown. */
    @Test
    public void browseAndFilterMembers() throws Exception {
        MainActivity main = signIn("13800000001");
        // Before filtering, the home grid must show the member that the filter later hides.
        row(main, R.id.fh_recyclerView, "陈浩");
        click(main, R.id.fh_filter_tv);
        FilterMemberActivity filter = next(main, FilterMemberActivity.class);
        click(filter, R.id.af_video_img); // not only video-verified members
        click(filter, R.id.af_city_tv);
        ProvinceActivity province = next(filter, ProvinceActivity.class);
        // tap clicks through the ListView, so its item listener runs.
        tap(province, R.id.ap_province_list, "北京市");
        CityActivity city = next(province, CityActivity.class);
        tap(city, R.id.ac_city_list, "北京市");
        // Results go back one screen at a time: city to province, then province to filter.
        back(province, city);
        back(filter, province);
        assertEquals("北京市", text(filter, R.id.af_city_tv));
        click(filter, R.id.af_search_tv);
        back(main, filter);
        // The home label joins city and gender with a dot.
        assertEquals("北京市•女", text(main, R.id.fh_filter_type_tv));
        // The grid reloads later, so the test polls until the hidden member's row is gone.
        waitFor(() -> find(list(main, R.id.fh_recyclerView), "陈浩") == null);
        row(main, R.id.fh_recyclerView, "王思思").performClick();
        MemberDetailActivity detail = next(main, MemberDetailActivity.class);
        waitFor(() -> "王思思".equals(text(detail, R.id.ad_nick_tv)));
    }

    /** Job 14: a member's profile, album (with preview) and liked songs, as the server holds them; a verified member's video plays. */
    @Test
    public void viewMemberProfileAndMedia() throws Exception {
        // Seeds member 10002's album with two pictures and one liked song before the profile
        // opens, so the screens show what the store holds.
        Store.Member chen = server.store().members.get("10002");
        for (String name : new String[]{"a", "b"}) {
            MemberAlbumResponseParam img = new MemberAlbumResponseParam();
            img.setImgUrl(server.store().base + "/files/seed/album-" + name + ".png");
            chen.album.add(img);
        }
        SongListResponseParam song = new SongListResponseParam();
        song.setRecordId("90002");
        song.setSong("海边的约定");
        song.setSingerName("苏晴");
        chen.songs.put("90002", song);
        MemberDetailActivity detail = member("13800000001", "陈浩");
        // The album count reads 2 from the two seeded pictures.
        assertEquals("2", text(detail, R.id.ad_pic_num_tv));
        click(detail, R.id.ad_pic_lyt);
        MemberAlbumActivity album = next(detail, MemberAlbumActivity.class);
        // list lays the album out so both pictures exist as children.
        assertEquals(2, list(album, R.id.aa_pic_list).getChildCount());
        list(album, R.id.aa_pic_list).getChildAt(1).performClick();
        // Clicking the second picture previews it as 2 of 2.
        assertEquals("2/2", next(album, PicturePreviewActivity.class).getTitle().toString());
        click(detail, R.id.ad_song_more_tv);
        // The liked-song row reads song, hyphen, singer.
        row(next(detail, MemberLoveSongListActivity.class), R.id.al_song_list, "海边的约定-苏晴");

        // Signing in as the other account opens member 10001, whose seeded video is verified.
        MemberDetailActivity lin = member("13800000002", "林小雨");
        assertEquals("视频已认证", text(lin, R.id.ad_video_tv));
        click(lin, R.id.ad_video_tv);
        VideoView video = next(lin, VideoPlayActivity.class).findViewById(R.id.av_video);
        // The video view is pointed at the seeded file for 10001.
        assertEquals(server.store().base + "/files/seed/video-10001.mp4", shadowOf(video).getVideoURIString());
    }

    /** Job 8's check: a song without a name is not saved. */
    @Test
    public void songNeedsAName() throws Exception {
        // Empty name; the toast is read at once, as the check runs before any request.
        saveAs(record(profile()), "");
        assertEquals("请输入歌曲名称", ShadowToast.getTextOfLatestToast());
        assertTrue(my().tunes.isEmpty());
    }

    /** My song list loads page after page (10 rows each) up to the last one. */
    @Test
    public void mySongListPagesToTheEnd() throws Exception {
        // Twelve tunes, two more than one page of ten.
        for (int i = 1; i <= 12; i++) {
            MySongModel tune = new MySongModel();
            tune.setTuneName("歌" + i);
            my().tunes.add(tune);
        }
        RecordVoiceActivity record = record(profile());
        click(record, R.id.title_iv_right);
        MySongListActivity list = next(record, MySongListActivity.class);
        // Tune 12 is the twelfth added, past the first page, so row keeps polling until the second
        // page has loaded.
        row(list, R.id.al_song_list, "歌12-林小雨");
        // The footer then says there is no more data.
        row(list, R.id.al_song_list, "没有更多数据了");
    }

    /** Job 10's check: an empty answer is not sent. */
    @Test
    public void answerMustNotBeEmpty() throws Exception {
        // Submits with no answer typed.
        click(answer(interviews(profile()), "你会被什么样的人吸引？"), R.id.title_right);
        assertEquals("请输入你的答案", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store().answers.isEmpty());
    }

    /** Job 11's check: the new password typed twice must match; a wrong old one is the server's toast. */
    @Test
    public void passwordChecks() throws Exception {
        MoreSettingActivity setting = me("设置", MoreSettingActivity.class);
        click(setting, R.id.mod_login_psw_tv);
        ModfiLoginPswActivity login = next(setting, ModfiLoginPswActivity.class);
        passwords(login, "123456", "654321", "654322");
        // The mismatch is caught on the device, so the toast is read without waiting.
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        // Matching new passwords but a wrong old one: the request is sent and the server's refusal
        // comes back as a toast.
        passwords(login, "111111", "654321", "654321");
        waitForToast("原密码错误");
        // The stored password is still the seeded one.
        assertEquals("123456", my().password);
    }

    /** Job 12's check: empty feedback is not sent. */
    @Test
    public void feedbackMustNotBeEmpty() throws Exception {
        MoreSettingActivity setting = me("设置", MoreSettingActivity.class);
        click(setting, R.id.feedback_tv);
        click(next(setting, FeedBackActivity.class), R.id.title_right);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store().feedback.isEmpty());
    }

    /** Job 13's check: with location denied, the province screen says where to allow it. */
    @Test
    public void locationDeniedInProvinces() throws Exception {
        MainActivity main = signIn("13800000001");
        click(main, R.id.fh_filter_tv);
        FilterMemberActivity filter = next(main, FilterMemberActivity.class);
        click(filter, R.id.af_city_tv);
        ProvinceActivity province = next(filter, ProvinceActivity.class);
        // Takes the permission request the province screen made on opening and answers it
        // directly.
        ShadowActivity.PermissionsRequest asked = shadowOf(province).getLastRequestedPermission();
        // -1 is PackageManager.PERMISSION_DENIED, so the screen sees location refused.
        province.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{-1});
        assertEquals("请到设置界面设置定位权限", ShadowToast.getTextOfLatestToast());
    }

    /** Job 14's check: a member without tips cannot be invited. */
    @Test
    public void memberWithoutTipsCannotBeInvited() throws Exception {
        // The invite icon on the detail page is refused at once for a member without tips.
        click(member("13800000001", "赵磊"), R.id.ad_dx_img);
        assertEquals("对方信息未完善，不能接受邀约", ShadowToast.getTextOfLatestToast());
    }

    private ProfileActivity profile() throws Exception {
        // Signs in and opens the profile entry of the me tab.
        return me("我的资料", ProfileActivity.class);
    }

    /** Signs in and opens this entry of the me tab. */
    private <T extends Activity> T me(String entry, Class<T> type) throws Exception {
        MainActivity main = signIn("13800000001");
        click(main, R.id.main_tab_me);
        clickText(main, entry);
        return next(main, type);
    }

    /**
     * Member 10001 is the account 13800000001 signs in as; tests read its password, tunes and
     * songs straight from the store.
     */
    private Store.Member my() {
        return server.store().members.get("10001");
    }

    /**
     * Signs in with this phone and opens the home grid row for this nickname; returns once the
     * details show the same nickname.
     */
    private MemberDetailActivity member(String phone, String nick) throws Exception {
        MainActivity main = signIn(phone);
        row(main, R.id.fh_recyclerView, nick).performClick();
        MemberDetailActivity detail = next(main, MemberDetailActivity.class);
        waitFor(() -> nick.equals(text(detail, R.id.ad_nick_tv)));
        return detail;
    }

    /**
     * Opens the interview list without waiting for its rows; answer waits for them through row.
     */
    private static MyInterviewActivity interviews(ProfileActivity profile) {
        click(profile, R.id.ad_interview_lyt);
        return next(profile, MyInterviewActivity.class);
    }

    private AnswerInterviewActivity answer(MyInterviewActivity interview, String question) throws Exception {
        // The answer button inside the question's row opens the reply screen.
        row(interview, R.id.ai_interview_list, question).findViewById(R.id.ii_answer_tv).performClick();
        return next(interview, AnswerInterviewActivity.class);
    }

    /** Opens the recorder from the profile and records (Robolectric's MediaRecorder writes an empty file). */
    private RecordVoiceActivity record(ProfileActivity profile) {
        click(profile, R.id.ad_add_my_song_tv);
        RecordVoiceActivity record = next(profile, RecordVoiceActivity.class);
        // Both permissions are granted before recording, so no permission request stands in the
        // way of the presses.
        shadowOf(record.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Pressed twice: once to start and once to stop the recording.
        click(record, R.id.av_record_img);
        click(record, R.id.av_record_img);
        return record;
    }

    private static void saveAs(RecordVoiceActivity record, String name) {
        click(record, R.id.av_complete_tv);
        // The save dialog is the latest dialog, opened by the complete button.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dv_name_et)).setText(name);
        // Saves with whatever name was set; songNeedsAName sets an empty one.
        dialog.findViewById(R.id.dv_save_tv).performClick();
    }

    private static void passwords(ModfiLoginPswActivity login, String old, String pwd, String again) {
        // Fills old, new and repeated password in that order, then submits.
        type(login, R.id.ap_old_pwd_et, old);
        type(login, R.id.ap_pwd_et, pwd);
        type(login, R.id.ap_re_pwd_et, again);
        click(login, R.id.submit_tv);
    }

    private String index(String name) {
        // Reads one named text from the dataIndex object of the server's seeded data.
        return server.store().data.getJSONObject("dataIndex").getString(name);
    }

    /** The child's result to its parent (returnResult takes the screen started last of all). */
    private static void back(Activity parent, Activity child) {
        // The child's own intent serves as the request; its result code and data are read from the
        // shadow, where finishing recorded them.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        // Idling the main looper runs what the parent posted while handling the result, such as
        // reloads.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list, laid out tall enough for all its rows: Robolectric draws no frames. */
    private static ViewGroup list(Activity activity, int id) {
        ViewGroup list = (ViewGroup) activity.findViewById(id);
        // Exactly 1080 by 6000 pixels: without a frame pass the list has no children, and this
        // height fits every row the tests look for.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        // Layout after measure creates and positions the row views.
        list.layout(0, 0, 1080, 6000);
        return list;
    }

    /** Waits for the row of the list that shows this text. */
    private View row(Activity activity, int id, String text) throws Exception {
        // Each poll lays the list out again, so rows that arrive later are picked up.
        waitFor(() -> find(list(activity, id), text) != null);
        // Looked up again after the wait, since the lambda only reports whether a row exists.
        return find(list(activity, id), text);
    }

    private void tap(Activity activity, int id, String text) throws Exception {
        View row = row(activity, id, text);
        ListView list = (ListView) activity.findViewById(id);
        // performItemClick with the row's position goes through the list's item click handling
        // rather than only the row view's own click.
        list.performItemClick(row, list.getPositionForView(row), 0);
    }

    private static String text(View row, int id) {
        // Reads a text view inside the given row rather than from the whole screen.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static View find(ViewGroup list, String text) {
        // Only direct children are returned, so the caller gets the whole row and can look up
        // views within it.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        // null when no row shows the text yet.
        return null;
    }

    private static boolean shows(View view, String text) {
        // Matches the whole text only, not part of it.
        boolean shown = view instanceof TextView && text.equals(((TextView) view).getText().toString());
        // Depth-first over the children, stopping as soon as one matches.
        for (int i = 0; !shown && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            shown = shows(((ViewGroup) view).getChildAt(i), text);
        }
        return shown;
    }
}
