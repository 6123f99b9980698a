/*
 * Returns a new list of the three standard feature entries, each an icon plus a label, which
 * MainFragment2 hands to its banner's ImageAdapter.
 */
package com.dalrofen.pic.picturerepair.util;

import com.dalrofen.pic.picturerepair.R;
import com.jess.baselibrary.bean.DataBean;

import java.util.ArrayList;
import java.util.List;

public class AdapterUtils {

    public static List<DataBean> getStanderData() {
        List<DataBean> list = new ArrayList<>();
        list.add(new DataBean(R.mipmap.icon_explain_001, "年龄变换"));
        list.add(new DataBean(R.mipmap.icon_explain_002, "照片修复"));
        list.add(new DataBean(R.mipmap.icon_explain_003, "证件照"));
        return list;
    }
}
