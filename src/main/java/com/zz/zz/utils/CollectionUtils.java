/*
 * Null-safe emptiness check for any collection: null counts as empty.
 */
package com.zz.zz.utils;

import java.util.Collection;

public class CollectionUtils {

    public static boolean isNullOrEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
