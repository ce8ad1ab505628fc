package com.torrorex.mvc.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A controller parameter bound from the request parameter {@link #name()}, and documented in Swagger.
 */
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface Pd {

    String name();

    String desc() default "";

    /**
     * Used when the request lacks the parameter; empty means none.
     */
    String defaultValue() default "";

    boolean required() default false;

    /**
     * Example value shown in Swagger.
     */
    String mock() default "";
}
