package com.zz.zz.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import com.zz.zz.annotations.ContentView;
import com.zz.zz.annotations.DialogHeight;
import com.zz.zz.annotations.DialogWidth;
import com.zz.zz.utils.ToastUtils;

import java.util.List;

import butterknife.ButterKnife;

/**
 * Dialog built from @ContentView on first show: no title, transparent window background, width and
 * height from @DialogWidth/@DialogHeight (fractions of the screen). initView runs last, so what it
 * sets on the window wins.
 */
public abstract class BaseDialog<T> extends Dialog {
    protected Context mContext;
    protected List<T> mList;

    public BaseDialog(Context context) {
        super(context);
        mContext = context;
    }

    protected abstract void initView(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getClass().getAnnotation(ContentView.class).value());
        ButterKnife.bind(this);

        Window window = getWindow();
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = window.getAttributes();
        DialogWidth width = getClass().getAnnotation(DialogWidth.class);
        if (width != null) {
            lp.width = (int) (metrics.widthPixels * width.value());
        }
        DialogHeight height = getClass().getAnnotation(DialogHeight.class);
        if (height != null) {
            lp.height = (int) (metrics.heightPixels * height.value());
        }
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        initView(savedInstanceState);
    }

    /**
     * Items for initView to show; set it before show().
     */
    public void setData(List<T> list) {
        mList = list;
    }

    public void showToast(String msg) {
        ToastUtils.showToast(msg);
    }
}
