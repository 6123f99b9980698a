/*
 * Lists payment plans with name and price and highlights the plan held in selected. setList takes
 * the list together with the plan to start as selected. A tap moves selected to that plan, redraws
 * every row, and passes the plan, its position and its row view to the listener. Selection is
 * compared by reference, so defaultPlan highlights a row only if it is one of the list's own
 * objects.
 */
package com.dalrofen.pic.picturerepair.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jess.baselibrary.utils.Utils;
import com.jk.fufeicommon.bean.FufeiCommonPlanBean.PlanData;
import com.dalrofen.pic.picturerepair.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The plans with name and price in yuan; the selected one (first the default) is highlighted.
 */
public class VipAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private List<PlanData> list = new ArrayList<>();
    private PlanData selected;
    private onItemClick listener;

    public VipAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<PlanData> list, PlanData defaultPlan) {
        this.list = list;
        selected = defaultPlan;
        notifyDataSetChanged();
    }

    public void setOnItemClick(onItemClick listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_vip, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PlanData bean = list.get(position);
        View item = holder.itemView;
        ((TextView) item.findViewById(R.id.vip_item_name)).setText(bean.getName());
        ((TextView) item.findViewById(R.id.vip_item_price)).setText("￥" + Utils.format(bean.getPrice() / 100.0));
        // Rows that are not selected get background 0, which clears a highlight left on a recycled
        // row.
        item.setBackgroundResource(bean == selected ? R.color.main_color : 0);
        item.setOnClickListener(v -> {
            selected = bean;
            notifyDataSetChanged();
            // item is the row's root view cast to ViewGroup, so item_vip's root must be a
            // ViewGroup; the listener must be set before any tap.
            listener.onClick(bean, position, (ViewGroup) item);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface onItemClick {
        void onShow(View view);

        void onClick(PlanData bean, int position, ViewGroup view);
    }
}
