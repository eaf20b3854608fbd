/*
 * Emoji picker that builds its views on the first call to show. build puts the emoji of three
 * EmojiPack groups into an 8-column grid, with a delete key under it. Grid cells send their emoji
 * text, and the delete key sends "/DEL", to whatever listener the latest show call passed.
 */
package com.talrato.pcf.view.widgets.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrato.pcf.R;
import com.ym521.emojipack.emoji.EmojiPack;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Emoji grid with a delete key under it. show() builds it on first use and sends every pick to
 * the listener: the emoji text, or "/DEL" for the delete key.
 */
public class EmoticonPickerView extends LinearLayout {

    /**
     * Number of grid columns.
     */
    private static final int SPAN = 8;

    private IEmoticonSelectedListener listener;
    /**
     * Set after the first build; later show calls only replace the listener, so views are not
     * added twice.
     */
    private boolean built;

    public EmoticonPickerView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public EmoticonPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void show(IEmoticonSelectedListener listener) {
        this.listener = listener;
        if (!built) {
            build();
            built = true;
        }
    }

    private void build() {
        // The three emoji groups in order; entries present in more than one group appear once.
        Set<String> emojis = new LinkedHashSet<>();
        // Groups 1 to 3 in order. The LinkedHashSet keeps first-seen order and drops repeats.
        for (int type = 1; type <= 3; type++) {
            for (EmojiPack emojiPack : EmojiPack.getEmoPacks(type)) {
                emojis.add(emojiPack.getEmoji());
            }
        }

        RecyclerView grid = new RecyclerView(getContext());
        grid.setLayoutManager(new GridLayoutManager(getContext(), SPAN));
        grid.setAdapter(new EmojiAdapter(new ArrayList<>(emojis)));
        // Zero height with weight 1 lets the grid take all height the delete key does not need.
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        ImageView delete = new ImageView(getContext());
        delete.setImageResource(R.drawable.ic_backspace);
        delete.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int padding = dp(8);
        delete.setPadding(padding, padding, padding, padding);
        delete.setOnClickListener(v -> {
            if (listener != null) {
                listener.onEmojiSelected("/DEL");
            }
        });
        // 48 by 40 dp, aligned to the end edge.
        LayoutParams deleteParams = new LayoutParams(dp(48), dp(40));
        deleteParams.gravity = Gravity.END;
        addView(delete, deleteParams);
    }

    private int dp(float dp) {
        // Converts dp to pixels and truncates. For example, 8 dp at density 2.0 gives 16 px and at
        // 1.5 gives 12 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.Holder> {
        private final List<String> emojis;

        EmojiAdapter(List<String> emojis) {
            this.emojis = emojis;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView cell = new TextView(parent.getContext());
            cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(40)));
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            return new Holder(cell);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            String emoji = emojis.get(position);
            holder.cell.setText(emoji);
            // The listener field is read at click time, so a listener from a later show call also
            // serves existing cells. A null listener makes the tap do nothing.
            holder.cell.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onEmojiSelected(emoji);
                }
            });
        }

        @Override
        public int getItemCount() {
            return emojis.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final TextView cell;

            Holder(TextView cell) {
                super(cell);
                this.cell = cell;
            }
        }
    }
}
