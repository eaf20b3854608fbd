/*
 * Shows a titled web page and also sends the same link to a fixed activity in an external app. The
 * title and link come from the starting Intent's "title" and "url" extras. initView starts loading
 * the link in the bound web view first, then builds and fires the outside Intent through toTaoBao.
 * The presenter is wired to this view, but its success and error callbacks do nothing here.
 */
package com.talrato.pcf.view.ui.common;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.aries.ui.view.title.TitleBarView;
import com.talrato.pcf.R;
import com.vise.log.ViseLog;
import com.zz.zz.annotations.ContentView;
import com.zz.zz.base.activity.MvpBaseActivity;
import com.zz.zz.base.fast.FastContract;
import com.zz.zz.base.fast.FastModel;
import com.zz.zz.base.fast.FastPresenter;
import com.zz.zz.widgets.CustomWebView;

@ContentView(R.layout.fast_h5_activity)
public class FastCommonH5Activity extends MvpBaseActivity<FastPresenter, FastModel> implements FastContract.IView {

    @BindView(R.id.title_bar)
    TitleBarView mTitleBar;
    @BindView(R.id.web_view)
    CustomWebView mWebView;

    @Override
    protected void initPresenter() {
        mPresenter.setVM(mModel, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBarView(mTitleBar, getIntent().getStringExtra("title"));
        mWebView.load(getIntent().getStringExtra("url"));
        // The same "url" extra is reused as the data of the outside Intent, so both screens get
        // the identical link.
        toTaoBao(getIntent().getStringExtra("url"));
    }

    @Override
    public void onSuccess(JSONObject result, String url) {
    }

    @Override
    public void onError(String message, String url) {
    }

    /**
     * 跳转到淘宝
     */
    private void toTaoBao(String items_pid) {
        // Builds a VIEW Intent whose data is the parsed link, aimed at one explicit package and
        // activity class, and logs the link once the launch call returns.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(items_pid);
        intent.setData(content_url);
        // Naming the component explicitly means no chooser is shown; only that one activity is
        // asked to open the link.
        intent.setClassName("com.taobao.taobao", "com.taobao.tao.detail.activity.DetailActivity");
        // Starts the target activity in a new task instead of on this activity's back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        ViseLog.e(items_pid);
    }


}
