/*
 * Tests the VIP purchase screens against a stub server loaded with three plans. Every activity is
 * opened through open(), which records its controller so tearDown can take it through pause, stop
 * and destroy. openPay() waits until the plan list has its three rows. Payment results are
 * controlled by the static VipBaseActivity.paidForTests flag, which tearDown resets. Prices in the
 * data are in cents and are shown in yuan, so 9900 appears as 99.
 */
package com.dalrofen.pic.picturerepair;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrofen.pic.picturerepair.controller.LifememberActivity;
import com.dalrofen.pic.picturerepair.controller.VipPayActivity;
import com.dalrofen.pic.picturerepair.controller.VipPayActivity2;
import com.dalrofen.pic.picturerepair.controller.VipPayActivity3;
import com.dalrofen.pic.picturerepair.controller.WxLoginActivity;
import com.dalrofen.pic.picturerepair.dialog.AutoHintDialog;
import com.dalrofen.pic.picturerepair.dialog.DiscountsDialog;
import com.dalrofen.pic.picturerepair.dialog.ShowDialog;
import com.dalrofen.pic.picturerepair.util.AdapterUtils;
import com.jess.baselibrary.bean.DataBean;
import com.jess.baselibrary.utils.Storage;
import com.jess.baselibrary.utils.Utils;
import com.jk.fufeicommon.base.VipBaseActivity;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class VipPayTest {
    // monthly auto-renew, lifetime (default), trial (also has a first-month price: trial wins)
    static final String PLANS = "{\"plans\":["
            + "{\"id\":2,\"name\":\"连续包月\",\"show_name\":\"首月特惠\",\"price\":2500,\"original_price\":3000,\"first_month_price\":990,\"months\":1},"
            + "{\"id\":1,\"name\":\"永久会员\",\"show_name\":\"永久\",\"price\":9900,\"original_price\":19900,\"months\":-1,\"days\":-1,\"is_default\":1},"
            + "{\"id\":3,\"name\":\"年卡\",\"show_name\":\"3天试用\",\"price\":9000,\"original_price\":19900,\"first_month_price\":500,\"trial_price\":100,\"trial_days\":3,\"months\":12}]}";

    private AppServer server;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer(PLANS);
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's click debounce turns back on through the main looper
        // Shuts down every opened screen, so one test's activities do not keep running into the
        // next.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        // A static flag, reset so each test starts with payment not succeeding.
        VipBaseActivity.paidForTests = false;
        server.stop();
    }

    private <T extends Activity> T open(Class<T> cls) {
        ActivityController<T> c = Robolectric.buildActivity(cls).setup();
        opened.add(c);
        return c.get();
    }

    private VipPayActivity openPay() throws Exception {
        VipPayActivity a = open(VipPayActivity.class);
        RecyclerView rv = a.findViewById(R.id.mRecyclerView);
        // Plans load asynchronously; three child rows means all plans are bound.
        TestSupport.waitFor(() -> rv.getAdapter() != null && rv.getChildCount() == 3);
        return a;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void choose(Activity a, int pos) {
        RecyclerView rv = a.findViewById(R.id.mRecyclerView);
        rv.findViewHolderForAdapterPosition(pos).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The resource id the tick image was created from tells the selected mark from the unselected
     * one.
     */
    private static int tick(Activity a, int id) {
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static void back(Activity a) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String started(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void plansListedWithDefaultPreselected() throws Exception {
        VipPayActivity a = openPay();
        // The default plan is the lifetime one: 9900 shows as 99, its original 19900 as 199, a
        // saving of 100.
        assertEquals("99元", text(a, R.id.txt_money));
        assertEquals("已选永久会员\t｜\t原价199元", text(a, R.id.txt_bottom_content));
        assertEquals("已减100元", text(a, R.id.vip_pay_discount_price));
        assertEquals("购买永久会员是否划算？", text(a, R.id.txt_buy_title));
        assertTrue(server.requests.contains("GET /plans"));
    }

    @Test
    public void choosingPlanUpdatesTextsAndRenewalHint() throws Exception {
        VipPayActivity a = openPay();
        choose(a, 0);
        assertEquals(View.GONE, a.findViewById(R.id.txt_no_time).getVisibility());
        // For the monthly plan the first-month price 990 is shown as 9.9, so the saving is 30 -
        // 9.9 = 20.1; the renewal text uses the full price 2500, shown as 25.
        assertEquals("9.9元", text(a, R.id.txt_money));
        assertEquals("已选首月特惠\t｜\t原价30元", text(a, R.id.txt_bottom_content));
        assertEquals("已减20.1元", text(a, R.id.vip_pay_discount_price));
        assertEquals("购买连续包月是否划算？", text(a, R.id.txt_buy_title));
        assertEquals("同意《自动续费协议》，到期自动续费￥25/月，可随时取消", text(a, R.id.txt_auto_content));
        assertEquals(View.VISIBLE, a.findViewById(R.id.image_question).getVisibility());
        click(a, R.id.image_question);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof AutoHintDialog && d.isShowing());
        assertEquals("到期后自动续费￥25/月，可随时取消", ((TextView) d.findViewById(R.id.auto_hint_text)).getText().toString());
        choose(a, 2);
        // The trial plan shows its trial price 100 as 1 rather than its first-month price, so the
        // saving is 199 - 1 = 198.
        assertEquals("1元", text(a, R.id.txt_money));
        assertEquals("已减198元", text(a, R.id.vip_pay_discount_price));
        choose(a, 1);
        assertEquals("99元", text(a, R.id.txt_money));
        // The question icon shows only for the auto-renew plan.
        assertEquals(View.GONE, a.findViewById(R.id.image_question).getVisibility());
    }

    @Test
    public void channelRowsTickOneAtATime() throws Exception {
        VipPayActivity a = openPay();
        click(a, R.id.zhifubao_lay);
        assertEquals(R.mipmap.vip_state_pay_select, tick(a, R.id.zhifubao_gou));
        assertEquals(R.mipmap.vip_state_pay_unselect, tick(a, R.id.weixin_gou));
        click(a, R.id.weixin_lay);
        assertEquals(R.mipmap.vip_state_pay_select, tick(a, R.id.weixin_gou));
        assertEquals(R.mipmap.vip_state_pay_unselect, tick(a, R.id.zhifubao_gou));
    }

    @Test
    public void payAsksSignInThenConsentThenTheSdk() throws Exception {
        VipPayActivity a = openPay();
        click(a, R.id.layout_bottom_btn);
        assertEquals(WxLoginActivity.class.getName(), started(a));

        TestSupport.signIn(false);
        choose(a, 0);
        // The box starts ticked, so this tap leaves consent off and the next tap only toasts a
        // request to tick it.
        click(a, R.id.checkBox);
        click(a, R.id.layout_state);
        assertEquals("请勾选同意自动续费协议", ShadowToast.getTextOfLatestToast());

        // The lifetime plan needs no consent, so the tap reaches payment, which fails while
        // paidForTests is false.
        choose(a, 1);
        click(a, R.id.layout_bottom_btn);
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertFalse(Utils.isVip());

        VipBaseActivity.paidForTests = true;
        click(a, R.id.layout_bottom_btn);
        assertTrue(Utils.isVip());
        assertTrue(a.isFinishing());
        assertEquals("支付成功，您已经是会员了！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signInFromThePagePaysOrClosesForVip() throws Exception {
        VipPayActivity a = openPay();
        click(a, R.id.layout_bottom_btn);
        // Signing in while a payment is pending resumes that payment.
        click(open(WxLoginActivity.class), R.id.wx_login_btn);
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());

        // Clearing jwt signs the user out; VIP is then set, so after signing in again the page
        // refuses to charge and closes.
        Storage.saveString(a, "jwt", "");
        Storage.saveInt(a, "VIP", 1);
        click(a, R.id.layout_bottom_btn);
        click(open(WxLoginActivity.class), R.id.wx_login_btn);
        assertEquals("您已经是会员，请勿重复付费！", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void pagesOpenedAfterASignInWaitForATap() throws Exception {
        // Signing in before the pages exist must not start a payment, even with paidForTests true.
        click(open(WxLoginActivity.class), R.id.wx_login_btn);
        VipBaseActivity.paidForTests = true;
        LifememberActivity l = open(LifememberActivity.class);
        LinearLayout pay = l.findViewById(R.id.payView);
        TestSupport.waitFor(() -> pay.getChildCount() == 4);
        openPay();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(Utils.isVip());
    }

    @Test
    public void backOffersTheDefaultPlan() throws Exception {
        TestSupport.signIn(false);
        VipPayActivity a = openPay();
        choose(a, 2);
        // Unticks consent on the trial plan; the offer below still pays, because it uses the
        // default plan.
        click(a, R.id.checkBox);
        back(a);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof DiscountsDialog && d.isShowing());
        d.findViewById(R.id.discounts_zhifubao).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the default (one-off) plan is paid, not the chosen trial plan that would need consent
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.vip_state_pay_select, tick(a, R.id.zhifubao_gou));
        assertFalse(a.isFinishing());

        back(a);
        // A second back shows the offer again; closing it finishes the page.
        ShadowDialog.getLatestDialog().findViewById(R.id.discounts_close).performClick();
        assertTrue(a.isFinishing());

        // offer_start of 1 ms after the epoch puts the offer window long in the past, so back
        // closes the page with no offer. The latest dialog is then the earlier one, already
        // closed.
        a.getSharedPreferences("app_data", 0).edit().putLong("offer_start", 1).commit();
        VipPayActivity b = openPay();
        back(b);
        assertTrue(b.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void lifetimePageShowsPlansTabsBannerAndPays() throws Exception {
        LifememberActivity a = open(LifememberActivity.class);
        LinearLayout pay = a.findViewById(R.id.payView);
        TestSupport.waitFor(() -> pay.getChildCount() == 4);
        // The pay view holds four children; child 1 is the lifetime plan line with the name and
        // 99, and child 3 is the pay button.
        assertEquals("永久会员  99元", ((TextView) pay.getChildAt(1)).getText().toString());

        click(a, R.id.lifemember_txt_second);
        assertEquals(View.VISIBLE, a.findViewById(R.id.line_second).getVisibility());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.line_first).getVisibility());
        click(a, R.id.lifemember_txt_first);
        assertEquals(View.VISIBLE, a.findViewById(R.id.line_first).getVisibility());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.line_second).getVisibility());

        Banner<DataBean, ?> banner = a.findViewById(R.id.banner);
        List<DataBean> std = AdapterUtils.getStanderData();
        assertEquals(std.size(), banner.getRealCount());
        // The banner shows the standard data from AdapterUtils, in the same order.
        assertEquals(std.get(0).getImageRes(), ((DataBean) banner.getAdapter().getData(0)).getImageRes());

        pay.getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof ShowDialog && d.isShowing());
        // Paying unsigned shows a dialog whose first button opens sign-in.
        d.findViewById(R.id.dialog_first).performClick();
        assertEquals(WxLoginActivity.class.getName(), started(a));

        TestSupport.signIn(false);
        pay.getChildAt(3).performClick();
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        assertFalse(Utils.isVip() || a.isFinishing());
    }

    @Test
    public void channelsFollowAgencyListAndInstalledApps() throws Exception {
        // With these agency settings and only the Alipay package installed, the WeChat row is
        // hidden and Alipay is shown and preselected.
        Storage.saveString(RuntimeEnvironment.getApplication(), "payagency2", "0,1");
        Storage.saveString(RuntimeEnvironment.getApplication(), "payagency", "1");
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(alipay);
        VipPayActivity a = openPay();
        assertEquals(View.GONE, a.findViewById(R.id.weixin_lay).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.zhifubao_lay).getVisibility());
        assertEquals(R.mipmap.vip_state_pay_select, tick(a, R.id.zhifubao_gou));
    }

    @Test
    public void emptyPlanListAsksBeforeAskingTheServerAgain() throws Exception {
        server.stop();
        // An empty plan list opens a dialog instead of retrying by itself, so only one GET /plans
        // is seen.
        server = TestSupport.startServer("{\"plans\":[]}");
        VipPayActivity a = open(VipPayActivity.class);
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ShowDialog);
        assertEquals(List.of("GET /plans"), server.requests);
        server.stop();
        // A fresh server with an empty request log; the dialog's first button triggers exactly one
        // new fetch.
        server = TestSupport.startServer(PLANS);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_first).performClick();
        TestSupport.waitFor(() -> text(a, R.id.txt_money).equals("99元"));
        assertEquals(List.of("GET /plans"), server.requests);
    }

    @Test
    public void cachedPlansServeTheNextVisit() throws Exception {
        openPay();
        VipPayActivity b = openPay();
        assertEquals("99元", text(b, R.id.txt_money));
        // The second page is served from the plans cached by the first, so the server sees one
        // fetch.
        assertEquals(1, server.requests.stream().filter("GET /plans"::equals).count());
    }

    @Test
    public void emptyPayPagesOpenAndClose() {
        // Passes if both pages open without throwing; tearDown closes them.
        open(VipPayActivity2.class);
        open(VipPayActivity3.class);
    }
}
