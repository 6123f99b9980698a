/*
 * A GridLayoutManager that adds nothing; its one constructor passes span count, orientation and
 * reverse flag straight to the superclass.
 */
package com.dalrofen.pic.picturerepair.view;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public class MyGridLayoutManager extends GridLayoutManager {

    public MyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
