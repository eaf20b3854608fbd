/*
 * ButterKnife binder for GzActivity: the constructor looks up the title bar, RecyclerView and
 * SpringView in the given root and stores them in the activity's fields, and unbind sets those
 * fields back to null; there are no click bindings.
 */
package com.talrato.pcf.view.ui.mine.market;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aries.ui.view.title.TitleBarView;
import com.talrato.pcf.R;
import com.liaoinstan.springview.widget.SpringView;

public class GzActivity_ViewBinding implements Unbinder {
    private GzActivity target;

    public GzActivity_ViewBinding(GzActivity target) {
        // Binds against the window's decor view, so the content layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public GzActivity_ViewBinding(GzActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mSpringView = Utils.findRequiredViewAsType(source, R.id.spring_view, "field 'mSpringView'", SpringView.class);
    }

    @Override
    public void unbind() {
        GzActivity target = this.target;
        // Calling unbind a second time throws, because target is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mRecyclerView = null;
        target.mSpringView = null;
    }
}
