/*
 * A RecyclerView with only the XML constructor, so it can be inflated from layouts but not built
 * in code from a Context alone.
 */
package com.dalrofen.pic.picturerepair.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class AutoPollRecyclerView extends RecyclerView {

    public AutoPollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
