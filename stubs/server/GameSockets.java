package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;

/**
 * Stands in for the card-game server's websockets (the arcade SDK's GameSocket on /lobby,
 * LobbySocket on /match, GameSocketClient on /game/{id}). Each socket event is answered from the
 * stand-in's routes and state like an HTTP request: the socket's path, the frame's "command" as the
 * option ("open" when the socket opens), the fields of the frame's "data" as the parameters (and the
 * game id of a /game/{id} socket as "gameID"). The route's "send" list is sent back, one frame each,
 * with its "data" written as a JSON string as the client reads it. A game's own frames come from
 * CardTable, a plain stand-in of the game's table, which sends the other seats' turns later on the
 * same socket.
 */
final class GameSockets {

    private GameSockets() {
    }

    static MockResponse upgrade(StandInServer server, String path) {
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket socket, Response response) {
                answer(server, path, socket, "{\"command\":\"open\"}");
            }

            @Override
            public void onMessage(WebSocket socket, String text) {
                answer(server, path, socket, text);
            }

            @Override
            public void onClosing(WebSocket socket, int code, String reason) {
                socket.close(code, null);
            }
        });
    }

    private static void answer(StandInServer server, String path, WebSocket socket, String frame) {
        try {
            JsonObject message = JsonParser.parseString(frame).getAsJsonObject();
            JsonObject params = new JsonObject();
            JsonElement data = message.get("data");
            if (data != null && data.isJsonPrimitive()) {
                data = JsonParser.parseString(data.getAsString());
            }
            if (data != null && data.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : data.getAsJsonObject().entrySet()) {
                    params.add(e.getKey(), e.getValue());
                }
            }
            if (path.startsWith("/game/")) {
                params.addProperty("gameID", path.substring("/game/".length()));
            }
            params.addProperty("option", message.get("command").getAsString());
            synchronized (server.state) {
                // a game's socket is answered by its table (CardTable), the others by the routes; sent
                // within the lock, so that the table's later frames follow these
                JsonObject answer = path.startsWith("/game/") ? CardTable.answer(server, params, frames -> send(socket, frames)) : server.answer(path, params, null);
                if (answer.has("send")) {
                    send(socket, answer.getAsJsonArray("send"));
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    private static void send(WebSocket socket, JsonArray frames) {
        for (JsonElement out : frames) {
            JsonObject send = out.getAsJsonObject().deepCopy();
            send.addProperty("data", send.get("data").toString());
            socket.send(send.toString());
        }
    }
}
