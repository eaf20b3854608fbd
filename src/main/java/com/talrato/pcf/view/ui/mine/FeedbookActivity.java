/*
 * Sends the text of one feedback field to FEEDBACK through the presenter. An empty field shows a
 * toast and sends nothing. Any success shows a toast and closes the screen, and any error shows
 * the server message.
 */
package com.talrato.pcf.view.ui.mine;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.aries.ui.view.title.TitleBarView;
import com.talrato.pcf.R;
import com.talrato.pcf.utils.HttpUtils;
import com.zz.zz.annotations.ContentView;
import com.zz.zz.base.activity.MvpBaseActivity;
import com.zz.zz.base.fast.FastContract;
import com.zz.zz.base.fast.FastModel;
import com.zz.zz.base.fast.FastPresenter;
import com.zz.zz.utils.StringUtils;

/**
 * 意见反馈
 */
@ContentView(R.layout.feedbook_activity)
public class FeedbookActivity extends MvpBaseActivity<FastPresenter, FastModel> implements FastContract.IView {

    @BindView(R.id.title_bar)
    TitleBarView mTitleBar;
    @BindView(R.id.feedbook_et)
    EditText mFeedbookEt;

    @Override
    protected void initPresenter() {
        mPresenter.setVM(mModel, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBarView(mTitleBar, "意见反馈");
    }

    @Override
    public void onSuccess(JSONObject result, String api) {
        showToast("提交成功");
        finish();
    }

    @Override
    public void onError(String errorMsg, String api) {
        showToast(errorMsg);
    }

    @OnClick(R.id.save_tv)
    public void onViewClicked() {
        String content = mFeedbookEt.getText().toString();
        if (StringUtils.isEmpty(content)) {
            showToast("请输入反馈内容");
            return;
        }
        // Posted on each tap; the field is not cleared, so a repeat tap sends the same text again.
        mPresenter.post(HttpUtils.params("content", content), HttpUtils.FEEDBACK);
    }
}
