/*
 * Null-tolerant emptiness check for collections, in a class that cannot be instantiated.
 */
package com.renvaren.utils;

import java.util.Collection;

/**
 * 集合工具
 */
public class CollectionUtils {

    private CollectionUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * null 或没有元素时为 true
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
