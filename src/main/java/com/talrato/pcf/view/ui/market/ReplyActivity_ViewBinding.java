/*
 * Connects ReplyActivity's fields to views in its layout and forwards taps to its onViewClicked.
 * The constructor looks up each view by id through Utils, which fails if a required view is
 * missing or of another type, and assigns it to the activity's field. Eight clickable views get a
 * DebouncingOnClickListener and are also kept in fields of this class, so unbind can later remove
 * those listeners. unbind may run only once: it clears the target first, nulls every view field,
 * then detaches the listeners.
 */
package com.talrato.pcf.view.ui.market;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.title.TitleBarView;
import com.talrato.pcf.R;
import com.zz.zz.widgets.CircleImageView;

/**
 * Holds the activity and its clickable views from binding until unbind.
 */
public class ReplyActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null afterwards marks the binding as released.
   */
  private ReplyActivity target;

  /**
   * Kept only so unbind can detach the click listener set on this view.
   */
  private View viewHeadImg;

  private View viewZanLl;

  private View viewUnzanLl;

  private View viewPlTv;

  private View viewZanLl2;

  private View viewUnzanLl2;

  private View viewFx;

  private View viewPl;

  /**
   * Binds against the window's decor view, so the activity's content must already be set.
   */
  public ReplyActivity_ViewBinding(ReplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each clickable view is found once with findRequiredView, cast to its field type and stored for
   * unbind. It is then given a listener that calls onViewClicked with the tapped view.
   */
  public ReplyActivity_ViewBinding(final ReplyActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarView.class);
    view = Utils.findRequiredView(source, R.id.head_img, "field 'mHeadImg' and method 'onViewClicked'");
    target.mHeadImg = Utils.castView(view, R.id.head_img, "field 'mHeadImg'", CircleImageView.class);
    viewHeadImg = view;
    // doClick hands the view to onViewClicked, where the activity switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
    target.mShgzTv = Utils.findRequiredViewAsType(source, R.id.shgzTv, "field 'mShgzTv'", TextView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'mContentTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'mTimeTv'", TextView.class);
    target.mZaned = Utils.findRequiredViewAsType(source, R.id.zaned, "field 'mZaned'", ImageView.class);
    target.mZanTv = Utils.findRequiredViewAsType(source, R.id.zanTv, "field 'mZanTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.zanLl, "field 'mZanLl' and method 'onViewClicked'");
    target.mZanLl = Utils.castView(view, R.id.zanLl, "field 'mZanLl'", LinearLayout.class);
    viewZanLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mUnzanIv = Utils.findRequiredViewAsType(source, R.id.unzanIv, "field 'mUnzanIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.unzanLl, "field 'mUnzanLl' and method 'onViewClicked'");
    target.mUnzanLl = Utils.castView(view, R.id.unzanLl, "field 'mUnzanLl'", LinearLayout.class);
    viewUnzanLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mPlTvs = Utils.findRequiredViewAsType(source, R.id.plTvs, "field 'mPlTvs'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.plTv, "field 'mPlTv' and method 'onViewClicked'");
    target.mPlTv = Utils.castView(view, R.id.plTv, "field 'mPlTv'", TextView.class);
    viewPlTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mZaned2 = Utils.findRequiredViewAsType(source, R.id.zaned2, "field 'mZaned2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.zanLl2, "field 'mZanLl2' and method 'onViewClicked'");
    target.mZanLl2 = Utils.castView(view, R.id.zanLl2, "field 'mZanLl2'", LinearLayout.class);
    viewZanLl2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mUnzanIv2 = Utils.findRequiredViewAsType(source, R.id.unzanIv2, "field 'mUnzanIv2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.unzanLl2, "field 'mUnzanLl2' and method 'onViewClicked'");
    target.mUnzanLl2 = Utils.castView(view, R.id.unzanLl2, "field 'mUnzanLl2'", LinearLayout.class);
    viewUnzanLl2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fx, "field 'mFx' and method 'onViewClicked'");
    target.mFx = Utils.castView(view, R.id.fx, "field 'mFx'", LinearLayout.class);
    viewFx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // pl is bound and wired like the others, so its taps reach onViewClicked too.
    view = Utils.findRequiredView(source, R.id.pl, "field 'mPl' and method 'onViewClicked'");
    target.mPl = Utils.castView(view, R.id.pl, "field 'mPl'", LinearLayout.class);
    viewPl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ReplyActivity target = this.target;
    // A second call finds target null and throws, so bindings are never cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so they no longer refer to the old views.
    target.mTitleBar = null;
    target.mHeadImg = null;
    target.mNameTv = null;
    target.mShgzTv = null;
    target.mContentTv = null;
    target.mTimeTv = null;
    target.mZaned = null;
    target.mZanTv = null;
    target.mZanLl = null;
    target.mUnzanIv = null;
    target.mUnzanLl = null;
    target.mPlTvs = null;
    target.mRecyclerView = null;
    target.mPlTv = null;
    target.mZaned2 = null;
    target.mZanLl2 = null;
    target.mUnzanIv2 = null;
    target.mUnzanLl2 = null;
    target.mFx = null;
    target.mPl = null;

    // Removes each stored listener, which holds the target, then drops the stored view.
    viewHeadImg.setOnClickListener(null);
    viewHeadImg = null;
    viewZanLl.setOnClickListener(null);
    viewZanLl = null;
    viewUnzanLl.setOnClickListener(null);
    viewUnzanLl = null;
    viewPlTv.setOnClickListener(null);
    viewPlTv = null;
    viewZanLl2.setOnClickListener(null);
    viewZanLl2 = null;
    viewUnzanLl2.setOnClickListener(null);
    viewUnzanLl2 = null;
    viewFx.setOnClickListener(null);
    viewFx = null;
    viewPl.setOnClickListener(null);
    viewPl = null;
  }
}
