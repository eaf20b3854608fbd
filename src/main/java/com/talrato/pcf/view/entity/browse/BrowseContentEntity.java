/*
 * Holds one browse-list picture: its id, image URL, title and date, all as strings with no
 * defaults.
 */
package com.talrato.pcf.view.entity.browse;

/** One picture of the browse list (App/Index/antiqueList, data[]). */
public class BrowseContentEntity {

    /**
     * The id is a String here, while BrowseDetailEntity holds the neighbouring ids pre_id and
     * next_id as ints.
     */
    private String id;
    /** Image URL. */
    private String preview;
    private String title;
    private String date;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPreview() {
        return preview;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
