package com.fr.plugin.html.parse.utils;

import com.fr.third.lowagie.text.html.BorderAttribute;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

public class HtmlBorderUtils {

    public static void drawBlockBorder(Graphics2D g, Rectangle2D.Float rect, BorderAttribute border) {
        throw new UnsupportedOperationException("issue 4");
    }
}
