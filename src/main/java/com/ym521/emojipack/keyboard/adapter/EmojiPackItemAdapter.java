package com.ym521.emojipack.keyboard.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ym521.emojipack.R;
import com.ym521.emojipack.emoji.EmojiPack;
import com.ym521.emojipack.keyboard.EmoiiPackClickListener;
import com.ym521.emojipack.keyboard.adapter.viewHolder.EmojiPackItemViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * emojiPack项适配器
 *
 */
public final class EmojiPackItemAdapter extends RecyclerView.Adapter<EmojiPackItemViewHolder> {

    /**
     * Public and read at bind, so EmojiPackGroupViewHolder assigns it directly before adding data;
     * a null value makes taps do nothing.
     */
    public EmoiiPackClickListener listener;

    private List<EmojiPack> dataList = new ArrayList<>();

    private boolean mUseSystemDefault;

    public void addAllData(List<EmojiPack> data, boolean useSystemDefault) {
        mUseSystemDefault = useSystemDefault;
        // Appends after the current items; e.g. 8 cells plus 8 new ones notifies an insert at
        // positions 8..15.
        int start = dataList.size();
        dataList.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    public void addAllData(List<EmojiPack> data) {
        mUseSystemDefault = false;
        int start = dataList.size();
        dataList.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    @NonNull
    @Override
    public EmojiPackItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.emojipack_item, parent, false);
        return new EmojiPackItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EmojiPackItemViewHolder holder, int position) {
        holder.showView(dataList.get(position), mUseSystemDefault, listener);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

}
