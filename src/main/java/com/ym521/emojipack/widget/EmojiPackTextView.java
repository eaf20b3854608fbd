package com.ym521.emojipack.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView for one emoji cell. Emoji are plain Unicode text drawn with the system font. No
 * bundled emoji font is shipped, so the system default is the only font there is and the flag
 * set by the view holders changes nothing; it is only recorded.
 */
public class EmojiPackTextView extends TextView {

    private boolean useSystemDefault = true;

    public EmojiPackTextView(Context context) {
        super(context);
    }

    public EmojiPackTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUseSystemDefault(boolean useSystemDefault) {
        this.useSystemDefault = useSystemDefault;
    }
}
