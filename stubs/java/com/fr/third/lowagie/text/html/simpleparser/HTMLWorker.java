/*
 * Stand-in for the PDF/HTML library the host engine bundles, which can't be had here: the HTML parser. jsoup builds
 * the tree; this walks it into paragraphs, lists and tables of chunks.
 */
package com.fr.third.lowagie.text.html.simpleparser;

import com.fr.third.lowagie.text.Chunk;
import com.fr.third.lowagie.text.Font;
import com.fr.third.lowagie.text.Image;
import com.fr.third.lowagie.text.ListItem;
import com.fr.third.lowagie.text.Paragraph;
import com.fr.third.lowagie.text.html.BorderAttribute;
import com.fr.third.lowagie.text.html.CSSUtils;
import com.fr.third.lowagie.text.html.Markup;
import com.fr.third.lowagie.text.html.ParseIndentAttrUtils;
import com.fr.third.lowagie.text.pdf.PdfFont;
import com.fr.third.lowagie.text.pdf.PdfPCell;
import com.fr.third.lowagie.text.pdf.PdfPRow;
import com.fr.third.lowagie.text.pdf.PdfPTable;
import com.fr.third.lowagie.text.pdf.TableProperties;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HTMLWorker {

    private static final String BLOCKS = " div p h1 h2 h3 h4 h5 h6 li td th table ul ol blockquote pre center address"
            + " article aside section header footer nav main dl dt dd form ";

    /**
     * Handed down to the chunks with the inherited CSS properties, kept out of paragraph attributes.
     */
    private static final List<String> CHUNK_KEYS = Arrays.asList(Chunk.BACKGROUND, Chunk.HYPERLINK, Chunk.SUBSUPSCRIPT);

    private static final Map<String, String> DEFAULTS = new HashMap<String, String>();

    /**
     * The pt sizes of font size 1 to 7.
     */
    private static final String[] FONT_SIZES = {"7.5", "9.75", "12", "13.5", "18", "24", "36"};

    private static boolean inheritBlockBackground;

    static {
        String[] defaults = {"b strong th", "font-weight:bold", "i em", "font-style:italic",
                "u", "text-decoration:underline", "s strike del", "text-decoration:line-through",
                "a", "color:blue;text-decoration:underline", "p", "margin-top:1em;margin-bottom:1em",
                "center", "text-align:center"};
        for (int i = 0; i < defaults.length; i += 2) {
            for (String tag : defaults[i].split(" ")) {
                DEFAULTS.put(tag, defaults[i + 1]);
            }
        }
        String[] sizes = {"2", "1.5", "1.17", "1", "0.83", "0.67"};
        String[] margins = {"0.67", "0.83", "1", "1.33", "1.67", "2.33"};
        for (int i = 0; i < sizes.length; i++) {
            DEFAULTS.put("h" + (i + 1), "font-size:" + sizes[i] + "em;font-weight:bold;margin-top:" + margins[i]
                    + "em;margin-bottom:" + margins[i] + "em");
        }
    }

    /**
     * Where finished elements go: the result, a list's items or a cell's elements.
     */
    private List sink;

    private Paragraph current;

    /**
     * The properties of the open list (its symbols' font) and its items so far (-1: unordered).
     */
    private Map listProps = new HashMap();

    private int number = -1;

    /**
     * The style argument is ignored in this stub and no style rules reach the tags, unlike iText's
     * HTMLWorker, which applies a given sheet's rules to each tag it parses.
     */
    public static ArrayList<com.fr.third.lowagie.text.Element> parseToList(Reader reader, StyleSheet style)
            throws IOException {
        StringBuilder html = new StringBuilder();
        char[] buffer = new char[4096];
        for (int n; (n = reader.read(buffer)) > 0; ) {
            html.append(buffer, 0, n);
        }
        ArrayList<com.fr.third.lowagie.text.Element> elements = new ArrayList<com.fr.third.lowagie.text.Element>();
        HTMLWorker worker = new HTMLWorker();
        worker.sink = elements;
        Map props = new HashMap();
        worker.children(Jsoup.parseBodyFragment(html.toString()).body(), props, props);
        worker.flush();
        return elements;
    }

    public static void initDefaultFont(String fontName) {
        if (fontName != null && !fontName.isEmpty()) {
            PdfFont.DEFAULT_FONT_NAME = fontName;
        }
    }

    public static void allowInlineElementInheritBlockElementBackground() {
        inheritBlockBackground = true;
    }

    public static void resetInlineElementInheritBlockElementBackground() {
        inheritBlockBackground = false;
    }

    /**
     * props: the inherited properties of the chunks; anon: those of a paragraph opened for inline content, which
     * leave out the own style of the block around it.
     */
    private void children(Element parent, Map props, Map anon) {
        for (Node node : parent.childNodes()) {
            if (node instanceof TextNode) {
                text(((TextNode) node).getWholeText(), props, anon);
            } else if (node instanceof Element) {
                element((Element) node, props, anon);
            }
        }
    }

    private void text(String raw, Map props, Map anon) {
        String text = raw.replaceAll("[ \t\n\r\f]+", " ");
        if (text.startsWith(" ") && afterSpace()) {
            text = text.substring(1);
        }
        if (!text.isEmpty()) {
            paragraph(anon).add(chunk(text, props));
        }
    }

    private void element(Element e, Map props, Map anon) {
        String tag = e.normalName();
        Map<String, String> own = style(e, tag);
        boolean block = BLOCKS.contains(" " + tag + " ");
        Map cp = inherit(props, own);
        String background = own.containsKey("background-color") ? own.get("background-color") : own.get("background");
        if (background != null && (!block || inheritBlockBackground)) {
            cp.put(Chunk.BACKGROUND, new Object[]{background});
        }
        if ("a".equals(tag) && e.hasAttr("href")) {
            cp.put(Chunk.HYPERLINK, e.attr("href"));
        } else if ("sup".equals(tag) || "sub".equals(tag)) {
            float size = size(cp) < 0 ? 12 : size(cp);
            cp.put(Chunk.SUBSUPSCRIPT, ("sup".equals(tag) ? size : -size) / 3);
        }
        if ("br".equals(tag)) {
            paragraph(anon).add(chunk("\n", cp));
        } else if ("hr".equals(tag)) {
            flush();
        } else if ("img".equals(tag)) {
            paragraph(anon).add(image(e, own, cp));
        } else if ("table".equals(tag)) {
            table(e, own, cp);
        } else if ("ul".equals(tag) || "ol".equals(tag)) {
            list(e, cp, props, "ol".equals(tag));
        } else if (!block) {
            children(e, cp, inherit(anon, own));
        } else {
            open(tag, own, cp);
            children(e, cp, props);
            if (!"li".equals(tag)) {
                flush();
            }
        }
    }

    /**
     * Opens the paragraph of a block: the inherited properties, the block's own box properties, border, indent and
     * alignment.
     */
    private void open(String tag, Map<String, String> own, Map cp) {
        flush();
        Paragraph paragraph = "li".equals(tag) ? new ListItem() : new Paragraph();
        HashMap attributes = attributes(cp);
        if (own.containsKey("background")) {
            attributes.putAll(CSSUtils.processBackground(own.get("background")));
        }
        for (Map.Entry<String, String> entry : own.entrySet()) {
            if (box(entry.getKey())) {
                attributes.put(entry.getKey(), entry.getValue());
            }
        }
        paragraph.setAttributes(attributes);
        float em = cp.containsKey("font-size") ? Markup.parseLength((String) cp.get("font-size"), 0) : 16;
        paragraph.setBorderAttr(border(own, em));
        if (own.containsKey("text-indent")) {
            paragraph.setFirstLineIndent(Markup.parseLength(own.get("text-indent"), em));
        }
        String align = own.containsKey("text-align") ? own.get("text-align") : own.get("align");
        paragraph.setAlignment(align == null ? Paragraph.ALIGN_UNDEFINED
                : Arrays.asList("left", "center", "right").indexOf(align.toLowerCase()));
        if (paragraph instanceof ListItem) {
            Font font = font(listProps);
            font.setStyle(font.getStyle() & (Font.BOLD | Font.ITALIC));
            ((ListItem) paragraph).setListSymbol(new Chunk(number < 0 ? "• " : ++number + ". ", font));
        }
        current = paragraph;
    }

    /**
     * Ends the open paragraph; kept when it holds something (a list item always: its symbol shows).
     */
    private void flush() {
        if (current != null && (!current.isEmpty() || current instanceof ListItem)) {
            sink.add(current);
        }
        current = null;
    }

    private Paragraph paragraph(Map anon) {
        if (current == null) {
            current = new Paragraph();
            current.setAttributes(attributes(anon));
        }
        return current;
    }

    /**
     * Nothing written yet, or a space or line break last: a leading space is dropped.
     */
    private boolean afterSpace() {
        if (current == null || current.isEmpty()) {
            return true;
        }
        String last = ((Chunk) current.get(current.size() - 1)).getContent();
        return last.endsWith(" ") || last.endsWith("\n");
    }

    private void list(Element e, Map cp, Map props, boolean ordered) {
        flush();
        com.fr.third.lowagie.text.List list = new com.fr.third.lowagie.text.List();
        List outer = sink;
        Map outerProps = listProps;
        int outerNumber = number;
        sink = list.getItems();
        listProps = cp;
        number = ordered ? 0 : -1;
        children(e, cp, props);
        flush();
        sink = outer;
        listProps = outerProps;
        number = outerNumber;
        if (!list.getItems().isEmpty()) {
            sink.add(list);
        }
    }

    private void table(Element e, Map<String, String> own, Map cp) {
        flush();
        PdfPTable table = new PdfPTable();
        TableProperties properties = table.getTableProperties();
        boolean collapse = "collapse".equals(own.get("border-collapse"));
        properties.setCollapse(collapse);
        properties.setCellpadding(Markup.parseLength(e.attr("cellpadding")));
        properties.setCellspacing(collapse ? 0 : Markup.parseLength(e.attr("cellspacing")));
        properties.getBorderStyle().setBorderWidth(Markup.parseLength(e.attr("border")));
        properties.getBorderStyle().setBorderColor(Markup.decodeColor(own.get("border-color")));
        List outer = sink;
        for (Element tr : e.select("> tr, > * > tr")) {
            Map rowProps = inherit(cp, style(tr, "tr"));
            ArrayList<PdfPCell> cells = new ArrayList<PdfPCell>();
            for (Element td : tr.children()) {
                PdfPCell cell = new PdfPCell();
                cell.setColspan(Math.max(1, (int) Markup.parseLength(td.attr("colspan"))));
                sink = cell.getColumn().getCompositeElements();
                element(td, rowProps, rowProps);
                cells.add(cell);
            }
            table.getRows().add(new PdfPRow(cells.toArray(new PdfPCell[0])));
        }
        sink = outer;
        sink.add(table);
    }

    /**
     * An image at its width/height attributes or style, else at its own pixel size; with the export library's image
     * of it where its bytes can be read.
     */
    private static Chunk image(Element e, Map<String, String> own, Map cp) {
        String src = e.attr("src");
        com.fr.third.com.lowagie.text.Image old = null;
        try {
            old = new com.fr.third.com.lowagie.text.Image(bytes(src));
        } catch (Exception ex) {
            // not readable: only its src and given size are known
        }
        float width = own.containsKey("width") ? Markup.parseLength(own.get("width"), 0)
                : old == null ? 0 : old.getWidth();
        float height = own.containsKey("height") ? Markup.parseLength(own.get("height"), 0)
                : old == null ? 0 : old.getHeight();
        Chunk chunk = new Chunk(new Image(src, width, height), 0, 0);
        chunk.getAttributes().putAll(cp);
        if (old != null) {
            old.scaleAbsolute(old.getWidth() * 3f / 4, old.getHeight() * 3f / 4);
            chunk.getAttributes().put(Chunk.OLD_IMAGE, old);
        }
        return chunk;
    }

    /**
     * The bytes of a data: URI, a classpath resource, a file or a URL.
     */
    private static byte[] bytes(String src) throws IOException {
        if (src.startsWith("data:")) {
            return java.util.Base64.getMimeDecoder().decode(src.substring(src.indexOf(',') + 1));
        }
        InputStream resource = HTMLWorker.class.getResourceAsStream(src.startsWith("/") ? src : "/" + src);
        InputStream in = resource != null ? resource
                : new File(src).isFile() ? new FileInputStream(src) : new URL(src).openStream();
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = stream.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    private static Chunk chunk(String text, Map props) {
        Chunk chunk = new Chunk(text, font(props));
        chunk.getAttributes().putAll(props);
        return chunk;
    }

    private static Font font(Map props) {
        String family = (String) props.get("font-family");
        String weight = lower(props.get("font-weight"));
        String italic = lower(props.get("font-style"));
        String decoration = lower(props.get("text-decoration"));
        int style = (weight.startsWith("bold") || weight.matches("[6-9]00") ? Font.BOLD : 0)
                | (italic.equals("italic") || italic.equals("oblique") ? Font.ITALIC : 0)
                | (decoration.contains("underline") ? Font.UNDERLINE : 0)
                | (decoration.contains("line-through") ? Font.STRIKETHRU : 0);
        return new Font(family == null ? null : family.split(",")[0].trim(), size(props), style,
                Markup.decodeColor((String) props.get("color")));
    }

    private static String lower(Object value) {
        return value == null ? "" : ((String) value).toLowerCase();
    }

    /**
     * The font size as written (px or pt number); -1 when unset.
     */
    private static float size(Map props) {
        return props.containsKey("font-size") ? Markup.parseLength((String) props.get("font-size")) : -1;
    }

    /**
     * The properties passed on to the children: all but the box ones; font-size resolved (em and % of the parent's,
     * in its unit), text-decoration added to the parent's.
     */
    private static Map inherit(Map props, Map<String, String> own) {
        Map inherited = new HashMap(props);
        for (Map.Entry<String, String> entry : own.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (box(key)) {
                continue;
            } else if ("font-size".equals(key)) {
                value = fontSize(value.toLowerCase(), (String) props.get(key));
            } else if ("text-decoration".equals(key) && props.containsKey(key)) {
                value = props.get(key) + " " + value;
            }
            if (value != null) {
                inherited.put(key, value);
            }
        }
        return inherited;
    }

    private static String fontSize(String value, String parent) {
        if (!value.matches("[-+]?(\\d*\\.)?\\d+\\s*(px|pt|em|%)?")) {
            return parent;
        }
        float size = Markup.parseLength(value);
        if (value.endsWith("em") || value.endsWith("%")) {
            String base = parent == null ? "12pt" : parent;
            size = size * Markup.parseLength(base) / (value.endsWith("%") ? 100 : 1);
            return size + (base.endsWith("pt") ? "pt" : "px");
        }
        return size + (value.endsWith("pt") ? "pt" : "px");
    }

    private static boolean box(String key) {
        return key.matches("(margin|padding|border|background).*|width|height|text-indent|text-align|align");
    }

    private static HashMap attributes(Map props) {
        HashMap attributes = new HashMap(props);
        attributes.keySet().removeAll(CHUNK_KEYS);
        return attributes;
    }

    /**
     * The element's own CSS in order: the tag's defaults, then its attributes, then its style.
     */
    private static Map<String, String> style(Element e, String tag) {
        Map<String, String> own = new LinkedHashMap<String, String>();
        css(DEFAULTS.get(tag), own);
        for (String name : new String[]{"width", "height", "align"}) {
            css(name + ":" + e.attr(name), own);
        }
        if ("font".equals(tag)) {
            css("color:" + e.attr("color") + ";font-family:" + e.attr("face") + ";font-size:"
                    + fontTagSize(e.attr("size")), own);
        }
        css(e.attr("style"), own);
        return own;
    }

    /**
     * Puts each declaration of a style text: keys lower case, values trimmed and without quotes; a shorthand drops
     * the longhands before it.
     */
    private static void css(String style, Map<String, String> own) {
        if (style == null) {
            return;
        }
        for (String declaration : style.split(";(?![^(]*\\))")) {
            int colon = declaration.indexOf(':');
            String value = declaration.substring(colon + 1).replaceAll("['\"]", "").trim();
            if (colon > 0 && !value.isEmpty()) {
                final String key = declaration.substring(0, colon).trim().toLowerCase();
                own.keySet().removeIf(longhand -> longhand.startsWith(key + "-"));
                own.put(key, value);
            }
        }
    }

    private static String fontTagSize(String size) {
        try {
            String value = size.trim();
            int n = Integer.parseInt(value.startsWith("+") ? value.substring(1) : value)
                    + (value.matches("[-+].*") ? 3 : 0);
            return FONT_SIZES[Math.max(1, Math.min(7, n)) - 1] + "pt";
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /**
     * The block's border from border, border-SIDE, border-PART and border-SIDE-PART in their order; a side with a
     * style and no width is medium (3px).
     */
    private static BorderAttribute border(Map<String, String> own, float em) {
        List<String> sides = Arrays.asList("top", "right", "bottom", "left");
        List<String> parts = Arrays.asList("width", "style", "color");
        String[][] values = new String[3][4];
        for (Map.Entry<String, String> entry : own.entrySet()) {
            String[] key = entry.getKey().split("-");
            int side = key.length > 1 ? sides.indexOf(key[1]) : -1;
            int part = parts.indexOf(key[key.length - 1]);
            if (!"border".equals(key[0]) || key.length > 3 || (key.length == 3 ? side < 0 || part < 0
                    : key.length == 2 && side < 0 && part < 0)) {
                continue;
            }
            if (part < 0) {
                String[] shorthand = new String[3];
                for (String token : entry.getValue().toLowerCase().split("\\s+")) {
                    shorthand[token.matches("[-+.\\d].*|thin|medium|thick") ? 0
                            : token.matches("none|hidden|dotted|dashed|solid|double|groove|ridge|inset|outset") ? 1
                            : 2] = token;
                }
                for (int p = 0; p < 3; p++) {
                    for (int s = 0; s < 4; s++) {
                        values[p][s] = side < 0 || s == side ? shorthand[p] : values[p][s];
                    }
                }
            } else if (side >= 0) {
                values[part][side] = entry.getValue();
            } else if (ParseIndentAttrUtils.sides(entry.getValue()) != null) {
                values[part] = ParseIndentAttrUtils.sides(entry.getValue());
            }
        }
        BorderAttribute border = new BorderAttribute();
        BorderAttribute.Side[] all = {border.getTop(), border.getRight(), border.getBottom(), border.getLeft()};
        for (int s = 0; s < 4; s++) {
            String width = values[0][s];
            int keyword = Arrays.asList("thin", "medium", "thick").indexOf(width);
            all[s].setWidth(width == null ? values[1][s] == null ? 0 : 3
                    : keyword >= 0 ? 1 + 2 * keyword : Markup.parseLength(width, em));
            all[s].setStyle(values[1][s]);
            all[s].setColor(Markup.decodeColor(values[2][s]));
        }
        return border;
    }
}
