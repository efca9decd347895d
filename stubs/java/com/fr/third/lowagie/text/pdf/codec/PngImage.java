/*
 * Stand-in for the PDF/HTML library the host engine bundles, which can't be had here: reads a PNG image.
 */
package com.fr.third.lowagie.text.pdf.codec;

import com.fr.third.lowagie.text.BadElementException;
import com.fr.third.lowagie.text.Image;

import java.io.IOException;

public class PngImage extends Image {

    private PngImage(byte[] data) throws BadElementException, IOException {
        super(data);
    }

    public static Image getImage(byte[] data) throws BadElementException, IOException {
        return new PngImage(data);
    }
}
