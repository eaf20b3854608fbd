/*
 * Shows a list of EmojiPackBean groups as RecyclerView rows, each inflated from
 * emojipack_group_item and filled by EmojiPackGroupViewHolder.showView with its bean, the shared
 * useSystemDefault flag and the click listener. addAllData appends groups, while flushData
 * replaces the whole list with a single group. The flag is one value for all rows, so the latest
 * add or flush decides it for every row bound afterwards. The listener is read at bind time, so it
 * must be set before rows bind.
 */
package com.ym521.emojipack.keyboard.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ym521.emojipack.R;
import com.ym521.emojipack.emoji.EmojiPackBean;
import com.ym521.emojipack.keyboard.EmoiiPackClickListener;
import com.ym521.emojipack.keyboard.adapter.viewHolder.EmojiPackGroupViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * emojiPack分组适配器
 *
 */
public final class EmojiPackGroupAdapter extends RecyclerView.Adapter<EmojiPackGroupViewHolder> {

    /**
     * Backing list: its size is the item count, and adapter positions index straight into it.
     */
    private List<EmojiPackBean> dataList = new ArrayList<>();

    private EmoiiPackClickListener listener;

    public void addAllData(List<EmojiPackBean> data, boolean useSystemDefault) {
        this.useSystemDefault = useSystemDefault;
        // The old size is the first new position; e.g. 3 rows plus 2 new ones notifies an insert
        // at positions 3 and 4.
        int start = dataList.size();
        dataList.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    /**
     * Written by both addAllData and flushData and passed unchanged to every row at bind.
     */
    private boolean useSystemDefault;

    public void flushData(EmojiPackBean data, boolean useSystemDefault) {
        this.useSystemDefault = useSystemDefault;
        // Notifies removal of every old row, then one insert; e.g. 5 old rows gives a removal of
        // 0..4 and an insert at 0, and an empty list removes 0 rows.
        int removeSize = dataList.size();
        dataList.clear();
        dataList.add(data);
        notifyItemRangeRemoved(0, removeSize);
        notifyItemInserted(0);
    }

    @NonNull
    @Override
    public EmojiPackGroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.emojipack_group_item, parent, false);
        return new EmojiPackGroupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EmojiPackGroupViewHolder holder, int position) {
        holder.showView(dataList.get(position), useSystemDefault, listener);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void setListener(EmoiiPackClickListener listener) {
        this.listener = listener;
    }

}
