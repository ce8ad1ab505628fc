package com.torrorex.mvc;

import java.util.Map;

/**
 * A parsed JSON object whose fields are read by name.
 */
public class JsonWapper {

    private final Map<String, Object> inner;

    public JsonWapper(Map<String, Object> inner) {
        this.inner = inner;
    }

    public Object get(String name) {
        return inner.get(name);
    }
}
