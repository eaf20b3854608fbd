/*
 * Fills FastH5Activity's title bar and web view fields from the ids title_bar and web_view, and
 * clears them on unbind. The single-argument constructor uses the activity window's decor view as
 * the lookup root.
 */
package com.talrato.pcf.view.ui.common;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aries.ui.view.title.TitleBarView;
import com.talrato.pcf.R;
import com.zz.zz.widgets.CustomWebView;

public class FastH5Activity_ViewBinding implements Unbinder {
  private FastH5Activity target;

  public FastH5Activity_ViewBinding(FastH5Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FastH5Activity_ViewBinding(FastH5Activity target, View source) {
    this.target = target;

    // Throws if either view is absent or has another type, naming the field involved.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", CustomWebView.class);
  }

  @Override
  public void unbind() {
    FastH5Activity target = this.target;
    // Guards against a second unbind, since target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mWebView = null;
  }
}
