/*
 * Stand-in for the host reporting engine's cell style (com.fr.base.Style), which can't be had here.
 * Only what the plug-in calls: an immutable style with a font and a horizontal alignment.
 */
package com.fr.base;

import com.fr.general.FRFont;

import java.awt.Color;
import java.awt.Font;

public class Style {

    /**
     * Horizontal alignment not set.
     */
    public static final int UNSET = -1;

    private static final Style DEFAULT = new Style(FRFont.getInstance("宋体", Font.PLAIN, 9).applyForeground(Color.BLACK), UNSET);

    private final FRFont frFont;

    private final int horizontalAlignment;

    private Style(FRFont frFont, int horizontalAlignment) {
        this.frFont = frFont;
        this.horizontalAlignment = horizontalAlignment;
    }

    public static Style getInstance() {
        return DEFAULT;
    }

    public FRFont getFRFont() {
        return frFont;
    }

    public int getHorizontalAlignment() {
        return horizontalAlignment;
    }

    public Style deriveHorizontalAlignment(int horizontalAlignment) {
        return new Style(frFont, horizontalAlignment);
    }
}
