// Stand-in for the java-android-websocket-client WebSocketClient (shortened name i.h.a.g.g.a.a.b.a_2), handed on to OkHttp's WebSocket.
package i.h.a.g.g.a.a.b;

import java.net.URI;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

public abstract class a_2 {
    private static final ScheduledExecutorService RECONNECTS = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "websocket-reconnect");
        t.setDaemon(true);
        return t;
    });

    private final URI uri;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private int connectTimeoutMillis;
    private int readTimeoutMillis;
    private long reconnectIntervalMillis = -1;
    private volatile boolean closedByUser;
    private volatile WebSocket webSocket;

    public a_2(URI uri) {
        this.uri = uri;
    }

    /** onOpen */
    public abstract void A();

    /** onTextReceived */
    public abstract void j(String message);

    /** onBinaryReceived */
    public abstract void l(byte[] data);

    /** onPingReceived */
    public abstract void t(byte[] data);

    /** onPongReceived */
    public abstract void y(byte[] data);

    /** onException */
    public abstract void i(Exception e);

    /** onCloseReceived */
    public abstract void v();

    /** addHeader */
    public void k(String key, String value) {
        headers.put(key, value);
    }

    /** setConnectTimeout (ms) */
    public void d(int millis) {
        connectTimeoutMillis = millis;
    }

    /** setReadTimeout (ms) */
    public void o(int millis) {
        readTimeoutMillis = millis;
    }

    /** enableAutomaticReconnection(interval ms): after a failure, connect again after the interval */
    public void e(long intervalMillis) {
        reconnectIntervalMillis = intervalMillis;
    }

    /** connect */
    public void n() {
        closedByUser = false;
        open();
    }

    private void open() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(connectTimeoutMillis, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeoutMillis, TimeUnit.MILLISECONDS)
                .build();
        Request.Builder request = new Request.Builder().url(uri.toString());
        for (Map.Entry<String, String> h : headers.entrySet()) {
            if (h.getValue() != null) request.addHeader(h.getKey(), h.getValue());
        }
        webSocket = client.newWebSocket(request.build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket ws, Response response) {
                A();
            }

            @Override
            public void onMessage(WebSocket ws, String text) {
                j(text);
            }

            @Override
            public void onMessage(WebSocket ws, ByteString bytes) {
                l(bytes.toByteArray());
            }

            @Override
            public void onClosing(WebSocket ws, int code, String reason) {
                ws.close(1000, null);
                v();
            }

            @Override
            public void onFailure(WebSocket ws, Throwable t, Response response) {
                i(t instanceof Exception ? (Exception) t : new Exception(t));
                if (!closedByUser && reconnectIntervalMillis >= 0) {
                    RECONNECTS.schedule(() -> {
                        if (!closedByUser) open();
                    }, reconnectIntervalMillis, TimeUnit.MILLISECONDS);
                }
            }
        });
    }

    /** send(text) */
    public void s(String message) {
        WebSocket ws = webSocket;
        if (ws != null) ws.send(message);
    }

    /** close */
    public void c() {
        closedByUser = true;
        WebSocket ws = webSocket;
        if (ws != null) ws.close(1000, null);
    }
}
