/*
 * Connects a HomeFragment to its inflated views. The constructor looks up each required view by id
 * and stores it in the fragment's fields. It also gives three views click listeners that all
 * forward to the fragment's onViewClicked, and keeps those three views here so unbind can later
 * detach their listeners. unbind may run at most once after the constructor, and it clears both
 * the fragment's fields and the kept views.
 */
package com.talrato.pcf.view.ui.home;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.title.TitleBarView;
import com.talrato.pcf.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Kept only so unbind can remove its listener, since the fragment has no field for this view.
   */
  private View viewCameraIv;

  private View viewSsLl;

  private View viewTypeTv;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarView.class);
    target.mSsEt = Utils.findRequiredViewAsType(source, R.id.ss_et, "field 'mSsEt'", EditText.class);
    // The description string is what the error for a missing view names, here both the field and
    // the click handler.
    view = Utils.findRequiredView(source, R.id.ss_ll, "field 'mSsLl' and method 'onViewClicked'");
    target.mSsLl = Utils.castView(view, R.id.ss_ll, "field 'mSsLl'", LinearLayout.class);
    viewSsLl = view;
    // The debouncing listener passes on one click and drops another that arrives right after, so a
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mHomeRv = Utils.findRequiredViewAsType(source, R.id.home_rv, "field 'mHomeRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.type_tv, "field 'mTypeTv' and method 'onViewClicked'");
    target.mTypeTv = Utils.castView(view, R.id.type_tv, "field 'mTypeTv'", TextView.class);
    viewTypeTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cameraIv, "method 'onViewClicked'");
    viewCameraIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind finds target already null and throws instead of touching views that were
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mSsEt = null;
    target.mSsLl = null;
    target.mHomeRv = null;
    target.mTypeTv = null;

    viewSsLl.setOnClickListener(null);
    viewSsLl = null;
    viewTypeTv.setOnClickListener(null);
    viewTypeTv = null;
    viewCameraIv.setOnClickListener(null);
    viewCameraIv = null;
  }
}
