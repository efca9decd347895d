/*
 * Runs the whole layout path from the command line. It reads a UTF-8 HTML file and lays it out at
 * the given width with the default cell style at resolution 96. It prints the height and the HTML
 * for the full height, then paints the container onto a white PNG. Last, it converts the same HTML
 * to chunks and prints each one with its font. Only the chunk step is guarded: an
 * UnsupportedOperationException there is printed, while any other failure ends the run.
 */
import com.fr.base.Style;
import com.fr.plugin.html.parse.HtmlContainer;
import com.fr.plugin.html.parse.utils.Html2ChunkUtils;
import com.fr.plugin.html.parse.utils.HtmlUtils;
import com.fr.stable.HtmlCheckParamWraper;
import com.fr.third.lowagie.text.Chunk;
import com.fr.third.lowagie.text.Font;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

/**
 * Does the host's part: lays out an HTML file at a cell width, prints its height and HTML, paints it to a PNG, and
 * prints the chunks for Word/Excel export.
 * Arguments: html-file width png-file [unsupported-tags] [unsupported-attributes] [ignored-tags] (comma lists).
 */
public class HtmlExample {

    public static void main(String[] args) throws Exception {
        // Set before the first AWT call, so the off-screen painting below needs no display.
        System.setProperty("java.awt.headless", "true");
        String html = new String(Files.readAllBytes(Paths.get(args[0])), StandardCharsets.UTF_8);
        float width = Float.parseFloat(args[1]);
        Style style = Style.getInstance();

        HtmlContainer container = HtmlUtils.html2HtmlContainer(html, width, 0, style, 96);
        float height = container.getHeight();
        System.out.println("height: " + height);
        System.out.println("html: " + container.getHtml(0, height));

        // Both sides are rounded up, so a height of 40.2 gives 41 rows. The height is kept at
        // least 1 because BufferedImage rejects a zero size, which an empty document would give.
        BufferedImage image = new BufferedImage((int) Math.ceil(width), Math.max(1, (int) Math.ceil(height)),
                BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        // A TYPE_INT_RGB image starts black, so it is filled white before the container paints on
        // it.
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        container.paint(g);
        g.dispose();
        ImageIO.write(image, "png", new File(args[2]));
        System.out.println("png: " + args[2]);

        // The fourth to sixth arguments become the three check lists.
        HtmlCheckParamWraper check = new HtmlCheckParamWraper(list(args, 3), list(args, 4), list(args, 5));
        try {
            for (Chunk chunk : Html2ChunkUtils.html2ChunkList(html, style, check)) {
                Font font = chunk.getFont();
                System.out.println("chunk: " + (chunk.getImage() != null ? "[image]" : "'" + chunk.getContent() + "'")
                        + " font=" + font.getFontName() + " size=" + font.getSize() + " style=" + font.getStyle()
                        + " colour=" + font.getColor());
            }
        } catch (UnsupportedOperationException e) {
            System.out.println("unsupported: " + e.getMessage());
        }
    }

    private static List<String> list(String[] args, int index) {
        // For example "table,img" gives [table, img]; a missing or empty argument gives null, not
        // an empty list.
        return args.length > index && !args[index].isEmpty() ? Arrays.asList(args[index].split(",")) : null;
    }
}
