/*
 * Exercises HttpRequester against the stub backend and a hand-written socket server: signed GET
 * and POST requests, two GETs in flight on one requester, one retry after a dropped connection,
 * and the error paths for a non-JSON body and a refused connection. Each requester reports through
 * a callback that stores the last success, every success in order and the last error. Tests wait
 * on these fields with AppHost.waitFor. The raw server counts accepted connections, and tearDown
 * closes its socket so that the accept loop ends.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedMessageQueue;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import backend.AppHost;
import backend.StubBackend;

@RunWith(RobolectricTestRunner.class)
public class HttpRequesterTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private StubBackend backend;
    private String success;
    /**
     * Holds every body in arrival order, so two answers on one requester can be told apart.
     */
    private final List<String> successes = new ArrayList<>();
    private String error;
    private ServerSocket raw;
    /**
     * Counts accepted sockets, including the first one, which is dropped.
     */
    private final AtomicInteger connections = new AtomicInteger();

    @Before
    public void setUp() throws Exception {
        backend = AppHost.boot();
        backend.reset();
    }

    @After
    public void tearDown() throws IOException {
        // Closing the server socket makes accept throw, which ends the daemon thread.
        if (raw != null) {
            raw.close();
        }
    }

    private HttpRequester requester() {
        HttpRequester requester = new HttpRequester();
        requester.setCallback(new HttpRequester.Callback() {
            @Override
            public void onSuccess(String result) {
                success = result;
                successes.add(result);
            }

            @Override
            public void onError(String e) {
                error = e;
            }
        });
        return requester;
    }

    @Test
    public void signedGetAndPostReachTheBackend() {
        // The stored token must show up among the signed parameters the backend receives.
        context.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("token", "abc").commit();
        // The space in "x y" checks that the value survives encoding.
        requester().sendPostWithParams(context, ApiUrls.INSTALL_DEVICE_URL, Collections.singletonList(new RequestParam("app_name", "x y")));
        AppHost.waitFor(() -> success != null);
        assertTrue(success, success.contains("\"code\":200"));
        // Found by its value: a start screen of an earlier test may post its own install record late.
        Map<String, String> params = backend.installs.stream().filter(p -> "x y".equals(p.get("app_name"))).findFirst().get();
        assertEquals("x y", params.get("app_name"));
        assertEquals("abc", params.get("token"));
        // The requester adds version, channel and a 10-digit timestamp on its own. Ten digits fits
        // seconds since the epoch, not milliseconds.
        assertEquals("3", params.get("version"));
        assertTrue(params.containsKey("channel"));
        assertEquals(10, params.get("timestamp").length());

        success = null;
        // A null parameter list still sends a request that succeeds.
        requester().sendGetWithParams(context, ApiUrls.DECLARE_URL, null);
        AppHost.waitFor(() -> success != null);
        assertTrue(success, success.contains(backend.declare));
    }

    @Test
    public void getsOnOneRequesterKeepTheirOwnValuesAndAnswers() throws InterruptedException {
        HttpRequester requester = requester();
        // The main queue's size before the requests lets the test see when both answers have been
        // posted back.
        ShadowPausedMessageQueue mainQueue = Shadow.extract(Looper.getMainLooper().getQueue());
        int queued = mainQueue.internalGetSize();
        requester.sendGetWithParams(context, ApiUrls.INSTALL_DEVICE_URL, Collections.singletonList(new RequestParam("app_name", "a&b=c d")));
        requester.sendGetWithParams(context, ApiUrls.DECLARE_URL, null);
        // Both answers arrive before the main thread reads either of them.
        long end = System.currentTimeMillis() + 10_000;
        // Waits up to 10 seconds for two new messages, so both responses are queued before either
        // callback runs. A requester that kept one shared result would then report the same body
        // twice.
        while (mainQueue.internalGetSize() < queued + 2 && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        AppHost.waitFor(() -> successes.size() == 2);
        // Exactly one of the two bodies has the declare text, so each callback got its own
        // response. "a&b=c d" arriving whole shows that & and = were escaped.
        assertEquals(successes.toString(), 1, successes.stream().filter(body -> body.contains(backend.declare)).count());
        assertTrue(backend.installs.stream().anyMatch(p -> "a&b=c d".equals(p.get("app_name"))));
    }

    /**
     * A raw server: the first connection is dropped; later ones get the given answer.
     */
    private String rawServer(String answer) throws IOException {
        // Port 0 picks a free port, with a backlog of 5 on the loopback address.
        raw = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(() -> {
            try {
                while (true) {
                    try (Socket socket = raw.accept()) {
                        // The first connection closes unanswered when the try block ends, which
                        // the requester sees as a dropped connection.
                        if (connections.incrementAndGet() == 1) {
                            continue;
                        }
                        InputStream in = socket.getInputStream();
                        StringBuilder head = new StringBuilder();
                        // Reads the request head byte by byte up to the blank line, and any
                        // request body is left unread.
                        while (!head.toString().endsWith("\r\n\r\n")) {
                            head.append((char) in.read());
                        }
                        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
                        OutputStream out = socket.getOutputStream();
                        // Content-Length together with Connection: close lets the client know
                        // where the body ends.
                        out.write(("HTTP/1.1 200 OK\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                        out.write(body);
                    }
                }
            } catch (IOException closed) {
                // the test is over
            }
        });
        thread.setDaemon(true);
        thread.start();
        return "http://127.0.0.1:" + raw.getLocalPort() + "/x?";
    }

    @Test
    public void aDroppedConnectionIsRetriedOnce() throws IOException {
        requester().sendGetWithParams(context, rawServer("{\"code\":200,\"message\":\"ok\"}"), null);
        AppHost.waitFor(() -> success != null);
        assertEquals("{\"code\":200,\"message\":\"ok\"}", success);
        // Two accepted connections: the dropped one and a single retry.
        assertEquals(2, connections.get());
    }

    @Test
    public void bodyThatIsNotJsonGoesToOnError() throws IOException {
        requester().sendGetWithParams(context, rawServer("<html>busy</html>"), null);
        AppHost.waitFor(() -> error != null);
        // The non-JSON body is passed to onError unchanged.
        assertEquals("<html>busy</html>", error);
    }

    @Test
    public void transportFailureGoesToOnErrorLongTime() throws IOException {
        // Closing a freshly bound socket leaves a local port with no listener, so the POST's
        // connection is refused.
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        closed.close();
        requester().sendPostWithParams(context, "http://127.0.0.1:" + closed.getLocalPort() + "/x?", Collections.emptyList());
        AppHost.waitFor(() -> error != null);
        // A transport failure reports the fixed string long_time.
        assertEquals("long_time", error);
    }
}
