/*
 * Binds WdspActivity's title bar, RecyclerView and SpringView to layout views by id and clears
 * them in unbind. No click listeners are set here; item clicks on that screen go through its
 * adapter.
 */
package com.talrato.pcf.view.ui.mine.market;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aries.ui.view.title.TitleBarView;
import com.talrato.pcf.R;
import com.liaoinstan.springview.widget.SpringView;

public class WdspActivity_ViewBinding implements Unbinder {

  private WdspActivity target;

  @UiThread
  public WdspActivity_ViewBinding(WdspActivity target) {
    // The one-argument form searches the window's decor view, so the layout must be in place when
    // it runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WdspActivity_ViewBinding(WdspActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSpringView = Utils.findRequiredViewAsType(source, R.id.spring_view, "field 'mSpringView'", SpringView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WdspActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target before clearing the fields makes any second unbind throw rather than repeat
    // the work.
    this.target = null;

    target.mTitleBar = null;
    target.mRecyclerView = null;
    target.mSpringView = null;
  }
}
