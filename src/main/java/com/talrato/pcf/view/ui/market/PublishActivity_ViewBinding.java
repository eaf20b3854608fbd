/*
 * Binds PublishActivity's layout views and click handler. The constructor looks up each required
 * view by id and assigns it to the matching activity field; for the four clickable views it also
 * installs a listener that forwards clicks to onViewClicked. Those four views are kept in their
 * own fields so unbind can detach their listeners. unbind nulls every bound field and listener,
 * and a second call throws.
 */
package com.talrato.pcf.view.ui.market;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.title.TitleBarView;
import com.talrato.pcf.R;

public class PublishActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a repeated unbind is detected.
   */
  private PublishActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the same holds for the next three
   * fields.
   */
  private View videoRlView;

  private View imgRlView;

  private View typeLlView;

  private View delBtnView;

  @UiThread
  public PublishActivity_ViewBinding(PublishActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishActivity_ViewBinding(final PublishActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the id is missing or the view
    // has the wrong type.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarView.class);
    target.mTitleEt = Utils.findRequiredViewAsType(source, R.id.titleEt, "field 'mTitleEt'", EditText.class);
    target.mContentEt = Utils.findRequiredViewAsType(source, R.id.contentEt, "field 'mContentEt'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mVideoLl = Utils.findRequiredViewAsType(source, R.id.videoLl, "field 'mVideoLl'", LinearLayout.class);
    target.mVideoIv = Utils.findRequiredViewAsType(source, R.id.videoIv, "field 'mVideoIv'", ImageView.class);
    // One lookup serves both the field and the click handler: the view is cast to the field's
    // type, stored, then given its listener.
    view = Utils.findRequiredView(source, R.id.videoRl, "field 'mVideoRl' and method 'onViewClicked'");
    target.mVideoRl = Utils.castView(view, R.id.videoRl, "field 'mVideoRl'", RelativeLayout.class);
    videoRlView = view;
    // The debouncing listener filters out rapid repeat clicks before calling doClick, which passes
    // the clicked view on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgRl, "field 'mImgRl' and method 'onViewClicked'");
    target.mImgRl = Utils.castView(view, R.id.imgRl, "field 'mImgRl'", RelativeLayout.class);
    imgRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTypeTv = Utils.findRequiredViewAsType(source, R.id.typeTv, "field 'mTypeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.typeLl, "field 'mTypeLl' and method 'onViewClicked'");
    target.mTypeLl = Utils.castView(view, R.id.typeLl, "field 'mTypeLl'", LinearLayout.class);
    typeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delBtn, "field 'mDelBtn' and method 'onViewClicked'");
    target.mDelBtn = Utils.castView(view, R.id.delBtn, "field 'mDelBtn'", Button.class);
    delBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishActivity target = this.target;
    // Calling unbind twice throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTitleEt = null;
    target.mContentEt = null;
    target.mRecyclerView = null;
    target.mVideoLl = null;
    target.mVideoIv = null;
    target.mVideoRl = null;
    target.mImgRl = null;
    target.mTypeTv = null;
    target.mTypeLl = null;
    target.mDelBtn = null;

    // Removing the listeners drops the views' references back to the activity.
    videoRlView.setOnClickListener(null);
    videoRlView = null;
    imgRlView.setOnClickListener(null);
    imgRlView = null;
    typeLlView.setOnClickListener(null);
    typeLlView = null;
    delBtnView.setOnClickListener(null);
    delBtnView = null;
  }
}
