/*
 * Stand-in for the host engine's CSS length (com.fr.report.core.utils.WebUnit), which can't be had here.
 */
package com.fr.report.core.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebUnit {

    private static final Pattern LENGTH = Pattern.compile("\\s*(-?\\d*\\.?\\d+)\\s*(px|pt|em|%)?\\s*", Pattern.CASE_INSENSITIVE);

    private final Float value;

    private final String unit;

    private WebUnit(Float value, String unit) {
        this.value = value;
        this.unit = unit;
    }

    public static WebUnit parse(String text) {
        Matcher matcher = text == null ? null : LENGTH.matcher(text);
        if (matcher == null || !matcher.matches()) {
            return new WebUnit(null, null);
        }
        String unit = matcher.group(2) == null ? "px" : matcher.group(2).toLowerCase();
        return new WebUnit(Float.valueOf(matcher.group(1)), unit);
    }

    /**
     * The length in px: px as is, pt at the resolution, em by the font size, % of the given base; the default when
     * the text was no length.
     */
    public float toFloatValue(float base, int fontSize, int resolution, float defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        switch (unit) {
            case "pt":
                return value * resolution / 72f;
            case "em":
                return value * fontSize;
            case "%":
                return value * base / 100f;
            default:
                return value;
        }
    }
}
