/*
 * Connects a MineFragment to the view tree it is given. Each row and label is looked up by id and
 * stored in the fragment's fields. Every clickable row gets a debounced listener that forwards the
 * tapped view to onViewClicked, which switches on its id. The clickable views are also kept here
 * so that unbind can remove their listeners and clear the fragment fields; a second unbind throws.
 */
package com.talrato.pcf.view.ui.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrato.pcf.R;
import com.zz.zz.widgets.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * Each of these view fields is held only so that unbind can detach that view's click listener.
   */
  private View vipLlView;

  private View messageLlView;

  private View zlLlView;

  private View userLlView;

  private View loveLlView;

  private View downLlView;

  private View facebookLlView;

  private View loginLlView;

  private View jishiLlView;

  /**
   * source is the root searched for every id. A missing id makes the lookup throw, with the field
   * or method description in the message.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.mHeadImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'mHeadImg'", CircleImageView.class);
    // Looking the view up once and casting it separately lets the same view serve both the field
    // and the click binding.
    view = Utils.findRequiredView(source, R.id.vip_ll, "field 'mVipLl' and method 'onViewClicked'");
    target.mVipLl = Utils.castView(view, R.id.vip_ll, "field 'mVipLl'", LinearLayout.class);
    vipLlView = view;
    // The debouncing listener ignores further clicks until the main thread has run its next posted
    // task, so a quick double tap opens a screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 through lets onViewClicked branch on the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_ll, "field 'mMessageLl' and method 'onViewClicked'");
    target.mMessageLl = Utils.castView(view, R.id.message_ll, "field 'mMessageLl'", LinearLayout.class);
    messageLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zl_ll, "field 'mZlLl' and method 'onViewClicked'");
    target.mZlLl = Utils.castView(view, R.id.zl_ll, "field 'mZlLl'", LinearLayout.class);
    zlLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_ll, "field 'mUserLl' and method 'onViewClicked'");
    target.mUserLl = Utils.castView(view, R.id.user_ll, "field 'mUserLl'", LinearLayout.class);
    userLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.love_ll, "field 'mLoveLl' and method 'onViewClicked'");
    target.mLoveLl = Utils.castView(view, R.id.love_ll, "field 'mLoveLl'", LinearLayout.class);
    loveLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.down_ll, "field 'mDownLl' and method 'onViewClicked'");
    target.mDownLl = Utils.castView(view, R.id.down_ll, "field 'mDownLl'", LinearLayout.class);
    downLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.facebook_ll, "field 'mFacebookLl' and method 'onViewClicked'");
    target.mFacebookLl = Utils.castView(view, R.id.facebook_ll, "field 'mFacebookLl'", LinearLayout.class);
    facebookLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_ll, "field 'mLoginLl' and method 'onViewClicked'");
    target.mLoginLl = Utils.castView(view, R.id.login_ll, "field 'mLoginLl'", LinearLayout.class);
    loginLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain labels are looked up and cast in one step, because they get no click binding.
    target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'mUserNameTv'", TextView.class);
    target.unReadTv = Utils.findRequiredViewAsType(source, R.id.unReadTv, "field 'unReadTv'", TextView.class);
    // Bound for clicks only: the fragment has no field for this view, so there is nothing to cast.
    view = Utils.findRequiredView(source, R.id.jishi_ll, "method 'onViewClicked'");
    jishiLlView = view;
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
    MineFragment target = this.target;
    // Guards against a second unbind, because target is null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields drops its references to the old views once the view tree is
    // gone.
    target.mHeadImg = null;
    target.mVipLl = null;
    target.mMessageLl = null;
    target.mZlLl = null;
    target.mUserLl = null;
    target.mLoveLl = null;
    target.mDownLl = null;
    target.mFacebookLl = null;
    target.mLoginLl = null;
    target.mUserNameTv = null;
    target.unReadTv = null;

    // Removing each listener ends that view's hold on the fragment, since every anonymous listener
    // captures target.
    vipLlView.setOnClickListener(null);
    vipLlView = null;
    messageLlView.setOnClickListener(null);
    messageLlView = null;
    zlLlView.setOnClickListener(null);
    zlLlView = null;
    userLlView.setOnClickListener(null);
    userLlView = null;
    loveLlView.setOnClickListener(null);
    loveLlView = null;
    downLlView.setOnClickListener(null);
    downLlView = null;
    facebookLlView.setOnClickListener(null);
    facebookLlView = null;
    loginLlView.setOnClickListener(null);
    loginLlView = null;
    jishiLlView.setOnClickListener(null);
    jishiLlView = null;
  }
}
