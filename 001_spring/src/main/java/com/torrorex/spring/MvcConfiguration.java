/*
 * Configures Spring MVC around a shared JSON mapper. The ObjectMapper bean is the static one from
 * YvanUtil, and the Jackson message converter is built on it. Five custom argument resolvers are
 * added for controller parameters. JSON in UTF-8 is the default content type when negotiation
 * finds nothing else.
 */
package com.torrorex.spring;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.torrorex.YvanUtil;
import com.torrorex.mvc.JsonBodyResolver;
import com.torrorex.mvc.JsonWapperResolver;
import com.torrorex.mvc.PageDbResolver;
import com.torrorex.mvc.ParameterParserResolver;
import com.torrorex.mvc.QueryParamResolver;

import java.util.List;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.http.MediaType;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.web.method.support.HandlerMethodArgumentResolver;
import org.springframework.web.servlet.config.annotation.ContentNegotiationConfigurer;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurerAdapter;

@Configuration
public class MvcConfiguration extends WebMvcConfigurerAdapter {

    @Bean
    public ObjectMapper objectMapper() {
        // Returns the existing static instance, so the bean and YvanUtil share one mapper and any
        // settings change applies to both.
        return YvanUtil.objectMapper;
    }

    @Bean
    public MappingJackson2HttpMessageConverter mappingJackson2HttpMessageConverter() {
        // objectMapper() is routed through the configuration proxy, so the converter gets the same
        // mapper bean.
        return new MappingJackson2HttpMessageConverter(objectMapper());
    }

    @Override
    public void addArgumentResolvers(List<HandlerMethodArgumentResolver> argumentResolvers) {
        // Spring tries resolvers in list order, and the first whose supportsParameter accepts a
        // parameter resolves it, so this order settles overlaps between these resolvers.
        argumentResolvers.add(new QueryParamResolver());
        argumentResolvers.add(new JsonBodyResolver());
        argumentResolvers.add(new PageDbResolver());
        argumentResolvers.add(new JsonWapperResolver());
        argumentResolvers.add(new ParameterParserResolver());
    }

    @Override
    public void configureContentNegotiation(ContentNegotiationConfigurer configurer) {
        configurer.defaultContentType(MediaType.APPLICATION_JSON_UTF8);
    }
}
