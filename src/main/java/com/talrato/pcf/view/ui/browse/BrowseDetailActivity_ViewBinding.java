/*
 * Connects BrowseDetailActivity's annotated fields and its click handler to the views in its
 * layout, and undoes that wiring in unbind. The constructor finds each id under the source view,
 * casts it to the field's type and assigns it into the activity. The six clickable views also get
 * a listener forwarding to onViewClicked and are kept in fields so unbind can remove those
 * listeners. unbind works once; a second call throws IllegalStateException.
 */
package com.talrato.pcf.view.ui.browse;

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

public class BrowseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private BrowseDetailActivity target;

  /**
   * Each field is named after a resource id and holds the view bound to that id.
   */
  private View contentTvView;

  private View downLlView;

  private View imgView;

  private View nextImgView;

  private View prveImgView;

  private View titleTvView;

  public BrowseDetailActivity_ViewBinding(BrowseDetailActivity target) {
    // Uses the window's decor view as the root, so every id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public BrowseDetailActivity_ViewBinding(final BrowseDetailActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the described field if the id is missing or the view has
    // another type.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarView.class);
    view = Utils.findRequiredView(source, R.id.img, "field 'mImg' and method 'onViewClicked'");
    target.mImg = Utils.castView(view, R.id.img, "field 'mImg'", ImageView.class);
    imgView = view;
    // A debouncing listener ignores a click that arrives right after another handled click, so a
    // double tap does not send the same request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.prve_img, "field 'mPrveImg' and method 'onViewClicked'");
    target.mPrveImg = Utils.castView(view, R.id.prve_img, "field 'mPrveImg'", ImageView.class);
    prveImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_img, "field 'mNextImg' and method 'onViewClicked'");
    target.mNextImg = Utils.castView(view, R.id.next_img, "field 'mNextImg'", ImageView.class);
    nextImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'mTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.content_tv, "field 'mContentTv' and method 'onViewClicked'");
    target.mContentTv = Utils.castView(view, R.id.content_tv, "field 'mContentTv'", TextView.class);
    contentTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLabelRv = Utils.findRequiredViewAsType(source, R.id.label_rv, "field 'mLabelRv'", RecyclerView.class);
    target.mImgRv = Utils.findRequiredViewAsType(source, R.id.img_rv, "field 'mImgRv'", RecyclerView.class);
    target.mLiulanTv = Utils.findRequiredViewAsType(source, R.id.liulan_tv, "field 'mLiulanTv'", TextView.class);
    target.mXihuanTv = Utils.findRequiredViewAsType(source, R.id.xihuan_tv, "field 'mXihuanTv'", TextView.class);
    target.mXiazaiTv = Utils.findRequiredViewAsType(source, R.id.xiazai_tv, "field 'mXiazaiTv'", TextView.class);
    target.mTplxTv = Utils.findRequiredViewAsType(source, R.id.tplx_tv, "field 'mTplxTv'", TextView.class);
    target.mFblTv = Utils.findRequiredViewAsType(source, R.id.fbl_tv, "field 'mFblTv'", TextView.class);
    target.mFlTv = Utils.findRequiredViewAsType(source, R.id.fl_tv, "field 'mFlTv'", TextView.class);
    target.mWjdxTv = Utils.findRequiredViewAsType(source, R.id.wjdx_tv, "field 'mWjdxTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.down_ll, "field 'mDownLl' and method 'onViewClicked'");
    target.mDownLl = Utils.castView(view, R.id.down_ll, "field 'mDownLl'", LinearLayout.class);
    downLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_tv, "field 'mTitleTv' and method 'onViewClicked'");
    target.mTitleTv = Utils.castView(view, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    titleTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BrowseDetailActivity target = this.target;
    // Guards against a second unbind after the fields were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mImg = null;
    target.mPrveImg = null;
    target.mNextImg = null;
    target.mTimeTv = null;
    target.mContentTv = null;
    target.mLabelRv = null;
    target.mImgRv = null;
    target.mLiulanTv = null;
    target.mXihuanTv = null;
    target.mXiazaiTv = null;
    target.mTplxTv = null;
    target.mFblTv = null;
    target.mFlTv = null;
    target.mWjdxTv = null;
    target.mDownLl = null;
    target.mTitleTv = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the activity.
    imgView.setOnClickListener(null);
    imgView = null;
    prveImgView.setOnClickListener(null);
    prveImgView = null;
    nextImgView.setOnClickListener(null);
    nextImgView = null;
    contentTvView.setOnClickListener(null);
    contentTvView = null;
    downLlView.setOnClickListener(null);
    downLlView = null;
    titleTvView.setOnClickListener(null);
    titleTvView = null;
  }
}
