/*
 * Implements a RecyclerView adapter over the list mData, with an optional footer row after the
 * items. Item rows are inflated from getLayoutId for their view type and filled by the subclass's
 * convert. All footer views share one vertical LinearLayout that occupies the single position
 * mData.size(). getItemViewType sorts positions into item, footer and filler types, and
 * onCreateViewHolder and onBindViewHolder act on that choice.
 */
package com.zz.zz.common.adapterHelper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over mData. Subclasses give the row layout per view type and fill rows in convert.
 * Footer views are shown after the items. Positions past mData that a subclass's getItemCount
 * adds (and that are no footer) become empty zero-height rows.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    /**
     * View-type values reserved for the footer row and the filler rows, kept apart from the item
     * types.
     */
    private static final int FOOTER_VIEW = 0x10000555;
    private static final int EMPTY_ROW = 0x10000999;

    protected Context mContext;
    protected List<T> mData;
    private LinearLayout mFooterLayout;

    public BaseQuickAdapter(List<T> data) {
        mData = data != null ? data : new ArrayList<T>();
    }

    protected abstract int getLayoutId(int viewType);

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    /**
     * The item at position, or null when out of range.
     */
    public T getItem(int position) {
        return mData != null && position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    /**
     * Shows the given list (kept, not copied).
     */
    public void setNewData(List<T> data) {
        mData = data != null ? data : new ArrayList<T>();
        notifyDataSetChanged();
    }

    public void addData(T data) {
        mData.add(data);
        // The new item takes the last index; for example, a list of 3 becomes 4 and position 3 is
        // inserted.
        notifyItemInserted(mData.size() - 1);
    }

    public void addData(List<T> newData) {
        if (newData == null || newData.isEmpty()) {
            return;
        }
        int start = mData.size();
        mData.addAll(newData);
        // start is the old size, so with 10 items a page of 5 inserts rows 10 to 14 and the footer
        // moves below them.
        notifyItemRangeInserted(start, newData.size());
    }

    public void remove(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
        // Rows after the removed one shift up and are rebound at their new positions; with 5
        // items, remove(1) leaves 4 and marks positions 1 to 3 as changed.
        notifyItemRangeChanged(position, mData.size() - position);
    }

    public void addFooterView(View footer) {
        if (mFooterLayout == null) {
            mFooterLayout = new LinearLayout(footer.getContext());
            mFooterLayout.setOrientation(LinearLayout.VERTICAL);
            mFooterLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // A View can have only one parent, so the footer is detached from any previous parent
        // first.
        if (footer.getParent() instanceof ViewGroup) {
            ((ViewGroup) footer.getParent()).removeView(footer);
        }
        mFooterLayout.addView(footer);
        // Only the first footer adds a row; later footers go into the same LinearLayout, which
        // already occupies position mData.size().
        if (mFooterLayout.getChildCount() == 1) {
            notifyItemInserted(mData.size());
        }
    }

    public void removeAllFooterView() {
        if (mFooterLayout != null && mFooterLayout.getChildCount() > 0) {
            mFooterLayout.removeAllViews();
            notifyItemRemoved(mData.size());
        }
    }

    private boolean hasFooter() {
        return mFooterLayout != null && mFooterLayout.getChildCount() > 0;
    }

    @Override
    public int getItemCount() {
        return mData.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < mData.size()) {
            // Every item row gets type 0 here; BaseMultiItemQuickAdapter overrides this method to
            // return the item's own type.
            return 0;
        }
        return hasFooter() && position == mData.size() ? FOOTER_VIEW : EMPTY_ROW;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view;
        if (viewType == FOOTER_VIEW) {
            // The single footer layout is reused for each footer holder, so it is taken out of any
            // earlier parent before a new holder receives it.
            if (mFooterLayout.getParent() instanceof ViewGroup) {
                ((ViewGroup) mFooterLayout.getParent()).removeView(mFooterLayout);
            }
            view = mFooterLayout;
        } else if (viewType == EMPTY_ROW) {
            view = new View(mContext);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        } else {
            view = LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false);
        }
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int type = holder.getItemViewType();
        // Footer and filler rows have no item, so convert runs only for item rows.
        if (type != FOOTER_VIEW && type != EMPTY_ROW) {
            convert(holder, getItem(position));
        }
    }

    /**
     * In a grid the footer takes a whole row.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mContext = recyclerView.getContext();
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The footer spans the full grid width, while items and filler rows take one
                    // span each. The lookup is installed only when a GridLayoutManager is already
                    // set at attach time.
                    return getItemViewType(position) == FOOTER_VIEW ? grid.getSpanCount() : 1;
                }
            });
        }
    }
}
