/*
 * Builds an input prompt. The EditText gets a CashierInputFilter and is prefilled from setContent.
 * Ok passes the field's current text to the affirm(String) callback. Cancel calls its optional
 * callback and dismisses, but ok does not dismiss, so the dialog stays up until other code closes
 * it. The prefill and labels are stored by chained setters and applied in initView.
 */
package com.talrato.pcf.view.widgets;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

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
 */
@ContentView(R.layout.dialog_fast_edit)
@DialogWidth(0.9)
public class FastDialogEdit extends BaseDialog {
    @BindView(R.id.content_tv)
    EditText mContentTv;
    @BindView(R.id.ok_tv)
    Button mOkTv;
    @BindView(R.id.cancel_tv)
    Button mCancelTv;

    private String mContent;
    private String mAffirmText;
    private String mCancelText;

    public FastDialogEdit(Context context) {
        super(context);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The filter is installed before the prefill, so text given to setContent also passes
        // through it when setText runs.
        mContentTv.setFilters(new InputFilter[]{new CashierInputFilter()});

        // The prefill is written only when StringUtils.isEmpty reports content. Otherwise the
        // field keeps the layout's text.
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

    @OnClick({R.id.ok_tv, R.id.cancel_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ok_tv:
                // The text is read even when no listener is set. An empty field gives an empty
                // string, not null.
                String content=   mContentTv.getText().toString();
                if (mListener != null) {

                    mListener.affirm(content);
                }

                // Unlike the cancel branch, there is no dismiss here, so the dialog remains
                // showing after affirm returns.
                break;
            case R.id.cancel_tv:

                // Cancel calls its optional callback first, then always dismisses.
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
     * Returns this so calls chain, e.g. new FastDialogEdit(ctx).setContent(v).setListener(l).
     */
    public FastDialogEdit setListenerCancel(listenerCancel l) {
        mListenerCancel = l;
        return this;
    }

    private listener mListener;

    //点击事件
    public interface listener {
        void affirm(String content);
    }

    public FastDialogEdit setListener(listener l) {
        mListener = l;
        return this;
    }

    public FastDialogEdit setContent(String content) {
        mContent = content;
        return this;
    }

    /**
     * The resource id is resolved to a string immediately through ResourcesUtils.
     */
    public FastDialogEdit setContent(int resId) {
        mContent = ResourcesUtils.getString(resId);
        return this;
    }

    public FastDialogEdit setAffirmText(String affirmText) {
        mAffirmText = affirmText;
        return this;
    }

    public FastDialogEdit setAffirmText(int resId) {
        mAffirmText = ResourcesUtils.getString(resId);
        return this;
    }

    public FastDialogEdit setCancelText(String cancelText) {
        mCancelText = cancelText;
        return this;
    }

    public FastDialogEdit setCancelText(int resId) {
        mCancelText = ResourcesUtils.getString(resId);
        return this;
    }

}
