/*
 * Plain mutable holder for one refund reason: its id, its title, and a selection flag that starts
 * as false. Getters and setters store and return values with no checks.
 */
package com.talrato.pcf.view.ui.mine.market.order;

/** A refund reason (App/ShopOrder/refund_reason, data.list); select is a local UI flag. */
public class RefundEntity {

    private int id;
    private String title;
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

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
