/*
 * Stand-in for the host engine's GraphHelper, which can't be had here.
 */
package com.fr.base;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class GraphHelper {

    private static final Graphics2D GRAPHICS = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();

    public static FontMetrics getFontMetrics(Font font) {
        return GRAPHICS.getFontMetrics(font);
    }
}
