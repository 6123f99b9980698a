/*
 * Tests the phone-binding screen and the version screen. Each test gets a fresh stub server with
 * the shipped data and a fresh UserBindingActivity. Requests run off the main thread, so
 * answered() polls until the loading dialog closes. tick() advances the main looper clock to drive
 * the send-code button's countdown. Server state is read directly: requests lists what was called
 * and codes holds the code sent to each phone.
 */
package com.dalrofen.pic.picturerepair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrofen.pic.picturerepair.controller.UserBindingActivity;
import com.dalrofen.pic.picturerepair.controller.VersionActivity;
import com.jess.baselibrary.utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class UserBindingTest {
    /**
     * Eleven digits, so it passes both the screen's own format check and the server's.
     */
    private static final String PHONE = "13800000000";
    private AppServer server;
    private UserBindingActivity act;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer(null);
        act = Robolectric.buildActivity(UserBindingActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's click debounce turns back on through the main looper
        server.stop();
    }

    private void click(int id) {
        act.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void type(int id, String text) {
        ((EditText) act.findViewById(id)).setText(text);
    }

    private void tick(long ms) {
        // Advances the looper clock and runs the delayed tasks that fall due, without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private String button() {
        return ((TextView) act.findViewById(R.id.code_btn)).getText().toString();
    }

    // the answer has come when the loading dialog is gone
    private void answered() throws Exception {
        TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void codeChecksPhoneAndCountsDown() throws Exception {
        // Five digits fail the local check, so a toast appears and no request reaches the server.
        type(R.id.edit_text, "12345");
        click(R.id.code_btn);
        assertEquals("请输入正确的手机号格式.", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests.isEmpty());

        // Eleven characters pass the local check; the server rejects the letter, and 2 s later the
        // button shows its initial label again.
        type(R.id.edit_text, "1380000000x");
        click(R.id.code_btn);
        answered();
        assertEquals("手机号格式错误", ShadowToast.getTextOfLatestToast());
        tick(2000);
        assertEquals("获取验证码", button());

        type(R.id.edit_text, PHONE);
        click(R.id.code_btn);
        answered();
        // The server keeps the six-digit code it sent so the bind test can type it.
        assertEquals(6, server.codes.get(PHONE).length());
        // The label counts down once per second from 60: after 100 ms it shows 60, and after a
        // further 1000 ms 59.
        tick(100);
        assertEquals("重新获取(60)", button());
        tick(1000);
        assertEquals("重新获取(59)", button());
        // Tapping during the countdown sends nothing, so no loading dialog is showing.
        click(R.id.code_btn);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        tick(60000);
        assertEquals("重新获取", button());
        click(R.id.code_btn);
        // Three requests in total: the rejected phone, the first valid send and this resend; the
        // five-digit number and the mid-countdown tap sent none.
        TestSupport.waitFor(() -> server.requests.size() == 3);
    }

    @Test
    public void bindNeedsTheSentCode() throws Exception {
        type(R.id.edit_text, PHONE);
        click(R.id.user_binding_button);
        assertEquals("验证码不能为空.", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests.isEmpty());

        click(R.id.code_btn);
        answered();
        String sent = server.codes.get(PHONE);
        // Picks a code guaranteed to differ from the one sent, so the server must reject it.
        type(R.id.edit_code_text, sent.equals("000000") ? "111111" : "000000");
        click(R.id.user_binding_button);
        answered();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(act.isFinishing());

        type(R.id.edit_code_text, sent);
        click(R.id.user_binding_button);
        answered();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // A successful bind stores the phone, and a freshly opened binding screen fills it in.
        assertEquals(PHONE, Utils.getPhone());
        assertTrue(act.isFinishing());

        act = Robolectric.buildActivity(UserBindingActivity.class).setup().get();
        assertEquals(PHONE, ((EditText) act.findViewById(R.id.edit_text)).getText().toString());
    }

    @Test
    public void serverDownShowsNetworkErrors() throws Exception {
        // Stopped before any request, so both the send and the bind fail at connection level.
        server.stop();
        type(R.id.edit_text, PHONE);
        click(R.id.code_btn);
        answered();
        assertEquals("发送失败，请检查网络状态后重试.", ShadowToast.getTextOfLatestToast());
        tick(2000);
        assertEquals("获取验证码", button());

        type(R.id.edit_code_text, "123456");
        click(R.id.user_binding_button);
        answered();
        assertEquals("提交失败，请检查网络状态后重试.", ShadowToast.getTextOfLatestToast());
        assertFalse(act.isFinishing());
    }

    @Test
    public void versionShowsNameAndVersion() {
        VersionActivity v = Robolectric.buildActivity(VersionActivity.class).setup().get();
        assertEquals(v.getString(R.string.app_name), ((TextView) v.findViewById(R.id.app_name)).getText().toString());
        // The version screen shows the app name and the version name 1.0.0, and its back button
        // closes it.
        assertEquals("1.0.0", ((TextView) v.findViewById(R.id.txt_version)).getText().toString());
        v.findViewById(R.id.back_btn).performClick();
        assertTrue(v.isFinishing());
    }
}
