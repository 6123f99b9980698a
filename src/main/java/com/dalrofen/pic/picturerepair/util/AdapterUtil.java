/*
 * Builds fixed adapter lists: nine age entries with the requested one pre-selected, and two
 * benefit lists that each pair an icon with a label.
 */
package com.dalrofen.pic.picturerepair.util;

import android.content.Context;

import com.dalrofen.pic.picturerepair.R;
import com.jess.baselibrary.bean.AgeShowBean;
import com.jess.baselibrary.bean.DataBean;

import java.util.ArrayList;
import java.util.List;

public class AdapterUtil {

    // code 0 is the original photo, codes 1..8 are ages 10..80
    public static List<AgeShowBean> getparseList(int sex, int code) {
        List<AgeShowBean> list = new ArrayList<>();
        list.add(new AgeShowBean(0, 0, "原图"));
        // Each i gives code i and value i * 10. For example, i = 3 gives code 3 and value 30, with
        // the female prefix only when sex is 1 and the male prefix for any other value.
        for (int i = 1; i <= 8; i++) {
            list.add(new AgeShowBean(i, i * 10, (sex == 1 ? "女" : "男") + i * 10 + "岁"));
        }
        // Indexing by code works because each entry's list position equals its code. code must be
        // 0 to 8, or get throws IndexOutOfBoundsException.
        list.get(code).setSelect(true);
        return list;
    }

    public static List<DataBean> getLifememberFirst(Context context) {
        List<DataBean> list = new ArrayList<>();
        list.add(new DataBean(R.mipmap.icon_explain_001, "无限次年龄变换"));
        list.add(new DataBean(R.mipmap.icon_explain_002, "高清无水印保存"));
        list.add(new DataBean(R.mipmap.icon_explain_003, "证件照随心换装"));
        return list;
    }

    public static List<DataBean> getLifememberSecond(Context context) {
        List<DataBean> list = new ArrayList<>();
        list.add(new DataBean(R.mipmap.icon_explain_004, "老照片修复"));
        list.add(new DataBean(R.mipmap.icon_explain_005, "专属客服"));
        return list;
    }
}
