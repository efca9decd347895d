/*
 * Lays out parsed top-level elements as a vertical stack of HtmlParagraph blocks, one per element,
 * each at the full width. Each block computes its height as soon as its content is added. Every
 * later query walks the blocks in order with a running y offset: the height is their sum, HTML
 * export shifts the range into each block's own coordinates, and painting moves the graphics down
 * by each block's height.
 */
package com.fr.plugin.html.parse;

import com.fr.base.Style;
import com.fr.plugin.html.parse.block.HtmlParagraph;
import com.fr.third.lowagie.text.DocumentException;
import com.fr.third.lowagie.text.Element;
import com.fr.third.lowagie.text.Paragraph;
import com.fr.third.lowagie.text.pdf.PdfLine;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.util.ArrayList;
import java.util.List;

/**
 * 一段html排版后的块, 自上而下排列.
 */
public class HtmlContainer {

    private final List<HtmlParagraph> blocks = new ArrayList<HtmlParagraph>();

    private final Style style;

    /**
     * 每个顶层元素排成一块.
     */
    public HtmlContainer(List<Element> elements, float width, float height, Style style, int resolution) throws DocumentException {
        this.style = style;
        for (Element element : elements) {
            HtmlParagraph block = new HtmlParagraph(width, height, style, resolution);
            // getOtherAttribute runs before add, and only for Paragraph elements; other elements
            // are added as they are.
            if (element instanceof Paragraph) {
                block.getOtherAttribute((Paragraph) element);
            }
            block.add(element, style);
            block.calculateHeight();
            blocks.add(block);
        }
    }

    public List<PdfLine> getLines() {
        List<PdfLine> lines = new ArrayList<PdfLine>();
        for (HtmlParagraph block : blocks) {
            lines.addAll(block.getLines());
        }
        return lines;
    }

    public float getHeight() {
        float height = 0;
        for (HtmlParagraph block : blocks) {
            height += block.getHeight();
        }
        return height;
    }

    /**
     * 位于[top, bottom]内的行输出为html, 区域按各块自身的位置换算.
     */
    public String getHtml(double top, double bottom) {
        StringBuilder html = new StringBuilder();
        float y = 0;
        for (HtmlParagraph block : blocks) {
            // A block with no lines adds nothing but still advances y. For example, with blocks 20
            // and 30 high and the range [25, 50], the first block is asked for [25, 50] and the
            // second for [5, 30].
            if (!block.getLines().isEmpty()) {
                html.append(block.toHtml(top - y, bottom - y));
            }
            y += block.getHeight();
        }
        return html.toString();
    }

    public void paint(Graphics2D g) throws Exception {
        AffineTransform transform = g.getTransform();
        for (HtmlParagraph block : blocks) {
            block.paint(g, style);
            g.translate(0, block.getHeight());
        }
        // Restoring the saved transform undoes all the translations, so the caller's graphics ends
        // where it started.
        g.setTransform(transform);
    }
}
