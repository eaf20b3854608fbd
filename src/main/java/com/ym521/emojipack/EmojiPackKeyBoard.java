package com.ym521.emojipack;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.ym521.emojipack.keyboard.fragment.EmojiBoardFragment;

/**
 * Entry point of the emoji board: build(activity, theme), then setInputView and bindView. The
 * board fragment is placed in the bound container and writes picked emoji straight into the
 * input view; show and hide switch the container's visibility.
 */
public final class EmojiPackKeyBoard {

    private static final String FRAGMENT_TAG = "EmojiPackKeyBoard";

    private EmojiPackKeyBoard() {
    }

    /**
     * theme 1 shows the single EmojiList group; any other value shows the category groups.
     */
    public static Builder build(FragmentActivity activity, int theme) {
        return new Builder(activity, theme);
    }

    public static final class Builder {
        private final FragmentActivity activity;
        private final int theme;
        private EditText inputView;
        private ViewGroup container;
        private EmojiBoardFragment fragment;

        private Builder(FragmentActivity activity, int theme) {
            this.activity = activity;
            this.theme = theme;
        }

        public Builder setInputView(EditText editText) {
            inputView = editText;
            if (fragment != null) {
                fragment.input(editText);
            }
            return this;
        }

        /**
         * Puts a new board fragment in the container (which needs an id), replacing one the
         * activity may have restored there.
         */
        public Builder bindView(ViewGroup container) {
            this.container = container;
            fragment = EmojiBoardFragment.newInstance(theme);
            fragment.input(inputView);
            activity.getSupportFragmentManager()
                    .beginTransaction()
                    .replace(container.getId(), fragment, FRAGMENT_TAG)
                    .commitAllowingStateLoss();
            return this;
        }

        public void show() {
            if (container != null) {
                container.setVisibility(View.VISIBLE);
            }
        }

        public void hide() {
            if (container != null) {
                container.setVisibility(View.GONE);
            }
        }
    }
}
