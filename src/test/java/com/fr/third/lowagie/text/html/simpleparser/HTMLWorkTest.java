/*
 * JUnit 3 tests for the simple HTML parser. Each test passes a small HTML string through
 * HtmlWorkUitls.verifyAndGetElementList, or through HTMLWorker.parseToList directly, and inspects
 * the elements that come back (Paragraph, Chunk, PdfPTable, List, ListItem). The tests check
 * fonts, raw style attributes, margins, paddings, alignment, borders, table properties and
 * whitespace handling. Private helpers fetch a chunk of the first element, or a paragraph or table
 * at a given index. The verify overloads compare results with expected values, in top, right,
 * bottom, left order for margins and paddings. Two tests change static HTMLWorker state: the
 * default font name, and the background-inheritance switch, which that test turns on and then
 * resets.
 */
package com.fr.third.lowagie.text.html.simpleparser;

import com.fr.general.FRFont;
import com.fr.invoke.Reflect;
import com.fr.plugin.html.parse.utils.HtmlWorkUitls;
import com.fr.report.core.Html2ImageUtils;
import com.fr.stable.StringUtils;
import com.fr.third.lowagie.text.Chunk;
import com.fr.third.lowagie.text.Element;
import com.fr.third.lowagie.text.Font;
import com.fr.third.lowagie.text.ListItem;
import com.fr.third.lowagie.text.Paragraph;
import com.fr.third.lowagie.text.html.BorderAttribute;
import com.fr.third.lowagie.text.html.IndentAttribute;
import com.fr.third.lowagie.text.html.Markup;
import com.fr.third.lowagie.text.html.ParseIndentAttrUtils;
import com.fr.third.lowagie.text.pdf.PdfChunk;
import com.fr.third.lowagie.text.pdf.PdfFont;
import com.fr.third.lowagie.text.pdf.PdfPRow;
import com.fr.third.lowagie.text.pdf.PdfPTable;
import com.fr.third.lowagie.text.pdf.TableProperties;

import java.awt.Color;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import junit.framework.TestCase;

public class HTMLWorkTest extends TestCase {

     /**
      * 测试解析色号
      * @throws IOException
      */
     public void testParseWebColor() throws IOException {
         // The inline style is kept on the paragraph as the raw CSS string. It is not turned into
         // a Color here.
         String html = "<div style=\"background-color:red\">This is a paragraph</div>";
         List list = HtmlWorkUitls.verifyAndGetElementList(html);
         assertEquals(Element.PARAGRAPH, ((Element) list.get(0)).type());
         assertEquals("red", ((Paragraph) list.get(0)).getAttributes().get("background-color"));
         // The colour name is decoded separately, and "red" becomes fully opaque (255, 0, 0, 255).
         assertEquals(new Color(255, 0, 0, 255), Markup.decodeColor("red"));

     }

     /**
     * 测试空html文本解析成list对象
     * @throws IOException 不用管
     */
    public void testParseToList() throws IOException {

        // A '<' that is not followed by a valid tag name is kept as literal text, so "<111"
        // becomes the content of the first chunk unchanged.
        assertEquals(parseToListAndGetChunk("<111", 0).getContent(), "<111");
        // The stray closing </p> produces no text, so only "<111" remains.
        assertEquals(parseToListAndGetChunk("<111</p>", 0).getContent(), "<111");
        assertEquals(parseToListAndGetChunk("<p><111</p>", 0).getContent(), "<111");
        // "< p>" has a space after '<', so it is not a tag and stays in the text. The trailing
        // </p> is still consumed.
        assertEquals(parseToListAndGetChunk("< p><111</p>", 0).getContent(), "< p><111");
        String tagLike = "<1111>";
        assertEquals(parseToListAndGetChunk(tagLike, 0).getContent(), tagLike);
        String closeOnly = "1111>";
        assertEquals(parseToListAndGetChunk(closeOnly, 0).getContent(), closeOnly);

        // Leading whitespace inside the span is dropped and a run of spaces collapses to one: "  检
        // 修" becomes "检 修", so index 0 is '检', index 1 is ' ' and index 2 is not a space.
        Chunk spacedChunk = parseToListAndGetChunk("<span>  检  修</span>", 0);
        assertEquals('检', spacedChunk.toString().charAt(0));
        assertEquals(' ', spacedChunk.toString().charAt(1));
        assertNotSame(' ', spacedChunk.toString().charAt(2));

        // &nbsp;被解析为不换行空格
        Chunk nbspChunk = parseToListAndGetChunk("<span> &nbsp;  检修</span>", 0);
        assertEquals('\u00a0', nbspChunk.toString().charAt(0));
        assertEquals(' ', nbspChunk.toString().charAt(1));
        assertEquals('检', nbspChunk.toString().charAt(2));

        // The <br/> yields its own chunk at index 0, so the text is read from index 1. The space
        // right after the break is dropped as leading whitespace.
        Chunk afterBrChunk = parseToListAndGetChunk("<span><br/> 检修</span>", 1);
        assertEquals('检', afterBrChunk.toString().charAt(0));

        // &gt; decodes to the single character '>', so the space that follows it sits at index 1
        // and '检' at index 2. That space is kept because it is not leading.
        Chunk entityChunk = parseToListAndGetChunk("<span>&gt; 检修</span>", 0);
        assertEquals(' ', entityChunk.toString().charAt(1));
        assertEquals('检', entityChunk.toString().charAt(2));
    }


    public void testInitDefaultFont() {
        String name = "宋体";
        HTMLWorker.initDefaultFont(name);
        // The name is read back through reflection from PdfFont's static DEFAULT_FONT_NAME. The
        // change stays in effect for any later test in the same JVM.
        assertEquals(name, (String) Reflect.on(PdfFont.class).field("DEFAULT_FONT_NAME").get());

        // An empty name leaves the previously set default unchanged.
        HTMLWorker.initDefaultFont("");
        assertEquals(name, (String) Reflect.on(PdfFont.class).field("DEFAULT_FONT_NAME").get());

    }

    public void testNeedAddLastParagraph() throws IOException {
        String content =
                "<span><h1><font color=\"#ff0000\">A heading</font></h1> " +
                        "<p><font color=\"#ff0000\">A paragraph.</font></p> "+
                        "     </span>";
        // This test calls the parser directly with an empty StyleSheet instead of the verifying
        // wrapper.
        List list = HTMLWorker.parseToList(new StringReader(content), new StyleSheet());
        // The whitespace between and after the two block elements inside the span must not create
        // extra elements, so only the heading and the paragraph remain.
        assertEquals(2, list.size());
        // The second element's first chunk holds the paragraph text, which confirms the order
        // heading, then paragraph.
        assertEquals("A paragraph.", (((Chunk)(((Element)list.get(1)).getChunks().get(0)))).getContent());

    }

    /**
     * 如果标签之间有一个空格，需要跟换行处理一样处理一下。否则段落顺序会混乱
     * @throws IOException 不用管
     */
    public void testHasSpaceBetweenTag() throws IOException {
        // Each sample has a block paragraph after a whitespace gap. The expected texts in
        // expectedValues are the parallel array, one string per resulting paragraph.
        String[] testContents = {
                "<p>1</p> <p>2</p>",
                "<p>1 </p> <p>2</p>",
                " <span><span> 1</span>   1 </span> <p>2</p>",
        };

        int[] results = {
                2,
                2,
                2
        };

        // In the third sample, " 1" loses its leading space and "   1 " collapses to " 1 ", so the
        // two chunks join as "1 1 ". A trailing space before </p> is kept, as in "1 ".
        String[][] expectedValues = {
                {
                        "1", "2"
                },
                {
                        "1 ", "2"
                },
                {
                        "1 1 ", "2"
                }
        };

        for (int i = 0; i < testContents.length; i ++) {
            List list = HtmlWorkUitls.verifyAndGetElementList(testContents[i]);
            assertEquals(results[i], list.size());
            for (int j = 0; j <results[i] ; j ++) {
                Paragraph paragraph = (Paragraph) list.get(j);
                StringBuilder builder = new StringBuilder();
                // Nested spans can produce several chunks, so the paragraph text is rebuilt by
                // joining every chunk before comparing.
                for (int k = 0; k < paragraph.getChunks().size(); k++) {
                    builder.append(((Chunk) paragraph.getChunks().get(k)).toString());
                }
                assertEquals(expectedValues[i][j], builder.toString());
            }
        }
    }

    /**
     * html文本解析成list对象，一般会产生一个Paragraph，得到第一个元素中下标为index的Chunk
     */
    private Chunk parseToListAndGetChunk(String html, int index) throws IOException {
        // The text usually becomes a single Paragraph. If the parse returns no elements, or fewer
        // chunks than index, the call throws and the test fails.
        return (Chunk) ((Element) HtmlWorkUitls.verifyAndGetElementList(html).get(0)).getChunks().get(index);
    }

    private Paragraph parseToListAndGetParagraph(String html, int index) throws IOException {
        // The cast fails the test with ClassCastException when the element at index is not a
        // Paragraph.
        return (Paragraph) HtmlWorkUitls.verifyAndGetElementList(html).get(index);
    }

    private PdfPTable parseToListAndGetTable(String html, int index) throws IOException {
        // As with the paragraph helper, a non-table element at index fails the test through the
        // cast.
        return (PdfPTable) HtmlWorkUitls.verifyAndGetElementList(html).get(index);
    }


    public void testParseStrikethroughTag() throws IOException {
        //parse <s>、<strike>、<del>、style='text-decoration:line-through' 标签
        String[] samples = new String[]{
                "<s >巴适</s>",
                "<strike>巴适</strike>",
                "<del>巴适</del>",
                "<span style='text-decoration:line-through'>巴适</span>"
        };

        // All four strikethrough forms must give the same result: unchanged text and a font with
        // the strikethrough flag set.
        for (String s : samples) {
            Chunk resultChunk = parseToListAndGetChunk(s, 0);

            Font resultFont = resultChunk.getFont();

            assertEquals("巴适", resultChunk.getContent());
            assertEquals(true, resultFont.isStrikethru());
        }
    }

    /**
     * 用于判断是否在a/br/hr标签调用了startElement()回调方法
     */
    public void testParseHtmlStartATag() throws IOException {
        // With an anchor as the first child, the div's line-height must still reach the
        // paragraph's attributes.
        assertTrue(parseToListAndGetParagraph("<div style='line-height:10px'><a href='http://www.baidu.com'>巴适</a></div>", 0).getAttributes().containsKey("line-height"));
    }

    public void testParseHtmlStartBrTag() throws IOException {
        assertTrue(parseToListAndGetParagraph("<div style='line-height:10px'><br>巴适</div>", 0).getAttributes().containsKey("line-height"));
    }

    public void testParseHtmlStartHrTag() throws IOException {
        // With an <hr> as the first child, the paragraph returned at index 0 must not carry the
        // div's line-height.
        assertTrue(!parseToListAndGetParagraph("<div style='line-height:10px'><hr>巴适</div>", 0).getAttributes().containsKey("line-height"));
    }

    /**
     * 解析超链接
     * 默认超链接字体蓝色，有下划线
     */
    public void testParseATag() throws IOException {
        // Without any style, an anchor gets a blue, underlined font.
        Chunk chunk = parseToListAndGetChunk("<a href='http://www.baidu.com'>百度</a>", 0);
        Font font = chunk.getFont();
        assertEquals("百度", chunk.getContent());
        assertEquals(Color.BLUE, font.getColor());
        assertEquals(true, font.isUnderlined());
        // The hyperlink is read back by wrapping the chunk in a PdfChunk, with null as the second
        // argument.
        assertEquals("http://www.baidu.com", new PdfChunk(chunk, null).getHyperlink());

        // An inline style on the anchor overrides the defaults: the colour becomes black and
        // line-through replaces the underline, while the link is kept.
        Chunk c1 = parseToListAndGetChunk("<a href='http://www.baidu.com' style='text-decoration:line-through;color:black'>百度</a>", 0);
        Font f1 = c1.getFont();
        assertEquals("百度", c1.getContent());
        assertEquals(Color.BLACK, f1.getColor());
        assertEquals(true, f1.isStrikethru());
        assertEquals("http://www.baidu.com", new PdfChunk(c1, null).getHyperlink());

        // text-decoration:none removes the default underline. Leading spaces and attribute order
        // do not affect parsing.
        Chunk c2 = parseToListAndGetChunk("  <a style='text-decoration:none;color:red'  href='http://www.baidu.com'>百度</a>", 0);
        Font f2 = c2.getFont();
        assertEquals("百度", c2.getContent());
        assertEquals(Color.RED, f2.getColor());
        assertEquals(false, f2.isUnderlined());
        assertEquals("http://www.baidu.com", new PdfChunk(c2, null).getHyperlink());

        // A plain span gets no default colour, no underline and no hyperlink.
        Chunk c3 = parseToListAndGetChunk("<span >百度</span>", 0);
        Font f3 = c3.getFont();
        assertEquals("百度", c3.getContent());
        assertEquals(null, f3.getColor());
        assertEquals(false, f3.isUnderlined());
        assertEquals(null, new PdfChunk(c3, null).getHyperlink());
    }

    /**
     * 解析表头th
     * 默认加粗
     */
    public void testParseThTag() throws IOException {
        Element element = (Element) HtmlWorkUitls.verifyAndGetElementList("<table><tr><th>巴适</th></tr></table>").get(0);
        assertTrue(element instanceof PdfPTable);
        PdfPTable table = (PdfPTable) element;

        // The header text is reached through row 0, its first cell, the cell column's composite
        // elements, the first Paragraph and its first Chunk.
        Chunk resultChunk = (Chunk) ((Paragraph)((PdfPRow)table.getRows().get(0)).getCells()[0].getColumn().getCompositeElements().get(0)).getChunks().get(0);
        Font resultFont = resultChunk.getFont();

        assertTrue(resultFont.isBold());
    }

    /**
     * 解析字号
     */
    public void testParseFontSizeAttr() throws IOException {
        // A percentage font size resolves against the parent: 50% of 20px gives 10.
        assertEquals(10.0, parseToListAndGetChunk("<span style='font-size:20px'><span style='font-size:50%'>巴适</span></span>", 0).getFont().getSize(), 0.001);
    }

    /**
     * 解析外边距
     */
    public void testParseMarginAttr() throws IOException {
        // Margins on an inline span are not kept, so all four sides parse as 0.
        String[] spanMargin = new String[]{
                "<span style='margin:2px'>巴适</span>",
                "<span style='margin:2pt'>巴适</span>",
                "<span style='margin-top:2px'>巴适</span>",
        };
        // Expected values are in top, right, bottom, left order, matching the private verify
        // below.
        Float[] spanMarginValue = new Float[]{0F, 0F, 0F, 0F};

        for (String s : spanMargin) {
            verify(ParseIndentAttrUtils.parseMarginAttribute(parseToListAndGetParagraph(s, 0).getAttributes()), spanMarginValue);
        }

        String[] divMargin = new String[]{
                "<div style='margin:2px'>巴适</div>",
                "<div style='margin:2pt'>巴适</div>",
                "<div style='margin:2 3 4 5'>巴适</div>",
                "<div style='margin:2 3'>巴适</div>",
                "<div style='margin:2 3 4'>巴适</div>",
                "<div style='margin:2 3 4 5 6'>巴适</div>",
                "<div style='margin-left:2pt'>巴适</div>",
                "<div style='margin-bottom:2pt'>巴适</div>",
                "<div style='font-size:10px;margin-bottom:2em'>巴适</div>",
        };
        List<Float[]> expectedValue = new ArrayList<Float[]>();
        expectedValue.add(new Float[]{2F, 2F, 2F, 2F});
        // convertPt2Px rewrites pt into px before parsing. 2pt × 4/3 ≈ 2.6667, which is within
        // 0.001 of 2.666.
        expectedValue.add(new Float[]{2.666F, 2.666F, 2.666F, 2.666F});
        // Four unitless values map to top, right, bottom, left in order.
        expectedValue.add(new Float[]{2F, 3F, 4F, 5F});
        // Two values mean vertical then horizontal, so 2 3 expands to 2, 3, 2, 3.
        expectedValue.add(new Float[]{2F, 3F, 2F, 3F});
        // Three values mean top, horizontal, bottom, so 2 3 4 expands to 2, 3, 4, 3.
        expectedValue.add(new Float[]{2F, 3F, 4F, 3F});
        // Five values are not a valid shorthand, and every side stays 0.
        expectedValue.add(new Float[]{0F, 0F, 0F, 0F});
        // A single-side property sets only that slot: left is index 3.
        expectedValue.add(new Float[]{0F, 0F, 0F, 2.666F});
        expectedValue.add(new Float[]{0F, 0F, 2.666F, 0F});
        // An em value is scaled by the element's own font size: 2em × 10px = 20.
        expectedValue.add(new Float[]{0F, 0F, 20F, 0F});


        // The loop stops at the shorter of the two arrays, so a sample without an expected row is
        // skipped rather than throwing.
        for (int i = 0; i < divMargin.length && i < expectedValue.size(); i ++) {
            verify(ParseIndentAttrUtils.parseMarginAttribute(parseToListAndGetParagraph(Html2ImageUtils.convertPt2Px(divMargin[i]), 0).getAttributes()), expectedValue.get(i));
        }
    }

    /**
     * 解析单元格内边距
     */
    public void testParsePaddingAttr() throws IOException {
        String[] spanPading = new String[]{
                "<span style='padding:2px'>巴适</span>",
                "<span style='padding:2pt'>巴适</span>",
                "<span style='padding-top:2px'>巴适</span>",
        };
        // As with margins, padding on an inline span is not kept.
        Float[] spanPadingExp = new Float[]{0F, 0F, 0F, 0F};
        for (String s : spanPading) {
            verify(ParseIndentAttrUtils.parsePaddingAttribute(parseToListAndGetParagraph(s, 0).getAttributes()), spanPadingExp);
        }

        String[] divPading = new String[]{
                "<div style='padding:2px'>巴适</div>",
                "<div style='padding:2pt'>巴适</div>",
                "<div style='padding:2 3 4 5'>巴适</div>",
                "<div style='padding:2 3'>巴适</div>",
                "<div style='padding:2 3 4'>巴适</div>",
                "<div style='padding:2 3 4 5 6'>巴适</div>",
                "<div style='padding-left:2pt'>巴适</div>",
                "<div style='padding-bottom:2pt'>巴适</div>",
        };
        List<Float[]> expectedValue = new ArrayList<Float[]>();
        expectedValue.add(new Float[]{2F, 2F, 2F, 2F});
        // 2pt becomes 2 × 4/3 ≈ 2.666 after the pt-to-px conversion. The remaining rows follow the
        // same 1 to 4 value shorthand rules as margins.
        expectedValue.add(new Float[]{2.666F, 2.666F, 2.666F, 2.666F});
        expectedValue.add(new Float[]{2F, 3F, 4F, 5F});
        expectedValue.add(new Float[]{2F, 3F, 2F, 3F});
        expectedValue.add(new Float[]{2F, 3F, 4F, 3F});
        expectedValue.add(new Float[]{0F, 0F, 0F, 0F});
        expectedValue.add(new Float[]{0F, 0F, 0F, 2.666F});
        expectedValue.add(new Float[]{0F, 0F, 2.666F, 0F});

        for (int i = 0; i < divPading.length && i < expectedValue.size(); i ++) {
            verify(ParseIndentAttrUtils.parsePaddingAttribute(parseToListAndGetParagraph(Html2ImageUtils.convertPt2Px(divPading[i]), 0).getAttributes()), expectedValue.get(i));
        }
    }

    /**
     * 解析colspan标签
     */
    public void testParseColspanAttr() throws IOException {
        PdfPTable table = parseToListAndGetTable("<table><tr><td colspan=\"2\">巴适</td></tr></table>", 0);

        // The td colspan attribute must become the colspan of the first cell in the first row.
        assertEquals(2, ((PdfPRow)table.getRows().get(0)).getCells()[0].getColspan());
    }

    /**
     * 解析单元格内距
     */
    public void testParseCellpaddingAttr() throws IOException {
        double expectedValue = 10;
        // The unquoted value "10px" parses to a cell padding of 10.
        PdfPTable table=parseToListAndGetTable("<table cellpadding=10px><tr><td>巴适</td></tr></table>", 0);
        assertEquals(expectedValue, table.getTableProperties().getCellpadding(), 0.01);
    }

    /**
     * 解析单元格外距
     */
    public void testParseCellspacingAttr() throws IOException {
        double expectedValue = 10;
        PdfPTable table=parseToListAndGetTable("<table cellspacing=10px><tr><td>巴适</td></tr></table>", 0);

        assertEquals(expectedValue, table.getTableProperties().getCellspacing(), 0.01);

        // 被border-collapse:collapse样式覆盖
        double expectedValue2 = 0;
        // border-collapse:collapse forces the cell spacing to 0 even though the attribute asks for
        // 10px.
        PdfPTable table2=parseToListAndGetTable("<table cellspacing=10px " +
                " style='border-collapse:collapse'><tr><td>巴适</td></tr></table>", 0);

        assertEquals(expectedValue2, table2.getTableProperties().getCellspacing(), 0.01);
    }

    public void testParseBorderCollapseAttr() throws IOException {
        double expectedValue = 0;
        PdfPTable table=parseToListAndGetTable("<table cellspacing=10px " +
                " style='border-collapse:collapse'><tr><td>巴适</td></tr></table>", 0);
        TableProperties tableProperties = table.getTableProperties();
        assertEquals(expectedValue, tableProperties.getCellspacing(), 0.01);
        // Besides the zero spacing, the collapse flag itself must be set on the table properties.
        assertTrue(tableProperties.isCollapse());
    }

    /**
     * 解析table边框
     */
    public void testParseTableBorderAttr() throws IOException {
        {
            double expectedValue = 3;
            // The border attribute sets the width of the table's border style.
            PdfPTable table = parseToListAndGetTable("<table border=3 ><tr><td>巴适</td></tr></table>", 0);
            assertEquals(expectedValue, table.getTableProperties().getBorderStyle().getBorderWidth(), 0.01);
        }

        {
            double expectedBorderWidth = 3;
            Color expectedBorderColor = Color.red;
            // The border width comes from the attribute and the colour from the inline style, and
            // both must appear together.
            PdfPTable table = parseToListAndGetTable("<table border=3 style='border-color:red'><tr><td>巴适</td></tr></table>", 0);

            TableProperties tableProperties = table.getTableProperties();
            assertEquals(expectedBorderWidth, tableProperties.getBorderStyle().getBorderWidth(), 0.01);
            assertTrue(tableProperties.getBorderStyle().getBorderColor().equals(expectedBorderColor));
        }

    }

    /**
     * 解析内容水平位置(align属性)
     */
    public void testParseAlignAttr() throws IOException {
        String[] aligns = new String[]{
                "<div style='align:left'>巴适</div>",
                "<div style='align:right'>巴适</div>",
                "<div style='align:center'>巴适</div>",
                "<span style='align:left'>巴适</span>",
                "<span style='align:right'>巴适</span>",
                "<span style='align:center'>巴适</span>",
        };
        // Div alignment maps to the Element constants left 0, center 1, right 2. Spans leave the
        // paragraph at -1, the undefined alignment.
        int[] expectedAligns = new int[]{0, 2, 1, -1, -1, -1};

        for (int i = 0; i < aligns.length; i ++) {
            Paragraph paragraph = parseToListAndGetParagraph(aligns[i], 0);
            assertEquals(expectedAligns[i], paragraph.getAlignment());
        }
    }

    /**
     * 解析内容水平位置
     */
    public void testParseTextAlignAttr() throws IOException {
        String[] aligns = new String[]{
                "<div style='text-align:left'>巴适</div>",
                "<div style='text-align:right'>巴适</div>",
                "<div style='text-align:center'>巴适</div>",
                "<span style='text-align:left'>巴适</span>",
                "<span style='text-align:right'>巴适</span>",
                "<span style='text-align:center'>巴适</span>",
        };
        // text-align gives the same mapping as align: block elements set the alignment, inline
        // spans leave it undefined.
        int[] expectedAligns = new int[]{0, 2, 1, -1, -1, -1};

        for (int i = 0; i < aligns.length; i ++) {
            // Printing the index makes it possible to tell from the output which sample failed.
            System.out.println(i);
            Paragraph paragraph = parseToListAndGetParagraph(aligns[i], 0);
            assertEquals(expectedAligns[i], paragraph.getAlignment());
        }
    }

    /**
     * 解析Font相关的属性font-style、font-weight、text-decoration
     */
    public void testParseFontAttr() throws IOException {
        String namePrefix = "巴适";
        // font-weight : bold
        String[] boldStyle = new String[]{
                "<b>" + namePrefix + "</b>",
                "<b style='font-weight:normal'>" + namePrefix + "</b>",
                "<b style='font-weight:bold'>" + namePrefix + "</b>"
        };
        // font-weight:normal on <b> cancels the tag's default bold.
        boolean[] boldStates = {true, false, true};
        for (int i = 0; i < boldStyle.length; i ++) {
            Chunk resultChunk = parseToListAndGetChunk(boldStyle[i], 0);
            assertEquals(boldStates[i], resultChunk.getFont().isBold());
        }

        // font-style : italic/normal/oblique.
        String[] italicStyle = new String[]{
                "<i>" + namePrefix + "</i>",
                "<i style='font-style:normal'>" + namePrefix + "</i>",
                "<i style='font-style:oblique'>" + namePrefix + "</i>",
                "<i style='font-style:italic'>" + namePrefix + "</i>"
        };
        // oblique is treated as italic, and normal cancels the default italic of <i>.
        boolean[] italicStates = {true, false, true, true};
        for (int i = 0; i < italicStyle.length; i ++) {
            Chunk resultChunk = parseToListAndGetChunk(italicStyle[i], 0);
            assertEquals(italicStates[i], resultChunk.getFont().isItalic());
        }

        // text-decoration : underline、line-through、overline
        String[] underlineStyle = new String[]{
                "<u>" + namePrefix + "</u>",
                "<u style='text-decoration:underline'>" + namePrefix + "</u>",
                "<u style='text-decoration:line-through'>" + namePrefix + "</u>",
                "<u style='text-decoration:overline'>" + namePrefix + "</u>",
        };

        // line-through or overline on <u> replaces the default underline, so only the plain tag
        // and an explicit underline stay underlined.
        boolean[] underlineResult = {true, true, false, false};

        for (int i = 0; i < underlineStyle.length; i ++) {
            Chunk resultChunk = parseToListAndGetChunk(underlineStyle[i], 0);
            assertEquals(underlineResult[i], resultChunk.getFont().isUnderlined());
        }

        String[] strikethrouStyle = new String[]{
                "<s>" + namePrefix + "</s>",
                "<s style='text-decoration:underline'>" + namePrefix + "</s>",
                "<s style='text-decoration:line-through'>" + namePrefix + "</s>",
                "<s style='text-decoration:overline'>" + namePrefix + "</s>",
        };
        // Only the plain <s> and an explicit line-through give strikethrough. Underline and
        // overline replace it.
        boolean[] strikethrouResult = {true, false, true, false};
        for (int i = 0; i < strikethrouStyle.length; i ++) {
            Chunk resultChunk = parseToListAndGetChunk(strikethrouStyle[i], 0);
            assertEquals(strikethrouResult[i], resultChunk.getFont().isStrikethru());
        }


        // bold and italic
        Chunk resultChunk = parseToListAndGetChunk("<b><i>" + namePrefix + "</i></b>", 0);
        // Nested tags combine: the inner chunk inherits bold from <b> and adds italic from <i>.
        assertTrue(resultChunk.getFont().isBold());
        assertTrue(resultChunk.getFont().isItalic());

        // unitalic
        Chunk resultChunk1 = parseToListAndGetChunk("<b><i style='font-style:normal'>" + namePrefix + "</i></b>", 0);
        assertTrue(resultChunk1.getFont().isBold());
        assertFalse(resultChunk1.getFont().isItalic());

        // unbold
        Chunk resultChunk2 = parseToListAndGetChunk("<b><i style='font-weight:normal'>" + namePrefix + "</i></b>", 0);
        assertFalse(resultChunk2.getFont().isBold());
        assertTrue(resultChunk2.getFont().isItalic());

        // override
        Chunk resultChunk3 = parseToListAndGetChunk("<i><b style='font-style:normal'>" + namePrefix + "</b></i>", 0);
        assertTrue(resultChunk3.getFont().isBold());
        assertFalse(resultChunk3.getFont().isItalic());
    }

    /**
     * html标签为大写
     */
    public void testUpperTag() throws IOException {
        // The opening tag is matched regardless of case, even when the closing tag is lowercase.
        assertEquals("巴适", String.valueOf(parseToListAndGetChunk("<DIV>巴适</div>", 0).toString()));
    }

    /**
     * 解析背景色,inline元素的background是加在chunk的attributes中
     */
    public void testParseBackgroundAttr() throws IOException {
        String[] blockBackground = new String[]{
                "<div style=\"background-color:red\">巴适</div>",
                "<div style=\"background:red\">巴适</div>"
        };
        for (int i = 0; i < blockBackground.length; i ++) {
            // For block elements, both background and background-color end up under
            // "background-color" in the paragraph attributes.
            assertEquals("red", parseToListAndGetParagraph(blockBackground[i], 0).getAttributes().get("background-color"));
        }

        String[] inlineBackground = new String[]{
                "<span style=\"background-color:red\">巴适</span>",
                "<span style=\"background:red\">巴适</span>",
        };
        for (int i = 0; i < inlineBackground.length; i ++) {
            // For inline elements, the colour is stored in the chunk attributes under "BACKGROUND"
            // and read back with getChunkAttr.
            assertEquals("red", getChunkAttr(parseToListAndGetChunk(inlineBackground[i], 0), "BACKGROUND"));
        }
    }

    /**
     * 解析<p>标签的默认属性
     */
    public void testParsePTagDefaultAttr() throws IOException {
        String[] defaultAttrs = new String[]{
                "<p style=\"margin-top:10px;font-size:15px\">巴适</p>",
                "<p style=\"font-size:15px\">巴适</p>",
                "<p style=\"margin-top:2em;font-size:15px\">巴适</p>",
                "<p style=\"font-size:15px;margin-bottom:0em\">巴适</p>"
        };

        // Each row is the expected {top, bottom} margin. An unset side of <p> defaults to 1em of
        // the element's font size (15), an explicit margin-top:10px replaces only the top, 2em
        // gives 2 × 15 = 30, and margin-bottom:0em gives 0.
        float[][] padings = new float[][]{
                new float[]{10, 15},
                new float[]{15, 15},
                new float[]{30, 15},
                new float[]{15, 0},
        };

        for (int i = 0; i < defaultAttrs.length; i ++) {
            IndentAttribute indentAttribute = ParseIndentAttrUtils.parseMarginAttribute(parseToListAndGetParagraph(defaultAttrs[i], 0).getAttributes());
            assertEquals(padings[i][0], indentAttribute.getTop(), 0.01);
            assertEquals(padings[i][1], indentAttribute.getBottom(), 0.01);
        }
    }

    /**
     * 解析h标签的默认属性
     */
    public void testParseHTagDefaultAttr() throws IOException {
        String[] defaultAttrs = new String[]{
                "<span style=\"font-size:15px\"><h1 style=\"margin-top:10px\">巴适</h1></span>",
                "<h2 style=\"margin-top:10px;font-size:15px\">巴适</h2>",
                "<span style=\"font-size:15px\"><h3 style=\"margin-top:10px;\">巴适</h3></span>",
                "<span style=\"font-size:15px\"><h4 style=\"margin-top:10px;\">巴适</h4></span>",
                "<span style=\"font-size:15px\"><h5 style=\"margin-top:10px;\">巴适</h5></span>",
                "<span style=\"font-size:15px\"><h6 style=\"margin-top:10px;\">巴适</h6></span>"
        };

        float[][] defaultPadings = new float[][]{
                new float[]{10, 0.67F},
                new float[]{10, 0.83F},
                new float[]{10, 1F},
                new float[]{10, 1.33F},
                new float[]{10, 1.67F},
                new float[]{10, 2.33F},
        };

        // Heading sizes scale the inherited 15px: h1 2 × 15 = 30, h3 1.17 × 15 = 17.55, h4 1 × 15,
        // h5 0.83 × 15 = 12.45, h6 0.67 × 15 = 10.05. For h2, the font-size set on the tag itself
        // gives 15 directly.
        float[] defaultFontSize = new float[]{
                30F,
                15F,
                17.55F,
                15F,
                12.45F, // h5字体大小计算方式为 （ 标签默认字的0.83 * 字体）
                10.05F,
        };
        for (int i = 0; i < defaultAttrs.length; i ++) {
            IndentAttribute indentAttribute = ParseIndentAttrUtils.parseMarginAttribute(parseToListAndGetParagraph(defaultAttrs[i], 0).getAttributes());
            assertEquals(defaultPadings[i][0], indentAttribute.getTop(), 0.01);
            assertEquals(defaultPadings[i][1] * defaultFontSize[i], indentAttribute.getBottom(), 0.01);
            assertEquals(defaultFontSize[i], parseToListAndGetChunk(defaultAttrs[i], 0).getFont().getSize(), 0.01);
        }

    }

    public void testParseLineHeightAttr() throws IOException {
        String lineHeight = "10px";
        // line-height is kept as the raw CSS string with its unit, not converted to a number.
        assertEquals(lineHeight, parseToListAndGetParagraph("<div style=\"line-height:10px\">巴适</div>", 0).getAttributes().get("line-height"));
    }

    public void testParseWidthAttr() throws IOException {
        String width = "10px";
        // width is likewise stored as the raw string "10px".
        assertEquals(width, parseToListAndGetParagraph("<div style=\"width:10px\">巴适</div>", 0).getAttributes().get("width"));
    }

    public void testParseTextIndentAttr() throws IOException {
        String textIndent = "10.0";
        // text-indent becomes the paragraph's float first-line indent, which prints as "10.0".
        assertEquals(textIndent, String.valueOf(parseToListAndGetParagraph("<div style=\"text-indent:10px\">巴适</div>", 0).getFirstLineIndent()));
    }

    /**
     * inline元素默认不继承外层块级元素的background样式，开启后才继承
     * @throws IOException e
     */
    public void testParseBackground4BlockTag() throws IOException {
        // Every listed block tag is checked, first with the default setting and then with
        // inheritance switched on.
        String[] blockTag = new String[] {"h1", "h2", "h3", "h4", "h5", "h6", "div", "p"};

        for (int i = 0; i < blockTag.length; i ++) {
            Paragraph paragraph = parseToListAndGetParagraph("<" + blockTag[i] + " style=\"background:red\">巴适</" + blockTag[i] + ">", 0);
            assertEquals(paragraph.getAttributes().get("background-color"), "red");
            Chunk chunk = (Chunk) paragraph.getChunks().get(0);
            assertTrue(null != chunk && "巴适".equals(chunk.getContent()));
            // By default, the chunk inside the block gets no BACKGROUND attribute, although the
            // paragraph carries the colour.
            assertFalse(chunk.getAttributes().containsKey("BACKGROUND"));
        }

        // This static switch changes parsing for every later parse in the JVM until it is reset.
        HTMLWorker.allowInlineElementInheritBlockElementBackground();
        for (int i = 0; i < blockTag.length; i ++) {
            Paragraph paragraph = parseToListAndGetParagraph("<" + blockTag[i] + " style=\"background:red\">巴适</" + blockTag[i] + ">", 0);
            assertEquals(paragraph.getAttributes().get("background-color"), "red");
            Chunk chunk = (Chunk) paragraph.getChunks().get(0);
            assertTrue(null != chunk && "巴适".equals(chunk.getContent()));
            assertTrue(chunk.getAttributes().containsKey("BACKGROUND"));
        }
        // The reset restores the default non-inheriting behaviour for the tests that run
        // afterwards.
        HTMLWorker.resetInlineElementInheritBlockElementBackground();

    }

    /**
     * ul列表渲染
     * com.fr.third.lowagie.text.html.HtmlTags#ul ul上的字体样式应该复用到li上
     */
    public void testParseUl() throws IOException {
        // Font styles set on the ul must be applied to each li and to its bullet.
        List list = HtmlWorkUitls.verifyAndGetElementList("<ul style=\"text-decoration:line-through;color:red;font-weight:bold;font-style:italic\"><li>巴适</li><ul>");
        Element element = (Element) list.get(0);
        assertTrue(null != element && Element.LIST == element.type());
        ArrayList<Element> elementList = ((com.fr.third.lowagie.text.List) element).getItems();
        assertTrue(null != elementList && 1 == elementList.size() && elementList.get(0) instanceof ListItem);
        ListItem item = (ListItem) elementList.get(0);
        Chunk chunkBullet = item.getListSymbol();
        // The bullet symbol is a bullet character followed by a space.
        assertTrue("• ".equals(chunkBullet.getContent()));
        Font font = chunkBullet.getFont();
        assertTrue(font.isBold() && font.isItalic());
        // The bullet takes the bold, italic and colour of the ul, but not its text decoration.
        assertTrue(!font.isUnderlined() && !font.isStrikethru());
        assertEquals(Color.RED, font.getColor());

        Object eleChunk = item.get(0);
        assertTrue(null != eleChunk && eleChunk instanceof Chunk);
        // The item's text chunk does get the line-through from the ul, unlike the bullet.
        assertTrue(((Chunk) eleChunk).getFont().isStrikethru());
    }

    /**
     * 解析tab键和回车
     */
    public void testParseBreakAndTab() throws IOException {
        // The newline and tab between the two spans must collapse into one space chunk, with no
        // new paragraph.
        List list = HtmlWorkUitls.verifyAndGetElementList("<span>巴</span>\n\t<span>适</span>");
        assertTrue(1 == list.size() && list.get(0) instanceof Paragraph);
        Paragraph paragraph = (Paragraph) list.get(0);
        assertEquals(3, paragraph.getChunks().size());
        String[] expected = new String[] {"巴", " ", "适"};
        ArrayList<Chunk> chunkList = paragraph.getChunks();
        for (int i = 0; i < chunkList.size(); i ++) {
            assertEquals(expected[i], chunkList.get(i).toString());
        }
    }

    public void testParseBorder() throws IOException {
        String[] borders = new String[] {
                "<div style=\"border:1px\">巴适</div>",
                "<div style=\"border:solid\">巴适</div>",
                "<div style=\"border:red\">巴适</div>",
                "<div style=\"border:1px solid red\">巴适</div>",

                "<div style=\"border-width:1px\">巴适</div>",
                "<div style=\"border-style:solid\">巴适</div>",
                "<div style=\"border-color:red\">巴适</div>",
                "<div style=\"border-width:1px;border-style:solid;border-color:red\">巴适</div>",
        };

        // A border needs a style. A width or colour alone leaves the border absent, while a style
        // without a width still gives a visible border.
        boolean[] hasBorder = new boolean[] {
                false, // border:1px 无效
                true,
                false,  // border:red 无效
                true,

                false,
                true,
                false,
                true,
        };

        for (int i = 0; i < borders.length; i ++) {
            List list = HtmlWorkUitls.verifyAndGetElementList(borders[i]);
            assertTrue(1 == list.size() && list.get(0) instanceof Paragraph);
            BorderAttribute borderAttr = ((Paragraph) list.get(0)).getBorderAttr();
            // A side counts as bordered only when its width is non-zero and its style string is
            // non-empty. All four sides are checked the same way.
            assertTrue(hasBorder[i] == (borderAttr.getTop().getWidth() != 0 && StringUtils.isNotEmpty(borderAttr.getTop().getStyle())));
            assertTrue(hasBorder[i] == (borderAttr.getRight().getWidth() != 0 && StringUtils.isNotEmpty(borderAttr.getRight().getStyle())));
            assertTrue(hasBorder[i] == (borderAttr.getBottom().getWidth() != 0 && StringUtils.isNotEmpty(borderAttr.getBottom().getStyle())));
            assertTrue(hasBorder[i] == (borderAttr.getLeft().getWidth() != 0 && StringUtils.isNotEmpty(borderAttr.getLeft().getStyle())));
        }
    }

    //--------------------------------verify method----------------------------------
    @SuppressWarnings("unchecked")
    private String getChunkAttr(Chunk chunk, String attrName) {
        // Chunk attributes map a name to an Object[]. Only a String in the first slot is returned.
        HashMap<String, Object[]> attrMap = chunk.getAttributes();
        if (null == attrMap) {
            return null;
        }
        Object[] objArray = attrMap.get(attrName);
        // A missing or empty array gives null rather than throwing.
        if (null == objArray || 0 == objArray.length) {
            return null;
        }
        if (objArray[0] instanceof String) {
            return (String) objArray[0];
        }
        return null;
    }

    /**
     * Compares a parsed Font with an FRFont. The size may differ by up to 0.5, the colour is
     * checked only when the expected font has one, and underline counts as set whenever
     * getUnderline() is non-zero.
     */
    public void verify(Font expectedFont, FRFont actualFont) {
        assertEquals(expectedFont.getFontName(), actualFont.getName());
        assertEquals(expectedFont.getSize(), actualFont.getSize2D(), 0.5);
        assertEquals(expectedFont.isItalic(), actualFont.isItalic());
        if (null != expectedFont.getColor()) {
            assertTrue(expectedFont.getColor().equals(actualFont.getForeground()));
        }
        assertEquals(expectedFont.isBold(), actualFont.isBold());
        assertEquals(expectedFont.isUnderlined(), actualFont.getUnderline() != 0);
        assertEquals(expectedFont.isStrikethru(), actualFont.isStrikethrough());
    }

    /**
     * Checks the four sides in top, right, bottom, left order against expectedValue[0..3], each
     * within 0.001.
     */
    private void verify(IndentAttribute indentAttribute, Float[] expectedValue) {
        assertEquals(indentAttribute.getTop(), expectedValue[0], 0.001);
        assertEquals(indentAttribute.getRight(), expectedValue[1], 0.001);
        assertEquals(indentAttribute.getBottom(), expectedValue[2], 0.001);
        assertEquals(indentAttribute.getLeft(), expectedValue[3], 0.001);
    }
}
