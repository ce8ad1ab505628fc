/*
 * Drives every example endpoint through MockMvc against the full application context. It asserts
 * on responses and, for request logging, on captured console output. The helpers let JSON be
 * written with single quotes, which are swapped for double quotes before sending or comparing. The
 * Elasticsearch test also starts two more application contexts to check how the transport address
 * setting is handled.
 */
package com.torrorex.example;

import static org.assertj.core.api.Assertions.*;
import static org.hamcrest.Matchers.containsString;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.*;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.*;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.elasticsearch.client.transport.TransportClient;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.rule.OutputCapture;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.http.MediaType;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.ResultMatcher;

/**
 * The jobs through the example application; the Elasticsearch one needs the stand-in running.
 */
@RunWith(SpringRunner.class)
@SpringBootTest
@AutoConfigureMockMvc
public class ExampleApplicationTests {

    /**
     * Captures console output so the ECHO log lines can be searched.
     */
    @Rule
    public OutputCapture output = new OutputCapture();

    @Autowired
    private MockMvc mvc;

    private void expect(String path, ResultMatcher matcher) throws Exception {
        mvc.perform(get(path)).andExpect(matcher);
    }

    private static ResultMatcher json(String json) {
        // content().json compares leniently, so the expected JSON may leave out fields that the
        // response has.
        return content().json(json.replace('\'', '"'));
    }

    private ResultActions postJson(String path, String json) throws Exception {
        return mvc.perform(post(path).contentType(MediaType.APPLICATION_JSON).content(json.replace('\'', '"')));
    }

    @Test
    public void echoLogsEachRequestOnceExceptSkippedPaths() throws Exception {
        for (String path : new String[] {"/page-db?page=3", "/nothing", "/health", "/favicon.ico"}) {
            mvc.perform(get(path));
        }
        mvc.perform(get("/app/health").contextPath("/app"));
        // /page-db?page=3 must appear exactly once, at INFO with status 200 and its time, and
        // /nothing at WARN with 404. No line may mention health, which also covers /app/health
        // under context path /app, or favicon.
        assertThat(output.toString()).containsOnlyOnce("GET /page-db")
                .containsPattern("INFO .* ECHO +: GET /page-db\\?page=3 - 200 - cost \\d+ms")
                .containsPattern("WARN .* ECHO +: GET /nothing - 404").doesNotContain("health").doesNotContain("favicon");
    }

    @Test
    public void pdBindsGivenAndDefaultValuesAndRefusesMissingRequired() throws Exception {
        expect("/pd?name=Tom&age=30", json("['Tom',30]"));
        expect("/pd?name=Tom", json("['Tom',18]"));
        // A missing required name ends in 400 Bad Request.
        expect("/pd?age=30", status().isBadRequest());
    }

    @Test
    public void jsonBodyAndJsonWapperGetThePostedObject() throws Exception {
        postJson("/json-body", "{'name':'Ann','age':7}").andExpect(json("{'name':'Ann','age':7}"));
        postJson("/json-wapper", "{'name':'Ann','age':7}").andExpect(json("['Ann',7]"));
    }

    @Test
    public void pageDbAndParameterParserReadRequestParameters() throws Exception {
        expect("/page-db?page=2&size=20", json("{'page':2,'size':20}"));
        expect("/page-db", json("{'page':1,'size':10}"));
        expect("/parameters?name=x&count=5", json("['x',5]"));
    }

    @Test
    public void idempotentRefusesAnEqualCallOnlyWhileTheFirstRuns() throws Exception {
        // The first call sleeps 1500 ms in another thread, so it is still inside the aspect when
        // the repeat comes about 500 ms later.
        Future<MvcResult> first = Executors.newSingleThreadExecutor()
                .submit(() -> mvc.perform(get("/idempotent?key=a&millis=1500")).andReturn());
        Thread.sleep(500);
        // MockMvc rethrows the handler's failure wrapped in another exception, hence the check on
        // the cause.
        assertThatThrownBy(() -> mvc.perform(get("/idempotent?key=a&millis=1500")))
                .hasCauseInstanceOf(IllegalStateException.class);
        // millis=0 makes the arguments differ, so this call runs at once even while the first one
        // is still sleeping.
        expect("/idempotent?key=a&millis=0", content().string("a"));
        assertThat(first.isDone()).isFalse();
        assertThat(first.get().getResponse().getContentAsString()).isEqualTo("a");
        // Once the first call returns, its entry has been removed, so an equal call is accepted
        // again.
        expect("/idempotent?key=a&millis=1500", content().string("a"));
    }

    @Test
    public void freemarkerPageCallsTheFunctionOnTheValueSent() throws Exception {
        expect("/greet?name=abc", content().string(containsString("<p>ABC</p>")));
        expect("/greet?name=xyz", content().string(containsString("<p>XYZ</p>")));
    }

    @Test
    public void swaggerDocumentsPdParametersAsFormData() throws Exception {
        // Pd parameters appear as formData with their description, required flag, default and mock
        // example, and the path variable of esRead appears as in path.
        expect("/v2/api-docs", json("{'paths':{'/pd':{'get':{'parameters':["
                + "{'name':'name','in':'formData','description':'Who is greeted','required':true,'x-example':'Tom'},"
                + "{'name':'age','in':'formData','description':'How old','required':false,'default':18,'x-example':20}"
                + "]}},'/es/{id}':{'get':{'parameters':[{'name':'id','in':'path'}]}}}}"));
    }

    @Test
    public void esDocumentsWrittenThroughTransportAreReadThroughRestAndNoAddressMeansNoClient() throws Exception {
        // Writes two documents through the transport client and reads them back through the REST
        // client, so both clients must reach the same node.
        postJson("/es/1", "{'id':1}").andExpect(status().isOk());
        postJson("/es/2", "{'id':2}").andExpect(status().isOk());
        expect("/es/1", json("{'id':1}"));
        expect("/es/2", json("{'id':2}"));
        // A bare --es.transport-address gives an empty address, and this context then holds no
        // TransportClient. Port 0 lets its web server take any free port.
        try (ConfigurableApplicationContext context = new SpringApplicationBuilder(ExampleApplication.class)
                .run("--es.transport-address", "--server.port=0")) {
            assertThat(context.getBeansOfType(TransportClient.class)).isEmpty();
        }
        // A host under the reserved .invalid domain never resolves, so startup fails and no
        // context is built.
        assertThatThrownBy(() -> new SpringApplicationBuilder(ExampleApplication.class)
                .run("--es.transport-address=nohost.invalid:9300")).hasStackTraceContaining("Unknown Host:nohost.invalid");
    }
}
