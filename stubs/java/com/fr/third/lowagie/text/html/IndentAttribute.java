/*
 * Stand-in for the PDF/HTML library the host engine bundles, which can't be had here: the four sides of a margin,
 * padding or border width, in px.
 */
package com.fr.third.lowagie.text.html;

public class IndentAttribute {

    private float top;

    private float right;

    private float bottom;

    private float left;

    public IndentAttribute() {
    }

    public IndentAttribute(float top, float right, float bottom, float left) {
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.left = left;
    }

    public float getTop() {
        return top;
    }

    public float getRight() {
        return right;
    }

    public float getBottom() {
        return bottom;
    }

    public float getLeft() {
        return left;
    }
}
