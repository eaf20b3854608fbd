/*
 * Binds SellActivity's title bar, tab strip and pager fields to views found by id, either under
 * the activity's decor view or under a given root. unbind clears them again and may run only once:
 * a second call finds the target already null and throws.
 */
package com.talrato.pcf.view.ui.mine.market.sell;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aries.ui.view.title.TitleBarView;
import com.flyco.tablayout.SlidingTabLayout;
import com.talrato.pcf.R;

public class SellActivity_ViewBinding implements Unbinder {
    private SellActivity target;

    public SellActivity_ViewBinding(SellActivity target) {
        // The window's decor view is the root, so the ids are found anywhere in the activity's
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public SellActivity_ViewBinding(SellActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarView.class);
        target.mTl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'mTl'", SlidingTabLayout.class);
        target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
    }

    @Override
    public void unbind() {
        SellActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mTl = null;
        target.mVp = null;
    }
}
