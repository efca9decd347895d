/*
 * Stand-in for the PDF/HTML library the host engine bundles, which can't be had here: CSS values.
 */
package com.fr.third.lowagie.text.html;

import java.awt.Color;

public class Markup {

    /**
     * The number of a CSS length ("20px", "15pt", "50%" give 20, 15, 50); 0 when there is none.
     */
    public static float parseLength(String length) {
        throw new UnsupportedOperationException("issue 3");
    }

    /**
     * A named colour, #rgb / #rrggbb, rgb() or rgba(); null when the text is none of these.
     */
    public static Color decodeColor(String color) {
        throw new UnsupportedOperationException("issue 3");
    }
}
