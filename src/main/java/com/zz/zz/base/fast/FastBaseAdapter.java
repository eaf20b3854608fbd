package com.zz.zz.base.fast;

import android.view.View;

import com.zz.zz.annotations.ContentView;
import com.zz.zz.common.adapterHelper.BaseQuickAdapter;
import com.zz.zz.common.adapterHelper.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-layout adapter: the row layout comes from @ContentView on the subclass, and row child
 * clicks are reported as (view id, position) to one listener.
 */
public abstract class FastBaseAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    private onFastItemClickListener mListener;

    public FastBaseAdapter() {
        super(null);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return getClass().getAnnotation(ContentView.class).value();
    }

    /**
     * Shows the given list as the first page. The list is kept, not copied.
     */
    public void setDataFirst(List<T> data) {
        mData = data != null ? data : new ArrayList<T>();
        notifyDataSetChanged();
    }

    /**
     * Appends a page.
     */
    public void addDatas(List<T> data) {
        addData(data);
    }

    /**
     * Empties the adapter without clearing the list it was given.
     */
    public void clearData() {
        mData = new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * Makes a click on the row's child viewId report (viewId, row position) to the listener.
     */
    protected void clickListener(final BaseViewHolder helper, final int viewId) {
        helper.getView(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(viewId, helper.getLayoutPosition());
                }
            }
        });
    }

    public void setOnFastItemClickListener(onFastItemClickListener listener) {
        mListener = listener;
    }

    public interface onFastItemClickListener {
        void onItemClick(int viewId, int position);
    }
}
