/*
 * Holds one article list entry's id, title and input time as strings, with no logic.
 */
package com.talrato.pcf.view.entity.datum;

/** One article of the datum list (App/Index/materials, data[]). */
public class DatumEntity {

    /**
     * All three fields stay null until set, since nothing here supplies defaults.
     */
    private String id;
    private String title;
    private String inputtime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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
}
