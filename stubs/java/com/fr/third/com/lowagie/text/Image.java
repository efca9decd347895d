/*
 * Stand-in for the export library the host engine bundles, which can't be had here: an image of its bytes, with its
 * size in pixels and the size it is shown at.
 */
package com.fr.third.com.lowagie.text;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;

public class Image {

    private final float width;

    private final float height;

    private float plainWidth;

    private float plainHeight;

    public Image(byte[] data) throws IOException {
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(data));
        if (image == null) {
            throw new IOException("not an image");
        }
        this.width = plainWidth = image.getWidth();
        this.height = plainHeight = image.getHeight();
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public float getPlainWidth() {
        return plainWidth;
    }

    public float getPlainHeight() {
        return plainHeight;
    }

    public void scaleAbsolute(float plainWidth, float plainHeight) {
        this.plainWidth = plainWidth;
        this.plainHeight = plainHeight;
    }
}
