/*
 * Connects EvaluationActivity's view fields to its layout and routes taps on the save button to
 * onViewClicked. unbind clears the fields and removes that click listener again. The one-argument
 * constructor searches the window's decor view, so the content view must already be set. Each view
 * is required: a missing id or a wrong view type makes the constructor throw.
 */
package com.talrato.pcf.view.ui.mine.market.order;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.title.TitleBarView;
import com.talrato.pcf.R;
import com.talrato.pcf.view.widgets.NiceImageView;

public class EvaluationActivity_ViewBinding implements Unbinder {
  private EvaluationActivity target;

  /**
   * Kept so that unbind can remove the listener it attached.
   */
  private View saveBtnView;

  public EvaluationActivity_ViewBinding(EvaluationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EvaluationActivity_ViewBinding(final EvaluationActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the type differs, and names the field in the
    // message.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarView.class);
    target.mImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg'", NiceImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'mNameTv'", TextView.class);
    target.mSlTv = Utils.findRequiredViewAsType(source, R.id.slTv, "field 'mSlTv'", TextView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.priceTv, "field 'mPriceTv'", TextView.class);
    target.mPjEt = Utils.findRequiredViewAsType(source, R.id.pjEt, "field 'mPjEt'", EditText.class);
    target.mHintTv = Utils.findRequiredViewAsType(source, R.id.hintTv, "field 'mHintTv'", TextView.class);
    target.mIvHint = Utils.findRequiredViewAsType(source, R.id.ivHint, "field 'mIvHint'", TextView.class);
    target.mImgRv = Utils.findRequiredViewAsType(source, R.id.imgRv, "field 'mImgRv'", RecyclerView.class);
    View view;
    // The button is looked up as a plain View, since only its click listener is needed; the
    // message names the method it drives.
    view = Utils.findRequiredView(source, R.id.saveBtn, "method 'onViewClicked'");
    saveBtnView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    EvaluationActivity target = this.target;
    // target is null after the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mImg = null;
    target.mNameTv = null;
    target.mSlTv = null;
    target.mPriceTv = null;
    target.mPjEt = null;
    target.mHintTv = null;
    target.mIvHint = null;
    target.mImgRv = null;

    // Removing the listener keeps a later tap from calling into the unbound activity.
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
  }
}
