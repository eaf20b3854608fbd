/*
 * Butter Knife binding for MyMarketActivity. The constructor finds the title bar and eight tile
 * views under the given root and assigns the title bar to the activity. It gives every tile a
 * debouncing listener that forwards the clicked view to the activity's single onViewClicked
 * handler, which switches on its id. Each tile view is kept in its own field so unbind can detach
 * the listeners later. unbind clears the title bar field and every tile listener, and may be
 * called only once.
 */
package com.talrato.pcf.view.ui.mine.market;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.title.TitleBarView;
import com.talrato.pcf.R;

public class MyMarketActivity_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind and used as the marker that bindings are still live.
   */
  private MyMarketActivity target;

  /**
   * Kept only so unbind can remove this tile's listener; the same holds for the seven tile fields
   * below.
   */
  private View gzLlView;

  private View scLlView;

  private View tzLlView;

  private View spLlView;

  private View mcLlView;

  private View mrLlView;

  private View dzLlView;

  private View qbLlView;

  public MyMarketActivity_ViewBinding(MyMarketActivity target) {
    // Uses the activity's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MyMarketActivity_ViewBinding(final MyMarketActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarView.class);
    // findRequiredView throws if the tile is missing from the layout, with a message naming
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.gzLl, "method 'onViewClicked'");
    gzLlView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not start the target
    // activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through unchanged so the activity can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scLl, "method 'onViewClicked'");
    scLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tzLl, "method 'onViewClicked'");
    tzLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.spLl, "method 'onViewClicked'");
    spLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mcLl, "method 'onViewClicked'");
    mcLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mrLl, "method 'onViewClicked'");
    mrLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dzLl, "method 'onViewClicked'");
    dzLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last tile is wired the same way as the seven before it.
    view = Utils.findRequiredView(source, R.id.qbLl, "method 'onViewClicked'");
    qbLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyMarketActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;

    // Each listener is detached before its field is cleared, so the tiles stop calling the
    // released activity.
    gzLlView.setOnClickListener(null);
    gzLlView = null;
    scLlView.setOnClickListener(null);
    scLlView = null;
    tzLlView.setOnClickListener(null);
    tzLlView = null;
    spLlView.setOnClickListener(null);
    spLlView = null;
    mcLlView.setOnClickListener(null);
    mcLlView = null;
    mrLlView.setOnClickListener(null);
    mrLlView = null;
    dzLlView.setOnClickListener(null);
    dzLlView = null;
    qbLlView.setOnClickListener(null);
    qbLlView = null;
  }
}
