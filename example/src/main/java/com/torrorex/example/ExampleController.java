/*
 * Exposes one endpoint per library feature so the tests can drive each: Pd binding, JsonBody and
 * JsonWapper bodies, PageDb and ParameterParser parameters, the Idempotent aspect, a freemarker
 * view, and Elasticsearch writes and reads. The Elasticsearch handlers write through the transport
 * client and read back through the REST client from EsClientFactory. Both use index example and
 * type doc.
 */
package com.torrorex.example;

import com.fasterxml.jackson.databind.JsonNode;
import com.torrorex.YvanUtil;
import com.torrorex.es.EsClientFactory;
import com.torrorex.idempotent.Idempotent;
import com.torrorex.mvc.JsonWapper;
import com.torrorex.mvc.PageDb;
import com.torrorex.mvc.ParameterParser;
import com.torrorex.mvc.annotation.JsonBody;
import com.torrorex.mvc.annotation.Pd;

import io.swagger.annotations.ApiOperation;

import java.io.IOException;

import org.elasticsearch.client.transport.TransportClient;
import org.elasticsearch.common.xcontent.XContentType;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.ModelAndView;

/**
 * One handler for each job of the library, each returning what it was given.
 */
@RestController
public class ExampleController {

    /**
     * Optional, because no bean exists when es.transport-address is empty, as the tests show. The
     * field then stays null.
     */
    @Autowired(required = false)
    private TransportClient transportClient;

    @Autowired
    private EsClientFactory esClientFactory;

    @ApiOperation("Greets by name and age")
    @GetMapping("/pd")
    public Object[] pd(@Pd(name = "name", desc = "Who is greeted", required = true, mock = "Tom") String name,
            @Pd(name = "age", desc = "How old", defaultValue = "18", mock = "20") int age) {
        return new Object[] {name, age};
    }

    @PostMapping("/json-body")
    public JsonNode jsonBody(@JsonBody JsonNode body) {
        return body;
    }

    @PostMapping("/json-wapper")
    public Object[] jsonWapper(JsonWapper json) {
        return new Object[] {json.get("name"), json.get("age")};
    }

    @GetMapping("/page-db")
    public PageDb pageDb(PageDb pageDb) {
        return pageDb;
    }

    @GetMapping("/parameters")
    public Object[] parameters(ParameterParser parser) {
        return new Object[] {parser.getString("name"), parser.getInteger("count")};
    }

    /**
     * The aspect keys on the method and both arguments, so key=a with millis=1500 and key=a with
     * millis=0 are different calls.
     */
    @Idempotent
    @GetMapping("/idempotent")
    public String idempotent(@Pd(name = "key") String key, @Pd(name = "millis", defaultValue = "1000") long millis)
            throws InterruptedException {
        Thread.sleep(millis);
        return key;
    }

    @GetMapping("/greet")
    public ModelAndView greet(@Pd(name = "name") String name) {
        return new ModelAndView("greet", "name", name);
    }

    @PostMapping("/es/{id}")
    public String esWrite(@PathVariable String id, @JsonBody JsonNode document) {
        // get() blocks until the node answers, and the returned name is the write result, such as
        // CREATED for a new id.
        return transportClient.prepareIndex("example", "doc", id).setSource(document.toString(), XContentType.JSON).get()
                .getResult().name();
    }

    @GetMapping("/es/{id}")
    public JsonNode esRead(@PathVariable String id) throws IOException {
        // Asks only for the stored source, so the reply is the document as it was written, parsed
        // with the shared mapper.
        return YvanUtil.objectMapper.readValue(esClientFactory.getRestClient()
                .performRequest("GET", "/example/doc/" + id + "/_source").getEntity().getContent(), JsonNode.class);
    }
}
