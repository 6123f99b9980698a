/*
 * A RecyclerView adapter for a picture grid whose selection lives outside it, in the static
 * SelectOrderActivity.paths. Binding loads the thumbnail and sets the mark from that collection. A
 * tap toggles the path there, refreshes that row's mark and then notifies the listener. Because
 * the state is shared, any other change to paths shows in marks only after rows are rebound.
 */
package com.dalrofen.pic.restoration.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalrofen.pic.picturerepair.R;
import com.dalrofen.pic.restoration.bean.ImageBean;
import com.dalrofen.pic.restoration.controller.SelectOrderActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Picture grid; a tap toggles the picture in SelectOrderActivity.paths.
 */
public class orderSelectAdapter extends RecyclerView.Adapter<orderSelectAdapter.Holder> {
    /**
     * Starts empty so getItemCount is 0 before setList is called.
     */
    private List<ImageBean> list = new ArrayList<>();
    private Listener listener;

    public void setList(List<ImageBean> list) {
        // The given list is kept by reference. Rebinding every row also refreshes every mark from
        // paths.
        this.list = list;
        notifyDataSetChanged();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_select, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ImageBean bean = list.get(position);
        Glide.with(holder.image).load(bean.filePath).into(holder.image);
        setMark(holder, bean.filePath);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // remove returns false when the path was absent, so one call both tests and
                // deselects. A tap on a selected picture removes it, and a second tap adds it
                // back.
                if (!SelectOrderActivity.paths.remove(bean.filePath)) {
                    SelectOrderActivity.paths.add(bean.filePath);
                }
                // Only this holder's mark is redrawn.
                setMark(holder, bean.filePath);
                if (listener != null) {
                    // Runs after paths is updated, so the listener sees the new selection.
                    listener.onClick(bean);
                }
            }
        });
    }

    private void setMark(Holder holder, String path) {
        // Called on bind as well as on tap, because holders are reused for other pictures.
        holder.mark.setImageResource(SelectOrderActivity.paths.contains(path) ? R.drawable.choose_image : R.drawable.sort_dian_null);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView mark;

        Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            mark = itemView.findViewById(R.id.image_mark);
        }
    }

    public interface Listener {
        void onClick(ImageBean bean);
    }
}
