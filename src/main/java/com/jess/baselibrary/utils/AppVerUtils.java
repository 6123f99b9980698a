/*
 * Reads this app's versionName from the PackageManager entry for its own package, returning an
 * empty string when that lookup throws NameNotFoundException.
 */
package com.jess.baselibrary.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppVerUtils {
    public static String getVerName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
