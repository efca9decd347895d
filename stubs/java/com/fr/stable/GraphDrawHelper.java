/*
 * Stand-in for the host engine's GraphDrawHelper, which can't be had here.
 */
package com.fr.stable;

import com.fr.general.FRFont;

import java.awt.Graphics2D;
import java.awt.font.LineMetrics;
import java.awt.geom.Rectangle2D;

public class GraphDrawHelper {

    /**
     * Draws the text character by character from (x, y), advancing by the widths the action measures. The action's
     * widths are already multiplied by the scale the text is drawn at. An underlined or struck-through FRFont gets its
     * lines under or through the text.
     */
    public static void drawString(Graphics2D g, String text, double x, double y, FontMeasureAction action, int scale) {
        float left = (float) x;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            g.drawString(String.valueOf(c), left, (float) y);
            left += action.charWidth(g.getFont(), c);
        }
        if (g.getFont() instanceof FRFont) {
            FRFont font = (FRFont) g.getFont();
            LineMetrics metrics = font.getLineMetrics(text, g.getFontRenderContext());
            if (font.getUnderline() != 0) {
                g.fill(new Rectangle2D.Float((float) x, (float) y + metrics.getUnderlineOffset(), left - (float) x,
                        metrics.getUnderlineThickness()));
            }
            if (font.isStrikethrough()) {
                g.fill(new Rectangle2D.Float((float) x, (float) y + metrics.getStrikethroughOffset(), left - (float) x,
                        metrics.getStrikethroughThickness()));
            }
        }
    }
}
