/*
 * Binds UpdatePwdActivity's title bar, its three password inputs and its save button from the
 * activity's view tree. Save clicks are routed to onViewClicked, and unbind undoes all of it.
 */
package com.talrato.pcf.view.ui.mine;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.title.TitleBarView;
import com.talrato.pcf.R;

public class UpdatePwdActivity_ViewBinding implements Unbinder {
  private UpdatePwdActivity target;

  private View saveTvView;

  @UiThread
  public UpdatePwdActivity_ViewBinding(UpdatePwdActivity target) {
    // Uses the window's decor view as the root to search, so every id below must lie inside the
    // activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePwdActivity_ViewBinding(final UpdatePwdActivity target, View source) {
    this.target = target;

    // Throws if no view with this id exists or it is not of the stated type, and the quoted text
    // names the field in that error.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarView.class);
    target.mOldPwdEt = Utils.findRequiredViewAsType(source, R.id.old_pwd_et, "field 'mOldPwdEt'", EditText.class);
    target.mNewPwdEt = Utils.findRequiredViewAsType(source, R.id.new_pwd_et, "field 'mNewPwdEt'", EditText.class);
    target.mNewPwdAgainEt = Utils.findRequiredViewAsType(source, R.id.new_pwd_again_et, "field 'mNewPwdAgainEt'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.save_tv, "method 'onViewClicked'");
    saveTvView = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap sends one request,
    // not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePwdActivity target = this.target;
    // A second unbind fails fast instead of clearing a binding that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mOldPwdEt = null;
    target.mNewPwdEt = null;
    target.mNewPwdAgainEt = null;

    // Detaching the listener drops the anonymous class's hold on the activity once the binding is
    // released.
    saveTvView.setOnClickListener(null);
    saveTvView = null;
  }
}
