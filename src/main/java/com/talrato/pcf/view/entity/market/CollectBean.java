package com.talrato.pcf.view.entity.market;

import java.io.Serializable;

/** Marks an item as collected by the signed-in user; only its presence is read. */
public class CollectBean implements Serializable {
}
