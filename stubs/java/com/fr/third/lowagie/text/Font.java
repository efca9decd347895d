/*
 * Stand-in for the PDF/HTML library the host engine bundles, which can't be had here: a font as the HTML gives it,
 * any part of which may be undefined (null, or -1).
 */
package com.fr.third.lowagie.text;

import java.awt.Color;

public class Font {

    public static final int UNDEFINED = -1;

    public static final int NORMAL = 0;

    public static final int BOLD = 1;

    public static final int ITALIC = 2;

    public static final int UNDERLINE = 4;

    public static final int STRIKETHRU = 8;

    private final String fontName;

    private final float size;

    private int style;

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

    public float getSize() {
        return size;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public Color getColor() {
        return color;
    }

    public boolean isBold() {
        return has(BOLD);
    }

    public boolean isItalic() {
        return has(ITALIC);
    }

    public boolean isUnderlined() {
        return has(UNDERLINE);
    }

    public boolean isStrikethru() {
        return has(STRIKETHRU);
    }

    private boolean has(int bit) {
        return style != UNDEFINED && (style & bit) == bit;
    }
}
