/*
 * Holds one download option of a picture: its id, its resolution and size as strings, and a select
 * flag that callers set.
 */
package com.talrato.pcf.view.entity.browse;

/**
 * One download size of a picture (App/Index/downloadPage, data.stock[]); select is a local UI flag.
 */
public class DownEntity {

    private String id;
    private String resolution;
    private String size;
    /**
     * Defaults to false, and nothing here keeps other entries unselected, so a single choice
     * across entries is left to callers.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
