/*
 * A confirmation dialog with a title, a message, and confirm and cancel buttons. The chained
 * setters only store text and listeners, and initView later copies any non-empty text into the
 * bound views. Each button calls its optional listener and then dismisses the dialog. The views
 * are bound by LogoutDialog_ViewBinding.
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

@ContentView(R.layout.dialog_logout)
@DialogWidth(0.9)
public class LogoutDialog extends BaseDialog {

    @BindView(R.id.content_tv)
    TextView mContentTv;
    @BindView(R.id.ok_tv)
    Button mOkTv;
    @BindView(R.id.cancel_tv)
    Button mCancelTv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    private listener mListener;
    private String mAffirmText;
    private String mCancelText;
    private String mTitle;
    private listenerCancel mListenerCancel;
    private String mContent;

    public LogoutDialog(Context context) {
        super(context);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The title view is made visible only when a title was given; otherwise it keeps whatever
        // visibility the layout gives it.
        if (!StringUtils.isEmpty(mTitle)) {
            mTitleTv.setText(mTitle);
            mTitleTv.setVisibility(View.VISIBLE);
        }
        // Null or empty content, confirm text or cancel text leaves the layout's own text in
        // place.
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
     * Both buttons dismiss the dialog even when no listener is set, and the listener runs before
     * the dismiss.
     */
    @OnClick({R.id.cancel_tv, R.id.ok_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_tv:
                if (null != mListenerCancel) {
                    mListenerCancel.cancel();
                }
                dismiss();
                break;
            case R.id.ok_tv:
                if (null != mListener) {
                    mListener.affirm();
                }
                dismiss();
                break;
        }
    }

    /**
     * Receives the confirm action; set through setListener.
     */
    public interface listener {
        void affirm();
    }

    /**
     * Receives the cancel action; set through setListenerCancel.
     */
    public interface listenerCancel {
        void cancel();
    }

    /**
     * Each setter returns this, so calls can be chained when the dialog is built.
     */
    public LogoutDialog setListenerCancel(listenerCancel listenerCancel) {
        mListenerCancel = listenerCancel;
        return this;
    }

    public LogoutDialog setListener(listener listener) {
        mListener = listener;
        return this;
    }

    public LogoutDialog setTitle(String title) {
        mTitle = title;
        return this;
    }

    public LogoutDialog setContent(String content) {
        mContent = content;
        return this;
    }

    /**
     * The int overloads take a string resource id and resolve it through ResourcesUtils at the
     * time of the call, not when the dialog is shown.
     */
    public LogoutDialog setContent(int content) {
        mContent = ResourcesUtils.getString(content);
        return this;
    }

    public LogoutDialog setAffirmText(String affirmText) {
        mAffirmText = affirmText;
        return this;
    }

    public LogoutDialog setAffirmText(int affirmText) {
        mAffirmText = ResourcesUtils.getString(affirmText);
        return this;
    }

    public LogoutDialog setCancelText(String cancelText) {
        mCancelText = cancelText;
        return this;
    }

    public LogoutDialog setCancelText(int cancelText) {
        mCancelText = ResourcesUtils.getString(cancelText);
        return this;
    }
}
