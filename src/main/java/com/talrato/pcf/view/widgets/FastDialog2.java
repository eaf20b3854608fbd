/*
 * Builds a prompt with a single ok button. Chained setters store the title, message and labels,
 * and initView writes them to the bound views, then always hides the cancel button. Since the
 * cancel button is GONE, only ok can be tapped. Ok calls the optional affirm callback and then
 * dismisses. Values set after initView has run do not reach the views unless initView runs again.
 */
package com.talrato.pcf.view.widgets;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrato.pcf.R;
import com.zz.zz.annotations.ContentView;
import com.zz.zz.annotations.DialogWidth;
import com.zz.zz.utils.ResourcesUtils;
import com.zz.zz.utils.StringUtils;
import com.zz.zz.widgets.BaseDialog;

/**
 * Description：通用提示框
 * 只有确定按钮
 */
@ContentView(R.layout.dialog_fast2)
@DialogWidth(0.8)
public class FastDialog2 extends BaseDialog {
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.content_tv)
    TextView mContentTv;
    @BindView(R.id.ok_tv)
    Button mOkTv;
    @BindView(R.id.cancel_tv)
    Button mCancelTv;

    private String mTitle;
    private String mContent;
    private String mAffirmText;
    private String mCancelText;

    public FastDialog2(Context context) {
        super(context);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The title is shown only when set. Otherwise its visibility stays as the layout defines
        // it.
        if (!StringUtils.isEmpty(mTitle)) {
            mTitleTv.setText(mTitle);
            mTitleTv.setVisibility(View.VISIBLE);
        }
        if (!StringUtils.isEmpty(mContent)) {
            mContentTv.setText(mContent);
        }
        // A label that StringUtils.isEmpty reports as empty keeps the layout's button text.
        if (!StringUtils.isEmpty(mAffirmText)) {
            mOkTv.setText(mAffirmText);
        }
        if (!StringUtils.isEmpty(mCancelText)) {
            mCancelTv.setText(mCancelText);
        }
        // This runs after the cancel label is applied, so setCancelText and setListenerCancel have
        // no visible effect while the button stays hidden.
        mCancelTv.setVisibility(View.GONE);
    }

    @OnClick({R.id.ok_tv, R.id.cancel_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ok_tv:

                // Affirm runs before dismiss, so the callback sees the dialog still showing.
                // Without a listener the dialog just closes.
                if (mListener != null) {
                    mListener.affirm();
                }

                dismiss();

                break;
            case R.id.cancel_tv:

                // This branch only runs if something makes the cancel button visible again.
                if (mListenerCancel != null) {
                    mListenerCancel.cancel();
                }
                dismiss();
                break;
        }
    }

    private listenerCancel mListenerCancel;

    public interface listenerCancel {
        void cancel();
    }

    /**
     * Returns this so calls chain, e.g. new FastDialog2(ctx).setContent(msg).setListener(l).
     */
    public FastDialog2 setListenerCancel(listenerCancel l) {
        mListenerCancel = l;
        return this;
    }

    private listener mListener;

    //点击事件
    public interface listener {
        void affirm();
    }

    public FastDialog2 setListener(listener l) {
        mListener = l;
        return this;
    }

    public FastDialog2 setTitle(String title) {
        mTitle = title;
        return this;
    }

    public FastDialog2 setContent(String content) {
        mContent = content;
        return this;
    }

    /**
     * The resource id is resolved to a string immediately through ResourcesUtils.
     */
    public FastDialog2 setContent(int resId) {
        mContent = ResourcesUtils.getString(resId);
        return this;
    }

    public FastDialog2 setAffirmText(String affirmText) {
        mAffirmText = affirmText;
        return this;
    }

    public FastDialog2 setAffirmText(int resId) {
        mAffirmText = ResourcesUtils.getString(resId);
        return this;
    }

    public FastDialog2 setCancelText(String cancelText) {
        mCancelText = cancelText;
        return this;
    }

    public FastDialog2 setCancelText(int resId) {
        mCancelText = ResourcesUtils.getString(resId);
        return this;
    }

}
