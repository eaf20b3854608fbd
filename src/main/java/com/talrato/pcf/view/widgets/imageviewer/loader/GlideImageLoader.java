/*
 * Loads images into views through Glide, unwrapping ImageDataSource wrappers first so that Glide
 * receives their underlying source.
 */
package com.talrato.pcf.view.widgets.imageviewer.loader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.talrato.pcf.view.widgets.imageviewer.ImageDataSource;

/**
 * Image loader backed by Glide.
 */
public class GlideImageLoader implements ImageLoader {

  @Override public void loadImage(Context context, ImageView imageView, Object data,Drawable placeHolderDrawable,Drawable errorDrawable) {
    // Any other data goes straight to Glide's load(Object). The placeholder shows while loading,
    // and the error drawable shows if loading fails.
    if (data instanceof ImageDataSource) {
      Glide.with(context).load(((ImageDataSource) data).getDataSource()).placeholder(placeHolderDrawable).error(errorDrawable).into(imageView);
    } else {
      Glide.with(context).load(data).placeholder(placeHolderDrawable).error(errorDrawable).into(imageView);
    }
  }
}
