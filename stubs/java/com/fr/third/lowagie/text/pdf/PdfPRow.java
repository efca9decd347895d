/*
 * Stand-in for the PDF/HTML library the host engine bundles, which can't be had here: a table row.
 */
package com.fr.third.lowagie.text.pdf;

public class PdfPRow {

    private final PdfPCell[] cells;

    public PdfPRow(PdfPCell[] cells) {
        this.cells = cells;
    }

    public PdfPCell[] getCells() {
        return cells;
    }
}
