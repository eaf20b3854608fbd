/*
 * Shows HTML agreement text in a web view with cancel and confirm buttons. setContent must be
 * called before initView runs, because the text is loaded there. Each button calls its optional
 * listener and then dismisses the dialog.
 */
package com.talrato.pcf.view.widgets;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrato.pcf.R;
import com.zz.zz.annotations.ContentView;
import com.zz.zz.annotations.DialogHeight;
import com.zz.zz.annotations.DialogWidth;
import com.zz.zz.widgets.BaseDialog;
import com.zz.zz.widgets.CustomWebView;

/**
 * 协议弹窗
 */
@ContentView(R.layout.agreement_dialog)
@DialogWidth(0.9)
@DialogHeight(0.8)
public class AgreementDialog extends BaseDialog {
    @BindView(R.id.web_view)
    CustomWebView mWebView;
    @BindView(R.id.cancel_tv)
    Button mCancelTv;
    @BindView(R.id.ok_tv)
    Button mOkTv;

    public AgreementDialog(Context context) {
        super(context);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The string is loaded as HTML in UTF-8 with no base URL; calling setContent later does
        // not reload it.
        mWebView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
    }

    private String content;

    public void setContent(String content) {
        this.content = content;
    }

    @OnClick({R.id.cancel_tv, R.id.ok_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_tv:
                // Dismissal happens whether or not a listener is set, so neither button leaves the
                // dialog open.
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

    public interface listenerCancel {
        void cancel();
    }

    private listenerCancel mListenerCancel;

    /**
     * Both setters return the dialog so the calls can be chained.
     */
    public AgreementDialog setListenerCancel(listenerCancel listenerCancel) {
        mListenerCancel = listenerCancel;
        return this;
    }

    public interface listener {
        void affirm();
    }

    private listener mListener;

    public AgreementDialog setListener(listener listener) {
        mListener = listener;
        return this;
    }
}
