package com.evlavik.haimi.utils.http;

import android.os.Looper;

import com.evlavik.haimi.model.request.UserInfoRequestParam;
import com.evlavik.haimi.model.request.UserInfoRequestObject;
import com.evlavik.haimi.model.response.LoginResponseObject;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HttpToolTest {

    private HttpServer server;
    private final AtomicReference<String> received = new AtomicReference<>();
    private volatile String answer;

    @Before
    public void start() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            received.set(exchange.getRequestURI() + " " + HttpTool.readAll(exchange.getRequestBody()));
            byte[] body = answer.getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        });
        server.start();
        System.setProperty(HttpTool.HOST_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stop() {
        server.stop(0);
        System.clearProperty(HttpTool.HOST_PROPERTY);
    }

    /** Posts a user-info request and waits on the main looper for the callback's outcome. */
    private String[] call() throws InterruptedException {
        UserInfoRequestObject request = new UserInfoRequestObject();
        request.setParam(new UserInfoRequestParam("m1"));
        final String[] outcome = new String[2];
        new HttpTool().post(request, "http://203.0.113.10/haimi_interface/do?c=1002",
                new HttpTool.HttpCallBack<LoginResponseObject>() {
                    @Override
                    public void onSuccess(LoginResponseObject resp) {
                        outcome[0] = resp.getRecord().getNickName();
                    }

                    @Override
                    public void onError(String message) {
                        outcome[1] = message;
                    }
                });
        for (int i = 0; i < 500 && outcome[0] == null && outcome[1] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return outcome;
    }

    @Test
    public void successIsParsedIntoTheCallbacksTypeAtTheConfiguredHost() throws Exception {
        answer = "{\"errorCode\":\"0\",\"record\":{\"memberId\":\"m1\",\"nickName\":\"Lin\"}}";
        String[] outcome = call();
        assertEquals("Lin", outcome[0]);
        assertNull(outcome[1]);
        assertTrue(received.get(), received.get().startsWith("/haimi_interface/do?c=1002 "));
        assertTrue(received.get(), received.get().contains("\"memberId\":\"m1\""));
    }

    @Test
    public void serverErrorGivesItsMessage() throws Exception {
        answer = "{\"errorCode\":\"1\",\"errorMsg\":\"用户不存在\"}";
        String[] outcome = call();
        assertNull(outcome[0]);
        assertEquals("用户不存在", outcome[1]);
    }

    @Test
    public void unreachableServerGivesAPlainMessage() throws Exception {
        server.stop(0);
        String[] outcome = call();
        assertNull(outcome[0]);
        assertEquals("网络异常，请稍后重试", outcome[1]);
    }
}
