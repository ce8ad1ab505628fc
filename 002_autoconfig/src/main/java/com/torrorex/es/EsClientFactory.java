package com.torrorex.es;

import java.util.Arrays;

import org.apache.http.HttpHost;
import org.elasticsearch.client.RestClient;

/**
 * Gives the low-level REST client to the Elasticsearch nodes at a comma-separated host:port list.
 */
public class EsClientFactory {

    private final String httpAddress;

    private RestClient restClient;

    public EsClientFactory(String httpAddress) {
        this.httpAddress = httpAddress;
    }

    /**
     * Built on first use, so that an empty address fails only when the client is asked for.
     */
    public synchronized RestClient getRestClient() {
        if (restClient == null) {
            restClient = RestClient.builder(Arrays.stream(httpAddress.split(","))
                    .map(address -> HttpHost.create(address.trim())).toArray(HttpHost[]::new)).build();
        }
        return restClient;
    }
}
