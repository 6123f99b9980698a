/*
 * Resizes a bitmap to fit a box and renders a view into a bitmap.
 */
package com.dalrofen.pic.picturerepair.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.dalrofen.pic.picturerepair.model.bean.AnimationBean;

public class BitmapUtils {

    // scales the bitmap to fit w x h keeping its ratio
    public static AnimationBean upImageSize(Bitmap bitmap, int w, int h) {
        // A zero or negative target size returns the original bitmap unscaled.
        if (w <= 0 || h <= 0) {
            return new AnimationBean(bitmap);
        }
        // Taking the smaller ratio makes both sides fit. For example, 400x200 into 100x100 gives
        // scale 0.25 and a 100x50 result; a larger box scales the bitmap up.
        float scale = Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
        return new AnimationBean(Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true));
    }

    public static Bitmap createViewBitmap(View view, int w, int h) {
        // Both sizes are clamped to at least 1 because createBitmap rejects 0, and the white fill
        // shows behind transparent parts of the view.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(w, 1), Math.max(h, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }
}
