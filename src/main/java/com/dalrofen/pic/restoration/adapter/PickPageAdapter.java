/*
 * A PagerAdapter that shows one ImageView per ImageBean. It loads each filePath with Glide when
 * ViewPager creates the page and removes the view when the page is discarded. The ImageView itself
 * is returned as the page key, which is why isViewFromObject is a plain identity check.
 */
package com.dalrofen.pic.restoration.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.jess.baselibrary.bean.ImageBean;

import java.util.List;

public class PickPageAdapter extends PagerAdapter {
    private Context context;
    /**
     * The list is stored by reference, so changes to it need notifyDataSetChanged on this adapter
     * before ViewPager sees them.
     */
    private List<ImageBean> list;

    public PickPageAdapter(Context context, List<ImageBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        // Glide.with(context) ties the load to that context's lifecycle.
        Glide.with(context).load(list.get(position).filePath).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The key returned by instantiateItem is the view, so it can be removed directly.
        container.removeView((View) object);
    }
}
