/*
 * Stand-in for the host engine's StringUtils, which can't be had here.
 */
package com.fr.stable;

public class StringUtils {

    public static final String EMPTY = "";

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }
}
