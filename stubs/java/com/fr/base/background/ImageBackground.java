/*
 * Stand-in for the host engine's image background, which can't be had here: draws the image over the shape's bounds.
 */
package com.fr.base.background;

import com.fr.general.Background;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Shape;

public class ImageBackground extends Background {

    private final Image image;

    public ImageBackground(Image image) {
        this.image = image;
    }

    @Override
    public void paint(Graphics g, Shape shape) {
        if (image == null) {
            return;
        }
        Rectangle bounds = shape.getBounds();
        g.drawImage(image, bounds.x, bounds.y, bounds.width, bounds.height, null);
    }
}
