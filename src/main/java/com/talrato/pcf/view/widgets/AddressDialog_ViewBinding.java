/*
 * Connects AddressDialog's annotated fields and click method to the views in its layout. The
 * constructor looks up each required id under the given root, fills the label and list fields, and
 * routes clicks on the three labels and both buttons to onViewClicked. unbind undoes both and may
 * run only once.
 */
package com.talrato.pcf.view.widgets;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrato.pcf.R;

public class AddressDialog_ViewBinding implements Unbinder {
  private AddressDialog target;

  private View shengTvView;
  private View shiTvView;
  private View xianTvView;
  private View cancelBtnView;
  private View saveBtnView;

  public AddressDialog_ViewBinding(AddressDialog target) {
    // With no explicit root, lookups search the dialog window's decor view, so the dialog's layout
    // must already be in that window.
    this(target, target.getWindow().getDecorView());
  }

  public AddressDialog_ViewBinding(final AddressDialog target, View source) {
    this.target = target;

    View view;
    // The description text goes into the error raised when the id is missing, naming the field and
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.shengTv, "field 'mShengTv' and method 'onViewClicked'");
    target.mShengTv = Utils.castView(view, R.id.shengTv, "field 'mShengTv'", TextView.class);
    shengTvView = view;
    // The debouncing listener drops clicks until a posted reset has run on the main thread, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shiTv, "field 'mShiTv' and method 'onViewClicked'");
    target.mShiTv = Utils.castView(view, R.id.shiTv, "field 'mShiTv'", TextView.class);
    shiTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.xianTv, "field 'mXianTv' and method 'onViewClicked'");
    target.mXianTv = Utils.castView(view, R.id.xianTv, "field 'mXianTv'", TextView.class);
    xianTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // The two buttons have no fields in the dialog, so only their view references are kept, for
    // unbind.
    view = Utils.findRequiredView(source, R.id.cancelBtn, "method 'onViewClicked'");
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.saveBtn, "method 'onViewClicked'");
    saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddressDialog target = this.target;
    // A second unbind throws instead of working on references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShengTv = null;
    target.mShiTv = null;
    target.mXianTv = null;
    target.mRecyclerView = null;

    // Removing the listeners drops their hold on the dialog, which each anonymous click handler
    // captures.
    shengTvView.setOnClickListener(null);
    shengTvView = null;
    shiTvView.setOnClickListener(null);
    shiTvView = null;
    xianTvView.setOnClickListener(null);
    xianTvView = null;
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
  }
}
