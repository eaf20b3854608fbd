package com.ym521.emojipack.emoji;

/**
 * One emoji held as its Unicode text. The data lists (EmojiList, Nature, Objects) build their
 * entries with fromCodePoint or fromChar; two entries are equal when their text is equal.
 */
public final class EmojiPack {

    private final String emoji;

    private EmojiPack(String emoji) {
        this.emoji = emoji;
    }

    /**
     * Wraps text that is already an emoji, e.g. one read back from the recent list.
     */
    public static EmojiPack fromString(String emoji) {
        return new EmojiPack(emoji);
    }

    /**
     * For code points above the basic plane (stored as a surrogate pair).
     */
    public static EmojiPack fromCodePoint(int codePoint) {
        return new EmojiPack(new String(Character.toChars(codePoint)));
    }

    public static EmojiPack fromChar(char ch) {
        return new EmojiPack(Character.toString(ch));
    }

    /**
     * Group data for the full list: 1 EmojiList, 2 Nature, 3 Objects. The tree holds no place
     * list, so 4 and any other value give an empty group.
     */
    public static EmojiPack[] getEmoPacks(int type) {
        switch (type) {
            case 1:
                return EmojiList.DATA;
            case 2:
                return Nature.DATA;
            case 3:
                return Objects.DATA;
            default:
                return new EmojiPack[0];
        }
    }

    public String getEmoji() {
        return emoji;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return emoji.equals(((EmojiPack) o).emoji);
    }

    @Override
    public int hashCode() {
        return emoji.hashCode();
    }
}
