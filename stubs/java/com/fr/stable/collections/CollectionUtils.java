/*
 * Stand-in for the host engine's CollectionUtils, which can't be had here.
 */
package com.fr.stable.collections;

import java.util.Collection;

public class CollectionUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
