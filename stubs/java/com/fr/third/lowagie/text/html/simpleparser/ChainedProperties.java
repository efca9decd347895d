/*
 * Stand-in for the PDF/HTML library the host engine bundles, which can't be had here: the CSS properties of the open
 * tags, innermost last.
 */
package com.fr.third.lowagie.text.html.simpleparser;

import java.util.ArrayList;
import java.util.Map;

public class ChainedProperties {

    private final ArrayList<Map> chain = new ArrayList<Map>();

    public void addToChain(String tag, Map props) {
        chain.add(props);
    }

    /**
     * The value of the innermost tag that has the key; null when none has it.
     */
    public String getProperty(String key) {
        for (int i = chain.size() - 1; i >= 0; i--) {
            Object value = chain.get(i).get(key);
            if (value != null) {
                return (String) value;
            }
        }
        return null;
    }
}
