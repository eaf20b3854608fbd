/*
 * Binds the title bar, recycler view and two text views into the activity. Clicks on name_tv and
 * qgTv are routed to its onViewClicked through debouncing listeners. The two clickable views are
 * kept so unbind can detach their listeners.
 */
package com.talrato.pcf.view.ui.market;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.title.TitleBarView;
import com.talrato.pcf.R;

public class ProvinceActivity_ViewBinding implements Unbinder {
  private ProvinceActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View nameTvView;

  private View qgTvView;

  public ProvinceActivity_ViewBinding(ProvinceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProvinceActivity_ViewBinding(ProvinceActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    // Fetched once as a plain View, so that one reference is both cast into the field and given
    // the click listener.
    view = Utils.findRequiredView(source, R.id.name_tv, "field 'mNameTv' and method 'onViewClicked'");
    target.mNameTv = Utils.castView(view, R.id.name_tv, "field 'mNameTv'", TextView.class);
    nameTvView = view;
    // The debouncing listener suppresses rapid repeated clicks, so one tap triggers onViewClicked
    // at most once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qgTv, "field 'mQgTv' and method 'onViewClicked'");
    target.mQgTv = Utils.castView(view, R.id.qgTv, "field 'mQgTv'", TextView.class);
    qgTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProvinceActivity target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mRecyclerView = null;
    target.mNameTv = null;
    target.mQgTv = null;

    // Listeners are detached before the references are dropped, because each anonymous listener
    // still refers to the activity.
    nameTvView.setOnClickListener(null);
    nameTvView = null;
    qgTvView.setOnClickListener(null);
    qgTvView = null;
  }
}
