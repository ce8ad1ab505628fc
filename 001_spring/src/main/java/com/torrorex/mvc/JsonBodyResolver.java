/*
 * Turns the whole JSON request body into a handler argument for parameters marked with JsonBody.
 * Spring MVC asks supportsParameter first and calls resolveArgument only when it answers true.
 * resolveArgument then parses the servlet input stream with the shared YvanUtil mapper into the
 * parameter's declared class, so a JsonNode parameter takes a JSON body of any shape.
 */
package com.torrorex.mvc;

import com.torrorex.YvanUtil;
import com.torrorex.mvc.annotation.JsonBody;

import javax.servlet.http.HttpServletRequest;

import org.springframework.core.MethodParameter;
import org.springframework.web.bind.support.WebDataBinderFactory;
import org.springframework.web.context.request.NativeWebRequest;
import org.springframework.web.method.support.HandlerMethodArgumentResolver;
import org.springframework.web.method.support.ModelAndViewContainer;

/**
 * Reads a {@link JsonBody} parameter from the JSON request body.
 */
public class JsonBodyResolver implements HandlerMethodArgumentResolver {

    @Override
    public boolean supportsParameter(MethodParameter parameter) {
        return parameter.hasParameterAnnotation(JsonBody.class);
    }

    @Override
    public Object resolveArgument(MethodParameter parameter, ModelAndViewContainer mavContainer,
            NativeWebRequest webRequest, WebDataBinderFactory binderFactory) throws Exception {
        return YvanUtil.objectMapper.readValue(webRequest.getNativeRequest(HttpServletRequest.class).getInputStream(),
                parameter.getParameterType());
    }
}
