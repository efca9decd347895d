/*
 * Draws block borders as four separate lines on the rectangle's edges, each side with its own
 * width, style and colour from a BorderAttribute. drawBlockBorder switches stroke control to pure
 * and then restores it, and drawSide saves and restores the stroke and colour around each line.
 */
package com.fr.plugin.html.parse.utils;

import com.fr.third.lowagie.text.html.BorderAttribute;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

public class HtmlBorderUtils {

    /**
     * 沿矩形各边画出可见的边框, 矩形为边框线的中线
     */
    public static void drawBlockBorder(Graphics2D g, Rectangle2D.Float rect, BorderAttribute border) {
        if (border == null) {
            return;
        }
        float right = rect.x + rect.width;
        float bottom = rect.y + rect.height;
        // 不让抗锯齿把线平移半个像素
        Object control = g.getRenderingHint(RenderingHints.KEY_STROKE_CONTROL);
        g.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_PURE);
        drawSide(g, border.getTop(), rect.x, rect.y, right, rect.y);
        drawSide(g, border.getRight(), right, rect.y, right, bottom);
        drawSide(g, border.getBottom(), rect.x, bottom, right, bottom);
        drawSide(g, border.getLeft(), rect.x, rect.y, rect.x, bottom);
        g.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, control);
    }

    private static void drawSide(Graphics2D g, BorderAttribute.Side side, float x1, float y1, float x2, float y2) {
        if (!side.isVisible()) {
            return;
        }
        float w = side.getWidth();
        // Dash and gap grow with the width: a 2-wide dashed side draws 6 on, 6 off, and a dotted
        // one 2 on, 2 off. Any other style is solid.
        float[] dash = "dashed".equals(side.getStyle()) ? new float[]{3 * w, 3 * w}
                : "dotted".equals(side.getStyle()) ? new float[]{w, w} : null;
        Stroke oldStroke = g.getStroke();
        Color oldColor = g.getColor();
        // Square caps stretch solid lines half a width past their ends, so neighbouring sides
        // overlap and fill the corners. Butt caps keep dash lengths exact.
        g.setStroke(new BasicStroke(w, dash == null ? BasicStroke.CAP_SQUARE : BasicStroke.CAP_BUTT,
                BasicStroke.JOIN_MITER, 10f, dash, 0));
        g.setColor(side.getColor() == null ? Color.BLACK : side.getColor());
        g.draw(new Line2D.Float(x1, y1, x2, y2));
        g.setColor(oldColor);
        g.setStroke(oldStroke);
    }
}
