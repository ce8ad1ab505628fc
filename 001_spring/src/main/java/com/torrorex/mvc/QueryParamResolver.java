/*
 * Binds each handler parameter marked with Pd from one request parameter. resolveArgument looks up
 * the annotation's name and falls back to its default value when the parameter is absent or empty.
 * It fails when no value is left and the annotation says required, and otherwise converts the text
 * to the parameter's declared type.
 */
package com.torrorex.mvc;

import com.torrorex.mvc.annotation.Pd;
import com.torrorex.platform.StringUtils;

import org.springframework.core.MethodParameter;
import org.springframework.web.bind.MissingServletRequestParameterException;
import org.springframework.web.bind.support.WebDataBinderFactory;
import org.springframework.web.context.request.NativeWebRequest;
import org.springframework.web.method.support.HandlerMethodArgumentResolver;
import org.springframework.web.method.support.ModelAndViewContainer;

/**
 * Binds a {@link Pd} parameter from the request parameter of its name, or from its default value.
 */
public class QueryParamResolver implements HandlerMethodArgumentResolver {

    @Override
    public boolean supportsParameter(MethodParameter parameter) {
        return parameter.hasParameterAnnotation(Pd.class);
    }

    @Override
    public Object resolveArgument(MethodParameter parameter, ModelAndViewContainer mavContainer,
            NativeWebRequest webRequest, WebDataBinderFactory binderFactory) throws Exception {
        Pd pd = parameter.getParameterAnnotation(Pd.class);
        String value = webRequest.getParameter(pd.name());
        // An empty value such as age= counts as absent, so in the example controller age falls
        // back to 18.
        if (StringUtils.isNullOrEmpty(value)) {
            value = StringUtils.isNullOrEmpty(pd.defaultValue()) ? null : pd.defaultValue();
        }
        // Answers 400 Bad Request.
        if (value == null && pd.required()) {
            throw new MissingServletRequestParameterException(pd.name(), parameter.getParameterType().getSimpleName());
        }
        // The binder has no target object and serves only for type conversion, turning the text 18
        // into an int, for instance.
        return binderFactory.createBinder(webRequest, null, pd.name())
                .convertIfNecessary(value, parameter.getParameterType(), parameter);
    }
}
