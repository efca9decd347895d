/*
 * Stand-in for the host engine's logger factory, which can't be had here: hands on to java.util.logging.
 */
package com.fr.log;

import java.util.logging.Level;
import java.util.logging.Logger;

public class FineLoggerFactory {

    private static final FineLogger LOGGER = new FineLogger();

    public static FineLogger getLogger() {
        return LOGGER;
    }

    public static class FineLogger {

        private final Logger logger = Logger.getLogger("com.fr.plugin.html.parse");

        public void error(String message, Throwable e) {
            logger.log(Level.SEVERE, message, e);
        }
    }
}
