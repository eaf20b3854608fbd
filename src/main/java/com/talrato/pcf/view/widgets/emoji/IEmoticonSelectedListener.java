package com.talrato.pcf.view.widgets.emoji;

/**
 * Picks from EmoticonPickerView. key is the emoji text, or "/DEL" for the delete key.
 */
public interface IEmoticonSelectedListener {

    void onEmojiSelected(String key);

    void onStickerSelected(String category, String sticker);
}
