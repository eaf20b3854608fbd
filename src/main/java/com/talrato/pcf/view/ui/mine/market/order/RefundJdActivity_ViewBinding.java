/*
 * Connects the activity's annotated view fields and its video-tile click handler to the views
 * under a given root. The constructor finds each id in the source view, casts it to the field's
 * type and assigns it, wiring the click listener as it goes. unbind reverses this by nulling every
 * field and removing the listener, and it may be called only once per binding.
 */
package com.talrato.pcf.view.ui.mine.market.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.title.TitleBarView;
import com.talrato.pcf.R;
import com.talrato.pcf.view.widgets.NiceImageView;

/**
 * Holds the bound activity and the video tile, so unbind can clear both.
 */
public class RefundJdActivity_ViewBinding implements Unbinder {
  private RefundJdActivity target;

  private View videoRlView;

  /**
   * Uses the window's decor view as the root, so the content view must already be set. A required
   * lookup for an absent id fails with an exception naming the field.
   */
  public RefundJdActivity_ViewBinding(RefundJdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RefundJdActivity_ViewBinding(final RefundJdActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarView.class);
    target.mTypeIv = Utils.findRequiredViewAsType(source, R.id.typeIv, "field 'mTypeIv'", ImageView.class);
    target.mTypeTv = Utils.findRequiredViewAsType(source, R.id.typeTv, "field 'mTypeTv'", TextView.class);
    target.mImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg'", NiceImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'mNameTv'", TextView.class);
    target.mSlTv = Utils.findRequiredViewAsType(source, R.id.slTv, "field 'mSlTv'", TextView.class);
    target.mPriceTv1 = Utils.findRequiredViewAsType(source, R.id.priceTv1, "field 'mPriceTv1'", TextView.class);
    target.mPriceTv2 = Utils.findRequiredViewAsType(source, R.id.priceTv2, "field 'mPriceTv2'", TextView.class);
    target.mPriceTv3 = Utils.findRequiredViewAsType(source, R.id.priceTv3, "field 'mPriceTv3'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mVideoIv = Utils.findRequiredViewAsType(source, R.id.videoIv, "field 'mVideoIv'", ImageView.class);
    // The video tile is looked up once and serves two purposes: it is cast into mVideoRl, and it
    // is kept in videoRlView so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.videoRl, "field 'mVideoRl' and method 'onViewClicked'");
    target.mVideoRl = Utils.castView(view, R.id.videoRl, "field 'mVideoRl'", RelativeLayout.class);
    videoRlView = view;
    // The debouncing listener drops extra taps that arrive in quick succession before forwarding
    // to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTkpzLl = Utils.findRequiredViewAsType(source, R.id.tkpzLl, "field 'mTkpzLl'", LinearLayout.class);
    target.mJjyyLl = Utils.findRequiredViewAsType(source, R.id.jjyyLl, "field 'mJjyyLl'", LinearLayout.class);
    target.mjjyyTv = Utils.findRequiredViewAsType(source, R.id.jjyyTv, "field 'mjjyyTv'", TextView.class);
    target.mShlxYv = Utils.findRequiredViewAsType(source, R.id.shlxYv, "field 'mShlxYv'", TextView.class);
    target.mSqyyTv = Utils.findRequiredViewAsType(source, R.id.sqyyTv, "field 'mSqyyTv'", TextView.class);
    target.mSqlyTv = Utils.findRequiredViewAsType(source, R.id.sqlyTv, "field 'mSqlyTv'", TextView.class);
  }

  @Override
  public void unbind() {
    RefundJdActivity target = this.target;
    // A second call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTypeIv = null;
    target.mTypeTv = null;
    target.mImg = null;
    target.mNameTv = null;
    target.mSlTv = null;
    target.mPriceTv1 = null;
    target.mPriceTv2 = null;
    target.mPriceTv3 = null;
    target.mRecyclerView = null;
    target.mVideoIv = null;
    target.mVideoRl = null;
    target.mTkpzLl = null;
    target.mJjyyLl = null;
    target.mjjyyTv = null;
    target.mShlxYv = null;
    target.mSqyyTv = null;
    target.mSqlyTv = null;

    // Removing the listener drops the tile's reference to the activity through the click handler.
    videoRlView.setOnClickListener(null);
    videoRlView = null;
  }
}
