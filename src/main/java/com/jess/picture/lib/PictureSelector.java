/*
 * Turns a picker result Intent into a list of zero or one LocalMedia: a file-scheme Uri gives its
 * path directly, a content Uri is resolved through the MediaStore DATA column.
 */
package com.jess.picture.lib;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.jess.baselibrary.utils.ContextUtils;
import com.jess.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelector {
    //系统相册选中的图片（file或content Uri）
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> list = new ArrayList<>();
        Uri uri = data == null ? null : data.getData();
        // A null Intent or one without data yields an empty list.
        if (uri == null) {
            return list;
        }
        String path = uri.getPath();
        if ("content".equals(uri.getScheme())) {
            try (Cursor cursor = ContextUtils.getContext().getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
                // A null cursor or no row leaves the path null, so the list stays empty;
                // try-with-resources skips closing a null cursor.
                path = cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
            }
        }
        if (path != null) {
            list.add(new LocalMedia(path));
        }
        return list;
    }
}
