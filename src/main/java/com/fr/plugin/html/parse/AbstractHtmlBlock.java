/*
 * Base for a laid-out HTML block: subclasses give and compute their height, paint with the cell
 * style and export the lines in a vertical range as HTML, sharing padding, margin and border
 * indents.
 */
package com.fr.plugin.html.parse;

import com.fr.base.Style;
import com.fr.third.lowagie.text.html.IndentAttribute;

import java.awt.Graphics2D;

/**
 * 排版后的html块: 外边距, 内边距, 边框宽度默认都为0.
 */
public abstract class AbstractHtmlBlock {

    protected IndentAttribute padding = new IndentAttribute();

    protected IndentAttribute margin = new IndentAttribute();

    protected IndentAttribute border = new IndentAttribute();

    public IndentAttribute getMargin() {
        return margin;
    }

    public abstract float getHeight();

    public abstract void paint(Graphics2D g, Style style) throws Exception;

    /**
     * 高度未设置时, 根据排版结果计算高度.
     */
    public abstract void calculateHeight();

    /**
     * 把位于[top, bottom]区域内的行输出为html.
     */
    public abstract String toHtml(double top, double bottom);
}
