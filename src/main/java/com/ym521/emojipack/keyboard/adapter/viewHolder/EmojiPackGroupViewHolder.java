/*
 * Binds one emoji group row: a title and an inner 8-column grid whose height is set from the emoji
 * count. Each bind builds a fresh EmojiPackItemAdapter with the listener, so a recycled row never
 * shows the previous group's cells.
 */
package com.ym521.emojipack.keyboard.adapter.viewHolder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ym521.emojipack.R;
import com.ym521.emojipack.emoji.EmojiPackBean;
import com.ym521.emojipack.keyboard.EmoiiPackClickListener;
import com.ym521.emojipack.keyboard.adapter.EmojiPackItemAdapter;
import com.ym521.emojipack.util.Utils;

import java.util.Arrays;

/**
 * emojiPack分组项容器
 *
 */
public class EmojiPackGroupViewHolder extends RecyclerView.ViewHolder {

    private RecyclerView rlvEmojiPack;

    private TextView tvTitle;


    public EmojiPackGroupViewHolder(@NonNull View itemView) {
        super(itemView);
        tvTitle = itemView.findViewById(R.id.tvTitle);
        rlvEmojiPack = itemView.findViewById(R.id.rlvEmojiPack);
    }

    public void showView(EmojiPackBean bean, boolean useSystemDefault, EmoiiPackClickListener listener) {
        //设置recyclerView的高度
        ViewGroup.LayoutParams layoutParams = rlvEmojiPack.getLayoutParams();
        // Ceiling division by 8 columns: 17 emojis gives 17 % 8 = 1, so 2 + 1 = 3 rows; 16 gives
        // exactly 2; an empty group gives 0 rows and zero height.
        int rows = bean.getData().length % 8 > 0 ? bean.getData().length / 8 + 1 : bean.getData().length / 8;
        // 40dp per row times the row count fixes the inner list height, so the outer list sizes
        // the row without measuring the grid.
        layoutParams.height = Utils.dip2px(rlvEmojiPack, 40) * rows;
        rlvEmojiPack.setLayoutParams(layoutParams);

        // An empty title hides the text view so the grid starts at the top of the row.
        tvTitle.setVisibility(bean.getTitle().isEmpty() ? View.GONE : View.VISIBLE);
        tvTitle.setText(bean.getTitle());
        EmojiPackItemAdapter emojiPackItemAdapter = new EmojiPackItemAdapter();
        // The listener is set before addAllData so the first bound cells already report clicks.
        emojiPackItemAdapter.listener = listener;
        rlvEmojiPack.setLayoutManager(new GridLayoutManager(rlvEmojiPack.getContext(), 8));
        rlvEmojiPack.setAdapter(emojiPackItemAdapter);
        rlvEmojiPack.setItemAnimator(null);
        // Arrays.asList wraps the group's array in place; addAllData then copies its elements into
        // the adapter's own list.
        emojiPackItemAdapter.addAllData(Arrays.asList(bean.getData()), useSystemDefault);
    }

}
