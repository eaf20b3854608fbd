/*
 * Wires EvaluationDialog to its layout. It looks up the edit field into mEdit and sends clicks on
 * closeIv and sendTv to onViewClicked, and unbind undoes all of that. It keeps both clicked views
 * so unbind can detach their listeners.
 */
package com.talrato.pcf.view.widgets;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrato.pcf.R;

public class EvaluationDialog_ViewBinding implements Unbinder {
  private EvaluationDialog target;

  private View closeIvView;

  private View sendTvView;

  public EvaluationDialog_ViewBinding(EvaluationDialog target) {
    // The one-argument form searches from the dialog window's decor view, so the content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public EvaluationDialog_ViewBinding(final EvaluationDialog target, View source) {
    this.target = target;

    View view;
    target.mEdit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'mEdit'", EditText.class);
    // findRequiredView throws when the id is not found under source, so a layout without closeIv
    // fails here at bind time.
    view = Utils.findRequiredView(source, R.id.closeIv, "method 'onViewClicked'");
    closeIvView = view;
    // The debouncing wrapper suppresses rapid repeat taps, so one quick double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sendTv, "method 'onViewClicked'");
    sendTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    EvaluationDialog target = this.target;
    // A second unbind throws. Nulling target first is what marks this binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdit = null;

    closeIvView.setOnClickListener(null);
    closeIvView = null;
    sendTvView.setOnClickListener(null);
    sendTvView = null;
  }
}
