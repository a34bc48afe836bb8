/*
 * Null and emptiness checks for raw collections; isNotEmpty is true only for a non-null collection
 * whose size is above zero.
 */
package com.smart.mirrorer.util;

import java.util.Collection;

public class CollectionUtil {
    public static boolean isNotNull(Collection collection) {
        return collection != null;
    }

    public static boolean isNotEmpty(Collection collection) {
        return isNotNull(collection) && collection.size() > 0;
    }
}
