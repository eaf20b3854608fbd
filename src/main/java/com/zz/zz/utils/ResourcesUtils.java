/*
 * Both lookups resolve against BaseApp.getContext() instead of a caller's context, so callers pass
 * only a resource id.
 */
package com.zz.zz.utils;

import androidx.core.content.ContextCompat;

import com.zz.zz.base.app.BaseApp;

/**
 * Resource lookups on the application context.
 */
public class ResourcesUtils {

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(BaseApp.getContext(), colorRes);
    }

    public static String getString(int stringRes) {
        return BaseApp.getContext().getString(stringRes);
    }
}
