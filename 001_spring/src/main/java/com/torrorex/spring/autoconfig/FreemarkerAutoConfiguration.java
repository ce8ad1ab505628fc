package com.torrorex.spring.autoconfig;

import freemarker.template.TemplateModelException;

import org.springframework.boot.autoconfigure.AutoConfigureAfter;
import org.springframework.boot.autoconfigure.freemarker.FreeMarkerAutoConfiguration;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.view.freemarker.FreeMarkerConfig;
import org.springframework.web.servlet.view.freemarker.FreeMarkerConfigurer;

/**
 * Freemarker的自动配置 <br>
 * <pre>
 *     前置条件：1.存在freemarker的配置{@link FreeMarkerConfig}
 *     功能：1.为freemarker提供自定义函数
 * </pre>
 */
@Configuration
@AutoConfigureAfter({FreemarkerFunctionAutoConfiguration.class, FreeMarkerAutoConfiguration.class})
public class FreemarkerAutoConfiguration {

    // Imported by @EnableFreemarker, before FreeMarker's own auto-configuration registers the configurer,
    // so a condition on that bean would fail: the configurer is required instead.
    public FreemarkerAutoConfiguration(FreeMarkerConfigurer configurer,
            FreemarkerFunctionAutoConfiguration freemarkerFunctionAutoConfiguration) throws TemplateModelException {
        // The configurer has built its Configuration already: the shared variables, such as custom
        // functions, go straight to it, and so to every template.
        configurer.getConfiguration().setSharedVariables(freemarkerFunctionAutoConfiguration.sharedVariables);
    }
}
