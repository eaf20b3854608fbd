package com.talrato.pcf.view.entity.market;

import java.io.Serializable;

/** One image of an img_list (or an img_last); show_img is its full URL. */
public class ImgListBean implements Serializable {

    private String show_img;

    public String getShow_img() {
        return show_img;
    }

    public void setShow_img(String show_img) {
        this.show_img = show_img;
    }
}
