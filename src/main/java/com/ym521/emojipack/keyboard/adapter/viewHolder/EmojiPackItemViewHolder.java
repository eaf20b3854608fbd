/*
 * Holds one emoji cell: showView sets the rendering mode and text on an EmojiPackTextView and
 * routes taps to the listener with the emoji bound there.
 */
package com.ym521.emojipack.keyboard.adapter.viewHolder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ym521.emojipack.R;
import com.ym521.emojipack.emoji.EmojiPack;
import com.ym521.emojipack.keyboard.EmoiiPackClickListener;
import com.ym521.emojipack.widget.EmojiPackTextView;

/**
 * emojiPack项视图容器
 *
 */
public class EmojiPackItemViewHolder extends RecyclerView.ViewHolder {

    private EmojiPackTextView icon;

    public EmojiPackItemViewHolder(@NonNull View itemView) {
        super(itemView);
        icon = itemView.findViewById(R.id.tv_emojiPack);
    }

    public void showView(EmojiPack emojiPack, boolean useSystemDefault, EmoiiPackClickListener listener) {
        icon.setUseSystemDefault(useSystemDefault);
        icon.setText(emojiPack.getEmoji());
        // The click handler is replaced on each bind, so a recycled cell reports the emoji it
        // currently shows; a null listener makes the tap do nothing.
        icon.setOnClickListener(v -> {
            if (listener != null){
                listener.onEmojiClicked(emojiPack);
            }
        });
    }

}
