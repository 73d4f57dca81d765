/*
 * Keeps one WebSocket connection per game and translates between the server's JSON command
 * protocol and the GameListener and RoundListener callbacks. The constructor reads optional timing
 * overrides, builds the socket with the auth token header and connects. Each inbound text frame
 * goes to handleMessage, which switches on the command, decodes the nested data payload, passes
 * typed values to the listener and starts or stops BlinkObserver depending on whose turn it is.
 * Outbound RoundListener calls build a command object that carries the token and, where needed, a
 * string-encoded data object. selfId is set only by a refresh message and is read by the turn
 * checks of later messages, so a refresh is expected before any turn-based message.
 */
package app.cyranix.net;

import com.velnetra.cyranix.app.CloudFeather;

import app.prefs.BlinkObserver;
import app.prefs.Log2;
import app.prefs.MainPrefs;
import app.prefs.Validators;
import app.network.LocalServer;
import app.bidding.Seat;
import app.solitaire.cards.Card;
import app.ui.overlay.ScaleState;
import game.table.ui.GameListener;
import tech.gusavila92.websocketclient.WebSocketClient;

import java.net.URI;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements RoundListener so that the table's moves, bids, emoji and refresh requests go out
 * through the same socket that delivers server events for this game.
 */
public class GameSocketClient implements RoundListener {

    /**
     * Assigned in the constructor; it stays null if anything throws before the assignment, which
     * is why close checks it.
     */
    public WebSocketClient socket;

    public String gameId;

    /**
     * Filled from the self field of each refresh payload; the roundStart, moveStart, bidStart,
     * bidEnd, bid and move cases compare turn or next against it.
     */
    public String selfId;

    /**
     * May be null. Every call to it is guarded, and in onException a null listener also means the
     * failure is not counted.
     */
    public GameListener listener;

    public static final String TAG = "b";

    // Unknown-host failures since the connection last opened
    public int reconnectAttempts = 0;

    /**
     * Milliseconds, default 60000. Divided by reconnectInterval, it sets how many unknown-host
     * failures are tolerated before the client gives up.
     */
    public int connectTimeout = 60000;
    /**
     * Milliseconds between automatic reconnection attempts, default 3000; it is also the divisor
     * in the failure limit.
     */
    public int reconnectInterval = 3000;

    /**
     * Stores the id and listener, resolves the game URL, applies optional timing overrides, then
     * configures and opens the socket. Any Exception inside is caught and printed, so the caller
     * gets an object even when setup failed; the only sign of that is a null socket or the absence
     * of callbacks.
     */
    public GameSocketClient(String gameId, GameListener listener) {

        try {
            this.gameId = gameId;
            this.listener = listener;

            // The websocket path is the shared gameWsUrl prefix with the game id appended, then
            // passed through LocalServer.url.
            String uriString = LocalServer.url(GameApi.gameWsUrl + gameId);

            // A malformed string makes new URI throw URISyntaxException. It lands in the outer
            // catch and no socket is created.
            URI uri = new URI(uriString);

            Log2.print(TAG, "constructor");

            // Each override applies only when its key is present, so a partial config keeps the
            // default for the other value; for example, a map holding only CONNECT_TIMEOUT=30000
            // leaves reconnectInterval at 3000.
            if (Validators.isNotNull(CloudFeather.get().getSDKConfig())) {
                HashMap<String, Integer> map = CloudFeather.get().getSDKConfig().getSocketConfigMap();
                if (Validators.isNotNull(map)) {
                    if (map.get("CONNECT_TIMEOUT") != null) {
                        connectTimeout = map.get("CONNECT_TIMEOUT");
                    }
                    if (map.get("RECONNECTION_INTERVAL") != null) {
                        reconnectInterval = map.get("RECONNECTION_INTERVAL");
                    }
                }
            }



            Log2.print(TAG, "webSocketClient initializing...");

            // The anonymous subclass reads the enclosing fields, so the callbacks see the timing
            // values and counter of this instance.
            socket = new WebSocketClient(uri) {
                @Override
                public void onOpen() {
                    Log2.print(TAG, "onOpen");
                    // Resets the unknown-host counter, so the failure budget starts fresh after
                    // each successful open.
                    reconnectAttempts = 0;
                    if(listener != null)
                        listener.onConnected(gameId);
                }

                @Override
                public void onException(Exception exception) {
                    Log2.print(TAG, "onException: " + exception.toString());

                        // Only UnknownHostException counts toward giving up; any other exception
                        // is only logged here.
                        if(exception instanceof UnknownHostException) {
                            if(listener != null) {
                                reconnectAttempts++;


                                listener.onConnectionError(gameId);
                                // Integer division gives the number of tolerated failures. With
                                // the defaults, 60000 / 3000 = 20, so the twentieth failure closes
                                // the socket and reports disconnection; with 10000 and 3000 the
                                // limit is 3. onConnectionError is still reported for every
                                // failure, including the last one.
                                if(reconnectAttempts >= connectTimeout / reconnectInterval) {
                                    Log2.print(TAG, "disconnect");
                                    socket.close();
                                    listener.onDisconnected(gameId);
                                }
                            }
                        }
                }

                @Override
                public void onTextReceived(String s) {
                    Log2.print(TAG, "onTextReceived: " + s);

                    // Every text frame goes through handleMessage, which catches its own
                    // exceptions.
                    handleMessage(s);
                }

                @Override
                public void onBinaryReceived(byte[] bytes) {
                    // Binary, ping and pong frames are only logged; none of them reaches the
                    // listener.
                    Log2.print(TAG, "onBinaryReceived: " + bytes);
                }

                @Override
                public void onPingReceived(byte[] bytes) {
                    Log2.print(TAG, "onPingReceived: " + bytes);
                }

                @Override
                public void onCloseReceived() {
                    Log2.print(TAG, "onCloseReceived");
                    // A close from the server is reported as a disconnection without touching
                    // reconnectAttempts.
                    if(listener != null) {
                        listener.onDisconnected(gameId);
                    }

                }

                @Override
                public void onPongReceived(byte[] bytes) {
                    Log2.print(TAG, "onPongReceived: " + bytes);
                }
            };
            // The token and both timing values are passed before socket.connect() is called.
            // connectTimeout is passed to two separate calls.
            socket.addHeader("token", MainPrefs.getInstance().getAuthToken());

            socket.setConnectTimeout(connectTimeout);
            socket.setReadTimeout(connectTimeout);
            // With automatic reconnection enabled, onOpen runs again after each successful
            // reconnect and resets the counter.
            socket.enableAutomaticReconnection(reconnectInterval);

            Log2.print(TAG, "webSocketClient connecting...");
            socket.connect();

        } catch (Exception e) {
            Log2.print(TAG, "exception: " + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when the socket was never assigned. The listener is not notified here.
     */
    public void close() {
        if (socket != null)
            socket.close();
    }

    /**
     * Decodes one server frame. The top-level object always needs a command; for most commands,
     * data is a JSON string that is parsed a second time. For scores it is a JSON array string,
     * and for error it is a raw string. The refresh case has its own catch; any other parse
     * failure is printed and the rest of that frame is dropped.
     */
    public final void handleMessage(String message) {

        try {
            JSONObject jsonObject = new JSONObject(message);
            // If command is missing, getString throws and the whole frame is skipped, including
            // the error branch after the switch.
            String command = jsonObject.getString("command");

            // Every command except error is handled here; error falls through to default and is
            // handled by the check after the switch.
            switch (command) {

                case "refresh":
                    try {
                        String data = jsonObject.getString("data");

                        JSONObject jsonData = new JSONObject(data);

                        // gameStarted and users are required, so a payload without them fails into
                        // the refresh catch below.
                        boolean gameStarted = jsonData.getBoolean("gameStarted");

                        JSONArray jsonUsers = jsonData.getJSONArray("users");
                        String[] users = new String[jsonUsers.length()];

                        for (int i = 0; i < jsonUsers.length(); i++) {
                            users[i] = jsonUsers.getString(i);
                        }

                        // round falls back to 0 when missing, but hand is required; without it the
                        // whole refresh fails into the catch.
                        int round = jsonData.optInt("round");
                        int hands = jsonData.getInt("hand");


                        JSONObject jsonPlayerCommon = jsonData.optJSONObject("playerCommon");

                        // Keyed by user id. The seat's name is also set to the id, bid goes to
                        // bidValue and captured goes to turnCount.
                        ConcurrentHashMap<String, Seat> playerCommon = new ConcurrentHashMap<>();

                        if (jsonPlayerCommon != null) {
                            Iterator<?> keys = jsonPlayerCommon.keys();
                            while (keys.hasNext()) {
                                String key = (String) keys.next();
                                JSONObject c = jsonPlayerCommon.getJSONObject(key);

                                Seat seat = new Seat();
                                seat.setId(key);
                                seat.setName(key);
                                seat.setBidValue(c.getInt("bid"));
                                seat.setTurnCount(c.getInt("captured"));

                                playerCommon.put(key, seat);
                            }
                        }

                        JSONObject jsonPlayerPublic = jsonData.optJSONObject("playerPublic");

                        // Keyed by user id like playerCommon, so the listener can match both maps
                        // on the same key; name and vendor id come from the public entry.
                        ConcurrentHashMap<String, Seat> playerPublic = new ConcurrentHashMap<>();

                        if (jsonPlayerPublic != null) {
                            Iterator<?> keys = jsonPlayerPublic.keys();
                            while (keys.hasNext()) {
                                String key = (String) keys.next();
                                JSONObject c = jsonPlayerPublic.getJSONObject(key);

                                Seat seat = new Seat();
                                seat.setId(key);
                                seat.setName(c.getString("userName"));
                                seat.setVendorId(c.getString("vendorID"));

                                playerPublic.put(key, seat);
                            }
                        }

                        // When currentHand is absent, the listener gets suit 'e', move 0 and an
                        // empty moves map. 'e' is the same character toSuitChar returns for
                        // unknown codes.
                        char suit = 'e';
                        int move = 0;
                        ConcurrentHashMap<String, Card> moves = new ConcurrentHashMap<>();
                        JSONObject jsonCurrentHand = jsonData.optJSONObject("currentHand");
                        if (jsonCurrentHand != null) {
                            suit = toSuitChar(jsonCurrentHand.getInt("suit"));

                            JSONArray jsonMoves = jsonCurrentHand.optJSONArray("moves");
                            if (jsonMoves != null) {
                                for (int i = 0; i < jsonMoves.length(); i++) {
                                    JSONObject jsonMove = jsonMoves.getJSONObject(i);
                                    if (jsonMove != null) {
                                        Card card = new Card();

                                        JSONObject jsonCard = jsonMove.getJSONObject("card");

                                        char rank = toRankChar(jsonCard.getInt("rank"));
                                        char suit1 = toSuitChar(jsonCard.getInt("suit"));

                                        card.setRank(rank);
                                        card.setSuit(suit1);

                                        String user = jsonMove.getString("user");
                                        card.setUser(user);
                                        // moves holds one card per user, so a second move by the
                                        // same user replaces the first.
                                        moves.put(user, card);
                                    }
                                }
                            }

                            move = jsonCurrentHand.getInt("moveNumber");
                        }

                        String type = jsonData.getString("type");

                        String turn = jsonData.getString("turn");
                        String next = jsonData.getString("next");
                        // The only place selfId is assigned; the turn comparisons in later cases
                        // depend on it.
                        selfId = jsonData.getString("self");
                        int delay = jsonData.getInt("delay");
                        int timeOut = jsonData.getInt("timeout");

                        JSONArray jsonValidSuits = jsonData.optJSONArray("validSuits");
                        // A missing validSuits array yields an empty set rather than null.
                        HashSet<Character> validSuits = new HashSet<>();
                        if (jsonValidSuits != null) {
                            for (int i = 0; i < jsonValidSuits.length(); i++) {
                                validSuits.add(toSuitChar(jsonValidSuits.getInt(i)));
                            }
                        }

                        JSONObject jsonPlayer = jsonData.optJSONObject("player");

                        // Without a player object, the listener gets an empty id and no cards.
                        String playerId = "";
                        ArrayList<Card> cards = new ArrayList<>();

                        if (jsonPlayer != null) {
                            playerId = jsonPlayer.getString("user");

                            JSONArray jsonCards = jsonPlayer.getJSONArray("cards");
                            for (int i = 0; i < jsonCards.length(); i++) {
                                Card card = new Card();

                                JSONObject jsonCard = jsonCards.getJSONObject(i);

                                char suit1 = toSuitChar(jsonCard.getInt("suit"));
                                char rank = toRankChar(jsonCard.getInt("rank"));

                                card.setSuit(suit1);
                                card.setRank(rank);

                                cards.add(card);
                            }
                        }

                        // onRefresh fires before scores are parsed. If the scores array is
                        // malformed, the refreshed state has already been delivered, and the code
                        // then drops into the catch, which triggers onRefreshFailed.
                        if (listener != null)
                            listener.onRefresh(
                                    gameId,
                                    selfId,
                                    gameStarted,
                                    users,
                                    round,
                                    playerCommon,
                                    playerPublic,
                                    suit,
                                    moves,
                                    move,
                                    type,
                                    turn,
                                    next,
                                    timeOut,
                                    delay,
                                    validSuits,
                                    playerId,
                                    cards,
                                    hands
                            );

                        JSONArray jsonScores = jsonData.optJSONArray("scores");

                        if (jsonScores != null) {
                            HashMap<String, Double>[] scores = parseScores(jsonScores);
                            // The false flag sets these scores apart from the roundEnd and scores
                            // commands, which pass true.
                            if (listener != null)
                                listener.onScores(gameId, scores, false);
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                        // On any failure, the client asks for a new refresh through onRoundEnd,
                        // then tells the listener that this refresh failed.
                        onRoundEnd();

                        if (listener != null) {
                            listener.onRefreshFailed(gameId);
                        }
                    }

                    break;

                case "roundStart":

                    // Blinking stops before parsing, so the indicator from the previous round is
                    // cleared even if this payload fails.
                    BlinkObserver.getInstance().stopBlinking(gameId);

                    String data = jsonObject.getString("data");

                    JSONObject jsonData = new JSONObject(data);

                    JSONArray jsonCards = jsonData.getJSONArray("cards");
                    ArrayList<Card> cards = new ArrayList<>();
                    for (int i = 0; i < jsonCards.length(); i++) {
                        Card card = new Card();

                        JSONObject jsonCard = jsonCards.getJSONObject(i);

                        char rank = toRankChar(jsonCard.getInt("rank"));
                        char suit = toSuitChar(jsonCard.getInt("suit"));

                        card.setRank(rank);
                        card.setSuit(suit);

                        cards.add(card);
                    }

                    JSONArray jsonUsers = jsonData.getJSONArray("users");
                    String[] users = new String[jsonUsers.length()];

                    for (int i = 0; i < jsonUsers.length(); i++) {
                        users[i] = jsonUsers.getString(i);
                    }

                    String turn = jsonData.getString("turn");
                    // Unlike refresh, round is required here.
                    int round = jsonData.getInt("round");
                    int delay = jsonData.getInt("delay");
                    JSONObject jsonPlayerPublic = jsonData.optJSONObject("playerPublic");
                    ConcurrentHashMap<String, Seat> playerPublic = new ConcurrentHashMap<>();

                    if (jsonPlayerPublic != null) {

                        Iterator<?> keys = jsonPlayerPublic.keys();
                        while (keys.hasNext()) {
                            String key = (String) keys.next();
                            JSONObject c = jsonPlayerPublic.getJSONObject(key);

                            Seat seat = new Seat();
                            seat.setId(key);
                            seat.setName(c.getString("userName"));

                            seat.setVendorId(c.getString("vendorID"));

                            playerPublic.put(key, seat);
                        }
                    }

                    if (listener != null)
                        listener.onRoundStart(gameId, cards, turn, playerPublic, users, round, delay);

                    // Blinks only when the turn belongs to this client. This needs selfId from an
                    // earlier refresh; until then contentEquals throws, and the outer catch ends
                    // handling after the listener has already been called.
                    if (turn.contentEquals(selfId))
                        BlinkObserver.getInstance().startBlinking(gameId);
                    else
                        BlinkObserver.getInstance().stopBlinking(gameId);

                    break;

                case "moveStart":

                    data = jsonObject.getString("data");

                    jsonData = new JSONObject(data);

                    turn = jsonData.getString("turn");
                    int timeout = jsonData.getInt("timeout");
                    delay = jsonData.getInt("delay");
                    // validSuits is required here, unlike in refresh where it is optional.
                    JSONArray jsonValidSuits = jsonData.getJSONArray("validSuits");
                    HashSet<Character> validSuits = new HashSet<>();

                    if (jsonValidSuits != null) {
                        for (int i = 0; i < jsonValidSuits.length(); i++) {
                            validSuits.add(toSuitChar(jsonValidSuits.getInt(i)));
                        }
                    }

                    if (listener != null)
                        listener.onMoveStart(gameId, turn, timeout, validSuits, delay);

                    if (turn.contentEquals(selfId))
                        BlinkObserver.getInstance().startBlinking(gameId);
                    else
                        BlinkObserver.getInstance().stopBlinking(gameId);


                    break;

                case "bidStart":

                    data = jsonObject.getString("data");

                    jsonData = new JSONObject(data);

                    turn = jsonData.getString("turn");
                    timeout = jsonData.getInt("timeout");
                    delay = jsonData.getInt("delay");

                    if (listener != null)
                        listener.onBidStart(gameId, turn, timeout, delay);

                    if (turn.contentEquals(selfId))
                        BlinkObserver.getInstance().startBlinking(gameId);
                    else
                        BlinkObserver.getInstance().stopBlinking(gameId);

                    break;

                case "bidEnd":

                    data = jsonObject.getString("data");

                    jsonData = new JSONObject(data);

                    turn = jsonData.getString("turn");
                    delay = jsonData.getInt("delay");
                    timeout = jsonData.getInt("timeout");

                    if (listener != null)
                        listener.onBidEnd(gameId, turn, delay, timeout);

                    if (turn.contentEquals(selfId))
                        BlinkObserver.getInstance().startBlinking(gameId);
                    else
                        BlinkObserver.getInstance().stopBlinking(gameId);

                    break;

                case "bid":

                    data = jsonObject.getString("data");

                    jsonData = new JSONObject(data);

                    String user = jsonData.getString("user");
                    int bid = jsonData.getInt("bid");
                    String next = jsonData.getString("next");
                    timeout = jsonData.getInt("timeout");
                    boolean end = jsonData.getBoolean("end");
                    delay = jsonData.getInt("delay");

                    if (listener != null)
                        listener.onBid(gameId, bid, user, next, timeout, end, delay);

                    // bid and move compare next, the player who acts after this one, rather than
                    // turn.
                    if (next.contentEquals(selfId))
                        BlinkObserver.getInstance().startBlinking(gameId);
                    else
                        BlinkObserver.getInstance().stopBlinking(gameId);

                    break;

                case "move":

                    data = jsonObject.getString("data");

                    jsonData = new JSONObject(data);

                    Card card = new Card();

                    // The move payload holds suit and rank at the top level, not under a card
                    // object as the currentHand moves do.
                    char suit = toSuitChar(jsonData.getInt("suit"));
                    char rank = toRankChar(jsonData.getInt("rank"));

                    card.setSuit(suit);
                    card.setRank(rank);

                    user = jsonData.getString("user");
                    next = jsonData.getString("next");
                    timeout = jsonData.getInt("timeout");
                    end = jsonData.getBoolean("end");

                    jsonValidSuits = jsonData.getJSONArray("validSuits");
                    validSuits = new HashSet<>();

                    if (jsonValidSuits != null) {
                        for (int i = 0; i < jsonValidSuits.length(); i++) {
                            validSuits.add(toSuitChar(jsonValidSuits.getInt(i)));
                        }
                    }
                    delay = jsonData.getInt("delay");

                    if (listener != null)
                        listener.onMove(gameId, card, user, next, timeout, validSuits, delay, end);

                    if (next.contentEquals(selfId))
                        BlinkObserver.getInstance().startBlinking(gameId);
                    else
                        BlinkObserver.getInstance().stopBlinking(gameId);

                    break;

                case "handWon":

                    data = jsonObject.getString("data");

                    jsonData = new JSONObject(data);

                    String handWinner = jsonData.getString("user");
                    int hands = jsonData.getInt("hand");

                    if (listener != null)
                        listener.onHandWon(gameId, handWinner, hands);

                    // Blinking stops for everyone after a won hand, whoever acts next.
                    BlinkObserver.getInstance().stopBlinking(gameId);

                    break;

                case "moveEnd":

                    data = jsonObject.getString("data");

                    jsonData = new JSONObject(data);

                    turn = jsonData.getString("turn");

                    if (listener != null)
                        listener.onMoveEnd(gameId, turn);

                    BlinkObserver.getInstance().stopBlinking(gameId);

                    break;

                case "roundEnd":

                    data = jsonObject.getString("data");

                    jsonData = new JSONObject(data);

                    // Without scores, neither onRoundEnd nor onScores is called, but blinking
                    // still stops below.
                    JSONArray jsonScores = jsonData.optJSONArray("scores");

                    if (jsonScores != null) {

                        HashMap<String, Double>[] scores = parseScores(jsonScores);

                        if (listener != null) {
                            listener.onRoundEnd(gameId, scores);
                            listener.onScores(gameId, scores, true);
                        }
                    }

                    BlinkObserver.getInstance().stopBlinking(gameId);

                    break;
                case "gameEnd":

                    data = jsonObject.getString("data");

                    jsonData = new JSONObject(data);

                    // Uses the game id from the payload, not this client's gameId, for both the
                    // callback and the blink stop.
                    String endedGameId = jsonData.getString("gameID");

                    if (listener != null)
                        listener.onGameEnd(endedGameId);

                    BlinkObserver.getInstance().stopBlinking(endedGameId);

                    break;

                case "systemMessage":

                    data = jsonObject.getString("data");

                    jsonData = new JSONObject(data);

                    String txt = jsonData.getString("message");

                    int duration = jsonData.getInt("duration");

                    // Only the message and duration come from the payload; the third argument is
                    // always an empty string.
                    if (listener != null)
                        listener.onSystemMessage(gameId, txt, "", duration);

                    break;

                case "emoji":

                    data = jsonObject.getString("data");

                    jsonData = new JSONObject(data);

                    String fromId = jsonData.getString("fromId");
                    String toId = jsonData.getString("toId");
                    int emojiIndex = jsonData.getInt("emojiIndex");

                    if (listener != null)
                        listener.onEmoji(gameId, fromId, toId, emojiIndex);

                    break;

                case "scores":

                    data = jsonObject.getString("data");

                    // Here data is a JSON array string, parsed directly into the array that
                    // parseScores expects.
                    JSONArray jScores = new JSONArray(data);

                    HashMap<String, Double>[] scores2 = parseScores(jScores);

                    if (listener != null)
                        listener.onScores(gameId, scores2, true);

                    break;

                case "result":

                    data = jsonObject.getString("data");

                    jsonData = new JSONObject(data);

                    // Each top-level key is a user id mapped to score, total and winner. The key
                    // becomes the text, score is narrowed to float for setScale, total becomes the
                    // time and winner sets visibility.
                    HashMap<String, ScaleState> players = new HashMap<>();
                    Iterator<?> keys = jsonData.keys();
                    while (keys.hasNext()) {
                        String key = (String) keys.next();
                        JSONObject c = jsonData.getJSONObject(key);

                        ScaleState scaleState = new ScaleState();

                        scaleState.setText(key);
                        scaleState.setScale((float) c.getDouble("score"));
                        scaleState.setTime(c.getDouble("total"));
                        scaleState.setVisible(c.getBoolean("winner"));

                        players.put(key, scaleState);
                    }

                    if (listener != null)
                        listener.onResult(gameId, players);

                    BlinkObserver.getInstance().stopBlinking(gameId);

                    break;

                // Ignored, like any command without a case.
                case "gameStarted":
                    break;

                default:
                    break;
            }

            // error commands reach this point after the switch default; their data is read as a
            // plain string first.
            if (command.contentEquals("error")) {

                String error = jsonObject.getString("data");

                // These four exact strings end the current room for this client. Any other text is
                // only passed on to handleError.
                if (error.contentEquals("invalid game id")
                        || error.contentEquals("websocket: close 1006 (abnormal closure): unexpected EOF")
                        || error.contentEquals("rpc error: code = Unknown desc = redis: nil")
                        || error.contentEquals("received status code: 500")) {

                    // close current room
                    if (listener != null)
                        listener.onGameEnd(gameId);

                    BlinkObserver.getInstance().stopBlinking(gameId);
                }

                // Errors that are not JSON objects are ignored silently
                try {
                    handleError(error);
                } catch (Exception ignored) {
                }
            }

        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    /**
     * Sends a refresh request with the token. An inbound refresh command is decoded by the refresh
     * case of handleMessage. This method is also called from that case when a refresh payload
     * fails to parse.
     */
    @Override
    public void onRoundEnd() {
        try {
            Log2.print(TAG, "emitRefresh");

            JSONObject jsonSend = new JSONObject();

            jsonSend.put("command", "refresh");
            jsonSend.put("token", MainPrefs.getInstance().getAuthToken());

            // If construction failed, socket is null; the resulting exception is caught and
            // printed, and nothing is sent.
            socket.send(jsonSend.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Encodes the card with parseRank and toSuitIndex; for example, rank 'Q' and suit 'H' become
     * rank 12 and suit 2. gameID is not sent. The inner data object goes out as a string, the same
     * way inbound data arrives.
     */
    @Override
    public void onCardPlayed(String gameID, char rank, char suit) {
        try {
            JSONObject jsonSend = new JSONObject();

            jsonSend.put("command", "move");
            jsonSend.put("token", MainPrefs.getInstance().getAuthToken());

            JSONObject jsonData = new JSONObject();
            jsonData.put("rank", parseRank(rank));
            jsonData.put("suit", toSuitIndex(suit));

            jsonSend.put("data", jsonData.toString());

            socket.send(jsonSend.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the bid under the key count inside a string-encoded data object; gameID is not used.
     */
    @Override
    public void onScoreChanged(String gameID, int bid) {
        try {
            JSONObject jsonSend = new JSONObject();

            jsonSend.put("command", "bid");
            jsonSend.put("token", MainPrefs.getInstance().getAuthToken());

            JSONObject jsonData = new JSONObject();
            jsonData.put("count", bid);
            jsonSend.put("data", jsonData.toString());

            socket.send(jsonSend.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the emoji under the sendEmoji command. Inbound emoji arrive under the emoji command
     * with the same three fields.
     */
    @Override
    public void onPlayerUpdate(String gameID, String fromId, String toId, int emojiIndex) {
        try {
            JSONObject jsonSend = new JSONObject();

            jsonSend.put("command", "sendEmoji");
            jsonSend.put("token", MainPrefs.getInstance().getAuthToken());

            JSONObject jsonData = new JSONObject();
            jsonData.put("fromId", fromId);
            jsonData.put("toId", toId);
            jsonData.put("emojiIndex", emojiIndex);

            jsonSend.put("data", jsonData.toString());

            Log2.print(TAG, "emitSendEmoji: " + jsonData.toString());

            socket.send(jsonSend.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the server's suit codes 1 to 4 to 'S', 'H', 'C' and 'D'; any other code gives 'e'. It
     * is the inverse of toSuitIndex, so 3 becomes 'C' and 'C' becomes 3 again.
     */
    public final char toSuitChar(int suit) {

        char suitChar = 'e';

        switch (suit) {
            case 1:
                suitChar = 'S';
                break;

            case 2:
                suitChar = 'H';
                break;

            case 3:
                suitChar = 'C';
                break;

            case 4:
                suitChar = 'D';
                break;

            default:
                break;
        }

        return suitChar;
    }

    /**
     * Any unmapped character, including 'e', gives 0, and that 0 is sent unchanged in a move.
     */
    public final int toSuitIndex(char suit) {

        int suitIndex = 0;

        switch (suit) {
            case 'S':
                suitIndex = 1;
                break;

            case 'H':
                suitIndex = 2;
                break;

            case 'C':
                suitIndex = 3;
                break;

            case 'D':
                suitIndex = 4;
                break;

            default:
                break;
        }

        return suitIndex;
    }

    /**
     * Codes 2 to 9 become their digit and 10 to 14 become 'T', 'J', 'Q', 'K' and 'A'. Anything
     * else, such as 1 or 15, gives 'e'.
     */
    public final char toRankChar(int rank) {

        char rankChar = 'e';

        switch (rank) {
            case 2:
                rankChar = '2';
                break;

            case 3:
                rankChar = '3';
                break;

            case 4:
                rankChar = '4';
                break;

            case 5:
                rankChar = '5';
                break;

            case 6:
                rankChar = '6';
                break;

            case 7:
                rankChar = '7';
                break;

            case 8:
                rankChar = '8';
                break;

            case 9:
                rankChar = '9';
                break;

            case 10:
                rankChar = 'T';
                break;

            case 11:
                rankChar = 'J';
                break;

            case 12:
                rankChar = 'Q';
                break;

            case 13:
                rankChar = 'K';
                break;

            case 14:
                rankChar = 'A';
                break;

            default:
                break;
        }

        return rankChar;
    }

    /**
     * Inverse of toRankChar: 'T' gives 10 and 'A' gives 14. Unmapped characters, including 'e',
     * give 0.
     */
    public final int parseRank(char rank) {

        int rankInt = 0;

        switch (rank) {

            case '2':
                rankInt = 2;
                break;

            case '3':
                rankInt = 3;
                break;

            case '4':
                rankInt = 4;
                break;

            case '5':
                rankInt = 5;
                break;

            case '6':
                rankInt = 6;
                break;

            case '7':
                rankInt = 7;
                break;

            case '8':
                rankInt = 8;
                break;

            case '9':
                rankInt = 9;
                break;

            case 'T':
                rankInt = 10;
                break;

            case 'J':
                rankInt = 11;
                break;

            case 'Q':
                rankInt = 12;
                break;

            case 'K':
                rankInt = 13;
                break;

            case 'A':
                rankInt = 14;
                break;

            default:
                break;
        }

        return rankInt;
    }

    /**
     * Parses the error data as a JSON object. For invalid suit or invalid turn, it gives the
     * listener the allowed suits, the player's cards and the current hand's moves. It throws
     * JSONException when msg is not a JSON object or lacks error, and handleMessage catches that
     * exception.
     */
    public final void handleError(String msg) throws JSONException {

        JSONObject jsonError = new JSONObject(msg);

        String error = jsonError.getString("error");

        switch (error) {

            case "invalid suit":
            case "invalid turn":

                JSONArray jsonValidSuits = jsonError.optJSONArray("validSuits");
                // Missing validSuits or cards arrays give empty collections, so onInvalidMove
                // never receives null.
                HashSet<Character> validSuits = new HashSet<>();

                if (jsonValidSuits != null) {
                    for (int i = 0; i < jsonValidSuits.length(); i++) {
                        validSuits.add(toSuitChar(jsonValidSuits.getInt(i)));
                    }
                }

                ArrayList<Card> cards = new ArrayList<>();
                JSONArray jsonCards = jsonError.optJSONArray("cards");

                if (jsonCards != null) {
                    for (int i = 0; i < jsonCards.length(); i++) {
                        Card card = new Card();

                        JSONObject jsonCard = jsonCards.getJSONObject(i);

                        char suit = toSuitChar(jsonCard.getInt("suit"));
                        char rank = toRankChar(jsonCard.getInt("rank"));

                        card.setSuit(suit);
                        card.setRank(rank);

                        cards.add(card);
                    }
                }

                JSONObject jsonCurrentHand = jsonError.optJSONObject("currentHand");
                // Keyed by user, so there is one card per user; an absent currentHand gives an
                // empty map.
                ConcurrentHashMap<String, Card> moves = new ConcurrentHashMap<>();
                if (jsonCurrentHand != null) {

                    char suit = toSuitChar(jsonCurrentHand.getInt("suit"));

                    JSONArray jsonMoves = jsonCurrentHand.optJSONArray("moves");
                    if (jsonMoves != null) {
                        for (int i = 0; i < jsonMoves.length(); i++) {
                            JSONObject jsonMove = jsonMoves.getJSONObject(i);
                            if (jsonMove != null) {
                                Card card = new Card();

                                JSONObject jsonCard = jsonMove.getJSONObject("card");

                                char rank = toRankChar(jsonCard.getInt("rank"));
                                char suit1 = toSuitChar(jsonCard.getInt("suit"));

                                card.setRank(rank);
                                card.setSuit(suit1);

                                String user = jsonMove.getString("user");
                                card.setUser(user);
                                moves.put(user, card);
                            }
                        }
                    }

                    int move = jsonCurrentHand.getInt("moveNumber");
                }

                if (listener != null)
                    listener.onInvalidMove(gameId, validSuits, cards, moves);

                break;

            // Any other error text is parsed but produces no callback.
            default:
                break;
        }
    }

    /**
     * Builds one map per array element, in array order, from that element's scores object mapping
     * user id to number. Any element without a scores object makes the whole call throw, and
     * callers treat that as a failed frame.
     */
    public final HashMap<String, Double>[] parseScores(JSONArray jsonScores) throws JSONException {

        // The array length matches the input, and each index is filled exactly once in the loop
        // below.
        HashMap<String, Double>[] updatedScore = new HashMap[jsonScores.length()];

        for (int i = 0; i < jsonScores.length(); i++) {
            JSONObject c = jsonScores.getJSONObject(i);

            HashMap<String, Double> mapScore = new HashMap<>();

            JSONObject jsonScore = c.getJSONObject("scores");

            Iterator<?> keys = jsonScore.keys();
            while (keys.hasNext()) {
                String key = (String) keys.next();
                // Integer values are widened to double and Double values are used as they are. Any
                // other type, such as a Long or a string, keeps -14.0.
                double score = -14.0;

                if (jsonScore.get(key) instanceof Integer) {
                    score = jsonScore.getInt(key);

                } else if (jsonScore.get(key) instanceof Double) {
                    score = (double) jsonScore.get(key);
                }

                mapScore.put(key, score);
            }

            updatedScore[i] = mapScore;
        }

        return updatedScore;
    }

}
