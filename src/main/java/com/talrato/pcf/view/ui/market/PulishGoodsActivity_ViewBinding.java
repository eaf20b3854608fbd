/*
 * Fills PulishGoodsActivity's view fields from the layout and routes clicks on videoRl, imgRl,
 * typeLl and delBtn to onViewClicked, following ButterKnife's generated-binding pattern. The
 * one-argument constructor searches from the window's decor view. unbind undoes it: it nulls every
 * field and detaches each click listener, and the target reference marks whether the binding is
 * still live.
 */
package com.talrato.pcf.view.ui.market;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

public class PulishGoodsActivity_ViewBinding implements Unbinder {
    private PulishGoodsActivity target;

    /**
     * The four clickable views are kept so unbind can detach their listeners after the activity
     * fields are nulled.
     */
    private View viewVideoRl;

    private View viewImgRl;

    private View viewTypeLl;

    private View viewDelBtn;

    public PulishGoodsActivity_ViewBinding(PulishGoodsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PulishGoodsActivity_ViewBinding(final PulishGoodsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // quoted description names the field in that error message.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarView.class);
        target.mTitleEt = Utils.findRequiredViewAsType(source, R.id.titleEt, "field 'mTitleEt'", EditText.class);
        target.mContentEt = Utils.findRequiredViewAsType(source, R.id.contentEt, "field 'mContentEt'", EditText.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mVideoLl = Utils.findRequiredViewAsType(source, R.id.videoLl, "field 'mVideoLl'", LinearLayout.class);
        target.mVideoIv = Utils.findRequiredViewAsType(source, R.id.videoIv, "field 'mVideoIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.videoRl, "field 'mVideoRl' and method 'onViewClicked'");
        target.mVideoRl = Utils.castView(view, R.id.videoRl, "field 'mVideoRl'", RelativeLayout.class);
        viewVideoRl = view;
        // A DebouncingOnClickListener drops a click that arrives before the previous one has been
        // released, so a fast double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgRl, "field 'mImgRl' and method 'onViewClicked'");
        target.mImgRl = Utils.castView(view, R.id.imgRl, "field 'mImgRl'", RelativeLayout.class);
        viewImgRl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mTypeTv = Utils.findRequiredViewAsType(source, R.id.typeTv, "field 'mTypeTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.typeLl, "field 'mTypeLl' and method 'onViewClicked'");
        target.mTypeLl = Utils.castView(view, R.id.typeLl, "field 'mTypeLl'", LinearLayout.class);
        viewTypeLl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.delBtn, "field 'mDelBtn' and method 'onViewClicked'");
        target.mDelBtn = Utils.castView(view, R.id.delBtn, "field 'mDelBtn'", Button.class);
        viewDelBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mPriceEt = Utils.findRequiredViewAsType(source, R.id.priceEt, "field 'mPriceEt'", EditText.class);
        target.mNumEt = Utils.findRequiredViewAsType(source, R.id.numEt, "field 'mNumEt'", EditText.class);
        target.mCcEt = Utils.findRequiredViewAsType(source, R.id.ccEt, "field 'mCcEt'", EditText.class);
        target.mPxEt = Utils.findRequiredViewAsType(source, R.id.pxEt, "field 'mPxEt'", EditText.class);
        target.mGgEt = Utils.findRequiredViewAsType(source, R.id.ggEt, "field 'mGgEt'", EditText.class);
    }

    @Override
    public void unbind() {
        PulishGoodsActivity target = this.target;
        // target is nulled on the first unbind, so calling it a second time throws instead of
        // silently doing nothing.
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
        target.mPriceEt = null;
        target.mNumEt = null;
        target.mCcEt = null;
        target.mPxEt = null;
        target.mGgEt = null;

        // Removing the listeners drops the anonymous listener objects, which hold a reference back
        // to the activity.
        viewVideoRl.setOnClickListener(null);
        viewVideoRl = null;
        viewImgRl.setOnClickListener(null);
        viewImgRl = null;
        viewTypeLl.setOnClickListener(null);
        viewTypeLl = null;
        viewDelBtn.setOnClickListener(null);
        viewDelBtn = null;
    }
}
