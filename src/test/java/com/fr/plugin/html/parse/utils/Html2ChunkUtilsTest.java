/*
 * Runs Html2ChunkUtils against the WORD_ and EXCEL_ tag and attribute lists and checks whether
 * conversion throws UnsupportedOperationException, how many chunks come back and where the break
 * chunks fall. It also covers images from a resource file and from an img tag, and conversion to
 * the other Chunk type with and without the HTMLWorker background-inheritance switch. List
 * flattening, table flattening and the ignore-tag list are tested as well. The cases that expect
 * an exception only pass when ParseCheckConfig allows drawing, because otherwise problems are only
 * logged.
 */
package com.fr.plugin.html.parse.utils;

import com.fr.base.BaseUtils;
import com.fr.base.Style;
import com.fr.invoke.Reflect;
import com.fr.plugin.html.parse.EmptyEnvPreparedCase;
import com.fr.stable.HtmlCheckParamWraper;
import com.fr.third.com.lowagie.text.Image;
import com.fr.third.guava.collect.Lists;
import com.fr.third.lowagie.text.Chunk;
import com.fr.third.lowagie.text.html.simpleparser.HTMLWorker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Html2ChunkUtilsTest extends EmptyEnvPreparedCase {

    /**
     * Example: a 40-pixel dimension is expected to become 30 points.
     */
    private static final float SCALE = 3f / 4; //像素转换成点的比例

    public static final List<String> EXCEL_UNSUPPORT_TAG_LIST = Collections.unmodifiableList(Arrays.asList("img", "table"));
    public static final List<String> EXCEL_UNSUPPORT_ATTR_LIST = Collections.unmodifiableList(Arrays.asList("background-image", "background-color", "line-height"));
    public static final List<String> WORD_UNSUPPORT_TAG_LIST = Collections.unmodifiableList(Arrays.asList("table"));
    public static final List<String> WORD_UNSUPPORT_ATTR_LIST = Collections.unmodifiableList(Arrays.asList("background-image", "line-height"));

    public void testParseCheck(){

        String[] htmls = new String[]{
                "<span style='background: blue'>123</span>",
                "<div style=\"background: url('https://www.baidu.com/img/bd_logo1.png') repeat\">123</div>",
                "<span style='line-height:12px'>123</span>",
                "<div style='line-height:12px'>123</div>",
                "<table> <tr><td>123</td></tr></table>"
        };

        // Under the WORD_ lists only the first case passes, because 'background: blue' becomes
        // background-color, which those lists allow. The URL background becomes background-image,
        // the two line-height cases hit line-height, and the table hits the table tag.
        boolean[] result = new boolean[]{true, false, false, false, false};

        for(int i = 0; i < htmls.length; i++){
            String html = htmls[i];
            boolean testResult;
            try {
                Html2ChunkUtils.html2ChunkList(html, Style.getInstance(), new HtmlCheckParamWraper(WORD_UNSUPPORT_TAG_LIST, WORD_UNSUPPORT_ATTR_LIST));
                testResult = true;
            } catch (UnsupportedOperationException e) {
                testResult = false;
            }
            assertEquals(result[i], testResult);//文字类并支持不支持的标签或者样式 则抛异常 转成图片
        }

        htmls = new String[]{
                "<span style='background: blue'>123</span>",
                "<div style=\"background: url('https://www.baidu.com/img/bd_logo1.png') repeat\">123</div>",
                "<span style='line-height:12px'>123</span>",
                "<div style='line-height:12px'>123</div>",
                "<table> <tr><td>123</td></tr></table>"
        };

        // The EXCEL_ lists also reject background-color, so all five cases throw.
        result = new boolean[]{false, false, false, false, false};

        for(int i = 0; i < htmls.length; i++){
            String html = htmls[i];
            boolean testResult;
            try {
                Html2ChunkUtils.html2ChunkList(html, Style.getInstance(), new HtmlCheckParamWraper(EXCEL_UNSUPPORT_TAG_LIST, EXCEL_UNSUPPORT_ATTR_LIST));
                testResult = true;
            } catch (UnsupportedOperationException e) {
                testResult = false;
            }
            assertEquals(result[i], testResult);//文字类并支持不支持的标签或者样式 则抛异常 转成图片
        }
    }

    public void testAppendBreakLine(){
        List<Chunk> list = new ArrayList<>();
        // appendBreakLine is private, so it is called through reflection.
        Reflect.on(Html2ChunkUtils.class).call("appendBreakLine", false, list);
        assertEquals(0, list.size());
        Reflect.on(Html2ChunkUtils.class).call("appendBreakLine", true, list);
        assertEquals(1, list.size());
        assertEquals("\n", list.get(0).getContent());
    }

    public void testBase64ImgAndImgTag(){

        String[] htmls = new String[]{
                BaseUtils.readResourceAsString("/com/fr/plugin/image/base64pic.txt"),
                "<img src='/com/fr/plugin/image/logo14.png' width='14px' height='14px'/>",

                BaseUtils.readResourceAsString("/com/fr/plugin/image/base64pic.txt"),
                "<img src='/com/fr/plugin/image/logo14.png' width='14px' height='14px'/>",

                BaseUtils.readResourceAsString("/com/fr/plugin/image/base64pic.txt"),
                "<img src='/com/fr/plugin/image/logo14.png' width='14px' height='14px'/>",
        };

        // Indexes 0-1 use the WORD_ lists, which allow img, so the first chunk carries an IMAGE
        // attribute. Indexes 2-3 use the EXCEL_ lists, where img throws. Indexes 4-5 pass null
        // lists, which TagAttrCheck treats as empty.
        boolean[] result = new boolean[]{true, true, false, false, true, true};

        for(int i = 0; i < htmls.length; i++){
            String html = htmls[i];
            boolean testResult = false;
            Image image = null;
            try {
                List<String> tags = null, styles = null;
                if(i < 2){
                    tags = WORD_UNSUPPORT_TAG_LIST;
                    styles = WORD_UNSUPPORT_ATTR_LIST;
                }else if(2 <= i && i < 4){
                    tags = EXCEL_UNSUPPORT_TAG_LIST;
                    styles = EXCEL_UNSUPPORT_ATTR_LIST;
                }
                List<Chunk> list = Html2ChunkUtils.html2ChunkList(html, Style.getInstance(), new HtmlCheckParamWraper(tags, styles));
                // A first chunk without an image leaves testResult false without any exception.
                Object attr = list.get(0).getAttributes().get(Chunk.IMAGE);
                if(attr != null){
                    testResult = true;
                }
            } catch (UnsupportedOperationException e) {
                testResult = false;
            }
            assertEquals(result[i], testResult);//文字类并支持不支持的标签或者样式 则抛异常 转成图片
        }
    }

    public void testParseHtml2OtherChunkList(){

        String[] htmls = new String[]{
                BaseUtils.readResourceAsString("/com/fr/plugin/image/base64pic.txt"),
                "<img src='/com/fr/plugin/image/logo14.png' width='14px' height='14px'/>",

                BaseUtils.readResourceAsString("/com/fr/plugin/image/base64pic.txt"),
                "<img src='/com/fr/plugin/image/logo14.png' width='14px' height='14px'/>",

                BaseUtils.readResourceAsString("/com/fr/plugin/image/base64pic.txt"),
                "<img src='/com/fr/plugin/image/logo14.png' width='14px' height='14px'/>",
        };

        for(int i = 0; i < htmls.length; i++){
            String html = htmls[i];

            // The static switch is on only around this one call and is reset right after, so later
            // conversions run with the default.
            HTMLWorker.allowInlineElementInheritBlockElementBackground();
            List<com.fr.third.com.lowagie.text.Chunk> processChunkList = Html2ChunkUtils.html2OtherChunkList(html, Style.getInstance(), new HtmlCheckParamWraper(WORD_UNSUPPORT_TAG_LIST, WORD_UNSUPPORT_ATTR_LIST));
            HTMLWorker.resetInlineElementInheritBlockElementBackground();

            processChunkList.stream().forEach(chunk -> {
                try{
                    com.fr.third.com.lowagie.text.Font font = chunk.getFont();
                    assertTrue(null != font.getFontName());

                    Image image = chunk.getImage();
                    assertTrue(image instanceof Image);
                    Object attr;
                    if((attr = chunk.getAttributes().get("OLD_IMAGE")) != null){
                        assertTrue(null == attr);
                    }
                    // Images with a plain height of 14 are not checked further. For any other
                    // image, the plain width and height must equal the raw values times SCALE.
                    if(image.getPlainHeight() != 14){
                        assertEquals(image.getHeight() * SCALE,image.getPlainHeight(), 0.01);
                        assertEquals(image.getWidth() * SCALE,image.getPlainWidth(), 0.01);
                    }
                }catch (Exception e){
                    fail();
                }
            });

            // The inherit setting does not touch images: without it the converted chunks still carry
            // the image and no OLD_IMAGE entry.
            Html2ChunkUtils.html2OtherChunkList(html, Style.getInstance(), new HtmlCheckParamWraper(WORD_UNSUPPORT_TAG_LIST, WORD_UNSUPPORT_ATTR_LIST)).stream().forEach(chunk -> {
                boolean fail = false;

                try{
                    com.fr.third.com.lowagie.text.Font font = chunk.getFont();
                    assertTrue(null != font.getFontName());

                    Image image = chunk.getImage();
                    assertTrue(image instanceof Image && null == chunk.getAttributes().get("OLD_IMAGE"));
                }catch (Exception e){
                    fail = true;
                    return;
                }finally {
                    // The finally block runs after the catch's return, so any exception in the
                    // body still fails the test.
                    assertFalse(fail);
                }
            });
        }
    }

    // li
    public void testListTag(){
        String[] htmls = new String[]{
        "       <ul>" +
                "        <li> test1</li>\n" +
                "        <li> test2</li>\n" +
                "        <li> test3</li>\n" +
                "     </ul>",
                "     <ol>" +
                "        <li> test1</li>\n" +
                "        <li> test2</li>\n" +
                "        <li> test3</li>\n" +
                "     </ol>"
        };

        for (String html : htmls) {
            boolean doHtml2ChunkListOk;
            try {
                // 这里只要能正常转 则排除了标签量问题
                List<Chunk> chunkList = Html2ChunkUtils.html2ChunkList(html, Style.getInstance(), null);
                // chunk数量是否正确
                doHtml2ChunkListOk = chunkList.size() == 9;
            } catch (UnsupportedOperationException e) {
                doHtml2ChunkListOk = false;
            }
            assertTrue(doHtml2ChunkListOk);
        }
    }
    
    
    public void testIgnoreTag(){
        String html = "<table><tr><td>巴适</td<<td>巴适/td>></tr></table>";

        List<String> ignoreTag = Lists.newArrayList("table");
        // 忽略table标签 所以没能转成chunk
        assertTrue(Html2ChunkUtils.html2ChunkList(html, Style.getInstance(), new HtmlCheckParamWraper(null, null, ignoreTag)).size() == 0);

        html = BaseUtils.readResourceAsString("/com/fr/plugin/image/base64pic.txt");
        String html1 = "<img style=\"background:red\" src='/com/fr/plugin/image/logo14.png' width='14px' height='14px'/>";
        ignoreTag.add("img");
        List<String> ts = Arrays.asList(html, html1);
        for (int i= 0;i< ts.size(); i++) {
            // With img also ignored, both image inputs give empty lists. The image chunk is
            // dropped before it is added, and the red background is not rejected because the
            // unsupported lists are null.
            assertTrue(Html2ChunkUtils.html2ChunkList(ts.get(i), Style.getInstance(), new HtmlCheckParamWraper(null, null, ignoreTag)).size() == 0);
        }
    }

    public void testTable2ChunkList(){
        String html = "<table><tr><td>什么</td><td>什么</td></tr><tr><td>好的</td><td>好的</td></tr></table>";
        List<Chunk> chunkList = Html2ChunkUtils.html2ChunkList(html, Style.getInstance(), new HtmlCheckParamWraper(null, null, null));
        // 第 2 个是行间换行
        assertTrue(chunkList.size() == 5);
        assertTrue("\n".equals(chunkList.get(2).getContent()) && "好的".equals(chunkList.get(4).getContent()));
        String html1 = "<table><tr><td>什么</td><td>什么</td></tr><tr><td>好的</td><td>好的</td></tr></table>2333";
        // The trailing text means the table is no longer the last top-level element, so it gets
        // its own break before the text chunk.
        List<Chunk> chunkList1 = Html2ChunkUtils.html2ChunkList(html1, Style.getInstance(), new HtmlCheckParamWraper(null, null, null));
        // 第 2 5 个是换行
        assertTrue(chunkList1.size() == 7);
        assertTrue("\n".equals(chunkList1.get(2).getContent()) && "\n".equals(chunkList1.get(5).getContent()));
    }

}
