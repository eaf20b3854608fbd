/*
 * ButterKnife binder for AddressAddActivity: the constructor looks up the eight bound views in the
 * given root, stores them in the activity's fields, and routes clicks on the city row, default
 * toggle and save button to onViewClicked; unbind reverses both steps.
 */
package com.talrato.pcf.view.ui.mine.market;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.title.TitleBarView;
import com.talrato.pcf.R;

public class AddressAddActivity_ViewBinding implements Unbinder {
    private AddressAddActivity target;

    private View viewCityLl;
    private View viewSelectIv;
    private View viewSaveBtn;

    /**
     * Uses the window's decor view as the root, so it has to run after the activity's layout is
     * set or the lookups fail.
     */
    public AddressAddActivity_ViewBinding(AddressAddActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddressAddActivity_ViewBinding(final AddressAddActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarView.class);
        target.mNameEt = Utils.findRequiredViewAsType(source, R.id.nameEt, "field 'mNameEt'", EditText.class);
        target.mPhontEt = Utils.findRequiredViewAsType(source, R.id.phontEt, "field 'mPhontEt'", EditText.class);
        target.mCityTv = Utils.findRequiredViewAsType(source, R.id.cityTv, "field 'mCityTv'", TextView.class);
        // findRequiredView throws if the id is not in the layout, and the message names both the
        // field and the click method that needed it.
        view = Utils.findRequiredView(source, R.id.cityLl, "field 'mCityLl' and method 'onViewClicked'");
        target.mCityLl = Utils.castView(view, R.id.cityLl, "field 'mCityLl'", LinearLayout.class);
        viewCityLl = view;
        // ButterKnife's debouncing listener ignores a click that arrives before the previous
        // click's re-enable post has run, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mAddressEt = Utils.findRequiredViewAsType(source, R.id.addressEt, "field 'mAddressEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.selectIv, "field 'mSelectIv' and method 'onViewClicked'");
        target.mSelectIv = Utils.castView(view, R.id.selectIv, "field 'mSelectIv'", ImageView.class);
        viewSelectIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.saveBtn, "field 'mSaveBtn' and method 'onViewClicked'");
        target.mSaveBtn = Utils.castView(view, R.id.saveBtn, "field 'mSaveBtn'", TextView.class);
        viewSaveBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddressAddActivity target = this.target;
        // A second unbind throws instead of passing silently, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mNameEt = null;
        target.mPhontEt = null;
        target.mCityTv = null;
        target.mCityLl = null;
        target.mAddressEt = null;
        target.mSelectIv = null;
        target.mSaveBtn = null;

        // Removing the listeners drops their reference to the activity held by the inner listener
        // classes.
        viewCityLl.setOnClickListener(null);
        viewCityLl = null;
        viewSelectIv.setOnClickListener(null);
        viewSelectIv = null;
        viewSaveBtn.setOnClickListener(null);
        viewSaveBtn = null;
    }
}
