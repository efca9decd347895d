/*
 * Stand-in for the PDF/HTML library the host engine bundles, which can't be had here: a chunk laid out in a line.
 */
package com.fr.third.lowagie.text.pdf;

import com.fr.third.lowagie.text.Chunk;
import com.fr.third.lowagie.text.Image;

public class PdfChunk {

    public PdfChunk(Chunk chunk, String action) {
        throw new UnsupportedOperationException("issue 4");
    }

    public PdfFont getFont() {
        throw new UnsupportedOperationException("issue 4");
    }

    public float width() {
        throw new UnsupportedOperationException("issue 4");
    }

    public float getHeight() {
        throw new UnsupportedOperationException("issue 4");
    }

    public boolean isImage() {
        throw new UnsupportedOperationException("issue 4");
    }

    public Image getImage() {
        throw new UnsupportedOperationException("issue 4");
    }

    public float getTextRise() {
        throw new UnsupportedOperationException("issue 4");
    }

    public String getHyperlink() {
        throw new UnsupportedOperationException("issue 4");
    }

    public float getLeftIndent() {
        throw new UnsupportedOperationException("issue 4");
    }

    public Object getAttribute(String name) {
        throw new UnsupportedOperationException("issue 4");
    }

    public void trimFirstSpace() {
        throw new UnsupportedOperationException("issue 4");
    }

    public String toHtmlString() {
        throw new UnsupportedOperationException("issue 4");
    }
}
