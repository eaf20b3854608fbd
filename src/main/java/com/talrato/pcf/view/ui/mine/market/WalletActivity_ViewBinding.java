/*
 * Connects WalletActivity's annotated fields to the views in its layout and later releases them.
 * The constructor looks up each id under a root view and casts the result to the field's type.
 * unbind clears the same six fields, so the activity no longer holds the views.
 */
package com.talrato.pcf.view.ui.mine.market;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aries.ui.view.title.TitleBarView;
import com.talrato.pcf.R;
import com.liaoinstan.springview.widget.SpringView;

public class WalletActivity_ViewBinding implements Unbinder {

  private WalletActivity target;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    // Without an explicit root, the window's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target, View source) {
    this.target = target;

    // The descriptive string names the field in the error raised when the id is absent from the
    // layout.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarView.class);
    target.mTxHintTv = Utils.findRequiredViewAsType(source, R.id.txHintTv, "field 'mTxHintTv'", TextView.class);
    target.mTxTv = Utils.findRequiredViewAsType(source, R.id.txTv, "field 'mTxTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mBalanceTv = Utils.findRequiredViewAsType(source, R.id.balanceTv, "field 'mBalanceTv'", TextView.class);
    target.mSpringView = Utils.findRequiredViewAsType(source, R.id.spring_view, "field 'mSpringView'", SpringView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletActivity target = this.target;
    // Clearing target first makes a second unbind call fail with this exception instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTxHintTv = null;
    target.mTxTv = null;
    target.mRecyclerView = null;
    target.mBalanceTv = null;
    target.mSpringView = null;
  }
}
