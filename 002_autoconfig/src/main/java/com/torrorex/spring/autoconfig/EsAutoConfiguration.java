/*
 * Builds Spring beans for Elasticsearch access from es.* properties, each defaulting to empty when
 * unset. One bean is a transport client connected to a comma-separated list of host:port entries,
 * which is also stored in a static holder. The other is a factory given the HTTP address.
 */
package com.torrorex.spring.autoconfig;

import com.torrorex.Conv;
import com.torrorex.es.EsClientFactory;
import com.torrorex.es.client.TransportClientInstanceHolder;
import com.torrorex.platform.StringUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.elasticsearch.client.transport.TransportClient;
import org.elasticsearch.common.settings.Settings;
import org.elasticsearch.common.transport.InetSocketTransportAddress;
import org.elasticsearch.transport.client.PreBuiltTransportClient;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class EsAutoConfiguration {
    @Value("${es.cluster-name:}")
    public String clusterName;

    @Value("${es.http-address:}")
    public String httpAddress;

    @Value("${es.transport-address:}")
    public String transportAddress;

    @Bean
    public TransportClient transportClient() {
        // With no transport address, no client is built and the bean method returns null.
        if (StringUtils.isNullOrEmpty(transportAddress)) {
            return null;
        }

        Settings settings;
        // Without a cluster name, the client ignores the name each node reports; with one, the
        // name is checked.
        if (StringUtils.isNullOrEmpty(clusterName)) {
            settings = Settings.builder().put("client.transport.sniff", true).put("client.transport.ignore_cluster_name", true).build();
        } else {
            settings = Settings.builder().put("cluster.name", clusterName).put("client.transport.sniff", true).put("client.transport.ignore_cluster_name", false).build();
        }
        PreBuiltTransportClient preBuiltClient = new PreBuiltTransportClient(settings);
        try {
            for (String addressInfo : transportAddress.split(",")) {
                String address = addressInfo.split(":")[0];
                int port = Conv.asInteger(addressInfo.split(":")[1]);
                preBuiltClient.addTransportAddress(new InetSocketTransportAddress(InetAddress.getByName(address), port));
            }
        } catch (UnknownHostException e) {
            // The half-built client is closed before the failure is rethrown.
            preBuiltClient.close();
            throw new IllegalStateException("Unknown Host:" + e.getMessage(), e);
        }
        // The same instance is also shared through the static holder.
        TransportClientInstanceHolder.setClient(preBuiltClient);

        return preBuiltClient;
    }


    @Bean
    public EsClientFactory esClientFactory() {
        // httpAddress is passed through as is, so it may be empty.
        return new EsClientFactory(httpAddress);
    }

}
