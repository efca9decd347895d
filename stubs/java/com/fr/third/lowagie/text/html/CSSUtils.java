/*
 * Stand-in for the PDF/HTML library the host engine bundles, which can't be had here: CSS background rules.
 */
package com.fr.third.lowagie.text.html;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CSSUtils {

    /**
     * A word, a function such as url(...) or rgb(...) with what it holds, or the "/" before a background size.
     */
    private static final Pattern TOKEN = Pattern.compile("[^\\s(/]*\\([^)]*\\)\\S*|[^\\s/]+|/");

    /**
     * The rules of a CSS "background" value: background-color, background-image, background-repeat...
     */
    public static Map processBackground(String background) {
        Map<String, String> rules = new HashMap<String, String>();
        boolean size = false;
        for (Matcher matcher = TOKEN.matcher(background); matcher.find(); ) {
            String token = matcher.group();
            String key;
            if ("/".equals(token)) {
                size = true;
                continue;
            } else if (token.startsWith("url(")) {
                key = "background-image";
            } else if (token.matches("(no-)?repeat(-[xy])?|space|round")) {
                key = "background-repeat";
            } else if (Markup.decodeColor(token) != null) {
                key = "background-color";
            } else if (token.matches("left|right|top|bottom|center|cover|contain|auto|[-+.\\d].*")) {
                key = size ? "background-size" : "background-position";
            } else {
                continue;
            }
            rules.put(key, rules.containsKey(key) ? rules.get(key) + " " + token : token);
        }
        return rules;
    }

    /**
     * What stands inside url(...), without quotes.
     */
    public static String extractUrl(String url) {
        String value = url.trim();
        if (value.startsWith("url(") && value.endsWith(")")) {
            value = value.substring(4, value.length() - 1);
        }
        return value.replaceAll("['\"]", "").trim();
    }
}
