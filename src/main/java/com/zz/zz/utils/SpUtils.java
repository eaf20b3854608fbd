/*
 * Every read and write goes to one private preferences file, opened through sp() on the
 * application context. The primitive getters and setters take the caller's context. The entity
 * pair always uses BaseApp.getContext() and stores objects as JSON text, so setDataEntity and
 * getDataEntity must use the same key and a compatible class.
 */
package com.zz.zz.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.zz.zz.base.app.BaseApp;

/**
 * SharedPreferences store; entities are kept as fastjson JSON text.
 */
public class SpUtils {
    private static final String FILE_NAME = "zz_config";

    /**
     * Resolving through the application context gives the same file whichever activity or service
     * context is passed.
     */
    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply() updates memory at once and writes to disk in the background, so a following get
        // sees the value but no write failure is reported.
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    /**
     * The entity stored under key, or null when none is stored or it cannot be read.
     */
    public static <T> T getDataEntity(String key, Class<T> cls) {
        String json = sp(BaseApp.getContext()).getString(key, null);
        if (json == null) {
            return null;
        }
        try {
            return JSON.parseObject(json, cls);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Stores the entity under key; null removes the key.
     */
    public static void setDataEntity(String key, Object entity) {
        SharedPreferences.Editor editor = sp(BaseApp.getContext()).edit();
        if (entity == null) {
            // After removal, getDataEntity for this key returns null.
            editor.remove(key);
        } else {
            editor.putString(key, JSON.toJSONString(entity));
        }
        editor.apply();
    }
}
