/*
 * Stand-in for the export library's PDF renderer (a Graphics2D that writes PDF), which is not rebuilt here: a plain
 * abstract Graphics2D that only keeps the link of what is being drawn.
 */
package com.fr.third.com.lowagie.text.pdf;

import java.awt.Graphics2D;

public abstract class PdfGraphics2D extends Graphics2D {

    private String link;

    public void setLink(String link) {
        this.link = link;
    }
}
