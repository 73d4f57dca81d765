package game.table.ui;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

import app.cache.Assets;
import app.bid.BidListener;
import app.bid.BidPanel;
import app.solitaire.cards.Card;
import app.solitaire.cards.CardMoveListener;
import app.game.cards.CardPanel;
import app.game.cards.CardSlot;
import app.solitaire.cards.CardStack;
import app.game.player.PlayerInfo;
import app.bidding.SeatView;
import app.bidding.TurnListener;
import app.ui.round.RoundCounter;
import app.game.score.RoundScore;
import app.ui.overlay.ScoreOverlay;
import app.ui.overlay.Scoreboard;
import app.ui.overlay.ScoreboardScreen;
import base.core.state.GameState;
import app.lobby.LayoutSizes;
import app.lobby.TablesScreen;
import lib.common.util.Log;
import lib.common.util.TextUtil;

import i.d.a.s.a.j.k_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Table screen for one game, driven by server events. Seat indices 0..3 are the values in
 * clientSeatMap and the slots of playerSeats. Seat 3 is always the local user, whose cards go to
 * the bottom of cardPanel; seats 0, 1 and 2 map to left, top and right.
 */
public class GameTableScreen extends i.d.a.s.a.e_2 implements GameListener, TurnListener, CardMoveListener, BidListener, FailureListener {
    public static final String TAG = "a";

    public TableCallback callback;
    public BidPanel bidPanel;
    public CardPanel cardPanel;
    public Game gameContext;
    public TurnIndicator turnIndicator;
    public i.d.a.s.a.i.f_2 infoButton;
    public RoundCounter roundCounter;
    public i.d.a.s.a.i.f_2 leaveButton;
    public MessagePopup messagePopup;
    public CardStack moveSelector;
    public boolean isSelfTurn;
    public Scoreboard scoreboard;
    public RulesPanel rulesPanel;
    public i.d.a.s.a.i.f_2 refreshButton;
    public i.d.a.l.b winSound;
    public i.d.a.s.a.i.f_2 scoreButton;
    public ScreenCapture menuPanel;
    public i.d.a.s.a.i.f_2 tableImage;
    public i.d.a.s.a.i.f_2 backgroundImage;
    public ConcurrentHashMap<String, Integer> originalSeatMap = new ConcurrentHashMap<>();
    public ConcurrentHashMap<String, Integer> clientSeatMap = new ConcurrentHashMap<>();
    public ConcurrentHashMap<String, PlayerInfo> playerInfoMap = new ConcurrentHashMap<>();
    public SeatView[] playerSeats = new SeatView[4];
    public i.d.a.s.a.i.i_2 timerLabel;

    public GameTableScreen(Game context, TableCallback callback) {
        this.gameContext = context;
        this.callback = callback;
        U0(context.getTableId());
        // initTable reads gameContext and callback, so both are assigned first.
        initTable();
    }

    public void showEmoji(String fromPlayerId, String toPlayerId, int emojiIndex) {
        // Both ids must be in clientSeatMap. An unknown id throws NullPointerException on intValue
        // before anything is drawn.
        showEmojiAt(this.clientSeatMap.get(fromPlayerId).intValue(), this.clientSeatMap.get(toPlayerId).intValue(), emojiIndex);
    }

    public void showEmojiAt(int from, int to, final int emojiIndex) {
        float sx;
        float sy;
        String str = "emoji1";
        // Index 0 and any value outside 1..8 fall back to "emoji1". Values 1..8 pick "emoji2" to
        // "emoji9".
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
        // Only seats 1, 2 and 3 have their own start point. Seat 0 and any other value use (420,
        // 620.3759).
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
        // sx2 and sy2 start at seat 3's point, so each branch sets only the coordinates that
        // differ from it. The result uses the same seat table as the start point.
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
        final i.d.a.s.a.i.f_2 emoji = new i.d.a.s.a.i.f_2(emojiTexture);
        emoji.X0(sx, sy);
        emoji.c1(160.0f, 160.0f);
        emoji.f1(true);
        m1(this.scoreboard.getGroup(), emoji);
        emoji.X(i.d.a.s.a.h.a_2.d(0.1f, i.d.a.s.a.h.a_2.r(i.d.a.s.a.h.a_2.i(sx2, sy2, 0.5f, i.d.a.q.c.e), i.d.a.s.a.h.a_2.o(new Runnable() {
            @Override
            public void run() {
                // to must be within 0..3 here, even though the point lookup above accepts any
                // value.
                GameTableScreen.this.playerSeats[to].showEmoji(emojiIndex, 1.85f);
                emoji.a0();
                emoji.L0();
            }
        }))));
    }

    public final void initBackground() {
        Texture background = Assets.Textures.get("table_background");
        this.backgroundImage = new i.d.a.s.a.i.f_2(background);
        this.backgroundImage.c1(2160.0f, 1080.0f);
        k1(this.backgroundImage);
        Texture table = Assets.Textures.get("table");
        this.tableImage = new i.d.a.s.a.i.f_2(table);
        this.tableImage.c1(1674.0f, 891.0f);
        this.tableImage.X0(218.0f, 80.0f);
        k1(this.tableImage);
    }

    public final void initInfoButton() {
        final Texture backNormal = Assets.Textures.get("info_icon");
        final Texture backDown = Assets.Textures.get("info_icon_down");
        this.infoButton = new i.d.a.s.a.i.f_2(backNormal);
        this.infoButton.X0(2005.0f, 620.0f);
        this.infoButton.c1(130.0f, 130.0f);
        this.infoButton.Z(new i.d.a.s.a.f_2() {
            @Override
            public boolean i(InputEvent event, float x, float y, int pointer, int button) {
                GameTableScreen.this.infoButton.m1(new k_2(backDown));
                return true;
            }

            @Override
            public void k(InputEvent event, float x, float y, int pointer, int button) {
                super.k(event, x, y, pointer, button);
                GameTableScreen.this.infoButton.m1(new k_2(backNormal));
                GameTableScreen.this.rulesPanel.show();
            }
        });
        k1(this.infoButton);
    }

    public final void initLeaveButton() {
        final Texture backNormal = Assets.Textures.get("leave_table");
        final Texture backDown = Assets.Textures.get("leave_table_down");
        this.leaveButton = new i.d.a.s.a.i.f_2(backNormal);
        this.leaveButton.X0(25.0f, 770.0f);
        this.leaveButton.c1(130.0f, 130.0f);
        this.leaveButton.Z(new i.d.a.s.a.f_2() {
            @Override
            public boolean i(InputEvent event, float x, float y, int pointer, int button) {
                GameTableScreen.this.leaveButton.m1(new k_2(backDown));
                return true;
            }

            @Override
            public void k(InputEvent event, float x, float y, int pointer, int button) {
                super.k(event, x, y, pointer, button);
                GameTableScreen.this.leaveButton.m1(new k_2(backNormal));
                GameTableScreen.this.menuPanel.show();
            }
        });
        k1(this.leaveButton);
    }

    public final void initScoreButton() {
        final Texture backNormal = Assets.Textures.get("score_icon1");
        final Texture backDown = Assets.Textures.get("score_icon_down1");
        this.scoreButton = new i.d.a.s.a.i.f_2(backNormal);
        this.scoreButton.X0(2005.0f, 770.0f);
        this.scoreButton.c1(130.0f, 130.0f);
        this.scoreButton.Z(new i.d.a.s.a.f_2() {
            @Override
            public boolean i(InputEvent event, float x, float y, int pointer, int button) {
                GameTableScreen.this.scoreButton.m1(new k_2(backDown));
                return true;
            }

            @Override
            public void k(InputEvent event, float x, float y, int pointer, int button) {
                super.k(event, x, y, pointer, button);
                GameTableScreen.this.scoreButton.m1(new k_2(backNormal));
                GameTableScreen.this.scoreboard.show();
            }
        });
        k1(this.scoreButton);
    }

    public final void initCardPanel() {
        this.cardPanel = new CardPanel(new ArrayList<>(), this);
        l1(this.tableImage, this.cardPanel);
    }

    public final void initRefreshButton() {
        final Texture backNormal = Assets.Textures.get("table_refresh");
        final Texture backDown = Assets.Textures.get("table_refresh_down");
        this.refreshButton = new i.d.a.s.a.i.f_2(backNormal);
        this.refreshButton.X0(25.0f, 620.0f);
        this.refreshButton.c1(130.0f, 130.0f);
        this.refreshButton.Z(new i.d.a.s.a.f_2() {
            @Override
            public boolean i(InputEvent event, float x, float y, int pointer, int button) {
                GameTableScreen.this.refreshButton.m1(new k_2(backDown));
                return true;
            }

            @Override
            public void k(InputEvent event, float x, float y, int pointer, int button) {
                super.k(event, x, y, pointer, button);
                // The normal texture is restored before the callback. Exceptions are printed and
                // do not leave the listener.
                try {
                    GameTableScreen.this.refreshButton.m1(new k_2(backNormal));
                    if (GameTableScreen.this.callback != null) {
                        GameTableScreen.this.callback.refresh(GameTableScreen.this.gameContext.getTableId());
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        });
        k1(this.refreshButton);
    }

    public final void initTurnIndicator() {
        this.turnIndicator = new TurnIndicator();
        m1(this.scoreboard.getGroup(), this.turnIndicator);
    }

    public final void initWinEffect() {
        this.winSound = Assets.Sounds.get("gameWin");
    }

    public final void initRoundInfo() {
        this.roundCounter = new RoundCounter(-1, -1);
        l1(this.tableImage, this.roundCounter);
    }

    public final void initTimerLabel() {
        i.d.a.s.a.i.i_2.a_2 timerStyle = new i.d.a.s.a.i.i_2.a_2();
        timerStyle.a = Assets.Fonts.get("Rajdhani-Bold");
        timerStyle.b = i.d.a.o.b.m("#ffffff");
        this.timerLabel = new i.d.a.s.a.i.i_2(this.gameContext.getTableId(), timerStyle);
        this.timerLabel.q1(1);
        this.timerLabel.x1(true);
        this.timerLabel.c1(LayoutSizes.bottomY, LayoutSizes.smallGap);
        this.timerLabel.X0(LayoutSizes.panelWidth, LayoutSizes.panelHeight - 25.0f);
        this.timerLabel.s1(1.0f);
        this.timerLabel.Q0(255.0f, 255.0f, 255.0f, 0.4f);
        l1(this.tableImage, this.timerLabel);
    }

    public final void initMessagePopup() {
        this.messagePopup = new MessagePopup();
        l1(this.menuPanel, this.messagePopup);
    }

    public final void initMenuPanel() {
        this.menuPanel = new ScreenCapture(this);
        l1(this.rulesPanel, this.menuPanel);
    }

    public final void initRulesPanel() {
        this.rulesPanel = new RulesPanel(this.gameContext);
        l1(this.scoreboard.getGroup(), this.rulesPanel);
    }

    public final void initScoreBoard() {
        // Game type 4 gets ScoreboardScreen and every other type gets ScoreOverlay. Later panels
        // attach through getGroup, so this must run before initRulesPanel and initTurnIndicator.
        this.scoreboard = this.gameContext.getGameType() == 4 ? new ScoreboardScreen(this.gameContext) : new ScoreOverlay(this.gameContext);
        this.scoreboard.setUserId(this.gameContext.getUserId());
        k1(this.scoreboard.getGroup());
    }

    public final void initBidPanel() {
        this.bidPanel = new BidPanel(this);
        l1(this.tableImage, this.bidPanel);
    }

    public final void initTable() {
        // Order matters. tableImage must exist before the timer label, bid panel, round counter
        // and card panel are passed with it to l1. initPlayers needs bidPanel. initRulesPanel,
        // initMenuPanel and initMessagePopup each need the panel built just before, starting from
        // scoreboard. initTurnIndicator also needs scoreboard.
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
        // Registration comes after every init call, so the callback only gets a screen whose
        // fields are all set.
        TableCallback tableCallback = this.callback;
        if (tableCallback != null) {
            tableCallback.register(this.gameContext.getTableId(), this);
        }
    }

    public final void initPlayers() {
        for (int i2 = 0; i2 < 4; i2++) {
            // Placeholder players fill the four seats until setPlayer is called from onRoundStart
            // or onGameStateSync.
            PlayerInfo player = new PlayerInfo();
            player.setName("Player " + i2);
            player.setSeatIndex(i2);
            player.setStatus(2);
            player.setScore(0);
            player.setAvatar("");
            float seatY = 470.0f;
            float seatX;
            // Seat index matches clientSeatMap values: 0 at (220, 470), 1 at (980, 760), 2 at
            // (1710, 470), 3 at (1880, 70).
            if (i2 != 0) {
                if (i2 != 1) {
                    if (i2 != 2) {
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
            this.playerSeats[i2] = seatView;
            m1(this.bidPanel, seatView);
        }
    }

    @Override
    public void onSystemMessage(String gameId, final String message, String type, final int duration) {
        // Server events are dropped unless TablesScreen.state is RUN. Screen updates are wrapped
        // in a Runnable for i.d.a.g_2.a.F.
        if (TablesScreen.state != GameState.RUN) {
            return;
        }
        Log.debug(TAG, "onSystemMessageReceived: " + message + ", type: " + type + " duration: " + duration);
        i.d.a.g_2.a.F(new Runnable() {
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
        Log.debug(TAG, "emoji, fromPlayerId: " + fromId + ", toPlayerId: " + toId + ", emojiIndex: " + emoji);
        i.d.a.g_2.a.F(new Runnable() {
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
        Log.debug(TAG, "onDisconnected");
        i.d.a.g_2.a.F(new Runnable() {
            @Override
            public void run() {
                GameTableScreen.this.messagePopup.show("You have been disconnected for too long! Go back to lobby to start the game again!", 1000);
            }
        });
    }

    public void onGameStart(String gameId) {
        if (TablesScreen.state != GameState.RUN) {
            return;
        }
        Log.debug(TAG, "gameStart");
        i.d.a.g_2.a.F(new Runnable() {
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
        Log.debug(TAG, "onConnected");
        i.d.a.g_2.a.F(new Runnable() {
            @Override
            public void run() {
                GameTableScreen.this.messagePopup.hide();
            }
        });
    }

    @Override
    public void onReconnecting(String gameId) {
        if (TablesScreen.state != GameState.RUN) {
            return;
        }
        Log.debug(TAG, "onReconnecting");
        i.d.a.g_2.a.F(new Runnable() {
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
        Log.debug(TAG, "onRefreshFailed");
        try {
            i.d.a.g_2.a.F(new Runnable() {
                @Override
                public void run() {
                    GameTableScreen.this.messagePopup.show("Failed to refresh data! Please refresh manually by bottom refresh button in the sidebar", 2);
                }
            });
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public void onMoveStart(String gameId, final String turnId, final int timeout, final HashSet<Character> enabledCardNumbers, final int delay) {
        if (TablesScreen.state != GameState.RUN) {
            return;
        }
        Log.debug(TAG, "moveStart: " + gameId + ", turn: " + turnId);
        i.d.a.g_2.a.F(new Runnable() {
            @Override
            public void run() {
                GameTableScreen.this.roundCounter.setStep(1);
                int seatId = ((Integer) GameTableScreen.this.clientSeatMap.get(turnId)).intValue();
                // Timeouts are divided by 1000 with integer division: 30000 and 1500 become 30 and
                // 1.
                GameTableScreen.this.playerSeats[seatId].startTimer(timeout / 1000, delay / 1000);
                // Only the local seat (3) gets true. Other players' turns pass the same set with
                // false.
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
        // Unlike most events, this one has no RUN check and changes nothing.
        Log.debug(TAG, "moveEnd: " + gameId + ", turn: " + turnId);
    }

    public final void loadUserOriginalSeatMap(String[] userIds) {
        this.originalSeatMap.clear();
        // Exactly the first four ids are used. Fewer throw ArrayIndexOutOfBoundsException, extra
        // ones are ignored, and a repeated id keeps the later index. A null id throws from
        // ConcurrentHashMap.put.
        this.originalSeatMap.put(userIds[0], 0);
        this.originalSeatMap.put(userIds[1], 1);
        this.originalSeatMap.put(userIds[2], 2);
        this.originalSeatMap.put(userIds[3], 3);
        Log.debug(TAG, "loadUserOriginalSeatMap: " + this.originalSeatMap.toString());
    }

    // Rotates the seat order so that the local user ends up on the last seat.
    public final void loadClientSeatMapFrom(String[] userIds) {
        // Clearing first drops seat entries left over from a previous round.
        this.clientSeatMap.clear();
        // If the local user id is not in userIds, idx stays 0 and userIds[0] takes the last seat.
        // If the id appears twice, the later position wins. An empty array leaves the map empty.
        int idx = 0;
        for (int i2 = 0; i2 < userIds.length; i2++) {
            if (userIds[i2].contentEquals(this.gameContext.getUserId())) {
                idx = i2;
            }
        }
        // Worked example: with [A, B, C, D] and local user B (idx 1), C gets 0, D gets 1, A gets 2
        // and B gets 3. Seats follow turn order starting after the local user. Values run 0 to
        // length - 1, so only a 4-entry array fits playerSeats.
        for (int i22 = 0; i22 < userIds.length; i22++) {
            this.clientSeatMap.put(userIds[(idx + 1 + i22) % userIds.length], Integer.valueOf(i22));
        }
        Log.debug(TAG, "loadUserClientSeatMap: " + this.clientSeatMap.toString());
    }

    public final void updateCardPanel(ConcurrentHashMap<String, Card> communityCards) {
        // The panel is rebuilt from scratch with no per-card delay. Cards land in the iteration
        // order of the ConcurrentHashMap, which is not defined.
        this.cardPanel.clearCards();
        for (Card card : communityCards.values()) {
            // Every card owner must be in clientSeatMap. A seat value outside 0..3 leaves that
            // card out.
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

    public final void rebuildMoveSelector(ArrayList<Card> cardEntities, HashSet<Character> enabledCardNumbers) {
        // Destroying the old CardStack first keeps only one selector alive. enabledCardNumbers may
        // be null, as onRoundStart passes it.
        CardStack cardStack = this.moveSelector;
        if (cardStack != null) {
            cardStack.destroy();
            this.moveSelector = null;
        }
        this.moveSelector = new CardStack(this, this.scoreboard.getGroup(), cardEntities, enabledCardNumbers, this);
    }

    public final void updateBlinkState(boolean isSelfUserTurn) {
        Log.debug(TAG, "update blink state : " + this.gameContext.getTableId() + " isSelfUserTurn : " + isSelfUserTurn + " visible : " + D0());
        // isSelfTurn is kept so that f1 can run the same blink decision again without a new turn
        // event.
        this.isSelfTurn = isSelfUserTurn;
        // Blink starts only when D0() is false and it is the local user's turn. Every other case
        // stops it. Without a callback nothing is sent.
        if (!D0() && isSelfUserTurn) {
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
    public void onRoundStart(String gameId, final ArrayList<Card> cardEntities, String currentUserTurn, ConcurrentHashMap<String, PlayerInfo> players, final String[] turnOrder, final int bidTimeout, final int score) {
        // The catch covers the state check, the log line and the hand-off. A null cardEntities
        // fails in the log call and is caught here.
        try {
            if (TablesScreen.state != GameState.RUN) {
                return;
            }
            Log.debug(TAG, "roundStart: gameID: " + gameId + ", cardEntities: " + cardEntities.size() + ", currentUserTurn: " + currentUserTurn);
            i.d.a.g_2.a.F(new Runnable() {
                @Override
                public void run() {
                    GameTableScreen.this.scoreboard.reset();
                    // bidTimeout + 1 is what setRound receives, so a value of 0 is passed as 1.
                    GameTableScreen.this.roundCounter.setRound(bidTimeout + 1);
                    GameTableScreen.this.roundCounter.setStep(0);
                    // No enabled-card set exists at round start, so null is passed.
                    GameTableScreen.this.rebuildMoveSelector(cardEntities, null);
                    GameTableScreen.this.setPlayerInfoMap(players);
                    GameTableScreen.this.loadUserOriginalSeatMap(turnOrder);
                    // Must run before scoreboard.setPlayers and the seat loop, which read
                    // clientSeatMap.
                    GameTableScreen.this.loadClientSeatMapFrom(turnOrder);
                    GameTableScreen.this.scoreboard.setPlayers(GameTableScreen.this.clientSeatMap, GameTableScreen.this.playerInfoMap);
                    for (int i2 = 0; i2 < turnOrder.length; i2++) {
                        // Every turnOrder id must be in both clientSeatMap and playerInfoMap.
                        // Otherwise unboxing or getName throws inside the Runnable.
                        int seatId = ((Integer) GameTableScreen.this.clientSeatMap.get(turnOrder[i2])).intValue();
                        String name = ((PlayerInfo) GameTableScreen.this.playerInfoMap.get(turnOrder[i2])).getName();
                        String profiePic = ((PlayerInfo) GameTableScreen.this.playerInfoMap.get(turnOrder[i2])).getUserId();
                        GameTableScreen.this.playerSeats[seatId].setPlayer(name, profiePic);
                    }
                    GameTableScreen.this.turnIndicator.showRoundStart(score, bidTimeout);
                }
            });
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public void onRoundEnd(String gameId, HashMap<String, Double>[] scores) {
        if (TablesScreen.state != GameState.RUN) {
            return;
        }
        Log.debug(TAG, "roundEnd: " + scores.toString());
        i.d.a.g_2.a.F(new Runnable() {
            @Override
            public void run() {
                GameTableScreen.this.roundCounter.setStep(0);
                // All four timers stop, whatever seat held the turn.
                GameTableScreen.this.playerSeats[0].stopTimer();
                GameTableScreen.this.playerSeats[1].stopTimer();
                GameTableScreen.this.playerSeats[2].stopTimer();
                GameTableScreen.this.playerSeats[3].stopTimer();
            }
        });
    }

    @Override
    public void onShowScore(String gameId, HashMap<String, Double>[] scores, boolean isGameStop) {
        if (TablesScreen.state != GameState.RUN) {
            return;
        }
        Log.debug(TAG, "showScore: " + scores.length);
        i.d.a.g_2.a.F(new Runnable() {
            @Override
            public void run() {
                GameTableScreen.this.scoreboard.showScores(GameTableScreen.this.clientSeatMap, scores, isGameStop);
            }
        });
    }

    public final void setPlayerInfoMap(ConcurrentHashMap<String, PlayerInfo> players) {
        // Clearing first drops players missing from the new map.
        this.playerInfoMap.clear();
        this.playerInfoMap.putAll(players);
    }

    @Override
    public void onRoundScored(String gameId, final HashMap<String, RoundScore> hashMap) {
        if (TablesScreen.state != GameState.RUN) {
            return;
        }
        i.d.a.g_2.a.F(new Runnable() {
            @Override
            public void run() {
                GameTableScreen.this.scoreboard.showRoundScores(GameTableScreen.this.clientSeatMap, GameTableScreen.this.playerInfoMap, hashMap);
                // Volume is 1.0 when D0() is true and 0.7 otherwise.
                if (GameTableScreen.this.D0()) {
                    GameTableScreen.this.winSound.v(1.0f);
                } else {
                    GameTableScreen.this.winSound.v(0.7f);
                }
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
        i.d.a.g_2.a.F(new Runnable() {
            @Override
            public void run() {
                int seatId = ((Integer) GameTableScreen.this.clientSeatMap.get(userId)).intValue();
                GameTableScreen.this.cardPanel.clearSeat(seatId);
                GameTableScreen.this.playerSeats[seatId].markReady();
                // Step is score + 2, so score 0 gives step 2. That is above the 1 set in
                // onMoveStart and the 0 set at round start and end.
                GameTableScreen.this.roundCounter.setStep(score + 2);
            }
        });
    }

    @Override
    public void onInvalidTurn(String gameId, final HashSet<Character> enabledCardNumbers, final ArrayList<Card> cardEntities, final ConcurrentHashMap<String, Card> communityCards) {
        if (TablesScreen.state != GameState.RUN) {
            return;
        }
        Log.debug(TAG, "onInvalidTurn: " + cardEntities.toString() + ", communityCards size: " + communityCards.size());
        i.d.a.g_2.a.F(new Runnable() {
            @Override
            public void run() {
                GameTableScreen.this.rebuildMoveSelector(cardEntities, enabledCardNumbers);
                GameTableScreen.this.updateCardPanel(communityCards);
            }
        });
    }

    @Override
    public void onTurnCleared(PlayerInfo turn) {
        updateBlinkState(false);
    }

    @Override
    public void onGameStateSync(String gameId, String roundId, final boolean isRoundStarted, final String[] turnOrder, final int score, ConcurrentHashMap<String, PlayerInfo> players, ConcurrentHashMap<String, PlayerInfo> playerInfos, char turnState, ConcurrentHashMap<String, Card> communityCards, int timeoutMillis, String currentTurn, String currentUserTurn, String selectedCards, final int bidTimeout, final int moveTimeout, final HashSet<Character> enabledCardNumbers, String bid, final ArrayList<Card> cardEntities, final int playerScore) {
        if (TablesScreen.state != GameState.RUN) {
            return;
        }
        i.d.a.g_2.a.F(new Runnable() {
            @Override
            public void run() {
                // An exception is printed and ends the sync at that point. Steps that already ran
                // stay applied.
                try {
                    // onGameStart repeats the RUN check and hands its own Runnable to
                    // i.d.a.g_2.a.F.
                    if (!isRoundStarted) {
                        GameTableScreen.this.onGameStart(gameId);
                    }
                    GameTableScreen.this.gameContext.setRoundId(roundId);
                    GameTableScreen.this.roundCounter.setRound(score + 1);
                    GameTableScreen.this.roundCounter.setStep(playerScore + 1);
                    GameTableScreen.this.rebuildMoveSelector(cardEntities, enabledCardNumbers);
                    GameTableScreen.this.setPlayerInfoMap(playerInfos);
                    GameTableScreen.this.loadUserOriginalSeatMap(turnOrder);
                    // The seat loop, scoreboard.setPlayers and every lookup below read
                    // clientSeatMap, so this must run before them. setPlayerInfoMap must run
                    // before the getName calls.
                    GameTableScreen.this.loadClientSeatMapFrom(turnOrder);
                    GameTableScreen.this.scoreboard.setPlayers(GameTableScreen.this.clientSeatMap, GameTableScreen.this.playerInfoMap);
                    for (int i2 = 0; i2 < turnOrder.length; i2++) {
                        int seatId = ((Integer) GameTableScreen.this.clientSeatMap.get(turnOrder[i2])).intValue();
                        String name = ((PlayerInfo) GameTableScreen.this.playerInfoMap.get(turnOrder[i2])).getName();
                        String profiePic = ((PlayerInfo) GameTableScreen.this.playerInfoMap.get(turnOrder[i2])).getUserId();
                        GameTableScreen.this.playerSeats[seatId].setPlayer(name, profiePic);
                        String str = currentTurn;
                        char c = 65535;
                        int hashCode = str.hashCode();
                        // currentTurn is matched by hash, then confirmed with equals. "bidStart"
                        // gives 0 and "moveStart" gives 1. Any other value keeps 65535 and changes
                        // no seat's turn state in this loop.
                        if (hashCode != 638446949) {
                            if (hashCode == 1057379089 && str.equals("moveStart")) {
                                c = 1;
                            }
                        } else if (str.equals("bidStart")) {
                            c = 0;
                        }
                        if (c != 0) {
                            if (c == 1) {
                                // selectedCards is compared as a player id. On moveStart only that
                                // seat's timer starts, with both timeouts cut to whole seconds by
                                // integer division: 15999 ms gives 15. Every other seat's timer
                                // stops.
                                if (turnOrder[i2].contentEquals(selectedCards)) {
                                    GameTableScreen.this.playerSeats[seatId].startTimer(bidTimeout / 1000, moveTimeout / 1000);
                                } else {
                                    GameTableScreen.this.playerSeats[seatId].stopTimer();
                                }
                                GameTableScreen.this.turnIndicator.hide();
                            }
                        } else if (turnOrder[i2].contentEquals(selectedCards)) {
                            GameTableScreen.this.playerSeats[seatId].showBidTurn();
                            GameTableScreen.this.turnIndicator.showTurn(bidTimeout, name);
                        } else {
                            GameTableScreen.this.playerSeats[seatId].clearTurn();
                        }
                    }
                    // Bid and trick counts come from players, not playerInfos. Every user in
                    // players must also be in clientSeatMap, or unboxing throws and the remaining
                    // steps are skipped.
                    Iterator<PlayerInfo> it = players.values().iterator();
                    while (it.hasNext()) {
                        PlayerInfo player = it.next();
                        int seatId2 = ((Integer) GameTableScreen.this.clientSeatMap.get(player.getUserId())).intValue();
                        GameTableScreen.this.playerSeats[seatId2].setBidInfo(player.getBid(), player.getTricks());
                    }
                    GameTableScreen.this.updateCardPanel(communityCards);
                    // When selectedCards fails TextUtil.isNotEmpty, bidPanel and the card selector
                    // keep their previous state.
                    if (TextUtil.isNotEmpty(selectedCards)) {
                        int userTurnSeatId = ((Integer) GameTableScreen.this.clientSeatMap.get(selectedCards)).intValue();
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
                        // During moveStart bidPanel is always hidden. During bidStart it shows
                        // only when the turn is seat 3.
                        if (c2 != 0) {
                            if (c2 == 1) {
                                GameTableScreen.this.bidPanel.f1(false);
                                if (userTurnSeatId == 3) {
                                    GameTableScreen.this.moveSelector.setEnabledCards(enabledCardNumbers, true);
                                } else {
                                    GameTableScreen.this.moveSelector.setEnabledCards(enabledCardNumbers, false);
                                }
                            }
                        } else if (userTurnSeatId == 3) {
                            GameTableScreen.this.bidPanel.f1(true);
                        } else {
                            GameTableScreen.this.bidPanel.f1(false);
                        }
                    }
                    if (GameTableScreen.this.scoreboard != null) {
                        GameTableScreen.this.scoreboard.setUserId(GameTableScreen.this.gameContext.getUserId());
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onBid(int targetSeat, int totalBids) {
        if (this.callback != null) {
            String gameId = "";
            String turnId = "";
            // The seat-3 entry is the local user, since loadClientSeatMapFrom puts them last. That
            // id is kept in gameId and sent as the second sendToPlayer argument.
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
            // targetSeat is turned back into a user id. With no match, or an empty clientSeatMap,
            // the ids sent stay empty strings.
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
    public void onCardMove(Card cardEntity, CardSlot castedSlot, boolean triggerActions) {
        // The local user's card goes to the bottom slot at once. With triggerActions false the
        // panel changes but nothing is sent through playCard.
        this.cardPanel.addBottomCard(cardEntity, 0.0f);
        if (triggerActions) {
            TableCallback tableCallback = this.callback;
            if (tableCallback != null) {
                tableCallback.playCard(this.gameContext.getTableId(), cardEntity);
            }
        }
    }

    public void resetSeats(String userId) {
        this.playerSeats[0].reset();
        this.playerSeats[1].reset();
        this.playerSeats[2].reset();
        this.playerSeats[3].reset();
    }

    @Override
    public void onTurnTimeout(PlayerInfo turn) {
        updateBlinkState(turn.isSelfUserTurn());
    }

    @Override
    public void onTurnTimerMove(String gameId, final Card cardEntity, final String turnId, final String usersCards, final int timeout, final HashSet<Character> enabledCardNumbers, final int delay, final boolean stopTimer) {
        if (TablesScreen.state != GameState.RUN) {
            return;
        }
        i.d.a.g_2.a.F(new Runnable() {
            @Override
            public void run() {
                // turnId is the player whose card just landed. usersCards is looked up as a user
                // id and picks the seat for the next timer and for enabled cards. Both must be in
                // clientSeatMap.
                int turnSeatId = ((Integer) GameTableScreen.this.clientSeatMap.get(turnId)).intValue();
                int timerSeatId = ((Integer) GameTableScreen.this.clientSeatMap.get(usersCards)).intValue();
                // A local play (seat 3) is taken out of moveSelector instead of being added to
                // cardPanel. Other seats' cards are added with a 0.2 delay, unlike the 0 used when
                // updateCardPanel rebuilds.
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
                // The mover's timer always stops. The next timer starts only when stopTimer is
                // false, but enabled cards are set either way.
                GameTableScreen.this.playerSeats[turnSeatId].stopTimer();
                Log.debug("turnTimerMove", "timeout: " + timeout + ", delay: " + delay);
                if (!stopTimer) {
                    GameTableScreen.this.playerSeats[timerSeatId].startTimer(timeout / 1000, delay / 1000);
                }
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
        TableCallback tableCallback = this.callback;
        if (tableCallback != null) {
            tableCallback.leaveTable(this.gameContext.getTableId());
        }
    }

    @Override
    public void onBidStarted(String gameId, final String turnId, final int timeout, int moveTimeout) {
        // Logged before the RUN check, so the line appears even when the event is dropped.
        Log.debug(TAG, "bidStarted: " + gameId + ", turn: " + turnId);
        if (TablesScreen.state != GameState.RUN) {
            return;
        }
        i.d.a.g_2.a.F(new Runnable() {
            @Override
            public void run() {
                int seatId = ((Integer) GameTableScreen.this.clientSeatMap.get(turnId)).intValue();
                String name = ((PlayerInfo) GameTableScreen.this.playerInfoMap.get(turnId)).getName();
                GameTableScreen.this.turnIndicator.showTurn(timeout, name);
                GameTableScreen.this.playerSeats[seatId].showBidTurn();
                for (int i2 = 0; i2 < GameTableScreen.this.playerSeats.length; i2++) {
                    GameTableScreen.this.playerSeats[i2].resetBid();
                }
                // Only the local seat (3) gets bidPanel.
                if (seatId == 3) {
                    GameTableScreen.this.bidPanel.f1(true);
                } else {
                    GameTableScreen.this.bidPanel.f1(false);
                }
            }
        });
    }

    @Override
    public void onPlayerBid(String gameId, final int bid, final String bidderId, final String nextTurnId, final int timeout, final boolean isLastBid, int moveTimeout) {
        if (TablesScreen.state != GameState.RUN) {
            return;
        }
        i.d.a.g_2.a.F(new Runnable() {
            @Override
            public void run() {
                int bidderSeatId = ((Integer) GameTableScreen.this.clientSeatMap.get(bidderId)).intValue();
                // nextTurnId is looked up even on the last bid, so it must still map to a seat.
                int nextSeatId = ((Integer) GameTableScreen.this.clientSeatMap.get(nextTurnId)).intValue();
                GameTableScreen.this.playerSeats[bidderSeatId].showBid(bid);
                if (!isLastBid) {
                    GameTableScreen.this.playerSeats[nextSeatId].showBidTurn();
                    String name = ((PlayerInfo) GameTableScreen.this.playerInfoMap.get(nextTurnId)).getName();
                    GameTableScreen.this.turnIndicator.showTurn(timeout, name);
                }
                // After the last bid bidPanel stays hidden, even when the next id is the local
                // seat.
                if (nextSeatId == 3 && !isLastBid) {
                    GameTableScreen.this.bidPanel.f1(true);
                } else {
                    GameTableScreen.this.bidPanel.f1(false);
                }
            }
        });
    }

    @Override
    public void onBidCompleted(int bid) {
        Log.debug(TAG, "onBidCompleted: " + bid);
        TableCallback tableCallback = this.callback;
        if (tableCallback != null) {
            // bidPanel is hidden only when a callback exists to send the bid.
            tableCallback.sendBid(this.gameContext.getTableId(), bid);
            this.bidPanel.f1(false);
        }
    }

    @Override
    public void onBidEnd(String gameId, String turnId, int bid, int score) {
        Log.debug(TAG, "bidEnd: " + gameId + ", turn: " + turnId);
        if (TablesScreen.state != GameState.RUN) {
            return;
        }
        i.d.a.g_2.a.F(new Runnable() {
            @Override
            public void run() {
                GameTableScreen.this.bidPanel.f1(false);
                GameTableScreen.this.turnIndicator.hide();
            }
        });
    }

    @Override
    public void f1(boolean visible) {
        super.f1(visible);
        // Same rule as updateBlinkState. D0() is read after super.f1 has run, using the stored
        // isSelfTurn.
        if (!D0() && this.isSelfTurn) {
            TableCallback tableCallback = this.callback;
            if (tableCallback != null) {
                tableCallback.startBlink(this.gameContext.getTableId());
                return;
            }
            return;
        }
        TableCallback tableCallback2 = this.callback;
        if (tableCallback2 != null) {
            tableCallback2.stopBlink(this.gameContext.getTableId());
        }
    }
}
