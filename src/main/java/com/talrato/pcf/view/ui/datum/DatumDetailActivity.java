/*
 * Shows one reference entry: its title, entry time and HTML body. initView requests
 * "App/Index/informationDetails" with the "id" extra set by the list screens. onSuccess parses the
 * reply into a DatumDetailEntity and fills the views, or closes the screen if nothing parsed. A
 * failed request shows the message and closes the screen too.
 */
package com.talrato.pcf.view.ui.datum;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.aries.ui.view.title.TitleBarView;
import com.talrato.pcf.R;
import com.talrato.pcf.utils.HttpUtils;
import com.talrato.pcf.utils.WebUtils;
import com.talrato.pcf.view.entity.datum.DatumDetailEntity;
import com.zz.zz.annotations.ContentView;
import com.zz.zz.base.activity.MvpBaseActivity;
import com.zz.zz.base.fast.FastContract;
import com.zz.zz.base.fast.FastModel;
import com.zz.zz.base.fast.FastPresenter;
import com.zz.zz.utils.CJSON;
import com.zz.zz.widgets.CustomWebView;

@ContentView(R.layout.datum_detail_activity)
public class DatumDetailActivity extends MvpBaseActivity<FastPresenter, FastModel> implements FastContract.IView {

    @BindView(R.id.title_bar)
    TitleBarView mTitleBar;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.time_tv)
    TextView mTimeTv;
    @BindView(R.id.web_view)
    CustomWebView mWebView;

    @Override
    protected void initPresenter() {
        mPresenter.setVM(mModel, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBarView(mTitleBar, "资料详情");
        // The "id" extra is passed as the request's id parameter unchanged.
        mPresenter.post(HttpUtils.params("id", getIntent().getStringExtra("id")), "App/Index/informationDetails");
    }

    @Override
    public void onSuccess(JSONObject result, String url) {
        DatumDetailEntity entity = CJSON.getResults(result, DatumDetailEntity.class);
        // Only when the web view is hardware accelerated does it get a hardware layer.
        if (mWebView.isHardwareAccelerated()) {
            mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }

        // A null entity, such as a reply with nothing to parse, ends the screen instead of showing
        // empty fields.
        if (entity != null) {
            mTitleTv.setText(entity.getTitle());
            mTimeTv.setText(entity.getInputtime());
            // The raw body from getContentx is run through WebUtils.getHtmlData2 before it is
            // loaded as UTF-8 HTML with no base URL.
            mWebView.loadDataWithBaseURL(null, WebUtils.getHtmlData2(entity.getContentx()), "text/html", "utf-8", null);
        } else {
            finish();
        }
    }

    @Override
    public void onError(String message, String url) {
        showToast(message);
        // Closing after the toast keeps a blank detail page from staying on screen.
        finish();
    }

}
