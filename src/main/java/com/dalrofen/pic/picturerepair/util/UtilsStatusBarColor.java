/*
 * Sets or clears only the light-status-bar bit and keeps the decor view's other system UI flags.
 * For example, hide flags set earlier survive either call.
 */
package com.dalrofen.pic.picturerepair.util;

import android.app.Activity;
import android.view.View;

public class UtilsStatusBarColor {

    // dark: dark status bar texts (for a light background)
    public static void setStatusTextColor(boolean dark, Activity activity) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
