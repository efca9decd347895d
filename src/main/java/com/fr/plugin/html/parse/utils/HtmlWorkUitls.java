/*
 * Parses an HTML string into elements with HTMLWorker and a new, empty StyleSheet, without the
 * span wrapping or px conversion of html2HtmlContainer; read failures come out as IOException.
 */
package com.fr.plugin.html.parse.utils;

import com.fr.third.lowagie.text.Element;
import com.fr.third.lowagie.text.html.simpleparser.HTMLWorker;
import com.fr.third.lowagie.text.html.simpleparser.StyleSheet;

import java.io.IOException;
import java.io.StringReader;
import java.util.List;

public class HtmlWorkUitls {

    /**
     * html字符串解析为元素列表
     */
    public static List<Element> verifyAndGetElementList(String html) throws IOException {
        return HTMLWorker.parseToList(new StringReader(html), new StyleSheet());
    }
}
