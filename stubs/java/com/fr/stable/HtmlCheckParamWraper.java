/*
 * Stand-in for the host engine's HtmlCheckParamWraper, which can't be had here: what an export can't show.
 */
package com.fr.stable;

import java.util.List;

public class HtmlCheckParamWraper {

    private final List<String> notSupportTag;

    private final List<String> notSupportAttr;

    private final List<String> ignoreTag;

    public HtmlCheckParamWraper(List<String> notSupportTag, List<String> notSupportAttr) {
        this(notSupportTag, notSupportAttr, null);
    }

    public HtmlCheckParamWraper(List<String> notSupportTag, List<String> notSupportAttr, List<String> ignoreTag) {
        this.notSupportTag = notSupportTag;
        this.notSupportAttr = notSupportAttr;
        this.ignoreTag = ignoreTag;
    }

    public List<String> getNotSupportTag() {
        return notSupportTag;
    }

    public List<String> getNotSupportAttr() {
        return notSupportAttr;
    }

    public List<String> getIgnoreTag() {
        return ignoreTag;
    }
}
