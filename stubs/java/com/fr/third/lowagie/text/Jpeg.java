/*
 * Stand-in for the PDF/HTML library the host engine bundles, which can't be had here: a JPEG image.
 */
package com.fr.third.lowagie.text;

import java.io.IOException;

public class Jpeg extends Image {

    public Jpeg(byte[] data) throws BadElementException, IOException {
        super(data);
    }
}
