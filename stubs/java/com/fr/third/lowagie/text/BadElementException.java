/*
 * Stand-in for the PDF/HTML library the host engine bundles, which can't be had here.
 */
package com.fr.third.lowagie.text;

public class BadElementException extends DocumentException {

    public BadElementException(String message) {
        super(message);
    }
}
