/*
 * Stand-in for the host engine's IOUtils, which can't be had here.
 */
package com.fr.general;

import com.fr.base.BaseUtils;

import java.awt.image.BufferedImage;
import java.io.IOException;

public class IOUtils {

    public static BufferedImage readImage(String path) throws IOException {
        return BaseUtils.readImage(path);
    }
}
