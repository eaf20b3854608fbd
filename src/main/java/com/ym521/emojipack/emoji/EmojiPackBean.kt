/*
 * Pairs a title with an EmojiPack array, and compares and hashes that array by contents rather
 * than by reference.
 */
package com.ym521.emojipack.emoji

data class EmojiPackBean(val title: String, val data: Array<EmojiPack>) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as EmojiPackBean

        if (title != other.title) return false
        // This check is element-wise and ordered, so two arrays holding the same emoji in a
        // different order are unequal.
        if (!data.contentEquals(other.data)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + data.contentHashCode()
        return result
    }
}
