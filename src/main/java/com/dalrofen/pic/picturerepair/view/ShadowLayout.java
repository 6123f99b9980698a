/*
 * A FrameLayout whose top padding can be switched off and back on.
 */
package com.dalrofen.pic.picturerepair.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

// setTopShow(false) drops the top padding given in the layout
public class ShadowLayout extends FrameLayout {

    private final int top;

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This is read once, before any setTopShow call, so show=true restores the layout value,
        // e.g. 12px, and not 0.
        top = getPaddingTop();
    }

    public void setTopShow(boolean show) {
        setPadding(getPaddingLeft(), show ? top : 0, getPaddingRight(), getPaddingBottom());
    }
}
