/*
 * Robolectric tests, with native graphics, for the age-changing screen. Each test starts a local
 * AppServer, optionally with a JSON answer, signs in as VIP or not, grants camera and storage
 * permissions and opens AgeChangeActivity; helpers then pick a photo through the sex dialog and
 * the picker's result, tap age entries and wait for the result view. The tests check the exact
 * requests the server records, per-photo caching, failure and retry, saving, sharing and the file
 * library, the VIP and login gates, and when back asks first.
 */
package com.dalrofen.pic.picturerepair;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrofen.pic.picturerepair.controller.AgeChangeActivity;
import com.dalrofen.pic.picturerepair.controller.FileLibraryActivity;
import com.dalrofen.pic.picturerepair.controller.HomeActivity;
import com.dalrofen.pic.picturerepair.controller.VipPayActivity;
import com.dalrofen.pic.picturerepair.dialog.SaveDialog;
import com.dalrofen.pic.picturerepair.dialog.SexChooseDialog;
import com.dalrofen.pic.picturerepair.dialog.ShowDialog;
import com.dalrofen.pic.picturerepair.util.FileUtil;
import com.jess.baselibrary.utils.Storage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AgeChangeTest {

    /**
     * Set by start(); stop() stops it unconditionally, so every test must call start() first.
     */
    private AppServer server;
    private AgeChangeActivity act;

    @After
    public void stop() {
        idle(); // ButterKnife's click debounce turns back on through the main looper
        server.stop();
    }

    private static void idle() {
        // Runs every main-looper task already due, including work posted by click handlers.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(View view) {
        view.performClick();
        // Idling after the click lets dialogs and started activities appear before the caller
        // asserts.
        idle();
    }

    private void start(String data, boolean vip) throws Exception {
        // data goes to TestSupport.startServer; the tests pass null or JSON with a face count or
        // gender.
        server = TestSupport.startServer(data);
        TestSupport.signIn(vip);
        // Granted up front so the activity finds camera and storage access already allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        act = Robolectric.buildActivity(AgeChangeActivity.class).setup().get();
    }

    /**
     * The return type is inferred from the assignment target, so callers skip casts.
     */
    private <T extends View> T v(int id) {
        return act.findViewById(id);
    }

    /** layout_choose_photo, a button of the sex dialog, the picker (134) answering with the photo. */
    private void pick(int sexButton, File photo) {
        click(v(R.id.layout_choose_photo));
        Dialog sex = ShadowDialog.getLatestDialog();
        assertTrue(sex instanceof SexChooseDialog);
        click(sex.findViewById(sexButton));
        // The sex button must lead to a picker started for a result with request code 134 and
        // ACTION_PICK.
        ShadowActivity.IntentForResult picker = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(134, picker.requestCode);
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
        // The picker answers RESULT_OK with a file-scheme Uri of the test JPEG.
        shadowOf(act).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    /** Clears the result view and waits until a picture is shown in it again. */
    private void tapAndWait(int position) throws Exception {
        ImageView result = v(R.id.iv_bg_img2);
        // Without clearing, the wait below could pass at once on the previous result.
        result.setImageDrawable(null);
        tap(position);
        // Also waits for the loading overlay, layout_matting_page, to be hidden.
        TestSupport.waitFor(() -> result.getDrawable() != null && v(R.id.layout_matting_page).getVisibility() == View.GONE);
    }

    private void tap(int position) throws Exception {
        RecyclerView list = v(R.id.recyclerView);
        list.scrollToPosition(position); // the user swipes it into view
        // The scrolled-to row is laid out on a later pass, so its holder is polled for.
        TestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    private String label(int position) {
        // Each item view is itself a TextView.
        return ((TextView) ((RecyclerView) v(R.id.recyclerView)).findViewHolderForAdapterPosition(position).itemView).getText().toString();
    }

    /** The latest started activity's Intent (Robolectric hands the newest first); forgets the rest. */
    private Intent lastStarted() {
        Intent last = shadowOf(act).getNextStartedActivity();
        // The empty loop drains the queue, so a later call sees only newer starts; null comes back
        // when nothing was started.
        while (shadowOf(act).getNextStartedActivity() != null) {
        }
        return last;
    }

    @Test
    public void pickWithoutSexChecksFaceThenTransformsCompressedPhoto() throws Exception {
        start("{\"face_gender\":\"female\"}", true);
        // A noisy 1800 by 1400 JPEG stays above the 2048 KB limit checked next.
        File photo = TestSupport.writeNoisyJpeg(1800, 1400);
        assertTrue(photo.length() > 2048 * 1024); // over Luban's 2048 KB
        // sex_close picks no sex, so the app first asks /face/check and then requests age 10.
        pick(R.id.sex_close, photo);
        ImageView result = v(R.id.iv_bg_img2);
        TestSupport.waitFor(() -> result.getDrawable() != null);
        // Exact list: the face check first, then one age request, nothing else.
        assertEquals(Arrays.asList("POST /face/check", "POST /age/change?age=10"), server.requests);
        assertNotNull(((ImageView) v(R.id.iv_bg_img1)).getDrawable());
        assertEquals(View.VISIBLE, result.getVisibility());
        assertEquals(View.VISIBLE, v(R.id.age_change_txt).getVisibility());
        // The female answer from /face/check shows in the age labels.
        assertEquals("女10岁", label(1));
        // Newest .png in FileUtil.basePath first, by descending modification time.
        File[] pngs = new File(FileUtil.basePath).listFiles((d, n) -> n.endsWith(".png"));
        Arrays.sort(pngs, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        // the server answers the uploaded picture: Luban's smaller file was sent
        assertTrue(pngs[0].length() > 0 && pngs[0].length() < 2048 * 1024);
    }

    @Test
    public void ageListAsksOnceThenUsesCacheAndOriginal() throws Exception {
        // With a sex chosen there is no face check: one age 10 request follows the pick.
        start(null, true);
        pick(R.id.sex_female, TestSupport.writeNoisyJpeg(1800, 1400));
        TestSupport.waitFor(() -> server.requests.size() == 1 && ((ImageView) v(R.id.iv_bg_img2)).getDrawable() != null);
        // Nine entries: the original at 0 and eight ages, 30 at position 3.
        assertEquals(9, ((RecyclerView) v(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals("原图", label(0));
        assertEquals("女30岁", label(3));
        tapAndWait(3);
        // The second tap on the same age is served without a request.
        tapAndWait(3);
        assertEquals(Arrays.asList("POST /age/change?age=10", "POST /age/change?age=30"), server.requests);
        // The original needs no request and hides the age caption.
        tapAndWait(0);
        assertEquals(2, server.requests.size());
        assertEquals(View.GONE, v(R.id.age_change_txt).getVisibility());

        // A new photo drops the cached results: its automatic age 10 request is the third, and age
        // 30 is asked again as the fourth.
        pick(R.id.sex_female, TestSupport.writeJpeg(400, 300)); // a second photo gets its own results
        TestSupport.waitFor(() -> server.requests.size() == 3 && v(R.id.layout_matting_page).getVisibility() == View.GONE);
        tapAndWait(3);
        assertEquals("POST /age/change?age=30", server.requests.get(3));
    }

    @Test
    public void ageWithoutPhotoAsksForOne() throws Exception {
        start(null, true);
        // With no photo picked, an age tap only toasts.
        tap(3);
        assertEquals("请选择照片！", ShadowToast.getTextOfLatestToast());
        // to_open_vip also toasts here, and neither tap sends a request.
        click(v(R.id.to_open_vip));
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(server.requests.isEmpty());
    }

    @Test
    public void twoFacesAskForAnotherPhoto() throws Exception {
        // face_num 2 fails the face check, which shows an AlertDialog.
        start("{\"face_num\":2}", true);
        pick(R.id.sex_close, TestSupport.writeJpeg(400, 300));
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("请使用仅有一张清晰正脸的图片！", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Its positive button reopens the picker with code 134; no age request was made.
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(134, shadowOf(act).getNextStartedActivityForResult().requestCode);
        assertEquals(Arrays.asList("POST /face/check"), server.requests);
    }

    @Test
    public void serverErrorAndRefusedConnectionShowFailViewWhoseRetryRunsAgain() throws Exception {
        start(null, true);
        File photo = TestSupport.writeJpeg(400, 300);
        // The JPEG's bytes are kept to restore the file later.
        byte[] jpeg = Files.readAllBytes(photo.toPath());
        pick(R.id.sex_male, photo);
        TestSupport.waitFor(() -> ((ImageView) v(R.id.iv_bg_img2)).getDrawable() != null);
        View matting = v(R.id.layout_matting_page);

        new FileOutputStream(photo).close(); // an empty upload: the server answers code 400
        tap(3);
        // The server's 400 answer surfaces as a toast, and the overlay shows a retry button.
        TestSupport.waitFor(() -> "图片为空".equals(ShadowToast.getTextOfLatestToast()));
        ArrayList<View> found = new ArrayList<>();
        // The retry view is found by its text inside the overlay.
        matting.findViewsWithText(found, "重试", View.FIND_VIEWS_WITH_TEXT);
        View retry = found.get(0);
        assertTrue(retry.isShown());

        // With the file restored but the server stopped, retry fails on the connection and the
        // retry button stays.
        Files.write(photo.toPath(), jpeg);
        server.stop();
        click(retry);
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast().contains("refused"));
        assertTrue(retry.isShown());

        // A new server starts with an empty request list, so the single age 30 entry shows that
        // retry repeats the last chosen age.
        server = TestSupport.startServer(null);
        click(retry);
        TestSupport.waitFor(() -> matting.getVisibility() == View.GONE);
        assertEquals(Arrays.asList("POST /age/change?age=30"), server.requests);
    }

    @Test
    public void saveWritesPictureThenSharesOrOpensFileLibrary() throws Exception {
        start(null, true);
        // as in a new process: the album of this test's app, not of the test that first loaded FileUtil
        FileUtil.rootPath = act.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/";
        // HomeActivity sits below the editor so the test can check that opening the file library
        // finishes only the editor.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        act = Robolectric.buildActivity(AgeChangeActivity.class).setup().get();
        pick(R.id.sex_male, TestSupport.writeJpeg(400, 300));
        TestSupport.waitFor(() -> ((ImageView) v(R.id.iv_bg_img2)).getDrawable() != null);

        click(v(R.id.layout_save));
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SaveDialog);
        // Saving broadcasts a media-scanner request whose Uri names the saved file under rootPath.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        File saved = new File(scan.getData().getPath());
        assertTrue(saved.getPath().startsWith(FileUtil.rootPath));
        // the shown picture at the result view's size
        ImageView result = v(R.id.iv_bg_img2);
        Bitmap bmp = BitmapFactory.decodeFile(saved.getPath());
        // The file has the result view's pixel size.
        assertEquals(result.getWidth() + "x" + result.getHeight(), bmp.getWidth() + "x" + bmp.getHeight());
        // The centre keeps red near 200, allowing 12 for compression.
        assertEquals(200, Color.red(bmp.getPixel(bmp.getWidth() / 2, bmp.getHeight() / 2)), 12);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.save_share));
        Intent share = lastStarted();
        // Action, MIME type and flags compared in one string: an image send that grants read
        // access to its Uri.
        assertEquals(Intent.ACTION_SEND + " image/* " + Intent.FLAG_GRANT_READ_URI_PERMISSION, share.getAction() + " " + share.getType() + " " + share.getFlags());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared Uri comes from the app's FileProvider, whose authority is the package name
        // plus ".fileprovider".
        assertEquals("content://" + act.getPackageName() + ".fileprovider", stream.getScheme() + "://" + stream.getAuthority());
        try (InputStream in = act.getContentResolver().openInputStream(stream)) {
            // Reading through the provider yields the saved file byte for byte.
            assertArrayEquals(Files.readAllBytes(saved.toPath()), in.readAllBytes());
        }

        // Kept so the wait below needs a new SaveDialog, not the one already shown.
        Dialog first = ShadowDialog.getLatestDialog();
        click(v(R.id.layout_save));
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog() instanceof SaveDialog);
        // save_file opens FileLibraryActivity and finishes the editor.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.save_file));
        Intent library = lastStarted();
        assertEquals(FileLibraryActivity.class.getName(), library.getComponent().getClassName());
        assertTrue(act.isFinishing());
        assertFalse(home.isFinishing());
        // Built from the started Intent, the library lists file names, which must include the
        // saved one.
        ListView files = Robolectric.buildActivity(FileLibraryActivity.class, library).setup().get().findViewById(R.id.file_list);
        assertTrue(files.getAdapter().getCount() > 0);
        ArrayList<Object> names = new ArrayList<>();
        for (int i = 0; i < files.getAdapter().getCount(); i++) {
            names.add(files.getAdapter().getItem(i));
        }
        assertTrue(names.contains(saved.getName()));
    }

    @Test
    public void notVipIsSentToPayAndSignedOutToSignIn() throws Exception {
        // Signed in but not VIP: save and to_open_vip both start VipPayActivity.
        start(null, false);
        click(v(R.id.layout_save));
        assertEquals(VipPayActivity.class.getName(), lastStarted().getComponent().getClassName());
        click(v(R.id.to_open_vip));
        assertEquals(VipPayActivity.class.getName(), lastStarted().getComponent().getClassName());
        // An empty jwt counts as signed out, so save now shows the sign-in dialog and starts
        // nothing.
        Storage.saveString(act, "jwt", "");
        click(v(R.id.layout_save));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ShowDialog);
        assertEquals("请先登录", ((TextView) dialog.findViewById(R.id.dialog_msg)).getText().toString());
        // null because earlier starts were drained by lastStarted().
        assertEquals(null, lastStarted());
    }

    @Test
    public void backAsksOnlyAfterAPhotoIsPicked() throws Exception {
        start(null, true);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // With no photo picked, back finishes at once.
        act.dispatchKeyEvent(back);
        assertTrue(act.isFinishing());

        act = Robolectric.buildActivity(AgeChangeActivity.class).setup().get();
        pick(R.id.sex_male, TestSupport.writeJpeg(400, 300));
        TestSupport.waitFor(() -> ((ImageView) v(R.id.iv_bg_img2)).getDrawable() != null);
        // Once a photo is shown, back asks first; here the first button is the one that leaves.
        act.dispatchKeyEvent(back);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确认放弃当前编辑吗?", ((TextView) dialog.findViewById(R.id.dialog_msg)).getText().toString());
        assertFalse(act.isFinishing());
        click(dialog.findViewById(R.id.dialog_first));
        assertTrue(act.isFinishing());
    }
}
