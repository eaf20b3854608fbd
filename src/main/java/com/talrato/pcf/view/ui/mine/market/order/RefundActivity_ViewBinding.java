/*
 * Connects RefundActivity's annotated fields to the views of its layout, routes clicks on four of
 * those views to onViewClicked, and undoes all of it in unbind. The single-argument constructor
 * searches from the window's decor view, so the activity's content view must already be set. Each
 * lookup throws if the id is missing or the view has the wrong type, and the message names the
 * field.
 */
package com.talrato.pcf.view.ui.mine.market.order;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

public class RefundActivity_ViewBinding implements Unbinder {
  private RefundActivity target;

  /**
   * Views that get click listeners are kept here so unbind can detach those listeners.
   */
  private View imgRlView;

  private View delBtnView;

  private View videoRlView;

  private View saveBtnView;

  public RefundActivity_ViewBinding(RefundActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RefundActivity_ViewBinding(final RefundActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, which needs both a typed field and a listener.
    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarView.class);
    target.mImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg'", NiceImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'mNameTv'", TextView.class);
    target.mSlTv = Utils.findRequiredViewAsType(source, R.id.slTv, "field 'mSlTv'", TextView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.priceTv, "field 'mPriceTv'", TextView.class);
    target.mTkyyRv = Utils.findRequiredViewAsType(source, R.id.tkyyRv, "field 'mTkyyRv'", RecyclerView.class);
    target.mLyEt = Utils.findRequiredViewAsType(source, R.id.lyEt, "field 'mLyEt'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // findRequiredView followed by castView lets one lookup fill the typed field and the listener
    // holder.
    view = Utils.findRequiredView(source, R.id.imgRl, "field 'mImgRl' and method 'onViewClicked'");
    target.mImgRl = Utils.castView(view, R.id.imgRl, "field 'mImgRl'", RelativeLayout.class);
    imgRlView = view;
    // The debouncing listener filters closely repeated taps before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mVideoLl = Utils.findRequiredViewAsType(source, R.id.videoLl, "field 'mVideoLl'", LinearLayout.class);
    target.mVideoIv = Utils.findRequiredViewAsType(source, R.id.videoIv, "field 'mVideoIv'", NiceImageView.class);
    view = Utils.findRequiredView(source, R.id.delBtn, "field 'mDelBtn' and method 'onViewClicked'");
    target.mDelBtn = Utils.castView(view, R.id.delBtn, "field 'mDelBtn'", Button.class);
    delBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.videoRl, "field 'mVideoRl' and method 'onViewClicked'");
    target.mVideoRl = Utils.castView(view, R.id.videoRl, "field 'mVideoRl'", RelativeLayout.class);
    videoRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.saveBtn, "field 'mSaveBtn' and method 'onViewClicked'");
    target.mSaveBtn = Utils.castView(view, R.id.saveBtn, "field 'mSaveBtn'", TextView.class);
    saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RefundActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks this binding as used.
    this.target = null;

    // Nulling the fields stops the activity from referencing its views after unbind.
    target.mTitleBar = null;
    target.mImg = null;
    target.mNameTv = null;
    target.mSlTv = null;
    target.mPriceTv = null;
    target.mTkyyRv = null;
    target.mLyEt = null;
    target.mRecyclerView = null;
    target.mImgRl = null;
    target.mVideoLl = null;
    target.mVideoIv = null;
    target.mDelBtn = null;
    target.mVideoRl = null;
    target.mSaveBtn = null;

    // Each listener holds the activity as its target, so it is detached before the reference is
    // dropped.
    imgRlView.setOnClickListener(null);
    imgRlView = null;
    delBtnView.setOnClickListener(null);
    delBtnView = null;
    videoRlView.setOnClickListener(null);
    videoRlView = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
  }
}
