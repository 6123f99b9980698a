/*
 * Static helpers: window flags for an Activity, login and VIP state read through Storage on the
 * application Context, emptiness checks, number and file-size formatting, a shared click throttle
 * and the channel meta-data entry.
 */
package com.jess.baselibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.WindowManager;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Locale;
import java.util.Map;

public class Utils {
    private static long lastClickTime;

    //透明状态栏
    public static void setTranslucentStatus(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    //防止截屏
    public static void notScreenShot(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    public static boolean isVip() {
        // Any stored int above 0 means VIP; a missing key reads 0, so false.
        return Storage.getInt(ContextUtils.getContext(), "VIP") > 0;
    }

    public static boolean isLogin() {
        return !TextUtils.isEmpty(Storage.getString(ContextUtils.getContext(), "jwt"));
    }

    public static boolean isEmpty(Object obj) {
        // Other non-null types, arrays included, are never empty here.
        return obj == null
                || obj instanceof CharSequence && ((CharSequence) obj).length() == 0
                || obj instanceof Collection && ((Collection<?>) obj).isEmpty()
                || obj instanceof Map && ((Map<?, ?>) obj).isEmpty();
    }

    //去掉末尾的0：12.0 -> 12
    public static String format(double value) {
        // valueOf goes through Double.toString, so 12.50 gives "12.5", and toPlainString turns
        // 1.0E7 into "10000000" rather than "1E+7".
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }

    public static String getPhone() {
        return Storage.getString(ContextUtils.getContext(), "phone");
    }

    //500ms内重复点击
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        // lastClickTime is shared by all callers and starts at 0, so the first call is not fast; a
        // rejected click still moves the window, so taps every 400 ms all stay fast.
        boolean fast = now - lastClickTime < 500;
        lastClickTime = now;
        return fast;
    }

    //渠道名
    public static String getAppMetaData(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Returns "" both when there is no meta-data bundle and when UMENG_CHANNEL is absent.
            return info.metaData == null ? "" : info.metaData.getString("UMENG_CHANNEL", "");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String formatFileSize(long size) {
        // 1023 gives "1023B", 1536 gives "1.5KB", 1048576 gives "1.0MB"; Locale.US keeps the
        // decimal point a dot.
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.1fKB", size / 1024.0);
        }
        return String.format(Locale.US, "%.1fMB", size / (1024.0 * 1024));
    }
}
