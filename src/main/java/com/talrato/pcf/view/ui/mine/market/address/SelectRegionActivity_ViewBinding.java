/*
 * Binds the title_bar and recycler_view views of a SelectRegionActivity into its mTitleBar and
 * mRecyclerView fields and releases both, along with its own reference to the activity, on unbind.
 */
package com.talrato.pcf.view.ui.mine.market.address;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aries.ui.view.title.TitleBarView;
import com.talrato.pcf.R;

public class SelectRegionActivity_ViewBinding implements Unbinder {
  private SelectRegionActivity target;

  @UiThread
  public SelectRegionActivity_ViewBinding(SelectRegionActivity target) {
    // Searches from the window decor view, so the activity's content view has to be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectRegionActivity_ViewBinding(SelectRegionActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectRegionActivity target = this.target;
    // Guards against a second unbind: target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mRecyclerView = null;
  }
}
