/*
 * Starts a local HTTP server on a free port for each test and sends real OkGo GET requests to it,
 * with ResponseCallback handling the answers. The server builds its JSON reply from the query, so
 * each test chooses the status and data it receives. get blocks on the main looper until onFinish
 * runs, then returns what onData or onError received. Messages posted through EventBusUtil are
 * collected to check which answers post one.
 */
package com.caltezo.http.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.caltezo.http.bean.ResponseBean;
import com.caltezo.util.event.EventBusUtil;
import com.caltezo.util.event.EventMessage;
import com.garlelor.mall.testing.Await;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The HTTP layer: a real OkGo request to a local server, answered through ResponseCallback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResponseCallbackTest {

    public static class Item {
        String name;
        int count;
    }

    private HttpServer server;
    private String base;
    /**
     * Codes of every EventMessage received during the current test.
     */
    private final List<Integer> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which is read back into base below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // echoes the query as data, or answers with the status the query asks for
        server.createContext("/", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            String body;
            // For example, "status=-10086" replies with status -10086, the text after the seven
            // characters of "status=", with msg refused and null data.
            if (query.startsWith("status=")) {
                body = "{\"status\":" + query.substring(7) + ",\"msg\":\"refused\",\"data\":null}";
            } else {
                // Expects the name before the count with an & between them: "name=tea&count=3"
                // gives name tea and count 3.
                String name = query.substring(query.indexOf("name=") + 5, query.indexOf('&'));
                body = "{\"status\":1,\"msg\":\"ok\",\"data\":{\"name\":\"" + name + "\",\"count\":"
                        + query.substring(query.indexOf("count=") + 6) + "}}";
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // Registered here and unregistered in tearDown, so each test's list holds only the
        // messages posted during that test.
        EventBusUtil.register(this);
    }

    @After
    public void tearDown() {
        EventBusUtil.unregister(this);
        server.stop(0);
    }

    @Subscribe
    public void onEvent(EventMessage message) {
        events.add(message.getCode());
    }

    private static class Result {
        ResponseBean<Item> data;
        ResponseBean<Item> error;
        /**
         * Set in onFinish, which runs after onData or onError, and polled by Await.until.
         */
        boolean done;
    }

    private Result get(HttpParams params) {
        final Result result = new Result();
        OkGo.<ResponseBean<Item>>get(base).params(params).execute(new ResponseCallback<ResponseBean<Item>>() {
            @Override
            public void onData(ResponseBean<Item> data) {
                result.data = data;
            }

            @Override
            public void onError(Response<ResponseBean<Item>> response) {
                // super.onError keeps ResponseCallback's own error handling, which is what posts
                // the message checked in staleTokenPostsTheSignInAgainEvent.
                super.onError(response);
                // On error the body is still the parsed reply, so its status and msg can be
                // checked.
                result.error = response.body();
            }

            @Override
            public void onFinish() {
                result.done = true;
            }
        });
        Await.until(() -> result.done);
        return result;
    }

    @Test
    public void successAnswerReachesOnDataParsed() {
        HttpParams params = new HttpParams();
        params.put("name", "tea");
        params.put("count", 3);
        Result result = get(params);
        assertNull(result.error);
        assertEquals(1, result.data.status);
        assertEquals("tea", result.data.data.name);
        assertEquals(3, result.data.data.count);
    }

    @Test
    public void refusedAnswerReachesOnErrorWithTheServersMessage() {
        HttpParams params = new HttpParams();
        params.put("status", 0);
        Result result = get(params);
        assertNull(result.data);
        assertEquals(0, result.error.status);
        assertEquals("refused", result.error.msg);
        // A plain refusal posts no message.
        assertTrue(events.isEmpty());
    }

    @Test
    public void staleTokenPostsTheSignInAgainEvent() {
        HttpParams params = new HttpParams();
        params.put("status", -10086);
        Result result = get(params);
        assertEquals(-10086, result.error.status);
        assertEquals(1, events.size());
        // Exactly one message, with code 7, for this status.
        assertEquals(7, (int) events.get(0));
    }
}
