/*
 * A dialog without a title and as wide as the screen, listing folders through ScanDirdapter. The
 * constructor builds the list and shows the dialog at once. A listener set right after
 * construction still works, because the adapter reads its listener only when a row is tapped.
 */
package com.dalrofen.pic.restoration.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrofen.pic.picturerepair.R;
import com.dalrofen.pic.restoration.adapter.ScanDirdapter;
import com.dalrofen.pic.restoration.bean.ImageBean;

import java.util.List;

/**
 * The folder list; shows itself.
 */
public class SelectDirDialog extends Dialog {
    private ScanDirdapter adapter;

    public SelectDirDialog(@NonNull Context context, String current, List<ImageBean> folders) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_select_dir);
        // Stretches the window to full width, with height fitting the list.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RecyclerView dirList = findViewById(R.id.dir_list);
        dirList.setLayoutManager(new LinearLayoutManager(context));
        // current is handed on so the matching folder row is drawn in the main colour.
        adapter = new ScanDirdapter(folders, current);
        dirList.setAdapter(adapter);
        show();
    }

    public void setListener(ScanDirdapter.Listener listener) {
        // The dialog stays open after a tap, so the listener must dismiss it when needed.
        adapter.setListener(listener);
    }
}
