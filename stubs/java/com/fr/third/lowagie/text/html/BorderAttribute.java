/*
 * Stand-in for the PDF/HTML library the host engine bundles, which can't be had here: a block's border, side by side.
 */
package com.fr.third.lowagie.text.html;

import java.awt.Color;

public class BorderAttribute {

    private final Side top = new Side();

    private final Side right = new Side();

    private final Side bottom = new Side();

    private final Side left = new Side();

    public Side getTop() {
        return top;
    }

    public Side getRight() {
        return right;
    }

    public Side getBottom() {
        return bottom;
    }

    public Side getLeft() {
        return left;
    }

    /**
     * Each side that has a width and a style, as CSS: "border-top:1.0px solid rgb(0,0,0);".
     */
    public String toStyleAttr() {
        StringBuilder css = new StringBuilder();
        String[] names = {"top", "right", "bottom", "left"};
        Side[] sides = {top, right, bottom, left};
        for (int i = 0; i < sides.length; i++) {
            Side side = sides[i];
            if (side.isVisible()) {
                Color color = side.getColor() == null ? Color.BLACK : side.getColor();
                css.append("border-").append(names[i]).append(':').append(side.getWidth()).append("px ")
                        .append(side.getStyle()).append(" rgb(").append(color.getRed()).append(',')
                        .append(color.getGreen()).append(',').append(color.getBlue()).append(");");
            }
        }
        return css.toString();
    }

    /**
     * One side: its width in px, its CSS style (solid, dashed, dotted...) and its colour (null: black).
     */
    public static class Side {

        private float width;

        private String style;

        private Color color;

        public float getWidth() {
            return width;
        }

        public void setWidth(float width) {
            this.width = width;
        }

        public String getStyle() {
            return style;
        }

        public void setStyle(String style) {
            this.style = style;
        }

        public Color getColor() {
            return color;
        }

        public void setColor(Color color) {
            this.color = color;
        }

        public boolean isVisible() {
            return width > 0 && style != null && !style.isEmpty() && !"none".equals(style);
        }
    }
}
