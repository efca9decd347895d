package com.fr.plugin.html.parse;

import com.fr.plugin.html.parse.config.ParseCheckConfig;

import junit.framework.TestCase;

/**
 * Every test starts in a fresh environment: the plug-in's settings at their defaults.
 */
public abstract class EmptyEnvPreparedCase extends TestCase {

    @Override
    protected void setUp() throws Exception {
        super.setUp();
        ParseCheckConfig.getInstance().setAllowDrawing(true);
    }
}
