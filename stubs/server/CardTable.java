package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeSet;
import java.util.WeakHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

/**
 * Stands in for the card-game server's game (the /game/{id} websocket that the arcade SDK's
 * GameSocketClient reads): a plain table of four seats, the signed-in user and the other players
 * the match socket put in the game's record (state "cyranix_games": userIDs, opponentIDs, and the
 * room's rounds, turnTimeout, winners and prize breakdown). It deals 13 cards a seat from a deck
 * shuffled by game and round, asks the bids (1 to 8) and the moves in turn, and plays for the seats
 * that are not the user's: a bot bids its aces and kings (at least 1) and plays the highest card it
 * may when that takes the trick, else its lowest. A move must follow the led suit, else a spade
 * (trumps) when it has one; the highest spade, else the highest card of the led suit, takes the
 * trick. A round scores the bid plus a tenth for each trick over it when the tricks reach the bid,
 * minus the bid when they don't; after the last round the result ranks the totals and the room's
 * breakdown pays its winners (the user's prize is credited to the wallet's winnings). The round
 * scores and the result are kept in the game's record, and so is the table as it stands (each seat's
 * bid and tricks taken, the trick on the table). What the user sends is answered at once; each other
 * seat then bids or moves in turn after its own pause (SEAT_PAUSE), as players at a table do, until
 * it is the user's turn again (no play on timeout, no reconnection logic). The game server's own
 * rules are not rebuilt beyond this.
 */
final class CardTable {

    private static final int SPADES = 1;
    /**
     * The pause (ms) before each other seat's bid or move, as a player takes: longer than the table's
     * 0.4 s slide-out of a won trick (DealtCardsView.slideOut), which clears the table's cards at its
     * end. The setting -Dbrareno.server.seatPause=MS changes it.
     */
    private static final long SEAT_PAUSE = Long.getLong("brareno.server.seatPause", 600);
    private static final ScheduledExecutorService SEATS = Executors.newSingleThreadScheduledExecutor(run -> {
        Thread thread = new Thread(run, "stand-in card table seats");
        thread.setDaemon(true);
        return thread;
    });
    private static final Map<StandInServer, Map<String, CardTable>> TABLES = Collections.synchronizedMap(new WeakHashMap<>());

    private record Card(int rank, int suit) {
        JsonObject json() {
            JsonObject card = new JsonObject();
            card.addProperty("rank", rank);
            card.addProperty("suit", suit);
            return card;
        }
    }

    private final StandInServer server;
    private final JsonObject game;
    private final String self;
    private final List<String> seats = new ArrayList<>();
    private final JsonObject playerPublic = new JsonObject();
    private final int rounds;
    private final int timeout;

    /** "waiting" before the deal, then "bidStart" or "moveStart" (the names the table compares), "result" at the end. */
    private String phase = "waiting";
    private int round;
    private int hand;
    private int first;
    private int turn;
    private final Map<String, List<Card>> hands = new HashMap<>();
    private final Map<String, Integer> bids = new LinkedHashMap<>();
    private final Map<String, Integer> captured = new LinkedHashMap<>();
    private final List<String> trickUsers = new ArrayList<>();
    private final List<Card> trick = new ArrayList<>();
    private final JsonArray scores = new JsonArray();
    /** Sends frames on the user's socket (the last one that spoke); a seat's turn waiting for its pause. */
    private Consumer<JsonArray> send;
    private boolean seatWaiting;

    private CardTable(StandInServer server, JsonObject game) {
        this.server = server;
        this.game = game;
        JsonObject state = server.state;
        JsonObject user = state.getAsJsonObject("user");
        self = user.get("user_id").getAsString();
        for (String list : new String[]{"userIDs", "opponentIDs"}) {
            for (JsonElement id : game.has(list) ? game.getAsJsonArray(list) : new JsonArray()) {
                if (seats.size() < 4) {
                    seats.add(id.getAsString());
                }
            }
        }
        for (String id : seats) {
            JsonObject player = new JsonObject();
            if (id.equals(self)) {
                player.addProperty("userName", user.get("username").getAsString());
                player.add("vendorID", state.get("cyranix_vendor"));
            } else {
                for (JsonElement e : state.getAsJsonArray("cyranix_players")) {
                    if (e.getAsJsonObject().get("userID").getAsString().equals(id)) {
                        player.add("userName", e.getAsJsonObject().get("userName"));
                        player.add("vendorID", e.getAsJsonObject().get("vendorID"));
                    }
                }
            }
            playerPublic.add(id, player);
        }
        rounds = game.get("rounds").getAsInt();
        timeout = game.get("turnTimeout").getAsInt() * 1000;
    }

    /**
     * The frames that answer one frame of the user's /game/{id} socket ("open", "refresh", "bid", "move", "sendEmoji"), as {"send": [...]};
     * the other seats' bids and moves that follow go out later through send.
     */
    static JsonObject answer(StandInServer server, JsonObject params, Consumer<JsonArray> send) {
        String gameId = params.get("gameID").getAsString();
        JsonObject answer = new JsonObject();
        JsonArray frames = new JsonArray();
        answer.add("send", frames);
        JsonObject game = null;
        for (JsonElement e : server.state.getAsJsonArray("cyranix_games")) {
            if (e.getAsJsonObject().get("gameID").getAsString().equals(gameId)) {
                game = e.getAsJsonObject();
            }
        }
        if (game == null) {
            System.err.println("stand-in: no game " + gameId + " in cyranix_games");
            return answer;
        }
        Map<String, CardTable> tables = TABLES.computeIfAbsent(server, s -> new HashMap<>());
        CardTable table = tables.get(gameId);
        if (table == null) {
            table = new CardTable(server, game);
            tables.put(gameId, table);
        }
        table.send = send;
        table.on(params, frames);
        return answer;
    }

    private void on(JsonObject params, JsonArray frames) {
        switch (params.get("option").getAsString()) {
            case "open":
                frames.add(refresh());
                if (phase.equals("waiting")) {
                    startRound(frames);
                }
                break;
            case "bid":
                int count = params.get("count").getAsInt();
                if (phase.equals("bidStart") && seats.get(turn).equals(self) && count >= 1 && count <= 8) {
                    bid(count, frames);
                } else {
                    frames.add(refresh());
                }
                break;
            case "move":
                Card card = new Card(params.get("rank").getAsInt(), params.get("suit").getAsInt());
                boolean myTurn = phase.equals("moveStart") && seats.get(turn).equals(self);
                if (myTurn && hands.get(self).contains(card) && validSuits(self).contains(card.suit())) {
                    move(card, frames);
                } else {
                    JsonObject error = new JsonObject();
                    error.addProperty("error", myTurn ? "invalid suit" : "invalid turn");
                    error.add("validSuits", suitList(myTurn ? validSuits(self) : new TreeSet<>()));
                    error.add("cards", cards(self));
                    error.add("currentHand", currentHand());
                    frames.add(frame("error", error));
                    frames.add(refresh());
                }
                break;
            case "sendEmoji":
                JsonObject emoji = new JsonObject();
                emoji.add("fromId", params.get("fromId"));
                emoji.add("toId", params.get("toId"));
                emoji.add("emojiIndex", params.get("emojiIndex"));
                frames.add(frame("emoji", emoji));
                break;
            default:
                frames.add(refresh());
                break;
        }
        keep();
        nextSeat();
    }

    /** The other seat whose turn it is acts after its pause (and the next one after its own), until it is the user's turn again or the game is over. */
    private void nextSeat() {
        if ((phase.equals("bidStart") || phase.equals("moveStart")) && !seats.get(turn).equals(self) && !seatWaiting) {
            seatWaiting = true;
            SEATS.schedule(() -> {
                try {
                    seatActs();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }, SEAT_PAUSE, TimeUnit.MILLISECONDS);
        }
    }

    private void seatActs() {
        synchronized (server.state) {
            seatWaiting = false;
            if ((phase.equals("bidStart") || phase.equals("moveStart")) && !seats.get(turn).equals(self)) {
                JsonArray frames = new JsonArray();
                if (phase.equals("bidStart")) {
                    bid(botBid(seats.get(turn)), frames);
                } else {
                    move(botCard(seats.get(turn)), frames);
                }
                keep();
                send.accept(frames);
                nextSeat();
            }
        }
    }

    /** The table as it stands, in the game's record: each seat's bid and tricks taken, and the trick on the table. */
    private void keep() {
        game.add("playerCommon", playerCommon());
        game.add("currentHand", currentHand());
    }

    private void startRound(JsonArray frames) {
        List<Card> deck = new ArrayList<>();
        for (int suit = 1; suit <= 4; suit++) {
            for (int rank = 2; rank <= 14; rank++) {
                deck.add(new Card(rank, suit));
            }
        }
        Collections.shuffle(deck, new Random((game.get("gameID").getAsString() + "/" + round).hashCode()));
        for (int i = 0; i < seats.size(); i++) {
            List<Card> cards = new ArrayList<>(deck.subList(13 * i, 13 * i + 13));
            cards.sort(Comparator.comparingInt(Card::suit).thenComparingInt(Card::rank));
            hands.put(seats.get(i), cards);
            captured.put(seats.get(i), 0);
        }
        bids.clear();
        hand = 0;
        first = round % seats.size();
        turn = first;
        phase = "bidStart";
        JsonObject start = new JsonObject();
        start.add("cards", cards(self));
        start.add("users", users());
        start.addProperty("turn", seats.get(turn));
        start.addProperty("round", round);
        start.addProperty("delay", 0);
        start.add("playerPublic", playerPublic.deepCopy());
        frames.add(frame("roundStart", start));
        JsonObject bidStart = new JsonObject();
        bidStart.addProperty("turn", seats.get(turn));
        bidStart.addProperty("timeout", timeout);
        bidStart.addProperty("delay", 0);
        frames.add(frame("bidStart", bidStart));
    }

    private void bid(int count, JsonArray frames) {
        String user = seats.get(turn);
        bids.put(user, count);
        boolean end = bids.size() == seats.size();
        turn = end ? first : (turn + 1) % seats.size();
        JsonObject bid = new JsonObject();
        bid.addProperty("user", user);
        bid.addProperty("bid", count);
        bid.addProperty("next", seats.get(turn));
        bid.addProperty("timeout", timeout);
        bid.addProperty("end", end);
        bid.addProperty("delay", 0);
        frames.add(frame("bid", bid));
        if (end) {
            phase = "moveStart";
            JsonObject bidEnd = new JsonObject();
            bidEnd.addProperty("turn", seats.get(turn));
            bidEnd.addProperty("delay", 0);
            bidEnd.addProperty("timeout", timeout);
            frames.add(frame("bidEnd", bidEnd));
            JsonObject moveStart = new JsonObject();
            moveStart.addProperty("turn", seats.get(turn));
            moveStart.addProperty("timeout", timeout);
            moveStart.addProperty("delay", 0);
            moveStart.add("validSuits", suitList(validSuits(seats.get(turn))));
            frames.add(frame("moveStart", moveStart));
        }
    }

    private void move(Card card, JsonArray frames) {
        String user = seats.get(turn);
        hands.get(user).remove(card);
        trickUsers.add(user);
        trick.add(card);
        String winner = null;
        boolean end = false;
        if (trick.size() < seats.size()) {
            turn = (turn + 1) % seats.size();
        } else {
            Card best = trick.get(0);
            for (Card c : trick) {
                if (beats(c, best)) {
                    best = c;
                }
            }
            winner = trickUsers.get(trick.indexOf(best));
            captured.put(winner, captured.get(winner) + 1);
            turn = seats.indexOf(winner);
            trickUsers.clear();
            trick.clear();
            end = hands.get(user).isEmpty();
        }
        JsonObject move = card.json();
        move.addProperty("user", user);
        move.addProperty("next", seats.get(turn));
        move.addProperty("timeout", timeout);
        move.addProperty("end", end);
        move.add("validSuits", suitList(end ? new TreeSet<>() : validSuits(seats.get(turn))));
        move.addProperty("delay", 0);
        frames.add(frame("move", move));
        if (winner != null) {
            JsonObject handWon = new JsonObject();
            handWon.addProperty("user", winner);
            handWon.addProperty("hand", hand);
            frames.add(frame("handWon", handWon));
            hand++;
        }
        if (end) {
            endRound(frames);
        }
    }

    private void endRound(JsonArray frames) {
        JsonObject roundScores = new JsonObject();
        for (String id : seats) {
            int bid = bids.get(id);
            int tricks = captured.get(id);
            roundScores.addProperty(id, tricks >= bid ? tenths(bid + 0.1 * (tricks - bid)) : -bid);
        }
        JsonObject entry = new JsonObject();
        entry.add("scores", roundScores);
        scores.add(entry);
        game.add("scores", scores.deepCopy());
        JsonObject roundEnd = new JsonObject();
        roundEnd.add("scores", scores.deepCopy());
        frames.add(frame("roundEnd", roundEnd));
        round++;
        if (round < rounds) {
            startRound(frames);
            return;
        }
        phase = "result";
        Map<String, Double> totals = new LinkedHashMap<>();
        for (String id : seats) {
            double total = 0;
            for (JsonElement e : scores) {
                total += e.getAsJsonObject().getAsJsonObject("scores").get(id).getAsDouble();
            }
            totals.put(id, tenths(total));
        }
        List<String> ranked = new ArrayList<>(seats);
        ranked.sort(Comparator.comparingDouble(totals::get).reversed());
        JsonArray breakdown = game.getAsJsonArray("breakdown");
        int winners = game.get("winners").getAsInt();
        JsonObject result = new JsonObject();
        for (String id : seats) {
            int rank = ranked.indexOf(id);
            double prize = rank < winners && rank < breakdown.size() ? breakdown.get(rank).getAsDouble() : 0;
            JsonObject player = new JsonObject();
            player.addProperty("score", totals.get(id));
            player.addProperty("total", prize);
            player.addProperty("winner", rank < winners);
            result.add(id, player);
            if (id.equals(self)) {
                JsonObject user = server.state.getAsJsonObject("user");
                for (String sum : new String[]{"total_cash", "winningAmount"}) {
                    double credited = tenths(user.get(sum).getAsDouble() + prize);
                    user.addProperty(sum, credited == Math.rint(credited) ? String.valueOf((long) credited) : String.valueOf(credited));
                }
            }
        }
        game.add("result", result.deepCopy());
        frames.add(frame("result", result));
    }

    /** The table's whole state as the "refresh" frame (the answer to the client's refresh and to a new socket). */
    private JsonObject refresh() {
        JsonObject data = new JsonObject();
        data.addProperty("gameStarted", !phase.equals("waiting"));
        data.add("users", users());
        data.addProperty("round", Math.min(round, rounds - 1));
        data.addProperty("hand", Math.min(hand, 12));
        data.add("playerCommon", playerCommon());
        data.add("playerPublic", playerPublic.deepCopy());
        boolean toAct = phase.equals("bidStart") || phase.equals("moveStart");
        if (phase.equals("moveStart")) {
            data.add("currentHand", currentHand());
            data.add("validSuits", suitList(validSuits(seats.get(turn))));
        }
        data.addProperty("type", phase);
        data.addProperty("turn", toAct ? seats.get(trick.isEmpty() ? turn : seats.indexOf(trickUsers.get(0))) : "");
        data.addProperty("next", toAct ? seats.get(turn) : "");
        data.addProperty("self", self);
        data.addProperty("delay", 0);
        data.addProperty("timeout", timeout);
        if (hands.containsKey(self)) {
            JsonObject player = new JsonObject();
            player.addProperty("user", self);
            player.add("cards", cards(self));
            data.add("player", player);
        }
        if (scores.size() > 0) {
            data.add("scores", scores.deepCopy());
        }
        return frame("refresh", data);
    }

    private JsonObject playerCommon() {
        JsonObject common = new JsonObject();
        for (String id : bids.keySet()) {
            JsonObject c = new JsonObject();
            c.addProperty("bid", bids.get(id));
            c.addProperty("captured", captured.get(id));
            common.add(id, c);
        }
        return common;
    }

    private JsonObject currentHand() {
        JsonObject current = new JsonObject();
        current.addProperty("suit", trick.isEmpty() ? 0 : trick.get(0).suit());
        JsonArray moves = new JsonArray();
        for (int i = 0; i < trick.size(); i++) {
            JsonObject move = new JsonObject();
            move.addProperty("user", trickUsers.get(i));
            move.add("card", trick.get(i).json());
            moves.add(move);
        }
        current.add("moves", moves);
        current.addProperty("moveNumber", trick.size());
        return current;
    }

    /** The suits the seat may play now: any it holds when leading; else the led suit, else spades, else any. */
    private TreeSet<Integer> validSuits(String id) {
        TreeSet<Integer> held = new TreeSet<>();
        for (Card c : hands.get(id)) {
            held.add(c.suit());
        }
        if (trick.isEmpty()) {
            return held;
        }
        int led = trick.get(0).suit();
        for (int suit : new int[]{led, SPADES}) {
            if (held.contains(suit)) {
                TreeSet<Integer> only = new TreeSet<>();
                only.add(suit);
                return only;
            }
        }
        return held;
    }

    private boolean beats(Card c, Card best) {
        return c.suit() == best.suit() ? c.rank() > best.rank() : c.suit() == SPADES;
    }

    private int botBid(String id) {
        int high = 0;
        for (Card c : hands.get(id)) {
            if (c.rank() >= 13) {
                high++;
            }
        }
        return Math.max(1, Math.min(8, high));
    }

    private Card botCard(String id) {
        TreeSet<Integer> valid = validSuits(id);
        List<Card> allowed = new ArrayList<>();
        for (Card c : hands.get(id)) {
            if (valid.contains(c.suit())) {
                allowed.add(c);
            }
        }
        allowed.sort(Comparator.comparingInt((Card c) -> c.suit() == SPADES ? 1 : 0).thenComparingInt(Card::rank));
        Card highest = allowed.get(allowed.size() - 1);
        if (trick.isEmpty()) {
            return highest;
        }
        Card best = trick.get(0);
        for (Card c : trick) {
            if (beats(c, best)) {
                best = c;
            }
        }
        return beats(highest, best) ? highest : allowed.get(0);
    }

    private JsonArray users() {
        JsonArray users = new JsonArray();
        seats.forEach(users::add);
        return users;
    }

    private JsonArray cards(String id) {
        JsonArray cards = new JsonArray();
        for (Card c : hands.getOrDefault(id, List.of())) {
            cards.add(c.json());
        }
        return cards;
    }

    private static JsonArray suitList(TreeSet<Integer> suits) {
        JsonArray list = new JsonArray();
        suits.forEach(list::add);
        return list;
    }

    private static double tenths(double value) {
        return Math.round(value * 10) / 10.0;
    }

    /** A frame as the routes write one: GameSockets sends "data" as a JSON string. */
    private static JsonObject frame(String command, JsonElement data) {
        JsonObject frame = new JsonObject();
        frame.addProperty("command", command);
        frame.add("data", data);
        return frame;
    }
}
