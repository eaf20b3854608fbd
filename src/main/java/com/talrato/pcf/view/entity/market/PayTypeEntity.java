/*
 * Holds one cashier payment option as the server sends it, plus a selection flag that the client
 * sets; there is no logic beyond plain accessors.
 */
package com.talrato.pcf.view.entity.market;

/**
 * A payment method of the cashier (App/ShopUser/cashier, data.pay_type_list); select is a local UI
 * flag.
 */
public class PayTypeEntity {

    private int id;
    private String title;
    private String icon_img;
    /**
     * Defaults to false unless something sets it; keeping only one option selected at a time is up
     * to the caller.
     */
    private boolean select;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon_img() {
        return icon_img;
    }

    public void setIcon_img(String icon_img) {
        this.icon_img = icon_img;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
