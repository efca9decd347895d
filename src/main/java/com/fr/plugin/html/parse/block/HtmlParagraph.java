/*
 * Lays out parsed HTML paragraph content as rows of PdfLine, then either paints them onto a
 * Graphics2D or writes them back out as an HTML div clipped to a vertical range. getOtherAttribute
 * copies the box settings from a parsed Paragraph: padding, margin, border, first-line indent,
 * alignment, line-height, width and height. add, carriageReturn and paint all read these to set
 * line bounds. add walks paragraphs, lists, list items and chunks, and wraps chunks into lines
 * through carriageReturn. calculateHeight and paint both flush the pending line before they use
 * the lines. paint moves a shared x/y cursor down the lines, draws background, text, images and
 * border, and then empties lines, so a second paint draws nothing.
 */
package com.fr.plugin.html.parse.block;

import com.fr.base.Base64;
import com.fr.base.BaseUtils;
import com.fr.base.Style;
import com.fr.base.background.ColorBackground;
import com.fr.base.background.ImageBackground;
import com.fr.general.Background;
import com.fr.general.FRFont;
import com.fr.general.IOUtils;
import com.fr.log.FineLoggerFactory;
import com.fr.plugin.html.parse.AbstractHtmlBlock;
import com.fr.plugin.html.parse.utils.HtmlBackgroundUtils;
import com.fr.plugin.html.parse.utils.HtmlBorderUtils;
import com.fr.plugin.html.parse.utils.HtmlUtils;
import com.fr.report.core.utils.WebUnit;
import com.fr.stable.AssistUtils;
import com.fr.stable.FontMeasureAction;
import com.fr.stable.GraphDrawHelper;
import com.fr.stable.StringUtils;
import com.fr.third.com.lowagie.text.pdf.PdfGraphics2D;
import com.fr.third.lowagie.text.Chunk;
import com.fr.third.lowagie.text.DocumentException;
import com.fr.third.lowagie.text.Element;
import com.fr.third.lowagie.text.Image;
import com.fr.third.lowagie.text.ListItem;
import com.fr.third.lowagie.text.Paragraph;
import com.fr.third.lowagie.text.html.BorderAttribute;
import com.fr.third.lowagie.text.html.CSSUtils;
import com.fr.third.lowagie.text.html.Markup;
import com.fr.third.lowagie.text.html.ParseIndentAttrUtils;
import com.fr.third.lowagie.text.html.simpleparser.ChainedProperties;
import com.fr.third.lowagie.text.html.utils.BackgroundUtil;
import com.fr.third.lowagie.text.pdf.PdfChunk;
import com.fr.third.lowagie.text.pdf.PdfFont;
import com.fr.third.lowagie.text.pdf.PdfLine;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HtmlParagraph extends AbstractHtmlBlock {

    /**
     * Used only as a set of keys. Entries whose key appears here are copied into the per-instance
     * attributes map, which later feeds paintBackground and the CSS written by getStyleAttributes.
     */
    private static final HashMap otherAttributes = new HashMap();

    /**
     * Zoom factor for text drawing. Font size and coordinates are multiplied by it, then the
     * graphics is scaled by its inverse, so glyphs land at the original size.
     */
    private static final int SCALE = 100;

    static {
        otherAttributes.put("width", null);
        otherAttributes.put("height", null);
        otherAttributes.put("noexist-attrid", null);
        otherAttributes.put("background-size", null);
        otherAttributes.put("background-color", null);
        otherAttributes.put("background-image", null);
        otherAttributes.put("background", null);
    }

    /**
     * <code>HtmlBlock</code>中每个元素的背景信息.
     */
    private String background;

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    @Override
    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    /**
     * One line in the paragraph.
     */
    protected PdfLine line = null;

    /**
     * The lines in this paragraph.
     */
    protected List<PdfLine> lines = new ArrayList<PdfLine>();

    /**
     * The current drawing position of the HtmlParagraph.
     */
    private float x = 0;

    /**
     * Vertical drawing cursor. paint adds top padding and border to it, then advances it by each
     * line's height, and never resets it afterwards.
     */
    private float y = 0;

    private static final float DEFAULT_LINE_HEIGHT = 0;

    /**
     * Running total of the heights of the non-empty lines that carriageReturn has moved into
     * lines.
     */
    protected float currentHeight = 0;

    protected int alignment = Element.ALIGN_UNDEFINED;

    protected float width;

    protected float height;

    private Style style = Style.getInstance();

    /**
     * Passed to HtmlBackgroundUtils when the block background is painted.
     */
    private int resolution = 96;

    private BorderAttribute borderAttr;

    protected float text_indent;

    /**
     * CSS line-height in pixels. Zero or less means each line advances by its own height in
     * getLineY, paint, calculateHeight and toHtml.
     */
    private float lineHeight;

    /**
     * Holds only the paragraph attributes whose keys are listed in otherAttributes; values are
     * kept as parsed.
     */
    private HashMap attributes = new HashMap();

    public PdfLine getLine() {
        return line;
    }


    public void setLine(PdfLine line) {
        this.line = line;
    }

    public List<PdfLine> getLines() {
        return lines;
    }

    public void setLines(ArrayList lines) {
        this.lines = lines;
    }

    public HtmlParagraph() {

    }

    public HtmlParagraph(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public HtmlParagraph(float width, float height, Style style, int resolution) {
        this.width = width;
        this.height = height;
        // A null style falls back to the shared default instance, so later calls to
        // style.getFRFont() have a style to read.
        this.style = null == style ? Style.getInstance() : style;
        this.resolution = resolution;
    }

    /**
     * Fills the box settings from tmpParagraph and returns this for chaining. It resolves
     * percentage widths against the width that is already set, so the two-size constructors should
     * run first.
     */
    public HtmlParagraph getOtherAttribute(Paragraph tmpParagraph) {
        HashMap attributes = tmpParagraph.getAttributes();

        borderAttr = tmpParagraph.getBorderAttr();
        this.padding = ParseIndentAttrUtils.parsePaddingAttribute(attributes);
        this.margin = ParseIndentAttrUtils.parseMarginAttribute(attributes);
        this.border = ParseIndentAttrUtils.parseBorderAttribute(borderAttr);
        this.text_indent = tmpParagraph.getFirstLineIndent();
        this.alignment = HtmlUtils.htmlAlign2FrAlign(tmpParagraph.getAlignment(), style);

        if (attributes.containsKey("line-height")) {
            this.lineHeight = WebUnit.parse((String) attributes.get("line-height")).toFloatValue(0f, 12, 96, 0f);
        }

        if (attributes != null) {
            // Keeps only the keys named in otherAttributes, so the generated CSS and the
            // background rules see no other paragraph attributes.
            for (Iterator<Map.Entry<Object, Object>> i = attributes.entrySet().iterator(); i.hasNext(); ) {
                Map.Entry entry = i.next();
                Object key = entry.getKey();

                if (otherAttributes.containsKey(key)) {
                    this.attributes.put(key, entry.getValue());
                }
            }
        }

        // Percentage widths scale the current width; other lengths are used directly. Horizontal
        // padding is added back unless a CellWidth key is present. For example, width 400, a
        // parsed length of 50 for a "%" value and padding 5+5 give 400*50/100+10 = 210.
        if (attributes.get("width") != null) {
            String width_str = (String) attributes.get("width");
            // 去除padding的影响
            float width = Markup.parseLength(width_str);
            float paddingWidth = (attributes.containsKey("CellWidth")) ? 0 : padding.getLeft() + padding.getRight();
            this.width = width_str.endsWith("%") ? this.width * width / 100 + paddingWidth : width + paddingWidth;
        }

        // An explicit height includes vertical padding; a non-zero height also makes
        // calculateHeight keep it instead of summing lines.
        if (attributes.get("height") != null) {
            this.height = Markup.parseLength((String) attributes.get("height")) + padding.getTop() + padding.getBottom();
        }

        return this;
    }

    /**
     * Dispatches on element type and recurses into children; returns false for types it does not
     * handle. Any exception thrown inside is rethrown wrapped in a DocumentException.
     */
    public boolean add(Element o, Style style) throws DocumentException {
        try {
            switch (o.type()) {
                case Element.PARAGRAPH: {
                    Paragraph tmpParagraph = (Paragraph) o;

                    // Breaking before and after puts the paragraph on lines of its own;
                    // carriageReturn discards empty lines, so back-to-back breaks add no blank
                    // rows.
                    carriageReturn();

                    for (Iterator j = tmpParagraph.iterator(); j.hasNext(); ) {
                        Element e = (Element) j.next();
                        add(e, style);
                    }

                    carriageReturn();
                    break;
                }
                case Element.LIST: {
                    com.fr.third.lowagie.text.List list = (com.fr.third.lowagie.text.List) o;

                    if (list.isAlignindent()) {
                        list.normalizeIndentation();
                    }

                    for (Iterator j = list.getList().iterator(); j.hasNext(); ) {
                        Element e = (Element) j.next();
                        add(e, style);
                    }

                    // Only a trailing break is needed here, because each list item breaks before
                    // and after itself.
                    carriageReturn();


                    break;
                }
                case Element.LISTITEM: {
                    ListItem item = (ListItem) o;

                    // Overwrites the block-wide alignment, so every line opened after this, and
                    // the alignment applied in paint, use the item's alignment.
                    alignment = HtmlUtils.htmlAlign2FrAlign(item.getAlignment(), style);
                    carriageReturn();
                    // carriageReturn has just created a fresh line, so the item is attached to the
                    // line that will start with its symbol.
                    line.setListItem(item);


                    // The list symbol is added before the item's content so it leads the item's
                    // first line.
                    add(item.getListSymbol(), style);

                    // handle the list item in the normal way
                    for (Iterator j = item.iterator(); j.hasNext(); ) {
                        Element e = (Element) j.next();
                        add(e, style);
                    }


                    // form the last line in the listitem with default alignment
                    if (line.hasToBeJustified()) {
                        // The item's last line is not stretched by justification.
                        line.resetAlignment();
                    }

                    carriageReturn();

                    break;
                }
                case Element.CHUNK: {
                    // if a line is too long:
                    Chunk chunk = (Chunk) o;
                    PdfChunk overflow;
                    // Only the very first line includes text_indent in its left bound; lines
                    // created later by carriageReturn start at margin+padding+border.
                    if (line == null) {
                        line = new PdfLine(margin.getLeft() + padding.getLeft() + border.getLeft() + text_indent,
                                width - margin.getRight() - padding.getRight() - border.getRight(),
                                alignment, 0);
                    }

                    // line.add returns the part of the chunk that did not fit, or null once all of
                    // it is placed, so a long chunk is split across as many lines as it needs.
                    PdfChunk pdfChunk = new PdfChunk(chunk, null);
                    // we will break it into smaller chunks
                    while ((overflow = line.add(pdfChunk)) != null) {
                        // then we start a new line and put a smaller chunk into it
                        carriageReturn();
                        pdfChunk = overflow;
                        // The wrapped remainder loses its leading space so the new line does not
                        // start with a blank.
                        pdfChunk.trimFirstSpace();
                    }

                    break;
                }
                default:
                    return false;
            }
            return true;
        } catch (Exception e) {
            throw new DocumentException(e);
        }
    }

    /**
     * Closes the current line and opens a new one. The old line is kept only if it holds chunks,
     * and its height is added to currentHeight. The new line spans from the left insets to width
     * minus the right insets.
     */
    protected void carriageReturn() {
        // lines may have been cleared to null
        if (lines == null) {
            lines = new ArrayList<PdfLine>();
        }

        // only keep the current line if it has content
        if (line != null && line.size() > 0) {
            currentHeight += line.height();
            lines.add(line);
        }
        // new line
        line = new PdfLine(margin.getLeft() + padding.getLeft() + border.getLeft(),
                width - margin.getRight() - padding.getRight() - border.getRight(), alignment, 0);
    }

    /**
     * Draws one line's chunks from left to right, starting at this.x and advancing it by each
     * chunk's width; lineY from getLineY is the baseline shared by all chunks.
     */
    void writeLineToContent(PdfLine line, Graphics2D g, Style style) throws DocumentException {
        float lineY = getLineY(line, g, style);

        for (Iterator j = line.iterator(); j.hasNext(); ) {
            PdfChunk chunk = (PdfChunk) j.next();
            String hyperlink = chunk.getHyperlink();
            if (chunk.isImage()) {
                drawChunkBackground(g, chunk, this.x, this.y, 1);

                Image img = chunk.getImage();

                String imageFilepath = img.getSrcString();

                BufferedImage bufImg = null;

                try {
                    // For a data URI, the text after the last comma is base64-decoded; anything
                    // else is read as an image path. A read failure is logged and bufImg stays
                    // null.
                    if (imageFilepath.startsWith("data")) {
                        String[] tmpfilePath = imageFilepath.split(",");

                        imageFilepath = tmpfilePath[tmpfilePath.length - 1];

                        bufImg = Base64.base64Decoder(imageFilepath);

                    } else {
                        bufImg = BaseUtils.readImage(imageFilepath);
                    }

                } catch (Exception e) {
                    FineLoggerFactory.getLogger().error(e.getMessage(), e);
                }

                HtmlUtils.setHyperlink(g, hyperlink);
                // The image's bottom edge sits on the baseline, so its top is lineY minus its
                // scaled height.
                g.drawImage(bufImg, (int) (this.x + chunk.getLeftIndent()), (int) (lineY - img.getScaledHeight()),
                        (int) img.getScaledWidth(), (int) img.getScaledHeight(), null);
                HtmlUtils.undoHyperlink(g, hyperlink);

                this.x += img.getScaledWidth();
            } else {
                String content = chunk.toString();
                // 非pdf或普通字体无超链接时放大绘制.
                int scale = 1;
                // Zoom applies to every non-PDF graphics, and to PDF graphics only for plain text
                // without a hyperlink. For example, 12pt text at x=10 becomes a 1200pt font at
                // 1000, which the 1/100 scale brings back to 12pt at 10.
                if (needZoom(g, chunk.getFont().getAwtFont(), hyperlink)) {
                    scale = SCALE;
                }
                FRFont font = parseFRFont(chunk, style, scale);

                g.setColor(font.getForeground());
                Font oldFont = g.getFont();
                g.setFont(font);

                float xLoc = (this.x + chunk.getLeftIndent()) * scale;
                // A raised or dropped chunk is shifted by its text rise only when the line reports
                // that it needs rise or drop.
                float yLoc = (lineY - (line.neddRiseOrDrop() ? chunk.getTextRise() : 0)) * scale;

                // The background is painted before the graphics is scaled down; the rectangle
                // calculation divides the zoomed coordinates by scale itself.
                drawChunkBackground(g, chunk, xLoc, yLoc, scale);
                g.scale(1.0F / scale, 1.0F / scale);
                HtmlUtils.setHyperlink(g, hyperlink);

                // The measure action supplies PdfFont widths times scale, so character advances
                // agree with the zoomed coordinates.
                GraphDrawHelper.drawString(g, content, xLoc, yLoc, new PdfFontMeasureAction(chunk.getFont(), scale), scale);
                HtmlUtils.undoHyperlink(g, hyperlink);

                // The font and scale are restored in reverse order, leaving the graphics as it was
                // for the next chunk.
                g.setFont(oldFont);
                g.scale(scale, scale);

                // The cursor advances by the unzoomed chunk width, because x is kept in unscaled
                // units.
                this.x += chunk.width();
            }
        }

    }

    /**
     * The chunk's background attribute is an Object[] whose first element is a CSS background
     * string; chunks without one get no background.
     */
    private void drawChunkBackground(Graphics2D g, PdfChunk chunk, float x, float y, int scale) {

        Object back = chunk.getAttribute(Chunk.BACKGROUND);

        if (null == back) {
            return;
        }

        Rectangle2D bounds = calcuChunkBackgroundRectangle(g, chunk, x, y, scale);

        parseAndDrawBackground(g, bounds, (String) ((Object[]) back)[0]);
    }

    /**
     * For text, the box spans from baseline minus ascent to baseline plus descent, using the
     * metrics of the font currently set on g. Position and height are divided by scale to return
     * to unscaled space, and the width is the chunk's own width.
     */
    private Rectangle2D calcuChunkBackgroundRectangle(Graphics2D g, PdfChunk chunk, float x, float y, int scale) {
        Rectangle2D.Float bounds = null;

        if (chunk.isImage()) {
            bounds = new Rectangle2D.Float(x, y, chunk.width(), chunk.getHeight());
        } else {
            FontMetrics fontMetrics = g.getFontMetrics();
            bounds = new Rectangle2D.Float(x / scale, (y - fontMetrics.getAscent()) / scale, chunk.width(), ((fontMetrics.getDescent() + fontMetrics.getAscent())) / (float) scale);
        }

        return bounds;
    }


    private boolean needZoom(Graphics2D g, Font font, String hyperlink) {

        // True for any graphics other than PdfGraphics2D; for PDF output, true only when the font
        // is neither bold nor italic and there is no hyperlink.
        return !(g instanceof PdfGraphics2D) || (!font.isBold() && !font.isItalic() && !StringUtils.isNotEmpty(hyperlink));
    }

    /**
     * Computes a line's baseline from the y cursor. pad centers the font inside line-height: for
     * example, lineHeight 30 and font height 20 give pad 5. Without images the baseline sits at
     * the tallest ascent. With images, imageHeight minus chunkHeight is added on top of
     * chunkHeight, so for an image of 40 and text of 15 the baseline is y+pad+15+25, the image's
     * bottom.
     */
    private float getLineY(PdfLine line, Graphics2D g, Style style) {
        float pad = 0.0F;
        float ascent = 0.0F;
        float chunkHeight = 0.0F;
        float imageHeight = 0.0F;
        for (Iterator j = line.iterator(); j.hasNext(); ) {
            PdfChunk chunk = (PdfChunk) j.next();
            if (chunk.isImage()) {
                imageHeight = Math.max(imageHeight, chunk.getImage().getScaledHeight());
            } else {

                FRFont font = parseFRFont(chunk, style);

                // Metrics are taken with the chunk's font temporarily set on g; the caller's font
                // is put back afterwards.
                Font oldF = g.getFont();

                g.setFont(font);

                FontMetrics fontMetrics = g.getFontMetrics();

                pad = Math.max(pad, lineHeight > 0 ? (lineHeight - fontMetrics.getHeight()) / 2.0F : 0);
                ascent = Math.max(ascent, fontMetrics.getAscent());
                chunkHeight = Math.max(chunkHeight, chunk.getHeight());

                g.setFont(oldF);
            }
        }

        // With an image present, the baseline is pushed down by the image's excess over the
        // tallest text; with no image this is zero and ascent is used.
        float imageDisplacement = imageHeight != 0 ? imageHeight - chunkHeight : imageHeight;

        return y + pad + (imageDisplacement != 0 ? chunkHeight : ascent) + (line.neddRiseOrDrop() && !line.imgBigThanText() ? line.getMaxTextRise() : 0) + imageDisplacement;
    }

    private FRFont parseFRFont(PdfChunk chunk, Style style) {
        return parseFRFont(chunk, style, 1);
    }

    /**
     * Builds the chunk font on top of the style's font. Size shrinks to 5/6 when the chunk has a
     * text rise and is multiplied by scale: for example, 12 with rise gives 10, or 1000 when
     * zoomed. Underline comes from the chunk, or else from the style.
     */
    private FRFont parseFRFont(PdfChunk chunk, Style style, int scale) {
        com.fr.third.lowagie.text.Font oriFont = chunk.getFont().getOriFont();

        float size = oriFont.getSize() * (chunk.getTextRise() != 0 ? 5f / 6f : 1f) * scale;
        int underLined = oriFont.isUnderlined() ? 1 : style.getFRFont().getUnderline();

        return style.getFRFont()
                .applyUnderline(underLined).applyStrikethrough(oriFont.isStrikethru())
                .applyName(oriFont.getFontName())
                .applyStyle(oriFont.getStyle()).applySize(size)
                .applyForeground(oriFont.getColor());
    }

    /**
     * Each background-color or background-image rule replaces the previous one, so when both
     * appear, the one iterated last is painted. An image read failure is logged and the previous
     * background is kept.
     */
    private void parseAndDrawBackground(Graphics2D g, Rectangle2D bounds, String back) {
        Background bg = null;
        Map rules = CSSUtils.processBackground(back);

        for (Iterator iter = rules.keySet().iterator(); iter.hasNext(); ) {
            String str = (String) iter.next();
            if (str.equals("background-color")) {
                bg = ColorBackground.getInstance(Markup.decodeColor((String) rules.get(str)));
            } else if (str.equals("background-image")) {
                try {
                    BufferedImage image = IOUtils.readImage(CSSUtils.extractUrl((String) rules.get(str)));
                    bg = new ImageBackground(image);
                } catch (Exception e) {
                    FineLoggerFactory.getLogger().error(e.getMessage(), e);
                }
            }
        }


        if (bg != null) {
            bg.paint(g, bounds);

        }
    }

    /**
     * Paints the block and then consumes its lines. x restarts at text_indent, and each line adds
     * the left padding, margin and border; after the first line x is reset to 0, so only that line
     * is indented. The border is drawn last, over the text.
     */
    @Override
    public void paint(Graphics2D g, Style style) throws Exception {
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB);
        //lines为null时不绘制
        if (lines == null) {
            return;
        }
        //把尚未加入的当前行加入lines
        if (this.line != null && this.line.size() > 0) {
            // A pending non-empty line that add left open is flushed here, so text added after the
            // last break is still drawn.
            this.lines.add(this.line);
            this.line = new PdfLine(margin.getLeft() + padding.getLeft() + border.getLeft(),
                    width - margin.getRight() - padding.getRight() - border.getRight(),
                    alignment, 0);
        }
        if (this.lines.isEmpty()) {
            return;
        }

        Rectangle2D.Float rect = calBorderRectangle();
        paintBackground(g, rect);
        this.y += padding.getTop() + border.getTop();
        this.x = this.text_indent;
        for (int i = 0; i < this.lines.size(); i++) {
            PdfLine line = this.lines.get(i);
            this.x += padding.getLeft() + getMargin().getLeft() + border.getLeft();
            // The first line's available width is reduced by the indent, so its alignment offset
            // is measured from the indented start.
            applyTextAlignment(i == 0 ? (width - text_indent) : width, style, line);

            writeLineToContent(line, g, style);
            y += lineHeight > 0 ? lineHeight : line.getHeight();
            x = 0;
        }
        HtmlBorderUtils.drawBlockBorder(g, rect, borderAttr);
        // Replacing the lines means a second paint returns at the isEmpty check and draws nothing.
        this.lines = new ArrayList<PdfLine>();
    }

    /**
     * Wraps the copied attributes as div properties so BackgroundUtil can produce color and image
     * rules. The style's font size and the resolution are passed along for unit conversion.
     */
    private void paintBackground(Graphics2D g, Rectangle2D.Float rect) {
        ChainedProperties props = new ChainedProperties();
        props.addToChain("div", attributes);
        //得到规则,里面包括了图片和颜色规则.
        Map map = BackgroundUtil.parse2RulesMap(props);
        if (null != map) {
            HtmlBackgroundUtils.parseAndDrawBackground(g, rect, map, style.getFRFont().getSize(), this.resolution);
        }

    }

    /**
     * Insets each edge by half its border width. For example, width 200, margins 10+10 and borders
     * 2+2 give a left edge at x+10+1 and a width of 200-20-2 = 178.
     */
    private Rectangle2D.Float calBorderRectangle() {
        return new Rectangle2D.Float(
                this.x + margin.getLeft() + border.getLeft() / 2,
                this.y + border.getTop() / 2,
                width - margin.getLeft() - margin.getRight()
                        - (border.getLeft() + border.getRight()) / 2,
                height - (border.getTop() + border.getBottom()) / 2);
    }

    /**
     * Shifts this.x to align one line inside the content width, which is the given width minus
     * margins, padding and borders. The block alignment, when defined, overrides the style's. With
     * content width 280 and chunks totalling 180, right alignment adds 100, center adds 50, and
     * left adds nothing.
     */
    private void applyTextAlignment(float width, Style style, PdfLine line) {
        if (this.alignment != Element.ALIGN_UNDEFINED) {
            style = style.deriveHorizontalAlignment(this.alignment);
        }
        int alignment = BaseUtils.getAlignment4Horizontal(style, StringUtils.EMPTY);
        float totalLineWidth = 0;
        for (Iterator j = line.iterator(); j.hasNext(); ) {
            PdfChunk chunk = (PdfChunk) j.next();
            totalLineWidth += chunk.width();
        }
        width = width - (margin.getLeft() + margin.getRight() + padding.getLeft()
                + padding.getRight() + border.getLeft() + border.getRight());

        switch (alignment) {
            case HtmlUtils.RIGHT:
                this.x += width - totalLineWidth;
                break;
            case HtmlUtils.CENTER:
                this.x += (width - totalLineWidth) / 2f;
                break;
            default:
                //left defaultly
                break;
        }
    }

    /**
     * 高度未设置时,根据各行高度动态计算.
     */
    @Override
    public void calculateHeight() {
        // Always flushes the pending line, even when an explicit height makes the method return
        // right after.
        carriageReturn();
        if (!AssistUtils.equals(this.height, 0.0F)) {
            return;
        }


        // Sum is top padding and border, plus each line's height (or lineHeight), plus bottom
        // padding and border. For example, 4+1, three lines at lineHeight 20 and 4+1 give 70.
        float calheight = 0.0F;

        calheight += padding.getTop() + border.getTop();

        for (int i = 0; i < this.lines.size(); i++) {
            PdfLine line = this.lines.get(i);
            calheight += lineHeight > 0 ? lineHeight : line.getHeight();
        }

        calheight += (padding.getBottom() + border.getBottom());

        this.setHeight(calheight);
    }

    @Override
    public String toHtml(double top, double bottom) {
        boolean isAvailable = false;
        StringBuffer prepareHtml = new StringBuffer();
        float currentHeight = 0;
        prepareHtml.append("<div style='");
        // line-height is written only when attrFromOriginalHtml does not rule it out and a
        // positive value was parsed.
        if (attrFromOriginalHtml("line-height") && lineHeight > 0) {
            prepareHtml.append("line-height:" + lineHeight + "px;");
        }
        // Indent, padding, margin and border are written only when the first line lies in the clip
        // range, so a clipped continuation carries no box styling.
        if (lines.isEmpty() || !HtmlUtils.inClipArea(currentHeight, currentHeight + lines.get(0).getHeight(), top, bottom)) {
            //首行超出区域,不输出缩进和边框样式
        } else {
            prepareHtml.append("text-indent:").append(text_indent).append("px;");

            ParseIndentAttrUtils.createIndent(prepareHtml, "padding", padding);
            ParseIndentAttrUtils.createIndent(prepareHtml, "margin", margin);

            if (null != borderAttr) {
                prepareHtml.append(borderAttr.toStyleAttr());
            }
        }

        prepareHtml.append(getStyleAttributes()).append("'>");

        // 内容
        Iterator<PdfLine> itLines = this.lines.iterator();

        while (itLines.hasNext()) {
            PdfLine line = itLines.next();
            if (HtmlUtils.inClipArea(currentHeight, currentHeight + line.getHeight(), top, bottom)) {
                isAvailable = true;
                for (int i = 0; i < line.size(); i++) {
                    PdfChunk chunk = line.getChunk(i);
                    prepareHtml.append(chunk.toHtmlString());
                }
            }
            // The offset advances for every line, including skipped ones, so later lines are
            // tested at their true positions.
            currentHeight += lineHeight > 0 ? lineHeight : line.getHeight();
        }

        // /内容
        prepareHtml.append("</div>");

        return isAvailable ? prepareHtml.toString() : StringUtils.EMPTY;
    }

    /**
     * Returns false only when the stored noexist-attrid value is a String containing attrId as a
     * substring; a missing or non-string value returns true.
     */
    private boolean attrFromOriginalHtml(String attrId) {
        Object content = this.attributes.get("noexist-attrid");
        if (null != content && content instanceof String) {
            return !((String) content).contains(attrId);
        }
        return true;
    }


    /**
     * Writes each stored attribute as key:value; in map iteration order, including noexist-attrid
     * and any width or height that were copied.
     */
    private String getStyleAttributes() {
        StringBuffer attr = new StringBuffer();
        for (Iterator it = this.attributes.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry entry = (Map.Entry) it.next();
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            attr.append(key).append(":").append(value).append(";");
        }
        return attr.toString();
    }

    /**
     * Measures text with the chunk's PdfFont instead of the AWT font passed in, multiplying by
     * scale so widths match the zoomed drawing coordinates.
     */
    class PdfFontMeasureAction implements FontMeasureAction {
        private PdfFont pdfFont;
        private int scale = 1;

        public PdfFontMeasureAction(PdfFont font, int scale) {
            this.pdfFont = font;
            this.scale = scale;
        }

        @Override
        public float charWidth(Font font, char c) {
            return pdfFont.width(c) * this.scale;
        }

        @Override
        public float stringWidth(Font font, String s) {
            return pdfFont.width(s) * this.scale;
        }
    }
}
