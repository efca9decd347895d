/*
 * Stand-in for the host engine's Html2ImageUtils, which can't be had here: px and pt units in HTML text.
 */
package com.fr.report.core;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Html2ImageUtils {

    private static final Pattern PX = Pattern.compile("(\\d*\\.?\\d+)px", Pattern.CASE_INSENSITIVE);

    private static final Pattern PT = Pattern.compile("(\\d*\\.?\\d+)pt", Pattern.CASE_INSENSITIVE);

    /**
     * Rewrites every "Npx" as "N*3/4pt".
     */
    public static String convertPx2Pt(String html) {
        return convert(html, PX, 3f / 4, "pt");
    }

    /**
     * Rewrites every "Npt" as "N*4/3px".
     */
    public static String convertPt2Px(String html) {
        return convert(html, PT, 4f / 3, "px");
    }

    private static String convert(String html, Pattern pattern, float factor, String unit) {
        if (html == null) {
            return null;
        }
        Matcher matcher = pattern.matcher(html);
        StringBuffer result = new StringBuffer();
        while (matcher.find()) {
            matcher.appendReplacement(result, Float.parseFloat(matcher.group(1)) * factor + unit);
        }
        return matcher.appendTail(result).toString();
    }
}
