/*
 * Connects a MarketFragment2 instance to its inflated layout. The constructor looks up each
 * required view by id under the given root, casts it to the declared widget type and stores it in
 * the fragment's field. Seven of those views also get a debounced click listener, and every
 * listener forwards to the fragment's single onViewClicked method. unbind must run once, after the
 * constructor and before the fragment's views are discarded. It clears the fragment's fields and
 * detaches every listener, so the old view tree is no longer reachable through this object.
 */
package com.talrato.pcf.view.ui.market;

import android.view.View;
import android.widget.EditText;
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

/**
 * Holds the fragment until unbind, plus the seven click-target views whose listeners unbind has to
 * remove.
 */
public class MarketFragment2_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null value marks the binding as cleared, so a second unbind throws.
   */
  private MarketFragment2 target;

  /**
   * The click-target views are kept here rather than read back from the fragment, because unbind
   * nulls the fragment's fields before it detaches the listeners.
   */
  private View typeTvView;

  private View ssLlView;

  private View addressLlView;

  private View gzView;

  private View fbView;

  private View scView;

  private View ftLlView;

  /**
   * Every lookup is required. If the layout lacks any of these ids, or holds one as a different
   * widget type, binding stops here with an exception instead of leaving a null field.
   */
  public MarketFragment2_ViewBinding(final MarketFragment2 target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarView.class);
    // When a view also needs a listener, the code calls findRequiredView and then castView instead
    // of findRequiredViewAsType. That way the untyped View can be kept in typeTvView.
    view = Utils.findRequiredView(source, R.id.type_tv, "field 'mTypeTv' and method 'onViewClicked'");
    target.mTypeTv = Utils.castView(view, R.id.type_tv, "field 'mTypeTv'", TextView.class);
    typeTvView = view;
    // All listeners call the same onViewClicked, so the fragment must branch on the clicked view's
    // id. The debouncing listener ignores a click that lands while another debounced click from
    // the same frame is being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the constructor's final target parameter, not this.target, which unbind sets to
        // null.
        target.onViewClicked(p0);
      }
    });
    target.mSsEt = Utils.findRequiredViewAsType(source, R.id.ss_et, "field 'mSsEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ss_ll, "field 'mSsLl' and method 'onViewClicked'");
    target.mSsLl = Utils.castView(view, R.id.ss_ll, "field 'mSsLl'", LinearLayout.class);
    ssLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mHeadRv = Utils.findRequiredViewAsType(source, R.id.headRv, "field 'mHeadRv'", RecyclerView.class);
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'mAddressTv'", TextView.class);
    target.mAddressIv = Utils.findRequiredViewAsType(source, R.id.address_iv, "field 'mAddressIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.address_ll, "field 'mAddressLl' and method 'onViewClicked'");
    target.mAddressLl = Utils.castView(view, R.id.address_ll, "field 'mAddressLl'", LinearLayout.class);
    addressLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gz, "field 'mGz' and method 'onViewClicked'");
    target.mGz = Utils.castView(view, R.id.gz, "field 'mGz'", TextView.class);
    gzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fb, "field 'mFb' and method 'onViewClicked'");
    target.mFb = Utils.castView(view, R.id.fb, "field 'mFb'", TextView.class);
    fbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sc, "field 'mSc' and method 'onViewClicked'");
    target.mSc = Utils.castView(view, R.id.sc, "field 'mSc'", TextView.class);
    scView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSpringView = Utils.findRequiredViewAsType(source, R.id.spring_view, "field 'mSpringView'", SpringView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // ftLl is bound only for its click and has no fragment field, so ftLlView is the only
    // reference to it.
    view = Utils.findRequiredView(source, R.id.ftLl, "method 'onViewClicked'");
    ftLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target into a local before clearing the field, so the rest of the method can still
    // reach the fragment.
    MarketFragment2 target = this.target;
    // Guards against a second call, after which the listener-view fields would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTypeTv = null;
    target.mSsEt = null;
    target.mSsLl = null;
    target.mHeadRv = null;
    target.mAddressTv = null;
    target.mAddressIv = null;
    target.mAddressLl = null;
    target.mGz = null;
    target.mFb = null;
    target.mSc = null;
    target.mRecyclerView = null;
    target.mSpringView = null;
    target.scrollView = null;

    // Each listener is removed before its view reference is dropped, so the views stop calling
    // back into the fragment.
    typeTvView.setOnClickListener(null);
    typeTvView = null;
    ssLlView.setOnClickListener(null);
    ssLlView = null;
    addressLlView.setOnClickListener(null);
    addressLlView = null;
    gzView.setOnClickListener(null);
    gzView = null;
    fbView.setOnClickListener(null);
    fbView = null;
    scView.setOnClickListener(null);
    scView = null;
    ftLlView.setOnClickListener(null);
    ftLlView = null;
  }
}
