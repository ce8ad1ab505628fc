/*
 * Lets a handler declare a ParameterParser parameter, with no annotation, and read request
 * parameters itself. The match is on the exact class. Each resolution builds a new parser around
 * the current servlet request, so a parser reads only the request it was made for.
 */
package com.torrorex.mvc;

import javax.servlet.http.HttpServletRequest;

import org.springframework.core.MethodParameter;
import org.springframework.web.bind.support.WebDataBinderFactory;
import org.springframework.web.context.request.NativeWebRequest;
import org.springframework.web.method.support.HandlerMethodArgumentResolver;
import org.springframework.web.method.support.ModelAndViewContainer;

/**
 * Hands a {@link ParameterParser} parameter the request's parameters.
 */
public class ParameterParserResolver implements HandlerMethodArgumentResolver {

    @Override
    public boolean supportsParameter(MethodParameter parameter) {
        return ParameterParser.class.equals(parameter.getParameterType());
    }

    @Override
    public Object resolveArgument(MethodParameter parameter, ModelAndViewContainer mavContainer,
            NativeWebRequest webRequest, WebDataBinderFactory binderFactory) throws Exception {
        return new ParameterParser(webRequest.getNativeRequest(HttpServletRequest.class));
    }
}
