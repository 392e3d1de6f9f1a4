package com.dranemex.module.scanocr.util;

import java.util.Collection;

public class NullCheckUtils {

    public static boolean isNotNull(Object object) {
        return object != null;
    }

    /** True for a null or empty collection. */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
