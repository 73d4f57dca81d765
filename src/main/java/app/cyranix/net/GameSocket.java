package app.cyranix.net;

import app.callbacks.MessageListener;
import app.network.LocalServer;
import app.prefs.Log2;
import app.prefs.MainPrefs;
import i.h.a.g.g.a.a.b.a_2;

import java.net.URI;

/**
 * The lobby's list socket (SocketManager's "TCP" client): the server pushes lobbies, activeUsers
 * and activeGames over it, and each text frame goes to the MessageListener.
 */
public class GameSocket {

    public static final String TAG = "GameSocket";

    public a_2 socket;

    public MessageListener listener;

    public GameSocket(MessageListener listener) {
        this.listener = listener;
        try {
            socket = new a_2(new URI(LocalServer.url(GameApi.lobbyWsUrl))) {
                @Override
                public void A() {
                    Log2.print(TAG, "onOpen");
                }

                @Override
                public void j(String s) {
                    Log2.print(TAG, "onTextReceived: " + s);
                    if (GameSocket.this.listener != null) {
                        GameSocket.this.listener.onMessage(s);
                    }
                }

                @Override
                public void l(byte[] bytes) {
                }

                @Override
                public void t(byte[] bytes) {
                }

                @Override
                public void y(byte[] bytes) {
                }

                @Override
                public void i(Exception exception) {
                    Log2.print(TAG, "onException: " + exception);
                }

                @Override
                public void v() {
                    Log2.print(TAG, "onCloseReceived");
                }
            };
            socket.k("token", MainPrefs.getInstance().getAuthToken());
            socket.d(60000);
            socket.o(60000);
            socket.e(3000);
            socket.n();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void close() {
        if (socket != null) {
            socket.c();
        }
    }
}
