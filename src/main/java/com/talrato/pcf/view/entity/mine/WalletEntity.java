/*
 * Records one balance change as three strings, a description, a creation time and an amount, all
 * kept as received.
 */
package com.talrato.pcf.view.entity.mine;

/** A balance change (App/ShopUser/balance_log, data.list). */
public class WalletEntity {

    private String describe;
    private String create_time;
    /**
     * This is text rather than a number, so summing entries needs an explicit parse first.
     */
    private String money;

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
