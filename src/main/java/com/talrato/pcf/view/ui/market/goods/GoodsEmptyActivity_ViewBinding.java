/*
 * Binds GoodsEmptyActivity's fields to the views in its layout and forwards clicks on the ll row
 * to its no-argument onViewClicked. unbind clears the fields and the listener, and it throws if
 * called a second time.
 */
package com.talrato.pcf.view.ui.market.goods;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.title.TitleBarView;
import com.talrato.pcf.R;
import com.talrato.pcf.view.widgets.NiceImageView;

public class GoodsEmptyActivity_ViewBinding implements Unbinder {
    private GoodsEmptyActivity target;

    /**
     * Kept so unbind can remove the click listener.
     */
    private View llView;

    public GoodsEmptyActivity_ViewBinding(GoodsEmptyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GoodsEmptyActivity_ViewBinding(final GoodsEmptyActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarView.class);
        target.mImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg'", NiceImageView.class);
        target.mNameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'mNameTv'", TextView.class);
        target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.priceTv, "field 'mPriceTv'", TextView.class);
        // Looked up once and then cast, because the view is both the mLl field and the click
        // source.
        view = Utils.findRequiredView(source, R.id.ll, "field 'mLl' and method 'onViewClicked'");
        target.mLl = Utils.castView(view, R.id.ll, "field 'mLl'", LinearLayout.class);
        llView = view;
        // A debouncing listener, so quick repeated taps invoke onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        GoodsEmptyActivity target = this.target;
        // The target is nulled on the first unbind, so a repeat call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mImg = null;
        target.mNameTv = null;
        target.mPriceTv = null;
        target.mLl = null;
        target.mRecyclerView = null;

        // Removing the listener releases its reference to the activity.
        llView.setOnClickListener(null);
        llView = null;
    }
}
