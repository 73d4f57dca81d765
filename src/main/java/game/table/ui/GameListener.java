package game.table.ui;

import app.bidding.Seat;
import app.solitaire.cards.Card;
import app.ui.overlay.ScaleState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Events of one game's socket. GameSocketClient calls the socket's names (one per incoming
 * command) on the host (AndroidLauncher), which passes each on to the table of that game
 * (GameTableScreen). Three sets of names are in use: the socket client's, the table's and the
 * host's. An event goes from one name to another only where both mean the same event: where the
 * table handles an event under its own name, the socket's name passes it on to it; where the host
 * has its own name for the same event (connection, reconnection, disconnection, scores), the
 * socket's name passes it to the host's name and that one to the table's. The host's other names
 * (onGameReady, onPlayerJoined, ...) name events this socket does not send; they do nothing here.
 */
public interface GameListener {

    // The socket client's events. Where the table's name is the socket's, both the host and the
    // table implement it.

    void onConnected(String gameId);

    default void onConnectionError(String gameId) {
        onReconnectionStarted(gameId);
    }

    void onDisconnected(String gameId);

    void onRefreshFailed(String gameId);

    default void onRefresh(String gameId, String selfId, boolean gameStarted, String[] users, int round, ConcurrentHashMap<String, Seat> playerCommon, ConcurrentHashMap<String, Seat> playerPublic,
                           char suit, ConcurrentHashMap<String, Card> moves, int move, String type, String turn, String next, int timeout, int delay, HashSet<Character> validSuits, String playerId,
                           ArrayList<Card> cards, int hands) {
        onGameStateSync(gameId, selfId, gameStarted, users, round, playerCommon, playerPublic, suit, moves, move, type, turn, next, timeout, delay, validSuits, playerId, cards, hands);
    }

    default void onScores(String gameId, HashMap<String, Double>[] scores, boolean end) {
        onScoresUpdated(gameId, scores, end);
    }

    void onRoundStart(String gameId, ArrayList<Card> cards, String turn, ConcurrentHashMap<String, Seat> playerPublic, String[] users, int round, int delay);

    void onMoveStart(String gameId, String turn, int timeout, HashSet<Character> validSuits, int delay);

    default void onBidStart(String gameId, String turn, int timeout, int delay) {
        onBidStarted(gameId, turn, timeout, delay);
    }

    void onBidEnd(String gameId, String turn, int delay, int timeout);

    default void onBid(String gameId, int bid, String user, String next, int timeout, boolean end, int delay) {
        onPlayerBid(gameId, bid, user, next, timeout, end, delay);
    }

    default void onMove(String gameId, Card card, String user, String next, int timeout, HashSet<Character> validSuits, int delay, boolean end) {
        onTurnTimerMove(gameId, card, user, next, timeout, validSuits, delay, end);
    }

    default void onHandWon(String gameId, String handWinner, int hands) {
        onPlayerReady(gameId, handWinner, hands);
    }

    void onMoveEnd(String gameId, String turn);

    void onRoundEnd(String gameId, HashMap<String, Double>[] scores);

    /** The game is over: the host removes its table. */
    default void onGameEnd(String gameId) {
    }

    void onSystemMessage(String gameId, String message, String type, int duration);

    void onEmoji(String gameId, String fromId, String toId, int emojiIndex);

    default void onResult(String gameId, HashMap<String, ScaleState> players) {
        onRoundScored(gameId, players);
    }

    default void onInvalidMove(String gameId, HashSet<Character> validSuits, ArrayList<Card> cards, ConcurrentHashMap<String, Card> moves) {
        onInvalidTurn(gameId, validSuits, cards, moves);
    }

    // The table's names of the same events.

    default void onReconnecting(String gameId) {
    }

    default void onGameStateSync(String gameId, String roundId, boolean isRoundStarted, String[] turnOrder, int score, ConcurrentHashMap<String, Seat> players, ConcurrentHashMap<String, Seat> playerInfos,
                                 char turnState, ConcurrentHashMap<String, Card> communityCards, int timeoutMillis, String currentTurn, String currentUserTurn, String selectedCards, int bidTimeout,
                                 int moveTimeout, HashSet<Character> enabledCardNumbers, String bid, ArrayList<Card> cardEntities, int playerScore) {
    }

    default void onShowScore(String gameId, HashMap<String, Double>[] scores, boolean isGameStop) {
    }

    default void onBidStarted(String gameId, String turnId, int timeout, int moveTimeout) {
    }

    default void onPlayerBid(String gameId, int bid, String bidderId, String nextTurnId, int timeout, boolean isLastBid, int moveTimeout) {
    }

    default void onTurnTimerMove(String gameId, Card cardEntity, String turnId, String usersCards, int timeout, HashSet<Character> enabledCardNumbers, int delay, boolean stopTimer) {
    }

    default void onPlayerReady(String gameId, String userId, int score) {
    }

    default void onRoundScored(String gameId, HashMap<String, ScaleState> stats) {
    }

    default void onInvalidTurn(String gameId, HashSet<Character> enabledCardNumbers, ArrayList<Card> cardEntities, ConcurrentHashMap<String, Card> communityCards) {
    }

    default void onIdle(String gameId) {
    }

    // The host's names of the same events: the host adds its SDK event and passes each on under
    // the same name, which reaches the table's name.

    default void onGameReconnected(String gameId) {
        onConnected(gameId);
    }

    default void onReconnectionStarted(String gameId) {
        onReconnecting(gameId);
    }

    default void onConnectionLost(String gameId) {
        onDisconnected(gameId);
    }

    default void onScoresUpdated(String gameId, HashMap<String, Double>[] score, boolean isScoreUpdated) {
        onShowScore(gameId, score, isScoreUpdated);
    }

    // The host's names of events this socket does not send.

    default void onGameReady(String gameId) {
    }

    default void onPlayerJoined(String gameId, ArrayList<Card> userCards, String trump, ConcurrentHashMap<String, Seat> players, String[] balance, int timerPosition, int position) {
    }

    default void onCardsDealt(String gameId, String trumpCard, int position, HashSet<Character> trump, int card_count) {
    }

    default void onBidUpdated(String gameId, String userId, String bidAmount, int position) {
    }

    default void onRoundStarted(String gameId, Card userDiscard, String winnerUserId, String losserUserId, int winnerPosition, HashSet<Character> trumps, int totalTricks, boolean isRoundEnded) {
    }

    default void onTrickUpdated(String gameId, int trickId, String userId, String winnerUserId, int ladyOption, boolean isTrickEnded, int cardPosition) {
    }

    default void onTurnUpdated(String gameId, String userId, int turnState, int ladyOption) {
    }

    default void onPlayerUpdated(String gameId, String userId, int first, int second) {
    }

    default void onTurnEnded(String gameId, String userId, String card, int bid) {
    }

    default void onBalancesUpdated(String gameId, HashMap<String, ScaleState> balance) {
    }

    default void onHandUpdated(String gameId, HashSet<Character> trumps, ArrayList<Card> handCards, ConcurrentHashMap<String, Card> discards) {
    }

    default void onRoundUpdated(String gameId, String trumpCard, boolean error, String userIds[], int nextBidderPosition, ConcurrentHashMap<String, Seat> players, ConcurrentHashMap<String, Seat> teamBid,
                                char trumpSuit, ConcurrentHashMap<String, Card> discards, int roundNumber, String losserUserId, String winnerUserId, String targetUserId, int winnerPosition, int minJoinAmount
            , HashSet<Character> trumps, String trickWinnerUserId, ArrayList<Card> handCards, int totalTricks) {
    }

    default void onPointsUpdated(String gameId, HashMap<String, Double>[] playerCardsPoints) {
    }

    default void onSeatUpdated(String gameId, String userId, int position) {
    }

    default void onTableUpdated(String gameId, String discards) {
    }
}
