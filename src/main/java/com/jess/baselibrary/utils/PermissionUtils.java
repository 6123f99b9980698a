/*
 * Checks runtime permissions and asks the system only for those not yet granted, calling back at
 * once when none are missing. A request's callbacks wait in static fields until the host Activity
 * forwards its permission result to onRequestPermissionsResult, so only one request can be pending
 * at a time.
 */
package com.jess.baselibrary.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {
    //等待用户授权的请求
    private static int pendingCode;
    private static PermissionRequestSuccessCallBack pendingCallBack;
    private static Runnable pendingDenied;

    public static void checkAndRequestMorePermissions(Activity activity, String[] permissions, int requestCode, PermissionRequestSuccessCallBack callBack) {
        checkAndRequestMorePermissions(activity, permissions, requestCode, callBack, null);
    }

    public static void checkAndRequestMorePermissions(Activity activity, String[] permissions, int requestCode, PermissionRequestSuccessCallBack callBack, Runnable denied) {
        List<String> lacks = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                lacks.add(permission);
            }
        }
        // An empty permissions array also lands here, so the callback then runs synchronously.
        if (lacks.isEmpty()) {
            callBack.onHasPermission();
            return;
        }
        // A second call before the result arrives overwrites these, and the earlier callbacks are
        // then never run.
        pendingCode = requestCode;
        pendingCallBack = callBack;
        pendingDenied = denied;
        ActivityCompat.requestPermissions(activity, lacks.toArray(new String[0]), requestCode);
    }

    //BaseActivity.onRequestPermissionsResult 转到这里
    public static void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        // Results for another request code, or arriving after the pending callback was consumed,
        // are ignored.
        if (requestCode != pendingCode || pendingCallBack == null) {
            return;
        }
        PermissionRequestSuccessCallBack callBack = pendingCallBack;
        Runnable denied = pendingDenied;
        // Cleared before calling back, so a callback that starts a new request keeps its own
        // pending state.
        pendingCallBack = null;
        pendingDenied = null;
        // An empty result array, as when the request is interrupted, counts as denied; {GRANTED,
        // DENIED} also ends false.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            callBack.onHasPermission();
        } else if (denied != null) {
            denied.run();
        }
    }

    public interface PermissionRequestSuccessCallBack {
        void onHasPermission();
    }
}
