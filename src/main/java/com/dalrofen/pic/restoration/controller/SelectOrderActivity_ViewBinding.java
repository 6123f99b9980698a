/*
 * Connects SelectOrderActivity's annotated fields to views found under a root view and routes
 * clicks on the title, confirm, back and select views to onViewClicked. Each click goes through a
 * DebouncingOnClickListener, and the four clickable views are kept in fields so that unbind can
 * remove their listeners. unbind may run once and clears every bound field of the activity.
 */
package com.dalrofen.pic.restoration.controller;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrofen.pic.picturerepair.R;
import com.dalrofen.pic.restoration.view.orderSelectView;

public class SelectOrderActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null target marks the bindings as already released.
     */
    private SelectOrderActivity target;

    private View view7f09030f;
    private View view7f0903a4;
    private View view7f09007a;
    private View view7f09041c;

    public SelectOrderActivity_ViewBinding(SelectOrderActivity target) {
        // Uses the window's decor view as the search root, so the layout must already be set,
        // which onCreate does before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    public SelectOrderActivity_ViewBinding(final SelectOrderActivity target, View source) {
        this.target = target;

        View view;
        // findRequired lookups throw IllegalStateException naming the field when the id is missing
        // from the layout, rather than leaving a null field.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
        // The title is both a bound field and a click target, so the same view is cast into the
        // field and also kept for listener removal.
        view = Utils.findRequiredView(source, org.opencv.R.id.title, "field 'title' and method 'onViewClicked'");
        target.title = Utils.castView(view, org.opencv.R.id.title, "field 'title'", TextView.class);
        view7f09041c = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been
        // dispatched, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.jess.picture.lib.R.id.ok_btn, "field 'okbtn' and method 'onViewClicked'");
        target.okbtn = Utils.castView(view, com.jess.picture.lib.R.id.ok_btn, "field 'okbtn'", TextView.class);
        view7f09030f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.scanView = Utils.findRequiredViewAsType(source, com.jess.baselibrary.R.id.scan_view, "field 'scanView'", orderSelectView.class);
        // Back and select have no bound field; they are looked up only to attach the click
        // listener.
        view = Utils.findRequiredView(source, com.jess.baselibrary.R.id.back_btn, "method 'onViewClicked'");
        view7f09007a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.select_btn, "method 'onViewClicked'");
        view7f0903a4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SelectOrderActivity target = this.target;
        // A second unbind throws here instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.title = null;
        target.okbtn = null;
        target.scanView = null;

        // Listeners are removed so the views no longer hold references back to the activity.
        view7f09041c.setOnClickListener(null);
        view7f09041c = null;
        view7f09030f.setOnClickListener(null);
        view7f09030f = null;
        view7f09007a.setOnClickListener(null);
        view7f09007a = null;
        view7f0903a4.setOnClickListener(null);
        view7f0903a4 = null;
    }
}
