/*
 * A RecyclerView that sets up its own 4-column grid and orderSelectAdapter when it is inflated.
 * Callers pass pictures in through setRecycleList.
 */
package com.dalrofen.pic.restoration.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrofen.pic.restoration.adapter.orderSelectAdapter;
import com.dalrofen.pic.restoration.bean.ImageBean;

import java.util.List;

/**
 * The pictures in a 4-column grid.
 */
public class orderSelectView extends RecyclerView {
    /**
     * Public, so callers can reach the adapter, for example to set its listener.
     */
    public orderSelectAdapter adapter = new orderSelectAdapter();

    public orderSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, 4));
        setAdapter(adapter);
    }

    public void setRecycleList(List<ImageBean> list) {
        adapter.setList(list);
    }
}
