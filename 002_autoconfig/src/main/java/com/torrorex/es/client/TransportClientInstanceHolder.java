package com.torrorex.es.client;

import org.elasticsearch.client.transport.TransportClient;

/**
 * Holds the application's TransportClient for code that is no bean.
 */
public class TransportClientInstanceHolder {

    private static TransportClient client;

    public static TransportClient getClient() {
        return client;
    }

    public static void setClient(TransportClient client) {
        TransportClientInstanceHolder.client = client;
    }
}
