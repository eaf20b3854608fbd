package com.ym521.emojipack.keyboard.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * ViewPager2 pages for the emoji board: one page per fragment of the given list, in list order.
 * The list is kept by reference, so the board's own changes to it show here.
 */
public final class EmojiPackFragmentPagerAdapter extends FragmentStateAdapter {

    private final List<Fragment> fragments;

    public EmojiPackFragmentPagerAdapter(@NonNull Fragment fragment, List<Fragment> fragments) {
        super(fragment);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
