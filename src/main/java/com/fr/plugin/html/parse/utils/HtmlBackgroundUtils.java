package com.fr.plugin.html.parse.utils;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.util.Map;

public class HtmlBackgroundUtils {

    public static void parseAndDrawBackground(Graphics2D g, Rectangle2D.Float rect, Map rules, float fontSize, int resolution) {
        throw new UnsupportedOperationException("issue 4");
    }
}
