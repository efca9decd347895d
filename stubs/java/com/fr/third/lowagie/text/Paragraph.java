/*
 * Stand-in for the PDF/HTML library the host engine bundles, which can't be had here: a block of elements with the
 * block's own CSS attributes, border, first-line indent and alignment.
 */
package com.fr.third.lowagie.text;

import com.fr.third.lowagie.text.html.BorderAttribute;

import java.util.ArrayList;
import java.util.HashMap;

public class Paragraph extends ArrayList implements Element {

    private HashMap attributes = new HashMap();

    private BorderAttribute borderAttr = new BorderAttribute();

    private float firstLineIndent;

    private int alignment = ALIGN_UNDEFINED;

    public HashMap getAttributes() {
        return attributes;
    }

    public void setAttributes(HashMap attributes) {
        this.attributes = attributes;
    }

    public BorderAttribute getBorderAttr() {
        return borderAttr;
    }

    public void setBorderAttr(BorderAttribute borderAttr) {
        this.borderAttr = borderAttr;
    }

    public float getFirstLineIndent() {
        return firstLineIndent;
    }

    public void setFirstLineIndent(float firstLineIndent) {
        this.firstLineIndent = firstLineIndent;
    }

    public int getAlignment() {
        return alignment;
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    @Override
    public int type() {
        return PARAGRAPH;
    }

    @Override
    public ArrayList getChunks() {
        ArrayList chunks = new ArrayList();
        for (Object element : this) {
            chunks.addAll(((Element) element).getChunks());
        }
        return chunks;
    }
}
