/*
 * Shows a bottom-anchored dialog with two option rows and a close icon. initView pins the window
 * to the bottom of the screen at full display width. Each row click is passed to the optional
 * clickListener without closing the dialog, and only the close icon dismisses it.
 */
package com.talrato.pcf.view.widgets;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.OnClick;

import com.talrato.pcf.R;
import com.zz.zz.annotations.ContentView;
import com.zz.zz.widgets.BaseDialog;

@ContentView(R.layout.fb_dialog)
public class FbDialog extends BaseDialog<String> {
    public FbDialog(Context context) {
        super(context);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        //获得dialog的window窗口
        Window window = getWindow();
        //设置dialog在屏幕底部
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        //获得window窗口的属性
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置窗口宽度为充满全屏
        lp.width = mContext.getResources().getDisplayMetrics().widthPixels;
        //将属性设置给窗口
        lp.x = 0;
        // Zero offsets keep the window flush with the bottom edge chosen by the gravity above.
        lp.y = 0;
        window.setAttributes(lp);
    }

    @OnClick({R.id.ftLl, R.id.fspLl, R.id.closeIv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ftLl:
                if (mClickListener != null) {
                    mClickListener.ft();
                }
                break;
            case R.id.fspLl:
                if (mClickListener != null) {
                    mClickListener.fsp();
                }
                break;
            case R.id.closeIv:
                dismiss();
                break;
        }
    }

    public interface clickListener {
        void ft();

        void fsp();
    }

    private clickListener mClickListener;

    /**
     * Returns nothing, unlike the chained setters of the other dialogs. It may be called at any
     * time, because the listener is read again on each click.
     */
    public void setClickListener(clickListener listener) {
        mClickListener = listener;
    }


}
