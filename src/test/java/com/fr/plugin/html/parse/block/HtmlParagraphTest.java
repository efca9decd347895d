/*
 * Tests for HtmlParagraph, which lays out HTML parsed into Paragraph and Chunk elements as lines
 * of PdfChunk, then measures, paints and exports them. Paragraphs are built in one of two ways:
 * through HtmlUtils.html2HtmlContainer, or by constructing HtmlParagraph(width, 0f, Style, 96) and
 * feeding it elements from HtmlWorkUitls with add. Private methods are reached through
 * Reflect.on(...).call by name, so renaming one or changing its parameter list fails these tests
 * at run time rather than at compile time. The class extends TestCase, so a JUnit 3 runner picks
 * up every public test method, with or without @Test.
 */
package com.fr.plugin.html.parse.block;

import com.fr.base.GraphHelper;
import com.fr.base.Style;
import com.fr.general.FRFont;
import com.fr.invoke.Reflect;
import com.fr.locale.InterProviderFactory;
import com.fr.plugin.html.parse.utils.HtmlUtils;
import com.fr.plugin.html.parse.utils.HtmlWorkUitls;
import com.fr.third.lowagie.text.BadElementException;
import com.fr.third.lowagie.text.Chunk;
import com.fr.third.lowagie.text.DocumentException;
import com.fr.third.lowagie.text.Element;
import com.fr.third.lowagie.text.Jpeg;
import com.fr.third.lowagie.text.Paragraph;
import com.fr.third.lowagie.text.pdf.PdfChunk;
import com.fr.third.lowagie.text.pdf.PdfLine;
import com.fr.third.lowagie.text.pdf.codec.PngImage;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import junit.framework.TestCase;

import org.junit.Test;

public class HtmlParagraphTest extends TestCase {
	
	@Test
	public void testGetOtherAttribute() throws IOException {
		// A percent width is resolved against the width given to the constructor: 50% of 200 gives
		// the 100 asserted below.
		List<Element> elementList = HtmlWorkUitls.verifyAndGetElementList("<div  width=\"50%\">2333</div>");
		assertTrue(elementList.get(0) instanceof Paragraph);
		HtmlParagraph htmlParagraph = new HtmlParagraph(200f, 0.0f, Style.getInstance(), 96);
		htmlParagraph.getOtherAttribute((Paragraph) elementList.get(0));
		assertEquals((Float) 100f, (Float) htmlParagraph.width);
		
		// The same HtmlParagraph is reused, so this checks that a later getOtherAttribute call
		// replaces the earlier width with the pixel value 20.
		List<Element> elementList1 = HtmlWorkUitls.verifyAndGetElementList("<div  style=\"width:20px\">2333</div>");
		assertTrue(elementList1.get(0) instanceof Paragraph);
		htmlParagraph.getOtherAttribute((Paragraph) elementList1.get(0));
		assertEquals((Float) 20f, (Float) htmlParagraph.width);
	}
	
	@Test
	/*
	 * chunk.width()按字符宽度累加，与FontMetrics.stringWidth计算出的宽度存在误差
	 * */
	public void testDeviation4ChunkWidth() {
		// Lays out a bold run followed by plain text in a 200 by 200 box at 96; the chunk read
		// below is the first chunk of the first line.
		List lines = HtmlUtils.html2HtmlContainer("<strong>非编码RNA</strong>达", 200, 200, Style.getInstance(), 96).getLines();
		assertFalse(lines.isEmpty());
		
		PdfChunk chunk = ((PdfLine) lines.get(0)).getChunk(0);
		assertFalse(null == chunk);
		String string = chunk.toString();
		Font awtFont = chunk.getFont().getAwtFont();
		FontMetrics fontMetrics = GraphHelper.getFontMetrics(awtFont);
		float stringWidth = fontMetrics.stringWidth(string);
		// The test requires the two widths to differ by more than one unit, so a change that makes
		// chunk width match AWT measuring makes this assertion fail.
		assertTrue(Math.abs(chunk.width() - stringWidth) > 1f);
	}

    @Test
    public void testPdfFontMeasureAction() throws IOException {
        String line = "螺蛳粉、红烧牛肉、糖醋排骨、酱油鸡、叫花鸡、佛跳墙、满汉全席";
        List<Element> elementList = HtmlWorkUitls.verifyAndGetElementList("<div  width=\"200\">" + line + "</div>");
        assertTrue(elementList.get(0).getChunks().get(0) instanceof Chunk);
        // A PdfChunk is built straight from the parsed Chunk with no action, so its width comes
        // from the PDF font alone.
        PdfChunk pdfChunk = new PdfChunk((Chunk) elementList.get(0).getChunks().get(0), null);
        Font oldFont = pdfChunk.getFont().getAwtFont();
        // Keeps the AWT style and size of the chunk's font and only swaps the family to the
        // localized Song typeface name.
        FRFont font = FRFont.getInstance(InterProviderFactory.getProvider().getLocText("Fine-Core_Base_Song_TypeFace"), oldFont.getStyle(), oldFont.getSize());
        HtmlParagraph.PdfFontMeasureAction action = null;
        try {
            HtmlParagraph paragraph = new HtmlParagraph(100, 0.0f, Style.getInstance(), 96);
            // The paragraph is passed as the first constructor argument, ahead of the chunk's font
            // and the value 1.
            action = (HtmlParagraph.PdfFontMeasureAction) HtmlParagraph.PdfFontMeasureAction.class.getDeclaredConstructors()[0]
            .newInstance(paragraph, pdfChunk.getFont(),1);
        } catch (InstantiationException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
            fail();
        }
        // Measuring the whole text through the action, with a different FRFont passed in, must
        // give exactly the width the PdfChunk reports for the same text.
        assertEquals(Float.valueOf(pdfChunk.width()), Float.valueOf(action.stringWidth(font, line)));

    }

	/**
	 * Each chunk of the span, the plain character and the superscript, is parsed separately with a
	 * fresh paragraph and the default Style.
	 */
	public void testParseFRFont() throws IOException {
		List<Element> elementList = HtmlWorkUitls.verifyAndGetElementList("<span style=\"font-family:'宋体'\">我<sup>2</sup></span>");
		for (int i = 0; i < elementList.get(0).getChunks().size(); i++) {
			assertTrue(elementList.get(0).getChunks().get(i) instanceof Chunk);
			PdfChunk chunk = new PdfChunk((Chunk) elementList.get(0).getChunks().get(i), null);
			// The lowagie font before conversion is the reference for the name, style and size
			// checks.
			com.fr.third.lowagie.text.Font oldFont  = chunk.getFont().getOriFont();
			HtmlParagraph htmlParagraph = new HtmlParagraph(100, 0.0f, Style.getInstance(), 96);
			Style style = Style.getInstance();
			Object result = Reflect.on(htmlParagraph).call("parseFRFont", chunk, style).get();
			FRFont oldFontAfterParse = (FRFont) result;
			float scale = 1;
			// A nonzero text rise marks a raised or lowered chunk, such as the superscript, and
			// only that case is expected to shrink.
			if (chunk.getTextRise() != 0) {
				scale = 0.8333333f;
			}

			float size = oldFont.getSize() * scale;

			assertEquals(oldFont.getFontName(),oldFontAfterParse.getName());
			assertEquals(oldFont.getStyle(),oldFontAfterParse.getStyle());
			// The expected size is cast to int, so a fractional scaled size is truncated, not
			// rounded.
			assertEquals(((int) size),oldFontAfterParse.getSize());
		}
	}
	
	
	public void testGetLineY() throws IOException, DocumentException {
		
		HtmlParagraph paragraph = new HtmlParagraph(500f, 0.0f, Style.getInstance(), 96);
		List<Element> elementList = HtmlWorkUitls.verifyAndGetElementList("<span style=\"font-family:'宋体'\">我<sup>2</sup></span>");
		for(int i = 0 ; i < elementList.size(); i++) {
			assertTrue(elementList.get(0).getChunks().get(i) instanceof Chunk);
			paragraph.add(elementList.get(i), Style.getInstance());
		}
		
		// The whole span fits within the 500 width, so text and superscript share one line.
		assertEquals(1, paragraph.getLines().size());
		
		BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
		Graphics graphics = image.getGraphics();
				
		// getLineY takes the line, a Graphics and a Style; the expected value is the first chunk's
		// AWT ascent plus the superscript's text rise.
		Object result = Reflect.on(paragraph).call("getLineY", paragraph.getLines().get(0), graphics, Style.getInstance()).get();
		float lineY = (float) result;
		PdfChunk chunk = new PdfChunk((Chunk) elementList.get(0).getChunks().get(0), null);
		graphics.setFont(chunk.getFont().getAwtFont());
		assertEquals(Float.valueOf(lineY), Float.valueOf(graphics.getFontMetrics().getAscent() + new PdfChunk((Chunk)elementList.get(0).getChunks().get(1), null).getTextRise()));
		
		//测试文本和图片
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
  		// The 200 by 200 image is encoded as JPEG so it can be wrapped in a Jpeg image chunk.
  		ImageIO.write(image, "jpeg", byteArrayOutputStream);
  		
  		Chunk imgChunk = new Chunk(new Jpeg(byteArrayOutputStream.toByteArray()) , 0, 0);
  		
  		PdfLine line = (PdfLine) paragraph.getLines().get(0);
  		// Adds the image chunk to the line that already holds the text.
  		line.add(new PdfChunk(imgChunk,  null));
  		
  		Object obj = Reflect.on(paragraph).call("getLineY", line, graphics, Style.getInstance()).get();
		// With the 200 pixel tall image on the line, getLineY returns 200, the image height, in
		// place of the text ascent.
		assertEquals(Float.valueOf(((float)obj)), Float.valueOf(200));
		
	}
	
	
	
	public void testtoHtml() throws IOException, DocumentException {
		
		HtmlParagraph paragraph = createHtmlParagraph("<span style=\"font-family:'宋体'\">我<sup>2</sup></span>", 500f, 0f);
		String html = paragraph.toHtml(0d, 500d);
		// Differing first and last positions mean the font family name occurs at least twice in
		// the output.
		assertTrue(html.lastIndexOf("宋体") != html.indexOf("宋体"));
		assertTrue(html.indexOf("2") != -1);
		assertTrue(html.indexOf("我") != -1);

		// With the bounds 0 and 1 instead of 0 and 500, this paragraph produces an empty string.
		assertEquals("", paragraph.toHtml(0d, 1d));
		// A paragraph without lines emits nothing either.
		assertEquals("", new HtmlParagraph().toHtml(0d, 500d));
		
		String[] src = new String[] {"<span style=\"background:red'\">巴适</span>",
				"<div style=\"background-size:10px 20px'\">巴适</div>",
				"<div style=\"background-image:url(image.png)'\">巴适</div>"
		};
		
		String[] paragraphHtmls = new String[]{"background:red;",       //单独background要被检测到
				"background-size:10px 20px",
				"background-image:url(image.png);"
		};
		// Each source's background declaration must appear in the exported paragraph HTML.
		for (int i = 0; i < src.length; i++) {
			paragraph    = createHtmlParagraph(src[i], 500f, 0f);
			  html 		   = paragraph.toHtml(0d, 500d);
			 assertTrue(html.contains(paragraphHtmls[i]));
		}
		//当border是1  样式 默认solid
		assertEquals("<div style='text-indent:0.0px;padding-left:0.0px;padding-right:0.0px;padding-top:0.0px;padding-bottom:0.0px;margin-left:0.0px;margin-right:0.0px;margin-top:0.0px;margin-bottom:0.0px;border-top:1.0px solid rgb(0,0,0);border-right:1.0px solid rgb(0,0,0);border-bottom:1.0px solid rgb(0,0,0);border-left:1.0px solid rgb(0,0,0);noexist-attrid:line-height;'><span style='font-size:12.0px;font-family :宋体;color :rgba(0,0,0,1.0);'>百度</span></div>" ,
				HtmlUtils.html2HtmlContainer("<div style='border:1px solid '>百度</div>", 500, 0,
						Style.getInstance(), 96).getHtml(0d, 500d));
	}
	
	/**
	 * The style sits on an inline span, so the paragraph itself has no block style attributes and
	 * the result is empty.
	 */
	public void testGetStyleAttributes() throws IOException, DocumentException {
		HtmlParagraph paragraph = createHtmlParagraph("<span style=\"font-family:'宋体'\">我<sup>2</sup></span>", 500f, 0f);
		Object result = Reflect.on(paragraph).call("getStyleAttributes").get();
		String styleStr = (String) result;
		assertEquals("",styleStr);
	}
	
	public void testPaintBackground() throws IOException, DocumentException {
		// The background sits on the block itself (an inline one goes to its chunks), and the block
		// needs its height.
		HtmlParagraph paragraph = createHtmlParagraph("<div style=\"font-family:'宋体';background-color:red\">我</div>", 500f, 0f);
		// Computes the height first, because calBorderRectangle builds its rectangle from the
		// paragraph's height.
		paragraph.calculateHeight();
		BufferedImage image = new BufferedImage(500,100 ,BufferedImage.TYPE_INT_ARGB);
		Graphics2D g2d = (Graphics2D) image.getGraphics();
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		// Encodes the still untouched image so it can be compared byte for byte after painting.
		ImageIO.write(image, "png", outputStream);
		Object result = Reflect.on(paragraph).call("calBorderRectangle").get();
		Reflect.on(paragraph).call("paintBackground", g2d, result);
		image.flush();
		ByteArrayOutputStream outputStreamAfterFill = new ByteArrayOutputStream();
		ImageIO.write(image, "png", outputStreamAfterFill);
		// Differing PNG bytes show that paintBackground drew something inside the border
		// rectangle.
		assertFalse(Arrays.equals(outputStream.toByteArray(), outputStreamAfterFill.toByteArray()));
	}
	
	public void testBigImage() throws IOException, DocumentException {
		String html = "<div>好的 This is a</div>";
		// The paragraph width of 300 matches the 300 pixel image width.
		HtmlParagraph paragraph = new HtmlParagraph(300f, 0.0f, Style.getInstance(), 96);
		
		BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_ARGB);
		
		List<Element> elementList = HtmlWorkUitls.verifyAndGetElementList(html);
		// Appends the parsed text element again, so slot 0 can be replaced by an image and the
		// list becomes image then text.
		elementList.add(elementList.get(0));
		
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		ImageIO.write(image, "png", outputStream);
		
		// PngImage.getImage decodes the encoded bytes into an image for the chunk, placed at
		// offsets 0, 0.
		elementList.set(0, new Chunk(PngImage.getImage(outputStream.toByteArray()), 0, 0));
		for(int i = 0; i < elementList.size(); i++) {
			paragraph.add(elementList.get(i), Style.getInstance());
		}
		//图片算一行
		assertEquals(2, paragraph.getLines().size());
		
		PdfLine lineImg = (PdfLine) paragraph.getLines().get(0);
		// The image line holds only the image chunk.
		assertEquals(1, lineImg.size());
		assertTrue(lineImg.getChunk(0).isImage());
		
		PdfLine lineStr = (PdfLine) paragraph.getLines().get(1);
		assertEquals(1, lineStr.size());
		// The text is not split into several chunks: its full string stays in one chunk on the
		// second line.
		assertEquals("好的 This is a", lineStr.getChunk(0).toString());
	}
	
	/**
	 * Calls getOtherAttribute on the first element before adding chunks, so block attributes such
	 * as margins, padding and border are in place when the elements are laid out.
	 */
	private HtmlParagraph createHtmlParagraph(String html, float width, float fontScale) throws IOException, DocumentException {
		HtmlParagraph paragraph = new HtmlParagraph(500f, 0.0f, Style.getInstance(), 96);
		List<Element> elementList = HtmlWorkUitls.verifyAndGetElementList(html);
		assertTrue(elementList.get(0) instanceof Paragraph);
		
		paragraph.getOtherAttribute((Paragraph) elementList.get(0));
		
		for(int i = 0 ; i < elementList.size(); i++) {
			assertTrue(elementList.get(i).getChunks().get(i) instanceof Chunk);
			paragraph.add(elementList.get(i), Style.getInstance());
		}
		
		return paragraph;
		
	}
	
	
	public void testCalculateHeight() throws IOException, DocumentException {
		FontMetrics metrics = GraphHelper.getFontMetrics(Style.getInstance().getFRFont());

		// Margins alone, top 10 and bottom 20, still leave the paragraph at least one font line
		// tall.
		HtmlParagraph paragraphWithOutBottomPadding = createHtmlParagraph("<div style='margin-top:10px;margin-bottom:20px;'><span>巴适</span></div>", 500f, 0f);
		paragraphWithOutBottomPadding.calculateHeight();
		assertTrue(paragraphWithOutBottomPadding.getHeight() >= metrics.getHeight());

		HtmlParagraph paragraphWithBottomPadding = createHtmlParagraph("<div style='margin-top:10px;margin-bottom:20px;padding-top:5px;padding-bottom:15px;'><span>巴适</span></div>", 500f, 0f);
		paragraphWithBottomPadding.calculateHeight();
		assertTrue(paragraphWithBottomPadding.getHeight() >= metrics.getHeight());
		// Both paragraphs share the same margins, so the difference is the padding alone: 5 top
		// plus 15 bottom gives 20.
		assertEquals(paragraphWithBottomPadding.getHeight(), paragraphWithOutBottomPadding.getHeight() + 20f,0.0001);

	}

	public void testHtmlParagrapheight() {
		// A 1px border adds one unit on top and one on the bottom, so the bordered block is
		// exactly 2 taller.
		assertEquals(HtmlUtils.html2HtmlContainer("<div style='border:1px solid '>百度</div>", 100, 0,
				Style.getInstance(), 96).getHeight() - 2,
				HtmlUtils.html2HtmlContainer("<div>百度</div>", 100, 0,
						Style.getInstance(), 96).getHeight(), 0.001);
	}


	/**
	 * A paragraph made with the no-argument constructor is enough, since only the chunk, graphics,
	 * offsets and scale feed the rectangle.
	 */
	public void testCalcuChunkBackgroundRectangle() throws IOException, BadElementException {
		HtmlParagraph paragraph = new HtmlParagraph();
		Font font = Style.getInstance().getFRFont();
		Chunk chunk = new Chunk("巴适", new com.fr.third.lowagie.text.Font(font.getFontName(), font.getSize(), font.getStyle(), Color.BLACK));
		PdfChunk pdfChunk = new PdfChunk(chunk, null);

		BufferedImage image = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
		Graphics2D g2d = image.createGraphics();
		g2d.setFont(font);
		FontMetrics metrics = g2d.getFontMetrics();
		// For a text chunk at offsets 0, 0 and scale 1, the rectangle starts one ascent above the
		// baseline and spans ascent plus descent, with the chunk's own width.
		Rectangle2D.Float rect = new Rectangle2D.Float(0, -metrics.getAscent(), pdfChunk.width(), metrics.getAscent() + metrics.getDescent());
		assertEquals(rect, Reflect.on(paragraph).call("calcuChunkBackgroundRectangle", g2d, pdfChunk, 0f, 0f, 1).get());

		// Enlarges the graphics font 100 times and passes scale 100; the metrics are divided by
		// 100 back to unscaled units, while the width still comes from the chunk.
		g2d.setFont(font.deriveFont(font.getSize() * 100f));
		metrics = g2d.getFontMetrics();
		rect = new Rectangle2D.Float(0, -metrics.getAscent() / 100f, pdfChunk.width(), (metrics.getAscent() + metrics.getDescent()) / 100f);
		assertEquals(rect, Reflect.on(paragraph).call("calcuChunkBackgroundRectangle", g2d, pdfChunk, 0f, 0f, 100).get());

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ImageIO.write(image, "jpeg", baos);
		Chunk imgChunk = new Chunk(new Jpeg(baos.toByteArray()) , 0, 0);
		PdfChunk imgPdfChunk = new PdfChunk(imgChunk,  null);

		// An image chunk is expected to start at y 0 and use the image height, not the font ascent
		// and descent.
		rect = new Rectangle2D.Float(0, 0, imgPdfChunk.width(), imgPdfChunk.getHeight());
		assertEquals(rect, Reflect.on(paragraph).call("calcuChunkBackgroundRectangle", g2d, imgPdfChunk, 0f, 0f, 1).get());
	}
}
