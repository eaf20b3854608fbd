/*
 * Binds ChatActivity's views from its window into its fields, and unbind sets them back to null.
 * The lookups cover the title bar, a header row of image and text views, the message list, the
 * input board, a buy button and an emoji container. The single-argument constructor takes the
 * activity's decor view as the root, so the content view must already be set. unbind forbids a
 * second call by clearing its own target first.
 */
package com.talrato.pcf.view.ui.chat;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aries.ui.view.title.TitleBarView;
import com.talrato.pcf.R;
import com.talrato.pcf.view.widgets.InputKeyBorad;
import com.talrato.pcf.view.widgets.NiceImageView;

public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  /**
   * Uses the window's decor view as the search root, which covers the whole content view set on
   * the activity.
   */
  public ChatActivity_ViewBinding(ChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every field must resolve to a view of the stated class; a missing id or a wrong type throws
   * and names the field.
   */
  public ChatActivity_ViewBinding(ChatActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarView.class);
    target.mImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg'", NiceImageView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.priceTv, "field 'mPriceTv'", TextView.class);
    target.mYfTv = Utils.findRequiredViewAsType(source, R.id.yfTv, "field 'mYfTv'", TextView.class);
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.addressTv, "field 'mAddressTv'", TextView.class);
    target.mTitleLl = Utils.findRequiredViewAsType(source, R.id.titleLl, "field 'mTitleLl'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mInputBoard = Utils.findRequiredViewAsType(source, R.id.input_board, "field 'mInputBoard'", InputKeyBorad.class);
    target.buyBtn = Utils.findRequiredViewAsType(source, R.id.buyBtn, "field 'buyBtn'", TextView.class);
    target.flEmoji = Utils.findRequiredViewAsType(source, R.id.flEmoji, "field 'flEmoji'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ChatActivity target = this.target;
    // Clearing target before the fields makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mImg = null;
    target.mPriceTv = null;
    target.mYfTv = null;
    target.mAddressTv = null;
    target.mTitleLl = null;
    target.mRecyclerView = null;
    target.mInputBoard = null;
    target.buyBtn = null;
    target.flEmoji = null;
  }
}
