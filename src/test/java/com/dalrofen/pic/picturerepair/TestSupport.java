package com.dalrofen.pic.picturerepair;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import com.jess.baselibrary.utils.Storage;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Random;
import java.util.function.BooleanSupplier;

import appserver.AppServer;

/** Shared test steps: the stub server, waiting for async answers, a signed-in or VIP user. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Starts the stub server at the port of the app's server setting, with the given data (null: the shipped data). */
    public static AppServer startServer(String dataJson) throws Exception {
        String data = dataJson != null ? dataJson : new String(Files.readAllBytes(Paths.get("stubs/server-data.json")), "UTF-8");
        int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.api_base_url)).getPort();
        AppServer server = new AppServer(port, data);
        server.start();
        return server;
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    public static void signIn(boolean vip) {
        Storage.saveString(RuntimeEnvironment.getApplication(), "jwt", "test-user");
        if (vip) {
            Storage.saveInt(RuntimeEnvironment.getApplication(), "VIP", 1);
        }
    }

    public static File writeJpeg(int w, int h) throws Exception {
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        new Canvas(bmp).drawColor(Color.rgb(200, 30, 60));
        return writeJpeg(bmp);
    }

    /** An ordinary photo's varied content: random pixels. */
    public static File writeNoisyJpeg(int w, int h) throws Exception {
        return writeJpeg(Bitmap.createBitmap(new Random(1).ints(w * h).map(c -> c | 0xff000000).toArray(), w, h, Bitmap.Config.ARGB_8888));
    }

    private static File writeJpeg(Bitmap bmp) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            bmp.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return f;
    }
}
