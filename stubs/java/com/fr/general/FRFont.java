/*
 * Stand-in for the host engine's font (com.fr.general.FRFont), which can't be had here: an AWT font that also
 * carries a colour, an underline kind and a strikethrough. Every apply method returns a new font.
 */
package com.fr.general;

import java.awt.Color;
import java.awt.Font;

public class FRFont extends Font {

    private final Color foreground;

    private final int underline;

    private final boolean strikethrough;

    private FRFont(String name, int style, float size, Color foreground, int underline, boolean strikethrough) {
        super(name, style & (BOLD | ITALIC), (int) size);
        this.pointSize = size;
        this.foreground = foreground;
        this.underline = underline;
        this.strikethrough = strikethrough;
    }

    public static FRFont getInstance(String name, int style, float size) {
        return new FRFont(name, style, size, Color.BLACK, 0, false);
    }

    public FRFont applyName(String name) {
        return new FRFont(name, getStyle(), getSize2D(), foreground, underline, strikethrough);
    }

    public FRFont applyStyle(int style) {
        return new FRFont(getName(), style, getSize2D(), foreground, underline, strikethrough);
    }

    public FRFont applySize(float size) {
        return new FRFont(getName(), getStyle(), size, foreground, underline, strikethrough);
    }

    public FRFont applyForeground(Color foreground) {
        return new FRFont(getName(), getStyle(), getSize2D(), foreground, underline, strikethrough);
    }

    public FRFont applyUnderline(int underline) {
        return new FRFont(getName(), getStyle(), getSize2D(), foreground, underline, strikethrough);
    }

    public FRFont applyStrikethrough(boolean strikethrough) {
        return new FRFont(getName(), getStyle(), getSize2D(), foreground, underline, strikethrough);
    }

    public Color getForeground() {
        return foreground;
    }

    /**
     * 0 when not underlined.
     */
    public int getUnderline() {
        return underline;
    }

    public boolean isStrikethrough() {
        return strikethrough;
    }
}
