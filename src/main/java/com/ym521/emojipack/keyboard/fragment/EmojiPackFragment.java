/*
 * Shows the full emoji list as a vertical list of groups through an EmojiPackGroupAdapter, with
 * each group drawn as an 8-column grid. The data is posted on the view after a short delay rather
 * than loaded while the view is created. Theme 1 loads one group from EmojiList.DATA, and any
 * other value loads four groups from EmojiPack.getEmoPacks. The click listener must be set before
 * onViewCreated, because it is copied into the adapter there.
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
import com.ym521.emojipack.emoji.EmojiList;
import com.ym521.emojipack.emoji.EmojiPack;
import com.ym521.emojipack.emoji.EmojiPackBean;
import com.ym521.emojipack.keyboard.EmoiiPackClickListener;
import com.ym521.emojipack.keyboard.adapter.EmojiPackGroupAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情列表
 *
 */
public final class EmojiPackFragment extends Fragment {

    private EmojiPackGroupAdapter emojiPackGroupAdapter;

    private EmoiiPackClickListener listener;

    /**
     * Set through newInstance and read only in onViewCreated to choose the data set.
     */
    private int theme;

    public static EmojiPackFragment newInstance(int theme) {
        EmojiPackFragment fragment = new EmojiPackFragment();
        fragment.setEmojiTheme(theme);
        return fragment;
    }

    public void setEmojiTheme(int theme){
        this.theme = theme;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.emojipack_item_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        emojiPackGroupAdapter = new EmojiPackGroupAdapter();
        RecyclerView rlvEmojiPacks = view.findViewById(R.id.rlvEmojiPack);
        rlvEmojiPacks.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        emojiPackGroupAdapter = new EmojiPackGroupAdapter();
        // The adapter keeps this reference, so a listener set after the view exists does not reach
        // the grid.
        emojiPackGroupAdapter.setListener(listener);
        rlvEmojiPacks.setAdapter(emojiPackGroupAdapter);
        rlvEmojiPacks.setItemAnimator(null);

        // Only the value 1 takes the single-list path; every other value, 0 included, loads four
        // groups.
        if (theme != 1){
            delayedLoadData(view);
        }else{
            delayedLoad(view);
        }
    }

    /**
     * 其他关联表情
     */
    private void delayedLoadData(View view) {//延迟加载也可以在这里替换成数据来源
        // Posted on the view and run 250 ms later, after the list is attached and laid out.
        view.postDelayed(() -> {
            List<EmojiPackBean> data = new ArrayList<>();
            // The groups are shown in the order added; the arguments are 1, 2, 4, 3 as written.
            data.add(new EmojiPackBean("emoji表情", EmojiPack.getEmoPacks(1)));
            data.add(new EmojiPackBean("nature表情", EmojiPack.getEmoPacks(2)));
            data.add(new EmojiPackBean("place表情", EmojiPack.getEmoPacks(4)));
            data.add(new EmojiPackBean("object表情", EmojiPack.getEmoPacks(3)));

            // false is the rendering flag that every group row passes to its cells.
            emojiPackGroupAdapter.addAllData(data, false);

        }, 250);
    }

    private void delayedLoad(View view) {//延迟加载也可以在这里替换成数据来源
        // Posted after 210 ms and adds one group from the fixed EmojiList.DATA array.
        view.postDelayed(() -> {
            List<EmojiPackBean> data = new ArrayList<>();
            data.add(new EmojiPackBean("emoji表情", EmojiList.DATA));

            emojiPackGroupAdapter.addAllData(data, false);

        }, 210);
    }

    @Override
    public void onDetach() {
        // Clears only the fragment's field; the adapter keeps the reference it copied in
        // onViewCreated.
        this.listener = null;
        super.onDetach();
    }

    public void setEmojiClickedListener(EmoiiPackClickListener listener) {
        this.listener = listener;
    }

}
