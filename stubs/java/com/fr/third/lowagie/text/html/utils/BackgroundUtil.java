/*
 * Stand-in for the PDF/HTML library the host engine bundles, which can't be had here.
 */
package com.fr.third.lowagie.text.html.utils;

import com.fr.third.lowagie.text.html.CSSUtils;
import com.fr.third.lowagie.text.html.simpleparser.ChainedProperties;

import java.util.HashMap;
import java.util.Map;

public class BackgroundUtil {

    private static final String[] KEYS = {"background-color", "background-image", "background-size",
            "background-repeat", "background-position"};

    /**
     * The background rules (background-color, background-image, background-size, background-repeat...) of the
     * properties' background keys; null when they set none.
     */
    public static Map parse2RulesMap(ChainedProperties props) {
        String shorthand = props.getProperty("background");
        Map rules = shorthand == null ? new HashMap() : CSSUtils.processBackground(shorthand);
        for (String key : KEYS) {
            String value = props.getProperty(key);
            if (value != null) {
                rules.put(key, value);
            }
        }
        return rules.isEmpty() ? null : rules;
    }
}
