/*
 * Shows the recently used emojis as one titled group in a vertical list. The view and adapter are
 * built once in onViewCreated, and each onResume rebuilds the group from EmojiPackRecentManager.
 * The listener must be set before onViewCreated, because the adapter copies it there.
 */
package com.ym521.emojipack.keyboard.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ym521.emojipack.R;
import com.ym521.emojipack.emoji.EmojiPackBean;
import com.ym521.emojipack.keyboard.EmoiiPackClickListener;
import com.ym521.emojipack.keyboard.EmojiPackRecentManager;
import com.ym521.emojipack.keyboard.adapter.EmojiPackGroupAdapter;

/**
 * emojiPack最近列表
 *
 */
public final class EmojiPackRecentFragment extends Fragment {

    private EmojiPackGroupAdapter emojiPackGroupAdapter;

    private EmoiiPackClickListener listener;

    public static EmojiPackRecentFragment newInstance() {
        return new EmojiPackRecentFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.emojipack_recent_fragment, container, false);
    }

    public void setEmojiClickedListener(EmoiiPackClickListener listener){
        this.listener = listener;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        emojiPackGroupAdapter = new EmojiPackGroupAdapter();
        // Copied into the adapter once, so the listener has to be set before the view is created.
        emojiPackGroupAdapter.setListener(listener);

        RecyclerView rlvEmojiPacks = view.findViewById(R.id.rlvEmojiPack);
        rlvEmojiPacks.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        rlvEmojiPacks.setAdapter(emojiPackGroupAdapter);
        // Disables item animations so the row swap done by flushData redraws at once.
        rlvEmojiPacks.setItemAnimator(null);

    }

    @Override
    public void onResume() {
        super.onResume();

        EmojiPackRecentManager recentsManager = EmojiPackRecentManager.getInstance(requireContext());
        // Rebuilt on each resume so emojis pushed while this page was away show up; flushData
        // replaces all rows with this single group, so groups never pile up.
        emojiPackGroupAdapter.flushData(new EmojiPackBean("最近使用", recentsManager.toEmojiPackArray()), false);
    }

}
