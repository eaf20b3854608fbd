package com.ym521.emojipack.keyboard;

import com.ym521.emojipack.emoji.EmojiPack;

/**
 * Receives the emoji tapped in an emoji grid.
 */
public interface EmoiiPackClickListener {

    void onEmojiClicked(EmojiPack emoji);
}
