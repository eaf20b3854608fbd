package com.ym521.emojipack.keyboard;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ym521.emojipack.emoji.EmojiPack;

import java.util.ArrayList;
import java.util.List;

/**
 * Recently used emoji, newest first, and the board page last shown. Both are kept in shared
 * preferences so they survive a restart.
 */
public final class EmojiPackRecentManager {

    private static final String PREFS_NAME = "emojipack_recent";
    private static final String KEY_RECENTS = "recent_emojis";
    private static final String KEY_PAGE = "recent_page";
    // Emoji text never contains a comma, so it can separate the stored entries.
    private static final String SEPARATOR = ",";
    // Five rows of the 8-wide grid.
    private static final int MAX_SIZE = 40;

    private static EmojiPackRecentManager sInstance;

    private final SharedPreferences prefs;
    private final List<EmojiPack> recents = new ArrayList<>();

    private EmojiPackRecentManager(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String saved = prefs.getString(KEY_RECENTS, "");
        if (!TextUtils.isEmpty(saved)) {
            for (String emoji : saved.split(SEPARATOR)) {
                if (!emoji.isEmpty()) {
                    recents.add(EmojiPack.fromString(emoji));
                }
            }
        }
    }

    public static synchronized EmojiPackRecentManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new EmojiPackRecentManager(context.getApplicationContext());
        }
        return sInstance;
    }

    public int getRecentPage() {
        return prefs.getInt(KEY_PAGE, 0);
    }

    public void setRecentPage(int page) {
        prefs.edit().putInt(KEY_PAGE, page).apply();
    }

    public int size() {
        return recents.size();
    }

    /**
     * Moves the emoji to the front (once only) and drops the oldest beyond MAX_SIZE.
     */
    public void push(EmojiPack emoji) {
        recents.remove(emoji);
        recents.add(0, emoji);
        while (recents.size() > MAX_SIZE) {
            recents.remove(recents.size() - 1);
        }
        save();
    }

    public EmojiPack[] toEmojiPackArray() {
        return recents.toArray(new EmojiPack[0]);
    }

    private void save() {
        StringBuilder sb = new StringBuilder();
        for (EmojiPack emoji : recents) {
            if (sb.length() > 0) {
                sb.append(SEPARATOR);
            }
            sb.append(emoji.getEmoji());
        }
        prefs.edit().putString(KEY_RECENTS, sb.toString()).apply();
    }
}
