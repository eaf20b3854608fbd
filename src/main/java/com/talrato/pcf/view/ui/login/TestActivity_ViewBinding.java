/*
 * ButterKnife binding for TestActivity. The constructor looks up the title bar and button under a
 * root view, stores them in the activity's fields, and attaches a debounced click listener that
 * calls onViewClicked. unbind reverses this once, clearing the fields and the listener.
 */
package com.talrato.pcf.view.ui.login;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.title.TitleBarView;
import com.talrato.pcf.R;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  private View btnView;

  public TestActivity_ViewBinding(TestActivity target) {
    // Lookups start from the window's decor view, so the layout must already be inflated or the
    // required-view lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public TestActivity_ViewBinding(final TestActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarView.class);
    view = Utils.findRequiredView(source, R.id.btn, "field 'mBtn' and method 'onViewClicked'");
    target.mBtn = Utils.castView(view, R.id.btn, "field 'mBtn'", Button.class);
    // Kept so unbind can detach the listener from the same view.
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TestActivity target = this.target;
    // Because target is nulled on the first call, a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mBtn = null;

    btnView.setOnClickListener(null);
    btnView = null;
  }
}
