package com.velnetra.cyranix.game;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.view.WindowManager;

import app.cyranix.assets.AssetPaths;
import app.lobby.TablesScreen;
import game.model.CashRoomModel;
import app.prefs.Log2;
import app.prefs.MainPrefs;
import app.bidding.Seat;
import app.solitaire.cards.Card;
import app.ui.overlay.ScaleState;
import game.table.ui.AppCallbacks;
import game.table.ui.Game;
import game.table.ui.GameListener;
import platform.core.runtime.android.Platform;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.velnetra.cyranix.api.SocketManager;
import com.velnetra.cyranix.app.CloudFeather;
import com.velnetra.cyranix.app.SDKConfig;
import com.velnetra.cyranix.app.SDKEvent;
import com.velnetra.cyranix.lobby.view.LobbyActivity;
import com.velnetra.utilities.Handle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Hosts the libGDX game and routes events between the socket service
 * and the listener registered for each game.
 */
public class AndroidLauncher extends AndroidApplication implements AppCallbacks, GameListener {

    public TablesScreen gameController;
    public SDKConfig sdkConfig;
    public final String logTag = AndroidLauncher.class.getSimpleName();
    public SocketManager socketManager;
    public static Activity hostActivity;
    private boolean serviceBound;
    private boolean receiverRegistered;

    /**
     * Both maps are keyed by game id, and onGameEnd removes a game from both.
     */
    public ConcurrentHashMap<String, Game> tables = new ConcurrentHashMap<>();
    public ConcurrentHashMap<String, GameListener> gameSockets = new ConcurrentHashMap<>();

    /**
     * Keeps the reference to the bound {@link SocketManager} service.
     */
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            try {
                Log2.print(logTag, "mService bounded");
                // The cast expects a SocketManager.LocalBinder. Anything else is caught, and
                // socketManager stays null.
                socketManager = ((SocketManager.LocalBinder) service).getService();
                for (String gameId : gameSockets.keySet()) {
                    registerGameSocket(gameId, AndroidLauncher.this);
                }
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            Log2.print(logTag, "mService unbounded");
            // Clearing the reference makes the null checks in onDestroy, onGameEnd and
            // bindSocketService treat the service as unbound.
            socketManager = null;
        }
    };

    /**
     * A {@link BroadcastReceiver} that closes the activity on the "finish" action.
     */
    public BroadcastReceiver gameReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log2.print(logTag, "mGameBroadcastReceiver: " + this);
            // The filter registered in registerGameReceiver admits only the "finish" action.
            if (intent.getAction().equals("finish")) {
                // finishAndRemoveTask also removes the task from the recent apps list.
                finishAndRemoveTask();
            }
        }
    };

    /**
     * Opens the lobby.
     */
    @Override
    public void onLobbyRequested() {
        navigateToLobby();
    }

    /**
     * Builds the tables described by the current intent and adds them to the {@link TablesScreen}.
     */
    @Override
    public void onLoadTableRequested() {
        loadTableFromIntent();
    }

    /**
     * Registers a listener to receive game updates and events
     * for a specific game instance.
     *
     * @param gameId       The unique identifier of the game to listen for.
     * @param gameListener The GameListener instance that will receive callbacks.
     */
    @Override
    public void registerGameListener(String gameId, GameListener gameListener) {
        // The launcher, not gameListener, is registered with the socket service, so every socket
        // event arrives here and is passed on through gameSockets by game id. If the service is
        // not bound yet, the registration ends in the catch of registerGameSocket, while the
        // listener is still stored below and registered again by onServiceConnected.
        registerGameSocket(gameId, AndroidLauncher.this);
        gameSockets.put(gameId, gameListener);
    }

    @Override
    public void onGameReady(String gameId) {
        try {
            // Every forwarding method follows this pattern. An unknown game id gives a null
            // listener, and the resulting exception is caught and printed, so the event is
            // dropped.
            gameSockets.get(gameId).onGameReady(gameId);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    public void onPlayerJoined(String gameId, ArrayList<Card> userCards, String trump, ConcurrentHashMap<String, Seat> players, String[] balance, int timerPosition, int position) {
        try {
            gameSockets.get(gameId).onPlayerJoined(gameId, userCards, trump, players, balance, timerPosition, position);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    public void onCardsDealt(String gameId, String trumpCard, int position, HashSet<Character> trump, int card_count) {
        try {
            gameSockets.get(gameId).onCardsDealt(gameId, trumpCard, position, trump, card_count);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    public void onBidUpdated(String gameId, String userId, String bidAmount, int position) {
        try {
            gameSockets.get(gameId).onBidUpdated(gameId, userId, bidAmount, position);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    public void onRoundStarted(String gameId, Card userDiscard, String winnerUserId, String losserUserId, int winnerPosition, HashSet<Character> trumps, int totalTricks, boolean isRoundEnded) {
        try {
            gameSockets.get(gameId).onRoundStarted(gameId, userDiscard, winnerUserId, losserUserId, winnerPosition, trumps, totalTricks, isRoundEnded);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Sends the played card to the socket channel of the game.
     */
    @Override
    public void onCardPlayed(String gameId, Card c) {
        // Unlike the incoming events, this call and the ones in onSeatChanged and onPlayerAction
        // have no catch. With no bound service or no channel for gameId, the exception reaches the
        // caller.
        socketManager.getChannel(gameId).onCardPlayed(gameId, c.getRank(), c.getSuit());
    }

    @Override
    public void onTrickUpdated(String gameId, int trickId, String userId, String winnerUserId, int ladyOption, boolean isTrickEnded, int cardPosition) {
        try {
            gameSockets.get(gameId).onTrickUpdated(gameId, trickId, userId, winnerUserId, ladyOption, isTrickEnded, cardPosition);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    public void onTurnUpdated(String gameId, String userId, int turnState, int ladyOption) {
        try {
            gameSockets.get(gameId).onTurnUpdated(gameId, userId, turnState, ladyOption);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    public void onPlayerUpdated(String gameId, String userId, int first, int second) {
        try {
            gameSockets.get(gameId).onPlayerUpdated(gameId, userId, first, second);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    public void onTurnEnded(String gameId, String userId, String card, int bid) {
        try {
            gameSockets.get(gameId).onTurnEnded(gameId, userId, card, bid);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    public void onBalancesUpdated(String gameId, HashMap<String, ScaleState> balance) {
        try {
            gameSockets.get(gameId).onBalancesUpdated(gameId, balance);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    public void onScoresUpdated(String gameId, HashMap<String, Double>[] score, boolean isScoreUpdated) {
        try {
            gameSockets.get(gameId).onScoresUpdated(gameId, score, isScoreUpdated);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    public void onHandUpdated(String gameId, HashSet<Character> trumps, ArrayList<Card> handCards, ConcurrentHashMap<String, Card> discards) {
        try {
            gameSockets.get(gameId).onHandUpdated(gameId, trumps, handCards, discards);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    public void onRoundUpdated(String gameId, String trumpCard, boolean error, String userIds[], int nextBidderPosition, ConcurrentHashMap<String, Seat> players, ConcurrentHashMap<String, Seat> teamBid,
                               char trumpSuit, ConcurrentHashMap<String, Card> discards, int roundNumber, String losserUserId, String winnerUserId, String targetUserId, int winnerPosition, int minJoinAmount
            , HashSet<Character> trumps, String trickWinnerUserId, ArrayList<Card> handCards, int totalTricks) {
        try {
            gameSockets.get(gameId).onRoundUpdated(gameId, trumpCard, error, userIds, nextBidderPosition, players, teamBid, trumpSuit, discards, roundNumber, losserUserId
                    , winnerUserId, targetUserId, winnerPosition, minJoinAmount, trumps, trickWinnerUserId, handCards, totalTricks);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    public void onPointsUpdated(String gameId, HashMap<String, Double>[] playerCardsPoints) {
        try {
            gameSockets.get(gameId).onPointsUpdated(gameId, playerCardsPoints);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    public void onSeatUpdated(String gameId, String userId, int position) {
        try {
            gameSockets.get(gameId).onSeatUpdated(gameId, userId, position);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Sends the seat change to the socket channel of the game.
     *
     * @param gameId
     * @param seatPosition
     */
    @Override
    public void onSeatChanged(String gameId, int seatPosition) {
        socketManager.getChannel(gameId).onScoreChanged(gameId, seatPosition);
    }

    /**
     * Sends the player action to the socket channel of the game.
     *
     * @param gameId
     * @param playerAction
     * @param card
     * @param ladyOption
     */
    @Override
    public void onPlayerAction(String gameId, String playerAction, String card, int ladyOption) {
        socketManager.getChannel(gameId).onPlayerUpdate(gameId, playerAction, card, ladyOption);
    }

    @Override
    public void onTableUpdated(String gameId, String discards) {
        try {
            gameSockets.get(gameId).onTableUpdated(gameId, discards);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    public void onGameFinished(String gameId) {
        onGameEnd(gameId);
    }

    /**
     * Releases the socket service binding and unregisters the broadcast receiver.
     */
    @Override
    public void onDestroy() {
        Log2.print(logTag, "onDestroy: " + this);
        super.onDestroy();
        // Shutdown happens only after onServiceConnected has delivered the service; unbinding
        // happens whenever a bind was made.
        if (socketManager != null) {
            socketManager.shutdown();
            socketManager = null;
        }
        if (serviceBound) {
            unbindService(serviceConnection);
            serviceBound = false;
        }
        if (receiverRegistered) {
            unregisterReceiver(gameReceiver);
            receiverRegistered = false;
        }
        if (hostActivity == this) {
            hostActivity = null;
        }
    }

    /**
     * Forwards the lost connection and notifies the SDK listener.
     */
    @Override
    public void onConnectionLost(String gameId) {
        try {
            gameSockets.get(gameId).onConnectionLost(gameId);
            // The game listener is called first, so the game is told even when sdkConfig or its
            // listener is missing.
            if (sdkConfig.getSDKListener() != null) {
                sdkConfig.getSDKListener().onEvent(SDKEvent.GAME_CONNECTION_LOST, null);
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Forwards the reconnection and notifies the SDK listener.
     */
    @Override
    public void onGameReconnected(String gameId) {
        try {
            gameSockets.get(gameId).onGameReconnected(gameId);
            if (sdkConfig.getSDKListener() != null) {
                sdkConfig.getSDKListener().onEvent(SDKEvent.GAME_RECONNECTED, null);
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Forwards the start of a reconnection and notifies the SDK listener.
     */
    @Override
    public void onReconnectionStarted(String gameId) {
        try {
            gameSockets.get(gameId).onReconnectionStarted(gameId);
            if (sdkConfig.getSDKListener() != null) {
                sdkConfig.getSDKListener().onEvent(SDKEvent.GAME_RECONNECTION_STARTED, null);
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    // The socket client's names (GameSocketClient calls them here, see GameListener): connection
    // and disconnection go to this host's names of the same events; the others are passed on to
    // the game's listener under the same name.

    @Override
    public void onConnected(String gameId) {
        onGameReconnected(gameId);
    }

    @Override
    public void onDisconnected(String gameId) {
        onConnectionLost(gameId);
    }

    @Override
    public void onRefreshFailed(String gameId) {
        try {
            gameSockets.get(gameId).onRefreshFailed(gameId);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    public void onRefresh(String gameId, String selfId, boolean gameStarted, String[] users, int round, ConcurrentHashMap<String, Seat> playerCommon, ConcurrentHashMap<String, Seat> playerPublic,
                          char suit, ConcurrentHashMap<String, Card> moves, int move, String type, String turn, String next, int timeout, int delay, HashSet<Character> validSuits, String playerId,
                          ArrayList<Card> cards, int hands) {
        try {
            gameSockets.get(gameId).onRefresh(gameId, selfId, gameStarted, users, round, playerCommon, playerPublic, suit, moves, move, type, turn, next, timeout, delay, validSuits, playerId, cards, hands);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    public void onRoundStart(String gameId, ArrayList<Card> cards, String turn, ConcurrentHashMap<String, Seat> playerPublic, String[] users, int round, int delay) {
        try {
            gameSockets.get(gameId).onRoundStart(gameId, cards, turn, playerPublic, users, round, delay);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    public void onMoveStart(String gameId, String turn, int timeout, HashSet<Character> validSuits, int delay) {
        try {
            gameSockets.get(gameId).onMoveStart(gameId, turn, timeout, validSuits, delay);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    public void onBidStart(String gameId, String turn, int timeout, int delay) {
        try {
            gameSockets.get(gameId).onBidStart(gameId, turn, timeout, delay);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    public void onBidEnd(String gameId, String turn, int delay, int timeout) {
        try {
            gameSockets.get(gameId).onBidEnd(gameId, turn, delay, timeout);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    public void onBid(String gameId, int bid, String user, String next, int timeout, boolean end, int delay) {
        try {
            gameSockets.get(gameId).onBid(gameId, bid, user, next, timeout, end, delay);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    public void onMove(String gameId, Card card, String user, String next, int timeout, HashSet<Character> validSuits, int delay, boolean end) {
        try {
            gameSockets.get(gameId).onMove(gameId, card, user, next, timeout, validSuits, delay, end);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    public void onHandWon(String gameId, String handWinner, int hands) {
        try {
            gameSockets.get(gameId).onHandWon(gameId, handWinner, hands);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    public void onMoveEnd(String gameId, String turn) {
        try {
            gameSockets.get(gameId).onMoveEnd(gameId, turn);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    public void onRoundEnd(String gameId, HashMap<String, Double>[] scores) {
        try {
            gameSockets.get(gameId).onRoundEnd(gameId, scores);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    public void onSystemMessage(String gameId, String message, String type, int duration) {
        try {
            gameSockets.get(gameId).onSystemMessage(gameId, message, type, duration);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    public void onEmoji(String gameId, String fromId, String toId, int emojiIndex) {
        try {
            gameSockets.get(gameId).onEmoji(gameId, fromId, toId, emojiIndex);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    public void onResult(String gameId, HashMap<String, ScaleState> players) {
        try {
            gameSockets.get(gameId).onResult(gameId, players);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    public void onInvalidMove(String gameId, HashSet<Character> validSuits, ArrayList<Card> cards, ConcurrentHashMap<String, Card> moves) {
        try {
            gameSockets.get(gameId).onInvalidMove(gameId, validSuits, cards, moves);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Hides the system bars again on the UI thread when the game is touched.
     */
    @Override
    public void onGameClicked() {
        Log2.print(logTag, "onGameClicked");
        // Posting keeps the window flag change on the main thread, whichever thread reports the
        // click.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideSystemUi();
            }
        });
    }

    /**
     * Brings the lobby to the front instead of closing this activity.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, LobbyActivity.class);
        // REORDER_TO_FRONT brings an existing lobby forward instead of creating a new one. super
        // is not called, so Back never finishes this activity and its tables stay loaded.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    @Override
    public void onGamePaused() {

    }

    @Override
    public void onBack() {

    }

    /**
     * Reads the SDK configuration, starts the libGDX game and the socket service.
     * Nothing is started when no SDK configuration is available.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only the first instance is kept. Later instances leave hostActivity unchanged, and
        // onDestroy clears it when the kept instance is destroyed.
        if (hostActivity == null) {
            hostActivity = this;
        }
        Log2.print(logTag, "onCreate: " + this);

        try {
            // Without an SDK configuration, neither the game, the receiver nor the socket service
            // is started.
            sdkConfig = CloudFeather.get().getSDKConfig();
            if (sdkConfig != null) {
                AssetPaths.directoryName = sdkConfig.getAssetsDirectoryName();
                Handle dir = sdkConfig.getFileHandle();
                AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
                gameController = new TablesScreen(Platform.get(), this, dir);
                initialize(gameController, config);
                // Keeps the screen from dimming while this window is shown.
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                registerGameReceiver();
            }
        } catch (Exception er) {
        }
    }

    /**
     * Keeps the new intent so that the next table load reads its extras.
     */
    @Override
    public void onNewIntent(Intent intent) {
        Log2.print(logTag, "onNewIntent");
        super.onNewIntent(intent);
        // onNewIntent runs before onResume, and onResume reads getIntent(). Without setIntent the
        // tables would be rebuilt from the extras of the earlier intent.
        setIntent(intent);
    }

    /**
     * Hides the system bars and loads the tables from the current intent.
     */
    @Override
    public void onResume() {
        super.onResume();
        hideSystemUi();
        // This runs on every resume, including returns from the lobby. addTable only selects a
        // game whose listener is already registered, instead of adding it again.
        loadTableFromIntent();
    }

    @Override
    public void onGameResumed() {
        try {
            Log2.print(logTag, "onGameResumed");
            // A null service lands in the catch, and no channel is stopped.
            socketManager.stopChannels();
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Shuts down the socket channel of the game.
     */
    @Override
    public void onGameStopped(String gameId) {
        try {
            socketManager.getChannel(gameId).onRoundEnd();
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    public void onResize(int width, int height) {

    }

    /**
     * Starts and binds the socket service and registers the "finish" receiver.
     */
    public final void registerGameReceiver() {
        startSocketService();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(gameReceiver, new IntentFilter("finish"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(gameReceiver, new IntentFilter("finish"));
        }
        receiverRegistered = true;
    }

    /**
     * Registers a {@code GameListener} with the socket service
     * to receive the socket events of a specific {@link Game}.
     *
     * @param gameId       The unique identifier of the game whose WebSocket events need to be listened to.
     * @param gameListener The listener that receives the events of the game.
     */
    public final void registerGameSocket(String gameId, GameListener gameListener) {
        try {
            Log2.print(logTag, "putGameWebSocket");
            socketManager.registerChannel(gameId, gameListener);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Builds one table from the intent extras ("openTableModeSingle") or one table
     * per entry of the cash lobby list ("openTableModeMulti").
     */
    public final void loadTableFromIntent() {
        try {
            Intent intent = getIntent();
            String openTableMode = intent.getStringExtra("openTableMode");
            // A missing "openTableMode" extra makes contentEquals throw, and the catch below
            // prints it. Any other mode value loads nothing.
            if (openTableMode.contentEquals("openTableModeSingle")) {
                Game game = new Game();
                game.setGameId(intent.getStringExtra("ACTIVITY_EXTRA_GAME_ID"));
                game.setLobbyName(intent.getStringExtra("ACTIVITY_EXTRA_LOBBY_NAME"));
                game.setEntryFee(intent.getIntExtra("ACTIVITY_EXTRA_ENTRY_FEE", 0));
                // Absent extras fall back to these defaults: 4 players, 2 winners, 2 rounds, 15
                // for turn time, and 0 for fee, pool, rake and first prize.
                game.setMaxPlayers(intent.getIntExtra("ACTIVITY_EXTRA_MAX_PLAYERS", 4));
                game.setWinners(intent.getIntExtra("ACTIVITY_EXTRA_WINNERS", 2));
                game.setRounds(intent.getIntExtra("ACTIVITY_EXTRA_ROUNDS", 2));
                game.setTurnTime(intent.getIntExtra("ACTIVITY_EXTRA_TURN_TIME", 15));
                game.setPrizePool(intent.getIntExtra("ACTIVITY_EXTRA_PRIZE_POOL", 0));
                game.setRake(intent.getDoubleExtra("ACTIVITY_EXTRA_RAKE", 0));
                game.setSpeed(intent.getStringExtra("ACTIVITY_EXTRA_SPEED"));
                game.setPrize1(intent.getDoubleExtra("ACTIVITY_EXTRA_PRIZE_1", 0));
                // -1.0 is the same second-prize value the multi mode uses for a room with fewer
                // than two prizes.
                game.setPrize2(intent.getDoubleExtra("ACTIVITY_EXTRA_PRIZE_2", -1.0));
                addTable(game);
            } else if (openTableMode.contentEquals("openTableModeMulti")) {
                ArrayList<CashRoomModel> cashLobbyList = intent.getParcelableArrayListExtra("intentCashLobbyList");
                for (int i = 0; i < cashLobbyList.size(); i++) {
                    Game game = new Game();
                    double prize1 = 0;
                    double prize2 = -1.0d;
                    CashRoomModel model = cashLobbyList.get(i);
                    game.setGameId(model.getGameId());
                    game.setLobbyName(model.getLobbyName());
                    game.setEntryFee(model.getEntryFee());
                    game.setMaxPlayers(model.getMaxPlayers());
                    game.setWinners(model.getWinners());
                    game.setRounds(model.getRounds());
                    game.setTurnTime(model.getTurnTime());
                    game.setPrizePool(model.getPrizePool());
                    game.setRake(model.getRake());
                    game.setSpeed(model.getSpeed());
                    // Only arrays of length 1 or 2 are read. {50.0, 20.0} gives 50.0 and 20.0,
                    // {50.0} gives 50.0 and -1.0, and an empty or longer array keeps 0 and -1.0. A
                    // null array throws into the outer catch, which also skips every later room.
                    if (model.getPrizes().length == 2) {
                        prize1 = model.getPrizes()[0];
                        prize2 = model.getPrizes()[1];
                    } else if (model.getPrizes().length == 1) {
                        prize1 = model.getPrizes()[0];
                    }
                    game.setPrize1(prize1);
                    game.setPrize2(prize2);
                    addTable(game);
                }
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Adds a new {@link Game} table to the TablesScreen. If a listener is
     * already registered for the game, the table is only selected;
     * otherwise, it is added as a new one.
     *
     * @param game The {@link Game} object containing all details of the table to be added.
     */
    public final void addTable(Game game) {
        game.setUserId(MainPrefs.getInstance().getUserId());
        tables.put(game.getGameId(), game);
        // A registered listener means the table is already on screen, so it is only selected. The
        // tables entry is replaced either way.
        if (gameSockets.get(game.getGameId()) != null) {
            gameController.selectTable(game.getGameId());
        } else {
            gameController.addTable(game.getGameId(), game);
        }
    }

    /**
     * Starts the {@link SocketManager} service, then binds to it to receive game events.
     */
    public final void startSocketService() {
        // Starting the service before binding keeps it running after unbindService, until it is
        // stopped.
        startService(new Intent(AndroidLauncher.this, SocketManager.class));
        bindSocketService();
    }

    /**
     * Binds the activity to the SocketManager service unless it is already bound.
     */
    public final void bindSocketService() {
        // No new bind is made while a service reference is held.
        if (socketManager == null) {
            Intent intentUpdateService = new Intent(AndroidLauncher.this, SocketManager.class);
            if (bindService(intentUpdateService, serviceConnection, Context.BIND_AUTO_CREATE)) {
                serviceBound = true;
            }
        }
    }

    /**
     * Closes the socket channel of the game and removes its table and listener.
     * Returns to the lobby when no game is left.
     */
    @Override
    public void onGameEnd(String gameId) {
        try {
            Log2.print(logTag, "gameEnd started: gameID: " + gameId);
            // closeChannel is skipped when no service reference is held, but the table and
            // listener are still removed.
            if (socketManager != null) {
                socketManager.closeChannel(gameId);
            }
            gameController.removeTable(gameId);
            gameSockets.remove(gameId);
            tables.remove(gameId);
            // The lobby opens only once the last game with a registered listener has been removed.
            if (gameSockets.size() == 0) {
                navigateToLobby();
            }
            Log2.print(logTag, "gameEnd finished: gameID: " + gameId);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Starts the Lobby activity, bringing an existing instance to the front.
     */
    public final void navigateToLobby() {
        Log2.print(logTag, "navigateToLobby");
        Intent intent = new Intent(this, LobbyActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    /**
     * Applies the necessary Android system UI flags to create an immersive full-screen experience,
     * hiding the status and navigation bars.
     */
    public final void hideSystemUi() {
        // Called from onResume and onGameClicked, so the bars are hidden again when the window
        // returns or the game is touched.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        // Set the content to appear under the system bars so that the
                        // content doesn't resize when the system bars hide and show.
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        // Hide navigation bar
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        // Hide status bar
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        // Bars shown by a swipe hide again by themselves.
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
