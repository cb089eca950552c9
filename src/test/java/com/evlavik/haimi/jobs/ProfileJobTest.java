/*
 * Drives the profile screens end to end under Robolectric as a member would, then checks both what
 * the views show and what the local test server's store holds. Each test reaches its screen the
 * way a user does, through the login screen or sign-in, the 我 tab and 我的资料. It moves between
 * activities with the inherited helpers and waits on toasts, dialogs or view text wherever the app
 * answers asynchronously. Before each test a temporary folder holding one PNG is named in a system
 * property for the picture picker, and the property is cleared afterwards. Phone 13800000001 is
 * member 10001 and 13800000002 is member 10002.
 */
package com.evlavik.haimi.jobs;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.VideoView;

import com.evlavik.haimi.AppTestCase;
import com.evlavik.haimi.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.model.response.MemberAlbumResponseParam;
import com.evlavik.haimi.model.response.SongListResponseParam;
import com.evlavik.haimi.ui.activity.Login.CityActivity;
import com.evlavik.haimi.ui.activity.Login.FindPwdActivity;
import com.evlavik.haimi.ui.activity.Login.LoginActivity;
import com.evlavik.haimi.ui.activity.Login.PerfectInfoActivity;
import com.evlavik.haimi.ui.activity.Login.ProvinceActivity;
import com.evlavik.haimi.ui.activity.MainActivity;
import com.evlavik.haimi.ui.activity.my.ChooseLikeActivity;
import com.evlavik.haimi.ui.activity.my.EditInfoActivity;
import com.evlavik.haimi.ui.activity.my.LoveSongListActivity;
import com.evlavik.haimi.ui.activity.my.MyAlbumActivity;
import com.evlavik.haimi.ui.activity.my.MyAlbumPreviewActivity;
import com.evlavik.haimi.ui.activity.my.ProfileActivity;
import com.evlavik.haimi.ui.activity.my.RecordVideoActivity;
import com.evlavik.haimi.ui.activity.my.SexViewActivity;
import com.evlavik.haimi.ui.activity.my.VideoAuthActivity;
import com.evlavik.haimi.ui.activity.my.VideoPlayActivity;
import com.luck.picture.lib.PictureSelectorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;

import javax.imageio.ImageIO;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileJobTest extends AppTestCase {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The picture picker lists this folder, which holds me.png. */
    @Before
    public void pictures() throws Exception {
        File dir = tmp.newFolder("pictures");
        // An 8×8 RGB image is enough to be a real PNG file; its name is what the later "_me.png"
        // assertions match in stored image URLs.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", new File(dir, "me.png"));
        System.setProperty(PictureSelectorActivity.PROPERTY_DIR, dir.getAbsolutePath());
    }

    @After
    public void noPictures() {
        // Without this, a later test in the same JVM would still see the path of a folder that
        // TemporaryFolder has already deleted.
        System.clearProperty(PictureSelectorActivity.PROPERTY_DIR);
    }

    /** Job 2: "忘记密码" on the login screen, the SMS code, the new password twice: "设置成功", closed. */
    @Test
    public void resetPassword() throws Exception {
        FindPwdActivity find = openFindPwd();
        type(find, R.id.afp_phone_et, "13800000002");
        click(find, R.id.afp_request_code_tv);
        // The code exists in the store only once the server has handled the request, so the toast
        // is awaited before reading it.
        waitForToast("验证码已发出");
        // The SMS code is read straight from the server's store by phone number instead of being
        // typed from a message.
        type(find, R.id.afp_code_et, server.store().codes.get("13800000002"));
        type(find, R.id.afp_pwd_et, "654321");
        type(find, R.id.afp_re_pwd_et, "654321");
        click(find, R.id.afp_sure_tv);
        waitForToast("设置成功");
        // The screen closes itself once the server accepts the new password.
        assertTrue(find.isFinishing());
        // The seeded password is 123456, as the wrong-code test checks, so this proves the store
        // really changed.
        assertEquals("654321", server.store().byPhone("13800000002").password);
    }

    /** Job 3: a new member signs up, fills in head, nick, age, constellation, city (found by search) and sex; the dialog leads to EditInfoActivity. */
    @Test
    public void completeProfileFirstTime() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        click(login, R.id.al_switch_tv);
        type(login, R.id.al_phone_et, "13900000009");
        click(login, R.id.al_get_code_tv);
        waitForToast("验证码已发送");
        // As in resetPassword, the code is taken from the store once the request's toast has
        // appeared.
        type(login, R.id.al_code_et, server.store().codes.get("13900000009"));
        PerfectInfoActivity perfect = logIn(login, "13900000009");
        click(perfect, R.id.api_head_img);
        // The head click opened the picture picker, and pickPicture chooses the folder's only file
        // and returns it to this screen.
        pickPicture(perfect);
        type(perfect, R.id.api_nick_et, "小新");
        click(perfect, R.id.api_age_tv);
        // Index 2 on the age wheel is expected to be saved as age 20, which is checked at the end.
        pick(2);
        click(perfect, R.id.api_constellations_Tv);
        // Index 3 on the constellation wheel is expected to be saved as 巨蟹座.
        pick(3);
        click(perfect, R.id.api_city_tv);
        ProvinceActivity province = next(perfect, ProvinceActivity.class);
        ListView provinces = province.findViewById(R.id.ap_province_list);
        // The province list fills only after a server answer, so the test waits for at least one
        // row before searching it.
        waitFor(() -> provinces.getCount() > 0);
        clickItem(provinces, "广东省");
        CityActivity city = next(province, CityActivity.class);
        // Typing 深 filters the city list, and clickItem then searches only the rows left by the
        // filter.
        type(city, R.id.ac_search_et, "深");
        clickItem(city.findViewById(R.id.ac_city_list), "深圳市");
        // The city goes back to the province screen first, which then passes it on to
        // PerfectInfoActivity, so these two returns must stay in this order.
        returnResult(province, city);
        shadowOf(province).getNextStartedActivityForResult(); // its location permission request, left unanswered
        returnResult(perfect, province);
        click(perfect, R.id.api_sex_tv);
        // Sex is chosen in a popup window rather than a dialog or an activity, so its view is
        // taken from the application's latest popup.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.pg_woman_txt).performClick();
        click(perfect, R.id.api_save_tv);
        // The latest dialog could still be a wheel dialog from pick(), so the test waits until a
        // dialog that actually has go_tv appears after the save.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.go_tv) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.go_tv).performClick();
        next(perfect, EditInfoActivity.class);
        // Leaving for EditInfoActivity also finishes the sign-up screen.
        assertTrue(perfect.isFinishing());
        Store.Member m = server.store().byPhone("13900000009");
        assertEquals("小新", m.u.getNickName());
        assertEquals(20, m.u.getAge());
        assertEquals("巨蟹座", m.u.getConstellation());
        assertEquals("深圳市", m.u.getCityName());
        assertEquals("女", m.u.getGender());
        // The stored head URL must point under /files/member/ and end with the picked file's name
        // after an underscore.
        assertTrue(m.u.getImgUrl().matches(".*/files/member/.*_me\\.png"));
    }

    /** Job 4: the profile's edit screen opens SexViewActivity; the chosen card is saved and shown on both screens. */
    @Test
    public void editSexView() throws Exception {
        ProfileActivity profile = openProfile("13800000001");
        click(profile, R.id.ad_edit_img);
        EditInfoActivity edit = next(profile, EditInfoActivity.class);
        click(edit, R.id.sex_view_tv);
        SexViewActivity sexView = next(edit, SexViewActivity.class);
        ListView cards = sexView.findViewById(R.id.av_list);
        // The sex-view cards are loaded asynchronously, so the list is empty until the answer
        // arrives.
        waitFor(() -> cards.getCount() > 0);
        clickItem(cards, "顺其自然");
        click(sexView, R.id.title_right);
        // The screen finishes only after the save, so waiting here keeps the store check below
        // from racing the request.
        waitFor(sexView::isFinishing);
        returnResult(edit, sexView);
        // The edit screen shows the choice only after handling the returned result.
        waitFor(() -> "顺其自然".equals(text(edit, R.id.sex_view_tv)));
        assertEquals("顺其自然", server.store().members.get("10001").u.getViewOfSex());
        // The profile is checked without waiting, so it must update from the edit screen's result
        // directly.
        returnResult(profile, edit);
        assertEquals("顺其自然", text(profile, R.id.ad_sex_view_tv));
    }

    /** Job 5: tapping the head on the profile picks a new picture; it is uploaded and saved. */
    @Test
    public void changeAvatar() throws Exception {
        ProfileActivity profile = openProfile("13800000001");
        click(profile, R.id.ad_head_img);
        pickPicture(profile);
        // The app's current user gets the new URL only after the upload finishes, so this polls
        // for the uploaded file name.
        waitFor(() -> App.getUser_2().getImgUrl().endsWith("_me.png"));
        // The local user and the server's record must hold the same URL.
        assertEquals(App.getUser_2().getImgUrl(), server.store().members.get("10001").u.getImgUrl());
    }

    /** Job 6: upload a photo to the album, open it, make it the background wall; the profile counts it. */
    @Test
    public void photoAlbum() throws Exception {
        ProfileActivity profile = openProfile("13800000001");
        click(profile, R.id.ad_pic_lyt);
        MyAlbumActivity album = next(profile, MyAlbumActivity.class);
        click(album, R.id.aa_upload_tv);
        PictureSelectorActivity picker = next(album, PictureSelectorActivity.class);
        ListView files = findList(picker);
        // The first laid-out row of the picker's list is the single PNG in the temporary folder.
        files.performItemClick(files.getChildAt(0), 0, 0);
        // 完成 hands the selection back, and returnResult then delivers it to the album screen,
        // which uploads it.
        clickText(picker, "完成");
        returnResult(album, picker);
        waitForToast("上传成功");
        RecyclerView grid = album.findViewById(R.id.aa_pic_list);
        // The grid fills only after the album reloads, so the test waits before clicking its first
        // cell.
        waitFor(() -> grid.getChildCount() > 0);
        grid.getChildAt(0).performClick();
        MyAlbumPreviewActivity preview = next(album, MyAlbumPreviewActivity.class);
        assertEquals("设置背景墙", text(preview, R.id.title_right));
        click(preview, R.id.title_right);
        // The title flips to 取消背景墙 only after the server accepts, so it serves as the signal that
        // the store was changed.
        waitFor(() -> "取消背景墙".equals(text(preview, R.id.title_right)));
        // isBg is kept as the string "1" on the album entry that was just uploaded and set as the
        // background.
        assertEquals("1", server.store().members.get("10001").album.get(0).getIsBg());
        returnResult(profile, album);
        // The profile's photo count refreshes after the album screen's result, which gives "1" for
        // the single upload.
        waitFor(() -> "1".equals(text(profile, R.id.ad_pic_num_tv)));
    }

    /** Job 7: record, upload and hand in the video: "提交成功，请等待审核", and the profile reads "视频认证中". */
    @Test
    public void videoAuthentication() throws Exception {
        ProfileActivity profile = openProfile("13800000002");
        click(profile, R.id.ad_video_tv);
        VideoAuthActivity auth = next(profile, VideoAuthActivity.class);
        click(auth, R.id.va_record_tv);
        RecordVideoActivity record = next(auth, RecordVideoActivity.class);
        // Robolectric's camera and recorder take the calls but write nothing: the file that the
        // screen hands back is written here before its result goes back.
        shadowOf((SurfaceView) record.findViewById(R.id.av_surface_view)).getFakeSurfaceHolder().emitSurfaceChanged(0, 640, 480);
        // The record button toggles: the first click starts recording, which shows the timer, and
        // the second click stops it.
        click(record, R.id.av_record_img);
        assertEquals(View.VISIBLE, record.findViewById(R.id.av_time_tv).getVisibility());
        click(record, R.id.av_record_img);
        click(record, R.id.av_complete_tv);
        assertTrue(record.isFinishing());
        // The screen's result names the file in its "path" extra, and a few bytes are written
        // there so the upload sends a file that is not empty.
        FileOutputStream out = new FileOutputStream(shadowOf(record).getResultIntent().getStringExtra("path"));
        out.write(new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        out.close();
        returnResult(auth, record);
        waitForToast("提交成功，请等待审核");
        assertTrue(auth.isFinishing());
        // isVideo 1 is the pending state, which the profile below shows as 视频认证中.
        assertEquals(1, server.store().members.get("10002").u.getIsVideo());
        returnResult(profile, auth);
        waitFor(() -> "视频认证中".equals(text(profile, R.id.ad_video_tv)));
    }

    /** Job 7 for a verified member: her video plays from the profile, and 修改 leads to VideoAuthActivity. */
    @Test
    public void verifiedVideoPlaysAndCanBeChanged() throws Exception {
        ProfileActivity profile = openProfile("13800000001");
        click(profile, R.id.ad_video_tv);
        VideoPlayActivity play = next(profile, VideoPlayActivity.class);
        VideoView video = play.findViewById(R.id.av_video);
        // The video URI is the server's base address plus the seeded path for member 10001.
        assertEquals(server.store().base + "/files/seed/video-10001.mp4", shadowOf(video).getVideoURIString());
        assertEquals("修改", text(play, R.id.title_right));
        click(play, R.id.title_right);
        next(play, VideoAuthActivity.class);
    }

    /** The album comes ten a page: scrolling down loads the rest, each photo once, and stops. */
    @Test
    public void albumPagesToEnd() throws Exception {
        // Twelve photos are more than the ten that fit on a page, so a second page is needed.
        for (int i = 1; i <= 12; i++) {
            MemberAlbumResponseParam img = new MemberAlbumResponseParam();
            img.setImgId("img" + i);
            server.store().members.get("10001").album.add(img);
        }
        ProfileActivity profile = openProfile("13800000001");
        click(profile, R.id.ad_pic_lyt);
        RecyclerView grid = next(profile, MyAlbumActivity.class).findViewById(R.id.aa_pic_list);
        // Each round runs the posted main-thread work, scrolls to the last row to request the next
        // page and sleeps so the HTTP answer can arrive. Five rounds are more than the pages, so
        // the extra scrolls show that loading stops and that no photo is added twice.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
            Thread.sleep(100);
        }
        // Runs whatever the last answer posted before the count is read.
        shadowOf(Looper.getMainLooper()).idle();
        // twelve photos and the footer that tells the end is reached
        assertEquals(13, grid.getAdapter().getItemCount());
    }

    /**
     * Job 5: a liked song is deleted from the profile after the confirmation; the count drops. The
     * last one, deleted in 心动的歌曲, leaves no row on the refreshed profile.
     */
    @Test
    public void deleteLikedSong() throws Exception {
        // Songs are keyed by name, and the same name is used as the record id, so each entry can
        // be found by either.
        for (String name : new String[] {"晴天", "稻香"}) {
            SongListResponseParam song = new SongListResponseParam();
            song.setRecordId(name);
            song.setSong(name);
            server.store().members.get("10001").songs.put(name, song);
        }
        ProfileActivity profile = openProfile("13800000001");
        // The profile shows the number of liked songs, 2 here.
        assertEquals("2", text(profile, R.id.ad_song_num_tv));
        ListView songs = profile.findViewById(R.id.ad_song_list);
        // The long-click listener is called directly with a freshly built view for row 0, so the
        // test does not depend on the list having been laid out.
        songs.getOnItemLongClickListener().onItemLongClick(songs, songs.getAdapter().getView(0, null, songs), 0, 0);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您确定要删除该歌曲", shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The count drops only after the server confirms the deletion.
        waitFor(() -> "1".equals(text(profile, R.id.ad_song_num_tv)));
        assertEquals(1, server.store().members.get("10001").songs.size());

        // Which song is left depends on which one row 0 showed, so the survivor is read from the
        // store instead of being assumed.
        String last = server.store().members.get("10001").songs.values().iterator().next().getSong();
        click(profile, R.id.ad_add_song_tv);
        LoveSongListActivity liked = next(profile, LoveSongListActivity.class);
        // The liked-songs screen loads its rows asynchronously, so the test waits for the
        // remaining song's text.
        waitFor(() -> find(liked.getWindow().getDecorView(), last) != null);
        row(liked, last).performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> find(liked.getWindow().getDecorView(), last) == null);
        assertTrue(server.store().members.get("10001").songs.isEmpty());
        returnResult(profile, liked);
        waitFor(() -> "0".equals(text(profile, R.id.ad_song_num_tv)));
        // An empty song list may be shown either as no adapter at all or as an adapter with no
        // rows, and both count as no row.
        assertTrue(songs.getAdapter() == null || songs.getAdapter().getCount() == 0);
    }

    /** Job 5 with more liked songs than the four the profile shows: one is deleted, four stay shown. */
    @Test
    public void deleteOneOfManyLikedSongs() throws Exception {
        for (String name : new String[] {"晴天", "稻香", "七里香", "夜曲", "青花瓷"}) {
            SongListResponseParam song = new SongListResponseParam();
            song.setRecordId(name);
            song.setSong(name);
            server.store().members.get("10001").songs.put(name, song);
        }
        ProfileActivity profile = openProfile("13800000001");
        ListView songs = profile.findViewById(R.id.ad_song_list);
        songs.getOnItemLongClickListener().onItemLongClick(songs, songs.getAdapter().getView(0, null, songs), 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Five songs minus one gives a count of 4.
        waitFor(() -> "4".equals(text(profile, R.id.ad_song_num_tv)));
        shadowOf(Looper.getMainLooper()).idle();
        // The profile shows at most four rows, so with four songs left all four must still be
        // listed after the refresh.
        assertEquals(4, songs.getAdapter().getCount());
    }

    @Test
    public void resetPasswordNeedsPhone() throws Exception {
        // With every field blank, the phone check comes first and nothing is sent to the server.
        click(openFindPwd(), R.id.afp_sure_tv);
        waitForToast("请输入手机号");
    }

    @Test
    public void resetPasswordWithWrongCodeShowsServerError() throws Exception {
        FindPwdActivity find = openFindPwd();
        type(find, R.id.afp_phone_et, "13800000002");
        // No code was requested, so 000000 cannot match, and the refusal must come from the
        // server.
        type(find, R.id.afp_code_et, "000000");
        type(find, R.id.afp_pwd_et, "654321");
        type(find, R.id.afp_re_pwd_et, "654321");
        click(find, R.id.afp_sure_tv);
        waitForToast("验证码错误");
        // The seeded password stays unchanged after the refused request.
        assertEquals("123456", server.store().byPhone("13800000002").password);
    }

    /** A member without a nickname is led to PerfectInfoActivity at log-in; saving without a head is refused. */
    @Test
    public void completeProfileNeedsHead() throws Exception {
        // Clearing the nickname is what sends this seeded member to PerfectInfoActivity at log-in.
        server.store().members.get("10004").u.setNickName(null);
        PerfectInfoActivity perfect = logIn(Robolectric.setupActivity(LoginActivity.class), "13800000004");
        type(perfect, R.id.api_nick_et, "赵磊");
        click(perfect, R.id.api_save_tv);
        waitForToast("请选择个人头像");
    }

    @Test
    public void hobbiesMayNotEndInComma() throws Exception {
        ProfileActivity profile = openProfile("13800000001");
        click(profile, R.id.ad_edit_img);
        EditInfoActivity edit = next(profile, EditInfoActivity.class);
        click(edit, R.id.like_tv);
        ChooseLikeActivity like = next(edit, ChooseLikeActivity.class);
        type(like, R.id.aj_like_et, "旅行,");
        click(like, R.id.title_right);
        waitForToast("不能有空的爱好，请重新输入");
        // The seeded hobby string is left untouched when the entry is refused.
        assertEquals("旅行,摄影", server.store().members.get("10001").u.getHobby());
    }

    @Test
    public void completingWithoutRecordingIsRefused() throws Exception {
        ProfileActivity profile = openProfile("13800000002");
        click(profile, R.id.ad_video_tv);
        VideoAuthActivity auth = next(profile, VideoAuthActivity.class);
        click(auth, R.id.va_record_tv);
        RecordVideoActivity record = next(auth, RecordVideoActivity.class);
        // Nothing was recorded, so there is no file to hand back and the screen must stay open.
        click(record, R.id.av_complete_tv);
        waitForToast("文件错误，请重试");
        assertFalse(record.isFinishing());
    }

    /**
     * Signs in as the given phone, then opens 我 and 我的资料 and returns the started ProfileActivity.
     */
    private ProfileActivity openProfile(String phone) throws Exception {
        MainActivity main = signIn(phone);
        click(main, R.id.main_tab_me);
        clickText(main, "我的资料");
        return next(main, ProfileActivity.class);
    }

    /**
     * Opens the forgotten-password screen from a fresh login screen.
     */
    private FindPwdActivity openFindPwd() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        click(login, R.id.al_find_pwd_tv);
        return next(login, FindPwdActivity.class);
    }

    /** Submits the login form (password 123456) of a member without a nickname, who is led to PerfectInfoActivity. */
    private PerfectInfoActivity logIn(LoginActivity login, String phone) throws Exception {
        type(login, R.id.al_phone_et, phone);
        type(login, R.id.al_pwd_et, "123456");
        click(login, R.id.al_submit_tv);
        // The current user is set only after the server has answered the login, so the next
        // activity is taken only once that has happened.
        waitFor(() -> App.getUser_2() != null);
        return next(login, PerfectInfoActivity.class);
    }

    /** Picks the first file in the picture picker that `parent` opened, and hands it back. */
    private void pickPicture(Activity parent) {
        // Expects `parent` to have just started the picker, and fails otherwise.
        PictureSelectorActivity picker = next(parent, PictureSelectorActivity.class);
        ListView files = findList(picker);
        // getView builds the row from the adapter, so the click works even before the list has
        // been laid out.
        files.performItemClick(files.getAdapter().getView(0, null, files), 0, 0);
        returnResult(parent, picker);
    }

    /** Turns the wheel of the shown picker dialog to this index and confirms. */
    private static void pick(int index) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((NumberPicker) find(root, NumberPicker.class, null)).setValue(index);
        find(root, TextView.class, "确认").performClick();
        // Runs the work that the confirm button posted, so the chosen value reaches the screen
        // before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the first ListView found in the activity's window, which is the picker's file list.
     */
    private static ListView findList(Activity activity) {
        return (ListView) find(activity.getWindow().getDecorView(), ListView.class, null);
    }

    /** Clicks the row of the list whose view shows this text. */
    private static void clickItem(AdapterView<?> list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows are built from the adapter instead of taken from the visible children, so rows
            // outside the viewport are searched too.
            View row = list.getAdapter().getView(i, null, list);
            if (find(row, TextView.class, text) != null) {
                // The adapter's own id for row i is passed so that listeners using the id receive
                // the right value.
                list.performItemClick(row, i, list.getAdapter().getItemId(i));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Fails the test when no row shows the text, instead of quietly clicking nothing.
        throw new AssertionError("no row shows " + text);
    }
}
