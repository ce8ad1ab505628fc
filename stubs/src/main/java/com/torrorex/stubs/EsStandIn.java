package com.torrorex.stubs;

import java.nio.file.Files;
import java.util.Collections;

import org.elasticsearch.common.settings.Settings;
import org.elasticsearch.node.InternalSettingsPreparer;
import org.elasticsearch.node.Node;
import org.elasticsearch.transport.Netty4Plugin;

/**
 * Stand-in for an Elasticsearch server: an embedded Elasticsearch 5.6.16 node on 127.0.0.1,
 * HTTP on 9200 and transport on 9300, with its data in a new temporary folder.
 */
public class EsStandIn extends Node {

    public EsStandIn(Settings settings) {
        super(InternalSettingsPreparer.prepareEnvironment(settings, null), Collections.singletonList(Netty4Plugin.class));
    }

    public static void main(String[] args) throws Exception {
        new EsStandIn(Settings.builder()
                .put("path.home", Files.createTempDirectory("es-stand-in").toString())
                .put("network.host", "127.0.0.1")
                .put("http.port", 9200)
                .put("transport.tcp.port", 9300)
                .build()).start();
        // The node's threads are daemons.
        Thread.currentThread().join();
    }
}
