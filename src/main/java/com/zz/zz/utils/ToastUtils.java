package com.zz.zz.utils;

import android.widget.Toast;

import com.zz.zz.base.app.BaseApp;

public class ToastUtils {

    /**
     * Short toast on the application context; empty text shows nothing.
     */
    public static void showToast(String msg) {
        if (StringUtils.isEmpty(msg) || BaseApp.getContext() == null) {
            return;
        }
        Toast.makeText(BaseApp.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
