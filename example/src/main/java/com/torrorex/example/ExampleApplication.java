/*
 * Starts the example Spring Boot application and registers one freemarker function as a bean.
 */
package com.torrorex.example;

import com.torrorex.spring.autoconfig.EnableEsClient;
import com.torrorex.spring.autoconfig.EnableFreemarker;

import freemarker.template.TemplateMethodModelEx;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;

import springfox.documentation.swagger2.annotations.EnableSwagger2;

@SpringBootApplication
@EnableFreemarker
@EnableEsClient
@EnableSwagger2
public class ExampleApplication {

    /**
     * Freemarker function upper(text): the text in upper case.
     */
    @Bean
    public TemplateMethodModelEx upper() {
        // Freemarker passes arguments as template models, and for a string argument the first
        // model's toString is its text. A call with no arguments fails on get(0).
        return arguments -> arguments.get(0).toString().toUpperCase();
    }

    public static void main(String[] args) {
        SpringApplication.run(ExampleApplication.class, args);
    }
}
