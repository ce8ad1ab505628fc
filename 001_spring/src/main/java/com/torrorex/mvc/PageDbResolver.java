/*
 * Builds a PageDb for any handler parameter of exactly that class. It reads the page and size
 * request parameters through ParameterParser and uses the default for whichever one is missing or
 * empty.
 */
package com.torrorex.mvc;

import javax.servlet.http.HttpServletRequest;

import org.springframework.core.MethodParameter;
import org.springframework.web.bind.support.WebDataBinderFactory;
import org.springframework.web.context.request.NativeWebRequest;
import org.springframework.web.method.support.HandlerMethodArgumentResolver;
import org.springframework.web.method.support.ModelAndViewContainer;

/**
 * Binds a {@link PageDb} parameter from the request parameters page and size, 1 and 10 when absent.
 */
public class PageDbResolver implements HandlerMethodArgumentResolver {

    @Override
    public boolean supportsParameter(MethodParameter parameter) {
        return PageDb.class.equals(parameter.getParameterType());
    }

    @Override
    public Object resolveArgument(MethodParameter parameter, ModelAndViewContainer mavContainer,
            NativeWebRequest webRequest, WebDataBinderFactory binderFactory) throws Exception {
        ParameterParser parser = new ParameterParser(webRequest.getNativeRequest(HttpServletRequest.class));
        Integer page = parser.getInteger("page");
        Integer size = parser.getInteger("size");
        // Nothing checks the range. page=2&size=20 gives PageDb(2, 20), no parameters give
        // PageDb(1, 10), and page=0 is passed on as 0.
        return new PageDb(page == null ? 1 : page, size == null ? 10 : size);
    }
}
