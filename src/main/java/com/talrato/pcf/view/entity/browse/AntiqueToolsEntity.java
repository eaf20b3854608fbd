package com.talrato.pcf.view.entity.browse;

/** One tool of the tools page (App/Index/tool, data[]). */
public class AntiqueToolsEntity {

    /** Tool name. */
    private String gjm;
    /** Image URL. */
    private String gjt;
    /** Page opened on tap. */
    private String gjurl;
    private String price;

    public String getGjm() {
        return gjm;
    }

    public void setGjm(String gjm) {
        this.gjm = gjm;
    }

    public String getGjt() {
        return gjt;
    }

    public void setGjt(String gjt) {
        this.gjt = gjt;
    }

    public String getGjurl() {
        return gjurl;
    }

    public void setGjurl(String gjurl) {
        this.gjurl = gjurl;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
