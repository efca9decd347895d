/*
 * Stand-in for the PDF/HTML library the host engine bundles, which can't be had here: the HTML parser.
 */
package com.fr.third.lowagie.text.html.simpleparser;

import com.fr.third.lowagie.text.Element;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;

public class HTMLWorker {

    public static ArrayList<Element> parseToList(Reader reader, StyleSheet style) throws IOException {
        throw new UnsupportedOperationException("issue 3");
    }

    public static void initDefaultFont(String fontName) {
        throw new UnsupportedOperationException("issue 3");
    }

    public static void allowInlineElementInheritBlockElementBackground() {
        throw new UnsupportedOperationException("issue 3");
    }

    public static void resetInlineElementInheritBlockElementBackground() {
        throw new UnsupportedOperationException("issue 3");
    }
}
