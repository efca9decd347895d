/*
 * Stand-in for the PDF/HTML library the host engine bundles, which can't be had here: the CSS properties of the open
 * tags, innermost last.
 */
package com.fr.third.lowagie.text.html.simpleparser;

import java.util.Map;

public class ChainedProperties {

    public void addToChain(String tag, Map props) {
        throw new UnsupportedOperationException("issue 3");
    }
}
