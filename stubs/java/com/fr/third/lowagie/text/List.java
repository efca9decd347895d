/*
 * Stand-in for the PDF/HTML library the host engine bundles, which can't be had here: a list of items and nested
 * lists.
 */
package com.fr.third.lowagie.text;

import java.util.ArrayList;

public class List implements Element {

    private final ArrayList list = new ArrayList();

    public ArrayList getItems() {
        return list;
    }

    public ArrayList getList() {
        return list;
    }

    /**
     * Items of this stand-in carry no indentation of their own, so there is none to align.
     */
    public boolean isAlignindent() {
        return false;
    }

    public void normalizeIndentation() {
    }

    @Override
    public int type() {
        return LIST;
    }

    @Override
    public ArrayList getChunks() {
        ArrayList chunks = new ArrayList();
        for (Object element : list) {
            if (element instanceof ListItem) {
                chunks.add(((ListItem) element).getListSymbol());
            }
            chunks.addAll(((Element) element).getChunks());
        }
        return chunks;
    }
}
