/*
 * Stand-in for the PDF/HTML library the host engine bundles, which can't be had here: the elements of a cell.
 */
package com.fr.third.lowagie.text.pdf;

import com.fr.third.lowagie.text.Element;

import java.util.LinkedList;

public class ColumnText {

    private final LinkedList<Element> compositeElements = new LinkedList<Element>();

    public LinkedList<Element> getCompositeElements() {
        return compositeElements;
    }
}
