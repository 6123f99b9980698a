/*
 * Loads a URL into an ImageView with Glide, tying the request to that view's lifecycle.
 */
package com.dalrofen.pic.picturerepair.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideUtil {

    public static void loadWXImage(String url, ImageView imageView) {
        Glide.with(imageView).load(url).into(imageView);
    }
}
