/*
 * Connects AuthenticationActivity to its layout. It finds the title bar, both text inputs, both
 * image views, the submit button and the hint text by id, and routes submit clicks to
 * onViewClicked. unbind clears those fields and the submit listener, and throws if called a second
 * time.
 */
package com.talrato.pcf.view.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.title.TitleBarView;
import com.talrato.pcf.R;

public class AuthenticationActivity_ViewBinding implements Unbinder {
  private AuthenticationActivity target;

  private View saveTvView;

  public AuthenticationActivity_ViewBinding(AuthenticationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuthenticationActivity_ViewBinding(final AuthenticationActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarView.class);
    target.mUserNameLl = Utils.findRequiredViewAsType(source, R.id.user_name_ll, "field 'mUserNameLl'", EditText.class);
    target.mIdCardEt = Utils.findRequiredViewAsType(source, R.id.id_card_et, "field 'mIdCardEt'", EditText.class);
    target.mSfzZIv = Utils.findRequiredViewAsType(source, R.id.sfz_z_iv, "field 'mSfzZIv'", ImageView.class);
    target.mSfzFIv = Utils.findRequiredViewAsType(source, R.id.sfz_f_iv, "field 'mSfzFIv'", ImageView.class);
    // save_tv is both a field and the click target. It is found once, cast to TextView, and given
    // a debouncing listener that drops repeated taps, so a double tap does not submit twice.
    view = Utils.findRequiredView(source, R.id.save_tv, "field 'mSaveTv' and method 'onViewClicked'");
    target.mSaveTv = Utils.castView(view, R.id.save_tv, "field 'mSaveTv'", TextView.class);
    saveTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Every lookup here is required; a missing id or wrong type throws IllegalStateException
    // naming the field.
    target.mHintTv = Utils.findRequiredViewAsType(source, R.id.hintTv, "field 'mHintTv'", TextView.class);
  }

  @Override
  public void unbind() {
    AuthenticationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mUserNameLl = null;
    target.mIdCardEt = null;
    target.mSfzZIv = null;
    target.mSfzFIv = null;
    target.mSaveTv = null;
    target.mHintTv = null;

    // The listener is removed so a late tap cannot reach the activity after its fields have been
    // nulled.
    saveTvView.setOnClickListener(null);
    saveTvView = null;
  }
}
