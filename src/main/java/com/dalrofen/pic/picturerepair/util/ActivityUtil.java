/*
 * Static helpers that start activities from any Context. The two intentActivity overloads build an
 * explicit Intent with or without extras, and toPay and toLogin are fixed targets built on them.
 * toDialog shows a ShowDialog whose first button calls toLogin and whose second only closes the
 * dialog, since ShowDialog dismisses before calling either handler.
 */
package com.dalrofen.pic.picturerepair.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dalrofen.pic.picturerepair.controller.VipPayActivity;
import com.dalrofen.pic.picturerepair.controller.WxLoginActivity;
import com.dalrofen.pic.picturerepair.dialog.ShowDialog;

public class ActivityUtil {

    public static void intentActivity(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }

    public static void intentActivity(Context context, Class<?> cls, Bundle bundle) {
        context.startActivity(new Intent(context, cls).putExtras(bundle));
    }

    public static void toPay(Context context) {
        intentActivity(context, VipPayActivity.class);
    }

    public static void toLogin(Context context) {
        intentActivity(context, WxLoginActivity.class);
    }

    public static void toDialog(Activity activity) {
        new ShowDialog(activity, "提示", "请先登录", "去登录", "取消").setItemClickListener(new ShowDialog.OnItemClickListener() {
            @Override
            public void onClick() {
                toLogin(activity);
            }

            @Override
            public void onCancel() {
            }
        });
    }
}
