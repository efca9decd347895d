/*
 * A single shared instance holds one mutable allowDrawing flag, true until setAllowDrawing changes
 * it; every caller sees the change for the rest of the process.
 */
package com.fr.plugin.html.parse.config;

/**
 * 插件设置: 遇到不支持的标签或属性时, 是否交给调用方把单元格绘制成图片.
 */
public class ParseCheckConfig {

    private static final ParseCheckConfig INSTANCE = new ParseCheckConfig();

    private boolean allowDrawing = true;

    public static ParseCheckConfig getInstance() {
        return INSTANCE;
    }

    public boolean allowDrawing() {
        return allowDrawing;
    }

    public void setAllowDrawing(boolean allowDrawing) {
        this.allowDrawing = allowDrawing;
    }
}
