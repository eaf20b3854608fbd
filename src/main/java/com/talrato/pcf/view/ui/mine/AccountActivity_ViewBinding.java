/*
 * Connects AccountActivity to its layout. The constructor looks up each required view by id,
 * stores the three that the activity keeps as fields, and routes clicks on six rows to
 * onViewClicked. It keeps references to the clicked views so unbind can detach their listeners and
 * release them along with the activity's fields. After unbind this object cannot be used again.
 */
package com.talrato.pcf.view.ui.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.title.TitleBarView;
import com.talrato.pcf.R;

public class AccountActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private AccountActivity target;

  /**
   * These view references are kept only so unbind can remove the listeners; the activity's own
   * mLogoutLl field is cleared separately.
   */
  private View logoutLlView;

  private View smrzLlView;

  private View updatePwdLlView;

  private View bindPhoneLlView;

  private View yhxyLlView;

  private View yszcLlView;

  public AccountActivity_ViewBinding(AccountActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // window content.
    this(target, target.getWindow().getDecorView());
  }

  public AccountActivity_ViewBinding(final AccountActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarView.class);
    target.mVersionTv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'mVersionTv'", TextView.class);
    // logout_ll is both a field and a click target. It is looked up once, cast to LinearLayout for
    // the field, and then given the listener. A missing id or wrong type throws
    // IllegalStateException carrying the quoted description.
    view = Utils.findRequiredView(source, R.id.logout_ll, "field 'mLogoutLl' and method 'onViewClicked'");
    target.mLogoutLl = Utils.castView(view, R.id.logout_ll, "field 'mLogoutLl'", LinearLayout.class);
    logoutLlView = view;
    // The debouncing listener drops further clicks until the current one has been handled, so a
    // quick double tap does not open two screens or two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining rows are click targets only, so they are found without a cast and are not
    // stored on the activity.
    view = Utils.findRequiredView(source, R.id.smrz_ll, "method 'onViewClicked'");
    smrzLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_pwd_ll, "method 'onViewClicked'");
    updatePwdLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_phone_ll, "method 'onViewClicked'");
    bindPhoneLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yhxy_ll, "method 'onViewClicked'");
    yhxyLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yszc_ll, "method 'onViewClicked'");
    yszcLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountActivity target = this.target;
    // A second call finds target null and fails instead of clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mVersionTv = null;
    target.mLogoutLl = null;

    // Listeners are detached so that a late click cannot reach an activity whose fields are now
    // null.
    logoutLlView.setOnClickListener(null);
    logoutLlView = null;
    smrzLlView.setOnClickListener(null);
    smrzLlView = null;
    updatePwdLlView.setOnClickListener(null);
    updatePwdLlView = null;
    bindPhoneLlView.setOnClickListener(null);
    bindPhoneLlView = null;
    yhxyLlView.setOnClickListener(null);
    yhxyLlView = null;
    yszcLlView.setOnClickListener(null);
    yszcLlView = null;
  }
}
