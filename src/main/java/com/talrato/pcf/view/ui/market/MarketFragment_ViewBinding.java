/*
 * Connects a MarketFragment to the views of its layout and routes their clicks to the fragment.
 * The constructor finds each required id under the given root, casts the view to the field's
 * widget type and assigns it. It then gives seven of these views a debounced listener that calls
 * the fragment's onViewClicked. unbind, called once after construction, sets all the fragment
 * fields to null and removes those listeners. After that, neither object keeps the view tree
 * alive.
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
 * Keeps the fragment and the seven views with listeners, since unbind needs both to undo the
 * binding.
 */
public class MarketFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private MarketFragment target;

  /**
   * unbind cannot get these views from the fragment, because it nulls the fragment's fields first,
   * so they are stored here.
   */
  private View typeTvView;

  private View ssLlView;

  private View addressLlView;

  private View gzView;

  private View fbView;

  private View scView;

  private View ftLlView;

  /**
   * A missing id or a view of the wrong type throws during binding. Fields assigned before the
   * failure stay set, because lookups run one by one in the written order.
   */
  public MarketFragment_ViewBinding(final MarketFragment target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarView.class);
    // Fetching the untyped View first lets the same instance serve both the typed fragment field
    // and typeTvView for later listener removal.
    view = Utils.findRequiredView(source, R.id.type_tv, "field 'mTypeTv' and method 'onViewClicked'");
    target.mTypeTv = Utils.castView(view, R.id.type_tv, "field 'mTypeTv'", TextView.class);
    typeTvView = view;
    // Every listener here ends in onViewClicked, so that one method must tell the sources apart by
    // view id. Debouncing drops a click that arrives while another debounced click in the same
    // frame is still running.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Refers to the captured constructor parameter, so the call does not depend on
        // this.target.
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
    // ftLl has only a click binding and no fragment field, so ftLlView alone refers to it.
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
    // The local copy keeps the fragment reachable after this.target is cleared on the next line.
    MarketFragment target = this.target;
    // A second unbind is rejected, because by then the stored views are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field filled by the constructor is cleared here. A new field bound above must also be
    // added to this list, or the fragment keeps a reference to the old views.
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

    // Listeners are detached before the view references are dropped, so no view keeps calling into
    // the fragment.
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
