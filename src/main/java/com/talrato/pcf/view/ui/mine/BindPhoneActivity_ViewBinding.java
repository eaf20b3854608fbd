/*
 * Wires the bind-phone layout's views into BindPhoneActivity fields and routes both button clicks
 * to onViewClicked, then undoes all of that in unbind. The clickable views are kept in their own
 * fields so unbind can detach their listeners after the activity's fields are cleared.
 */
package com.talrato.pcf.view.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.title.TitleBarView;
import com.talrato.pcf.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  private View getSmsTvView;

  private View saveTvView;

  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // Without an explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarView.class);
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'mPhoneEt'", EditText.class);
    target.mSmsEt = Utils.findRequiredViewAsType(source, R.id.sms_et, "field 'mSmsEt'", EditText.class);
    // Required lookups throw if the id is missing from the layout, and the message names the field
    // and method that needed it.
    view = Utils.findRequiredView(source, R.id.get_sms_tv, "field 'mGetSmsTv' and method 'onViewClicked'");
    target.mGetSmsTv = Utils.castView(view, R.id.get_sms_tv, "field 'mGetSmsTv'", TextView.class);
    getSmsTvView = view;
    // The debouncing listener ignores a click that follows too quickly after one it has just
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'mPhoneTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.save_tv, "method 'onViewClicked'");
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
    BindPhoneActivity target = this.target;
    // A second unbind is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mPhoneEt = null;
    target.mSmsEt = null;
    target.mGetSmsTv = null;
    target.mPhoneTv = null;

    getSmsTvView.setOnClickListener(null);
    getSmsTvView = null;
    saveTvView.setOnClickListener(null);
    saveTvView = null;
  }
}
