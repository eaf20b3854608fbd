/*
 * Connects UserActivity's view fields to the views of its layout, and routes taps on eight of
 * those views to the activity's single onViewClicked handler. The constructor looks up each view
 * by id under a source root and stores it in the matching target field. For each clickable view it
 * also keeps a reference in a private field here. unbind reverses this: it clears every target
 * field, then uses those private fields to detach the listeners, and it may run only once per
 * binding.
 */
package com.talrato.pcf.view.ui.datum;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.title.TitleBarView;
import com.talrato.pcf.R;
import com.liaoinstan.springview.widget.SpringView;
import com.zz.zz.widgets.CircleImageView;

public class UserActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind, which uses null to detect a second call.
   */
  private UserActivity target;

  /**
   * Each of these private View fields keeps one clickable view so unbind can remove its listener;
   * topIv is held only here, because the activity has no field for it.
   */
  private View gzBtnView;

  private View spBaseLlView;

  private View tzLlView;

  private View pjLlView;

  private View qbTvView;

  private View zsTvView;

  private View yscTvView;

  private View topIvView;

  /**
   * Uses the window's decor view as the root, so any view in the activity's window can be found;
   * the content layout must already be set, or the lookups below fail.
   */
  public UserActivity_ViewBinding(UserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in order and stop at the first problem. findRequiredView throws when an id is
   * missing, using the quoted description to name the field or method that needed the view.
   * castView and findRequiredViewAsType throw when the view is not of the requested class.
   */
  public UserActivity_ViewBinding(final UserActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the raw lookup result so one object can be cast
    // into the target field, saved for unbind and given a listener.
    View view;
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
    target.mHeadImg = Utils.findRequiredViewAsType(source, R.id.headImg, "field 'mHeadImg'", ImageView.class);
    target.mHeadImg2 = Utils.findRequiredViewAsType(source, R.id.head_img2, "field 'mHeadImg2'", CircleImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'mTimeTv'", TextView.class);
    target.mDescTv = Utils.findRequiredViewAsType(source, R.id.descTv, "field 'mDescTv'", TextView.class);
    target.mGzNum = Utils.findRequiredViewAsType(source, R.id.gzNum, "field 'mGzNum'", TextView.class);
    target.mFsNum = Utils.findRequiredViewAsType(source, R.id.fsNum, "field 'mFsNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.gzBtn, "field 'mGzBtn' and method 'onViewClicked'");
    target.mGzBtn = Utils.castView(view, R.id.gzBtn, "field 'mGzBtn'", TextView.class);
    gzBtnView = view;
    // Each clickable view gets its own listener, but every listener calls the same
    // target.onViewClicked with the tapped view, so the activity must tell the cases apart by id.
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // quick double tap produces one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSpTv = Utils.findRequiredViewAsType(source, R.id.spTv, "field 'mSpTv'", TextView.class);
    // spV, tzV and pjV are taken as plain View with no type check, unlike the cast lookups around
    // them.
    target.mSpV = Utils.findRequiredView(source, R.id.spV, "field 'mSpV'");
    target.mSpNumTv = Utils.findRequiredViewAsType(source, R.id.spNumTv, "field 'mSpNumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.spBaseLl, "field 'mSpBaseLl' and method 'onViewClicked'");
    target.mSpBaseLl = Utils.castView(view, R.id.spBaseLl, "field 'mSpBaseLl'", LinearLayout.class);
    spBaseLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTzTv = Utils.findRequiredViewAsType(source, R.id.tzTv, "field 'mTzTv'", TextView.class);
    target.mTzV = Utils.findRequiredView(source, R.id.tzV, "field 'mTzV'");
    target.mTzNumTv = Utils.findRequiredViewAsType(source, R.id.tzNumTv, "field 'mTzNumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tzLl, "field 'mTzLl' and method 'onViewClicked'");
    target.mTzLl = Utils.castView(view, R.id.tzLl, "field 'mTzLl'", LinearLayout.class);
    tzLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPjTv = Utils.findRequiredViewAsType(source, R.id.pjTv, "field 'mPjTv'", TextView.class);
    target.mPjV = Utils.findRequiredView(source, R.id.pjV, "field 'mPjV'");
    target.mPjNumTv = Utils.findRequiredViewAsType(source, R.id.pjNumTv, "field 'mPjNumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pjLl, "field 'mPjLl' and method 'onViewClicked'");
    target.mPjLl = Utils.castView(view, R.id.pjLl, "field 'mPjLl'", LinearLayout.class);
    pjLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qbTv, "field 'mQbTv' and method 'onViewClicked'");
    target.mQbTv = Utils.castView(view, R.id.qbTv, "field 'mQbTv'", TextView.class);
    qbTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zsTv, "field 'mZsTv' and method 'onViewClicked'");
    target.mZsTv = Utils.castView(view, R.id.zsTv, "field 'mZsTv'", TextView.class);
    zsTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yscTv, "field 'mYscTv' and method 'onViewClicked'");
    target.mYscTv = Utils.castView(view, R.id.yscTv, "field 'mYscTv'", TextView.class);
    yscTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSpLl = Utils.findRequiredViewAsType(source, R.id.spLl, "field 'mSpLl'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRecyclerView2 = Utils.findRequiredViewAsType(source, R.id.recycler_view2, "field 'mRecyclerView2'", RecyclerView.class);
    target.mSpringView = Utils.findRequiredViewAsType(source, R.id.spring_view, "field 'mSpringView'", SpringView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarView.class);
    target.vipIv = Utils.findRequiredViewAsType(source, R.id.vipIv, "field 'vipIv'", ImageView.class);
    target.realUserIv = Utils.findRequiredViewAsType(source, R.id.realUserIv, "field 'realUserIv'", ImageView.class);
    // topIv is looked up only to attach a click listener, so its description names just the
    // method.
    view = Utils.findRequiredView(source, R.id.topIv, "method 'onViewClicked'");
    topIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is read into a local and cleared before anything else, so a second unbind hits the
    // null check and throws instead of running again.
    UserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views, so they can be released
    // even while the activity instance lives on.
    target.mScrollView = null;
    target.mHeadImg = null;
    target.mHeadImg2 = null;
    target.mNameTv = null;
    target.mTimeTv = null;
    target.mDescTv = null;
    target.mGzNum = null;
    target.mFsNum = null;
    target.mGzBtn = null;
    target.mSpTv = null;
    target.mSpV = null;
    target.mSpNumTv = null;
    target.mSpBaseLl = null;
    target.mTzTv = null;
    target.mTzV = null;
    target.mTzNumTv = null;
    target.mTzLl = null;
    target.mPjTv = null;
    target.mPjV = null;
    target.mPjNumTv = null;
    target.mPjLl = null;
    target.mQbTv = null;
    target.mZsTv = null;
    target.mYscTv = null;
    target.mSpLl = null;
    target.mRecyclerView = null;
    target.mRecyclerView2 = null;
    target.mSpringView = null;
    target.mTitleBar = null;
    target.vipIv = null;
    target.realUserIv = null;

    // Removing each listener cuts the link from the view back to the anonymous listener, which
    // captures the activity. These calls dereference the private fields without null checks, so
    // they rely on the constructor having completed.
    gzBtnView.setOnClickListener(null);
    gzBtnView = null;
    spBaseLlView.setOnClickListener(null);
    spBaseLlView = null;
    tzLlView.setOnClickListener(null);
    tzLlView = null;
    pjLlView.setOnClickListener(null);
    pjLlView = null;
    qbTvView.setOnClickListener(null);
    qbTvView = null;
    zsTvView.setOnClickListener(null);
    zsTvView = null;
    yscTvView.setOnClickListener(null);
    yscTvView = null;
    topIvView.setOnClickListener(null);
    topIvView = null;
  }
}
