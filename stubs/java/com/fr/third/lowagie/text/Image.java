/*
 * Stand-in for the PDF/HTML library the host engine bundles, which can't be had here: an image, kept by its source
 * and shown at its scaled size.
 */
package com.fr.third.lowagie.text;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;

public class Image {

    private final String src;

    private final float scaledWidth;

    private final float scaledHeight;

    public Image(String src, float width, float height) {
        this.src = src;
        this.scaledWidth = width;
        this.scaledHeight = height;
    }

    /**
     * An image of the given bytes, at its size in pixels.
     */
    protected Image(byte[] data) throws BadElementException, IOException {
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(data));
        if (image == null) {
            throw new BadElementException("not an image");
        }
        this.src = "data:image;base64," + java.util.Base64.getEncoder().encodeToString(data);
        this.scaledWidth = image.getWidth();
        this.scaledHeight = image.getHeight();
    }

    public String getSrcString() {
        return src;
    }

    public float getScaledWidth() {
        return scaledWidth;
    }

    public float getScaledHeight() {
        return scaledHeight;
    }
}
