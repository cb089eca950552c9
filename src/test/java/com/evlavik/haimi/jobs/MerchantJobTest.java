/*
 * Robolectric tests that drive the merchant screens end to end against the local test server, then
 * check the result on screen and in the server's store. Most steps chain through a few helpers:
 * `open` signs in and taps 商家入驻, `go` clicks a view and returns the screen it started, and `await`
 * waits for a screen that starts only after a server answer. `call` posts straight to the server
 * as a given member, both to set up state and to read it back. Each test clears the app's data
 * index and points the picture picker at a fresh folder holding one picture; the folder setting is
 * removed after the test.
 */
package com.evlavik.haimi.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.*;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evlavik.haimi.AppTestCase;
import com.evlavik.haimi.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.ui.activity.Login.*;
import com.evlavik.haimi.ui.activity.MainActivity;
import com.evlavik.haimi.ui.activity.WebActivity;
import com.evlavik.haimi.ui.activity.my.*;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.utils.qrcode.QRCodeTool;
import com.evlavik.haimi.utils.qrcode.ScanActivity;
import com.luck.picture.lib.PictureSelectorActivity;

import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.*;

import javax.imageio.ImageIO;

import server.Store;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 36-40, the merchant's. 10002 owns the approved, paid shop s1; 10004 has no shop. */
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the QR code is drawn and read back
public class MerchantJobTest extends AppTestCase {

    /**
     * Written in fastjson's lenient syntax, with unquoted keys and single quotes, and sent as the
     * `param` of `call` in job 40. It gives 10002 a bank card and an Alipay account, which the
     * withdrawal and margin screens then list.
     */
    private static final String ACCOUNTS = "{bankName:'中国银行',bankAddr:'上海分行',bankNo:'6222020200112233445',"
            + "accountName:'陈浩',alipay:'chen@example.com'}";

    /**
     * Gives each test a new folder and deletes it after the test, so pictures never carry over
     * between tests.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void freshApp() throws Exception {
        App.getDataIndex().clear(); // as at a start of the app
        // The folder holds just this 8x8 PNG, so `pickMany` can always take row 0 of the picker's
        // list.
        File dir = tmp.newFolder("pictures");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", new File(dir, "shop.png"));
        System.setProperty(PictureSelectorActivity.PROPERTY_DIR, dir.getAbsolutePath());
    }

    @After
    public void noPictures() {
        // Removed so that the property does not point at the folder the rule deletes after each
        // test.
        System.clearProperty(PictureSelectorActivity.PROPERTY_DIR);
    }

    /** Job 36: the form, then the deposit; WeChat answers unpaid, so the shop waits under review, unpaid; 下一步 again goes to the deposit. */
    @Test
    public void checkInAndPayDeposit() throws Exception {
        // Opens the check-in form for the member with no shop; the later asserts read that
        // member's state as 10004.
        BusinessCheckInActivity form = open("13800000004", BusinessCheckInActivity.class);
        pickPicture(form, R.id.ac_head_lyt);
        type(form, R.id.ac_name_et, "海风小馆");
        type(form, R.id.ac_phone_et, "020-88880004");
        type(form, R.id.ac_fee_et, "60");
        ChooseShopAddressActivity place = go(form, R.id.ac_address_tv, ChooseShopAddressActivity.class);
        type(place, R.id.csa_address_et, "天河路1号");
        click(place, R.id.csa_sure_tv);
        // The form sees the typed address only once the address screen's result is handed back to
        // it.
        returnResult(form, place);
        shadowOf(getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        ProvinceActivity province = go(form, R.id.ac_city_tv, ProvinceActivity.class);
        // The province list arrives asynchronously, so the test waits for it before clicking a
        // row.
        waitFor(() -> shows(province, "广东省"));
        clickRow(province, "广东省");
        CityActivity city = next(province, CityActivity.class);
        clickRow(city, "广州市");
        // Results go back in order: the city screen returns to the province screen first, and the
        // province screen then returns to the form.
        returnResult(province, city);
        returnResult(form, province);
        click(form, R.id.ac_shop_type_tv);
        // Index 4 of the category wheel is what the server later reports as 餐厅 (checked further
        // down).
        pick(4);
        click(form, R.id.ac_time_tv);
        pick(0);
        // Both license rows open the same license screen; each gets the one picture through its
        // title button and is then completed.
        for (int row : new int[] {R.id.ac_fire_permit_tv, R.id.ac_business_license}) {
            ChooseLicenseActivity license = go(form, row, ChooseLicenseActivity.class);
            pickPicture(license, R.id.title_right);
            click(license, R.id.al_complete_tv);
            returnResult(form, license);
        }
        click(form, R.id.ac_protocol_tv);
        WebView protocol = (WebView) await(form, WebActivity.class).findViewById(R.id.web_view);
        // The protocol text is loaded as data rather than from a URL, so the test reads the loaded
        // data and checks that it mentions the deposit.
        assertTrue(shadowOf(protocol).getLastLoadDataWithBaseURL().data.contains("保证金"));
        // Without this tick, 下一步 is refused (see checkInNeedsTheProtocol).
        click(form, R.id.ac_protocol_box);
        click(form, R.id.next_tv);

        // The deposit screen starts only after the server accepts the form, so the test polls
        // instead of expecting it at once.
        BusinessCheckInTip2Activity pay = await(form, BusinessCheckInTip2Activity.class);
        waitFor(() -> "￥500".equals(text(pay, R.id.ab_money_tv)));
        click(pay, R.id.ab_sure_tv); // WeChat, the default
        // The payment answer is "unpaid", so a retry dialog appears; its negative button declines,
        // and `idle` runs the work that follows the click.
        waitFor(() -> dialog("支付失败，是否重新支付") != null);
        dialog("支付失败，是否重新支付").getButton(BUTTON_NEGATIVE).performClick();
        idle();
        returnResult(form, pay);
        assertNotEquals("后台审核中", text(form, R.id.next_tv));
        Store.Member m = server.store().members.get("10004");
        // Joined into one string so that a single assert shows all three fields: isShop 1,
        // shopState 0 and isPay 0.
        assertEquals("1 0 0", m.u.getIsShop() + " " + m.u.getShopState() + " " + m.u.getIsPay());
        // Reads the new shop back from the server by the id that was stored on the member.
        JSONObject shop = call("10004", 1035, "{shopId:'" + m.u.getShopId() + "'}").getJSONObject("record");
        assertEquals("海风小馆 餐厅 广州市", shop.getString("name") + " " + shop.getString("shopType") + " " + shop.getString("cityName"));
        click(form, R.id.next_tv); // nothing changed: no edit is sent, the deposit screen opens at once
        // Here the test uses `next` rather than `await`: no server round trip comes before this
        // screen starts.
        next(form, BusinessCheckInTip2Activity.class);
        click(form, R.id.ac_shop_type_tv); // a category and hours picked now are sent as an edit
        pick(3);
        click(form, R.id.ac_time_tv);
        pick(2);
        click(form, R.id.next_tv);
        await(form, BusinessCheckInTip2Activity.class);
        shop = call("10004", 1035, "{shopId:'" + m.u.getShopId() + "'}").getJSONObject("record");
        // After the edit, category index 3 and hours index 2 come back from the server as 咖啡馆 and
        // 02:00.
        assertEquals("咖啡馆 02:00", shop.getString("shopType") + " " + shop.getString("busStartHours"));
    }

    /** Job 37: 10002 sees the shop, changes its notice and adds a picture to its album. */
    @Test
    public void runTheShop() throws Exception {
        BusinessCenterActivity center = center();
        StoreManagementActivity store = go(center, R.id.store_detail, StoreManagementActivity.class);
        // The shop details load from the server, so the test waits before reading the name and the
        // hours.
        waitFor(() -> "悠然咖啡馆".equals(text(store, R.id.am_name_tv)));
        assertEquals("09:00-22:00", text(store, R.id.am_time_tv));

        ActivitiesInstructionActivity notice = go(center, R.id.act_instu_tv, ActivitiesInstructionActivity.class);
        waitFor(() -> "新店开业，全场饮品8折。".equals(text(notice, R.id.ai_info_et)));
        type(notice, R.id.ai_info_et, "周末买一送一");
        click(notice, R.id.title_right);
        waitForToast("添加成功");
        // A notice that has been saved closes its screen; the server's copy is then checked as
        // well.
        assertTrue(notice.isFinishing());
        assertEquals("周末买一送一", shop().getString("notice"));

        ShopCenterAlbumActivity album = go(center, R.id.ac_album_tv, ShopCenterAlbumActivity.class);
        RecyclerView grid = (RecyclerView) album.findViewById(R.id.aa_pic_list);
        // The shop starts with two album pictures; one upload should give three, both in the grid
        // and in the server's imgList.
        waitFor(() -> grid.getAdapter().getItemCount() == 2);
        pickMany(album, album.findViewById(R.id.aa_upload_tv));
        waitForToast("上传成功");
        waitFor(() -> grid.getAdapter().getItemCount() == 3);
        assertEquals(3, shop().getJSONArray("imgList").size());
    }

    /** Job 38: 10002 takes goods down, changes a price, then adds goods. */
    @Test
    public void manageGoods() throws Exception {
        BusinessCenterActivity center = center();
        CommodityManageActivity goods = go(center, R.id.goods_manage_tv, CommodityManageActivity.class);
        waitFor(() -> shows(goods, "单人咖啡券"));
        row(goods, "单人咖啡券").findViewById(R.id.ip_offline_tv).performClick();
        // Taking goods down asks for confirmation first; once confirmed, the row leaves the
        // on-sale list.
        ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_POSITIVE).performClick();
        waitFor(() -> !shows(goods, "单人咖啡券"));
        row(goods, "双人下午茶套餐").findViewById(R.id.ip_edit_tv).performClick();
        EditGoodsActivity edit = next(goods, EditGoodsActivity.class);
        // the saved pictures are sent as paths in the data index's GOODS_IMG folder, loaded at the start
        waitFor(() -> "128.00".equals(text(edit, R.id.ag_price_et)) && !App.getDataIndex().isEmpty());
        type(edit, R.id.ag_price_et, "99");
        click(edit, R.id.title_right);
        waitFor(edit::isFinishing);
        // The edit screen's result is handed to the list; after that, the row shows the new price,
        // formatted as 99.00.
        returnResult(goods, edit);
        waitFor(() -> shows(goods, "99.00"));

        AddGoodsActivity add = go(center, R.id.add_goods_lin, AddGoodsActivity.class);
        fillGood(add, "12.5");
        type(add, R.id.ag_content_et, "一壶好茶");
        GridView pics = (GridView) add.findViewById(R.id.ag_pic_grid);
        // The first cell of the picture grid is the one that opens the picker.
        pickMany(add, pics.getAdapter().getView(0, null, pics).findViewById(R.id.id_pic));
        click(add, R.id.title_right);
        waitFor(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        // These checks are made on the server: the edited tea keeps its seeded picture as the
        // first imgList entry, with 99 as its price.
        JSONObject tea = good("双人下午茶套餐", "1");
        assertEquals(99f, tea.getFloatValue("gold"), 0);
        assertEquals("http://127.0.0.1:" + server.port() + "/files/seed/good-s1-1a.png", tea.getJSONArray("imgList").get(0));
        assertEquals(1, good("桂花乌龙茶", "1").getJSONArray("imgList").size());
        // `good` throws if no goods match, so this line passes only if the coupon goods are now in
        // state "2".
        good("单人咖啡券", "2");
    }

    /** Job 39: 10002 scans one buyer's coupon and confirms it, then confirms another order from the order list. A used coupon looked up after a pending one can't be confirmed. */
    @Test
    public void verifyCouponAndConfirmOrder() throws Exception {
        // Both coupons are bought by 10001 through the server before the merchant screens open.
        String first = book("双人下午茶套餐");
        String second = book("单人咖啡券");
        BusinessCenterActivity center = center();
        CodeConfirmActivity confirm = go(center, R.id.code_confirm_tv, CodeConfirmActivity.class);
        // The QR code is drawn here so that the scan screen has it to read back; this relies on
        // the native graphics mode the class sets.
        assertTrue(QRCodeTool.createQRImage(first, 300, 300, null)); // the buyer's coupon, as PaySuccessActivity draws it
        shadowOf(getApplication()).grantPermissions(Manifest.permission.CAMERA);
        returnResult(confirm, go(confirm, R.id.ac_scan_img, ScanActivity.class));
        assertEquals(first, text(confirm, R.id.ac_code_et));
        click(confirm, R.id.ac_sure_tv);
        waitFor(() -> "待消费".equals(text(confirm, R.id.ac_state_tv)));
        click(confirm, R.id.ac_sure_fee_tv);
        waitFor(() -> "已消费".equals(text(confirm, R.id.ac_state_tv)));
        // A confirmed coupon clears the code field, ready for the next code.
        assertEquals("", text(confirm, R.id.ac_code_et));
        // Looking up a pending coupon and then a used one checks that the confirm button does not
        // stay visible from the earlier lookup.
        type(confirm, R.id.ac_code_et, second); // pending, then the used one: no 确认消费 for it
        click(confirm, R.id.ac_sure_tv);
        waitFor(() -> "待消费".equals(text(confirm, R.id.ac_state_tv)));
        type(confirm, R.id.ac_code_et, first);
        click(confirm, R.id.ac_sure_tv);
        waitFor(() -> "已消费".equals(text(confirm, R.id.ac_state_tv)));
        assertEquals(View.GONE, confirm.findViewById(R.id.ac_sure_fee_tv).getVisibility());

        OrderManagerActivity orders = go(center, R.id.order_manager_tv, OrderManagerActivity.class);
        waitFor(() -> shows(orders, "确认消费"));
        // Tapping 确认消费 on an order row opens the same confirm screen used for scanning.
        clickText(orders, "确认消费");
        CodeConfirmActivity confirm2 = next(orders, CodeConfirmActivity.class);
        type(confirm2, R.id.ac_code_et, second);
        click(confirm2, R.id.ac_sure_tv);
        waitFor(() -> shows(confirm2, "单人咖啡券"));
        click(confirm2, R.id.ac_sure_fee_tv);
        waitFor(confirm2::isFinishing);
        returnResult(orders, confirm2);
        waitFor(() -> !shows(orders, "确认消费")); // both rows read 已消费
        // Both of the buyer's order rows now read state "2", the same state the order rows show as
        // 已消费.
        assertEquals("2 2", state(0) + " " + state(1));
    }

    /** Job 40: 10002 reads the ledger, withdraws 100 to Alipay, then asks for the margin back; 商家入驻 then says it is under review. */
    @Test
    public void reconcileWithdrawAndAskMarginBack() throws Exception {
        call("10002", 1075, ACCOUNTS);
        // The coupon is looked up as the merchant to get its orderId; the next call sets that
        // order to state "2", so the ledger gains 128.00 without going through the screens.
        String order = call("10002", 1064, "{couponCode:'" + book("双人下午茶套餐") + "'}").getJSONObject("record").getString("orderId");
        call("10002", 1090, "{orderId:'" + order + "',state:'2'}");
        MainActivity main = signIn("13800000002");
        click(main, R.id.main_tab_me);
        clickText(main, "商家入驻");
        BusinessCenterActivity center = next(main, BusinessCenterActivity.class);
        waitFor(() -> "128.00".equals(text(center, R.id.ac_money_tv)));
        ReconciliationActivity recon = go(center, R.id.recon_tv, ReconciliationActivity.class);
        waitFor(() -> shows(recon, "+128.00"));
        assertEquals("128.00", text(recon, R.id.hr_money_tv));
        // `count` walks the whole window, so a balance view repeated in each row would give more
        // than 1.
        assertEquals(1, count(recon.getWindow().getDecorView(), R.id.hr_money_tv)); // one header, not one per row
        ShopWithdrawalActivity draw = go(recon, R.id.title_right, ShopWithdrawalActivity.class);
        waitFor(() -> shows(draw, "6222020200112233445")); // the card's number on the bank row
        clickRow(draw, "支付宝(chen@example.com)");
        type(draw, R.id.aw_money_et, "100");
        click(draw, R.id.sure_charge_tv);
        waitForToast("提现成功");
        returnResult(recon, draw);
        waitFor(() -> shows(recon, "-100.00"));
        // The worked sum: 128.00 less the 100 withdrawn, less the 3% fee on 100 (3.00), leaves
        // 25.00.
        assertEquals("25.00", text(recon, R.id.hr_money_tv)); // less 100 and the 3% fee

        MarginActivity margin = go(center, R.id.margin_tv, MarginActivity.class);
        ApplyBackMarginActivity back = go(margin, R.id.am_back_tv, ApplyBackMarginActivity.class);
        waitFor(() -> shows(back, "支付宝(chen@example.com)"));
        clickRow(back, "支付宝(chen@example.com)");
        type(back, R.id.am_reason_et, "店铺转让");
        click(back, R.id.am_submit_tv);
        waitForToast("申请已发出,请耐心等待");
        returnResult(margin, back);
        returnResult(center, margin);
        // After the margin request is sent and the results pass back up, the business center
        // closes itself.
        assertTrue(center.isFinishing());
        // Sending the margin request moves the member's shopState to 5.
        assertEquals(5, server.store().members.get("10002").u.getShopState());
        clickText(main, "商家入驻");
        click(next(main, BusinessCenterActivity.class), R.id.margin_tv);
        // With the request pending, the margin entry shows a toast instead of opening its screen.
        waitForToast("正在审核您的保证金退回申请，请耐心等待");
    }

    @Test
    public void checkInNeedsTheProtocol() throws Exception {
        click(open("13800000004", BusinessCheckInActivity.class), R.id.next_tv);
        waitForToast("请同意嗨迷商家入驻协议");
        // The refused form sends nothing, so the member still has no shop.
        assertEquals(0, server.store().members.get("10004").u.getIsShop());
    }

    @Test
    public void emptyNoticeIsRefused() throws Exception {
        ActivitiesInstructionActivity notice = go(center(), R.id.act_instu_tv, ActivitiesInstructionActivity.class);
        // Waits for the loaded notice first, so the single space typed next is the value that gets
        // checked.
        waitFor(() -> !text(notice, R.id.ai_info_et).isEmpty());
        // A lone space counts as no content.
        type(notice, R.id.ai_info_et, " ");
        click(notice, R.id.title_right);
        waitForToast("请输入活动内容");
        assertFalse(notice.isFinishing());
    }

    @Test
    public void goodsPriceMustBeANumber() throws Exception {
        AddGoodsActivity add = go(center(), R.id.add_goods_lin, AddGoodsActivity.class);
        // A lone "." is not read as a price, so the price prompt appears.
        fillGood(add, ".");
        click(add, R.id.title_right);
        waitForToast("请输入商品价格");
        assertFalse(add.isFinishing());
    }

    @Test
    public void goodsListPagesToTheEnd() throws Exception {
        // Ten more on-sale goods join the two seeded ones, giving twelve in all.
        for (int i = 0; i < 10; i++) {
            call("10002", 1071, "{shopId:'s1',name:'套餐" + i + "',gold:10,busStartHours:'10:00',busEndHours:'12:00',imgUrl:'http://h/x.png'}");
        }
        CommodityManageActivity goods = go(center(), R.id.goods_manage_tv, CommodityManageActivity.class);
        // The list sits inside the first page of the tab pager, not directly in the activity.
        RecyclerView list = (RecyclerView) ((ViewGroup) goods.findViewById(R.id.tab_pager)).getChildAt(0).findViewById(R.id.inv_recycle);
        // The first page holds 10 goods plus the footer row, 11 items in all.
        waitFor(() -> list.getAdapter().getItemCount() == 11); // a page of 10 and the footer
        // Scrolls to the last item to trigger the next page, then runs the main looper and sleeps
        // briefly so the load can finish; after 50 rounds it stops and lets the assert fail.
        for (int i = 0; i < 50 && !shows(goods, "没有更多数据了"); i++) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            idle();
            Thread.sleep(20);
        }
        assertTrue(shows(goods, "没有更多数据了"));
        // Twelve goods plus the footer make 13, so each goods row appears once.
        assertEquals(13, list.getAdapter().getItemCount());
    }

    /** An empty code is refused by the screen, an unknown one by the server. */
    @Test
    public void couponCodeChecks() throws Exception {
        CodeConfirmActivity confirm = go(center(), R.id.code_confirm_tv, CodeConfirmActivity.class);
        // With the field empty, the screen refuses the code before any request is sent.
        click(confirm, R.id.ac_sure_tv);
        waitForToast("请输入券码");
        type(confirm, R.id.ac_code_et, "12345678");
        click(confirm, R.id.ac_sure_tv);
        waitForToast("券码无效");
    }

    @Test
    public void withdrawalNeedsAnAccount() throws Exception {
        ReconciliationActivity recon = go(center(), R.id.recon_tv, ReconciliationActivity.class);
        ShopWithdrawalActivity draw = go(recon, R.id.title_right, ShopWithdrawalActivity.class);
        // No payout account is saved for 10002 in this test, so only the add rows show.
        waitFor(() -> shows(draw, "添加支付宝"));
        type(draw, R.id.aw_money_et, "100");
        click(draw, R.id.sure_charge_tv);
        waitForToast("请选择提现账户");
    }

    // --- helpers ---

    private <T extends Activity> T open(String phone, Class<T> type) throws Exception {
        // Which screen 商家入驻 opens depends on the member: the form for one with no shop, the
        // business center for the shop owner.
        Activity main = signIn(phone);
        click(main, R.id.main_tab_me);
        clickText(main, "商家入驻");
        return next(main, type);
    }

    /**
     * Opens the business center as 10002, the owner of shop s1.
     */
    private BusinessCenterActivity center() throws Exception {
        return open("13800000002", BusinessCenterActivity.class);
    }

    private <T extends Activity> T go(Activity from, int id, Class<T> type) {
        click(from, id);
        return next(from, type);
    }

    /** The screen that `from` starts once the server answers. */
    private <T extends Activity> T await(Activity from, Class<T> type) throws Exception {
        // Polls the next started intent until it names the wanted class. Peeking does not consume
        // the intent, so `next` can still take it.
        waitFor(() -> {
            Intent i = shadowOf(from).peekNextStartedActivity();
            return i != null && i.getComponent() != null && i.getComponent().getClassName().equals(type.getName());
        });
        return next(from, type);
    }

    /**
     * Fills every field the add-goods form needs except the description; the price is the only
     * part that varies.
     */
    private void fillGood(AddGoodsActivity add, String price) throws Exception {
        pickPicture(add, R.id.ag_head_lyt);
        type(add, R.id.ag_name_et, "桂花乌龙茶");
        type(add, R.id.ag_price_et, price);
        click(add, R.id.ag_time_tv);
        pick(2);
    }

    private void pickPicture(Activity parent, int id) {
        pickMany(parent, parent.findViewById(id));
    }

    /** Opens the picture picker with this view and picks the one picture there. */
    private void pickMany(Activity parent, View opener) {
        opener.performClick();
        PictureSelectorActivity picker = next(parent, PictureSelectorActivity.class);
        ListView files = (ListView) find(picker.getWindow().getDecorView(), ListView.class, null);
        // Clicks the first row, the one picture in the folder set by `freshApp`.
        files.performItemClick(files.getAdapter().getView(0, null, files), 0, 0);
        // If that click alone did not close the picker, its 完成 button is pressed before the result
        // is passed back.
        if (!picker.isFinishing()) {
            clickText(picker, "完成");
        }
        returnResult(parent, picker);
    }

    /** Turns the first wheel of the picker dialog, once shown, to this index and confirms. */
    private void pick(int index) throws Exception {
        // The picker dialog may appear after a server answer, so the test waits until a showing
        // dialog holds a NumberPicker.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class, null) != null);
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((NumberPicker) find(root, NumberPicker.class, null)).setValue(index);
        find(root, TextView.class, "确认").performClick();
        // Runs the work queued by the confirm click, so the picked value reaches the screen.
        idle();
    }

    private static AlertDialog dialog(String message) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Returns null unless the latest alert is showing with exactly this message; a missing
        // message compares as "null".
        return d != null && d.isShowing() && message.equals(String.valueOf(shadowOf(d).getMessage())) ? d : null;
    }

    /** 10001 buys these goods of s1, paying with HaiBi; returns the coupon code. */
    private String book(String goods) throws Exception {
        // Buys the goods as 10001 using the on-sale listing's id and pay password 123456.
        String id = good(goods, "1").getString("goodId");
        return call("10001", 1037, "{goodId:'" + id + "',payPwd:'123456'}").getJSONObject("record").getString("couponCode");
    }

    /** The goods of s1 of this name (and state: "1" on sale, "2" taken down). */
    private JSONObject good(String name, String state) throws Exception {
        // `get()` throws if no goods have this name in this state, which ends the test with an
        // error.
        return (JSONObject) call("10002", 1036, "{shopId:'s1',state:'" + state + "'}").getJSONArray("recordList").stream()
                .filter(g -> name.equals(((JSONObject) g).getString("name"))).findFirst().get();
    }

    private String state(int row) throws Exception {
        // Reads the state field of one row of the buyer's order list.
        return call("10001", 1063, "{}").getJSONArray("recordList").getJSONObject(row).getString("state");
    }

    private JSONObject shop() throws Exception {
        return call("10002", 1035, "{shopId:'s1'}").getJSONObject("record");
    }

    /** Asks the server as this member; the answer must be a success. */
    private JSONObject call(String memberId, int c, String param) throws Exception {
        // `setDoOutput` makes the request a POST; the memberId header sets which member the server
        // treats as the caller.
        HttpURLConnection conn = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/do?c=" + c).openConnection();
        conn.setDoOutput(true);
        conn.setRequestProperty("memberId", memberId);
        // The given param is wrapped as `{param:...}`, the same lenient JSON form that ACCOUNTS
        // uses.
        conn.getOutputStream().write(("{param:" + param + "}").getBytes("UTF-8"));
        JSONObject answer = JSON.parseObject(HttpTool.readAll(conn.getInputStream()));
        // Any errorCode other than "0" fails the test, with the server's errorMsg as the failure
        // message.
        assertEquals(answer.getString("errorMsg"), "0", answer.getString("errorCode"));
        return answer;
    }

    private static void idle() {
        // Runs every task queued on the main looper before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean shows(Activity activity, String text) {
        // Searches the whole window for a TextView whose text matches exactly.
        return find(activity.getWindow().getDecorView(), TextView.class, text) != null;
    }

    private static int count(View view, int id) {
        // Counts the view itself and then, recursively, its children; for a view that is not a
        // ViewGroup, the loop does not run.
        int n = view.getId() == id ? 1 : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            n += count(((ViewGroup) view).getChildAt(i), id);
        }
        return n;
    }
}
