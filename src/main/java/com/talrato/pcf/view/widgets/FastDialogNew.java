/*
 * Shows a confirm/cancel dialog whose message and two button labels can be replaced before it is
 * built. The chained setters only store strings, and the resource overloads resolve them at call
 * time. initView copies each non-empty string into the views that the binding class fills, and the
 * stored strings are read nowhere else. A click on either button first calls the matching optional
 * callback, then dismisses the dialog.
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

@ContentView(R.layout.dialog_fast_new)
@DialogWidth(0.9)
public class FastDialogNew extends BaseDialog {

    @BindView(R.id.content_tv)
    TextView mContentTv;
    @BindView(R.id.ok_tv)
    Button mOkTv;
    @BindView(R.id.cancel_tv)
    Button mCancelTv;

    /**
     * Null until a setter runs; initView keeps the layout's own text whenever StringUtils.isEmpty
     * reports the value empty.
     */
    private String mContent;
    private String mAffirmText;
    private String mCancelText;

    private listener mListener;
    private listenerCancel mListenerCancel;

    public FastDialogNew(Context context) {
        super(context);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        if (!StringUtils.isEmpty(mContent)) {
            mContentTv.setText(mContent);
        }

        if (!StringUtils.isEmpty(mAffirmText)) {
            mOkTv.setText(mAffirmText);
        }

        if (!StringUtils.isEmpty(mCancelText)) {
            mCancelTv.setText(mCancelText);
        }
    }

    /**
     * Both ids reach here through the binding's click listeners. The callback runs before dismiss,
     * and the dialog closes even when no callback is set.
     */
    @OnClick({R.id.cancel_tv, R.id.ok_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_tv:
                if (mListenerCancel != null) {
                    mListenerCancel.cancel();
                }
                dismiss();
                break;
            case R.id.ok_tv:
                if (mListener != null) {
                    mListener.affirm();
                }
                dismiss();
                break;
        }
    }

    public FastDialogNew setListenerCancel(listenerCancel listenerCancel) {
        mListenerCancel = listenerCancel;
        return this;
    }

    public FastDialogNew setListener(listener listener) {
        mListener = listener;
        return this;
    }

    public FastDialogNew setContent(String content) {
        mContent = content;
        return this;
    }

    /**
     * The string is looked up during this call, not when initView later applies it.
     */
    public FastDialogNew setContent(int resId) {
        mContent = ResourcesUtils.getString(resId);
        return this;
    }

    public FastDialogNew setAffirmText(String affirmText) {
        mAffirmText = affirmText;
        return this;
    }

    public FastDialogNew setAffirmText(int resId) {
        mAffirmText = ResourcesUtils.getString(resId);
        return this;
    }

    public FastDialogNew setCancelText(String cancelText) {
        mCancelText = cancelText;
        return this;
    }

    public FastDialogNew setCancelText(int resId) {
        mCancelText = ResourcesUtils.getString(resId);
        return this;
    }

    /**
     * 监听点击事件
     */
    public interface listener {
        /**
         * Called for the ok button only, just before the dialog dismisses itself.
         */
        void affirm();
    }

    public interface listenerCancel {
        void cancel();
    }
}
