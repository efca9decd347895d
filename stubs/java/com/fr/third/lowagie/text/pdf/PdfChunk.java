/*
 * Stand-in for the PDF/HTML library the host engine bundles, which can't be had here: a chunk laid out in a line.
 */
package com.fr.third.lowagie.text.pdf;

import com.fr.third.lowagie.text.Chunk;
import com.fr.third.lowagie.text.Font;
import com.fr.third.lowagie.text.Image;

import java.awt.Color;
import java.util.Map;

public class PdfChunk {

    private String content;

    private final PdfFont font;

    private final Map attributes;

    private final Image image;

    private final String hyperlink;

    /**
     * @param action the link, in place of the chunk's own; null keeps the chunk's
     */
    public PdfChunk(Chunk chunk, String action) {
        content = chunk.getContent();
        font = new PdfFont(chunk.getFont());
        attributes = chunk.getAttributes();
        image = chunk.getImage();
        hyperlink = action != null ? action : (String) attributes.get(Chunk.HYPERLINK);
    }

    /**
     * A part of another chunk, in its font and with its attributes.
     */
    PdfChunk(PdfChunk chunk, String content) {
        this.content = content;
        font = chunk.font;
        attributes = chunk.attributes;
        image = chunk.image;
        hyperlink = chunk.hyperlink;
    }

    public PdfFont getFont() {
        return font;
    }

    public float width() {
        return isImage() ? image.getScaledWidth() : font.width(content);
    }

    public float getHeight() {
        return isImage() ? image.getScaledHeight() : font.height();
    }

    public boolean isImage() {
        return image != null;
    }

    public Image getImage() {
        return image;
    }

    public float getTextRise() {
        Object rise = attributes.get(Chunk.SUBSUPSCRIPT);
        return rise == null ? 0 : (Float) rise;
    }

    public String getHyperlink() {
        return hyperlink;
    }

    public float getLeftIndent() {
        return 0;
    }

    public Object getAttribute(String name) {
        return attributes.get(name);
    }

    public void trimFirstSpace() {
        if (content.startsWith(" ")) {
            content = content.substring(1);
        }
    }

    /**
     * The chunk as HTML: an img, or a span carrying its font, colour, background and decoration (sizes in px).
     */
    public String toHtmlString() {
        if (isImage()) {
            return "<img src='" + image.getSrcString() + "' style='width:" + image.getScaledWidth() + "px;height:"
                    + image.getScaledHeight() + "px;'/>";
        }
        Font f = font.getOriFont();
        StringBuilder html = new StringBuilder("<span style='font-size:").append(f.getSize() * 96 / 72)
                .append("px;font-family :").append(f.getFontName()).append(';');
        Color color = f.getColor();
        if (color != null) {
            html.append("color :rgba(").append(color.getRed()).append(',').append(color.getGreen()).append(',')
                    .append(color.getBlue()).append(',').append(color.getAlpha() / 255f).append(");");
        }
        Object[] background = (Object[]) attributes.get(Chunk.BACKGROUND);
        if (background != null) {
            html.append("background:").append(background[0]).append(';');
        }
        if (f.isBold()) {
            html.append("font-weight:bold;");
        }
        if (f.isItalic()) {
            html.append("font-style:italic;");
        }
        String decoration = (f.isUnderlined() ? " underline" : "") + (f.isStrikethru() ? " line-through" : "");
        if (!decoration.isEmpty()) {
            html.append("text-decoration:").append(decoration.trim()).append(';');
        }
        return html.append("'>").append(content.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"))
                .append("</span>").toString();
    }

    @Override
    public String toString() {
        return content;
    }
}
