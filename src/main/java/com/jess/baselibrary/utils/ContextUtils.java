/*
 * Returns the Context held in AppApplication.mContext, for code that has no Activity at hand.
 */
package com.jess.baselibrary.utils;

import android.content.Context;

import com.jess.baselibrary.base.AppApplication;

public class ContextUtils {
    public static Context getContext() {
        return AppApplication.mContext;
    }
}
