/*
 * Stand-in for the host engine's AssistUtils, which can't be had here.
 */
package com.fr.stable;

public class AssistUtils {

    private static final float EPSILON = 1e-6f;

    public static boolean equals(float a, float b) {
        return Math.abs(a - b) < EPSILON;
    }
}
