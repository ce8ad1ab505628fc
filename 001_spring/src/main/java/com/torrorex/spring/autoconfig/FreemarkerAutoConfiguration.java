package com.torrorex.spring.autoconfig;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.AutoConfigureAfter;
import org.springframework.boot.autoconfigure.condition.ConditionalOnBean;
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
@ConditionalOnBean(FreeMarkerConfig.class) //存在freemarker配置的配置
public class FreemarkerAutoConfiguration {
    @Autowired
    private FreemarkerFunctionAutoConfiguration freemarkerFunctionAutoConfiguration;

    // Runs only when a FreeMarkerConfig bean exists, after FreeMarker's own auto-configuration.
    public FreemarkerAutoConfiguration(FreeMarkerConfigurer configurer){
        if(freemarkerFunctionAutoConfiguration!=null) {
            // Makes the shared variables, such as custom functions, visible to every template.
            configurer.setFreemarkerVariables(freemarkerFunctionAutoConfiguration.sharedVariables);
        }
    }
}
