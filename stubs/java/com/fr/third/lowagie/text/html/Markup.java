/*
 * Stand-in for the PDF/HTML library the host engine bundles, which can't be had here: CSS values.
 */
package com.fr.third.lowagie.text.html;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Markup {

    private static final Pattern NUMBER = Pattern.compile("\\s*[-+]?(\\d*\\.)?\\d+");

    private static final Map<String, Color> COLORS = new HashMap<String, Color>();

    static {
        String[] named = ("black 000000 silver c0c0c0 gray 808080 white ffffff maroon 800000 red ff0000 purple 800080 "
                + "fuchsia ff00ff green 008000 lime 00ff00 olive 808000 yellow ffff00 navy 000080 blue 0000ff "
                + "teal 008080 aqua 00ffff orange ffa500").split(" ");
        for (int i = 0; i < named.length; i += 2) {
            COLORS.put(named[i], new Color(Integer.parseInt(named[i + 1], 16)));
        }
        COLORS.put("transparent", new Color(0, 0, 0, 0));
    }

    /**
     * The number of a CSS length ("20px", "15pt", "50%" give 20, 15, 50); 0 when there is none.
     */
    public static float parseLength(String length) {
        Matcher matcher = NUMBER.matcher(length == null ? "" : length);
        return matcher.lookingAt() ? Float.parseFloat(matcher.group()) : 0;
    }

    /**
     * A CSS length in px: px (or no unit) as is, pt * 4 / 3, em of the given font size in px; % its number.
     */
    public static float parseLength(String length, float fontSize) {
        String unit = length.trim().toLowerCase();
        float number = parseLength(length);
        return unit.endsWith("pt") ? number * 4f / 3f : unit.endsWith("em") ? number * fontSize : number;
    }

    /**
     * A named colour, #rgb / #rrggbb, rgb() or rgba(); null when the text is none of these.
     */
    public static Color decodeColor(String color) {
        if (color == null) {
            return null;
        }
        String css = color.trim().toLowerCase();
        try {
            if (css.matches("#[0-9a-f]{3}")) {
                css = css.replaceAll("([0-9a-f])", "$1$1");
            }
            if (css.matches("#[0-9a-f]{6}")) {
                return new Color(Integer.parseInt(css.substring(1), 16));
            }
            if (css.matches("rgba?\\(.*\\)")) {
                String[] parts = css.substring(css.indexOf('(') + 1, css.length() - 1).split(",");
                int[] rgba = new int[4];
                for (int i = 0; i < 4; i++) {
                    rgba[i] = Math.round(i < 3 ? Float.parseFloat(parts[i].trim())
                            : parts.length > 3 ? Float.parseFloat(parts[3].trim()) * 255 : 255);
                }
                return new Color(rgba[0], rgba[1], rgba[2], rgba[3]);
            }
        } catch (RuntimeException e) {
            return null;
        }
        return COLORS.get(css);
    }
}
