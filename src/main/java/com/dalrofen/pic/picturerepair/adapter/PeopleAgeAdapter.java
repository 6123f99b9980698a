/*
 * Shows the age choices as TextView rows and marks the selected one with the main colour. A tap
 * sets select on the tapped bean and clears it on every other bean, redraws all rows, and then
 * reports the bean and its position to the listener given to setOnItemClick. The selection is
 * stored in the AgeShowBean objects themselves, so the caller's list sees the change, and after
 * any tap exactly one bean is selected.
 */
package com.dalrofen.pic.picturerepair.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jess.baselibrary.bean.AgeShowBean;
import com.dalrofen.pic.picturerepair.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The age choices; a tap selects that one.
 */
public class PeopleAgeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private List<AgeShowBean> list = new ArrayList<>();
    private onItemClick listener;

    public PeopleAgeAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<AgeShowBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnItemClick(onItemClick listener) {
        this.listener = listener;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_people_age, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AgeShowBean bean = list.get(position);
        TextView text = (TextView) holder.itemView;
        text.setText(bean.getLabel());
        // Selected rows get main_color as their background, and 0 clears it; clearing matters
        // because recycled rows may still carry an old highlight.
        text.setBackgroundResource(bean.isSelect() ? R.color.main_color : 0);
        text.setOnClickListener(v -> {
            for (AgeShowBean item : list) {
                // Beans are compared by reference, so two beans with equal contents are still told
                // apart.
                item.setSelect(item == bean);
            }
            notifyDataSetChanged();
            // setOnItemClick must have been called before the first tap, because the listener is
            // invoked here without a check.
            listener.onClick(bean, position);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface onItemClick {
        void onClick(AgeShowBean bean, int position);
    }
}
