/*
 * Wraps one servlet request and reads its parameters as text, or as integers through
 * Conv.asInteger.
 */
package com.torrorex.mvc;

import com.torrorex.Conv;

import javax.servlet.http.HttpServletRequest;

/**
 * Reads the request's parameters by name.
 */
public class ParameterParser {

    private final HttpServletRequest request;

    public ParameterParser(HttpServletRequest request) {
        this.request = request;
    }

    public String getString(String name) {
        return request.getParameter(name);
    }

    /**
     * Null when the parameter is absent or empty, while text such as abc throws
     * NumberFormatException.
     */
    public Integer getInteger(String name) {
        return Conv.asInteger(getString(name));
    }
}
