/*
 * Shows one category's strings as a three-column grid of text cells. getInstance copies the bean's
 * list and the cell height into the fragment arguments, and onViewCreated reads them back. The
 * data therefore survives the fragment being recreated from its arguments. The base-class hooks
 * stay empty, and all setup happens in onViewCreated, which treats the layout's root view as the
 * RecyclerView.
 */
package com.dalrofen.pic.picturerepair.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jess.baselibrary.base.BaseFragment;
import com.jess.baselibrary.bean.CreateTitleBean;
import com.dalrofen.pic.picturerepair.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One background category: its items in a grid, each cell itemHeight high when that is above 0.
 */
public class CreateShowFragment extends BaseFragment {

    public static CreateShowFragment getInstance(CreateTitleBean bean, int itemHeight) {
        Bundle args = new Bundle();
        // The list is copied into an ArrayList because putStringArrayList accepts only
        // ArrayList<String>.
        args.putStringArrayList("list", new ArrayList<>(bean.getList()));
        args.putInt("itemHeight", itemHeight);
        CreateShowFragment fragment = new CreateShowFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_create_show;
    }

    @Override
    protected void initParams() {
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void loading() {
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        List<String> list = requireArguments().getStringArrayList("list");
        int itemHeight = requireArguments().getInt("itemHeight");
        // The cast requires the root of fragment_create_show to be a RecyclerView; any other root
        // throws ClassCastException here.
        RecyclerView recyclerView = (RecyclerView) view;
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Inflating with the parent and attachToRoot false gives the item layout params,
                // so getLayoutParams below is non-null and can be resized.
                View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text, parent, false);
                // An itemHeight of 0 or less keeps the height from item_text. For example,
                // getInstance(bean, 0) leaves every cell at its layout height, while 120 forces
                // each cell to 120 px.
                if (itemHeight > 0) {
                    item.getLayoutParams().height = itemHeight;
                }
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(list.get(position));
            }

            @Override
            public int getItemCount() {
                return list.size();
            }
        });
    }
}
