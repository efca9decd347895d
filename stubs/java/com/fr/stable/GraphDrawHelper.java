/*
 * Stand-in for the host engine's GraphDrawHelper, which can't be had here.
 */
package com.fr.stable;

import java.awt.Graphics2D;

public class GraphDrawHelper {

    /**
     * Draws the text character by character from (x, y), advancing by the widths the action measures. The action's
     * widths are already multiplied by the scale the text is drawn at.
     */
    public static void drawString(Graphics2D g, String text, double x, double y, FontMeasureAction action, int scale) {
        float left = (float) x;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            g.drawString(String.valueOf(c), left, (float) y);
            left += action.charWidth(g.getFont(), c);
        }
    }
}
