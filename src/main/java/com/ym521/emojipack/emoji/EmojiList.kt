/*
 * Holds one fixed, ordered table of 81 EmojiPack values, built once and shared by every reader.
 * Each entry comes from one of two factories. Seventy-seven entries use fromCodePoint with int
 * values, all above 0xFFFF and so beyond the range of a single 16-bit char. The other four use
 * fromChar with values that fit in one char. Element order follows source order, so inserting or
 * removing an entry shifts the index of every later entry.
 */
package com.ym521.emojipack.emoji

/**
 * As a Kotlin object, this has exactly one instance, and DATA is built once when the object is
 * first initialized. The val fixes only the array reference: the array itself stays mutable. Any
 * element a caller assigns is therefore seen by every other reader, because all of them share this
 * one instance. Callers that need a private, changeable list should copy the array first.
 */
object EmojiList {
    @JvmField
    val DATA: Array<EmojiPack> = arrayOf(
            EmojiPack.fromCodePoint(128516),
            EmojiPack.fromChar('\u263a'),
            EmojiPack.fromCodePoint(128525),
            EmojiPack.fromCodePoint(128536),
            EmojiPack.fromCodePoint(128538),
            EmojiPack.fromCodePoint(128535),
            EmojiPack.fromCodePoint(128540),
            EmojiPack.fromCodePoint(128513),
            EmojiPack.fromCodePoint(128532),
            EmojiPack.fromCodePoint(128547),
            EmojiPack.fromCodePoint(128514),
            EmojiPack.fromCodePoint(128557),
            EmojiPack.fromCodePoint(128549),
            EmojiPack.fromCodePoint(128560),
            EmojiPack.fromCodePoint(128517),
            EmojiPack.fromCodePoint(128531),
            EmojiPack.fromCodePoint(128555),
            EmojiPack.fromCodePoint(128561),
            EmojiPack.fromCodePoint(128545),
            EmojiPack.fromCodePoint(128548),
            EmojiPack.fromCodePoint(128523),
            EmojiPack.fromCodePoint(128567),
            EmojiPack.fromCodePoint(128526),
            EmojiPack.fromCodePoint(128564),
            EmojiPack.fromCodePoint(128562),
            EmojiPack.fromCodePoint(128520),
            EmojiPack.fromCodePoint(128556),
            EmojiPack.fromCodePoint(128519),
            EmojiPack.fromCodePoint(128527),
            EmojiPack.fromCodePoint(128130),
            EmojiPack.fromCodePoint(128118),
            EmojiPack.fromCodePoint(128125),
            EmojiPack.fromCodePoint(128169),
            EmojiPack.fromCodePoint(128293),
            EmojiPack.fromCodePoint(128077),
            EmojiPack.fromCodePoint(128078),
            EmojiPack.fromCodePoint(128076),
            EmojiPack.fromChar('\u270c'),
            EmojiPack.fromChar('\u270b'),
            EmojiPack.fromCodePoint(128080),
            EmojiPack.fromCodePoint(128070),
            EmojiPack.fromCodePoint(128071),
            EmojiPack.fromCodePoint(128073),
            EmojiPack.fromCodePoint(128072),
            EmojiPack.fromCodePoint(128588),
            EmojiPack.fromCodePoint(128591),
            EmojiPack.fromCodePoint(128079),
            EmojiPack.fromCodePoint(128170),
            EmojiPack.fromCodePoint(128143),
            EmojiPack.fromCodePoint(128145),
            EmojiPack.fromCodePoint(128581),
            EmojiPack.fromCodePoint(128133),
            EmojiPack.fromCodePoint(128112),
            EmojiPack.fromCodePoint(128081),
            EmojiPack.fromCodePoint(128096),
            EmojiPack.fromCodePoint(128089),
            EmojiPack.fromCodePoint(128091),
            EmojiPack.fromCodePoint(128132),
            EmojiPack.fromChar('\u2764'),
            EmojiPack.fromCodePoint(128148),
            EmojiPack.fromCodePoint(128151),
            EmojiPack.fromCodePoint(128150),
            EmojiPack.fromCodePoint(128158),
            EmojiPack.fromCodePoint(128152),
            EmojiPack.fromCodePoint(128139),
            EmojiPack.fromCodePoint(128141),
            EmojiPack.fromCodePoint(128142),
            EmojiPack.fromCodePoint(128166),
            EmojiPack.fromCodePoint(127881),
            EmojiPack.fromCodePoint(128684),
            EmojiPack.fromCodePoint(128138),
            EmojiPack.fromCodePoint(127874),
            EmojiPack.fromCodePoint(127820),
            EmojiPack.fromCodePoint(127805),
            EmojiPack.fromCodePoint(127815),
            EmojiPack.fromCodePoint(128054),
            EmojiPack.fromCodePoint(128055),
            EmojiPack.fromCodePoint(128059),
            EmojiPack.fromCodePoint(128060),
            EmojiPack.fromCodePoint(127799),
            EmojiPack.fromCodePoint(127801)
    )


}
