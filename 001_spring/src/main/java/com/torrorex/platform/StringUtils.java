/*
 * Tests text for null or length zero; whitespace such as a single space counts as present.
 */
package com.torrorex.platform;

public class StringUtils {

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
