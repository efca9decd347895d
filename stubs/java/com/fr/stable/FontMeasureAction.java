/*
 * Stand-in for the host engine's FontMeasureAction, which can't be had here: how wide a character or text is.
 */
package com.fr.stable;

import java.awt.Font;

public interface FontMeasureAction {

    float charWidth(Font font, char c);

    float stringWidth(Font font, String s);
}
