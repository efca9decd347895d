/*
 * Stand-in for the PDF/HTML library the host engine bundles, which can't be had here: a table of rows.
 */
package com.fr.third.lowagie.text.pdf;

import com.fr.third.lowagie.text.Element;

import java.util.ArrayList;

public class PdfPTable implements Element {

    private final ArrayList<PdfPRow> rows = new ArrayList<PdfPRow>();

    private final TableProperties tableProperties = new TableProperties();

    public ArrayList<PdfPRow> getRows() {
        return rows;
    }

    public TableProperties getTableProperties() {
        return tableProperties;
    }

    @Override
    public int type() {
        return PTABLE;
    }

    @Override
    public ArrayList getChunks() {
        ArrayList chunks = new ArrayList();
        for (PdfPRow row : rows) {
            for (PdfPCell cell : row.getCells()) {
                if (cell != null) {
                    for (Element element : cell.getColumn().getCompositeElements()) {
                        chunks.addAll(element.getChunks());
                    }
                }
            }
        }
        return chunks;
    }
}
