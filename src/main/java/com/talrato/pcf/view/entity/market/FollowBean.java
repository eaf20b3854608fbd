package com.talrato.pcf.view.entity.market;

import java.io.Serializable;

/** Marks a user as followed by the signed-in user; only its presence is read. */
public class FollowBean implements Serializable {
}
