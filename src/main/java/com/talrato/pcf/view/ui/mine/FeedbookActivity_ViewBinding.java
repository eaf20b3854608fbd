/*
 * Wires a FeedbookActivity to its layout. The constructor looks up the title bar and the feedback
 * text field by id and stores them in the activity's fields. It also hooks a debounced click on
 * the save view to the activity's onViewClicked. unbind reverses all of this once.
 */
package com.talrato.pcf.view.ui.mine;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.title.TitleBarView;
import com.talrato.pcf.R;

public class FeedbookActivity_ViewBinding implements Unbinder {
  private FeedbookActivity target;

  private View saveTvView;

  @UiThread
  public FeedbookActivity_ViewBinding(FeedbookActivity target) {
    // For an activity, the window's decor view is the root that every id is searched under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbookActivity_ViewBinding(final FeedbookActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarView.class);
    target.mFeedbookEt = Utils.findRequiredViewAsType(source, R.id.feedbook_et, "field 'mFeedbookEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.save_tv, "method 'onViewClicked'");
    saveTvView = view;
    // The anonymous listener captures target, which is why that parameter is final.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbookActivity target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mFeedbookEt = null;

    // Removing the listener drops the save view's hold on the activity through the captured
    // target.
    saveTvView.setOnClickListener(null);
    saveTvView = null;
  }
}
