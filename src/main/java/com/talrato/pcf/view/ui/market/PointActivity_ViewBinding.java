/*
 * Binds the activity's title bar and recycler view fields to the views with matching ids under a
 * root view. unbind clears those fields again.
 */
package com.talrato.pcf.view.ui.market;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aries.ui.view.title.TitleBarView;
import com.talrato.pcf.R;

public class PointActivity_ViewBinding implements Unbinder {
  private PointActivity target;

  public PointActivity_ViewBinding(PointActivity target) {
    // With no root given, lookup runs against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PointActivity_ViewBinding(PointActivity target, View source) {
    this.target = target;

    // Each lookup is required and typed, so a missing view or a view of the wrong class makes
    // binding fail immediately.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PointActivity target = this.target;
    // Unbinding is one-shot: a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mRecyclerView = null;
  }
}
