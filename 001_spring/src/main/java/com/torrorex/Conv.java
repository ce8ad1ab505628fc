package com.torrorex;

import com.torrorex.platform.StringUtils;

public class Conv {

    /**
     * Parses an integer; null when the value is null or empty.
     */
    public static Integer asInteger(String value) {
        return StringUtils.isNullOrEmpty(value) ? null : Integer.valueOf(value.trim());
    }
}
