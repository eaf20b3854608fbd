/*
 * Connects FastCommonH5Activity's title bar and web view to the views with ids title_bar and
 * web_view, and clears them again on unbind. The one-argument constructor looks under the activity
 * window's decor view, and the two-argument one looks under any root passed in.
 */
package com.talrato.pcf.view.ui.common;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aries.ui.view.title.TitleBarView;
import com.talrato.pcf.R;
import com.zz.zz.widgets.CustomWebView;

public class FastCommonH5Activity_ViewBinding implements Unbinder {
  private FastCommonH5Activity target;

  public FastCommonH5Activity_ViewBinding(FastCommonH5Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FastCommonH5Activity_ViewBinding(FastCommonH5Activity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is not of the requested type,
    // and names the field in its message.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", CustomWebView.class);
  }

  @Override
  public void unbind() {
    FastCommonH5Activity target = this.target;
    // target is set to null on the first unbind, so a second unbind throws instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mWebView = null;
  }
}
