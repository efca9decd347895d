/*
 * Turns an HTML string into a flat list of lowagie Chunks, and optionally into chunks of the
 * com.fr.third.com.lowagie type. html2ChunkList wraps the text in a span built from the style,
 * converts sizes to pt and parses it with HTMLWorker. It then passes each top-level element to
 * checkAndAddChunk, which recurses into paragraphs, lists and table cells and inserts a shared
 * newline chunk between blocks and between table rows. Before an element is flattened,
 * TagAttrCheck matches it against the caller's unsupported-tag, unsupported-attribute and ignore
 * lists. html2OtherChunkList runs the same conversion and then copies each chunk's content, font
 * and attributes into the other Chunk type.
 */
package com.fr.plugin.html.parse.utils;

import com.fr.base.Style;
import com.fr.log.FineLoggerFactory;
import com.fr.plugin.html.parse.config.ParseCheckConfig;
import com.fr.report.core.Html2ImageUtils;
import com.fr.stable.HtmlCheckParamWraper;
import com.fr.stable.StringUtils;
import com.fr.stable.collections.CollectionUtils;
import com.fr.third.lowagie.text.Chunk;
import com.fr.third.lowagie.text.Element;
import com.fr.third.lowagie.text.Font;
import com.fr.third.lowagie.text.ListItem;
import com.fr.third.lowagie.text.Paragraph;
import com.fr.third.lowagie.text.html.Markup;
import com.fr.third.lowagie.text.html.simpleparser.HTMLWorker;
import com.fr.third.lowagie.text.html.simpleparser.StyleSheet;
import com.fr.third.lowagie.text.pdf.PdfPCell;
import com.fr.third.lowagie.text.pdf.PdfPRow;
import com.fr.third.lowagie.text.pdf.PdfPTable;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class Html2ChunkUtils {

    /**
     * Every break appends this same instance, so a result list can hold one Chunk object many
     * times; the -1 size and style are lowagie's undefined values.
     */
    private static Chunk BREAK_LINE = new Chunk("\n", new Font("", -1, -1, null));

    /**
     * html字符串转chunklist, 除最后一个外的块级元素及表格行之间写入换行符
     * 遇到不支持的标签或属性时, 若允许绘制则抛出异常, 否则只打印log
     * 这里抛出异常以交给上层控制其是否是异常还是警告
     *
     * @param htmlString html字符串
     * @param style 样式
     * @param wraper 检查参数, 可为null
     * @return chunk列表
     */
    @NotNull
    public static List<Chunk> html2ChunkList(String htmlString, Style style, HtmlCheckParamWraper wraper){
        // Null or empty input returns a new empty mutable list, with no parsing and no checks.
        if(StringUtils.isEmpty(htmlString)){
            return new ArrayList<>();
        }
        // 把所有字号单位 统一转成pt 也可以确保字号单位是pt
        String html = Html2ImageUtils.convertPx2Pt(HtmlUtils.wrapperSpan(htmlString, style));
        List<Chunk> chunkList = new ArrayList<Chunk>();
        List<Element> elementList;
        try {
            elementList = HTMLWorker.parseToList(new StringReader(html), new StyleSheet());
        } catch (Exception e) {
            // On a parse failure the error is logged and the result is one plain-text chunk built
            // from the filtered markup; tag and attribute checks are skipped on this path.
            FineLoggerFactory.getLogger().error(e.getMessage(), e);
            // 没有原先的解析方式 转不出chunk 这里尝试转成一个chunk试试
            String text = HtmlUtils.splitAndFilterString(html);
            Chunk chunk = new Chunk(text);
            chunkList.add(chunk);
            return chunkList;
        }
        // A null wrapper gives a checker whose three lists are empty, so it flags nothing and
        // ignores nothing.
        TagAttrCheck tagAttrCheck = null == wraper ? new TagAttrCheck() : new TagAttrCheck(wraper.getNotSupportTag(), wraper.getNotSupportAttr(), wraper.getIgnoreTag());
        for (int i = 0; i < elementList.size(); i++) {
            // 除了最后一个元素外的块级元素 聚合检查后换行
            boolean withBreak = i != elementList.size() - 1;
            // An UnsupportedOperationException from the checks leaves this loop and the method,
            // and the partly filled list is never returned.
            checkAndAddChunk(elementList.get(i), chunkList, withBreak, tagAttrCheck);
        }
        return chunkList;
    }

    /**
     * 转 com.fr.third.com.lowagie.text.Chunk
     *
     * @param html html字符串
     * @param style 样式
     * @param wraper 检查参数, 可为null
     * @return chunk列表
     */
    public static List<com.fr.third.com.lowagie.text.Chunk> html2OtherChunkList(String html, Style style, HtmlCheckParamWraper wraper){

        List<Chunk> chunkList = html2ChunkList(html, style, wraper);
        // The style is used twice, once for the wrapping span inside html2ChunkList and again for
        // underline handling during the copy.
        return toOtherChunkList(chunkList, style);
    }

    /**
     * Checks first, which may throw, then flattens the element into chunkList. withBreak adds one
     * break after the whole element.
     */
    private static void checkAndAddChunk(Element element, List<Chunk> chunkList, boolean withBreak, TagAttrCheck tagAttrCheck){
        // The whole element is checked before any recursion. For a paragraph, check() already
        // visits its chunks with the full lists. The nested calls below therefore get a checker
        // holding only the ignore list, so those chunks are not checked again.
        tagAttrCheck.check(element);
        switch (element.type()){
            case Element.CHUNK:
                Chunk chunk = (Chunk)element;
                // An image chunk whose img tag is ignored is dropped with one logged error, and no
                // break follows it even when withBreak is set.
                if(chunk.getImage() != null && tagAttrCheck.ignoreTagContent("img", true)){
                    return;
                }
                chunkList.add(chunk);
                appendBreakLine(withBreak, chunkList);
                break;
            case Element.PARAGRAPH:
                Paragraph paragraph = (Paragraph) element;
                TagAttrCheck ignoreOnlyTagAttrCheck = new TagAttrCheck(null, null, tagAttrCheck.getIgnoreTag());
                for(Object obj : paragraph.getChunks()){
                    // Children never add their own break; the paragraph adds at most one, after
                    // its last chunk.
                    checkAndAddChunk((Element)obj, chunkList, false, ignoreOnlyTagAttrCheck);
                }
                appendBreakLine(withBreak, chunkList);
                break;
            case Element.LISTITEM:
                ListItem listItem = (ListItem) element;
                // List items add their symbol and content chunks without checking them and never
                // add a break, whatever withBreak is.
                chunkList.add(listItem.getListSymbol());
                chunkList.addAll(listItem.getChunks());
                break;
            case Element.LIST:
                for(Object obj : ((com.fr.third.lowagie.text.List) element).getItems()){
                    // Each item receives the list's withBreak, but the LISTITEM case does not use
                    // it, so a list adds no break chunks.
                    checkAndAddChunk((Element)obj, chunkList, withBreak, tagAttrCheck);
                }
                break;
            case Element.PTABLE:
                // An ignored table is dropped whole with one logged error; check() has already
                // returned silently for it because an ignored tag is never reported as
                // unsupported.
                if(tagAttrCheck.ignoreTagContent("table", true)){
                    return;
                }
                PdfPTable pdfPTable = (PdfPTable) element;
                List<PdfPRow> pdfPRows = pdfPTable.getRows();
                for(int i = 0; i < pdfPRows.size(); i++){

                    PdfPRow pdfPRow = pdfPRows.get(i);
                    for(PdfPCell cell : pdfPRow.getCells()){
                        if(null == cell || null == cell.getColumn() || null == cell.getColumn().getCompositeElements()){
                            continue;
                        }
                        LinkedList<Element> compositeElements = cell.getColumn().getCompositeElements();
                        for (Element cellElement : compositeElements) {
                            // Cell content is checked with the full checker and gets no breaks of
                            // its own, so the cells of one row follow each other with no
                            // separator.
                            checkAndAddChunk(cellElement, chunkList, false, tagAttrCheck);
                        }
                    }
                    // Breaks go only between rows. Example: a 2x2 table gives cell, cell, break,
                    // cell, cell, five chunks; if more elements follow, withBreak adds a sixth
                    // chunk at the end.
                    if(i != pdfPRows.size() - 1){
                        appendBreakLine(true, chunkList);
                    }
                }
                appendBreakLine(withBreak, chunkList);
                break;
            default:
                break;
        }
    }

    private static void appendBreakLine(boolean withBreak, List<Chunk> chunkList) {
        if (withBreak) {
            chunkList.add(BREAK_LINE);
        }
    }


    private static List<com.fr.third.com.lowagie.text.Chunk> toOtherChunkList(List<Chunk> chunkList, Style style) {
        //新建容器
        List<com.fr.third.com.lowagie.text.Chunk> otherChunkList = new ArrayList<>();

        if(!CollectionUtils.isEmpty(chunkList)) {
            //迁移原chunk属性
            chunkList.forEach(chunk -> {
                Font font = chunk.getFont();

                // This runs before the font's fields are read, so the copied font reflects
                // whatever this call sets on it.
                HtmlUtils.dealWithUnderLine(style, font);

                // A null font name becomes an empty string; size, style and colour are copied
                // unchanged.
                com.fr.third.com.lowagie.text.Chunk newChunk = new com.fr.third.com.lowagie.text.Chunk(chunk.getContent(),
                        new com.fr.third.com.lowagie.text.Font(
                                null == font.getFontName() ? "" : font.getFontName(),
                                font.getSize(),
                                font.getStyle(),
                                font.getColor()));

                HashMap attributes = null == chunk.getAttributes() ? new HashMap() : chunk.getAttributes();
                // Any IMAGE entry is dropped. If the chunk has an old-type image, IMAGE is rebuilt
                // from that image as a four-value array with zero offsets and false, and OLD_IMAGE
                // is removed.
                attributes.remove("IMAGE");
                if(chunk.getOldImage() != null) {
                    attributes.put("IMAGE", new Object[]{chunk.getOldImage(), new Float(0.0f), new Float(0.0f), Boolean.FALSE});
                    attributes.remove("OLD_IMAGE");
                }

                newChunk.setAttributes(attributes);

                otherChunkList.add(newChunk);
            });
        }

        return otherChunkList;
    }

    /**
     * 标签属性检查
     *
     */
    static class TagAttrCheck {

        // 不支持的标签集合 如果有 则转image/转html
        private List<String> notSupportTag;
        // 不支持的属性集合 如果有 则转image/转html
        private List<String> notSupportAttr;
        // 可以忽略的标签 不报错
        private List<String> ignoreTag;

        public TagAttrCheck(){
            this.notSupportTag = new ArrayList<String>();
            this.notSupportAttr = new ArrayList<String>();
            this.ignoreTag = new ArrayList<String>();
        }

        /**
         * Null lists become empty lists; non-null lists are stored by reference, not copied.
         */
        public TagAttrCheck(List<String> notSupportTag, List<String> notSupportAttr, List<String> ignoreTag){
            this.notSupportTag = null == notSupportTag ? new ArrayList<String>() : notSupportTag;
            this.notSupportAttr = null == notSupportAttr ? new ArrayList<String>() : notSupportAttr;
            this.ignoreTag = null == ignoreTag ? new ArrayList<String>() : ignoreTag;
        }

        public List<String> getIgnoreTag(){
            return this.ignoreTag;
        }

        /**
         * Only chunks, paragraphs and tables are inspected; list and list item content is never
         * checked here or through checkAndAddChunk.
         */
        public void check(Element element) throws UnsupportedOperationException{
            switch (element.type()){
                case Element.CHUNK:
                    Chunk chunk = (Chunk)element;
                    if(chunk.getImage() != null){
                        checkTag("img");
                    }
                    HashMap attributes = chunk.getAttributes();
                    // The background value is a colour or a URL. It is stored again as
                    // background-color when Markup.decodeColor can parse it and as
                    // background-image otherwise, so the CSS names in the unsupported-attribute
                    // list can match it. Example: 'background: blue' adds background-color.
                    if(null != attributes && attributes.get(Chunk.BACKGROUND) != null){
                        Object[] val = (Object[]) attributes.get(Chunk.BACKGROUND);
                        String str = (String)val[0];
                        if(null == Markup.decodeColor(str)){
                            //是个url 走的是背景图片检查
                            attributes.put("background-image",str);
                        }else{
                            attributes.put("background-color",str);
                        }
                    }
                    checkAttr(attributes);
                    break;
                case Element.PARAGRAPH:
                    Paragraph paragraph = (Paragraph) element;
                    checkAttr(paragraph.getAttributes());
                    // Paragraph children are checked here against the full lists.
                    paragraph.getChunks().forEach(o -> this.check((Element) o));
                    break;
                case Element.PTABLE:
                    // Only the table tag itself is checked here; the cells are checked later, as
                    // checkAndAddChunk recurses into them.
                    checkTag("table");
                    break;
                case Element.LISTITEM:
                case Element.LIST:
                    break;
                default:
                    break;
            }
        }

        private void checkAttr(HashMap attributes) {
            if(null == attributes || attributes.isEmpty()) {
                return;
            }
            // Each configured name is lower-cased and looked up as all-lower and all-upper keys
            // only. Each match is thrown or logged on its own, so in logging mode one map can log
            // several errors.
            for(String attr : notSupportAttr){
                String lowerCaseAttr = attr.toLowerCase();
                if(attributes.containsKey(lowerCaseAttr) || attributes.containsKey(lowerCaseAttr.toUpperCase())){
                    UnsupportedOperationException unsupportedOperationException = new UnsupportedOperationException("unSupport attr : " + lowerCaseAttr);
                    // When ParseCheckConfig allows drawing, the exception reaches the caller of
                    // html2ChunkList; otherwise conversion goes on and the problem is only logged.
                    if(ParseCheckConfig.getInstance().allowDrawing()){
                        throw unsupportedOperationException;
                    }else{
                        FineLoggerFactory.getLogger().error(unsupportedOperationException.getMessage(), unsupportedOperationException);
                    }
                }
            }
        }

        private void checkTag(String tag) {
            // Ignore wins over unsupported: a tag in both lists is skipped here without a log.
            if(ignoreTagContent(tag, false)){
                return;
            }
            if(notSupportTag.contains(tag) || notSupportTag.contains(tag.toUpperCase())){
                UnsupportedOperationException unsupportedOperationException = new UnsupportedOperationException("unSupport tag : " + tag);
                if(ParseCheckConfig.getInstance().allowDrawing()){
                    throw unsupportedOperationException;
                }else{
                    FineLoggerFactory.getLogger().error(unsupportedOperationException.getMessage(), unsupportedOperationException);
                }
            }
        }

        /**
         * 是否忽略该标签内容, 若可以忽略并且需要报告则打印错误log
         * @param tag tag
         * @param report 是否打印log
         * @return 是否可以忽略该tag内容
         */
        public boolean ignoreTagContent(String tag, boolean report){
            if(StringUtils.isEmpty(tag)){
                return false;
            }
            // Matches the tag as given or upper-cased; with report set it only logs an error and
            // never throws.
            if(ignoreTag.contains(tag) || ignoreTag.contains(tag.toUpperCase())){
                if(report){
                    UnsupportedOperationException unsupportedOperationException = new UnsupportedOperationException("unSupport tag : " + tag);
                    FineLoggerFactory.getLogger().error(unsupportedOperationException.getMessage(), unsupportedOperationException);
                }
                return true;
            }
            return false;
        }
    }
}
