/*
 * Contract for filling an ImageView from arbitrary data, with drawables for the loading and
 * failure states.
 */
package com.talrato.pcf.view.widgets.imageviewer.loader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * 图片加载器
 *
 */
public interface ImageLoader {
  void loadImage(Context context, ImageView imageView, Object data,Drawable placeHolderDrawable,Drawable errorDrawable);
}
