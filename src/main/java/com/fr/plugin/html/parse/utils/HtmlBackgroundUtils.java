/*
 * Paints a block's CSS background into a rectangle from a map of style rules. The background-color
 * fill comes first. Then an optional background-image is read, sized by background-size and tiled
 * from the rectangle's top-left corner as background-repeat says. The graphics' colour and clip
 * are restored, and an image that gives null leaves only the colour fill.
 */
package com.fr.plugin.html.parse.utils;

import com.fr.base.Base64;
import com.fr.general.IOUtils;
import com.fr.log.FineLoggerFactory;
import com.fr.report.core.utils.WebUnit;
import com.fr.third.lowagie.text.html.CSSUtils;
import com.fr.third.lowagie.text.html.Markup;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.Map;

public class HtmlBackgroundUtils {

    /**
     * 按css背景规则填充背景色, 再在矩形内平铺背景图
     */
    public static void parseAndDrawBackground(Graphics2D g, Rectangle2D.Float rect, Map rules, float fontSize, int resolution) {
        Object color = rules.get("background-color");
        Color decoded = color == null ? null : Markup.decodeColor((String) color);
        if (decoded != null) {
            Color oldColor = g.getColor();
            g.setColor(decoded);
            g.fill(rect);
            g.setColor(oldColor);
        }
        Object url = rules.get("background-image");
        BufferedImage image = url == null ? null : readImage(CSSUtils.extractUrl((String) url));
        if (image == null) {
            return;
        }
        Object size = rules.get("background-size");
        String[] sizes = size == null ? new String[0] : ((String) size).trim().split("\\s+");
        // Each size part goes to WebUnit with the rectangle's side, the truncated font size, the
        // resolution and the image's side. A missing part keeps the image's own size, so "50px"
        // alone changes only the width.
        float w = sizes.length > 0 ? WebUnit.parse(sizes[0]).toFloatValue(rect.width, (int) fontSize, resolution, image.getWidth()) : image.getWidth();
        float h = sizes.length > 1 ? WebUnit.parse(sizes[1]).toFloatValue(rect.height, (int) fontSize, resolution, image.getHeight()) : image.getHeight();
        // Rounded and kept at least 1 so the tiling loops always move on; a step of 0 would never
        // end.
        int width = Math.max(1, Math.round(w));
        int height = Math.max(1, Math.round(h));
        Object repeat = rules.get("background-repeat");
        // With no background-repeat both axes repeat; "no-repeat" or any other value gives a
        // single tile on that axis.
        boolean repeatX = repeat == null || "repeat".equals(repeat) || "repeat-x".equals(repeat);
        boolean repeatY = repeat == null || "repeat".equals(repeat) || "repeat-y".equals(repeat);
        Shape oldClip = g.getClip();
        g.clip(rect);
        // Tiles start at the truncated top-left corner. For example, a 100x30 rectangle at x 0
        // with 40x40 tiles draws one row at x 0, 40 and 80, and the clip cuts the last tile and
        // the row's lower part.
        for (int y = (int) rect.y; y < rect.y + rect.height; y += height) {
            for (int x = (int) rect.x; x < rect.x + rect.width; x += width) {
                g.drawImage(image, x, y, width, height, null);
                if (!repeatX) {
                    break;
                }
            }
            if (!repeatY) {
                break;
            }
        }
        g.setClip(oldClip);
    }

    /**
     * data: URI 或路径/网址的图片
     */
    private static BufferedImage readImage(String src) {
        try {
            // A src beginning with "data" is decoded as base64 from after its first comma, or
            // whole if it has no comma. Any other src goes to IOUtils.readImage. A read failure is
            // logged and gives null, so nothing is drawn.
            return src.startsWith("data") ? Base64.base64Decoder(src.substring(src.indexOf(',') + 1)) : IOUtils.readImage(src);
        } catch (IOException e) {
            FineLoggerFactory.getLogger().error(e.getMessage(), e);
            return null;
        }
    }
}
