/*
 * An Application that keeps process-wide statics: the application context, a main-thread Handler,
 * the settings and a list of chosen picture paths. mContext and mHandler stay null until onCreate
 * runs.
 */
package com.jess.baselibrary.base;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jess.baselibrary.bean.SettingsBean;

import java.util.ArrayList;
import java.util.List;

public class AppApplication extends Application {
    public static Context mContext;
    public static Handler mHandler;
    /**
     * Created at class load, so it is never null, unlike mContext and mHandler.
     */
    public static SettingsBean settingsBean = new SettingsBean();
    //选中的图片路径
    public static List<String> choose = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        // ApiService posts its callbacks through this handler, so they run on the main thread.
        mHandler = new Handler(Looper.getMainLooper());
    }
}
