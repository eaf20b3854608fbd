package com.talrato.pcf.view.widgets.emoji;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.widget.TextView;

/**
 * Shows chat text that may contain emoji. Emoji here are plain Unicode characters, which a
 * TextView draws by itself, so no image spans are built.
 */
public class MoonUtil {

    /**
     * Sets value as the text of textView when it is a TextView. align and scale would size image
     * spans; with Unicode emoji there are none, so they are unused.
     */
    public static void identifyFaceExpression(Context context, View textView, String value, int align, float scale) {
        if (textView instanceof TextView) {
            ((TextView) textView).setText(value);
        }
    }

    public static void replaceEmoticons(Context context, Editable editable, int start, int count) {
        // Nothing to replace: emoji are typed as Unicode characters, never as text codes.
    }
}
