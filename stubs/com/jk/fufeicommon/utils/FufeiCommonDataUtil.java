// Stand-in for the payment and sign-in SDK's stored user and plan values ("app_data" prefs).
package com.jk.fufeicommon.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.jk.fufeicommon.bean.FufeiCommonPlanBean.PlanData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FufeiCommonDataUtil {

    private static String get(Context context, String key) {
        return context.getSharedPreferences("app_data", Context.MODE_PRIVATE).getString(key, "");
    }

    public static String getUserId(Context context) {
        return get(context, "user_id");
    }

    public static String getUserName(Context context) {
        return get(context, "user_name");
    }

    public static String getUserAvatar(Context context) {
        return get(context, "user_avatar");
    }

    public static String getUserVipTypeName(Context context) {
        return get(context, "vip_type_name");
    }

    public static String getUserVIPEndDate(Context context) {
        return get(context, "vip_end_date");
    }

    public static String getPayagency(Context context) {
        return get(context, "payagency");
    }

    public static String getPayagency2(Context context) {
        return get(context, "payagency2");
    }

    public static List<PlanData> getPlanList(Context context) {
        return getPlanList(context, false);
    }

    public static List<PlanData> getPlanList(Context context, boolean refresh) {
        String json = get(context, "plan_list");
        return json.isEmpty() ? new ArrayList<>() : Arrays.asList(new Gson().fromJson(json, PlanData[].class));
    }
}
