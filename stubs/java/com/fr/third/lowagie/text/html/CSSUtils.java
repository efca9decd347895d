/*
 * Stand-in for the PDF/HTML library the host engine bundles, which can't be had here: CSS background rules.
 */
package com.fr.third.lowagie.text.html;

import java.util.Map;

public class CSSUtils {

    /**
     * The rules of a CSS "background" value: background-color, background-image, background-repeat...
     */
    public static Map processBackground(String background) {
        throw new UnsupportedOperationException("issue 3");
    }

    /**
     * What stands inside url(...), without quotes.
     */
    public static String extractUrl(String url) {
        throw new UnsupportedOperationException("issue 3");
    }
}
