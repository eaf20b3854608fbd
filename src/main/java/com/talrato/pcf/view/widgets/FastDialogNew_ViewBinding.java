/*
 * Connects FastDialogNew to its layout. The constructor finds the content text view and both
 * buttons under a root view, stores them in the dialog's fields and sends their clicks to
 * onViewClicked; unbind reverses all of it.
 */
package com.talrato.pcf.view.widgets;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrato.pcf.R;

public class FastDialogNew_ViewBinding implements Unbinder {
  private FastDialogNew target;

  private View okTvView;
  private View cancelTvView;

  public FastDialogNew_ViewBinding(FastDialogNew target) {
    // Searches the window's decor view, so the dialog's window and content must exist before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public FastDialogNew_ViewBinding(final FastDialogNew target, View source) {
    this.target = target;

    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'mContentTv'", TextView.class);
    View view;
    // findRequiredView throws when the id is absent, so a layout lacking any of these ids fails
    // here at bind time.
    view = Utils.findRequiredView(source, R.id.ok_tv, "field 'mOkTv' and method 'onViewClicked'");
    target.mOkTv = Utils.castView(view, R.id.ok_tv, "field 'mOkTv'", Button.class);
    okTvView = view;
    // The debouncing listener drops rapid repeat clicks, so one fast double tap does not run the
    // callback and dismiss twice.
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
  }

  @Override
  public void unbind() {
    FastDialogNew target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentTv = null;
    target.mOkTv = null;
    target.mCancelTv = null;

    okTvView.setOnClickListener(null);
    okTvView = null;
    cancelTvView.setOnClickListener(null);
    cancelTvView = null;
  }
}
