/*
 * A RecyclerView adapter for the folder list. Each row shows a folder name with its picture count,
 * and the row whose name equals current is tinted main_color. A tap hands the folder name to the
 * listener, which the owner sets after construction.
 */
package com.dalrofen.pic.restoration.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrofen.pic.picturerepair.R;
import com.dalrofen.pic.restoration.bean.ImageBean;

import java.util.List;

/**
 * Folder rows "name (count)"; the current folder in the main colour.
 */
public class ScanDirdapter extends RecyclerView.Adapter<ScanDirdapter.Holder> {
    private List<ImageBean> titleList;
    /**
     * Compared by name with equals, so every folder sharing that name is highlighted.
     */
    private String current;
    private Listener listener;

    public ScanDirdapter(List<ImageBean> titleList, String current) {
        this.titleList = titleList;
        this.current = current;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scan_dir, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ImageBean bean = titleList.get(position);
        // For example, name Camera with size 42 gives "Camera (42)".
        holder.name.setText(bean.name + " (" + bean.size + ")");
        // The colour is set on every bind and not only for the match, because a recycled row would
        // otherwise keep the previous row's colour.
        holder.name.setTextColor(ContextCompat.getColor(holder.name.getContext(), bean.name.equals(current) ? R.color.main_color : R.color.textColor));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after binding still receives
                // taps; with none set, a tap does nothing.
                if (listener != null) {
                    listener.onClick(bean.name);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return titleList.size();
    }

    /**
     * Looks up dir_name once per inflated row, so binding does not search the view tree again.
     */
    static class Holder extends RecyclerView.ViewHolder {
        TextView name;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.dir_name);
        }
    }

    public interface Listener {
        void onClick(String name);
    }
}
