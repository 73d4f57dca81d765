/*
 * Builds one card table view as a scene2d Group and keeps it in step with game events. initTable
 * stacks the background, seats, bid panel, card views, buttons and overlays in a fixed draw order,
 * then registers the screen with its TableCallback. Listener methods drop events unless
 * TablesScreen.state is RUN and replay the screen changes on the render thread through
 * Gdx.app.postRunnable. Round start and state sync reload three maps keyed by user id (turn order
 * index, on-screen seat, Seat data), and later events turn user ids into seat indices through
 * clientSeatMap, so those maps must be loaded first. Local bids, played cards, refresh and leave
 * requests go out through the callback, which may be null, in which case nothing is sent.
 */
package game.table.ui;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

import app.cache.Assets;
import app.bid.BidListener;
import app.bid.BidPanel;
import app.solitaire.cards.Card;
import app.solitaire.cards.CardMoveListener;
import app.solitaire.cards.DealtCardsView;
import app.solitaire.cards.SlotToggle;
import app.solitaire.cards.CardStack;
import app.bidding.Seat;
import app.bidding.SeatView;
import app.bidding.TurnListener;
import app.ui.round.RoundCounter;
import app.ui.overlay.ScaleState;
import app.ui.overlay.ScoreOverlay;
import app.ui.overlay.Scoreboard;
import app.ui.overlay.ScoreboardScreen;
import shared.state.GameState;
import app.lobby.LayoutSizes;
import app.lobby.TablesScreen;
import app.prefs.Log2;
import app.prefs.Validators;

import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One object takes game events, seat timer events, card moves from the local hand, bid selections
 * and failure notices, so server pushes and local input all change the same fields.
 */
public class GameTableScreen extends com.badlogic.gdx.scenes.scene2d.Group implements GameListener, TurnListener, CardMoveListener, BidListener, FailureListener {
    /**
     * Log tag used by every Log2.print call here except the one in onTurnTimerMove, which uses its
     * own tag.
     */
    public static final String TAG = "a";

    /**
     * May be null; every use below checks it first and skips the outgoing call when it is missing.
     */
    public TableCallback callback;
    public BidPanel bidPanel;
    public DealtCardsView cardPanel;
    public Game gameContext;
    public TurnIndicator turnIndicator;
    public com.badlogic.gdx.scenes.scene2d.ui.Image infoButton;
    public RoundCounter roundCounter;
    public com.badlogic.gdx.scenes.scene2d.ui.Image leaveButton;
    public MessagePopup messagePopup;
    /**
     * The local player's hand; it stays null until the first rebuildMoveSelector call and is
     * replaced whole each round, on invalid turns and on state sync.
     */
    public CardStack moveSelector;
    /**
     * Holds the last value given to updateBlinkState, so setVisible can repeat the blink decision
     * without a new turn event.
     */
    public boolean isSelfTurn;
    public ScoreOverlay scoreboard;
    public RulesPanel rulesPanel;
    public com.badlogic.gdx.scenes.scene2d.ui.Image refreshButton;
    public com.badlogic.gdx.audio.Sound winSound;
    public com.badlogic.gdx.scenes.scene2d.ui.Image scoreButton;
    public ScreenCapture menuPanel;
    public com.badlogic.gdx.scenes.scene2d.ui.Image tableImage;
    public com.badlogic.gdx.scenes.scene2d.ui.Image backgroundImage;
    /**
     * User id to index in the turn order array, rebuilt by loadUserOriginalSeatMap on round start
     * and state sync.
     */
    public ConcurrentHashMap<String, Integer> originalSeatMap = new ConcurrentHashMap<>();
    /**
     * User id to on-screen seat 0 to 3, rotated so the local user is seat 3; updateCardPanel puts
     * seats 0, 1, 2 and 3 on the left, top, right and bottom piles.
     */
    public ConcurrentHashMap<String, Integer> clientSeatMap = new ConcurrentHashMap<>();
    /**
     * User id to Seat data, replaced whole by setPlayerInfoMap and read for display names and the
     * value passed to setPlayer.
     */
    public ConcurrentHashMap<String, Seat> playerInfoMap = new ConcurrentHashMap<>();
    /**
     * Seat views indexed by the values in clientSeatMap, filled once by initPlayers.
     */
    public SeatView[] playerSeats = new SeatView[4];
    public com.badlogic.gdx.scenes.scene2d.ui.Label timerLabel;

    /**
     * The Group's actor name is the table id, and initTable runs at once, so every widget exists
     * when the constructor returns and a non-null callback has already been given this screen.
     */
    public GameTableScreen(Game context, TableCallback callback) {
        this.gameContext = context;
        this.callback = callback;
        setName(context.getTableId());
        initTable();
    }

    /**
     * Both ids must be keys in clientSeatMap; an unknown id gives null and intValue then throws.
     */
    public void showEmoji(String fromPlayerId, String toPlayerId, int emojiIndex) {
        showEmojiAt(this.clientSeatMap.get(fromPlayerId).intValue(), this.clientSeatMap.get(toPlayerId).intValue(), emojiIndex);
    }

    /**
     * Picks a texture from the index, a start point from the sender's seat and an end point from
     * the receiver's seat, then slides one 160 by 160 image between them.
     */
    public void showEmojiAt(int from, int to, final int emojiIndex) {
        float sx;
        float sy;
        String str = "emoji1";
        // Indexes 1 to 8 pick "emoji2" to "emoji9"; 0 and any other value keep "emoji1". For
        // example, index 4 picks "emoji5".
        switch (emojiIndex) {
            case 1:
                str = "emoji2";
                break;
            case 2:
                str = "emoji3";
                break;
            case 3:
                str = "emoji4";
                break;
            case 4:
                str = "emoji5";
                break;
            case 5:
                str = "emoji6";
                break;
            case 6:
                str = "emoji7";
                break;
            case 7:
                str = "emoji8";
                break;
            case 8:
                str = "emoji9";
                break;
        }
        Texture emojiTexture = Assets.Textures.get(str);
        float sx2 = 420.0f;
        float sy2 = 223.33333f;
        // Start point by sender seat: 1 gives (1190, 850), 2 gives (1560, 620.38), 3 gives (1730,
        // 223.33), and 0 or any other value falls through to (420, 620.38).
        if (from != 1) {
            if (from != 2) {
                if (from != 3) {
                    sx = 420.0f;
                    sy = 620.3759f;
                } else {
                    sx = 1730.0f;
                    sy = 223.33333f;
                }
            } else {
                sx = 1560.0f;
                sy = 620.3759f;
            }
        } else {
            sx = 1190.0f;
            sy = 850.0f;
        }
        // The end point uses the same table for the receiver. Each branch sets only the
        // coordinates that differ from the preset (420, 223.33); for example, seat 3 changes only
        // x to 1730.
        if (to != 1) {
            if (to != 2) {
                if (to != 3) {
                    sy2 = 620.3759f;
                } else {
                    sx2 = 1730.0f;
                }
            } else {
                sx2 = 1560.0f;
                sy2 = 620.3759f;
            }
        } else {
            sx2 = 1190.0f;
            sy2 = 850.0f;
        }
        final com.badlogic.gdx.scenes.scene2d.ui.Image emoji = new com.badlogic.gdx.scenes.scene2d.ui.Image(emojiTexture);
        emoji.setPosition(sx, sy);
        emoji.setSize(160.0f, 160.0f);
        emoji.setVisible(true);
        // Inserted just beneath the scoreboard group, so open overlays still cover the flying
        // emoji.
        addActorBefore(this.scoreboard.getGroup(), emoji);
        // After a 0.1 s delay the image moves to the target in 0.5 s with fade interpolation, and
        // then the run action fires.
        emoji.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.delay(0.1f, com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo(sx2, sy2, 0.5f, com.badlogic.gdx.math.Interpolation.fade), com.badlogic.gdx.scenes.scene2d.actions.Actions.run(new Runnable() {
            @Override
            public void run() {
                // to is used as an index here, so it must be 0 to 3, or this throws when the
                // animation ends rather than when the emoji is sent.
                GameTableScreen.this.playerSeats[to].updateBidPanel(emojiIndex, 1.85f);
                // Clears the image's remaining actions before removing it from the Group.
                emoji.clear();
                emoji.remove();
            }
        }))));
    }

    /**
     * The background covers 2160 by 1080 from the origin, and the table image is drawn over it at
     * (218, 80). Several later widgets are inserted relative to tableImage, so this must run
     * first.
     */
    public final void initBackground() {
        Texture background = Assets.Textures.get("table_background");
        this.backgroundImage = new com.badlogic.gdx.scenes.scene2d.ui.Image(background);
        this.backgroundImage.setSize(2160.0f, 1080.0f);
        addActor(this.backgroundImage);
        Texture table = Assets.Textures.get("table");
        this.tableImage = new com.badlogic.gdx.scenes.scene2d.ui.Image(table);
        this.tableImage.setSize(1674.0f, 891.0f);
        this.tableImage.setPosition(218.0f, 80.0f);
        addActor(this.tableImage);
    }

    /**
     * touchDown returns true so libGDX delivers the matching touchUp; the icon swaps to its
     * pressed texture while held.
     */
    public final void initInfoButton() {
        final Texture backNormal = Assets.Textures.get("info_icon");
        final Texture backDown = Assets.Textures.get("info_icon_down");
        this.infoButton = new com.badlogic.gdx.scenes.scene2d.ui.Image(backNormal);
        this.infoButton.setPosition(2005.0f, 620.0f);
        this.infoButton.setSize(130.0f, 130.0f);
        this.infoButton.addListener(new com.badlogic.gdx.scenes.scene2d.InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GameTableScreen.this.infoButton.setDrawable(new TextureRegionDrawable(backDown));
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                GameTableScreen.this.infoButton.setDrawable(new TextureRegionDrawable(backNormal));
                GameTableScreen.this.rulesPanel.show();
            }
        });
        addActor(this.infoButton);
    }

    /**
     * Same press and release pattern as the info button; on release it shows menuPanel.
     */
    public final void initLeaveButton() {
        final Texture backNormal = Assets.Textures.get("leave_table");
        final Texture backDown = Assets.Textures.get("leave_table_down");
        this.leaveButton = new com.badlogic.gdx.scenes.scene2d.ui.Image(backNormal);
        this.leaveButton.setPosition(25.0f, 770.0f);
        this.leaveButton.setSize(130.0f, 130.0f);
        this.leaveButton.addListener(new com.badlogic.gdx.scenes.scene2d.InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GameTableScreen.this.leaveButton.setDrawable(new TextureRegionDrawable(backDown));
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                GameTableScreen.this.leaveButton.setDrawable(new TextureRegionDrawable(backNormal));
                GameTableScreen.this.menuPanel.show();
            }
        });
        addActor(this.leaveButton);
    }

    /**
     * Same press and release pattern; on release it shows the scoreboard overlay chosen in
     * initScoreBoard.
     */
    public final void initScoreButton() {
        final Texture backNormal = Assets.Textures.get("score_icon1");
        final Texture backDown = Assets.Textures.get("score_icon_down1");
        this.scoreButton = new com.badlogic.gdx.scenes.scene2d.ui.Image(backNormal);
        this.scoreButton.setPosition(2005.0f, 770.0f);
        this.scoreButton.setSize(130.0f, 130.0f);
        this.scoreButton.addListener(new com.badlogic.gdx.scenes.scene2d.InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GameTableScreen.this.scoreButton.setDrawable(new TextureRegionDrawable(backDown));
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                GameTableScreen.this.scoreButton.setDrawable(new TextureRegionDrawable(backNormal));
                GameTableScreen.this.scoreboard.show();
            }
        });
        addActor(this.scoreButton);
    }

    public final void initCardPanel() {
        // Starts with no cards and is drawn just above the table image, under the later buttons
        // and overlays.
        this.cardPanel = new DealtCardsView(new ArrayList<>(), this);
        addActorAfter(this.tableImage, this.cardPanel);
    }

    public final void initRefreshButton() {
        final Texture backNormal = Assets.Textures.get("table_refresh");
        final Texture backDown = Assets.Textures.get("table_refresh_down");
        this.refreshButton = new com.badlogic.gdx.scenes.scene2d.ui.Image(backNormal);
        this.refreshButton.setPosition(25.0f, 620.0f);
        this.refreshButton.setSize(130.0f, 130.0f);
        this.refreshButton.addListener(new com.badlogic.gdx.scenes.scene2d.InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GameTableScreen.this.refreshButton.setDrawable(new TextureRegionDrawable(backDown));
                return true;
            }

            // Any exception while restoring the icon or sending the refresh request is printed and
            // swallowed, so a failed refresh does not escape the input handler.
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                try {
                    GameTableScreen.this.refreshButton.setDrawable(new TextureRegionDrawable(backNormal));
                    if (GameTableScreen.this.callback != null) {
                        GameTableScreen.this.callback.refresh(GameTableScreen.this.gameContext.getTableId());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        addActor(this.refreshButton);
    }

    /**
     * Inserted beneath the scoreboard group, so initScoreBoard must have run before this.
     */
    public final void initTurnIndicator() {
        this.turnIndicator = new TurnIndicator();
        addActorBefore(this.scoreboard.getGroup(), this.turnIndicator);
    }

    public final void initWinEffect() {
        this.winSound = Assets.sounds.get("gameWin");
    }

    public final void initRoundInfo() {
        // Starts at -1 for both values until onRoundStart or onGameStateSync sets the round and
        // step.
        this.roundCounter = new RoundCounter(-1, -1);
        addActorAfter(this.tableImage, this.roundCounter);
    }

    /**
     * The label's text is the table id, not a time. Alignment 1 is libGDX Align.center, and the
     * 0.4 alpha draws it translucent over the table.
     */
    public final void initTimerLabel() {
        com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle timerStyle = new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle();
        timerStyle.font = Assets.Fonts.get("Rajdhani-Bold");
        timerStyle.fontColor = com.badlogic.gdx.graphics.Color.valueOf("#ffffff");
        this.timerLabel = new com.badlogic.gdx.scenes.scene2d.ui.Label(this.gameContext.getTableId(), timerStyle);
        this.timerLabel.setAlignment(1);
        this.timerLabel.setWrap(true);
        this.timerLabel.setSize(LayoutSizes.bottomY, LayoutSizes.smallGap);
        this.timerLabel.setPosition(LayoutSizes.panelWidth, LayoutSizes.panelHeight - 25.0f);
        this.timerLabel.setFontScale(1.0f);
        this.timerLabel.setColor(255.0f, 255.0f, 255.0f, 0.4f);
        addActorAfter(this.tableImage, this.timerLabel);
    }

    /**
     * Inserted just above menuPanel, so the popup draws over the menu; initMenuPanel must come
     * first.
     */
    public final void initMessagePopup() {
        this.messagePopup = new MessagePopup();
        addActorAfter(this.menuPanel, this.messagePopup);
    }

    /**
     * Inserted above rulesPanel, so initRulesPanel must run first.
     */
    public final void initMenuPanel() {
        this.menuPanel = new ScreenCapture(this);
        addActorAfter(this.rulesPanel, this.menuPanel);
    }

    /**
     * Inserted just above the scoreboard group, so the rules panel draws over the scoreboard.
     */
    public final void initRulesPanel() {
        this.rulesPanel = new RulesPanel(this.gameContext);
        addActorAfter(this.scoreboard.getGroup(), this.rulesPanel);
    }

    public final void initScoreBoard() {
        // Game type 4 gets a ScoreboardScreen and any other type gets a Scoreboard; both are used
        // only through the ScoreOverlay calls below.
        this.scoreboard = this.gameContext.getGameType() == 4 ? new ScoreboardScreen(this.gameContext) : new Scoreboard(this.gameContext);
        this.scoreboard.setTitle(this.gameContext.getUserId());
        // Added at the top of the Group at this point; the turn indicator, emojis and card stack
        // are placed beneath it, while the rules panel, menu and popup go above it.
        addActor(this.scoreboard.getGroup());
    }

    public final void initBidPanel() {
        this.bidPanel = new BidPanel(this);
        addActorAfter(this.tableImage, this.bidPanel);
    }

    /**
     * The order matters because many widgets are inserted relative to earlier ones. bidPanel must
     * exist before initPlayers, scoreboard before the rules panel and turn indicator, rulesPanel
     * before menuPanel, and menuPanel before messagePopup. Registration with the callback comes
     * only after every widget exists.
     */
    public final void initTable() {
        initBackground();
        initTimerLabel();
        initBidPanel();
        initPlayers();
        initRoundInfo();
        initCardPanel();
        initLeaveButton();
        initRefreshButton();
        initScoreButton();
        initInfoButton();
        initScoreBoard();
        initRulesPanel();
        initMenuPanel();
        initTurnIndicator();
        initMessagePopup();
        initWinEffect();
        TableCallback tableCallback = this.callback;
        if (tableCallback != null) {
            tableCallback.register(this.gameContext.getTableId(), this);
        }
    }

    /**
     * Creates the four seat views once. Each starts with the name "Player i"; onRoundStart and
     * onGameStateSync later pass real names to SeatView.setPlayer.
     */
    public final void initPlayers() {
        for (int i = 0; i < 4; i++) {
            Seat player = new Seat();
            player.setName("Player " + i);
            player.setPosition(i);
            player.setStatus(2);
            player.setBidValue(0);
            player.setAvatar("");
            // Seat positions: 0 at (220, 470), 1 at (980, 760), 2 at (1710, 470), and 3, the local
            // user after rotation, at (1880, 70).
            float seatY = 470.0f;
            float seatX;
            if (i != 0) {
                if (i != 1) {
                    if (i != 2) {
                        seatX = 1880.0f;
                        seatY = 70.0f;
                    } else {
                        seatX = 1710.0f;
                    }
                } else {
                    seatX = 980.0f;
                    seatY = 760.0f;
                }
            } else {
                seatX = 220.0f;
            }
            player.setX(seatX);
            player.setY(seatY);
            SeatView seatView = new SeatView(player, this);
            this.playerSeats[i] = seatView;
            // Seats go beneath the bid panel, so the bid panel draws over them when shown.
            addActorBefore(this.bidPanel, seatView);
        }
    }

    @Override
    public void onSystemMessage(String gameId, final String message, String type, final int duration) {
        // Server events are dropped unless TablesScreen.state is RUN. Screen updates are wrapped
        // in a Runnable for com.badlogic.gdx.Gdx.app.postRunnable.
        if (TablesScreen.state != GameState.RUN) {
            return;
        }
        Log2.print(TAG, "onSystemMessageReceived: " + message + ", type: " + type + " duration: " + duration);
        // TablesScreen.state is checked when the event arrives, not when the Runnable later runs
        // on the render thread.
        com.badlogic.gdx.Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                GameTableScreen.this.messagePopup.show(message, duration);
            }
        });
    }

    @Override
    public void onEmoji(String gameId, final String fromId, final String toId, final int emoji) {
        if (TablesScreen.state != GameState.RUN) {
            return;
        }
        Log2.print(TAG, "emoji, fromPlayerId: " + fromId + ", toPlayerId: " + toId + ", emojiIndex: " + emoji);
        com.badlogic.gdx.Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                GameTableScreen.this.showEmoji(fromId, toId, emoji);
            }
        });
    }

    @Override
    public void onDisconnected(String gameId) {
        if (TablesScreen.state != GameState.RUN) {
            return;
        }
        Log2.print(TAG, "onDisconnected");
        com.badlogic.gdx.Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                // Passes 1000 as the duration, far more than the 5 and 2 passed by onReconnecting
                // and onRefreshFailed.
                GameTableScreen.this.messagePopup.show("You have been disconnected for too long! Go back to lobby to start the game again!", 1000);
            }
        });
    }

    public void onGameStart(String gameId) {
        if (TablesScreen.state != GameState.RUN) {
            return;
        }
        Log2.print(TAG, "gameStart");
        com.badlogic.gdx.Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                GameTableScreen.this.turnIndicator.showGameStart();
            }
        });
    }

    @Override
    public void onConnected(String gameId) {
        if (TablesScreen.state != GameState.RUN) {
            return;
        }
        Log2.print(TAG, "onConnected");
        com.badlogic.gdx.Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                // Hides whatever the popup shows, including the reconnect notice from
                // onReconnecting.
                GameTableScreen.this.messagePopup.hide();
            }
        });
    }

    @Override
    public void onReconnecting(String gameId) {
        if (TablesScreen.state != GameState.RUN) {
            return;
        }
        Log2.print(TAG, "onReconnecting");
        com.badlogic.gdx.Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                GameTableScreen.this.messagePopup.show("Connection lost! Trying to reconnect...", 5);
            }
        });
    }

    @Override
    public void onRefreshFailed(String gameId) {
        if (TablesScreen.state != GameState.RUN) {
            return;
        }
        Log2.print(TAG, "onRefreshFailed");
        // Only posting the Runnable is guarded; an exception inside run is not caught here.
        try {
            com.badlogic.gdx.Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    GameTableScreen.this.messagePopup.show("Failed to refresh data! Please refresh manually by bottom refresh button in the sidebar", 2);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMoveStart(String gameId, final String turnId, final int timeout, final HashSet<Character> enabledCardNumbers, final int delay) {
        if (TablesScreen.state != GameState.RUN) {
            return;
        }
        Log2.print(TAG, "moveStart: " + gameId + ", turn: " + turnId);
        com.badlogic.gdx.Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                // Step 1 marks the move phase; round start and round end set 0, and onPlayerReady
                // sets score plus 2.
                GameTableScreen.this.roundCounter.setStep(1);
                // turnId must be in clientSeatMap, so the seat maps from round start or sync must
                // already be loaded.
                int seatId = GameTableScreen.this.clientSeatMap.get(turnId).intValue();
                // Integer division to whole seconds drops any remainder; for example, timeout
                // 15500 and delay 2500 give startTimer(15, 2).
                GameTableScreen.this.playerSeats[seatId].startTimer(timeout / 1000, delay / 1000);
                // The hand gets the enabled set in both cases, but the second argument is true
                // only when the local seat 3 holds the turn.
                if (seatId == 3) {
                    GameTableScreen.this.moveSelector.setEnabledCards(enabledCardNumbers, true);
                } else {
                    GameTableScreen.this.moveSelector.setEnabledCards(enabledCardNumbers, false);
                }
            }
        });
    }

    @Override
    public void onMoveEnd(String gameId, String turnId) {
        Log2.print(TAG, "moveEnd: " + gameId + ", turn: " + turnId);
    }

    /**
     * Needs at least four ids or indexing throws. Any earlier entries are cleared, and a repeated
     * id keeps the later index.
     */
    public final void loadUserOriginalSeatMap(String[] userIds) {
        this.originalSeatMap.clear();
        this.originalSeatMap.put(userIds[0], 0);
        this.originalSeatMap.put(userIds[1], 1);
        this.originalSeatMap.put(userIds[2], 2);
        this.originalSeatMap.put(userIds[3], 3);
        Log2.print(TAG, "loadUserOriginalSeatMap: " + this.originalSeatMap.toString());
    }

    // Rotates the seat order so that the local user ends up on the last seat.
    public final void loadClientSeatMapFrom(String[] userIds) {
        this.clientSeatMap.clear();
        int idx = 0;
        // If the local user appears more than once, the last match wins. If the user is missing,
        // idx stays 0.
        for (int i = 0; i < userIds.length; i++) {
            if (userIds[i].contentEquals(this.gameContext.getUserId())) {
                idx = i;
            }
        }
        // Example: turn order [A, B, C, D] with the local user C at index 2 gives D to 0, A to 1,
        // B to 2 and C to 3. With the user missing, B, C, D, A fill seats 0 to 3.
        for (int i = 0; i < userIds.length; i++) {
            this.clientSeatMap.put(userIds[(idx + 1 + i) % userIds.length], Integer.valueOf(i));
        }
        Log2.print(TAG, "loadUserClientSeatMap: " + this.clientSeatMap.toString());
    }

    /**
     * Redraws the shared pile from scratch with no animation delay. A card whose owner is missing
     * from clientSeatMap throws, and a seat value outside 0 to 3 is skipped.
     */
    public final void updateCardPanel(ConcurrentHashMap<String, Card> communityCards) {
        this.cardPanel.clearCards();
        for (Card card : communityCards.values()) {
            int seatId = this.clientSeatMap.get(card.getOwnerId()).intValue();
            if (seatId != 0) {
                if (seatId != 1) {
                    if (seatId != 2) {
                        if (seatId == 3) {
                            this.cardPanel.addBottomCard(card, 0.0f);
                        }
                    } else {
                        this.cardPanel.addRightCard(card, 0.0f);
                    }
                } else {
                    this.cardPanel.addTopCard(card, 0.0f);
                }
            } else {
                this.cardPanel.addLeftCard(card, 0.0f);
            }
        }
    }

    /**
     * The old stack is destroyed before the new one is built, so two hands never exist at once.
     * The new stack is created with the scoreboard group as a reference, and a null enabled set is
     * allowed.
     */
    public final void rebuildMoveSelector(ArrayList<Card> cardEntities, HashSet<Character> enabledCardNumbers) {
        CardStack cardStack = this.moveSelector;
        if (cardStack != null) {
            cardStack.destroy();
            this.moveSelector = null;
        }
        this.moveSelector = new CardStack(this, this.scoreboard.getGroup(), cardEntities, enabledCardNumbers, this);
    }

    public final void updateBlinkState(boolean isSelfUserTurn) {
        Log2.print(TAG, "update blink state : " + this.gameContext.getTableId() + " isSelfUserTurn : " + isSelfUserTurn + " visible : " + isVisible());
        // Stored before the check, so a later setVisible call uses this value.
        this.isSelfTurn = isSelfUserTurn;
        // Blink starts only when isVisible() is false and it is the local user's turn. Every other case
        // stops it. Without a callback nothing is sent.
        if (!isVisible() && isSelfUserTurn) {
            TableCallback tableCallback = this.callback;
            if (tableCallback != null) {
                tableCallback.startBlink(this.gameContext.getTableId());
            }
        } else {
            TableCallback tableCallback2 = this.callback;
            if (tableCallback2 != null) {
                tableCallback2.stopBlink(this.gameContext.getTableId());
            }
        }
    }

    @Override
    public void onRoundStart(String gameId, final ArrayList<Card> cardEntities, String currentUserTurn, ConcurrentHashMap<String, Seat> players, final String[] turnOrder, final int bidTimeout, final int score) {
        try {
            if (TablesScreen.state != GameState.RUN) {
                return;
            }
            Log2.print(TAG, "roundStart: gameID: " + gameId + ", cardEntities: " + cardEntities.size() + ", currentUserTurn: " + currentUserTurn);
            com.badlogic.gdx.Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    GameTableScreen.this.scoreboard.reset();
                    // The round shown is bidTimeout plus 1; for example, 0 shows round 1.
                    GameTableScreen.this.roundCounter.setRound(bidTimeout + 1);
                    GameTableScreen.this.roundCounter.setStep(0);
                    // Passing null leaves the new hand without an enabled set until onMoveStart or
                    // onTurnTimerMove supplies one.
                    GameTableScreen.this.rebuildMoveSelector(cardEntities, null);
                    GameTableScreen.this.setPlayerInfoMap(players);
                    GameTableScreen.this.loadUserOriginalSeatMap(turnOrder);
                    GameTableScreen.this.loadClientSeatMapFrom(turnOrder);
                    // Runs after both maps are loaded because it takes clientSeatMap and
                    // playerInfoMap as they are now.
                    GameTableScreen.this.scoreboard.updateStats(GameTableScreen.this.clientSeatMap, GameTableScreen.this.playerInfoMap);
                    // Every id in turnOrder must be in both clientSeatMap and the players map just
                    // loaded, or the lookups throw and the rest of the round setup is skipped.
                    for (int i = 0; i < turnOrder.length; i++) {
                        int seatId = GameTableScreen.this.clientSeatMap.get(turnOrder[i]).intValue();
                        String name = GameTableScreen.this.playerInfoMap.get(turnOrder[i]).getName();
                        String profiePic = GameTableScreen.this.playerInfoMap.get(turnOrder[i]).getUserId();
                        // The second argument is the player's user id from the Seat data.
                        GameTableScreen.this.playerSeats[seatId].setPlayer(name, profiePic);
                    }
                    GameTableScreen.this.turnIndicator.showRoundStart(score, bidTimeout);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRoundEnd(String gameId, HashMap<String, Double>[] scores) {
        if (TablesScreen.state != GameState.RUN) {
            return;
        }
        Log2.print(TAG, "roundEnd: " + scores.toString());
        com.badlogic.gdx.Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                GameTableScreen.this.roundCounter.setStep(0);
                // Clears the turn on all four seats, whoever held it when the round ended.
                GameTableScreen.this.playerSeats[0].clearTurn();
                GameTableScreen.this.playerSeats[1].clearTurn();
                GameTableScreen.this.playerSeats[2].clearTurn();
                GameTableScreen.this.playerSeats[3].clearTurn();
            }
        });
    }

    @Override
    public void onShowScore(String gameId, HashMap<String, Double>[] scores, boolean isGameStop) {
        if (TablesScreen.state != GameState.RUN) {
            return;
        }
        Log2.print(TAG, "showScore: " + scores.length);
        com.badlogic.gdx.Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                // Passes clientSeatMap so the scoreboard can place each user's scores by seat;
                // isGameStop is forwarded unchanged.
                GameTableScreen.this.scoreboard.updateScores(GameTableScreen.this.clientSeatMap, scores, isGameStop);
            }
        });
    }

    public final void setPlayerInfoMap(ConcurrentHashMap<String, Seat> players) {
        // Clears then copies, so users absent from the new map do not linger; the argument map
        // itself is not kept.
        this.playerInfoMap.clear();
        this.playerInfoMap.putAll(players);
    }

    @Override
    public void onRoundScored(String gameId, final HashMap<String, ScaleState> stats) {
        if (TablesScreen.state != GameState.RUN) {
            return;
        }
        com.badlogic.gdx.Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                GameTableScreen.this.scoreboard.updateAll(GameTableScreen.this.clientSeatMap, GameTableScreen.this.playerInfoMap, stats);
                // Volume is 1.0 when isVisible() is true and 0.7 otherwise.
                if (GameTableScreen.this.isVisible()) {
                    GameTableScreen.this.winSound.play(1.0f);
                } else {
                    GameTableScreen.this.winSound.play(0.7f);
                }
                // Passes 10000 to showRoundEnd after the scoreboard and sound.
                GameTableScreen.this.turnIndicator.showRoundEnd(10000);
            }
        });
    }

    @Override
    public void onIdle(String gameId) {
    }

    @Override
    public void onPlayerReady(String gameId, final String userId, final int score) {
        if (TablesScreen.state != GameState.RUN) {
            return;
        }
        com.badlogic.gdx.Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                // The ready player's cards slide out of the pile, their seat count goes up by one,
                // and the step becomes score plus 2; for example, score 0 gives step 2.
                int seatId = GameTableScreen.this.clientSeatMap.get(userId).intValue();
                GameTableScreen.this.cardPanel.slideOut(seatId);
                GameTableScreen.this.playerSeats[seatId].incrementCount();
                GameTableScreen.this.roundCounter.setStep(score + 2);
            }
        });
    }

    @Override
    public void onInvalidTurn(String gameId, final HashSet<Character> enabledCardNumbers, final ArrayList<Card> cardEntities, final ConcurrentHashMap<String, Card> communityCards) {
        if (TablesScreen.state != GameState.RUN) {
            return;
        }
        Log2.print(TAG, "onInvalidTurn: " + cardEntities.toString() + ", communityCards size: " + communityCards.size());
        // Replaces the local hand and the shared pile with the server's versions, undoing any card
        // shown locally for the rejected move.
        com.badlogic.gdx.Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                GameTableScreen.this.rebuildMoveSelector(cardEntities, enabledCardNumbers);
                GameTableScreen.this.updateCardPanel(communityCards);
            }
        });
    }

    @Override
    public void onTurnCleared(Seat turn) {
        // A cleared turn always reports false, which stops blinking through updateBlinkState.
        updateBlinkState(false);
    }

    @Override
    public void onGameStateSync(String gameId, String roundId, final boolean isRoundStarted, final String[] turnOrder, final int score, ConcurrentHashMap<String, Seat> players, ConcurrentHashMap<String, Seat> playerInfos, char turnState, ConcurrentHashMap<String, Card> communityCards, int timeoutMillis, String currentTurn, String currentUserTurn, String selectedCards, final int bidTimeout, final int moveTimeout, final HashSet<Character> enabledCardNumbers, String bid, final ArrayList<Card> cardEntities, final int playerScore) {
        if (TablesScreen.state != GameState.RUN) {
            return;
        }
        com.badlogic.gdx.Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                // An exception partway through is printed, and it stops the remaining steps while
                // earlier updates stay applied.
                try {
                    // onGameStart repeats the RUN check and hands its own Runnable to
                    // com.badlogic.gdx.Gdx.app.postRunnable.
                    if (!isRoundStarted) {
                        GameTableScreen.this.onGameStart(gameId);
                    }
                    GameTableScreen.this.gameContext.setRoundId(roundId);
                    // Example: score 2 and playerScore 0 show round 3, step 1.
                    GameTableScreen.this.roundCounter.setRound(score + 1);
                    GameTableScreen.this.roundCounter.setStep(playerScore + 1);
                    // Unlike onRoundStart, the hand is rebuilt with the enabled set from the
                    // snapshot.
                    GameTableScreen.this.rebuildMoveSelector(cardEntities, enabledCardNumbers);
                    // The Seat data and both seat maps are reloaded before the seat loop, because
                    // every lookup below goes through them.
                    GameTableScreen.this.setPlayerInfoMap(playerInfos);
                    GameTableScreen.this.loadUserOriginalSeatMap(turnOrder);
                    GameTableScreen.this.loadClientSeatMapFrom(turnOrder);
                    GameTableScreen.this.scoreboard.updateStats(GameTableScreen.this.clientSeatMap, GameTableScreen.this.playerInfoMap);
                    for (int i = 0; i < turnOrder.length; i++) {
                        int seatId = GameTableScreen.this.clientSeatMap.get(turnOrder[i]).intValue();
                        String name = GameTableScreen.this.playerInfoMap.get(turnOrder[i]).getName();
                        String profiePic = GameTableScreen.this.playerInfoMap.get(turnOrder[i]).getUserId();
                        GameTableScreen.this.playerSeats[seatId].setPlayer(name, profiePic);
                        // c is 0 only if currentTurn equals "bidStart" and 1 only if it equals
                        // "moveStart"; otherwise it stays 65535 and this seat's turn state is left
                        // alone.
                        String str = currentTurn;
                        char c = 65535;
                        int hashCode = str.hashCode();
                        if (hashCode != 638446949) {
                            if (hashCode == 1057379089 && str.equals("moveStart")) {
                                c = 1;
                            }
                        } else if (str.equals("bidStart")) {
                            c = 0;
                        }
                        if (c != 0) {
                            if (c == 1) {
                                // In the move phase the user whose id equals selectedCards gets
                                // the running timer and every other seat is cleared; the turn
                                // indicator is hidden on each pass.
                                if (turnOrder[i].contentEquals(selectedCards)) {
                                    // The timer gets bidTimeout and moveTimeout in whole seconds;
                                    // for example, 20000 and 3000 give startTimer(20, 3).
                                    GameTableScreen.this.playerSeats[seatId].startTimer(bidTimeout / 1000, moveTimeout / 1000);
                                } else {
                                    GameTableScreen.this.playerSeats[seatId].clearTurn();
                                }
                                GameTableScreen.this.turnIndicator.hide();
                            }
                        } else if (turnOrder[i].contentEquals(selectedCards)) {
                            GameTableScreen.this.playerSeats[seatId].showBidTurn();
                            GameTableScreen.this.turnIndicator.showTurn(bidTimeout, name);
                        } else {
                            GameTableScreen.this.playerSeats[seatId].clearTurn();
                        }
                    }
                    // Every user id in players must be in clientSeatMap or the lookup throws and
                    // the remaining steps are skipped.
                    Iterator<Seat> it = players.values().iterator();
                    while (it.hasNext()) {
                        Seat player = it.next();
                        int seatId2 = GameTableScreen.this.clientSeatMap.get(player.getUserId()).intValue();
                        GameTableScreen.this.playerSeats[seatId2].updateBid(player.getBidValue(), player.getTurnCount());
                    }
                    GameTableScreen.this.updateCardPanel(communityCards);
                    // A blank selectedCards skips the bid panel and hand updates, so they keep
                    // whatever state they had.
                    if (Validators.isNotBlank(selectedCards)) {
                        // The same two-way test on currentTurn as above decides whether the bid
                        // panel or the hand is updated.
                        int userTurnSeatId = GameTableScreen.this.clientSeatMap.get(selectedCards).intValue();
                        String str2 = currentTurn;
                        char c2 = 65535;
                        int hashCode2 = str2.hashCode();
                        if (hashCode2 != 638446949) {
                            if (hashCode2 == 1057379089 && str2.equals("moveStart")) {
                                c2 = 1;
                            }
                        } else if (str2.equals("bidStart")) {
                            c2 = 0;
                        }
                        if (c2 != 0) {
                            if (c2 == 1) {
                                // In the move phase the bid panel is hidden and the hand gets the
                                // enabled set, interactive only when the turn holder is seat 3.
                                GameTableScreen.this.bidPanel.setVisible(false);
                                if (userTurnSeatId == 3) {
                                    GameTableScreen.this.moveSelector.setEnabledCards(enabledCardNumbers, true);
                                } else {
                                    GameTableScreen.this.moveSelector.setEnabledCards(enabledCardNumbers, false);
                                }
                            }
                        } else if (userTurnSeatId == 3) {
                            GameTableScreen.this.bidPanel.setVisible(true);
                        } else {
                            GameTableScreen.this.bidPanel.setVisible(false);
                        }
                    }
                    if (GameTableScreen.this.scoreboard != null) {
                        GameTableScreen.this.scoreboard.setTitle(GameTableScreen.this.gameContext.getUserId());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onBid(int targetSeat, int totalBids) {
        if (this.callback != null) {
            String gameId = "";
            String turnId = "";
            Iterator<Map.Entry<String, Integer>> it = this.clientSeatMap.entrySet().iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Map.Entry<String, Integer> entry = it.next();
                if (entry.getValue().intValue() == 3) {
                    gameId = entry.getKey();
                    break;
                }
            }
            Iterator<Map.Entry<String, Integer>> it2 = this.clientSeatMap.entrySet().iterator();
            while (true) {
                if (!it2.hasNext()) {
                    break;
                }
                Map.Entry<String, Integer> entry2 = it2.next();
                int seatIndex = entry2.getValue().intValue();
                if (seatIndex == targetSeat) {
                    turnId = entry2.getKey();
                    break;
                }
            }
            this.callback.sendToPlayer(this.gameContext.getTableId(), gameId, turnId, totalBids);
        }
    }

    @Override
    public void onCardMove(Card cardEntity, SlotToggle castedSlot, boolean triggerActions) {
        this.cardPanel.addBottomCard(cardEntity, 0.0f);
        if (triggerActions) {
            TableCallback tableCallback = this.callback;
            if (tableCallback != null) {
                tableCallback.playCard(this.gameContext.getTableId(), cardEntity);
            }
        }
    }

    public void resetSeats(String userId) {
        // Calls resetBidding on each of the four seats.
        this.playerSeats[0].resetBidding();
        this.playerSeats[1].resetBidding();
        this.playerSeats[2].resetBidding();
        this.playerSeats[3].resetBidding();
    }

    @Override
    public void onTurnTimeout(Seat turn) {
        // Blinking restarts only if the timed-out seat reports isBottomSeat; any other seat stops
        // it.
        updateBlinkState(turn.isBottomSeat());
    }

    @Override
    public void onTurnTimerMove(String gameId, final Card cardEntity, final String turnId, final String usersCards, final int timeout, final HashSet<Character> enabledCardNumbers, final int delay, final boolean stopTimer) {
        if (TablesScreen.state != GameState.RUN) {
            return;
        }
        com.badlogic.gdx.Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                int turnSeatId = GameTableScreen.this.clientSeatMap.get(turnId).intValue();
                int timerSeatId = GameTableScreen.this.clientSeatMap.get(usersCards).intValue();
                // Cards from other seats go to their pile with a 0.2 s delay. For seat 3 the card
                // is played from the local hand by suit and rank with false as the third argument.
                if (turnSeatId != 0) {
                    if (turnSeatId != 1) {
                        if (turnSeatId != 2) {
                            if (turnSeatId == 3) {
                                GameTableScreen.this.moveSelector.playCard(cardEntity.getSuit(), cardEntity.getRank(), false);
                            }
                        } else {
                            GameTableScreen.this.cardPanel.addRightCard(cardEntity, 0.2f);
                        }
                    } else {
                        GameTableScreen.this.cardPanel.addTopCard(cardEntity, 0.2f);
                    }
                } else {
                    GameTableScreen.this.cardPanel.addLeftCard(cardEntity, 0.2f);
                }
                // The player who moved loses the turn marker before the next timer starts, even
                // when both ids map to the same seat.
                GameTableScreen.this.playerSeats[turnSeatId].clearTurn();
                Log2.print("turnTimerMove", "timeout: " + timeout + ", delay: " + delay);
                if (!stopTimer) {
                    // Integer division to seconds, as in onMoveStart; for example, 20000 and 1500
                    // give startTimer(20, 1). When stopTimer is true no new timer starts, but the
                    // hand's enabled set is still updated below.
                    GameTableScreen.this.playerSeats[timerSeatId].startTimer(timeout / 1000, delay / 1000);
                }
                // The hand becomes interactive only when the next timer belongs to the local seat
                // 3.
                if (timerSeatId == 3) {
                    GameTableScreen.this.moveSelector.setEnabledCards(enabledCardNumbers, true);
                } else {
                    GameTableScreen.this.moveSelector.setEnabledCards(enabledCardNumbers, false);
                }
            }
        });
    }

    @Override
    public void onLeaveTable() {
        // Sends the leave request only if a callback exists; this screen does not remove itself
        // here.
        TableCallback tableCallback = this.callback;
        if (tableCallback != null) {
            tableCallback.leaveTable(this.gameContext.getTableId());
        }
    }

    @Override
    public void onBidStarted(String gameId, final String turnId, final int timeout, int moveTimeout) {
        // Logs before the RUN check, unlike most handlers, so dropped bid starts still show in the
        // log.
        Log2.print(TAG, "bidStarted: " + gameId + ", turn: " + turnId);
        if (TablesScreen.state != GameState.RUN) {
            return;
        }
        com.badlogic.gdx.Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                int seatId = GameTableScreen.this.clientSeatMap.get(turnId).intValue();
                String name = GameTableScreen.this.playerInfoMap.get(turnId).getName();
                GameTableScreen.this.turnIndicator.showTurn(timeout, name);
                GameTableScreen.this.playerSeats[seatId].showBidTurn();
                // Clears the count label on every seat at the start of bidding.
                for (int i = 0; i < GameTableScreen.this.playerSeats.length; i++) {
                    GameTableScreen.this.playerSeats[i].resetCountLabel();
                }
                // Only the local seat 3 gets the bid panel; for any other bidder it is hidden.
                if (seatId == 3) {
                    GameTableScreen.this.bidPanel.setVisible(true);
                } else {
                    GameTableScreen.this.bidPanel.setVisible(false);
                }
            }
        });
    }

    @Override
    public void onPlayerBid(String gameId, final int bid, final String bidderId, final String nextTurnId, final int timeout, final boolean isLastBid, int moveTimeout) {
        if (TablesScreen.state != GameState.RUN) {
            return;
        }
        com.badlogic.gdx.Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                int bidderSeatId = GameTableScreen.this.clientSeatMap.get(bidderId).intValue();
                // nextTurnId is looked up even when isLastBid is true, so it must still be a known
                // user id.
                int nextSeatId = GameTableScreen.this.clientSeatMap.get(nextTurnId).intValue();
                GameTableScreen.this.playerSeats[bidderSeatId].showBid(bid);
                // After the last bid no next turn marker or indicator is shown, and the bid panel
                // is hidden.
                if (!isLastBid) {
                    GameTableScreen.this.playerSeats[nextSeatId].showBidTurn();
                    String name = GameTableScreen.this.playerInfoMap.get(nextTurnId).getName();
                    GameTableScreen.this.turnIndicator.showTurn(timeout, name);
                }
                if (nextSeatId == 3 && !isLastBid) {
                    GameTableScreen.this.bidPanel.setVisible(true);
                } else {
                    GameTableScreen.this.bidPanel.setVisible(false);
                }
            }
        });
    }

    @Override
    public void onSelect(int bid) {
        Log2.print(TAG, "onBidCompleted: " + bid);
        // The bid panel is hidden only when a callback exists and the bid was sent; without one
        // the panel stays visible.
        TableCallback tableCallback = this.callback;
        if (tableCallback != null) {
            tableCallback.sendBid(this.gameContext.getTableId(), bid);
            this.bidPanel.setVisible(false);
        }
    }

    @Override
    public void onBidEnd(String gameId, String turnId, int bid, int score) {
        Log2.print(TAG, "bidEnd: " + gameId + ", turn: " + turnId);
        if (TablesScreen.state != GameState.RUN) {
            return;
        }
        com.badlogic.gdx.Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                // Hides both the bid panel and the turn indicator, whoever made the final bid.
                GameTableScreen.this.bidPanel.setVisible(false);
                GameTableScreen.this.turnIndicator.hide();
            }
        });
    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        // Same rule as updateBlinkState. isVisible() is read after super.f1 has run, using the stored
        // isSelfTurn.
        if (!isVisible() && this.isSelfTurn) {
            TableCallback tableCallback = this.callback;
            if (tableCallback != null) {
                tableCallback.startBlink(this.gameContext.getTableId());
                return;
            }
            return;
        }
        // A stop or start request goes out on every call when a callback exists, even if
        // visibility did not change.
        TableCallback tableCallback2 = this.callback;
        if (tableCallback2 != null) {
            tableCallback2.stopBlink(this.gameContext.getTableId());
        }
    }
}
