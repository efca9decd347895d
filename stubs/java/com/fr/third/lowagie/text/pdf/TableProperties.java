/*
 * Stand-in for the PDF/HTML library the host engine bundles, which can't be had here: a table's spacing and border.
 */
package com.fr.third.lowagie.text.pdf;

import java.awt.Color;

public class TableProperties {

    private float cellpadding;

    private float cellspacing;

    private boolean collapse;

    private final BorderStyle borderStyle = new BorderStyle();

    public float getCellpadding() {
        return cellpadding;
    }

    public void setCellpadding(float cellpadding) {
        this.cellpadding = cellpadding;
    }

    public float getCellspacing() {
        return cellspacing;
    }

    public void setCellspacing(float cellspacing) {
        this.cellspacing = cellspacing;
    }

    public boolean isCollapse() {
        return collapse;
    }

    public void setCollapse(boolean collapse) {
        this.collapse = collapse;
    }

    public BorderStyle getBorderStyle() {
        return borderStyle;
    }

    /**
     * The table's border: its width and colour.
     */
    public static class BorderStyle {

        private float borderWidth;

        private Color borderColor;

        public float getBorderWidth() {
            return borderWidth;
        }

        public void setBorderWidth(float borderWidth) {
            this.borderWidth = borderWidth;
        }

        public Color getBorderColor() {
            return borderColor;
        }

        public void setBorderColor(Color borderColor) {
            this.borderColor = borderColor;
        }
    }
}
