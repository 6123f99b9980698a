/*
 * Has only a constructor that takes an Activity; it keeps no state.
 */
package com.jess.baselibrary.utils;

import android.app.Activity;

public class PermissionsCheckerUtil {
    public PermissionsCheckerUtil(Activity activity) {
    }
}
