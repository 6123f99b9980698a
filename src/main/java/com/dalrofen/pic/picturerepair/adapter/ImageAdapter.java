/*
 * Fills each banner slot's ImageView from the DataBean at that position, using the drawable
 * resource id from getImageRes; the banner library supplies the holder and the position.
 */
package com.dalrofen.pic.picturerepair.adapter;

import com.jess.baselibrary.bean.DataBean;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

public class ImageAdapter extends BannerImageAdapter<DataBean> {

    public ImageAdapter(List<DataBean> list) {
        super(list);
    }

    @Override
    public void onBindView(BannerImageHolder holder, DataBean data, int position, int size) {
        holder.imageView.setImageResource(data.getImageRes());
    }
}
