/*
 * Hosts the emoji keyboard: a ViewPager2 with a recent-emoji page (0) and a full-list page (1),
 * two tab icons, and a backspace key that repeats while held. Clicks from both pages come back
 * through onEmojiClicked, which records the emoji in EmojiPackRecentManager and writes it into the
 * EditText given by input(). Until input() gets a field, emoji taps and backspace do nothing. The
 * theme must be set before the view is created, since onViewCreated passes it to
 * EmojiPackFragment. The chosen page is saved in the manager and restored the next time a view is
 * created.
 */
package com.ym521.emojipack.keyboard.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.ym521.emojipack.R;
import com.ym521.emojipack.emoji.EmojiPack;
import com.ym521.emojipack.keyboard.EmoiiPackClickListener;
import com.ym521.emojipack.keyboard.EmojiPackRecentManager;
import com.ym521.emojipack.keyboard.adapter.EmojiPackFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for the tab icons and as the emoji listener for both child pages.
 */
public final class EmojiBoardFragment extends Fragment implements View.OnClickListener, EmoiiPackClickListener {
    private static String TAG = "EmojiBoardFragment";

    //图标
    private ImageView ivRecents;
    private ImageView ivEmojis;

    //退格
    private ImageView ivBackspace;

    //编辑框
    private EditText editText;

    //viewpage2:viewpage2 实现fragment与fragment之间页面切换
    private ViewPager2 mViewPager2;
    private EmojiPackFragmentPagerAdapter mEmojisAdapter;

    private List<Fragment> fragmentList;

    /**
     * -1 matches no page, so the first onSelected after view creation always updates the icons;
     * onDestroyView resets it.
     */
    private int mEmojiTabLastSelectedIndex = -1;
    private EmojiPackRecentManager mRecentsManager;

    /**
     * Passed to EmojiPackFragment, where the value 1 selects a single emoji list and any other
     * value selects four groups.
     */
    private int theme;

    public static EmojiBoardFragment newInstance(int theme){
        EmojiBoardFragment fragment = new EmojiBoardFragment();
        fragment.setEmojiTheme(theme);
        return fragment;
    }

    public void setEmojiTheme(int theme){
        this.theme = theme;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 加载Fragment布局
        return inflater.inflate(R.layout.emojipack_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // 初始化viewPage2
        mViewPager2 = view.findViewById(R.id.vp2_emoji);
        //退格
        ivBackspace = view.findViewById(R.id.iv_backspace);
        // Registered before the adapter and current item are set, so the page change made below
        // reaches onSelected.
        mViewPager2.registerOnPageChangeCallback(changeCallback);

        fragmentList = new ArrayList<>();
        //最近使用表情
        EmojiPackRecentFragment emojisRecentFragment = EmojiPackRecentFragment.newInstance();
        // Listeners are attached before the pages are added to the adapter, because each page
        // copies its listener into its adapter when its view is created.
        emojisRecentFragment.setEmojiClickedListener(this);
        fragmentList.add(emojisRecentFragment);

        //表情列表
        EmojiPackFragment emojisFragment = EmojiPackFragment.newInstance(theme);
        emojisFragment.setEmojiClickedListener(this);
        fragmentList.add(emojisFragment);

        mEmojisAdapter = new EmojiPackFragmentPagerAdapter(this, fragmentList);
        mViewPager2.setAdapter(mEmojisAdapter);
        // Swiping is off; pages change only through the tab icons.
        mViewPager2.setUserInputEnabled(false);
        // The limit equals the page count (2), so both pages are kept built alongside the current
        // one.
        mViewPager2.setOffscreenPageLimit(fragmentList.size());
        ivRecents = view.findViewById(R.id.iv_recents);
        ivRecents.setOnClickListener(this);
        ivEmojis = view.findViewById(R.id.iv_emoji);
        ivEmojis.setOnClickListener(this);

        //添加点击监听
        ivBackspace.setOnTouchListener(new RepeatListener(800, 50, v -> backspace()));


        mRecentsManager = EmojiPackRecentManager.getInstance(view.getContext());
        int recentsCurrentPage = mRecentsManager.getRecentPage();

        // A saved recent page with no recent emojis would open empty, so the full list (page 1) is
        // shown instead.
        if (recentsCurrentPage == 0 && mRecentsManager.size() == 0) {
            recentsCurrentPage = 1;
        }

        // Page 0 is the pager's starting page, so icons are set by calling onSelected directly;
        // page 1 goes through setCurrentItem without animation, and the callback sets them.
        if (recentsCurrentPage == 0) {
            //如果没有加载过，则直接调用一次
            onSelected(recentsCurrentPage);
        } else {
            mViewPager2.setCurrentItem(recentsCurrentPage, false);
        }

        Log.e(TAG, "onViewCreated");
    }


    /**
     * A null argument is ignored and the previous field is kept.
     */
    public void input(EditText editText) {
        if (editText == null) {
            return;
        }
        this.editText = editText;
    }

    /**
     * 处理回退
     */
    private void backspace() {
        // Without a field the key press does nothing.
        if (editText != null) {
            // A single ACTION_DOWN KeyEvent carrying KEYCODE_DEL lets the EditText
            // perform its own delete of the selection or of the previous character.
            KeyEvent event = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
            editText.dispatchKeyEvent(event);
        }
    }

    @Override
    public void onEmojiClicked(EmojiPack emoji) {
        if (editText == null) {
            return;
        }

        // The emoji is recorded as recent before insertion, and only when there is a field to
        // insert into.
        mRecentsManager.push(emoji);
        editText.requestFocus();
        // input emoji

        //获取光标所在位置
        int edit_text_selectionStart = editText.getSelectionStart();
        //获取选中文字的结尾位置
        int edit_text_selectionEnd = editText.getSelectionEnd();

        // A negative start means the field has no cursor, so the emoji goes at the end; otherwise
        // min and max order the selection, e.g. a selection from 5 back to 2 replaces 2..5, and a
        // bare cursor at 3 (start = end = 3) inserts at 3.
        if (edit_text_selectionStart < 0) {
            editText.append(emoji.getEmoji());
        } else {
            //判断用户是否有选中文字，如果选中一段文字，再输入新文字的时候会把这段文字替换
            editText.getText()
                    .replace(Math.min(edit_text_selectionStart, edit_text_selectionEnd)
                            , Math.max(edit_text_selectionStart, edit_text_selectionEnd)
                            , emoji.getEmoji(), 0, emoji.getEmoji().length());
        }
    }

    /**
     * 页面选择监听
     */
    private ViewPager2.OnPageChangeCallback changeCallback = new ViewPager2.OnPageChangeCallback() {


        @Override
        public void onPageSelected(int position) {
            onSelected(position);
        }
    };

    /**
     * Sets the icon states and saves the page; a repeat of the last position returns early, so the
     * same page is not saved twice.
     */
    private void onSelected(int position) {
        if (mEmojiTabLastSelectedIndex == position) {
            return;
        }
        ivRecents.setSelected(position == 0);
        ivEmojis.setSelected(position == 1);
        mEmojiTabLastSelectedIndex = position;
        // save current position
        mRecentsManager.setRecentPage(position);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_recents) {
            // The tapped icon shows selected at once, also when its page is already shown (no page
            // callback comes then); onSelected then sets both icons from the position.
            view.setSelected(true);
            mViewPager2.setCurrentItem(0);
        }

        if (view.getId() == R.id.iv_emoji) {
            view.setSelected(true);
            mViewPager2.setCurrentItem(1);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The callback belongs to the fragment and outlives the view, so it is removed here to
        // keep it off the old pager.
        mViewPager2.unregisterOnPageChangeCallback(changeCallback);
        // A new view sets its tab icons again, even for the same page.
        mEmojiTabLastSelectedIndex = -1;
        fragmentList.clear();
        fragmentList = null;
    }

    /**
     * 长按监听
     */
    public static class RepeatListener implements View.OnTouchListener {
        /**
         * Created with the no-argument constructor, so it posts to the looper of the thread that
         * builds the listener.
         */
        private Handler handler = new Handler();
        //初始间隔时间
        private int initialInterval;
        // normal间隔时间
        private final int normalInterval;
        // 点击监听
        private final View.OnClickListener clickListener;

        /**
         * The pressed view doubles as the token for posted runnables; null means not pressed, and
         * a runnable that fires then stops.
         */
        private View downView;
        //定时任务
        private Runnable handlerRunnable = new Runnable() {
            @Override
            public void run() {
                if (downView == null) {
                    return;
                }
                // Pending runs for this token are removed before the next is posted, so only one
                // repeat is queued; with 800 and 50 the clicks come at 0, 800, 850, 900 ms and on.
                handler.removeCallbacksAndMessages(downView);
                handler.postAtTime(this, downView, SystemClock.uptimeMillis() + normalInterval);
                clickListener.onClick(downView);
            }
        };

        public RepeatListener(int initialInterval, int normalInterval, View.OnClickListener clickListener) {
            // A null listener or a negative interval is rejected with IllegalArgumentException.
            if (clickListener == null) {
                throw new IllegalArgumentException("null runnable");
            } else if (initialInterval >= 0 && normalInterval >= 0) {
                this.initialInterval = initialInterval;
                this.normalInterval = normalInterval;
                this.clickListener = clickListener;
            } else {
                throw new IllegalArgumentException("negative interval");
            }
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    this.downView = view;
                    // A new press drops any queued run, so the initial delay restarts from this
                    // touch.
                    this.handler.removeCallbacks(this.handlerRunnable);
                    this.handler.postAtTime(this.handlerRunnable, this.downView, SystemClock.uptimeMillis() + this.initialInterval);
                    this.clickListener.onClick(view);
                    view.setSelected(true);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                    // Cancels by the stored token, then clears it so a run already in flight
                    // returns without clicking.
                    this.handler.removeCallbacksAndMessages(this.downView);
                    this.downView = null;
                    view.setSelected(false);
                    break;
                // Moves and other actions are not consumed, so they go on to other handlers.
                case MotionEvent.ACTION_MOVE:
                default:
                    return false;
            }

            return true;
        }
    }

}
