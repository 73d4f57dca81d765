package app.cyranix.net;

import app.callbacks.MessageListener;
import app.network.LocalServer;
import app.prefs.Log2;
import app.prefs.MainPrefs;
import i.h.a.g.g.a.a.b.a_2;

import java.net.URI;

import org.json.JSONObject;

/**
 * The matchmaking socket of the lobby (SocketManager's "UDP" client): joinLobby asks for a seat in
 * a lobby, and the answers (findingMatch, startingMatch, cancelMatch, gameCreated, gameActive,
 * error) go to the MessageListener as text.
 */
public class LobbySocket {

    public static final String TAG = "LobbySocket";

    public a_2 socket;

    public MessageListener listener;

    public LobbySocket(MessageListener listener) {
        this.listener = listener;
        try {
            socket = new a_2(new URI(LocalServer.url(GameApi.matchWsUrl))) {
                @Override
                public void A() {
                    Log2.print(TAG, "onOpen");
                }

                @Override
                public void j(String s) {
                    Log2.print(TAG, "onTextReceived: " + s);
                    if (LobbySocket.this.listener != null) {
                        LobbySocket.this.listener.onMessage(s);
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

    /** Sends {"command":"joinLobby","token":..,"data":"{\"lobbyID\":..}"}. */
    public void joinLobby(String lobbyId) {
        try {
            JSONObject data = new JSONObject();
            data.put("lobbyID", lobbyId);
            JSONObject jsonSend = new JSONObject();
            jsonSend.put("command", "joinLobby");
            jsonSend.put("token", MainPrefs.getInstance().getAuthToken());
            jsonSend.put("data", data.toString());
            socket.s(jsonSend.toString());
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
