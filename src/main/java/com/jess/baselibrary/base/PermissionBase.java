/*
 * One shared entry point that asks for storage read and write permissions, plus camera when
 * withCamera is true. It goes through PermissionUtils with request code 101.
 */
package com.jess.baselibrary.base;

import android.Manifest;
import android.app.Activity;

import com.jess.baselibrary.utils.PermissionUtils;

public class PermissionBase {
    private static final PermissionBase instance = new PermissionBase();

    public static PermissionBase getInstance() {
        return instance;
    }

    public void initPermission(Activity activity, CallBack callBack, boolean withCamera) {
        String[] permissions = withCamera
                ? new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}
                : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // The callback's onLoad and onCancel are handed to PermissionUtils as its two actions.
        // When activity is a BaseActivity, its onRequestPermissionsResult forwards the answer to
        // PermissionUtils.
        PermissionUtils.checkAndRequestMorePermissions(activity, permissions, 101, callBack::onLoad, callBack::onCancel);
    }

    public interface CallBack {
        void onLoad();

        void onCancel();
    }
}
