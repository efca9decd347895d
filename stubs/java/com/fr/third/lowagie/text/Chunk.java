/*
 * Stand-in for the PDF/HTML library the host engine bundles, which can't be had here: a piece of text in one font,
 * or an image, with attributes such as its background and link.
 */
package com.fr.third.lowagie.text;

import java.util.ArrayList;
import java.util.HashMap;

public class Chunk implements Element {

    /**
     * Object[]{css background value}.
     */
    public static final String BACKGROUND = "BACKGROUND";

    /**
     * Object[]{Image, offset x, offset y, Boolean}.
     */
    public static final String IMAGE = "IMAGE";

    /**
     * The export library's image of the same picture, where its bytes could be read.
     */
    public static final String OLD_IMAGE = "OLD_IMAGE";

    /**
     * The link's href.
     */
    public static final String HYPERLINK = "HYPERLINK";

    /**
     * Float: how far the text is raised (sup, positive) or dropped (sub, negative).
     */
    public static final String SUBSUPSCRIPT = "SUBSUPSCRIPT";

    private final String content;

    private final Font font;

    private final HashMap attributes = new HashMap();

    public Chunk(String content) {
        this(content, new Font(null, Font.UNDEFINED, Font.UNDEFINED, null));
    }

    public Chunk(String content, Font font) {
        this.content = content;
        this.font = font;
    }

    public Chunk(Image image, float offsetX, float offsetY) {
        this("", new Font(null, Font.UNDEFINED, Font.UNDEFINED, null));
        attributes.put(IMAGE, new Object[]{image, offsetX, offsetY, Boolean.FALSE});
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

    public Image getImage() {
        Object[] image = (Object[]) attributes.get(IMAGE);
        return image == null ? null : (Image) image[0];
    }

    public com.fr.third.com.lowagie.text.Image getOldImage() {
        return (com.fr.third.com.lowagie.text.Image) attributes.get(OLD_IMAGE);
    }

    @Override
    public int type() {
        return CHUNK;
    }

    @Override
    public ArrayList getChunks() {
        ArrayList chunks = new ArrayList();
        chunks.add(this);
        return chunks;
    }

    @Override
    public String toString() {
        return content;
    }
}
