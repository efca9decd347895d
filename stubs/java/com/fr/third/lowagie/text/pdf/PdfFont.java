/*
 * Stand-in for the PDF/HTML library the host engine bundles, which can't be had here: a chunk's font, measured with
 * AWT.
 */
package com.fr.third.lowagie.text.pdf;

import com.fr.third.lowagie.text.Font;

import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.image.BufferedImage;

public class PdfFont {

    /**
     * The font name used where the HTML names none.
     */
    public static String DEFAULT_FONT_NAME = "宋体";

    private static final FontRenderContext FRACTIONAL = new FontRenderContext(null, true, true);

    private static final Graphics2D GRAPHICS = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();

    private final Font oriFont;

    private final java.awt.Font awtFont;

    /**
     * The font with its undefined parts resolved: default name, size 12, plain.
     */
    PdfFont(Font font) {
        String name = font.getFontName() == null || font.getFontName().isEmpty() ? DEFAULT_FONT_NAME : font.getFontName();
        float size = font.getSize() <= 0 ? 12 : font.getSize();
        int style = font.getStyle() == Font.UNDEFINED ? Font.NORMAL : font.getStyle();
        oriFont = new Font(name, size, style, font.getColor());
        awtFont = new java.awt.Font(name, style & (Font.BOLD | Font.ITALIC), 1).deriveFont(size);
    }

    public Font getOriFont() {
        return oriFont;
    }

    public java.awt.Font getAwtFont() {
        return awtFont;
    }

    /**
     * The advance of one character, with fractional metrics.
     */
    public float width(char c) {
        return (float) awtFont.getStringBounds(String.valueOf(c), FRACTIONAL).getWidth();
    }

    /**
     * The sum of the characters' advances.
     */
    public float width(String text) {
        float width = 0;
        for (int i = 0; i < text.length(); i++) {
            width += width(text.charAt(i));
        }
        return width;
    }

    /**
     * The line height (ascent, descent and leading) the font is painted with.
     */
    float height() {
        return GRAPHICS.getFontMetrics(awtFont).getHeight();
    }
}
