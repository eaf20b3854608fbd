/*
 * Holds one article's title, input time and HTML body as strings, with no logic.
 */
package com.talrato.pcf.view.entity.datum;

/** Article detail (App/Index/informationDetails, data). */
public class DatumDetailEntity {

    private String title;
    private String inputtime;
    /** HTML body. */
    private String contentx;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getInputtime() {
        return inputtime;
    }

    public void setInputtime(String inputtime) {
        this.inputtime = inputtime;
    }

    /**
     * Returns the raw fragment; WebUtils.getHtmlData2 can wrap such a fragment into a full page.
     */
    public String getContentx() {
        return contentx;
    }

    public void setContentx(String contentx) {
        this.contentx = contentx;
    }
}
