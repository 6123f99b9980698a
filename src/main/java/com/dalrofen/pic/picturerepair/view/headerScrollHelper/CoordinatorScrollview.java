/*
 * A ScrollView that caps its vertical position at maxScrollY for movement passing through
 * onOverScrolled, such as drags and flings.
 */
package com.dalrofen.pic.picturerepair.view.headerScrollHelper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

// scrolls no further down than maxScrollY
public class CoordinatorScrollview extends ScrollView {

    /**
     * MAX_VALUE means no cap until setMaxScrollY is called. With a cap of 800, a requested 1200
     * leaves the view at 800.
     */
    private int maxScrollY = Integer.MAX_VALUE;

    public CoordinatorScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxScrollY(int maxScrollY) {
        this.maxScrollY = maxScrollY;
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, Math.min(scrollY, maxScrollY), clampedX, clampedY);
    }
}
