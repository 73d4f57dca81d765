/*
 * Opens the list socket as soon as it is constructed, using the lobby URL current at that moment,
 * passed through LocalServer.url and sent with the stored token. Text frames are forwarded to the
 * listener on the socket library's thread. Open, close and errors are only logged, and binary,
 * ping and pong frames are dropped. close ends the connection.
 */
package app.cyranix.net;

import app.callbacks.MessageListener;
import app.network.LocalServer;
import app.prefs.Log2;
import app.prefs.MainPrefs;
import tech.gusavila92.websocketclient.WebSocketClient;

import java.net.URI;

/**
 * The lobby's list socket (SocketManager's "TCP" client): the server pushes lobbies, activeUsers
 * and activeGames over it, and each text frame goes to the MessageListener.
 */
public class GameSocket {

    public static final String TAG = "GameSocket";

    /**
     * Stays null if building the URI or client throws, which is why close checks it.
     */
    public WebSocketClient socket;

    public MessageListener listener;

    public GameSocket(MessageListener listener) {
        this.listener = listener;
        try {
            socket = new WebSocketClient(new URI(LocalServer.url(GameApi.lobbyWsUrl))) {
                @Override
                public void onOpen() {
                    Log2.print(TAG, "onOpen");
                }

                @Override
                public void onTextReceived(String s) {
                    Log2.print(TAG, "onTextReceived: " + s);
                    // The field is read at each frame, so the listener can be replaced or cleared
                    // after construction.
                    if (GameSocket.this.listener != null) {
                        GameSocket.this.listener.onMessage(s);
                    }
                }

                @Override
                public void onBinaryReceived(byte[] bytes) {
                }

                @Override
                public void onPingReceived(byte[] bytes) {
                }

                @Override
                public void onPongReceived(byte[] bytes) {
                }

                @Override
                public void onException(Exception exception) {
                    Log2.print(TAG, "onException: " + exception);
                }

                @Override
                public void onCloseReceived() {
                    Log2.print(TAG, "onCloseReceived");
                }
            };
            // The header is set before connect because it goes out with the handshake.
            socket.addHeader("token", MainPrefs.getInstance().getAuthToken());
            socket.setConnectTimeout(60000);
            socket.setReadTimeout(60000);
            // After a drop the client retries every 3000 ms; connect and read each time out after
            // 60 s.
            socket.enableAutomaticReconnection(3000);
            socket.connect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void close() {
        if (socket != null) {
            socket.close();
        }
    }
}
