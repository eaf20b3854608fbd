/*
 * Binds the login screen's views to LoginActivity fields with ButterKnife and routes seven
 * clickable views to the activity's onViewClicked. The clicked view is passed along, so the
 * activity can tell the views apart by id. The constructor does every lookup and listener setup
 * once. Later, unbind clears both the activity fields and the listeners, and it may run only once
 * per binding.
 */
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

  private View loginTvView;

  private View registerTvView;

  private View wjmmTvView;

  private View wxLoginLlView;

  private View radioIvView;

  private View agreeTvView;

  private View serveTvView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the lookup root, so this must run after setContentView, and
    // every id below must exist in that content.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing,
    // and castView throws the same way when the view has another type. A layout change that drops
    // or retypes a view therefore fails here, at bind time.
    target.mUserNameEt = Utils.findRequiredViewAsType(source, R.id.user_name_et, "field 'mUserNameEt'", EditText.class);
    target.mWpdEt = Utils.findRequiredViewAsType(source, R.id.wpd_et, "field 'mWpdEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_tv, "field 'mLoginTv' and method 'onViewClicked'");
    target.mLoginTv = Utils.castView(view, R.id.login_tv, "field 'mLoginTv'", TextView.class);
    // Kept apart from the activity field so that unbind can still detach this listener after it
    // nulls mLoginTv.
    loginTvView = view;
    // DebouncingOnClickListener drops clicks that arrive before its re-enable, posted after a
    // click, has run. A quick double tap therefore calls onViewClicked once, and the lock is
    // shared by all debounced listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_tv, "field 'mRegisterTv' and method 'onViewClicked'");
    target.mRegisterTv = Utils.castView(view, R.id.register_tv, "field 'mRegisterTv'", TextView.class);
    registerTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wjmm_tv, "field 'mWjmmTv' and method 'onViewClicked'");
    target.mWjmmTv = Utils.castView(view, R.id.wjmm_tv, "field 'mWjmmTv'", TextView.class);
    wjmmTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_login_ll, "field 'mWxLoginLl' and method 'onViewClicked'");
    target.mWxLoginLl = Utils.castView(view, R.id.wx_login_ll, "field 'mWxLoginLl'", LinearLayout.class);
    wxLoginLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_iv, "field 'mRadioIv' and method 'onViewClicked'");
    target.mRadioIv = Utils.castView(view, R.id.radio_iv, "field 'mRadioIv'", ImageView.class);
    radioIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agree_tv, "field 'mAgreeTv' and method 'onViewClicked'");
    target.mAgreeTv = Utils.castView(view, R.id.agree_tv, "field 'mAgreeTv'", TextView.class);
    agreeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.serve_tv, "field 'mServeTv' and method 'onViewClicked'");
    target.mServeTv = Utils.castView(view, R.id.serve_tv, "field 'mServeTv'", TextView.class);
    serveTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mCb, like the two text fields, is bound without a click listener, so it has no stored view
    // to clear in unbind.
    target.mCb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'mCb'", CheckBox.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Nulling target first makes a repeated call throw here instead of touching the views a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to the views, so any code that reads
    // them after unbind gets null.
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

    // Removing each listener matters because the anonymous listeners capture target and would
    // otherwise keep the activity reachable through the views.
    loginTvView.setOnClickListener(null);
    loginTvView = null;
    registerTvView.setOnClickListener(null);
    registerTvView = null;
    wjmmTvView.setOnClickListener(null);
    wjmmTvView = null;
    wxLoginLlView.setOnClickListener(null);
    wxLoginLlView = null;
    radioIvView.setOnClickListener(null);
    radioIvView = null;
    agreeTvView.setOnClickListener(null);
    agreeTvView = null;
    serveTvView.setOnClickListener(null);
    serveTvView = null;
  }
}
