/*
 * Registers one IdempotentAspect as a Spring bean, so the container creates it and applies it as
 * an aspect.
 */
package com.torrorex.spring.autoconfig;

import com.torrorex.idempotent.IdempotentAspect;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class IdempotentAspectAutoConfiguration {

    @Bean
    public IdempotentAspect idempotentAspect() {
        return new IdempotentAspect();
    }
}
