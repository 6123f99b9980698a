/*
 * Robolectric tests of the photo picker screen SelectOrderActivity and of the preview, trial and
 * pay-result dialogs built on it. media() fills a static row list that the nested Media provider
 * serves, so it must run before picker(), whose setup starts the scan. Tests then click views and
 * check view text, SelectOrderActivity.paths, AppApplication.choose and the EventBus messages that
 * onEvent collects. setUp clears the shared selection and registers on the bus; tearDown
 * unregisters and destroys every activity picker() built.
 */
package com.dalrofen.pic.restoration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static android.provider.MediaStore.Images.Media.*;
import static com.jess.baselibrary.bean.EventBusCode.*;

import android.app.*;
import android.content.*;
import android.database.*;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalrofen.pic.picturerepair.*;
import com.dalrofen.pic.picturerepair.controller.VipPayActivity;
import com.dalrofen.pic.restoration.bean.TakePictureSuccess;
import com.dalrofen.pic.restoration.controller.*;
import com.dalrofen.pic.restoration.dialog.*;
import com.jess.baselibrary.base.AppApplication;
import com.jess.baselibrary.bean.*;

import org.greenrobot.eventbus.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class SelectOrderTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every EventMessage posted on the default bus while registered, in posting order; posted()
     * searches it.
     */
    private final List<EventMessage<?>> events = new ArrayList<>();
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Subscribe
    public void onEvent(EventMessage<?> e) {
        events.add(e);
    }

    @Before
    public void setUp() {
        EventBus.getDefault().register(this);
        // choose is static, so without this a selection from one test would carry into the next.
        AppApplication.choose.clear();
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's click debounce turns back on through the main looper
        EventBus.getDefault().unregister(this);
        for (ActivityController<?> c : screens) c.destroy();
    }

    /**
     * Returns the data of the first collected event with that code, or throws AssertionError
     * naming the code, so a bare call asserts the event was posted.
     */
    private Object posted(int code) {
        for (EventMessage<?> e : events) if (e.getCode() == code) return e.getData();
        throw new AssertionError(code);
    }

    /**
     * Runs every task already queued on the main looper, so work posted to the main thread happens
     * before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // MediaStore rows: pictures, each newer, a lost one; the camera's goes first
    private List<String> media(String... dirs) throws Exception {
        // Media.rows is static and read on each query, so it is cleared first. Each file is named
        // by its index and stamped one minute newer: media("Camera", "WeiXin") gives
        // DCIM/Camera/0.jpg at 1_600_000_000_000 ms and DCIM/WeiXin/1.jpg at 1_600_000_060_000 ms.
        List<String> rows = Media.rows;
        rows.clear();
        for (String dir : dirs) {
            File f = new File(app.getFilesDir(), "DCIM/" + dir + "/" + rows.size() + ".jpg");
            f.getParentFile().mkdirs();
            assertTrue(TestSupport.writeJpeg(8, 8).renameTo(f));
            f.setLastModified(1_600_000_000_000L + rows.size() * 60_000L);
            rows.add(f.getPath());
        }
        // Copied before the lost row is added, so the returned paths are only those with files;
        // the tests expect the scan to leave the lost path out.
        List<String> paths = new ArrayList<>(rows);
        rows.add("/DCIM/Camera/lost.jpg");
        // Registers Media under "media", the authority of MediaStore uris, so the app's image
        // queries reach it.
        Robolectric.setupContentProvider(Media.class, "media");
        return paths;
    }

    /**
     * query ignores projection, selection and sort order and lists the DATA column in stored
     * order, oldest first, so any newest-first order in the grid comes from the app. insert puts
     * "shot" at the front and answers id 9; delete removes "shot" and reports 1 or 0 rows.
     */
    public static class Media extends ContentProvider {
        static final List<String> rows = new ArrayList<>();

        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{DATA});
            for (String r : rows) c.addRow(new Object[]{r});
            return c;
        }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) {
            rows.add(0, "shot");
            return ContentUris.withAppendedId(u, 9);
        }
        public int delete(Uri u, String s, String[] a) {
            return rows.remove("shot") ? 1 : 0;
        }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * When granted, permissions are set before setup and the call waits for the title text the
     * tests treat as the end of the scan; otherwise it returns at once so the test answers the
     * permission request itself.
     */
    private SelectOrderActivity picker(boolean granted) throws Exception {
        if (granted) shadowOf(app).grantPermissions(SelectOrderActivity.PERMISSIONS);
        ActivityController<SelectOrderActivity> c = Robolectric.buildActivity(SelectOrderActivity.class).setup();
        screens.add(c);
        if (granted) TestSupport.waitFor(() -> text(c.get(), R.id.title).equals("所有照片"));
        return c.get();
    }

    /**
     * Clicks each adapter position in order and returns a copy of the static paths, so later taps
     * can't change it. Taps toggle, so a second tapAll on the same grid clears the selection.
     */
    private static List<String> tapAll(Activity a) {
        RecyclerView grid = a.findViewById(R.id.scan_view);
        idle();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) tap(grid, i);
        return new ArrayList<>(SelectOrderActivity.paths);
    }

    private static void tap(RecyclerView rv, int i) {
        rv.findViewHolderForAdapterPosition(i).itemView.performClick();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void scanListsNewestFirstAndFoldersByCount() throws Exception {
        // Reversed, p is newest first (files 5 down to 0), the order the grid must list; the lost
        // row is absent.
        List<String> p = media("Camera", "Screenshots", "Camera", "WeiXin", "Screenshots", "Camera");
        SelectOrderActivity a = picker(true);
        Collections.reverse(p);
        assertEquals(p, tapAll(a));

        a.findViewById(R.id.title).performClick();
        idle();
        RecyclerView dirs = ShadowDialog.getLatestDialog().findViewById(R.id.dir_list);
        String rows = "";
        for (int i = 0; i < dirs.getChildCount(); i++) rows += ((TextView) dirs.getChildAt(i)).getText() + ",";
        // The all-photos row counts all six, then one row per folder, largest first.
        assertEquals("所有照片 (6),相机 (3),截屏 (2),微信 (1),", rows);
        // Position 2 is Screenshots, whose files are p.get(1) (file 4) and p.get(4) (file 1),
        // still newest first.
        tap(dirs, 2);
        assertEquals("截屏", text(a, R.id.title));
        // Still holds the six from the first tapAll.
        SelectOrderActivity.paths.clear();
        assertEquals(Arrays.asList(p.get(1), p.get(4)), tapAll(a));
    }

    @Test
    public void tapsToggleAndOkPostsSelection() throws Exception {
        List<String> p = media("Camera", "Camera");
        SelectOrderActivity a = picker(true);
        assertEquals(2, tapAll(a).size());
        assertEquals("确定(2)", text(a, R.id.ok_btn));
        assertEquals(0, tapAll(a).size());
        assertEquals("确定(0)", text(a, R.id.ok_btn));
        a.findViewById(R.id.ok_btn).performClick();
        idle();
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());

        // In the newest-first grid position 1 is the older file, p.get(0).
        tap(a.findViewById(R.id.scan_view), 1);
        a.findViewById(R.id.ok_btn).performClick();
        idle();
        assertEquals(Arrays.asList(p.get(0)), SelectOrderActivity.paths);
        posted(SELECT_ORDER_PIC);
        assertTrue(a.isFinishing());
    }

    /**
     * The capture intent's output uri must carry id 9, the answer of Media.insert, so the camera
     * screen makes the MediaStore row before launching. The result is fed back and the screen must
     * finish for either result code.
     */
    private static void shoot(Intent open, int result) {
        Camera2Activity cam = Robolectric.buildActivity(Camera2Activity.class, open).setup().get();
        Intent capture = shadowOf(cam).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        assertEquals(ContentUris.withAppendedId(EXTERNAL_CONTENT_URI, 9), capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        shadowOf(cam).receiveResult(capture, result, null);
        assertTrue(cam.isFinishing());
    }

    @Test
    public void cameraPictureIsAddedAndPosted() throws Exception {
        media();
        SelectOrderActivity a = picker(true);
        a.findViewById(R.id.select_btn).performClick();
        idle();
        Intent open = shadowOf(a).getNextStartedActivity();
        // Cancelling must post nothing and must delete the row insert added.
        shoot(open, Activity.RESULT_CANCELED);
        assertTrue(events.isEmpty());
        assertFalse(Media.rows.contains("shot"));
        shoot(open, Activity.RESULT_OK);
        assertEquals("shot", ((TakePictureSuccess) posted(TAKE_IMG_SUCCESS)).filePath);
        assertEquals(Arrays.asList("shot"), SelectOrderActivity.paths);
        posted(SELECT_ORDER_PIC);
        assertTrue(a.isFinishing());
    }

    @Test
    public void scanWaitsForPermissionGrant() throws Exception {
        media("Camera");
        SelectOrderActivity a = picker(false);
        // One entry is -1 (PERMISSION_DENIED); the sleep gives any background scan time to run,
        // yet the title must stay empty.
        a.onRequestPermissionsResult(100, SelectOrderActivity.PERMISSIONS, new int[]{0, -1, 0});
        Thread.sleep(300);
        idle();
        assertEquals("", text(a, R.id.title));
        SelectOrderActivity b = picker(false);
        // new int[3] is all zeros, PERMISSION_GRANTED for each entry, so this screen scans.
        b.onRequestPermissionsResult(100, SelectOrderActivity.PERMISSIONS, new int[3]);
        TestSupport.waitFor(() -> text(b, R.id.title).equals("所有照片"));
    }

    @Test
    public void previewSelectsRecoversAndReportsPage() throws Exception {
        SelectOrderActivity a = picker(true);
        List<ImageBean> pics = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            ImageBean b = new ImageBean();
            // Picture 0 gets type 5; the pager count of 2 shows that one is left out, and "/p2" is
            // page 1.
            b.type = i == 0 ? 5 : 1;
            b.filePath = "/p" + i;
            b.size = 2048L * i;
            b.time = 1_600_000_000_000L + i;
            pics.add(b);
        }
        PcikImageDialog d = new PcikImageDialog(a, pics, "/p2");
        assertTrue(d.isShowing());
        ViewPager pager = d.findViewById(R.id.viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals(new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(pics.get(2).time)), text(d, R.id.time_tv));
        // /p2 is 2048 * 2 = 4096 bytes, shown as 4.0KB; page 0, /p1 at 2048 bytes, shows 2.0KB.
        assertEquals("4.0KB", text(d, R.id.size_tv));
        d.findViewById(R.id.select_button).performClick();
        assertEquals(Arrays.asList("/p2"), AppApplication.choose);
        assertEquals("已选1张", text(d, R.id.pay_pic_num));
        posted(CHOOSE_NUM);
        d.findViewById(R.id.select_button).performClick();
        assertEquals("已选0张", text(d, R.id.pay_pic_num));

        d.findViewById(R.id.recover_btn).performClick(); // not VIP
        assertEquals(VipPayActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        pager.setCurrentItem(0);
        assertEquals("2.0KB", text(d, R.id.size_tv));
        d.findViewById(R.id.back_btn).performClick();
        // Back reports the current page, 0 after setCurrentItem(0), and closes the dialog.
        assertEquals(0, posted(VIEWPAGER_POSITION));
        assertFalse(d.isShowing());

        TestSupport.signIn(true);
        // choose was emptied by the second select click, so after signIn(true) recover leaves only
        // "/p1", posts PICIMAGE_SAVE_PIC and opens no pay screen.
        d = new PcikImageDialog(a, pics, "/p1");
        d.findViewById(R.id.recover_btn).performClick();
        assertEquals(Arrays.asList("/p1"), AppApplication.choose);
        posted(PICIMAGE_SAVE_PIC);
        assertFalse(d.isShowing());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void oneYongButtons() throws Exception {
        SelectOrderActivity a = picker(true);
        int[] calls = new int[2];
        OneYongDialog.PayListener l = new OneYongDialog.PayListener() {
            public void onOk() { calls[0]++; }
            public void onCancel() { calls[1]++; }
        };
        // A fresh dialog per button: every click dismisses it, OK and cancel reach onOk and
        // onCancel once each, custom reaches neither.
        for (int id : new int[]{R.id.ok_btn, R.id.custom_btn, R.id.cancel_btn}) {
            OneYongDialog d = new OneYongDialog(a, l);
            assertTrue(d.isShowing());
            d.findViewById(id).performClick();
            assertFalse(d.isShowing());
        }
        assertArrayEquals(new int[]{1, 1}, calls);
        assertFalse(a.isFinishing());

        // With one_yong set in app_data the text changes and custom finishes the activity without
        // calling the listener.
        app.getSharedPreferences("app_data", 0).edit().putBoolean("one_yong", true).commit();
        OneYongDialog d = new OneYongDialog(a, l);
        assertEquals("您的试用次数已用完\n开通会员可不限次使用哦！", text(d, R.id.dialog_pay_desc1));
        d.findViewById(R.id.custom_btn).performClick();
        assertTrue(a.isFinishing());
        assertArrayEquals(new int[]{1, 1}, calls);
    }

    @Test
    public void payResultShowsOnListener() throws Exception {
        int[] calls = new int[2];
        PayResultDialog d = new PayResultDialog(picker(true));
        assertFalse(d.isShowing());
        d.setPayListener(new PayResultDialog.PayListener() {
            public void onOk() { calls[0]++; }
            public void onCustom() { calls[1]++; }
        });
        // The dialog is first shown by setPayListener; OK and custom keep it open and reach onOk
        // and onCustom, cancel closes it and reaches neither.
        for (int id : new int[]{R.id.ok_btn, R.id.custom_btn, R.id.cancel_btn}) {
            assertTrue(d.isShowing());
            d.findViewById(id).performClick();
            idle();
        }
        assertArrayEquals(new int[]{1, 1}, calls);
        assertFalse(d.isShowing());
    }
}
