/*
 * Binds the activity's title bar and grid fields to views found in a source view, by default the
 * window's decor view, and clears them again in unbind. Unbind may run only once, because a second
 * call throws IllegalStateException.
 */
package com.talrato.pcf.view.ui.browse;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aries.ui.view.title.TitleBarView;
import com.talrato.pcf.R;

public class AntiqueToolsActivity_ViewBinding implements Unbinder {

    private AntiqueToolsActivity target;

    public AntiqueToolsActivity_ViewBinding(AntiqueToolsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AntiqueToolsActivity_ViewBinding(AntiqueToolsActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AntiqueToolsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before the fields are cleared, so a repeated unbind fails the check
        // above.
        this.target = null;

        target.mTitleBar = null;
        target.mRecyclerView = null;
    }
}
