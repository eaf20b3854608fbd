/*
 * Assigns DatumDetailActivity's title bar, title text, time text and web view from their layout
 * ids, and sets them back to null on unbind. The one-argument constructor looks under the activity
 * window's decor view, and the other under a given root.
 */
package com.talrato.pcf.view.ui.datum;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aries.ui.view.title.TitleBarView;
import com.talrato.pcf.R;
import com.zz.zz.widgets.CustomWebView;

public class DatumDetailActivity_ViewBinding implements Unbinder {
  private DatumDetailActivity target;

  public DatumDetailActivity_ViewBinding(DatumDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DatumDetailActivity_ViewBinding(DatumDetailActivity target, View source) {
    this.target = target;

    // Every lookup is required, so a layout without any one of these ids fails when binding is
    // attempted.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'mTimeTv'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", CustomWebView.class);
  }

  @Override
  public void unbind() {
    DatumDetailActivity target = this.target;
    // target is cleared on the first unbind, so any later call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTitleTv = null;
    target.mTimeTv = null;
    target.mWebView = null;
  }
}
