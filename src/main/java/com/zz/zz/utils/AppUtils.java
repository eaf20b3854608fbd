/*
 * Static helpers around Android system services: copying text, reading the app's own version, and
 * showing or hiding the soft keyboard. When a service lookup returns null, the helper does
 * nothing.
 */
package com.zz.zz.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.zz.zz.base.app.BaseApp;

public class AppUtils {

    public static Context getContext() {
        // Returns null until BaseApp.onCreate has run.
        return BaseApp.getContext();
    }

    public static void copy2clipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            // The clip has no label, and it replaces the current primary clip.
            clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
        }
    }

    /**
     * versionCode, or 0 when it cannot be read.
     */
    public static int getAppVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * versionName, or "" when it cannot be read.
     */
    public static String getAppVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            // Flags 0 requests only the basic fields, which include versionCode and versionName.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hides the keyboard of the window this view belongs to, found through the view's
            // window token.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(View view) {
        // Focus comes first because the input method shows for the focused view; SHOW_IMPLICIT
        // marks the request as not explicitly asked for by the user.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
