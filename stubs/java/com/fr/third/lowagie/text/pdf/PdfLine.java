/*
 * Stand-in for the PDF/HTML library the host engine bundles, which can't be had here: a line of chunks between a
 * left and a right edge.
 */
package com.fr.third.lowagie.text.pdf;

import com.fr.third.lowagie.text.ListItem;

import java.util.Iterator;

public class PdfLine {

    public PdfLine(float left, float right, int alignment, float height) {
    }

    /**
     * Adds as much of the chunk as fits; returns the rest, or null when all of it fit.
     */
    public PdfChunk add(PdfChunk chunk) {
        throw new UnsupportedOperationException("issue 4");
    }

    public int size() {
        throw new UnsupportedOperationException("issue 4");
    }

    public PdfChunk getChunk(int index) {
        throw new UnsupportedOperationException("issue 4");
    }

    public Iterator<PdfChunk> iterator() {
        throw new UnsupportedOperationException("issue 4");
    }

    public float height() {
        throw new UnsupportedOperationException("issue 4");
    }

    public float getHeight() {
        throw new UnsupportedOperationException("issue 4");
    }

    public void setListItem(ListItem listItem) {
        throw new UnsupportedOperationException("issue 4");
    }

    public boolean hasToBeJustified() {
        throw new UnsupportedOperationException("issue 4");
    }

    public void resetAlignment() {
        throw new UnsupportedOperationException("issue 4");
    }

    public boolean neddRiseOrDrop() {
        throw new UnsupportedOperationException("issue 4");
    }

    public float getMaxTextRise() {
        throw new UnsupportedOperationException("issue 4");
    }

    public boolean imgBigThanText() {
        throw new UnsupportedOperationException("issue 4");
    }
}
