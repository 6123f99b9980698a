/*
 * Shows a short or long toast built on the application Context from ContextUtils, so no Activity
 * is needed.
 */
package com.jess.baselibrary.utils;

import android.widget.Toast;

public class ToastUtils {
    public static void showToast(String msg) {
        Toast.makeText(ContextUtils.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(String msg) {
        Toast.makeText(ContextUtils.getContext(), msg, Toast.LENGTH_LONG).show();
    }
}
