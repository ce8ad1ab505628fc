/*
 * Gives a handler parameter of type JsonWapper the request body parsed as a JSON object. The match
 * is on the exact class, so the parameter needs no annotation. The body is read from the servlet
 * input stream with the shared YvanUtil mapper into a Map, which JsonWapper then serves by field
 * name.
 */
package com.torrorex.mvc;

import com.torrorex.YvanUtil;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.core.MethodParameter;
import org.springframework.web.bind.support.WebDataBinderFactory;
import org.springframework.web.context.request.NativeWebRequest;
import org.springframework.web.method.support.HandlerMethodArgumentResolver;
import org.springframework.web.method.support.ModelAndViewContainer;

/**
 * Hands a {@link JsonWapper} parameter the parsed JSON request body.
 */
public class JsonWapperResolver implements HandlerMethodArgumentResolver {

    @Override
    public boolean supportsParameter(MethodParameter parameter) {
        return JsonWapper.class.equals(parameter.getParameterType());
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object resolveArgument(MethodParameter parameter, ModelAndViewContainer mavContainer,
            NativeWebRequest webRequest, WebDataBinderFactory binderFactory) throws Exception {
        // A body that is a JSON array or a bare value cannot become a Map, so Jackson throws here.
        return new JsonWapper(YvanUtil.objectMapper.readValue(
                webRequest.getNativeRequest(HttpServletRequest.class).getInputStream(), Map.class));
    }
}
