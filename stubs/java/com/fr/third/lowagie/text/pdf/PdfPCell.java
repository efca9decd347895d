/*
 * Stand-in for the PDF/HTML library the host engine bundles, which can't be had here: a table cell.
 */
package com.fr.third.lowagie.text.pdf;

public class PdfPCell {

    private final ColumnText column = new ColumnText();

    private int colspan = 1;

    public ColumnText getColumn() {
        return column;
    }

    public int getColspan() {
        return colspan;
    }

    public void setColspan(int colspan) {
        this.colspan = colspan;
    }
}
