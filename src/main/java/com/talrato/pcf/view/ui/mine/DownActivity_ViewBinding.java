/*
 * Finds the title bar and recycler view for DownActivity in its layout and clears them again in
 * unbind; this screen binds no click handlers.
 */
package com.talrato.pcf.view.ui.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aries.ui.view.title.TitleBarView;
import com.talrato.pcf.R;

public class DownActivity_ViewBinding implements Unbinder {
  private DownActivity target;

  public DownActivity_ViewBinding(DownActivity target) {
    // Uses the window's decor view as the root for the lookups below, each of which throws if its
    // id is missing.
    this(target, target.getWindow().getDecorView());
  }

  public DownActivity_ViewBinding(DownActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DownActivity target = this.target;
    // Calling unbind a second time throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mRecyclerView = null;
  }
}
