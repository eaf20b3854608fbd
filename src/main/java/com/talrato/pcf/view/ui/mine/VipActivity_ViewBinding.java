/*
 * Binds VipActivity's header, list and text views from its view tree. Taps on the pay button and
 * on the agreement link both go to the activity's single onViewClicked(View). unbind clears all of
 * it.
 */
package com.talrato.pcf.view.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.title.TitleBarView;
import com.talrato.pcf.R;
import com.zz.zz.widgets.CircleImageView;

public class VipActivity_ViewBinding implements Unbinder {
  private VipActivity target;

  private View saveTvView;

  private View hyxyView;

  @UiThread
  public VipActivity_ViewBinding(VipActivity target) {
    // Searches from the window's decor view, so every bound id must lie inside the activity's view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipActivity_ViewBinding(final VipActivity target, View source) {
    this.target = target;

    // Throws if a view with this id is missing or has another type, and the quoted text names the
    // field in that error.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarView.class);
    target.mHeadImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'mHeadImg'", CircleImageView.class);
    View view;
    // save_tv is both a field and a click source, so it is looked up once and then cast for the
    // field, and the error text names both uses.
    view = Utils.findRequiredView(source, R.id.save_tv, "field 'mSaveTv' and method 'onViewClicked'");
    target.mSaveTv = Utils.castView(view, R.id.save_tv, "field 'mSaveTv'", TextView.class);
    saveTvView = view;
    // Passing the tapped view lets onViewClicked switch on its id, and debouncing drops rapid
    // repeat taps so one tap opens one payment sheet.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mVipRv = Utils.findRequiredViewAsType(source, R.id.vip_rv, "field 'mVipRv'", RecyclerView.class);
    target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'mUserNameTv'", TextView.class);
    target.mVipTypeTv = Utils.findRequiredViewAsType(source, R.id.vip_type_tv, "field 'mVipTypeTv'", TextView.class);
    target.mVipIv = Utils.findRequiredViewAsType(source, R.id.vip_iv, "field 'mVipIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.hyxy, "field 'mHyxy' and method 'onViewClicked'");
    target.mHyxy = Utils.castView(view, R.id.hyxy, "field 'mHyxy'", TextView.class);
    hyxyView = view;
    // Same handler as the pay button, where the hyxy id selects the agreement branch.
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
    VipActivity target = this.target;
    // A second unbind fails fast rather than clearing an already cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mHeadImg = null;
    target.mSaveTv = null;
    target.mVipRv = null;
    target.mUserNameTv = null;
    target.mVipTypeTv = null;
    target.mVipIv = null;
    target.mHyxy = null;

    // Clearing both listeners and view references drops the anonymous listeners' hold on the
    // activity once it is unbound.
    saveTvView.setOnClickListener(null);
    saveTvView = null;
    hyxyView.setOnClickListener(null);
    hyxyView = null;
  }
}
