/*
 * Null counts as empty, so callers need no separate null check.
 */
package com.qualanex.toolslibrary.utils;

import java.util.Collection;

/**
 * Collection helpers.
 */
public class CollectionUtils {

    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }
}
