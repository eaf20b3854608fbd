/*
 * Shows a comment-entry dialog. initView makes the window able to take keyboard input. A click on
 * sendTv passes the typed text to a sendListener set by the caller, and a click on closeIv
 * dismisses the dialog. The binding class fills mEdit before any click can reach onViewClicked.
 */
package com.talrato.pcf.view.widgets;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrato.pcf.R;
import com.zz.zz.annotations.ContentView;
import com.zz.zz.utils.StringUtils;
import com.zz.zz.widgets.BaseDialog;

/**
 * Description：评论Dialog
 */
@ContentView(R.layout.evaluation_dialog)
public class EvaluationDialog extends BaseDialog {


    public EvaluationDialog(Context context) {
        super(context);
    }

    @BindView(R.id.edit)
    EditText mEdit;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Clearing these two flags lets the dialog window take focus and work with the input
        // method, so the EditText can receive typing.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // ADJUST_RESIZE shrinks the window when the keyboard opens. STATE_HIDDEN keeps the
        // keyboard closed when the dialog first appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE |
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @OnClick({R.id.closeIv, R.id.sendTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.closeIv:
                dismiss();
                break;
            case R.id.sendTv:

                // With no listener set, send does nothing, and the empty-text check is skipped
                // too. When the text passes the check, it is handed to the listener and the dialog
                // is not dismissed here.
                if (mSendListener != null) {

                    if (StringUtils.isEmpty(mEdit.getText().toString())) {
                        showToast("评论内容不能为空");
                        return;
                    }

                    mSendListener.send(mEdit.getText().toString());
                }
                break;
        }
    }

    //点击事件
    public interface sendListener {
        void send(String content);
    }

    public sendListener mSendListener;

    /**
     * mEdit must already be bound, or it is still null. Any hint that StringUtils.isEmpty reports
     * as empty leaves the layout's hint in place.
     */
    public void setEditHint(String editHint) {
        if (!StringUtils.isEmpty(editHint)) {
            mEdit.setHint(editHint);
        }
    }

    public void setSendListener(sendListener listener) {
        mSendListener = listener;
    }
}
