/*
 * Returns an empty string for null and any other text unchanged.
 */
package com.calnenix.copy.common;

public class StringUtils {
    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }
}
