package com.talrato.pcf.view.ui.market.goods;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.title.TitleBarView;
import com.talrato.pcf.R;

/**
 * Connects PayResultActivity's title bar and two buttons to its fields, and sends taps on either
 * button to the single onViewClicked, which tells them apart by view id. Each button view is kept
 * so unbind can remove its listener, then all fields are nulled. A second unbind throws.
 */
public class PayResultActivity_ViewBinding implements Unbinder {
    private PayResultActivity target;

    private View myOrderTvView;

    private View backTvView;

    public PayResultActivity_ViewBinding(PayResultActivity target) {
        // Searches from the window's decor view, so the content layout must be in place before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    public PayResultActivity_ViewBinding(final PayResultActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarView.class);
        // backTv is bound before myOrderTv; each lookup throws with the named field and method if
        // the view is absent.
        view = Utils.findRequiredView(source, R.id.backTv, "field 'mBackTv' and method 'onViewClicked'");
        target.mBackTv = Utils.castView(view, R.id.backTv, "field 'mBackTv'", TextView.class);
        backTvView = view;
        // Debouncing ignores quick repeat taps, so the finish and navigation steps run once per
        // tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.myOrderTv, "field 'mMyOrderTv' and method 'onViewClicked'");
        target.mMyOrderTv = Utils.castView(view, R.id.myOrderTv, "field 'mMyOrderTv'", TextView.class);
        myOrderTvView = view;
        // Same handler as backTv; onViewClicked picks the branch from p0's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PayResultActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mBackTv = null;
        target.mMyOrderTv = null;

        // Both listeners are removed so neither button keeps the activity reachable after unbind.
        backTvView.setOnClickListener(null);
        backTvView = null;
        myOrderTvView.setOnClickListener(null);
        myOrderTvView = null;
    }
}
