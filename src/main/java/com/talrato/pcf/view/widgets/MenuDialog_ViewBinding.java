/*
 * Connects MenuDialog to its layout. It stores the recycler view in the dialog and sends
 * close-icon clicks to onViewClicked. unbind clears the field and the listener and fails if called
 * twice.
 */
package com.talrato.pcf.view.widgets;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrato.pcf.R;

public class MenuDialog_ViewBinding implements Unbinder {
  private MenuDialog target;

  private View closeIvView;

  public MenuDialog_ViewBinding(MenuDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public MenuDialog_ViewBinding(final MenuDialog target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // The close icon is not stored in a dialog field; only this binding keeps it, so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.closeIv, "method 'onViewClicked'");
    closeIvView = view;
    // Debouncing keeps a fast double tap from calling dismiss twice through this listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MenuDialog target = this.target;
    // A second unbind throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    closeIvView.setOnClickListener(null);
    closeIvView = null;
  }
}
