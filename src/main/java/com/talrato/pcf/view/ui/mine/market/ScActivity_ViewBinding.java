/*
 * Butter Knife binding for ScActivity. It only assigns the title bar, recycler and spring views
 * from the given root into the activity's fields, and clears them in unbind. No click listeners
 * are bound here because item taps go through the adapter.
 */
package com.talrato.pcf.view.ui.mine.market;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aries.ui.view.title.TitleBarView;
import com.talrato.pcf.R;
import com.liaoinstan.springview.widget.SpringView;

public class ScActivity_ViewBinding implements Unbinder {
  private ScActivity target;

  public ScActivity_ViewBinding(ScActivity target) {
    // Searches the activity's decor view, so it must run after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  public ScActivity_ViewBinding(ScActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSpringView = Utils.findRequiredViewAsType(source, R.id.spring_view, "field 'mSpringView'", SpringView.class);
  }

  @Override
  public void unbind() {
    ScActivity target = this.target;
    // Throws on a repeated unbind, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mRecyclerView = null;
    target.mSpringView = null;
  }
}
