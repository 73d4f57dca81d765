/*
 * Opens the matchmaking socket at construction, using the match URL current at that moment, passed
 * through LocalServer.url and sent with the stored token. Text frames are forwarded to the
 * listener and other events are only logged. joinLobby is the only outgoing message. Its answers
 * come back asynchronously through the same listener, not as a return value.
 */
package app.cyranix.net;

import app.callbacks.MessageListener;
import app.network.LocalServer;
import app.prefs.Log2;
import app.prefs.MainPrefs;
import tech.gusavila92.websocketclient.WebSocketClient;

import java.net.URI;

import org.json.JSONObject;

/**
 * The matchmaking socket of the lobby (SocketManager's "UDP" client): joinLobby asks for a seat in
 * a lobby, and the answers (findingMatch, startingMatch, cancelMatch, gameCreated, gameActive,
 * error) go to the MessageListener as text.
 */
public class LobbySocket {

    public static final String TAG = "LobbySocket";

    /**
     * Null when construction failed; joinLobby then throws on send, and its catch prints the
     * error.
     */
    public WebSocketClient socket;

    public MessageListener listener;

    public LobbySocket(MessageListener listener) {
        this.listener = listener;
        try {
            socket = new WebSocketClient(new URI(LocalServer.url(GameApi.matchWsUrl))) {
                @Override
                public void onOpen() {
                    Log2.print(TAG, "onOpen");
                }

                @Override
                public void onTextReceived(String s) {
                    Log2.print(TAG, "onTextReceived: " + s);
                    // The field is read per frame, so a later change of listener takes effect for
                    // the next message.
                    if (LobbySocket.this.listener != null) {
                        LobbySocket.this.listener.onMessage(s);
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
            // The token goes in the handshake header here and again in each joinLobby body.
            socket.addHeader("token", MainPrefs.getInstance().getAuthToken());
            socket.setConnectTimeout(60000);
            socket.setReadTimeout(60000);
            // Reconnects every 3000 ms after a drop, with 60 s connect and read timeouts.
            socket.enableAutomaticReconnection(3000);
            socket.connect();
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
            // data is put as a JSON string, not a nested object, so the lobby ID arrives
            // double-encoded, as the format above shows.
            jsonSend.put("data", data.toString());
            // Any failure while building or sending is printed and swallowed, so the caller gets
            // no sign that the request was not sent.
            socket.send(jsonSend.toString());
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
