/*
 * Connects EvaluateDetailActivity's view fields to its layout. The constructor looks up each id in
 * the source view and assigns it to the matching field, and unbind sets those fields back to null.
 * The one-argument constructor searches the window's decor view, so the activity's content view
 * must already be set. unbind can run only once; a second call throws.
 */
package com.talrato.pcf.view.ui.mine.market.order;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aries.ui.view.title.TitleBarView;
import com.talrato.pcf.R;
import com.talrato.pcf.view.widgets.NiceImageView;

public class EvaluateDetailActivity_ViewBinding implements Unbinder {
  private EvaluateDetailActivity target;

  public EvaluateDetailActivity_ViewBinding(EvaluateDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EvaluateDetailActivity_ViewBinding(EvaluateDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted field name appears in that message.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarView.class);
    target.mImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg'", NiceImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'mNameTv'", TextView.class);
    target.mSlTv = Utils.findRequiredViewAsType(source, R.id.slTv, "field 'mSlTv'", TextView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.priceTv, "field 'mPriceTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'mContentTv'", TextView.class);
  }

  @Override
  public void unbind() {
    EvaluateDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated unbind fails at the null check above.
    this.target = null;

    target.mTitleBar = null;
    target.mImg = null;
    target.mNameTv = null;
    target.mSlTv = null;
    target.mPriceTv = null;
    target.mRecyclerView = null;
    target.mContentTv = null;
  }
}
