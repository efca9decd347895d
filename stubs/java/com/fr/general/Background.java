/*
 * Stand-in for the host engine's background (com.fr.general.Background), which can't be had here.
 */
package com.fr.general;

import java.awt.Graphics;
import java.awt.Shape;

public abstract class Background {

    public abstract void paint(Graphics g, Shape shape);
}
