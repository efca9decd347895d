/*
 * Stand-in for the PDF/HTML library the host engine bundles, which can't be had here.
 */
package com.fr.third.lowagie.text;

public class DocumentException extends Exception {

    public DocumentException(String message) {
        super(message);
    }

    public DocumentException(Exception cause) {
        super(cause);
    }
}
