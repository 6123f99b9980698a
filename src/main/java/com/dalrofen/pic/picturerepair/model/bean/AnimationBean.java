/*
 * Holds one Bitmap with no setter; BitmapUtils.upImageSize returns its result wrapped in one of
 * these.
 */
package com.dalrofen.pic.picturerepair.model.bean;

import android.graphics.Bitmap;

public class AnimationBean {

    private Bitmap bitmap;

    public AnimationBean(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
