/*
 * Pairs a drawable with an int index; only the drawable can be read back, through getDrawable.
 */
package com.dalrofen.pic.photoid.bean;

import android.graphics.drawable.Drawable;

public class ImageInfo {
    private int index;
    private Drawable drawable;

    public ImageInfo(int index, Drawable drawable) {
        this.index = index;
        this.drawable = drawable;
    }

    public Drawable getDrawable() {
        return drawable;
    }
}
