package com.talrato.pcf.view.entity.market;

import java.io.Serializable;

/** The signed-in user's vote on an item; its presence means a vote exists. */
public class ZanBean implements Serializable {

    /** 1 up, 2 down. */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
