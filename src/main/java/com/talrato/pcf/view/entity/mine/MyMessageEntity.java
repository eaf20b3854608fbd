/*
 * Stores a system message's title, body, date and image as plain strings for display. No field is
 * parsed or checked, and each stays null until set.
 */
package com.talrato.pcf.view.entity.mine;

/** A system message. */
public class MyMessageEntity {

    private String title;
    private String content;
    /**
     * The date is kept as text, so sorting by it compares strings rather than times.
     */
    private String date;
    private String img;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
