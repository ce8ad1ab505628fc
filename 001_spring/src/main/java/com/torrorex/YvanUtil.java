package com.torrorex;

import com.fasterxml.jackson.databind.ObjectMapper;

public class YvanUtil {

    /**
     * The one JSON mapper that MVC conversion and the argument resolvers share.
     */
    public static ObjectMapper objectMapper = new ObjectMapper();
}
