/*
 * Keeps the id and full URL the server returns for one uploaded file; the id is 0 and the URL null
 * if either key is missing.
 */
package com.talrato.pcf.view.entity.mine;

/** An uploaded file (App/ShopUser/up_img, data.attachment). */
public class AttachmentEntity {

    private int id;
    private String full_url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFull_url() {
        return full_url;
    }

    public void setFull_url(String full_url) {
        this.full_url = full_url;
    }
}
