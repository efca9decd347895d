/*
 * Stand-in for the host engine's BaseUtils, which can't be had here: image and text resources, cell alignment.
 */
package com.fr.base;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class BaseUtils {

    /**
     * The engine's horizontal alignment for "left", used when the style sets none.
     */
    private static final int LEFT = 2;

    /**
     * Reads an image from a classpath resource, a file or a URL; null when there is none.
     */
    public static BufferedImage readImage(String path) throws IOException {
        InputStream in = open(path);
        if (in == null) {
            return null;
        }
        try {
            return ImageIO.read(in);
        } finally {
            in.close();
        }
    }

    /**
     * Reads a classpath resource as UTF-8 text; null when there is none.
     */
    public static String readResourceAsString(String path) {
        try (InputStream in = BaseUtils.class.getResourceAsStream(path)) {
            if (in == null) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public static int getAlignment4Horizontal(Style style, Object value) {
        return style.getHorizontalAlignment() == Style.UNSET ? LEFT : style.getHorizontalAlignment();
    }

    private static InputStream open(String path) throws IOException {
        InputStream in = BaseUtils.class.getResourceAsStream(path.startsWith("/") ? path : "/" + path);
        if (in != null) {
            return in;
        }
        File file = new File(path);
        if (file.isFile()) {
            return file.toURI().toURL().openStream();
        }
        return path.contains("://") ? new URL(path).openStream() : null;
    }
}
