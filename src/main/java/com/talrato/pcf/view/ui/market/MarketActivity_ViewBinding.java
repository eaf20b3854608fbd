/*
 * Binds the views of a MarketActivity layout to the activity's fields using ButterKnife, and later
 * releases them. The constructor looks up each view id under a root view, assigns it to a field on
 * the activity, and gives nine of those views a click listener. Every listener forwards to the
 * same target.onViewClicked(View), which gets the clicked view as its argument. The binding keeps
 * the target and those nine views in its own fields so that unbind() can clear the activity's
 * fields and detach every listener. unbind() may be called only once per binding.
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
 * A binding can be used once: it is live from construction until unbind(), which leaves target
 * null so the binding cannot be reused.
 */
public class MarketActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind(); a null value is how unbind()
   * detects an earlier call.
   */
  private MarketActivity target;

  /**
   * The clickable views are kept here as well as on the target, because unbind() clears the
   * target's fields before it removes the listeners and still needs these views.
   */
  private View viewHeadImg;

  private View viewShgzTv;

  private View viewDzTv;

  private View viewFx;

  private View viewPlLl;

  private View viewDzLl;

  private View viewScLl;

  private View viewDeleteIv;

  private View viewBjTv;

  /**
   * Searches the activity window's whole decor view, so the layout must already be set with
   * setContentView before this runs, or the first required lookup fails.
   */
  public MarketActivity_ViewBinding(MarketActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in the listed order, and the first missing or wrongly typed view throws
   * IllegalStateException, so fields after it stay unset.
   */
  public MarketActivity_ViewBinding(final MarketActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not the given
    // class, and puts the quoted description into the exception message.
    target.mContentRv = Utils.findRequiredViewAsType(source, R.id.contentRv, "field 'mContentRv'", RecyclerView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarView.class);
    // Clickable views are found and cast in two steps so the untyped View can be stored in
    // viewHeadImg and given a listener, while the typed CircleImageView goes to the target field.
    view = Utils.findRequiredView(source, R.id.head_img, "field 'mHeadImg' and method 'onViewClicked'");
    target.mHeadImg = Utils.castView(view, R.id.head_img, "field 'mHeadImg'", CircleImageView.class);
    viewHeadImg = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before it calls doClick. All nine
    // listeners call one method, so onViewClicked must tell the views apart, for example by
    // v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'mAddressTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shgzTv, "field 'mShgzTv' and method 'onViewClicked'");
    target.mShgzTv = Utils.castView(view, R.id.shgzTv, "field 'mShgzTv'", TextView.class);
    viewShgzTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'mContentTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mPlTvs = Utils.findRequiredViewAsType(source, R.id.plTvs, "field 'mPlTvs'", TextView.class);
    target.mLabelRv = Utils.findRequiredViewAsType(source, R.id.labelRv, "field 'mLabelRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.dz_tv, "field 'mDzTv' and method 'onViewClicked'");
    target.mDzTv = Utils.castView(view, R.id.dz_tv, "field 'mDzTv'", TextView.class);
    viewDzTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mZfTv = Utils.findRequiredViewAsType(source, R.id.zf_tv, "field 'mZfTv'", TextView.class);
    target.mLlTv = Utils.findRequiredViewAsType(source, R.id.llTv, "field 'mLlTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fx, "field 'mFx' and method 'onViewClicked'");
    target.mFx = Utils.castView(view, R.id.fx, "field 'mFx'", LinearLayout.class);
    viewFx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mPlTv = Utils.findRequiredViewAsType(source, R.id.pl_tv, "field 'mPlTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pl_ll, "field 'mPlLl' and method 'onViewClicked'");
    target.mPlLl = Utils.castView(view, R.id.pl_ll, "field 'mPlLl'", LinearLayout.class);
    viewPlLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mDzrTv = Utils.findRequiredViewAsType(source, R.id.dzr_tv, "field 'mDzrTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dz_ll, "field 'mDzLl' and method 'onViewClicked'");
    target.mDzLl = Utils.castView(view, R.id.dz_ll, "field 'mDzLl'", LinearLayout.class);
    viewDzLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mScTv = Utils.findRequiredViewAsType(source, R.id.sc_tv, "field 'mScTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sc_ll, "field 'mScLl' and method 'onViewClicked'");
    target.mScLl = Utils.castView(view, R.id.sc_ll, "field 'mScLl'", LinearLayout.class);
    viewScLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mZanIv = Utils.findRequiredViewAsType(source, R.id.zanIv, "field 'mZanIv'", ImageView.class);
    target.mScIv = Utils.findRequiredViewAsType(source, R.id.scIv, "field 'mScIv'", ImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    // The description names the field 'deleteIv' without the m prefix, matching the target field
    // assigned below, so a failure message points to that exact field.
    view = Utils.findRequiredView(source, R.id.deleteIv, "field 'deleteIv' and method 'onViewClicked'");
    target.deleteIv = Utils.castView(view, R.id.deleteIv, "field 'deleteIv'", ImageView.class);
    viewDeleteIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mStateTv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'mStateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bjTv, "field 'mBjTv' and method 'onViewClicked'");
    target.mBjTv = Utils.castView(view, R.id.bjTv, "field 'mBjTv'", TextView.class);
    viewBjTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Reads target into a local first, then nulls the field before any cleanup, so a second call
   * throws "Bindings already cleared." instead of clearing things twice.
   */
  @Override
  public void unbind() {
    MarketActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to the bound views, so they can be
    // collected with the view hierarchy even if the activity object lives on.
    target.mContentRv = null;
    target.mTitleBar = null;
    target.mHeadImg = null;
    target.mNameTv = null;
    target.mAddressTv = null;
    target.mShgzTv = null;
    target.mContentTv = null;
    target.mRecyclerView = null;
    target.mPlTvs = null;
    target.mLabelRv = null;
    target.mDzTv = null;
    target.mZfTv = null;
    target.mLlTv = null;
    target.mFx = null;
    target.mPlTv = null;
    target.mPlLl = null;
    target.mDzrTv = null;
    target.mDzLl = null;
    target.mScTv = null;
    target.mScLl = null;
    target.mZanIv = null;
    target.mScIv = null;
    target.mTitleTv = null;
    target.deleteIv = null;
    target.mStateTv = null;
    target.mBjTv = null;

    // Each anonymous listener captures the final target parameter, so each view holds a reference
    // to the activity until its listener is set to null here. Nulling the saved view fields
    // afterwards also drops the binding's own reference to each view.
    viewHeadImg.setOnClickListener(null);
    viewHeadImg = null;
    viewShgzTv.setOnClickListener(null);
    viewShgzTv = null;
    viewDzTv.setOnClickListener(null);
    viewDzTv = null;
    viewFx.setOnClickListener(null);
    viewFx = null;
    viewPlLl.setOnClickListener(null);
    viewPlLl = null;
    viewDzLl.setOnClickListener(null);
    viewDzLl = null;
    viewScLl.setOnClickListener(null);
    viewScLl = null;
    viewDeleteIv.setOnClickListener(null);
    viewDeleteIv = null;
    viewBjTv.setOnClickListener(null);
    viewBjTv = null;
  }
}
