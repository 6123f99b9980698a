/*
 * Renders the home screen against the stub server and dumps it for a person to inspect. It starts
 * the server with the shipped data and builds HomeActivity under Robolectric. It waits until the
 * pager has an adapter, then prints the visible texts and draws the decor view into a PNG. The
 * server is stopped in a finally block, so it is released even if the wait times out or the write
 * fails.
 */
package com.dalrofen.pic.picturerepair;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dalrofen.pic.picturerepair.controller.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import appserver.AppServer;

/**
 * The README's start command (not one of the tests): starts the stub server with its shipped data,
 * launches HomeActivity under Robolectric, prints the texts the home screen shows and writes
 * target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeStart {

    @Test
    public void start() throws Exception {
        AppServer server = TestSupport.startServer(null);
        try {
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            View root = home.getWindow().getDecorView();
            ViewPager pager = home.findViewById(R.id.tab_viewpager);
            // The adapter is set only after the category list has arrived, so printing earlier
            // would miss the tabs and pages; waitFor fails after 10 s.
            TestSupport.waitFor(() -> pager.getAdapter() != null);
            print(root);
            // The decor view has already been measured by setup, so its size covers the whole
            // window.
            Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bmp));
            // The path is relative to the working directory, and FileOutputStream throws if the
            // target folder does not exist.
            File out = new File("target/home.png");
            try (FileOutputStream fos = new FileOutputStream(out)) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            }
            System.out.println("home screen " + bmp.getWidth() + "x" + bmp.getHeight() + " -> " + out.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    /**
     * Depth-first walk. A view that is not VISIBLE returns at once, so none of its descendants is
     * printed either. Buttons and edit fields are TextViews too, so their labels appear.
     */
    private static void print(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("text: " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
