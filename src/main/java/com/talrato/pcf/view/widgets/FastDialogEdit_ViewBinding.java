/*
 * Binds FastDialogEdit's input field and both buttons and sends their clicks to onViewClicked.
 * unbind clears the fields and detaches the listeners. Each button is found once, cast for its
 * field, and kept as a plain View so unbind can remove its listener.
 */
package com.talrato.pcf.view.widgets;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrato.pcf.R;

public class FastDialogEdit_ViewBinding implements Unbinder {
  private FastDialogEdit target;

  private View okTvView;

  private View cancelTvView;

  public FastDialogEdit_ViewBinding(FastDialogEdit target) {
    // Searches from the dialog window's decor view, so the dialog's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public FastDialogEdit_ViewBinding(final FastDialogEdit target, View source) {
    this.target = target;

    View view;
    // Binding fails right away if content_tv is missing or is not an EditText, rather than later
    // in initView.
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'mContentTv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ok_tv, "field 'mOkTv' and method 'onViewClicked'");
    target.mOkTv = Utils.castView(view, R.id.ok_tv, "field 'mOkTv'", Button.class);
    okTvView = view;
    // The debouncing wrapper suppresses rapid repeat taps. Because ok does not dismiss, a fast
    // double tap would otherwise reach affirm twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'mCancelTv' and method 'onViewClicked'");
    target.mCancelTv = Utils.castView(view, R.id.cancel_tv, "field 'mCancelTv'", Button.class);
    cancelTvView = view;
    // Cancel clicks go through the same onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    FastDialogEdit target = this.target;
    // Calling unbind twice throws. Clearing target first marks the binding as used up.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentTv = null;
    target.mOkTv = null;
    target.mCancelTv = null;

    // Removing the listeners stops these views from holding references back to the dialog.
    okTvView.setOnClickListener(null);
    okTvView = null;
    cancelTvView.setOnClickListener(null);
    cancelTvView = null;
  }
}
