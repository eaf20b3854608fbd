/*
 * Holds the two strings returned when a real-name check starts, a certification id and a page URL,
 * both kept as received and null if absent.
 */
package com.talrato.pcf.view.entity.mine;

/** A started real-name verification (App/User/realName_V2, data.result). */
public class AuthenticationEntity {

    private String certify_id;
    private String page_url;

    public String getCertify_id() {
        return certify_id;
    }

    public void setCertify_id(String certify_id) {
        this.certify_id = certify_id;
    }

    public String getPage_url() {
        return page_url;
    }

    public void setPage_url(String page_url) {
        this.page_url = page_url;
    }
}
