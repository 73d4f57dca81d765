package game.table.ui;

import app.bidding.Seat;
import app.solitaire.cards.Card;
import app.ui.overlay.ScaleState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Events of one game's socket, delivered to the host (AndroidLauncher), which forwards each to the
 * table of that game. The host's names (abstract here) and the socket client's names (the default
 * methods, one per incoming command) name the same events with the same arguments; each default
 * passes its event on under the host's name. Pairs matched by argument list where two would fit:
 * systemMessage = onTurnEnded, emoji = onBidUpdated, bidStart = onTurnUpdated, bidEnd =
 * onPlayerUpdated, refresh failed = onGameReady. onGameEnd concerns the host only (it removes the
 * table), so a table leaves it as is.
 */
public interface GameListener {

    void onGameReady(String gameId);

    void onPlayerJoined(String gameId, ArrayList<Card> userCards, String trump, ConcurrentHashMap<String, Seat> players, String[] balance, int timerPosition, int position);

    void onCardsDealt(String gameId, String trumpCard, int position, HashSet<Character> trump, int card_count);

    void onBidUpdated(String gameId, String userId, String bidAmount, int position);

    void onRoundStarted(String gameId, Card userDiscard, String winnerUserId, String losserUserId, int winnerPosition, HashSet<Character> trumps, int totalTricks, boolean isRoundEnded);

    void onTrickUpdated(String gameId, int trickId, String userId, String winnerUserId, int ladyOption, boolean isTrickEnded, int cardPosition);

    void onTurnUpdated(String gameId, String userId, int turnState, int ladyOption);

    void onPlayerUpdated(String gameId, String userId, int first, int second);

    void onTurnEnded(String gameId, String userId, String card, int bid);

    void onBalancesUpdated(String gameId, HashMap<String, ScaleState> balance);

    void onScoresUpdated(String gameId, HashMap<String, Double>[] score, boolean isScoreUpdated);

    void onHandUpdated(String gameId, HashSet<Character> trumps, ArrayList<Card> handCards, ConcurrentHashMap<String, Card> discards);

    void onRoundUpdated(String gameId, String trumpCard, boolean error, String userIds[], int nextBidderPosition, ConcurrentHashMap<String, Seat> players, ConcurrentHashMap<String, Seat> teamBid,
                        char trumpSuit, ConcurrentHashMap<String, Card> discards, int roundNumber, String losserUserId, String winnerUserId, String targetUserId, int winnerPosition, int minJoinAmount
            , HashSet<Character> trumps, String trickWinnerUserId, ArrayList<Card> handCards, int totalTricks);

    void onPointsUpdated(String gameId, HashMap<String, Double>[] playerCardsPoints);

    void onSeatUpdated(String gameId, String userId, int position);

    void onTableUpdated(String gameId, String discards);

    void onConnectionLost(String gameId);

    void onGameReconnected(String gameId);

    void onReconnectionStarted(String gameId);

    default void onGameEnd(String gameId) {
    }

    // The socket client's names (GameSocketClient), one per incoming command.

    default void onConnected(String gameId) {
        onGameReconnected(gameId);
    }

    default void onConnectionError(String gameId) {
        onReconnectionStarted(gameId);
    }

    default void onDisconnected(String gameId) {
        onConnectionLost(gameId);
    }

    default void onRefreshFailed(String gameId) {
        onGameReady(gameId);
    }

    default void onRefresh(String gameId, String selfId, boolean gameStarted, String[] users, int round, ConcurrentHashMap<String, Seat> playerCommon, ConcurrentHashMap<String, Seat> playerPublic,
                           char suit, ConcurrentHashMap<String, Card> moves, int move, String type, String turn, String next, int delay, int timeout, HashSet<Character> validSuits, String playerId,
                           ArrayList<Card> cards, int hands) {
        onRoundUpdated(gameId, selfId, gameStarted, users, round, playerCommon, playerPublic, suit, moves, move, type, turn, next, delay, timeout, validSuits, playerId, cards, hands);
    }

    default void onScores(String gameId, HashMap<String, Double>[] scores, boolean end) {
        onScoresUpdated(gameId, scores, end);
    }

    default void onRoundStart(String gameId, ArrayList<Card> cards, String turn, ConcurrentHashMap<String, Seat> playerPublic, String[] users, int round, int delay) {
        onPlayerJoined(gameId, cards, turn, playerPublic, users, round, delay);
    }

    default void onMoveStart(String gameId, String turn, int timeout, HashSet<Character> validSuits, int delay) {
        onCardsDealt(gameId, turn, timeout, validSuits, delay);
    }

    default void onBidStart(String gameId, String turn, int timeout, int delay) {
        onTurnUpdated(gameId, turn, timeout, delay);
    }

    default void onBidEnd(String gameId, String turn, int delay, int timeout) {
        onPlayerUpdated(gameId, turn, delay, timeout);
    }

    default void onBid(String gameId, int bid, String user, String next, int timeout, boolean end, int delay) {
        onTrickUpdated(gameId, bid, user, next, timeout, end, delay);
    }

    default void onMove(String gameId, Card card, String user, String next, int timeout, HashSet<Character> validSuits, int delay, boolean end) {
        onRoundStarted(gameId, card, user, next, timeout, validSuits, delay, end);
    }

    default void onHandWon(String gameId, String handWinner, int hands) {
        onSeatUpdated(gameId, handWinner, hands);
    }

    default void onMoveEnd(String gameId, String turn) {
        onTableUpdated(gameId, turn);
    }

    default void onRoundEnd(String gameId, HashMap<String, Double>[] scores) {
        onPointsUpdated(gameId, scores);
    }

    default void onSystemMessage(String gameId, String message, String type, int duration) {
        onTurnEnded(gameId, message, type, duration);
    }

    default void onEmoji(String gameId, String fromId, String toId, int emojiIndex) {
        onBidUpdated(gameId, fromId, toId, emojiIndex);
    }

    default void onResult(String gameId, HashMap<String, ScaleState> players) {
        onBalancesUpdated(gameId, players);
    }

    default void onInvalidMove(String gameId, HashSet<Character> validSuits, ArrayList<Card> cards, ConcurrentHashMap<String, Card> moves) {
        onHandUpdated(gameId, validSuits, cards, moves);
    }
}
