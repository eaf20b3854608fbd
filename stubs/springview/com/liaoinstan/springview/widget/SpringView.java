/*
 * Stand-in for SpringView (com.liaoinstan.springview), written for this project because the
 * library is not served by any registry. It wraps one scrolling child: pulling down at the top
 * refreshes, pulling up at the end, or scrolling a RecyclerView child to its end, loads more.
 * The header and footer are only shown while a refresh or load runs; there are no springy
 * animations, drag handlers or alternative gesture modes.
 */
package com.liaoinstan.springview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public class SpringView extends FrameLayout {

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    private static final float DRAG_RATE = 0.5f;

    private OnFreshListener mListener;
    private View mHeader;
    private View mFooter;
    private boolean mEnableHeader = true;
    private boolean mEnableFooter = true;
    private boolean mRefreshing;
    private boolean mLoading;

    private final int mTouchSlop;
    private final int mTriggerDistance;
    private float mDownY;
    private boolean mDragging;
    private boolean mDraggingDown;

    private RecyclerView mWatchedList;
    private boolean mListAtEnd;

    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Fires once each time the list arrives at its end; a list too short to scroll has to
            // be pulled up instead.
            boolean atEnd = !recyclerView.canScrollVertically(1) && recyclerView.canScrollVertically(-1);
            if (atEnd && !mListAtEnd && canLoadMore()) {
                mLoading = true;
                showOnly(mFooter);
                // Posted so that the listener never runs inside the list's layout pass.
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (mLoading && mListener != null) {
                            mListener.onLoadmore();
                        }
                    }
                });
            }
            mListAtEnd = atEnd;
        }
    };

    public SpringView(Context context) {
        this(context, null);
    }

    public SpringView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpringView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The release point is a fixed 48dp of damped drag, so with DRAG_RATE 0.5 the finger has
        // to travel 96dp; the library works it out from the header or footer instead.
        mTriggerDistance = (int) (48 * getResources().getDisplayMetrics().density);
    }

    public void setListener(OnFreshListener listener) {
        mListener = listener;
    }

    /**
     * Any View is accepted here and only has its visibility switched, for the footer as well; the
     * library's setHeader and setFooter take its own header and footer types, whose pull-progress
     * callbacks are never called in this stub.
     */
    public void setHeader(View header) {
        mHeader = replaceIndicator(mHeader, header, Gravity.TOP);
    }

    public void setFooter(View footer) {
        mFooter = replaceIndicator(mFooter, footer, Gravity.BOTTOM);
    }

    public void setEnableHeader(boolean enable) {
        mEnableHeader = enable;
        if (!enable && mHeader != null && !mRefreshing) {
            mHeader.setVisibility(GONE);
        }
    }

    public void setEnableFooter(boolean enable) {
        mEnableFooter = enable;
        if (!enable && mFooter != null && !mLoading) {
            mFooter.setVisibility(GONE);
        }
    }

    /**
     * Starts a refresh from code: the header shows and onRefresh() runs on the next loop.
     */
    public void callFresh() {
        mRefreshing = true;
        mLoading = false;
        showOnly(mHeader);
        post(new Runnable() {
            @Override
            public void run() {
                if (mRefreshing && mListener != null) {
                    mListener.onRefresh();
                }
            }
        });
    }

    /**
     * Ends the running refresh or load and hides the header and footer.
     */
    public void onFinishFreshAndLoad() {
        mRefreshing = false;
        mLoading = false;
        showOnly(null);
        View target = getTarget();
        if (target != null) {
            target.setTranslationY(0);
        }
    }

    private View replaceIndicator(View old, View indicator, int gravity) {
        if (old != null) {
            removeView(old);
        }
        if (indicator != null) {
            if (indicator.getParent() instanceof ViewGroup) {
                ((ViewGroup) indicator.getParent()).removeView(indicator);
            }
            indicator.setVisibility(GONE);
            addView(indicator, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        }
        return indicator;
    }

    private void showOnly(View indicator) {
        if (mHeader != null) {
            mHeader.setVisibility(indicator == mHeader ? VISIBLE : GONE);
        }
        if (mFooter != null) {
            mFooter.setVisibility(indicator == mFooter ? VISIBLE : GONE);
        }
    }

    private boolean isBusy() {
        return mRefreshing || mLoading;
    }

    private boolean canLoadMore() {
        return mEnableFooter && mListener != null && !isBusy();
    }

    /**
     * The scrolling content: the first child that is neither the header nor the footer.
     */
    private View getTarget() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader && child != mFooter) {
                return child;
            }
        }
        return null;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        watchList(child);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        watchList(getTarget());
    }

    private void watchList(View view) {
        if (mWatchedList != null || view == null || view == mHeader || view == mFooter) {
            return;
        }
        RecyclerView list = findList(view);
        if (list != null) {
            mWatchedList = list;
            list.addOnScrollListener(mScrollListener);
        }
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private boolean canPullDown() {
        View target = getTarget();
        return mEnableHeader && mListener != null && !isBusy()
                && target != null && !target.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        View target = getTarget();
        return canLoadMore() && target != null && !target.canScrollVertically(1);
    }

    /**
     * Starts a drag when the finger has moved past the slop in a direction the content cannot
     * scroll any further.
     */
    private boolean startDragIfNeeded(float y) {
        float dy = y - mDownY;
        if (dy > mTouchSlop && canPullDown()) {
            mDragging = true;
            mDraggingDown = true;
        } else if (dy < -mTouchSlop && canPullUp()) {
            mDragging = true;
            mDraggingDown = false;
        }
        return mDragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    startDragIfNeeded(ev.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View target = getTarget();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && !startDragIfNeeded(ev.getY())) {
                    return true;
                }
                float offset = dragOffset(ev.getY());
                if (target != null) {
                    target.setTranslationY(offset);
                }
                showOnly(mDraggingDown ? mHeader : mFooter);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    boolean release = ev.getActionMasked() == MotionEvent.ACTION_UP
                            && Math.abs(dragOffset(ev.getY())) >= mTriggerDistance;
                    mDragging = false;
                    if (target != null) {
                        target.setTranslationY(0);
                    }
                    if (release && mDraggingDown) {
                        mRefreshing = true;
                        showOnly(mHeader);
                        mListener.onRefresh();
                    } else if (release) {
                        mLoading = true;
                        showOnly(mFooter);
                        mListener.onLoadmore();
                    } else {
                        showOnly(null);
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * The damped distance of the current drag, kept to the dragging direction.
     */
    private float dragOffset(float y) {
        float offset = (y - mDownY) * DRAG_RATE;
        return mDraggingDown ? Math.max(0, offset) : Math.min(0, offset);
    }
}
