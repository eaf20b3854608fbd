package com.talrato.pcf.view.entity.datum;

/** A user; no member is read anywhere yet. */
public class UserEntity {
}
