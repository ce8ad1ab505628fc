package com.torrorex.spring;

public class Consts {

    /**
     * Request paths that EchoFilter does not log: the health check, Swagger's and static files.
     */
    public static final String[] NOT_ECHO_PATHS = {"/health", "/swagger-resources/**", "/v2/api-docs",
            "/webjars/**", "/favicon.ico"};
}
