/*
 * JUnit rule that starts a throwaway HTTP server before each test and stops it afterwards. Its one
 * handler overwrites the recorded method, path, headers and body on every request, so assertCall
 * only ever sees the latest call. Tests set the status and reply with answer before acting, then
 * check the request with assertCall.
 */
package welravio.platform.rest.restsdk.client;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.Scanner;

import org.codehaus.jackson.map.ObjectMapper;
import org.junit.rules.ExternalResource;

import welravio.platform.rest.restsdk.client.cfg.RbpmConfig;

/**
 * A server on 127.0.0.1 that keeps what the last request brought and answers the status and JSON
 * that the test gives; RbpmConfig.bpmUrl points at it while a test runs.
 */
public class RecordingServer extends ExternalResource {

    /**
     * Fixed keys that the tests pass in and that assertCall expects back in the ak and sk headers.
     */
    public static final String AK = "ak-1", SK = "sk-1";

    private HttpServer server;
    private String method, path, body;
    private Headers headers;
    /**
     * Until answer is called, every request gets status 200 and an empty JSON object.
     */
    private int status = 200;
    private String reply = "{}";

    @Override
    protected void before() throws IOException {
        // Port 0 lets the system pick a free port; a backlog of 0 takes the default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath();
            headers = exchange.getRequestHeaders();
            // The \A delimiter makes next() return the whole body as one token; an empty body has
            // no token, hence the empty-string fallback.
            Scanner scanner = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
            body = scanner.hasNext() ? scanner.next() : "";
            byte[] bytes = reply.getBytes("UTF-8");
            // The byte length is sent, not the character count, because UTF-8 text can take more
            // bytes than characters.
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // Set only after start, so the real port is known; every client URL built during the test
        // points here.
        RbpmConfig.bpmUrl = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @Override
    protected void after() {
        server.stop(0);
    }

    /** Answers the next requests with this status and JSON; single quotes stand for double. */
    public void answer(int status, String reply) {
        this.status = status;
        this.reply = reply.replace('\'', '"');
    }

    /** Checks the last request: its method, path under /platform/restful/, headers and JSON body (null: none). */
    public void assertCall(String method, String path, String userId, String json) throws IOException {
        assertEquals(method, this.method);
        // Only the path is compared, so any query string is ignored.
        assertEquals("/platform/restful/" + path, this.path);
        assertEquals(AK, headers.getFirst("ak"));
        assertEquals(SK, headers.getFirst("sk"));
        assertEquals(userId, headers.getFirst("userId"));
        assertEquals("application/json", headers.getFirst("Content-Type"));
        if (json == null) {
            assertEquals("", body);
        } else {
            ObjectMapper mapper = new ObjectMapper();
            // Parsing both sides into Maps makes key order and spacing irrelevant.
            assertEquals(mapper.readValue(json.replace('\'', '"'), Map.class), mapper.readValue(body, Map.class));
        }
    }
}
