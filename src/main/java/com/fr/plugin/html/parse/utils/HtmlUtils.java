package com.fr.plugin.html.parse.utils;

import com.fr.base.Style;
import com.fr.plugin.html.parse.HtmlContainer;
import com.fr.stable.StringUtils;
import com.fr.third.lowagie.text.Font;

import java.awt.Graphics2D;

public class HtmlUtils {

    public static HtmlContainer html2HtmlContainer(String html, float width, float height, Style style, int resolution) {
        throw new UnsupportedOperationException("issue 4");
    }

    public static String wrapperSpan(String html, Style style) {
        throw new UnsupportedOperationException("issue 4");
    }

    /**
     * 去掉html标签, 只留文字
     */
    public static String splitAndFilterString(String html) {
        return StringUtils.isEmpty(html) ? StringUtils.EMPTY : html.replaceAll("<[^>]*>", StringUtils.EMPTY);
    }

    /**
     * 单元格样式有下划线而chunk字体没有时, 给chunk字体加上下划线
     */
    public static void dealWithUnderLine(Style style, Font font) {
        if (style.getFRFont().getUnderline() != 0 && !font.isUnderlined()) {
            font.setStyle((font.getStyle() == Font.UNDEFINED ? Font.NORMAL : font.getStyle()) | Font.UNDERLINE);
        }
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
