package com.fr.plugin.html.parse.utils;

import com.fr.base.Style;
import com.fr.plugin.html.parse.HtmlContainer;
import com.fr.third.lowagie.text.Font;

import java.awt.Graphics2D;

public class HtmlUtils {

    public static HtmlContainer html2HtmlContainer(String html, float width, float height, Style style, int resolution) {
        throw new UnsupportedOperationException("issue 4");
    }

    public static String wrapperSpan(String html, Style style) {
        throw new UnsupportedOperationException("issue 4");
    }

    public static String splitAndFilterString(String html) {
        throw new UnsupportedOperationException("issue 5");
    }

    public static void dealWithUnderLine(Style style, Font font) {
        throw new UnsupportedOperationException("issue 5");
    }

    public static int htmlAlign2FrAlign(int align, Style style) {
        throw new UnsupportedOperationException("issue 4");
    }

    public static boolean inClipArea(float lineTop, float lineBottom, double top, double bottom) {
        throw new UnsupportedOperationException("issue 4");
    }

    public static void setHyperlink(Graphics2D g, String link) {
        throw new UnsupportedOperationException("issue 4");
    }

    public static void undoHyperlink(Graphics2D g, String link) {
        throw new UnsupportedOperationException("issue 4");
    }
}
