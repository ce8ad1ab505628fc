package com.torrorex.spring.autoconfig;

import freemarker.template.TemplateMethodModelEx;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Configuration;

/**
 * The application's freemarker functions: each {@link TemplateMethodModelEx} bean under its bean name.
 */
@Configuration
public class FreemarkerFunctionAutoConfiguration {
    @Autowired(required = false)
    public Map<String, TemplateMethodModelEx> sharedVariables = new HashMap<>();
}
