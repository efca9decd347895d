/*
 * Stand-in for the PDF/HTML library the host engine bundles, which can't be had here: a chunk's font, measured with
 * AWT.
 */
package com.fr.third.lowagie.text.pdf;

import com.fr.third.lowagie.text.Font;

public class PdfFont {

    /**
     * The font name used where the HTML names none.
     */
    public static String DEFAULT_FONT_NAME = "宋体";

    public Font getOriFont() {
        throw new UnsupportedOperationException("issue 4");
    }

    public java.awt.Font getAwtFont() {
        throw new UnsupportedOperationException("issue 4");
    }

    public float width(char c) {
        throw new UnsupportedOperationException("issue 4");
    }

    public float width(String text) {
        throw new UnsupportedOperationException("issue 4");
    }
}
