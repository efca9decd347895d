/*
 * Static helpers around the HTML layout. html2HtmlContainer wraps the HTML in a span carrying the
 * cell font, converts px to pt, parses it and hands the elements to HtmlContainer. The other
 * helpers strip tags, carry the cell's underline into a chunk font, map alignment, test whether a
 * line lies inside a range and set or clear PDF links.
 */
package com.fr.plugin.html.parse.utils;

import com.fr.base.Style;
import com.fr.general.FRFont;
import com.fr.plugin.html.parse.HtmlContainer;
import com.fr.report.core.Html2ImageUtils;
import com.fr.stable.StringUtils;
import com.fr.third.com.lowagie.text.pdf.PdfGraphics2D;
import com.fr.third.lowagie.text.DocumentException;
import com.fr.third.lowagie.text.Element;
import com.fr.third.lowagie.text.Font;
import com.fr.third.lowagie.text.html.simpleparser.HTMLWorker;
import com.fr.third.lowagie.text.html.simpleparser.StyleSheet;

import java.awt.Color;
import java.awt.Graphics2D;
import java.io.IOException;
import java.io.StringReader;

public class HtmlUtils {

    /**
     * 引擎的水平对齐: 居中, 左, 右
     */
    public static final int CENTER = 0;

    public static final int LEFT = 2;

    public static final int RIGHT = 4;

    /**
     * html按单元格宽度排版, 每个顶层元素一块
     */
    public static HtmlContainer html2HtmlContainer(String html, float width, float height, Style style, int resolution) {
        // Wrapping comes before the px conversion, so the injected span goes through it too. The
        // new, empty StyleSheet adds no tag or class rules.
        try {
            return new HtmlContainer(HTMLWorker.parseToList(new StringReader(Html2ImageUtils.convertPx2Pt(wrapperSpan(html, style))),
                    new StyleSheet()), width, height, style, resolution);
        } catch (IOException | DocumentException e) {
            // Parse and layout failures become unchecked, so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 用带单元格字体样式的span包住html; html没写行高时标记line-height不存在, 输出html时不写回行高
     */
    public static String wrapperSpan(String html, Style style) {
        FRFont font = style.getFRFont();
        Color color = font.getForeground();
        // For a 9pt black plain font this opens with font-family, font-size:9.0pt and
        // color:rgb(0,0,0). Bold, italic and underline are added only when the font has them.
        StringBuilder span = new StringBuilder("<span style='font-family:").append(font.getName())
                .append(";font-size:").append(font.getSize2D()).append("pt;color:rgb(").append(color.getRed())
                .append(',').append(color.getGreen()).append(',').append(color.getBlue()).append(");");
        if (font.isBold()) {
            span.append("font-weight:bold;");
        }
        if (font.isItalic()) {
            span.append("font-style:italic;");
        }
        if (font.getUnderline() != 0) {
            span.append("text-decoration:underline;");
        }
        // This is a substring search over the whole HTML, text included, so any occurrence of
        // line-height skips the marker.
        if (!html.contains("line-height")) {
            span.append("noexist-attrid:line-height;");
        }
        return span.append("'>").append(html).append("</span>").toString();
    }

    /**
     * 去掉html标签, 只留文字
     */
    public static String splitAndFilterString(String html) {
        // Every run from < to the next > is removed, so "<b>a</b>c" gives "ac"; entities such as
        // &amp; stay as written. Empty input gives EMPTY.
        return StringUtils.isEmpty(html) ? StringUtils.EMPTY : html.replaceAll("<[^>]*>", StringUtils.EMPTY);
    }

    /**
     * 单元格样式有下划线而chunk字体没有时, 给chunk字体加上下划线
     */
    public static void dealWithUnderLine(Style style, Font font) {
        if (style.getFRFont().getUnderline() != 0 && !font.isUnderlined()) {
            // UNDEFINED is -1, so OR-ing with it would set every bit; it is replaced by NORMAL
            // first. A bold font (1) becomes 1 | 4 = 5.
            font.setStyle((font.getStyle() == Font.UNDEFINED ? Font.NORMAL : font.getStyle()) | Font.UNDERLINE);
        }
    }

    /**
     * html的左/中/右对齐转为引擎的水平对齐, 未设置的仍为未设置
     */
    public static int htmlAlign2FrAlign(int align, Style style) {
        // Any value other than left, center or right, justified included, gives ALIGN_UNDEFINED.
        switch (align) {
            case Element.ALIGN_LEFT:
                return LEFT;
            case Element.ALIGN_CENTER:
                return CENTER;
            case Element.ALIGN_RIGHT:
                return RIGHT;
            default:
                return Element.ALIGN_UNDEFINED;
        }
    }

    /**
     * 行是否整个落在[top, bottom]内
     */
    public static boolean inClipArea(float lineTop, float lineBottom, double top, double bottom) {
        // Both ends count, but a line that is only partly inside does not: a line from 10 to 20 is
        // inside [10, 20] but not [12, 30].
        return lineTop >= top && lineBottom <= bottom;
    }

    /**
     * 只有pdf能保留超链接, 其他画布不处理
     */
    public static void setHyperlink(Graphics2D g, String link) {
        // Any other Graphics2D, such as an image's, gets no link.
        if (g instanceof PdfGraphics2D) {
            ((PdfGraphics2D) g).setLink(link);
        }
    }

    public static void undoHyperlink(Graphics2D g, String link) {
        if (g instanceof PdfGraphics2D) {
            ((PdfGraphics2D) g).setLink(null);
        }
    }
}
