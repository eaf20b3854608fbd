package com.talrato.pcf.view.ui.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrato.pcf.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view2131296740;

  private View view2131297036;

  private View view2131297355;

  private View view2131297360;

  private View view2131297013;

  private View view2131296333;

  private View view2131297090;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mUserNameEt = Utils.findRequiredViewAsType(source, R.id.user_name_et, "field 'mUserNameEt'", EditText.class);
    target.mWpdEt = Utils.findRequiredViewAsType(source, R.id.wpd_et, "field 'mWpdEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_tv, "field 'mLoginTv' and method 'onViewClicked'");
    target.mLoginTv = Utils.castView(view, R.id.login_tv, "field 'mLoginTv'", TextView.class);
    view2131296740 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_tv, "field 'mRegisterTv' and method 'onViewClicked'");
    target.mRegisterTv = Utils.castView(view, R.id.register_tv, "field 'mRegisterTv'", TextView.class);
    view2131297036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wjmm_tv, "field 'mWjmmTv' and method 'onViewClicked'");
    target.mWjmmTv = Utils.castView(view, R.id.wjmm_tv, "field 'mWjmmTv'", TextView.class);
    view2131297355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_login_ll, "field 'mWxLoginLl' and method 'onViewClicked'");
    target.mWxLoginLl = Utils.castView(view, R.id.wx_login_ll, "field 'mWxLoginLl'", LinearLayout.class);
    view2131297360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_iv, "field 'mRadioIv' and method 'onViewClicked'");
    target.mRadioIv = Utils.castView(view, R.id.radio_iv, "field 'mRadioIv'", ImageView.class);
    view2131297013 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agree_tv, "field 'mAgreeTv' and method 'onViewClicked'");
    target.mAgreeTv = Utils.castView(view, R.id.agree_tv, "field 'mAgreeTv'", TextView.class);
    view2131296333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.serve_tv, "field 'mServeTv' and method 'onViewClicked'");
    target.mServeTv = Utils.castView(view, R.id.serve_tv, "field 'mServeTv'", TextView.class);
    view2131297090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'mCb'", CheckBox.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserNameEt = null;
    target.mWpdEt = null;
    target.mLoginTv = null;
    target.mRegisterTv = null;
    target.mWjmmTv = null;
    target.mWxLoginLl = null;
    target.mRadioIv = null;
    target.mAgreeTv = null;
    target.mServeTv = null;
    target.mCb = null;

    view2131296740.setOnClickListener(null);
    view2131296740 = null;
    view2131297036.setOnClickListener(null);
    view2131297036 = null;
    view2131297355.setOnClickListener(null);
    view2131297355 = null;
    view2131297360.setOnClickListener(null);
    view2131297360 = null;
    view2131297013.setOnClickListener(null);
    view2131297013 = null;
    view2131296333.setOnClickListener(null);
    view2131296333 = null;
    view2131297090.setOnClickListener(null);
    view2131297090 = null;
  }
}
