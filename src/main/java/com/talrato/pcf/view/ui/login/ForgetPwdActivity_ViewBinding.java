/*
 * Connects ForgetPwdActivity's fields to views in its layout and sends clicks on the code and save
 * buttons to onViewClicked. Both click views are kept so unbind can detach their listeners and
 * clear every bound field.
 */
package com.talrato.pcf.view.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.title.TitleBarView;
import com.talrato.pcf.R;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  private View getSmsTvView;

  private View saveTvView;

  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted field description if the id is missing or has
    // another type, so a layout change shows up when the screen binds.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarView.class);
    target.mUserNameEt = Utils.findRequiredViewAsType(source, R.id.user_name_et, "field 'mUserNameEt'", EditText.class);
    target.mSmsCodeEt = Utils.findRequiredViewAsType(source, R.id.sms_code_et, "field 'mSmsCodeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_sms_tv, "field 'mGetSmsTv' and method 'onViewClicked'");
    target.mGetSmsTv = Utils.castView(view, R.id.get_sms_tv, "field 'mGetSmsTv'", TextView.class);
    getSmsTvView = view;
    // The debouncing listener drops rapid repeated clicks, which keeps a double tap from sending
    // two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPwdEt = Utils.findRequiredViewAsType(source, R.id.pwd_et, "field 'mPwdEt'", EditText.class);
    target.mPwdAgainEt = Utils.findRequiredViewAsType(source, R.id.pwd_again_et, "field 'mPwdAgainEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.save_tv, "field 'mSaveTv' and method 'onViewClicked'");
    target.mSaveTv = Utils.castView(view, R.id.save_tv, "field 'mSaveTv'", TextView.class);
    saveTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mUserNameEt = null;
    target.mSmsCodeEt = null;
    target.mGetSmsTv = null;
    target.mPwdEt = null;
    target.mPwdAgainEt = null;
    target.mSaveTv = null;

    // Removing the listeners ends the closures' hold on target, so the views no longer point back
    // to the activity.
    getSmsTvView.setOnClickListener(null);
    getSmsTvView = null;
    saveTvView.setOnClickListener(null);
    saveTvView = null;
  }
}
