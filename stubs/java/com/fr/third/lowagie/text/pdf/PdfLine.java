/*
 * Stand-in for the PDF/HTML library the host engine bundles, which can't be had here: a line of chunks between a
 * left and a right edge.
 */
package com.fr.third.lowagie.text.pdf;

import com.fr.third.lowagie.text.ListItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PdfLine {

    private final List<PdfChunk> chunks = new ArrayList<PdfChunk>();

    /**
     * The width still free.
     */
    private float width;

    public PdfLine(float left, float right, int alignment, float height) {
        this.width = right - left;
    }

    /**
     * Adds as much of the chunk as fits; returns the rest, or null when all of it fit. Text breaks after the last
     * space that fits or between two CJK characters, and at a newline; a word wider than an empty line is cut.
     * An image too wide for what is left waits for the next line, unless the line is empty.
     */
    public PdfChunk add(PdfChunk chunk) {
        if (chunk.isImage()) {
            if (chunk.width() > width && !chunks.isEmpty()) {
                return chunk;
            }
            append(chunk);
            return null;
        }
        String text = chunk.toString();
        int newline = text.indexOf('\n');
        String head = newline < 0 ? text : text.substring(0, newline);
        PdfFont font = chunk.getFont();
        int fit = 0;
        for (float used = 0; fit < head.length() && used + font.width(head.charAt(fit)) <= width; fit++) {
            used += font.width(head.charAt(fit));
        }
        if (fit < head.length()) {
            int cut = fit + 1;
            while (cut > 0 && !canBreak(head, cut, fit)) {
                cut--;
            }
            if (cut == 0) {
                if (!chunks.isEmpty()) {
                    return chunk;
                }
                cut = Math.max(fit, 1);
            }
            append(new PdfChunk(chunk, text.substring(0, cut)));
            return new PdfChunk(chunk, text.substring(cut));
        }
        // an empty line ended by a newline keeps an empty chunk, so that it has a height
        if (!head.isEmpty() || newline >= 0 && chunks.isEmpty()) {
            append(newline < 0 ? chunk : new PdfChunk(chunk, head));
        }
        return newline < 0 ? null : new PdfChunk(chunk, text.substring(newline + 1));
    }

    private void append(PdfChunk chunk) {
        chunks.add(chunk);
        width -= chunk.width();
    }

    /**
     * Whether the line may end before index cut: after a space (which may hang over the edge), or between two CJK
     * characters that fit.
     */
    private static boolean canBreak(String text, int cut, int fit) {
        return text.charAt(cut - 1) == ' ' || cut <= fit && isCjk(text.charAt(cut - 1)) && isCjk(text.charAt(cut));
    }

    private static boolean isCjk(char c) {
        return c >= 0x2E80 && c <= 0x9FFF || c >= 0xF900 && c <= 0xFAFF || c >= 0xFF00 && c <= 0xFFEF;
    }

    public int size() {
        return chunks.size();
    }

    public PdfChunk getChunk(int index) {
        return chunks.get(index);
    }

    public Iterator<PdfChunk> iterator() {
        return chunks.iterator();
    }

    /**
     * The height of the tallest chunk, plus the rise that lowers the baseline when text is raised above it.
     */
    public float height() {
        float height = 0;
        for (PdfChunk chunk : chunks) {
            height = Math.max(height, chunk.getHeight());
        }
        return height + (imgBigThanText() ? 0 : getMaxTextRise());
    }

    public float getHeight() {
        return height();
    }

    /**
     * Nothing to keep: the item's symbol comes in as the line's first chunk.
     */
    public void setListItem(ListItem listItem) {
    }

    /**
     * Lines are not justified here.
     */
    public boolean hasToBeJustified() {
        return false;
    }

    /**
     * Nothing to reset: lines are never justified.
     */
    public void resetAlignment() {
    }

    public boolean neddRiseOrDrop() {
        for (PdfChunk chunk : chunks) {
            if (chunk.getTextRise() != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The largest rise of a raised chunk; 0 when none is raised.
     */
    public float getMaxTextRise() {
        float rise = 0;
        for (PdfChunk chunk : chunks) {
            rise = Math.max(rise, chunk.getTextRise());
        }
        return rise;
    }

    /**
     * Whether an image is taller than the tallest text.
     */
    public boolean imgBigThanText() {
        float image = 0;
        float text = 0;
        for (PdfChunk chunk : chunks) {
            if (chunk.isImage()) {
                image = Math.max(image, chunk.getHeight());
            } else {
                text = Math.max(text, chunk.getHeight());
            }
        }
        return image > text;
    }
}
