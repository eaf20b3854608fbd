/*
 * Connects FastDialogSelectLogistics to its layout. It finds the select text, the number edit text
 * and both buttons, and stores them in the dialog's fields. It routes clicks on the select text,
 * both buttons and the QR icon to onViewClicked. unbind clears the fields and the four listeners
 * again.
 */
package com.talrato.pcf.view.widgets;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrato.pcf.R;

public class FastDialogSelectLogistics_ViewBinding implements Unbinder {
  private FastDialogSelectLogistics target;

  private View selectTvView;
  private View okTvView;
  private View cancelTvView;
  private View qrIvView;

  public FastDialogSelectLogistics_ViewBinding(FastDialogSelectLogistics target) {
    // Uses the window decor view as the search root, so the dialog's content must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public FastDialogSelectLogistics_ViewBinding(final FastDialogSelectLogistics target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.selectTv, "field 'mSelectTv' and method 'onViewClicked'");
    target.mSelectTv = Utils.castView(view, R.id.selectTv, "field 'mSelectTv'", TextView.class);
    selectTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The edit text gets no listener. Only its field is filled, for initView and the ok-button
    // checks to read.
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'mContentTv'", EditText.class);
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
    // The QR icon has no field in the dialog, so only its view is kept here, for unbind to detach
    // the listener.
    view = Utils.findRequiredView(source, R.id.qrIv, "method 'onViewClicked'");
    qrIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    FastDialogSelectLogistics target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSelectTv = null;
    target.mContentTv = null;
    target.mOkTv = null;
    target.mCancelTv = null;

    // Removing the listeners stops these views from calling onViewClicked on a dialog whose fields
    // are now null.
    selectTvView.setOnClickListener(null);
    selectTvView = null;
    okTvView.setOnClickListener(null);
    okTvView = null;
    cancelTvView.setOnClickListener(null);
    cancelTvView = null;
    qrIvView.setOnClickListener(null);
    qrIvView = null;
  }
}
