/*
 * Checks HtmlContainer through html2HtmlContainer with the default style at resolution 96.
 * Painting is checked by sampling pixels of a white image, line breaking by reading chunk text
 * back from getLines, and export by asking for the lower half of two blocks. The break tests
 * measure their widths by laying text out in a wide cell, so they follow whatever font is
 * installed.
 */
package com.fr.plugin.html.parse;

import com.fr.base.Style;
import com.fr.plugin.html.parse.utils.HtmlUtils;
import com.fr.third.lowagie.text.pdf.PdfLine;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.List;

import junit.framework.TestCase;

public class HtmlContainerTest extends TestCase {

    public void testPaint() throws Exception {
        HtmlContainer container = HtmlUtils.html2HtmlContainer(
                "<div style='background-color:#00ff00;border:2px solid #ff0000'>text</div>", 100, 0, Style.getInstance(), 96);
        int height = (int) container.getHeight();
        BufferedImage image = paint(container, 100, height + 10);
        // a 2px border drawn on its centre line covers rows 0-1 and the block's last two rows
        assertEquals(0xff0000, image.getRGB(50, 0) & 0xffffff);
        assertEquals(0xff0000, image.getRGB(50, height - 1) & 0xffffff);
        // The left border column at mid-height.
        assertEquals(0xff0000, image.getRGB(0, height / 2) & 0xffffff);
        // right of the short text: the background
        assertEquals(0x00ff00, image.getRGB(90, height / 2) & 0xffffff);
        // below the block: untouched
        assertEquals(0xffffff, image.getRGB(50, height + 5) & 0xffffff);
        // The text must show inside the border: more than 10 dark pixels in columns 2 to 39.
        assertTrue(dark(image, 2, 40, 2, height - 2) > 10);
    }

    public void testListItemPaintsAtItsAlignment() throws Exception {
        HtmlContainer container = HtmlUtils.html2HtmlContainer(
                "<ul><li style='text-align:right'>x</li></ul><ul><li style='text-align:left'>x</li></ul>", 100, 0,
                Style.getInstance(), 96);
        int height = (int) container.getHeight();
        BufferedImage image = paint(container, 100, height);
        // the right-aligned item sits in the right half of the upper block, the left-aligned one at the left
        assertEquals(0, dark(image, 0, 50, 0, height / 2));
        assertTrue(dark(image, 50, 100, 0, height / 2) > 0);
        assertTrue(dark(image, 0, 30, height / 2, height) > 0);
        assertEquals(0, dark(image, 30, 100, height / 2, height));
    }

    public void testLinesBreakAfterSpacesBetweenCjkAndInsideLongWords() {
        // The width fits "alpha be", so "alpha beta" breaks after the space, and the space stays
        // at the end of the first line.
        float width = width("alpha be");
        assertEquals("alpha |beta|", text(HtmlUtils.html2HtmlContainer("<div>alpha beta</div>", width, 0,
                Style.getInstance(), 96).getLines()));
        // Between CJK characters a line breaks without a space; the extra pixel of width keeps
        // exactly "x一二" on the first line.
        assertEquals("x一二|三四|", text(HtmlUtils.html2HtmlContainer("<div><span>x</span>一二三四</div>",
                width("x一二") + 1, 0, Style.getInstance(), 96).getLines()));
        // A word wider than the cell is split inside itself; the test asks only that a break falls
        // before the end and that no letter is lost.
        String cut = text(HtmlUtils.html2HtmlContainer("<div>abcdefghijklmnopqrstuvwxyz</div>", width, 0,
                Style.getInstance(), 96).getLines());
        assertTrue(cut.indexOf('|') < cut.length() - 1);
        assertEquals("abcdefghijklmnopqrstuvwxyz", cut.replace("|", ""));
    }

    public void testHtmlOfAClipAreaTakesEachBlockAtItsOwnPosition() {
        HtmlContainer container = HtmlUtils.html2HtmlContainer("<div>first</div><div>second</div>", 200, 0,
                Style.getInstance(), 96);
        // Each div is a block of roughly equal height, so the range from half to the full height
        // wholly holds only the second block's lines.
        float half = container.getHeight() / 2;
        String html = container.getHtml(half, container.getHeight());
        assertTrue(html.contains("second"));
        assertFalse(html.contains("first"));
    }

    private static BufferedImage paint(HtmlContainer container, int width, int height) throws Exception {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, width, height);
        container.paint(g);
        return image;
    }

    /**
     * Counts pixels in [x0, x1) by [y0, y1) whose R+G+B is under 200. Pure green or red sums to
     * 255, so borders and backgrounds are not counted.
     */
    private static int dark(BufferedImage image, int x0, int x1, int y0, int y1) {
        int dark = 0;
        for (int x = x0; x < x1; x++) {
            for (int y = y0; y < y1; y++) {
                Color c = new Color(image.getRGB(x, y));
                dark += c.getRed() + c.getGreen() + c.getBlue() < 200 ? 1 : 0;
            }
        }
        return dark;
    }

    /**
     * Width of the first chunk on the first line, measured in a 1000-wide cell so the short
     * strings used here do not wrap.
     */
    private static float width(String text) {
        return HtmlUtils.html2HtmlContainer("<div>" + text + "</div>", 1000, 0, Style.getInstance(), 96)
                .getLines().get(0).getChunk(0).width();
    }

    /**
     * Joins each line's chunks and ends every line with |, so two lines read "alpha |beta|".
     */
    private static String text(List<PdfLine> lines) {
        StringBuilder text = new StringBuilder();
        for (PdfLine line : lines) {
            for (int i = 0; i < line.size(); i++) {
                text.append(line.getChunk(i));
            }
            text.append('|');
        }
        return text.toString();
    }
}
