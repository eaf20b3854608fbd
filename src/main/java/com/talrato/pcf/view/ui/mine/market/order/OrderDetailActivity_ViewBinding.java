/*
 * Connects an OrderDetailActivity to its layout. The constructor looks up each required view by
 * resource id and stores it in the matching activity field. Fourteen of those views also get a
 * debounced click listener, and every one of these listeners calls the activity's single
 * onViewClicked(View) handler. The clickable views are also kept in this object's own fields, so
 * unbind() can detach their listeners after the activity's fields are cleared. The content view
 * must exist before construction, and unbind() succeeds only once, after which the activity's view
 * fields are null.
 */
package com.talrato.pcf.view.ui.mine.market.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.title.TitleBarView;
import com.talrato.pcf.R;
import com.talrato.pcf.view.widgets.NiceImageView;

/**
 * Implements Butter Knife's Unbinder. Holding the returned instance is the only way to release the
 * bindings made in the constructor.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(). A null value here is how a repeated unbind()
   * call is detected.
   */
  private OrderDetailActivity target;

  /**
   * Each View field below keeps one clickable view separately from the activity. This lets
   * unbind() still remove that view's listener after the activity's matching field has been
   * nulled.
   */
  private View dzDdIvView;

  private View delTvView;

  private View lxTvView;

  private View qrfhTvView;

  private View xgjgTvView;

  private View qxddTvView;

  private View qzfTvView;

  private View shTvView;

  private View sqtkTvView;

  private View tkjdTvView;

  private View ckwlTvView;

  private View qqshTvView;

  private View qpjTvView;

  private View ckpjTvView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set. If it is not, the first lookup finds nothing and throws.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source may be any view that contains all the ids below. target is final because every
   * anonymous listener captures it.
   */
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, if the id is
    // not found under source or the view is not of the given class. A failure partway through
    // leaves the fields and listeners assigned before it in place, and no Unbinder is returned to
    // clear them.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarView.class);
    target.mOrderIv = Utils.findRequiredViewAsType(source, R.id.orderIv, "field 'mOrderIv'", ImageView.class);
    target.mZt = Utils.findRequiredViewAsType(source, R.id.zt, "field 'mZt'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.addressTv, "field 'mAddressTv'", TextView.class);
    target.mImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg'", NiceImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'mNameTv'", TextView.class);
    target.mSlTv = Utils.findRequiredViewAsType(source, R.id.slTv, "field 'mSlTv'", TextView.class);
    target.mPriceTv1 = Utils.findRequiredViewAsType(source, R.id.priceTv1, "field 'mPriceTv1'", TextView.class);
    target.mPriceTv2 = Utils.findRequiredViewAsType(source, R.id.priceTv2, "field 'mPriceTv2'", TextView.class);
    target.mPriceTv3 = Utils.findRequiredViewAsType(source, R.id.priceTv3, "field 'mPriceTv3'", TextView.class);
    target.mDdhTv = Utils.findRequiredViewAsType(source, R.id.ddhTv, "field 'mDdhTv'", TextView.class);
    // Clickable views are first found untyped so that one View can be cast for the activity field,
    // retained here for unbind(), and given a listener. The description string names both the
    // field and the method so a missing view reports both.
    view = Utils.findRequiredView(source, R.id.dzDdIv, "field 'mDzDdIv' and method 'onViewClicked'");
    target.mDzDdIv = Utils.castView(view, R.id.dzDdIv, "field 'mDzDdIv'", ImageView.class);
    dzDdIvView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's re-enable
    // has run on the main thread. All fourteen listeners forward to the same onViewClicked, which
    // has to tell the views apart, for example by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTime2 = Utils.findRequiredViewAsType(source, R.id.time2, "field 'mTime2'", TextView.class);
    target.mZfSjTv = Utils.findRequiredViewAsType(source, R.id.zfSjTv, "field 'mZfSjTv'", TextView.class);
    // The LinearLayout fields are bound as containers, not text views. Their declared class must
    // match the layout, or the cast inside the lookup throws.
    target.mZfSjLl = Utils.findRequiredViewAsType(source, R.id.zfSjLl, "field 'mZfSjLl'", LinearLayout.class);
    target.mFhsjTv = Utils.findRequiredViewAsType(source, R.id.fhsjTv, "field 'mFhsjTv'", TextView.class);
    target.mFhsjLl = Utils.findRequiredViewAsType(source, R.id.fhsjLl, "field 'mFhsjLl'", LinearLayout.class);
    target.mOkTv = Utils.findRequiredViewAsType(source, R.id.okTv, "field 'mOkTv'", TextView.class);
    target.mOkLl = Utils.findRequiredViewAsType(source, R.id.okLl, "field 'mOkLl'", LinearLayout.class);
    // Same pattern as dzDdIv: the view is cast for the activity field, retained in delTvView, and
    // given a debounced listener that forwards to onViewClicked.
    view = Utils.findRequiredView(source, R.id.delTv, "field 'mDelTv' and method 'onViewClicked'");
    target.mDelTv = Utils.castView(view, R.id.delTv, "field 'mDelTv'", TextView.class);
    delTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lxTv, "field 'mLxTv' and method 'onViewClicked'");
    target.mLxTv = Utils.castView(view, R.id.lxTv, "field 'mLxTv'", TextView.class);
    lxTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qrfhTv, "field 'mQrfhTv' and method 'onViewClicked'");
    target.mQrfhTv = Utils.castView(view, R.id.qrfhTv, "field 'mQrfhTv'", TextView.class);
    qrfhTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.xgjgTv, "field 'mXgjgTv' and method 'onViewClicked'");
    target.mXgjgTv = Utils.castView(view, R.id.xgjgTv, "field 'mXgjgTv'", TextView.class);
    xgjgTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qxddTv, "field 'mQxddTv' and method 'onViewClicked'");
    target.mQxddTv = Utils.castView(view, R.id.qxddTv, "field 'mQxddTv'", TextView.class);
    qxddTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qzfTv, "field 'mQzfTv' and method 'onViewClicked'");
    target.mQzfTv = Utils.castView(view, R.id.qzfTv, "field 'mQzfTv'", TextView.class);
    qzfTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shTv, "field 'mShTv' and method 'onViewClicked'");
    target.mShTv = Utils.castView(view, R.id.shTv, "field 'mShTv'", TextView.class);
    shTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sqtkTv, "field 'mSqtkTv' and method 'onViewClicked'");
    target.mSqtkTv = Utils.castView(view, R.id.sqtkTv, "field 'mSqtkTv'", TextView.class);
    sqtkTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tkjdTv, "field 'mTkjdTv' and method 'onViewClicked'");
    target.mTkjdTv = Utils.castView(view, R.id.tkjdTv, "field 'mTkjdTv'", TextView.class);
    tkjdTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ckwlTv, "field 'mCkwlTv' and method 'onViewClicked'");
    target.mCkwlTv = Utils.castView(view, R.id.ckwlTv, "field 'mCkwlTv'", TextView.class);
    ckwlTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qqshTv, "field 'mQqshTv' and method 'onViewClicked'");
    target.mQqshTv = Utils.castView(view, R.id.qqshTv, "field 'mQqshTv'", TextView.class);
    qqshTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qpjTv, "field 'mQpjTv' and method 'onViewClicked'");
    target.mQpjTv = Utils.castView(view, R.id.qpjTv, "field 'mQpjTv'", TextView.class);
    qpjTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Last clickable view. Any view added here also needs its own View field and a matching
    // listener removal in unbind(), or its listener keeps the activity reachable.
    view = Utils.findRequiredView(source, R.id.ckpjTv, "field 'mCkpjTv' and method 'onViewClicked'");
    target.mCkpjTv = Utils.castView(view, R.id.ckpjTv, "field 'mCkpjTv'", TextView.class);
    ckpjTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local first, so the activity's fields can still be cleared after this
    // object's reference is dropped.
    OrderDetailActivity target = this.target;
    // A second call finds null here and throws, rather than failing later on the already-nulled
    // View fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field loop, so this object counts as unbound even if a later step throws.
    this.target = null;

    // Nulling the activity's fields drops its references to the view hierarchy. Activity code that
    // reads these fields afterwards gets null and must not assume they are set.
    target.mTitleBar = null;
    target.mOrderIv = null;
    target.mZt = null;
    target.mTime = null;
    target.mName = null;
    target.mAddressTv = null;
    target.mImg = null;
    target.mNameTv = null;
    target.mSlTv = null;
    target.mPriceTv1 = null;
    target.mPriceTv2 = null;
    target.mPriceTv3 = null;
    target.mDdhTv = null;
    target.mDzDdIv = null;
    target.mTime2 = null;
    target.mZfSjTv = null;
    target.mZfSjLl = null;
    target.mFhsjTv = null;
    target.mFhsjLl = null;
    target.mOkTv = null;
    target.mOkLl = null;
    target.mDelTv = null;
    target.mLxTv = null;
    target.mQrfhTv = null;
    target.mXgjgTv = null;
    target.mQxddTv = null;
    target.mQzfTv = null;
    target.mShTv = null;
    target.mSqtkTv = null;
    target.mTkjdTv = null;
    target.mCkwlTv = null;
    target.mQqshTv = null;
    target.mQpjTv = null;
    target.mCkpjTv = null;

    // Each listener captures the activity, so removing it stops the views from keeping the
    // activity reachable. Each View field is then nulled so this object no longer holds the views
    // either.
    dzDdIvView.setOnClickListener(null);
    dzDdIvView = null;
    delTvView.setOnClickListener(null);
    delTvView = null;
    lxTvView.setOnClickListener(null);
    lxTvView = null;
    qrfhTvView.setOnClickListener(null);
    qrfhTvView = null;
    xgjgTvView.setOnClickListener(null);
    xgjgTvView = null;
    qxddTvView.setOnClickListener(null);
    qxddTvView = null;
    qzfTvView.setOnClickListener(null);
    qzfTvView = null;
    shTvView.setOnClickListener(null);
    shTvView = null;
    sqtkTvView.setOnClickListener(null);
    sqtkTvView = null;
    tkjdTvView.setOnClickListener(null);
    tkjdTvView = null;
    ckwlTvView.setOnClickListener(null);
    ckwlTvView = null;
    qqshTvView.setOnClickListener(null);
    qqshTvView = null;
    qpjTvView.setOnClickListener(null);
    qpjTvView = null;
    ckpjTvView.setOnClickListener(null);
    ckpjTvView = null;
  }
}
