/*
 * Logs an analytics event through MobclickAgent, using the name as the event id unless it is
 * empty, and the id otherwise.
 */
package com.jess.baselibrary.utils;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;

//统计事件
public class PostEeventUtils {
    public static void post(Context context, String name, String id) {
        MobclickAgent.onEvent(context, TextUtils.isEmpty(name) ? id : name);
    }

    public static void post(Context context, String name, String id, boolean flag) {
        post(context, name, id);
    }
}
