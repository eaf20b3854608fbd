/*
 * Connects a MarketGoodsActivity to its layout. It looks up each required view by id, casts it to
 * the widget type of the matching activity field and stores it there. Ten of those views also get
 * a debounced click listener that forwards to the activity's single onViewClicked method, and
 * those ten are kept in this object's own fields. Binding can start from the activity's window
 * decor view or from any other root view. unbind, called once after construction, empties every
 * activity field and detaches every listener, so the old view tree is no longer reachable from
 * here.
 */
package com.talrato.pcf.view.ui.market;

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
import com.zz.zz.widgets.CircleImageView;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * Holds the activity until unbind clears it, plus the ten click-target views needed to remove
 * their listeners later.
 */
public class MarketGoodsActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private MarketGoodsActivity target;

  /**
   * These views are stored here rather than read back from the activity in unbind, because unbind
   * sets the activity's fields to null first.
   */
  private View headImgView;

  private View shgzTvView;

  private View headImg2View;

  private View shgzTv2View;

  private View fxView;

  private View scLlView;

  private View dzLlView;

  private View delTvView;

  private View editTvView;

  private View xyTvView;

  /**
   * Searches the whole window decor view, so the activity's content must already be set. Without
   * it, the required ids are not found and the constructor throws.
   */
  public MarketGoodsActivity_ViewBinding(MarketGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any missing id or view of the wrong type stops binding with an exception. A layout change that
   * drops or retypes one of these views therefore fails at this point, not later with a null
   * field. Lookups run in the order written, so a failure part way leaves the earlier activity
   * fields set.
   */
  public MarketGoodsActivity_ViewBinding(final MarketGoodsActivity target, View source) {
    this.target = target;

    View view;
    // The untyped View is kept in headImgView so its listener can be removed in unbind. castView
    // then gives the activity field its CircleImageView type.
    view = Utils.findRequiredView(source, R.id.head_img, "field 'mHeadImg' and method 'onViewClicked'");
    target.mHeadImg = Utils.castView(view, R.id.head_img, "field 'mHeadImg'", CircleImageView.class);
    headImgView = view;
    // Every listener calls the same onViewClicked, so the activity must branch on the clicked
    // view's id. The debouncing listener ignores a click that lands while another debounced click
    // from the same frame is being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the constructor's final target rather than this.target, which unbind sets to null.
        target.onViewClicked(p0);
      }
    });
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'mAddressTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shgzTv, "field 'mShgzTv' and method 'onViewClicked'");
    target.mShgzTv = Utils.castView(view, R.id.shgzTv, "field 'mShgzTv'", TextView.class);
    shgzTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'mContentTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // A second pair of header views with their own ids. mHeadImg2 and mShgzTv2 get listeners just
    // like mHeadImg and mShgzTv and reach the same handler.
    view = Utils.findRequiredView(source, R.id.head_img2, "field 'mHeadImg2' and method 'onViewClicked'");
    target.mHeadImg2 = Utils.castView(view, R.id.head_img2, "field 'mHeadImg2'", CircleImageView.class);
    headImg2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mNameTv2 = Utils.findRequiredViewAsType(source, R.id.name_tv2, "field 'mNameTv2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shgzTv2, "field 'mShgzTv2' and method 'onViewClicked'");
    target.mShgzTv2 = Utils.castView(view, R.id.shgzTv2, "field 'mShgzTv2'", TextView.class);
    shgzTv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMcslTv = Utils.findRequiredViewAsType(source, R.id.mcslTv, "field 'mMcslTv'", TextView.class);
    target.mSpzsTv = Utils.findRequiredViewAsType(source, R.id.spzsTv, "field 'mSpzsTv'", TextView.class);
    target.mFssTv = Utils.findRequiredViewAsType(source, R.id.fssTv, "field 'mFssTv'", TextView.class);
    target.mGoodsRv = Utils.findRequiredViewAsType(source, R.id.goodsRv, "field 'mGoodsRv'", RecyclerView.class);
    // fx, sc_ll and dz_ll are bound as LinearLayout click targets. The views bound next to them,
    // mScIv, mScTv, mZanIv and mDzrTv, get no listeners.
    view = Utils.findRequiredView(source, R.id.fx, "field 'mFx' and method 'onViewClicked'");
    target.mFx = Utils.castView(view, R.id.fx, "field 'mFx'", LinearLayout.class);
    fxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mScIv = Utils.findRequiredViewAsType(source, R.id.scIv, "field 'mScIv'", ImageView.class);
    target.mScTv = Utils.findRequiredViewAsType(source, R.id.sc_tv, "field 'mScTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sc_ll, "field 'mScLl' and method 'onViewClicked'");
    target.mScLl = Utils.castView(view, R.id.sc_ll, "field 'mScLl'", LinearLayout.class);
    scLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mZanIv = Utils.findRequiredViewAsType(source, R.id.zanIv, "field 'mZanIv'", ImageView.class);
    target.mDzrTv = Utils.findRequiredViewAsType(source, R.id.dzr_tv, "field 'mDzrTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dz_ll, "field 'mDzLl' and method 'onViewClicked'");
    target.mDzLl = Utils.castView(view, R.id.dz_ll, "field 'mDzLl'", LinearLayout.class);
    dzLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // delTv, editTv and xyTv each get their own listener, while mEditLl, bound below, has none.
    view = Utils.findRequiredView(source, R.id.delTv, "field 'mDelTv' and method 'onViewClicked'");
    target.mDelTv = Utils.castView(view, R.id.delTv, "field 'mDelTv'", TextView.class);
    delTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editTv, "field 'mEditTv' and method 'onViewClicked'");
    target.mEditTv = Utils.castView(view, R.id.editTv, "field 'mEditTv'", TextView.class);
    editTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xyTv, "field 'mXyTv' and method 'onViewClicked'");
    target.mXyTv = Utils.castView(view, R.id.xyTv, "field 'mXyTv'", TextView.class);
    xyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are bound only for reading and updating. Making one clickable here would
    // need a stored view field and a matching removal in unbind.
    target.mEditLl = Utils.findRequiredViewAsType(source, R.id.editLl, "field 'mEditLl'", LinearLayout.class);
    target.mVideoLl = Utils.findRequiredViewAsType(source, R.id.videoLl, "field 'mVideoLl'", RelativeLayout.class);
    target.mTitleBar2 = Utils.findRequiredViewAsType(source, R.id.title_bar2, "field 'mTitleBar2'", TitleBarView.class);
    // Typed as the VideoView from the xyz.doikki player library, so any other widget under the
    // jzVideo id fails the cast here.
    target.mJzVideo = Utils.findRequiredViewAsType(source, R.id.jzVideo, "field 'mJzVideo'", VideoView.class);
    target.videoIv = Utils.findRequiredViewAsType(source, R.id.videoIv, "field 'videoIv'", ImageView.class);
    target.playIv = Utils.findRequiredViewAsType(source, R.id.playIv, "field 'playIv'", ImageView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.priceTv, "field 'mPriceTv'", TextView.class);
    target.mKcTv = Utils.findRequiredViewAsType(source, R.id.kcTv, "field 'mKcTv'", TextView.class);
    target.mLlTv = Utils.findRequiredViewAsType(source, R.id.llTv, "field 'mLlTv'", TextView.class);
    target.mGoodsLl = Utils.findRequiredViewAsType(source, R.id.goodsLl, "field 'mGoodsLl'", LinearLayout.class);
    target.mCcTv = Utils.findRequiredViewAsType(source, R.id.ccTv, "field 'mCcTv'", TextView.class);
    target.mPxTv = Utils.findRequiredViewAsType(source, R.id.pxTv, "field 'mPxTv'", TextView.class);
    target.mGgTv = Utils.findRequiredViewAsType(source, R.id.ggTv, "field 'mGgTv'", TextView.class);
    target.mYfTv = Utils.findRequiredViewAsType(source, R.id.yfTv, "field 'mYfTv'", TextView.class);
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.backIv, "field 'mBackIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Takes a local copy of target before clearing the field, so the activity's fields can still
    // be nulled through it.
    MarketGoodsActivity target = this.target;
    // Throws on a second call, because by then the listener-view fields are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here. A field added to the constructor must
    // also be added to this list, or the activity keeps a reference to the old views.
    target.mHeadImg = null;
    target.mNameTv = null;
    target.mAddressTv = null;
    target.mShgzTv = null;
    target.mTitleTv = null;
    target.mContentTv = null;
    target.mRecyclerView = null;
    target.mHeadImg2 = null;
    target.mNameTv2 = null;
    target.mShgzTv2 = null;
    target.mMcslTv = null;
    target.mSpzsTv = null;
    target.mFssTv = null;
    target.mGoodsRv = null;
    target.mFx = null;
    target.mScIv = null;
    target.mScTv = null;
    target.mScLl = null;
    target.mZanIv = null;
    target.mDzrTv = null;
    target.mDzLl = null;
    target.mDelTv = null;
    target.mEditTv = null;
    target.mXyTv = null;
    target.mEditLl = null;
    target.mVideoLl = null;
    target.mTitleBar2 = null;
    target.mJzVideo = null;
    target.videoIv = null;
    target.playIv = null;
    target.mPriceTv = null;
    target.mKcTv = null;
    target.mLlTv = null;
    target.mGoodsLl = null;
    target.mCcTv = null;
    target.mPxTv = null;
    target.mGgTv = null;
    target.mYfTv = null;
    target.mBackIv = null;

    // Each listener is removed before its view reference is dropped, so the views stop calling
    // back into the activity.
    headImgView.setOnClickListener(null);
    headImgView = null;
    shgzTvView.setOnClickListener(null);
    shgzTvView = null;
    headImg2View.setOnClickListener(null);
    headImg2View = null;
    shgzTv2View.setOnClickListener(null);
    shgzTv2View = null;
    fxView.setOnClickListener(null);
    fxView = null;
    scLlView.setOnClickListener(null);
    scLlView = null;
    dzLlView.setOnClickListener(null);
    dzLlView = null;
    delTvView.setOnClickListener(null);
    delTvView = null;
    editTvView.setOnClickListener(null);
    editTvView = null;
    xyTvView.setOnClickListener(null);
    xyTvView = null;
  }
}
