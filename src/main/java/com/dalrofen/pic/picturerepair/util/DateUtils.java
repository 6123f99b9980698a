/*
 * Tracks one 24-hour offer window, whose start is stored as offer_start in the app_data
 * preferences and measured from on every later query.
 */
package com.dalrofen.pic.picturerepair.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalrofen.pic.picturerepair.model.bean.DateModel;

public class DateUtils {

    private static final long WINDOW = 24 * 60 * 60 * 1000L;

    // milliseconds left of the offer window, which starts the first time it is asked about
    private static long left(Context context) {
        SharedPreferences sp = context.getSharedPreferences("app_data", Context.MODE_PRIVATE);
        long start = sp.getLong("offer_start", 0);
        // A stored 0 means the window has never started, so the first call to either public method
        // starts it.
        if (start == 0) {
            start = System.currentTimeMillis();
            sp.edit().putLong("offer_start", start).apply();
        }
        return start + WINDOW - System.currentTimeMillis();
    }

    public static boolean compareTime(Context context, int type) {
        return left(context) > 0;
    }

    public static DateModel timeConversionHour(Context context) {
        long s = left(context) / 1000;
        if (s <= 0) {
            return null;
        }
        // For example, 3725 s left gives 1 h, 2 min and 5 s. Under one second left rounds s down
        // to 0, which returns null.
        return new DateModel((int) (s / 3600), (int) (s / 60 % 60), (int) (s % 60));
    }
}
