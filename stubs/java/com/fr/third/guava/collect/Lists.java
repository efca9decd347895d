/*
 * Stand-in for the Guava copy the host engine bundles (com.fr.third.guava), which can't be had here: hands on to Guava.
 */
package com.fr.third.guava.collect;

import java.util.ArrayList;

public class Lists {

    @SafeVarargs
    public static <E> ArrayList<E> newArrayList(E... elements) {
        return com.google.common.collect.Lists.newArrayList(elements);
    }
}
