/*
 * Stand-in for the export library the host engine bundles (com.fr.third.com.lowagie), which can't be had here:
 * a piece of text or an image for Word/Excel export.
 */
package com.fr.third.com.lowagie.text;

import java.util.HashMap;

public class Chunk {

    private final String content;

    private final Font font;

    private HashMap attributes = new HashMap();

    public Chunk(String content, Font font) {
        this.content = content;
        this.font = font;
    }

    public String getContent() {
        return content;
    }

    public Font getFont() {
        return font;
    }

    public HashMap getAttributes() {
        return attributes;
    }

    public void setAttributes(HashMap attributes) {
        this.attributes = attributes;
    }

    /**
     * The image of the IMAGE attribute, Object[]{image, offset x, offset y, Boolean}.
     */
    public Image getImage() {
        Object[] image = attributes == null ? null : (Object[]) attributes.get("IMAGE");
        return image == null ? null : (Image) image[0];
    }
}
