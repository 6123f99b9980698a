/*
 * Posts its messages to the main thread's looper, whichever thread creates it.
 */
package com.dalrofen.pic.picturerepair.handle;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class MyHandler extends Handler {

    public MyHandler(Activity activity) {
        super(Looper.getMainLooper());
    }
}
