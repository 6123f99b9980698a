/*
 * Drives the home screen and its buttons under Robolectric against the stub server. Most tests get
 * the first page through home(), which stops any earlier server and optionally starts a new one
 * with given or shipped data. It then builds HomeActivity, grants storage access and waits for the
 * category pager. Clicks go through click(), which idles the main looper so their effects land
 * before the asserts. Started activities are read back from the shadow activity: next() for plain
 * starts and picked() for request codes. Preferences are edited directly to switch sign-in,
 * ad-free and offer states.
 */
package com.dalrofen.pic.picturerepair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dalrofen.pic.picturerepair.controller.AdverActivity;
import com.dalrofen.pic.picturerepair.controller.HomeActivity;
import com.dalrofen.pic.picturerepair.controller.VipPayActivity;
import com.dalrofen.pic.picturerepair.controller.WxLoginActivity;
import com.dalrofen.pic.picturerepair.dialog.FreeDialog;
import com.dalrofen.pic.picturerepair.dialog.RedBagDialog;
import com.dalrofen.pic.picturerepair.fragment.CreateShowFragment;
import com.dalrofen.pic.picturerepair.fragment.MainFragment;
import com.dalrofen.pic.picturerepair.fragment.MainFragment2;
import com.dalrofen.pic.picturerepair.fragment.MainFragment3;
import com.flyco.tablayout.SlidingTabLayout;
import com.jess.baselibrary.utils.Utils;
import com.jk.fufeicommon.utils.FufeiCommonDataUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
// umeng's classes lack stack map frames; instrumenting them recomputes the frames
public class HomeTest {

    /**
     * An unclosed JSON prefix ending in a comma, so a test appends one more key and the closing
     * brace. BG + "\"free\":{...}}" yields {"bg_list":[...],"free":{...}} with a single empty
     * category.
     */
    private static final String BG = "{\"bg_list\":[{\"title\":\"A\",\"list\":[]}],";
    private AppServer server;
    private HomeActivity home;

    /**
     * Also called at the start of home(), so a loop that reopens the screen stops the previous
     * server first.
     */
    @After
    public void stop() {
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's click debounce turns back on through the main looper
        if (server != null) {
            server.stop();
        }
    }

    // the home screen with the server (data "": shipped) and storage granted, or neither (null)
    private View home(String data) throws Exception {
        stop();
        // Passing null leaves server null, so stop() skips it. An empty string selects the shipped
        // data, and any other string is served as is.
        server = data == null ? null : TestSupport.startServer(data.isEmpty() ? null : data);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewPager pager = home.findViewById(R.id.tab_viewpager);
        // Without data, nothing waits for the adapter, because with no server the category list
        // never arrives.
        if (data != null) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            TestSupport.waitFor(() -> pager.getAdapter() != null);
        }
        // The first fragment of the activity is the page the tests click on;
        // categoriesFillTabsAndPages checks that it is a MainFragment3.
        return home.getSupportFragmentManager().getFragments().get(0).getView();
    }

    private void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent next() {
        return shadowOf(home).getNextStartedActivity();
    }

    /**
     * Reads the request code of the next activity started for a result: 120 for the photo picker
     * and 121 for the things picker in these tests.
     */
    private static int picked(Activity a) {
        return shadowOf(a).getNextStartedActivityForResult().requestCode;
    }

    private void assertStarted(Class<?> c) {
        assertEquals(c.getName(), next().getComponent().getClassName());
    }

    /**
     * Collects non-empty texts depth-first, in child order, including invisible views, so a tab
     * strip yields its titles left to right.
     */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView && ((TextView) v).length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    private static SharedPreferences.Editor prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("app_data", 0).edit();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void categoriesFillTabsAndPages() throws Exception {
        // Three categories, the last with an empty list. It still gets a tab, so the tabs read A,
        // B, C while only pages 0 and 1 are checked for items.
        View root = home("{\"bg_list\":[{\"title\":\"A\",\"list\":[\"a1\",\"a2\"]},{\"title\":\"B\",\"list\":[\"b1\"]},{\"title\":\"C\",\"list\":[]}]}");
        assertTrue(home.getSupportFragmentManager().getFragments().get(0) instanceof MainFragment3);
        SlidingTabLayout tabs = root.findViewById(R.id.tl_6);
        assertEquals(List.of("A", "B", "C"), texts(tabs));
        assertEquals(0, tabs.getCurrentTab());
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) ((ViewPager) root.findViewById(R.id.tab_viewpager)).getAdapter();
        assertTrue(adapter.getItem(0) instanceof CreateShowFragment);
        assertEquals(List.of("a1", "a2"), texts(adapter.getItem(0).getView()));
        assertEquals(List.of("b1"), texts(adapter.getItem(1).getView()));
        // The pages are child fragments of the home page's fragment, not of the activity.
        assertTrue(home.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments().contains(adapter.getItem(0)));
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void cellsShareWhatTheRowLeavesOfTheScreen() throws Exception {
        View root = home(null);
        // Lets the layout settle with no server, so the row has its width before the list is
        // fetched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // laid out before the list comes
        server = TestSupport.startServer("{\"bg_list\":[{\"title\":\"A\",\"list\":[\"a1\"]}]}");
        ((MainFragment3) home.getSupportFragmentManager().getFragments().get(0)).getBgList();
        ViewPager pager = root.findViewById(R.id.tab_viewpager);
        TestSupport.waitFor(() -> pager.getAdapter() != null);
        // (screen height - 60dp - the row's width) / 4 pixels
        View row = root.findViewById(R.id.layout1);
        DisplayMetrics screen = row.getResources().getDisplayMetrics();
        ViewGroup page = (ViewGroup) ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView();
        // Worked example: at xxhdpi the density is 3, so 60dp is 180 px; with a 1920 px height and
        // a 1080 px row, each cell is (1920 - 180 - 1080) / 4 = 165 px.
        assertEquals((screen.heightPixels - Math.round(60 * screen.density) - row.getWidth()) / 4, page.getChildAt(0).getLayoutParams().height);
    }

    @Test
    public void serverDownToastsTheFailure() throws Exception {
        home(null);
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // With no server, the failure toast carries the connection exception's message.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("refused"));
    }

    @Test
    public void photoAndThingsButtonsSignInAdOrPicker() throws Exception {
        View root = home("");
        int[] ids = {R.id.main_fragment_capacity_pic, R.id.main_fragment_capacity_things};
        for (int i = 0; i < 2; i++) {
            // Clearing the preferences removes the sign-in, so the first click opens the sign-in
            // screen instead of an ad or picker.
            prefs().clear().commit();
            click(root, ids[i]);
            assertStarted(WxLoginActivity.class);
            TestSupport.signIn(false);
            click(root, ids[i]);
            Intent ad = next();
            // The ad screen is told which button opened it: file_type is true only for the things
            // button (i == 1).
            assertEquals(i == 1, ad.getBooleanExtra("file_type", false));
            AdverActivity adver = Robolectric.buildActivity(AdverActivity.class, ad).setup().get();
            adver.findViewById(R.id.adver_close).performClick();
            // Closing the ad starts the picker with 120 for photos or 121 for things, then
            // finishes the ad screen.
            assertEquals(120 + i, picked(adver));
            assertTrue(adver.isFinishing());
            // With ad-free time set, the same signed-in non-VIP click goes straight to the picker.
            prefs().putBoolean("ad_free_time", true).commit();
            click(root, ids[i]);
            assertEquals(120 + i, picked(home));
            prefs().putBoolean("ad_free_time", false).commit();
            // A VIP also skips the ad even after ad_free_time is turned off.
            TestSupport.signIn(true);
            click(root, ids[i]);
            assertEquals(120 + i, picked(home));
        }
    }

    @Test
    public void buttonWaitsForPermission() throws Exception {
        // result -1 is PERMISSION_DENIED and 0 is PERMISSION_GRANTED. home(null) grants nothing,
        // so the click asks for permission first.
        for (int result = -1; result <= 0; result++) {
            click(home(null), R.id.main_fragment_capacity_pic);
            // Drops any start the click itself queued, so the asserts below see only what the
            // permission result triggers.
            next();
            // Answers the request with code 101, the same result for both requested permissions.
            home.onRequestPermissionsResult(101, shadowOf(home).getLastRequestedPermission().requestedPermissions, new int[]{result, result});
            if (result == 0) {
                assertStarted(WxLoginActivity.class);
            } else {
                assertNull(next());
            }
        }
    }

    @Test
    public void freeCountDialogLeadsToPay() throws Exception {
        TestSupport.signIn(false);
        click(home(""), R.id.image_gif);
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof FreeDialog);
        Dialog d = ShadowDialog.getLatestDialog();
        // The free count shown comes from the shipped server data.
        assertTrue(text(d, R.id.free_text).contains("4"));
        d.findViewById(R.id.free_pay).performClick();
        assertStarted(VipPayActivity.class);
    }

    @Test
    public void freeCountErrorsToastMsgOrDefault() throws Exception {
        TestSupport.signIn(false);
        // Pairs by index: a 403 carrying msg shows that msg, and a 500 without msg shows the
        // default network failure text.
        String[] toasts = {"次数已用完", "网络连接失败！"};
        String[] data = {"{\"code\":403,\"msg\":\"次数已用完\"}", "{\"code\":500}"};
        for (int i = 0; i < 2; i++) {
            click(home(BG + "\"free\":" + data[i] + "}"), R.id.image_gif);
            String toast = toasts[i];
            TestSupport.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
            // On either error no FreeDialog is opened.
            assertFalse(ShadowDialog.getLatestDialog() instanceof FreeDialog);
        }
    }

    @Test
    public void offerShowsSavingOfLastPrice() throws Exception {
        // Worked number: the last entry saves 3000 - 1800 = 1200 in cents, that is 12, so the
        // dialog text must contain 12; the first entry is ignored.
        View root = home(BG + "\"vip_price\":{\"code\":200,\"data\":[{\"price\":1,\"original_price\":2},{\"price\":1800,\"original_price\":3000}]}}");
        View image = root.findViewById(R.id.image_float);
        // The price is fetched asynchronously, so the image is clicked again on every poll until
        // the dialog appears.
        TestSupport.waitFor(() -> image.performClick() && ShadowDialog.getLatestDialog() instanceof RedBagDialog);
        Dialog d = ShadowDialog.getLatestDialog();
        // The floating image hides while the dialog shows and reappears once the dialog is
        // dismissed and the looper has run.
        assertEquals(View.GONE, image.getVisibility());
        assertTrue(text(d, R.id.red_bag_text).contains("12"));
        d.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, image.getVisibility());
    }

    @Test
    public void noOfferForVipOrClosedWindow() throws Exception {
        for (int i = 0; i < 2; i++) {
            // VIP with the window open, then not VIP with the window closed
            prefs().putInt("VIP", 1 - i).putLong("offer_start", System.currentTimeMillis() - i * 25 * 3600_000L).commit();
            View root = home("");
            root.findViewById(R.id.image_float).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(server.requests.contains("GET /vip/price"));
            assertNull(ShadowDialog.getLatestDialog());
        }
    }

    @Test
    public void signInStandInStoresUser() {
        WxLoginActivity login = Robolectric.buildActivity(WxLoginActivity.class).setup().get();
        login.findViewById(R.id.wx_login_btn).performClick();
        assertTrue(Utils.isLogin());
        // The login button alone stores a login with a non-empty user id and user name, then
        // closes its screen.
        assertFalse(FufeiCommonDataUtil.getUserId(login).isEmpty());
        assertFalse(FufeiCommonDataUtil.getUserName(login).isEmpty());
        assertTrue(login.isFinishing());
    }

    @Test
    public void otherHomePagesOpenPayAndPicker() throws Exception {
        TestSupport.signIn(true);
        home("");
        View first = null;
        View second = null;
        // Scans every fragment of the activity; the last MainFragment and the last MainFragment2
        // found are kept.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            first = f instanceof MainFragment ? f.getView() : first;
            second = f instanceof MainFragment2 ? f.getView() : second;
        }
        click(first, R.id.image_to_vip);
        assertStarted(VipPayActivity.class);
        int[] ids = {R.id.main_fragment2_layout_crop_pic, R.id.main_fragment2_layout_things_crop_pic, R.id.main_fragment2_layout_change_bg};
        // Pairs with ids by index: the crop and change-background buttons open the photo picker
        // (120), the things-crop button the things picker (121).
        int[] codes = {120, 121, 120};
        for (int i = 0; i < 3; i++) {
            click(second, ids[i]);
            assertEquals(codes[i], picked(home));
        }
    }
}
