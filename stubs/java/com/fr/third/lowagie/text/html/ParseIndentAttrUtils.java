/*
 * Stand-in for the PDF/HTML library the host engine bundles, which can't be had here: margins, paddings and
 * borders of a block.
 */
package com.fr.third.lowagie.text.html;

import java.util.Map;

public class ParseIndentAttrUtils {

    public static IndentAttribute parseMarginAttribute(Map attributes) {
        throw new UnsupportedOperationException("issue 3");
    }

    public static IndentAttribute parsePaddingAttribute(Map attributes) {
        throw new UnsupportedOperationException("issue 3");
    }

    /**
     * The widths of the sides that show (a width and a style); all 0 for null.
     */
    public static IndentAttribute parseBorderAttribute(BorderAttribute border) {
        throw new UnsupportedOperationException("issue 3");
    }

    /**
     * Appends "name-left:0.0px;name-right:0.0px;name-top:0.0px;name-bottom:0.0px;".
     */
    public static void createIndent(StringBuffer css, String name, IndentAttribute indent) {
        throw new UnsupportedOperationException("issue 3");
    }
}
