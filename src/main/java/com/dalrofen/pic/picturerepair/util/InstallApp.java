/*
 * Reports whether an app is installed by asking PackageManager for its package info with flags 0.
 * NameNotFoundException means the app is not installed. The two public checks differ only in the
 * fixed package name they pass.
 */
package com.dalrofen.pic.picturerepair.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class InstallApp {

    public static boolean isWeixinAvilible(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    public static boolean checkAliPayInstalled(Context context) {
        return isInstalled(context, "com.eg.android.AlipayGphone");
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
