/*
 * Saves one bitmap on its own looper thread. setUiHandler must be called before start(), because
 * onLooperPrepared reads both fields as soon as the looper is ready. The file is named after the
 * current time in milliseconds, and the thread quits itself after posting.
 */
package com.dalrofen.pic.picturerepair.thread;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;

import com.dalrofen.pic.picturerepair.util.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

// writes the bitmap into the album, then sends 292 with the path to the ui handler
public class SaveThread extends HandlerThread {

    private Handler uiHandler;
    private Bitmap bitmap;

    public SaveThread(String name) {
        super(name);
    }

    public void setUiHandler(Handler uiHandler, Bitmap bitmap) {
        this.uiHandler = uiHandler;
        this.bitmap = bitmap;
    }

    @Override
    protected void onLooperPrepared() {
        File file = new File(FileUtil.rootPath + System.currentTimeMillis() + ".jpg");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The message is sent even when the write threw, so the receiver gets a path to a file
        // that may be empty.
        uiHandler.sendMessage(uiHandler.obtainMessage(292, file.getPath()));
        quit();
    }
}
