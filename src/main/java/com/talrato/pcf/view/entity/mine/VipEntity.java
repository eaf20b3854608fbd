/*
 * Holds one membership plan (id, title and price) together with a selection flag that only the
 * client sets.
 */
package com.talrato.pcf.view.entity.mine;

/** A membership plan (App/User/recharge, data[]); select is a local UI flag. */
public class VipEntity {

    private int id;
    private String title;
    /**
     * The price is text, so parse it before any arithmetic or comparison.
     */
    private String money;
    /**
     * False by default; keeping only one plan selected at a time is up to the caller.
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

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
