/*
 * Lists DataBean titles in a RecyclerView, one inflated item_text row per entry. The row's root
 * view must be a TextView, because onBindViewHolder casts itemView to one. setList replaces the
 * whole list and redraws every row; until setList is called the list is empty, so no rows show.
 */
package com.dalrofen.pic.picturerepair.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jess.baselibrary.bean.DataBean;
import com.dalrofen.pic.picturerepair.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Perk rows, one title each.
 */
public class LifememberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private List<DataBean> list = new ArrayList<>();

    public LifememberAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // An empty anonymous holder is enough, because the row is itself the TextView and is
        // reached through itemView.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_text, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(list.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
