/*
 * Binds MainActivity's tab layout field to the view with id main_common_tab_layout and clears that
 * field on unbind. By default the view is looked up from the window's decor view.
 */
package com.talrato.pcf;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mMainCommonTabLayout = Utils.findRequiredViewAsType(source, R.id.main_common_tab_layout, "field 'mMainCommonTabLayout'", CommonTabLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainCommonTabLayout = null;
  }
}
