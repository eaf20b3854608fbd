/*
 * Carries the user's real-name record: a status code, plus the name and card number as strings.
 */
package com.talrato.pcf.view.entity.mine;

/** The user's real-name record (App/User/realName_back, data.real_info). */
public class IdentificationEntity {

    /** 1 verified, 0 not yet. */
    private int status;
    private String name;
    private String card;

    /**
     * A missing status reads as 0, the same as "not yet", so absence and "not verified" cannot be
     * told apart.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
    }
}
