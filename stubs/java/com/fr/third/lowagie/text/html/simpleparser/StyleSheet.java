/*
 * Stand-in for the PDF/HTML library the host engine bundles, which can't be had here: style rules handed to the
 * parser (the plug-in hands none).
 */
package com.fr.third.lowagie.text.html.simpleparser;

public class StyleSheet {
}
