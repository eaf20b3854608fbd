/*
 * Fills mTitleBar and mRecyclerView of a SelectProvinceActivity with the title_bar and
 * recycler_view views from its hierarchy, and sets them back to null on unbind so the fields no
 * longer reference those views.
 */
package com.talrato.pcf.view.ui.mine.market.address;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aries.ui.view.title.TitleBarView;
import com.talrato.pcf.R;

public class SelectProvinceActivity_ViewBinding implements Unbinder {
  private SelectProvinceActivity target;

  @UiThread
  public SelectProvinceActivity_ViewBinding(SelectProvinceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectProvinceActivity_ViewBinding(SelectProvinceActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the view is absent or of
    // another type.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectProvinceActivity target = this.target;
    // Clearing target before the fields makes any repeated unbind throw instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mRecyclerView = null;
  }
}
