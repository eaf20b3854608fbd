/*
 * Connects MarketNewFragment's views to its fields and sends clicks on five views to
 * onViewClicked, then undoes both in unbind. The constructor finds each view in source and fails
 * if a required view is missing. It keeps the clickable views so their listeners can be removed
 * later.
 */
package com.talrato.pcf.view.ui.market;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.title.TitleBarView;
import com.talrato.pcf.R;
import com.liaoinstan.springview.widget.SpringView;

public class MarketNewFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private MarketNewFragment target;

  private View typeTvView;
  private View ssLlView;
  private View topIvView;
  private View fbLlView;
  private View selectTypeLlView;

  public MarketNewFragment_ViewBinding(final MarketNewFragment target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarView.class);
    // type_tv is both a field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.type_tv, "field 'mTypeTv' and method 'onViewClicked'");
    target.mTypeTv = Utils.castView(view, R.id.type_tv, "field 'mTypeTv'", TextView.class);
    typeTvView = view;
    // The debouncing wrapper filters rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSsEt = Utils.findRequiredViewAsType(source, R.id.ss_et, "field 'mSsEt'", EditText.class);
    target.mHeadRv = Utils.findRequiredViewAsType(source, R.id.headRv, "field 'mHeadRv'", RecyclerView.class);
    target.mMenuRv = Utils.findRequiredViewAsType(source, R.id.menuRv, "field 'mMenuRv'", RecyclerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
    target.mSpringView = Utils.findRequiredViewAsType(source, R.id.spring_view, "field 'mSpringView'", SpringView.class);
    // These views only need click routing, so no field is assigned for them.
    view = Utils.findRequiredView(source, R.id.ss_ll, "method 'onViewClicked'");
    ssLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.topIv, "method 'onViewClicked'");
    topIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fbLl, "method 'onViewClicked'");
    fbLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.selectTypeLl, "method 'onViewClicked'");
    selectTypeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A second call throws. Otherwise the fragment's view fields are cleared first, and then every
   * stored view drops its listener, so no view keeps the fragment reachable.
   */
  @Override
  public void unbind() {
    MarketNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTypeTv = null;
    target.mSsEt = null;
    target.mHeadRv = null;
    target.mMenuRv = null;
    target.mRecyclerView = null;
    target.mScrollView = null;
    target.mSpringView = null;

    typeTvView.setOnClickListener(null);
    typeTvView = null;
    ssLlView.setOnClickListener(null);
    ssLlView = null;
    topIvView.setOnClickListener(null);
    topIvView = null;
    fbLlView.setOnClickListener(null);
    fbLlView = null;
    selectTypeLlView.setOnClickListener(null);
    selectTypeLlView = null;
  }
}
