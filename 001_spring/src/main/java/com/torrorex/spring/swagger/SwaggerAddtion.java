/*
 * Adds parameters to the generated API documentation for controller arguments annotated with Pd.
 * It runs only for operations carrying ApiOperation. For each Pd argument it builds a form
 * parameter from the annotation's name, description, default, required flag and mock value, plus
 * the argument's resolved type and index. The collected list is written into the operation
 * builder's parameters field through ReflectUtil. The plugin is ordered near the lowest
 * precedence.
 */
package com.torrorex.spring.swagger;

import com.fasterxml.classmate.ResolvedType;
import com.google.common.base.Optional;
import com.google.common.collect.LinkedListMultimap;
import com.google.common.collect.Lists;
import com.torrorex.mvc.annotation.Pd;
import com.torrorex.platform.ReflectUtil;

import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.core.Ordered;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;

import springfox.documentation.schema.ModelRef;
import springfox.documentation.service.AllowableListValues;
import springfox.documentation.service.Parameter;
import springfox.documentation.service.ResolvedMethodParameter;
import springfox.documentation.spi.DocumentationType;
import springfox.documentation.spi.service.OperationBuilderPlugin;
import springfox.documentation.spi.service.contexts.OperationContext;

@Component
@Order(Ordered.LOWEST_PRECEDENCE - 9)
public class SwaggerAddtion implements OperationBuilderPlugin {

    @Override
    public void apply(OperationContext context) {

        List<ApiOperation> list = context.findAllAnnotations(ApiOperation.class);
        // Operations without ApiOperation are left exactly as other plugins built them.
        if (list.size() <= 0) {
            return;
        }

        List<ResolvedMethodParameter> parameterList = context.getParameters();
        if (parameterList.size() <= 0) {
            return;
        }

        List<Parameter> parameters = Lists.newArrayList();
        for (ResolvedMethodParameter methodParameter : parameterList) {

            if (!methodParameter.hasParameterAnnotation(Pd.class)) {
                continue;
            }
            // get() cannot be empty here, because the check above skipped arguments without Pd.
            Pd pd = methodParameter.findAnnotation(Pd.class).get();

            ResolvedType type = methodParameter.getParameterType();
            // The resolved type name serves as both the model reference type and the
            // allowable-values type, with an empty list of allowed values, and the parameter type
            // is fixed to "form".
            Parameter parameter = new Parameter(pd.name(),
                    pd.desc(),
                    pd.defaultValue(),
                    pd.required(),
                    false,
                    null,
                    new ModelRef(type.getTypeName(),
                            null,
                            new AllowableListValues(Lists.newArrayList(), type.getTypeName()),
                            false),
                    Optional.fromNullable(type),
                    null,
                    "form",
                    "",
                    false,
                    null,
                    null,
                    methodParameter.getParameterIndex(),
                    pd.mock(),
                    LinkedListMultimap.create(),
                    Lists.newArrayList());

            parameters.add(parameter);
        }

        // When no argument carries Pd, the builder is left untouched, so the parameters set by
        // other plugins stay in place.
        if (parameters.size() > 0) {
            ReflectUtil.setValue(context.operationBuilder(), "parameters", parameters);
        }
    }

    @Override
    public boolean supports(DocumentationType delimiter) {
        // Returning true applies the plugin to every documentation type.
        return true;
    }
}
