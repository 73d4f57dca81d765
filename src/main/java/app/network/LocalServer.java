package app.network;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The one setting that points the app's HTTP clients at a local stand-in of its server: the system
 * property {@code brareno.server}, holding a base address such as {@code http://127.0.0.1:8080}.
 * Each client asks here once (ApiRequest, UploadRequest, TokenExpireNetworkService, GameApi and the
 * Retrofit clients through {@link #attach}, the websocket URL through {@link #url}). The request keeps
 * its path and query; only scheme, host and port change. Without the property every URL stays as
 * the code wrote it.
 */
public final class LocalServer {

    public static final String PROPERTY = "brareno.server";

    private LocalServer() {
    }

    /** The stand-in's address, or null when the setting is absent. */
    public static HttpUrl base() {
        String value = System.getProperty(PROPERTY);
        return value == null || value.trim().isEmpty() ? null : HttpUrl.parse(value.trim());
    }

    /**
     * Adds an interceptor that sends every request of the client to the stand-in while one is set
     * (read per request, so a client built once follows a later setting).
     */
    public static OkHttpClient.Builder attach(OkHttpClient.Builder builder) {
        builder.addInterceptor(chain -> {
            Request request = chain.request();
            return base() == null ? chain.proceed(request)
                    : chain.proceed(request.newBuilder().url(HttpUrl.get(url(request.url().toString()))).build());
        });
        return builder;
    }

    /** The same URL on the stand-in (ws/wss become ws), or the URL unchanged when no stand-in is set. */
    public static String url(String url) {
        HttpUrl base = base();
        if (base == null || url == null) {
            return url;
        }
        boolean socket = url.startsWith("ws");
        HttpUrl parsed = HttpUrl.parse(socket ? "http" + url.substring(url.startsWith("wss") ? 3 : 2) : url);
        if (parsed == null) {
            return url;
        }
        String moved = parsed.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build().toString();
        return socket ? "ws" + moved.substring(moved.indexOf(':')) : moved;
    }
}
