/*
 * A TextView that can swap its background for an unfilled rectangle outlined in a chosen color.
 */
package com.jess.baselibrary.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CustomTextView extends AppCompatTextView {

    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //描边（1dp）
    public void setStrokeColorAndWidth(int color) {
        GradientDrawable drawable = new GradientDrawable();
        // Width is density cut to an int: 1 px at density 1, 2 px at 2, and 1 px again at 1.5.
        drawable.setStroke((int) getResources().getDisplayMetrics().density, color);
        setBackground(drawable);
    }
}
