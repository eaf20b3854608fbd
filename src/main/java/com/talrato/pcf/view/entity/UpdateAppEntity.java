package com.talrato.pcf.view.entity;

/** Latest app release (App/Index/last_app, data). */
public class UpdateAppEntity {

    /** Version code of the release; it is compared with the installed versionCode. */
    private int version;
    private String url;
    /** 1 forces the update. */
    private int is_forcibly;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getIs_forcibly() {
        return is_forcibly;
    }

    public void setIs_forcibly(int is_forcibly) {
        this.is_forcibly = is_forcibly;
    }
}
