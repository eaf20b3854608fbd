/*
 * Binds the four views of BrowseFragment by resource id into its fields and clears them again on
 * unbind. The constructor does all the lookups at once, and unbind may run only once per instance.
 */
package com.talrato.pcf.view.ui.browse;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aries.ui.view.title.TitleBarView;
import com.talrato.pcf.R;
import com.liaoinstan.springview.widget.SpringView;

public class BrowseFragment_ViewBinding implements Unbinder {
  private BrowseFragment target;

  /**
   * Each lookup fails with an exception naming the field if the id is missing or the view has
   * another type, so the layout must contain all four.
   */
  public BrowseFragment_ViewBinding(BrowseFragment target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarView.class);
    target.mTitleRv = Utils.findRequiredViewAsType(source, R.id.title_rv, "field 'mTitleRv'", RecyclerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSpringView = Utils.findRequiredViewAsType(source, R.id.spring_view, "field 'mSpringView'", SpringView.class);
  }

  @Override
  public void unbind() {
    BrowseFragment target = this.target;
    // A second call finds target already null and throws instead of unbinding silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTitleRv = null;
    target.mRecyclerView = null;
    target.mSpringView = null;
  }
}
