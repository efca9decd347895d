/*
 * Stand-in for the host engine's locale texts, which can't be had here: read from locale.properties beside it.
 */
package com.fr.locale;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class InterProviderFactory {

    private static final Provider PROVIDER = new Provider();

    public static Provider getProvider() {
        return PROVIDER;
    }

    public static class Provider {

        private final Properties texts = new Properties();

        private Provider() {
            try (Reader reader = new InputStreamReader(
                    InterProviderFactory.class.getResourceAsStream("locale.properties"), StandardCharsets.UTF_8)) {
                texts.load(reader);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        public String getLocText(String key) {
            return texts.getProperty(key, key);
        }
    }
}
