/*
 * Checks that with drawing turned off, a tag on the unsupported list does not stop conversion: the
 * table's two cells still become chunks, and a record is logged on the plug-in's package logger.
 * The handler is removed in finally so it does not collect records from later tests. The base
 * class sets the flag back to true before each test.
 */
package com.fr.plugin.html.parse.utils;

import com.fr.base.Style;
import com.fr.plugin.html.parse.EmptyEnvPreparedCase;
import com.fr.plugin.html.parse.config.ParseCheckConfig;
import com.fr.stable.HtmlCheckParamWraper;
import com.fr.third.lowagie.text.Chunk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

public class Html2ChunkUtilsNoDrawingTest extends EmptyEnvPreparedCase {

    public void testUnsupportedTagIsLoggedWhenDrawingIsNotAllowed() {
        ParseCheckConfig.getInstance().setAllowDrawing(false);
        final List<String> logged = new ArrayList<String>();
        // Keeps only the message text; flush and close have nothing to release.
        Handler handler = new Handler() {
            @Override
            public void publish(LogRecord record) {
                logged.add(record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        Logger logger = Logger.getLogger("com.fr.plugin.html.parse");
        logger.addHandler(handler);
        try {
            List<Chunk> chunks = Html2ChunkUtils.html2ChunkList("<table><tr><td>a</td><td>b</td></tr></table>",
                    Style.getInstance(), new HtmlCheckParamWraper(Collections.singletonList("table"), null));
            assertEquals(2, chunks.size());
            assertEquals("b", chunks.get(1).getContent());
            // The logged message must match this text exactly.
            assertTrue(logged.contains("unSupport tag : table"));
        } finally {
            logger.removeHandler(handler);
        }
    }
}
