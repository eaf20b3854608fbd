/*
 * Connects PayActivity's fields to the views in its layout and routes taps on payTv to
 * onViewClicked. The constructor finds each view by id, casts it to the field's type and keeps
 * payTv so that unbind can detach its listener. unbind then nulls every field.
 */
package com.talrato.pcf.view.ui.market.goods;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.title.TitleBarView;
import com.talrato.pcf.R;

public class PayActivity_ViewBinding implements Unbinder {
    private PayActivity target;

    private View payTvView;

    public PayActivity_ViewBinding(PayActivity target) {
        // Uses the window's decor view as the search root, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public PayActivity_ViewBinding(final PayActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarView.class);
        target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.priceTv, "field 'mPriceTv'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        // Fails with a message naming the field and method if payTv is missing from the layout.
        view = Utils.findRequiredView(source, R.id.payTv, "field 'mPayTv' and method 'onViewClicked'");
        target.mPayTv = Utils.castView(view, R.id.payTv, "field 'mPayTv'", TextView.class);
        payTvView = view;
        // The debouncing listener drops rapid repeat taps, so one tap sends one pay request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PayActivity target = this.target;
        // A second unbind call throws instead of nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mPriceTv = null;
        target.mRecyclerView = null;
        target.mPayTv = null;

        // The click listener is detached so the view holds no reference back to the activity.
        payTvView.setOnClickListener(null);
        payTvView = null;
    }
}
