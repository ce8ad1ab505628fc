/*
 * Logs one line per HTTP request with its method, URI, query string, response status and elapsed
 * milliseconds. The configuration class creates the filter as a bean and registers it for every
 * URL under the name EchoFilter. For each request the filter first checks the URI against the
 * patterns in Consts.NOT_ECHO_PATHS. It then runs the rest of the chain and writes the line
 * afterwards, so the status is the final one. The path matcher and the logger named ECHO are
 * static, and every request and filter instance shares them.
 */
package com.torrorex.spring;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.web.servlet.FilterRegistrationBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.util.AntPathMatcher;

@Configuration
public class EchoHttpAutoConfiguration {

    private static final AntPathMatcher ANT_PATH_MATCHER = new AntPathMatcher();

    private final static Logger log = LoggerFactory.getLogger("ECHO");

    @Bean
    public EchoFilter echoFilterBean() {
        return new EchoFilter();
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Bean
    public FilterRegistrationBean echoFilter() {

        // The call goes through the Spring proxy of this configuration class, so it returns the
        // same singleton filter bean rather than a second instance.
        FilterRegistrationBean bean = new FilterRegistrationBean(echoFilterBean());
        bean.addUrlPatterns("/*");
        bean.setName("EchoFilter");

        return bean;
    }

    public static class EchoFilter implements Filter {

        @Override
        public void init(FilterConfig filterConfig) throws ServletException {

            log.info("EchoFilter inited");
        }

        @Override
        public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
                throws IOException, ServletException {
            // Non-HTTP requests pass down the chain without being timed or logged.
            if (!(request instanceof HttpServletRequest) || !(response instanceof HttpServletResponse)) {
                chain.doFilter(request, response);
                return;
            }

            HttpServletResponse httpResponse = (HttpServletResponse) response;
            HttpServletRequest httpRequest = (HttpServletRequest) request;

            boolean ignore = true;
            // The start time is taken before pattern matching, so the reported cost includes
            // matching as well as the downstream chain.
            long start = System.currentTimeMillis();

            // When info logging is off, ignore stays true and nothing is logged, not even warnings.
            if (log.isInfoEnabled()) {
                ignore = false;
                // The loop does not stop at the first hit; any matching pattern sets ignore, so
                // pattern order does not matter.
                for (String pattern : Consts.NOT_ECHO_PATHS) {
                    if (ANT_PATH_MATCHER.match(httpRequest.getContextPath() + pattern,
                            httpRequest.getRequestURI())) {
                        ignore = true;
                    }
                }
            }

            // If the chain throws, the exception propagates and no line is written for this
            // request.
            chain.doFilter(httpRequest, httpResponse);

            if (!ignore) {
                // The range is inclusive at both ends: 200 through 300 log at info, while 199,
                // 301, 404 or 500 log at warn.
                if (httpResponse.getStatus() >= 200 && httpResponse.getStatus() <= 300) {
                    // getQueryString returns null when the URL has no query, and this branch keeps
                    // "?null" out of the line.
                    if(httpRequest.getQueryString()==null){
                        log.info("{} {} - {} - cost {}ms", httpRequest.getMethod(), httpRequest.getRequestURI(), httpResponse.getStatus(),
                                System.currentTimeMillis() - start);
                    }else {
                        log.info("{} {}?{} - {} - cost {}ms", httpRequest.getMethod(), httpRequest.getRequestURI(),
                                httpRequest.getQueryString(), httpResponse.getStatus(), System.currentTimeMillis() - start);
                    }
                } else {
                    if(httpRequest.getQueryString()==null){
                        log.warn("{} {} - {} - cost {}ms", httpRequest.getMethod(), httpRequest.getRequestURI(), httpResponse.getStatus(),
                                System.currentTimeMillis() - start);
                    }else {
                        log.warn("{} {}?{} - {} - cost {}ms", httpRequest.getMethod(), httpRequest.getRequestURI(),
                                httpRequest.getQueryString(), httpResponse.getStatus(), System.currentTimeMillis() - start);
                    }
                }
            }
        }

        @Override
        public void destroy() {
        }
    }
}
