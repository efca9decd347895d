/*
 * Stand-in for the export library the host engine bundles, which can't be had here: a chunk's font.
 */
package com.fr.third.com.lowagie.text;

import java.awt.Color;

public class Font {

    private final String fontName;

    private final float size;

    private final int style;

    private final Color color;

    public Font(String fontName, float size, int style, Color color) {
        this.fontName = fontName;
        this.size = size;
        this.style = style;
        this.color = color;
    }

    public String getFontName() {
        return fontName;
    }
}
