/*
 * Builds a FreeDialog with the given remaining count and listener, sets whether back and outside
 * taps may dismiss it, and shows it.
 */
package com.dalrofen.pic.picturerepair.dialog;

import android.app.Activity;

public class PayDiaLogUtil {

    public static void showFree(Activity activity, FreeDialog.PayListener listener, int left, boolean cancelable) {
        FreeDialog dialog = new FreeDialog(activity, left, listener);
        dialog.setCancelable(cancelable);
        dialog.show();
    }
}
