/*
 * Stand-in for the PDF/HTML library the host engine bundles (com.fr.third.lowagie), which can't be had here:
 * an element that the HTML parser gives.
 */
package com.fr.third.lowagie.text;

import java.util.ArrayList;

public interface Element {

    int CHUNK = 10;

    int PARAGRAPH = 12;

    int LIST = 14;

    int LISTITEM = 15;

    int PTABLE = 23;

    int ALIGN_UNDEFINED = -1;

    int ALIGN_LEFT = 0;

    int ALIGN_CENTER = 1;

    int ALIGN_RIGHT = 2;

    int type();

    /**
     * All chunks of this element, in order.
     */
    ArrayList getChunks();
}
