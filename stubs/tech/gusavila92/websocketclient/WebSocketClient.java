// Stand-in for java-android-websocket-client's WebSocketClient: handed on to OkHttp's WebSocket.
package tech.gusavila92.websocketclient;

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

/**
 * Maps the library's callback interface onto an OkHttp WebSocket, building a new OkHttp client on
 * each connect and on each scheduled reconnect after a failure.
 */
public abstract class WebSocketClient {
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

    public WebSocketClient(URI uri) {
        this.uri = uri;
    }

    public abstract void onOpen();

    public abstract void onTextReceived(String message);

    public abstract void onBinaryReceived(byte[] data);

    /**
     * This stub never calls onPingReceived or onPongReceived, because OkHttp answers ping and pong
     * frames itself. The library, unlike this stub, reports received ping and pong frames through
     * these callbacks.
     */
    public abstract void onPingReceived(byte[] data);

    public abstract void onPongReceived(byte[] data);

    public abstract void onException(Exception e);

    public abstract void onCloseReceived();

    public void addHeader(String key, String value) {
        headers.put(key, value);
    }

    /** Milliseconds. */
    public void setConnectTimeout(int millis) {
        connectTimeoutMillis = millis;
    }

    /** Milliseconds. */
    public void setReadTimeout(int millis) {
        readTimeoutMillis = millis;
    }

    /** After a failure, connect again after the interval (ms). */
    public void enableAutomaticReconnection(long intervalMillis) {
        reconnectIntervalMillis = intervalMillis;
    }

    public void connect() {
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
                WebSocketClient.this.onOpen();
            }

            @Override
            public void onMessage(WebSocket ws, String text) {
                onTextReceived(text);
            }

            @Override
            public void onMessage(WebSocket ws, ByteString bytes) {
                onBinaryReceived(bytes.toByteArray());
            }

            @Override
            public void onClosing(WebSocket ws, int code, String reason) {
                ws.close(1000, null);
                onCloseReceived();
            }

            @Override
            public void onFailure(WebSocket ws, Throwable t, Response response) {
                onException(t instanceof Exception ? (Exception) t : new Exception(t));
                if (!closedByUser && reconnectIntervalMillis >= 0) {
                    RECONNECTS.schedule(() -> {
                        if (!closedByUser) open();
                    }, reconnectIntervalMillis, TimeUnit.MILLISECONDS);
                }
            }
        });
    }

    public void send(String message) {
        WebSocket ws = webSocket;
        if (ws != null) ws.send(message);
    }

    public void close() {
        closedByUser = true;
        WebSocket ws = webSocket;
        if (ws != null) ws.close(1000, null);
    }
}
