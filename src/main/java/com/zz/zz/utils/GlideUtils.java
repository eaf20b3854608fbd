package com.zz.zz.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Image loading with Glide. The source is an http(s) URL, a local file path, or raw Base64 image
 * bytes; null or empty clears the view. The four variants load the same way: cropping follows the
 * ImageView's scaleType.
 */
public class GlideUtils {

    public static void loadImage(Context context, String url, ImageView imageView) {
        load(context, url, imageView);
    }

    public static void loadImage(Context context, int resId, ImageView imageView) {
        if (imageView != null) {
            imageView.setImageResource(resId);
        }
    }

    public static void loadImage22(Context context, String url, ImageView imageView) {
        load(context, url, imageView);
    }

    public static void loadImage3(Context context, String url, ImageView imageView) {
        load(context, url, imageView);
    }

    public static void loadImage4(Context context, String url, ImageView imageView) {
        load(context, url, imageView);
    }

    private static void load(Context context, String url, ImageView imageView) {
        if (context == null || imageView == null) {
            return;
        }
        // Glide refuses to start a load for a destroyed activity.
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }
        Glide.with(context).load(source(url)).into(imageView);
    }

    private static Object source(String url) {
        if (StringUtils.isEmpty(url)) {
            return null;
        }
        if (url.startsWith("http") || url.startsWith("file:") || url.startsWith("content:") || url.startsWith("/")) {
            return url;
        }
        try {
            return Base64.decode(url, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            // not Base64 after all: let Glide try the text as it is
            return url;
        }
    }
}
