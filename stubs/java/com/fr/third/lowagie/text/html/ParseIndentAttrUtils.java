/*
 * Stand-in for the PDF/HTML library the host engine bundles, which can't be had here: margins, paddings and
 * borders of a block.
 */
package com.fr.third.lowagie.text.html;

import java.util.Map;

public class ParseIndentAttrUtils {

    private static final String[] SIDES = {"-top", "-right", "-bottom", "-left"};

    public static IndentAttribute parseMarginAttribute(Map attributes) {
        return parse(attributes, "margin");
    }

    public static IndentAttribute parsePaddingAttribute(Map attributes) {
        return parse(attributes, "padding");
    }

    /**
     * The widths of the sides that show (a width and a style); all 0 for null.
     */
    public static IndentAttribute parseBorderAttribute(BorderAttribute border) {
        if (border == null) {
            return new IndentAttribute();
        }
        return new IndentAttribute(width(border.getTop()), width(border.getRight()), width(border.getBottom()),
                width(border.getLeft()));
    }

    /**
     * Appends "name-left:0.0px;name-right:0.0px;name-top:0.0px;name-bottom:0.0px;".
     */
    public static void createIndent(StringBuffer css, String name, IndentAttribute indent) {
        String[] sides = {"-left:", "-right:", "-top:", "-bottom:"};
        float[] values = {indent.getLeft(), indent.getRight(), indent.getTop(), indent.getBottom()};
        for (int i = 0; i < sides.length; i++) {
            css.append(name).append(sides[i]).append(values[i]).append("px;");
        }
    }

    /**
     * The top, right, bottom and left values of a CSS value of 1 to 4 parts; null for more.
     */
    public static String[] sides(String value) {
        String[] v = value.trim().split("\\s+");
        int n = v.length;
        return n > 4 ? null : new String[]{v[0], v[n > 1 ? 1 : 0], v[n > 2 ? 2 : 0], v[n > 3 ? 3 : n > 1 ? 1 : 0]};
    }

    /**
     * The shorthand (1-4 values, more: none) overridden by the longhands, in px; em by the map's font-size.
     */
    private static IndentAttribute parse(Map attributes, String name) {
        Object fontSize = attributes.get("font-size");
        float em = fontSize == null ? 16 : Markup.parseLength((String) fontSize, 0);
        Object shorthand = attributes.get(name);
        String[] values = shorthand == null ? null : sides((String) shorthand);
        float[] px = new float[4];
        for (int i = 0; i < px.length; i++) {
            String value = (String) attributes.get(name + SIDES[i]);
            if (value == null && values != null) {
                value = values[i];
            }
            px[i] = value == null ? 0 : Markup.parseLength(value, em);
        }
        return new IndentAttribute(px[0], px[1], px[2], px[3]);
    }

    private static float width(BorderAttribute.Side side) {
        return side.isVisible() ? side.getWidth() : 0;
    }
}
