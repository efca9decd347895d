/*
 * Stand-in for the PDF/HTML library the host engine bundles, which can't be had here.
 */
package com.fr.third.lowagie.text.html.utils;

import com.fr.third.lowagie.text.html.simpleparser.ChainedProperties;

import java.util.Map;

public class BackgroundUtil {

    /**
     * The background rules (background-color, background-image, background-size, background-repeat...) of the
     * properties' background keys; null when they set none.
     */
    public static Map parse2RulesMap(ChainedProperties props) {
        throw new UnsupportedOperationException("issue 3");
    }
}
