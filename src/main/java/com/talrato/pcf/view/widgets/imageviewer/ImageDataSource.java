package com.talrato.pcf.view.widgets.imageviewer;

/**
 * An image item that wraps what the loader should actually load (a URL, file, uri...).
 */
public interface ImageDataSource {

    Object getDataSource();
}
