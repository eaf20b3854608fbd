/*
 * Binds the three views that WdtzActivity marks with @BindView, looking each one up by id under a
 * root view, and clears them again on unbind.
 */
package com.talrato.pcf.view.ui.mine.market;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aries.ui.view.title.TitleBarView;
import com.talrato.pcf.R;
import com.liaoinstan.springview.widget.SpringView;

public class WdtzActivity_ViewBinding implements Unbinder {
  private WdtzActivity target;

  public WdtzActivity_ViewBinding(WdtzActivity target) {
    // Without an explicit root, the window's decor view is searched, so the activity's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WdtzActivity_ViewBinding(WdtzActivity target, View source) {
    this.target = target;

    // A required lookup throws when the id is missing, and the description string names the field
    // in that error.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSpringView = Utils.findRequiredViewAsType(source, R.id.spring_view, "field 'mSpringView'", SpringView.class);
  }

  @Override
  public void unbind() {
    WdtzActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mRecyclerView = null;
    target.mSpringView = null;
  }
}
