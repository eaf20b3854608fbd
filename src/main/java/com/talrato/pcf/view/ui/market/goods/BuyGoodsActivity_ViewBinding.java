/*
 * Connects BuyGoodsActivity's view fields to the views in its layout and sends clicks on the
 * address row and the save view to onViewClicked. The one-argument constructor searches the
 * activity window's decor view, and the two-argument one searches the given root. unbind undoes
 * every assignment and listener and may run only once.
 */
package com.talrato.pcf.view.ui.market.goods;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.title.TitleBarView;
import com.talrato.pcf.R;
import com.talrato.pcf.view.widgets.AddView;
import com.talrato.pcf.view.widgets.NiceImageView;

public class BuyGoodsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private BuyGoodsActivity target;

    /**
     * Kept so unbind can remove the click listeners later.
     */
    private View selectAddressLlView;
    private View saveTvView;

    public BuyGoodsActivity_ViewBinding(BuyGoodsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BuyGoodsActivity_ViewBinding(final BuyGoodsActivity target, View source) {
        this.target = target;

        View view;
        // Utils.findRequiredViewAsType throws, naming the field, when the id is missing from
        // source or the view has another type.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarView.class);
        target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.userNameTv, "field 'mUserNameTv'", TextView.class);
        target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.addressTv, "field 'mAddressTv'", TextView.class);
        target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.emptyTv, "field 'mEmptyTv'", TextView.class);
        // Looked up once and then cast because the same view is both a field and a click source.
        view = Utils.findRequiredView(source, R.id.selectAddressLl, "field 'mSelectAddressLl' and method 'onViewClicked'");
        target.mSelectAddressLl = Utils.castView(view, R.id.selectAddressLl, "field 'mSelectAddressLl'", LinearLayout.class);
        selectAddressLlView = view;
        // A debouncing listener, so a rapid double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg'", NiceImageView.class);
        target.mNameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'mNameTv'", TextView.class);
        target.mAddView = Utils.findRequiredViewAsType(source, R.id.add_view, "field 'mAddView'", AddView.class);
        target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.priceTv, "field 'mPriceTv'", TextView.class);
        target.mAllPriceTv = Utils.findRequiredViewAsType(source, R.id.allPriceTv, "field 'mAllPriceTv'", TextView.class);
        // Same pattern as the address row: one lookup serves both the field and the click binding.
        view = Utils.findRequiredView(source, R.id.saveTv, "field 'mSaveTv' and method 'onViewClicked'");
        target.mSaveTv = Utils.castView(view, R.id.saveTv, "field 'mSaveTv'", TextView.class);
        saveTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BuyGoodsActivity target = this.target;
        // A second unbind throws instead of failing quietly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to the views.
        target.mTitleBar = null;
        target.mUserNameTv = null;
        target.mAddressTv = null;
        target.mEmptyTv = null;
        target.mSelectAddressLl = null;
        target.mImg = null;
        target.mNameTv = null;
        target.mAddView = null;
        target.mPriceTv = null;
        target.mAllPriceTv = null;
        target.mSaveTv = null;

        // Removing the listeners releases their hold on the activity.
        selectAddressLlView.setOnClickListener(null);
        selectAddressLlView = null;
        saveTvView.setOnClickListener(null);
        saveTvView = null;
    }
}
