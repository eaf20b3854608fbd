/*
 * Binds WalletTxActivity's five fields to layout views and routes taps on the fill-all and save
 * buttons to its onViewClicked. The two button views are kept in fields of this object rather than
 * in the activity. unbind needs them again to remove the listeners; it also clears the activity's
 * fields and the target.
 */
package com.talrato.pcf.view.ui.mine.market;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.title.TitleBarView;
import com.talrato.pcf.R;

public class WalletTxActivity_ViewBinding implements Unbinder {

  private WalletTxActivity target;

  private View allBtnView;

  private View saveTvView;

  @UiThread
  public WalletTxActivity_ViewBinding(WalletTxActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletTxActivity_ViewBinding(WalletTxActivity target, View source) {
    this.target = target;

    // One local is reused for both button lookups, and each view is stored before its listener is
    // attached.
    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarView.class);
    target.mUserNameEt = Utils.findRequiredViewAsType(source, R.id.userNameEt, "field 'mUserNameEt'", EditText.class);
    target.mZfbEt = Utils.findRequiredViewAsType(source, R.id.zfbEt, "field 'mZfbEt'", EditText.class);
    target.mJeEt = Utils.findRequiredViewAsType(source, R.id.jeEt, "field 'mJeEt'", EditText.class);
    target.mYeTv = Utils.findRequiredViewAsType(source, R.id.yeTv, "field 'mYeTv'", TextView.class);
    // An untyped lookup is enough here because only a View is needed to attach the click listener.
    view = Utils.findRequiredView(source, R.id.allBtn, "method 'onViewClicked'");
    allBtnView = view;
    // The debouncing listener drops a tap that arrives before its posted re-enable has run, so two
    // taps in quick succession produce a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.saveTv, "method 'onViewClicked'");
    saveTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletTxActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mUserNameEt = null;
    target.mZfbEt = null;
    target.mJeEt = null;
    target.mYeTv = null;

    // Removing the listeners breaks the link from the views back to this binding and, through it,
    // to the activity.
    allBtnView.setOnClickListener(null);
    allBtnView = null;
    saveTvView.setOnClickListener(null);
    saveTvView = null;
  }
}
