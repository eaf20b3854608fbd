/*
 * Binds FastDialog to its layout. It finds the content and title text views and the ok and cancel
 * buttons under a root view, and stores them in the dialog's fields. Clicks on the two buttons go
 * to onViewClicked, and unbind reverses all of this.
 */
package com.talrato.pcf.view.widgets;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrato.pcf.R;

public class FastDialog_ViewBinding implements Unbinder {
  private FastDialog target;

  private View okTvView;
  private View cancelTvView;

  public FastDialog_ViewBinding(FastDialog target) {
    // The one-argument form searches the window decor view, so the dialog's window must already
    // hold its content.
    this(target, target.getWindow().getDecorView());
  }

  public FastDialog_ViewBinding(final FastDialog target, View source) {
    this.target = target;

    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'mContentTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ok_tv, "field 'mOkTv' and method 'onViewClicked'");
    target.mOkTv = Utils.castView(view, R.id.ok_tv, "field 'mOkTv'", Button.class);
    okTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'mCancelTv' and method 'onViewClicked'");
    target.mCancelTv = Utils.castView(view, R.id.cancel_tv, "field 'mCancelTv'", Button.class);
    cancelTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The title is looked up last and gets no click listener. A layout without title_tv still
    // makes findRequiredViewAsType throw here.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    FastDialog target = this.target;
    // target is cleared before the fields, so a repeat unbind throws rather than running on a
    // detached dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentTv = null;
    target.mOkTv = null;
    target.mCancelTv = null;
    target.mTitleTv = null;

    okTvView.setOnClickListener(null);
    okTvView = null;
    cancelTvView.setOnClickListener(null);
    cancelTvView = null;
  }
}
