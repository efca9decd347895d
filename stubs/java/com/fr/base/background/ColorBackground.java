/*
 * Stand-in for the host engine's colour background, which can't be had here: fills the shape with a colour.
 */
package com.fr.base.background;

import com.fr.general.Background;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Shape;

public class ColorBackground extends Background {

    private final Color color;

    private ColorBackground(Color color) {
        this.color = color;
    }

    public static ColorBackground getInstance(Color color) {
        return new ColorBackground(color);
    }

    @Override
    public void paint(Graphics g, Shape shape) {
        if (color == null) {
            return;
        }
        Color old = g.getColor();
        g.setColor(color);
        ((Graphics2D) g).fill(shape);
        g.setColor(old);
    }
}
