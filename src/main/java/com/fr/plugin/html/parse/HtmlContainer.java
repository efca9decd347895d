package com.fr.plugin.html.parse;

import com.fr.third.lowagie.text.pdf.PdfLine;

import java.awt.Graphics2D;
import java.util.List;

/**
 * 一段html排版后的块, 自上而下排列.
 */
public class HtmlContainer {

    public List<PdfLine> getLines() {
        throw new UnsupportedOperationException("issue 4");
    }

    public float getHeight() {
        throw new UnsupportedOperationException("issue 4");
    }

    public String getHtml(double top, double bottom) {
        throw new UnsupportedOperationException("issue 4");
    }

    public void paint(Graphics2D g) throws Exception {
        throw new UnsupportedOperationException("issue 4");
    }
}
