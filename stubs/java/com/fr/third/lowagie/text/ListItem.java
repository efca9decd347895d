/*
 * Stand-in for the PDF/HTML library the host engine bundles, which can't be had here: an item of a list, led by
 * its symbol.
 */
package com.fr.third.lowagie.text;

public class ListItem extends Paragraph {

    private Chunk listSymbol;

    public Chunk getListSymbol() {
        return listSymbol;
    }

    public void setListSymbol(Chunk listSymbol) {
        this.listSymbol = listSymbol;
    }

    @Override
    public int type() {
        return LISTITEM;
    }
}
