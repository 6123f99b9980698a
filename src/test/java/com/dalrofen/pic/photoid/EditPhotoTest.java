/*
 * Robolectric tests, with native graphics so bitmaps hold real pixels, for the ID-photo editor and
 * its shooting tutorial. Each editor test opens EditPhotoActivity on a freshly written JPEG and a
 * size spec, drives tabs, buttons, swipes and back, and checks views, the print sheet's pixels,
 * requests recorded by a local AppServer and started activities. The fields carry one test's
 * objects to tearDown.
 */
package com.dalrofen.pic.photoid;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dalrofen.pic.photoid.controller.EditPhotoActivity;
import com.dalrofen.pic.photoid.controller.ExplainActivity;
import com.dalrofen.pic.picturerepair.R;
import com.dalrofen.pic.picturerepair.TestSupport;
import com.dalrofen.pic.picturerepair.controller.VipPayActivity;
import com.google.android.material.tabs.TabLayout;
import com.jess.baselibrary.bean.dao.PhotoSizeModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditPhotoTest {
    /**
     * Set by open(); stays null in the tutorial test, which tearDown checks.
     */
    private ActivityController<EditPhotoActivity> controller;
    private AppServer server;
    private File photo;

    /**
     * Runs after every test, including those that never started the server.
     */
    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's click debounce turns back on through the main looper
        if (controller != null) controller.destroy(); // leaves EventBus
        if (server != null) server.stop();
    }

    private EditPhotoActivity open() throws Exception {
        // 590 by 826 is exactly twice the 295 by 413 spec, so the photo already has the spec's
        // aspect.
        photo = TestSupport.writeJpeg(590, 826);
        Intent intent = new Intent().putExtra("photo_path", photo.getPath())
                .putExtra("items_bean", new PhotoSizeModel.ItemsBean("一寸", 295, 413));
        // setup() creates, starts, resumes and shows the activity, so its views are laid out.
        controller = Robolectric.buildActivity(EditPhotoActivity.class, intent).setup();
        return controller.get();
    }

    private static TextView tab(EditPhotoActivity a, int i) {
        TabLayout tabs = a.findViewById(R.id.tablayout);
        // Tabs use custom views, so the title is read from tv_tab_title inside each.
        return tabs.getTabAt(i).getCustomView().findViewById(R.id.tv_tab_title);
    }

    @Test
    public void open_showsSpecTabsAndPhotoAndDoesNotSwipe() throws Exception {
        EditPhotoActivity a = open();
        assertEquals("一寸", a.getCustomeTitleBar().getCenterTextView().getText().toString());
        assertEquals("电子照预览", tab(a, 0).getText().toString());
        assertEquals("排版照预览", tab(a, 1).getText().toString());
        // The selected first tab is in the primary colour at 15 px, which is 15 sp at
        // Robolectric's default density of 1.
        assertEquals(a.getColor(R.color.colorPrimary), tab(a, 0).getCurrentTextColor());
        assertEquals(15f, tab(a, 0).getTextSize(), 0.01);
        assertNotEquals(a.getColor(R.color.colorPrimary), tab(a, 1).getCurrentTextColor());
        ImageView img = a.findViewById(R.id.image_photo);
        // The photo is shown asynchronously, so the test polls for a drawable.
        TestSupport.waitFor(() -> img.getDrawable() != null);
        // 413 / 295 ≈ 1.40, allowed to differ by 0.02.
        assertEquals(413f / 295, img.getHeight() / (float) img.getWidth(), 0.02);
        ViewPager pager = a.findViewById(R.id.viewPager);
        long t = SystemClock.uptimeMillis();
        // Drags from 10 px inside the right edge to x = 0 in ten 10 ms moves, a leftward swipe
        // that a ViewPager would turn into the next page.
        float y = pager.getHeight() / 2f, x = pager.getWidth() - 10;
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - i * x / 10, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 0, y, 0));
        // One second lets any settle animation finish; the page must still be 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void printTab_showsSheetOfCopies() throws Exception {
        EditPhotoActivity a = open();
        ((TabLayout) a.findViewById(R.id.tablayout)).getTabAt(1).select();
        // Runs the work queued by the tab change so the sheet is drawn.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(a.getColor(R.color.colorPrimary), tab(a, 1).getCurrentTextColor());
        Bitmap sheet = ((BitmapDrawable) ((ImageView) a.findViewById(R.id.image_sheet)).getDrawable()).getBitmap();
        // Copies sit 4 by 2, each the spec plus a 20 px gap (295 + 20 = 315, 413 + 20 = 433),
        // after a 20 px margin: 1280 by 886.
        assertEquals(4 * 315 + 20, sheet.getWidth());
        assertEquals(2 * 433 + 20, sheet.getHeight());
        // Centres of the top-left and bottom-right copies (147 and 206 are half of 295 and 413,
        // rounded down) must show red near 200 and green near 30.
        for (int[] p : new int[][]{{20 + 147, 20 + 206}, {20 + 3 * 315 + 147, 20 + 433 + 206}}) {
            int c = sheet.getPixel(p[0], p[1]);
            assertTrue(Math.abs(Color.red(c) - 200) < 12 && Math.abs(Color.green(c) - 30) < 12);
        }
        // (10, 10) lies in the margin, which is white.
        assertEquals(Color.WHITE, sheet.getPixel(10, 10));
    }

    @Test
    public void clothes_vipGetsServerResult() throws Exception {
        // signIn(true) stores a VIP login, so a clothes tap goes to the server rather than the pay
        // screen.
        server = TestSupport.startServer(null);
        TestSupport.signIn(true);
        EditPhotoActivity a = open();
        a.findViewById(R.id.clothes_2).performClick();
        // picPath leaves the original file once the server's answer is saved.
        TestSupport.waitFor(() -> !photo.getPath().equals(a.solaPhotoFragment.picPath));
        assertEquals("POST /clothes/change?code=2", server.requests.get(server.requests.size() - 1));
        // The saved result equals the original photo byte for byte, as the server answers with the
        // upload.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(new File(a.solaPhotoFragment.picPath).toPath()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void clothes_serverDown_keepsPhotoAndSaysSo() throws Exception {
        // No server is started, so the request fails: the path stays the original and a toast
        // appears.
        TestSupport.signIn(true);
        EditPhotoActivity a = open();
        a.findViewById(R.id.clothes_1).performClick();
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(photo.getPath(), a.solaPhotoFragment.picPath);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void clothes_nonVipGoesToPay() throws Exception {
        // Without signIn no VIP flag is stored, so the tap opens VipPayActivity.
        server = TestSupport.startServer(null);
        EditPhotoActivity a = open();
        a.findViewById(R.id.clothes_1).performClick();
        assertEquals(VipPayActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The pause gives any stray upload time to arrive before asserting that none did.
        Thread.sleep(200);
        assertTrue(server.requests.isEmpty());
    }

    @Test
    public void back_asksAndOnlyConfirmLeaves() throws Exception {
        EditPhotoActivity a = open();
        // Back shows a confirmation dialog instead of leaving.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("确认放弃当前证件照编辑吗?", ((TextView) d.findViewById(R.id.dialog_msg)).getText().toString());
        ((TextView) d.findViewById(R.id.dialog_first)).performClick();
        // The first button is the cancel one and keeps the activity.
        assertEquals("取消", ((TextView) d.findViewById(R.id.dialog_first)).getText().toString());
        assertFalse(a.isFinishing());
        // The title bar's left view opens the same dialog; its second button confirms and
        // finishes.
        a.getCustomeTitleBar().getLeftTextView().performClick();
        d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("确认", ((TextView) d.findViewById(R.id.dialog_second)).getText().toString());
        d.findViewById(R.id.dialog_second).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void tutorial_turnsEvery5sAndReplays() {
        // setup() shows the first tutorial page and starts its timer.
        ExplainActivity a = Robolectric.buildActivity(ExplainActivity.class).setup().get();
        assertEquals("拍摄教程", a.getCustomeTitleBar().getCenterTextView().getText().toString());
        ViewPager pager = a.findViewById(R.id.viewPager);
        View replay = a.findViewById(R.id.image_exchange);
        assertEquals(5, pager.getAdapter().getCount());
        // For pages 1 to 4, at 4.9 s after the last turn the previous page is still shown and at 5
        // s it has moved on; replay stays hidden until the last page.
        for (int page = 1; page <= 4; page++) {
            assertEquals(View.GONE, replay.getVisibility());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
            assertEquals(page - 1, pager.getCurrentItem());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertEquals(page, pager.getCurrentItem());
        }
        assertEquals(View.VISIBLE, replay.getVisibility());
        // Twenty more seconds leave it on the last page: turning stops there.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals(4, pager.getCurrentItem());
        // Replay hides itself, jumps back to page 0 and restarts the 5 s timer.
        replay.performClick();
        assertEquals(View.GONE, replay.getVisibility());
        assertEquals(0, pager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, pager.getCurrentItem());
    }
}
