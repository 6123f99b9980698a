/*
 * Gives the first LocalMedia's path, or an empty string when the list is null or empty.
 */
package com.jess.picture.lib.tools;

import com.jess.picture.lib.entity.LocalMedia;

import java.util.List;

public class PictureUtils {
    //第一张图片的路径
    public static String parsePath(List<LocalMedia> list) {
        return list == null || list.isEmpty() ? "" : list.get(0).getPath();
    }
}
