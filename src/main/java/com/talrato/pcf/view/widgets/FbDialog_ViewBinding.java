/*
 * Routes clicks on the two option rows and the close icon of FbDialog to its onViewClicked. The
 * dialog has no bound fields, so only the clicked views are kept here, for unbind to detach their
 * listeners.
 */
package com.talrato.pcf.view.widgets;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrato.pcf.R;

public class FbDialog_ViewBinding implements Unbinder {
  private FbDialog target;

  private View ftLlView;
  private View fspLlView;
  private View closeIvView;

  public FbDialog_ViewBinding(FbDialog target) {
    // The decor view is the search root, so the dialog must have its content set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public FbDialog_ViewBinding(final FbDialog target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw, with the method name in the message.
    view = Utils.findRequiredView(source, R.id.ftLl, "method 'onViewClicked'");
    ftLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fspLl, "method 'onViewClicked'");
    fspLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.closeIv, "method 'onViewClicked'");
    closeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    FbDialog target = this.target;
    // target is nulled first, so a second unbind throws instead of detaching the listeners again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    ftLlView.setOnClickListener(null);
    ftLlView = null;
    fspLlView.setOnClickListener(null);
    fspLlView = null;
    closeIvView.setOnClickListener(null);
    closeIvView = null;
  }
}
