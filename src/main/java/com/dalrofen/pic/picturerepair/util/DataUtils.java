package com.dalrofen.pic.picturerepair.util;

import android.content.Context;

public class DataUtils {

    // true while the offer window is open
    public static boolean isShow(Context context) {
        return DateUtils.compareTime(context, 0);
    }
}
