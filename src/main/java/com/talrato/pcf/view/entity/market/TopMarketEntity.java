/*
 * Describes one recommended item: an id, a numeric kind, title and description text, and one image
 * bean of the same type the other goods entities use.
 */
package com.talrato.pcf.view.entity.market;

/** A recommended item (App/Story/load_recommend, data.listByRecommend). */
public class TopMarketEntity {

    private int id;
    /** 2 for goods. */
    private int type;
    private String title;
    private String desc;
    private ImgListBean img_last;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns 0 when the key was absent. Values other than 2 are not described here, so callers
     * that branch on the kind need a default path.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public ImgListBean getImg_last() {
        return img_last;
    }

    public void setImg_last(ImgListBean img_last) {
        this.img_last = img_last;
    }
}
