/*
 * Looks up the title bar and recycler view of a LoveActivity by id, stores them in its fields, and
 * clears them again on unbind.
 */
package com.talrato.pcf.view.ui.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aries.ui.view.title.TitleBarView;
import com.talrato.pcf.R;

public class LoveActivity_ViewBinding implements Unbinder {
  private LoveActivity target;

  @UiThread
  public LoveActivity_ViewBinding(LoveActivity target) {
    // For an activity, the window's decor view is the root that both ids are searched under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoveActivity_ViewBinding(LoveActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoveActivity target = this.target;
    // Throws on a second unbind, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the old views.
    target.mTitleBar = null;
    target.mRecyclerView = null;
  }
}
