/*
 * Connects DatumActivity's title bar, search box, search button row and list to their layout ids.
 * It also routes clicks on the search row to onViewClicked. unbind clears every field and detaches
 * the click listener. Lookups without an explicit root run under the activity window's decor view.
 */
package com.talrato.pcf.view.ui.datum;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.title.TitleBarView;
import com.talrato.pcf.R;

public class DatumActivity_ViewBinding implements Unbinder {
  private DatumActivity target;

  /**
   * Holds the search row separately so unbind can remove its listener after the activity's field
   * has been set to null.
   */
  private View mSsLlView;

  public DatumActivity_ViewBinding(DatumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DatumActivity_ViewBinding(final DatumActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarView.class);
    target.mSsEt = Utils.findRequiredViewAsType(source, R.id.ss_et, "field 'mSsEt'", EditText.class);
    View view;
    // The same view supplies both the mSsLl field and the click target, so it is looked up once
    // and then cast to LinearLayout.
    view = Utils.findRequiredView(source, R.id.ss_ll, "field 'mSsLl' and method 'onViewClicked'");
    target.mSsLl = Utils.castView(view, R.id.ss_ll, "field 'mSsLl'", LinearLayout.class);
    mSsLlView = view;
    // The debouncing listener collapses rapid repeated taps, so a quick double tap does not post
    // two searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mDatumRv = Utils.findRequiredViewAsType(source, R.id.datum_rv, "field 'mDatumRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DatumActivity target = this.target;
    // A second unbind throws because target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mSsEt = null;
    target.mSsLl = null;
    target.mDatumRv = null;

    // Removing the listener stops the row from holding a listener that still points at the
    // activity.
    mSsLlView.setOnClickListener(null);
    mSsLlView = null;
  }
}
