/*
 * Shows a titled screen whose HTML body is fetched through the presenter rather than loaded
 * directly. initView sets the title from the "title" extra and posts the "url" extra. The
 * presenter reports back through onSuccess, which pulls an HTML string out of the response and
 * renders it in the web view.
 */
package com.talrato.pcf.view.ui.common;

import android.os.Bundle;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.aries.ui.view.title.TitleBarView;
import com.talrato.pcf.R;
import com.zz.zz.annotations.ContentView;
import com.zz.zz.base.activity.MvpBaseActivity;
import com.zz.zz.base.fast.FastContract;
import com.zz.zz.base.fast.FastModel;
import com.zz.zz.base.fast.FastPresenter;
import com.zz.zz.widgets.CustomWebView;

@ContentView(R.layout.fast_h5_activity)
public class FastH5Activity extends MvpBaseActivity<FastPresenter, FastModel> implements FastContract.IView {

    @BindView(R.id.title_bar)
    TitleBarView mTitleBar;
    @BindView(R.id.web_view)
    CustomWebView mWebView;

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBarView(mTitleBar, getIntent().getStringExtra("title"));
        // The request target is the raw "url" extra, and the reply arrives later in onSuccess.
        mPresenter.post(getIntent().getStringExtra("url"));
    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(mModel, this);
    }

    @Override
    public void onSuccess(JSONObject result, String url) {
        // Expects a response shaped like {"data":{"content":"<p>Hi</p>"}}; for that input the web
        // view renders "<p>Hi</p>".
        JSONObject results = result.getJSONObject("data");
        String content = results.getString("content");
        // A null base URL means relative links in the content have no site to resolve against. The
        // final null skips the history URL.
        mWebView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
    }

    @Override
    public void onError(String message, String url) {
    }

}
