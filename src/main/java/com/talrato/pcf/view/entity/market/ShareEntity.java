/*
 * Holds the four text values a share needs (title, description, target URL and thumbnail), taken
 * from the server without checks.
 */
package com.talrato.pcf.view.entity.market;

/** What a WeChat share shows (App/Story/share_param, data.return). */
public class ShareEntity {

    private String title;
    private String desc;
    /**
     * Stored as given: it is not validated or encoded here, and it is null when the key is
     * missing.
     */
    private String url;
    /** Thumbnail image URL. */
    private String img;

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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
