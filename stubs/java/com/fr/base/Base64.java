/*
 * Stand-in for the host engine's Base64 helper, which can't be had here.
 */
package com.fr.base;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;

public class Base64 {

    public static BufferedImage base64Decoder(String data) throws IOException {
        return ImageIO.read(new ByteArrayInputStream(java.util.Base64.getMimeDecoder().decode(data)));
    }
}
