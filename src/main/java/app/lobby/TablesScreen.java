package app.lobby;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.velnetra.utilities.Handle;

import app.debug.Logger;
import app.validation.gamestate.GameStateListener;
import app.validation.gamestate.GameStateValidator;
import app.validation.orientation.OrientationListener;
import app.validation.orientation.OrientationValidator;
import app.validation.refresh.RefreshListener;
import app.validation.refresh.RefreshState;
import app.validation.refresh.TableRefreshValidator;
import app.cache.Assets;
import app.solitaire.cards.Card;
import game.table.ui.Game;
import game.table.ui.GameListener;
import game.table.ui.GameTableScreen;
import game.table.ui.TablesCallback;
import game.table.ui.TablesListener;
import platform.host.HostContext;
import shared.display.Orientation;
import shared.state.GameState;

import i.d.a.s.a.i.l_2;
import i.d.a.s.a.i.n_2;
import i.d.a.s.a.i.q_2;
import i.d.a.s.a.i.r_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Lobby screen showing the list of active tables with tab-based selection.
 */
public class TablesScreen extends i.d.a.c
        implements GameStateListener, RefreshListener, OrientationListener, TablesListener {

    /**
     * Shared tag for every Logger call on this screen; the anonymous listeners reach it through
     * getLogTag().
     */
    public static final String LOG_TAG = "f";

    public i.d.a.t.a0.a_2 viewport;
    public Handle handle;
    public i.d.a.s.a.g_2 stage;
    public q_2 tablesPane;
    /**
     * Static, so every TablesScreen instance reads and writes the same lifecycle state.
     */
    public static GameState state = GameState.RUN;
    public ConcurrentHashMap<String, GameListener> tableViews;
    public ConcurrentHashMap<String, r_2> tableButtons;
    public i.d.a.s.a.i.b tablesStack;
    public i.d.a.s.a.i.e_2 tableList;
    public l_2 scrollPane;
    public int stackIndex;
    public i.d.a.s.a.j.c selectionListener;
    public TablesCallback callback;
    public HostContext context;
    public List<String> blinkingTables = new ArrayList<>();
    public i.d.a.s.a.a_2 blinkAction;
    public n_2 skin;

    public TablesScreen(HostContext context, TablesCallback callback, Handle handle) {
        this.callback = callback;
        this.context = context;
        this.handle = handle;
        initTables();
    }

    /**
     * Post-decrement returns the index from before the change. For example, 3 is returned and
     * stackIndex becomes 2. incrementIndex below does the same in the other direction.
     */
    public static int decrementIndex(TablesScreen screen) {
        return screen.stackIndex--;
    }

    public static int setIndex(TablesScreen screen, int index) {
        screen.stackIndex = index;
        return index;
    }

    public static TablesCallback getCallback(TablesScreen screen) {
        return screen.callback;
    }

    public static int getIndex(TablesScreen screen) {
        return screen.stackIndex;
    }

    public static String getLogTag() {
        return LOG_TAG;
    }

    public static int incrementIndex(TablesScreen screen) {
        return screen.stackIndex++;
    }

    @Override
    public void putTableView(String gameId, GameListener tableLayout) {
        // Only the first view registered for an id is kept and added to tablesPane. A repeated id
        // leaves the stored view in place, but onTableViewAdded still fires with the argument
        // passed in.
        if (tableViews != null) {
            if (tableViews.get(gameId) == null) {
                tableViews.put(gameId, tableLayout);
                // The stored listener must be a GameTableScreen, or this cast throws.
                tablesPane.k1((GameTableScreen) tableViews.get(gameId));
            }
            if (tableViews.get(gameId) != null) {
                callback.onTableViewAdded(gameId, tableLayout);
            }
        }
        if (tableButtons != null) {
            i.d.a.s.a.i.a_2 addTableBtn = tableButtons.get(gameId);
            if (addTableBtn != null) {
                addTableBtn.g2(true);
            }
        }
    }

    /**
     * Teardown runs in this order: the seats are reset, the view is detached from the pane, then
     * the map entry is dropped. The button is removed from tableList and tablesStack before its
     * map entry goes, because those steps look it up by id. Any exception is logged and swallowed,
     * so a failed removal never reaches the caller. A null id also ends here, because
     * ConcurrentHashMap.get throws on it.
     */
    public void removeTable(final String gameID) {
        try {
            Logger.log(LOG_TAG, "removeTable started, gameID: " + gameID);
            if (tableViews != null) {
                GameTableScreen tableView = (GameTableScreen) tableViews.get(gameID);
                if (tableView != null) {
                    tableView.resetSeats(tableView.m0());
                }
                if (tablesPane != null) {
                    tablesPane.x1(tableView);
                }
                tableViews.remove(gameID);
            }
            if (tableButtons != null) {
                if (tableButtons.get(gameID) != null && tableList != null) {
                    tableList.x1(tableButtons.get(gameID));
                }
                if (tableButtons.get(gameID) != null && tablesStack != null) {
                    tablesStack.e(tableButtons.get(gameID));
                    // Re-select first button if still has items
                    if (tablesStack.c().b_3 > 0) {
                        tablesStack.f(((r_2) tablesStack.c().get(0)).m2().toString());
                    }
                }
                tableButtons.remove(gameID);
            }
            Logger.log(LOG_TAG, "removeTable finished, gameID: " + gameID);
        } catch (Exception e) {
            Logger.log(LOG_TAG, "removeTable exception, e: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Compares each button's m0() in tablesStack with the id, and every match gets g2(true). The
     * add-table button is only in tableList, so it is never compared here.
     */
    public void selectTable(String gameId) {
        Iterator<r_2> addTableBtnIterator = tablesStack.c().iterator();
        while (addTableBtnIterator.hasNext()) {
            r_2 btn = addTableBtnIterator.next();
            if (btn.m0().equals(gameId)) {
                btn.g2(true);
            }
        }
    }

    @Override
    public void a() {
        // State is set before super.a(), so anything that reads the static state during the pause
        // already sees PAUSE.
        state = GameState.PAUSE;
        super.a();
        try {
            // The result normally comes back through onGameStateValidated. If validation throws,
            // onPaused is raised here directly so the callback still learns of the pause.
            GameStateValidator.validateGameState(state);
        } catch (Exception e) {
            state = GameState.PAUSE;
            if (callback != null) {
                callback.onPaused();
            }
            e.printStackTrace();
        }
    }

    @Override
    public void sendMessage(String gameID) {
        try {
            // Refresh results come back through onRefreshValidated. If validation throws,
            // refreshTable is called directly so the refresh is not lost.
            RefreshState refreshState = new RefreshState();
            refreshState.setGameId(gameID);
            TableRefreshValidator.validateTableRefresh(refreshState);
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.refreshTable(gameID);
            }
        }
    }

    @Override
    public void onChatMessage(String msg) {
        if (callback != null) {
            callback.onChatMessage(msg);
        }
    }

    @Override
    public void onPlayerAction(String gameId, String id, String playerAvatar, int i) {
        if (callback != null) {
            callback.onPlayerAction(gameId, id, playerAvatar, i);
        }
    }

    @Override
    public void create() {
        // Assets must be loaded before buildLayout, which reads Assets.textures and Assets.fonts.
        Assets.load(handle);
        try {
            // A failing validator init is only logged, and the screen is still built.
            OrientationValidator.init(context, this);
            GameStateValidator.init(context, this);
            TableRefreshValidator.init(context, this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Read again here because LayoutSizes filled these once at class load.
        LayoutSizes.screenWidth = i.d.a.g_2.b.d();
        LayoutSizes.screenHeight = i.d.a.g_2.b.getHeight();

        // Uses a virtual size of 2160 by 1080 with Scaling.fit, so the whole area stays visible at
        // a 2:1 aspect.
        viewport = new i.d.a.t.a0.a_2(Scaling.fit, 2160.0F, 1080.0F);
        // The stage must exist before buildLayout, which adds actors to it.
        stage = new i.d.a.s.a.g_2(viewport);

        buildLayout();

        i.d.a.g_2.d.a(stage);
        state = GameState.RUN;
        if (callback != null) {
            callback.onCreated();
        }
    }

    /**
     * Stops the blinking animation of the given table's button.
     */
    @Override
    public synchronized void stopBlink(String gameId) {
        // Synchronized together with startBlink because blinkingTables is a plain ArrayList. An id
        // that is not in the list is ignored. If its button is gone, the id stays listed.
        if (!blinkingTables.contains(gameId)) {
            return;
        }
        final r_2 mAddTableBtn = tableButtons.get(gameId);
        if (mAddTableBtn != null) {
            Logger.log(LOG_TAG, "stop to blink for table " + gameId);
            mAddTableBtn.b0();
            i.d.a.s.a.i.a_2.b styleUnselected = mAddTableBtn.l2();
            // Sets both a and g to the unselected drawable, the same values originalRunnable in
            // startBlink restores.
            styleUnselected.a = skin.w("mtt_unselected");
            styleUnselected.g = skin.w("mtt_unselected");
            mAddTableBtn.i2(styleUnselected);
            blinkingTables.remove(gameId);
        }
    }

    @Override
    public void dispose() {
        // STOPPED is set first. The stage is released before Assets.unload drops the textures and
        // fonts it uses.
        state = GameState.STOPPED;
        stage.dispose();
        Assets.unload();
        super.dispose();
        if (callback != null) {
            callback.onStopped();
        }
    }

    @Override
    public void e() {
        // Mirrors a(): RUN is set before super.e(), and onResumed is raised directly when
        // validation throws.
        state = GameState.RUN;
        super.e();
        try {
            GameStateValidator.validateGameState(state);
        } catch (Exception e) {
            state = GameState.RUN;
            e.printStackTrace();
            if (callback != null) {
                callback.onResumed();
            }
        }
    }

    /**
     * Starts a blinking animation on the given table's button.
     */
    @Override
    public synchronized void startBlink(String gameId) {
        // A table that is already blinking is not restarted. The id is recorded only after an
        // action has been attached, so a call made before the button exists can be repeated later.
        if (blinkingTables.contains(gameId)) {
            return;
        }

        final r_2 mAddTableBtn = tableButtons.get(gameId);
        if (mAddTableBtn != null) {
            Logger.log(LOG_TAG, "starting to blink for table " + gameId);

            Runnable highlightRunnable = new Runnable() {
                @Override
                public void run() {
                    i.d.a.s.a.i.a_2.b styleUnselected = mAddTableBtn.l2();
                    styleUnselected.a = skin.w("mtt_blink");
                    styleUnselected.g = skin.w("mtt_blink");
                    mAddTableBtn.i2(styleUnselected);
                }
            };

            Runnable originalRunnable = new Runnable() {
                @Override
                public void run() {
                    i.d.a.s.a.i.a_2.b styleUnselected = mAddTableBtn.l2();
                    styleUnselected.a = skin.w("mtt_unselected");
                    styleUnselected.g = skin.w("mtt_unselected");
                    mAddTableBtn.i2(styleUnselected);
                }
            };

            // Each pass is highlight, wait 0.25 s, restore, wait 0.25 s, which is a 0.5 s period.
            // blinkAction keeps only the most recent action, and earlier ones stay on their own
            // buttons.
            blinkAction = i.d.a.s.a.h.a_2.f(
                    i.d.a.s.a.h.a_2.t(
                            i.d.a.s.a.h.a_2.o(highlightRunnable),
                            i.d.a.s.a.h.a_2.c(0.25f),
                            i.d.a.s.a.h.a_2.o(originalRunnable),
                            i.d.a.s.a.h.a_2.c(0.25f)));
            mAddTableBtn.X(blinkAction);

            blinkingTables.add(gameId);
        }
    }

    @Override
    public void onGameStateValidated(GameState gameState) {
        // The callback is used without a null check here, so it must be set before any validation
        // result arrives.
        state = gameState;
        switch (state) {
            case RUN:
                callback.onResumed();
                break;
            case PAUSE:
                callback.onPaused();
                break;
            case STOPPED:
                callback.onStopped();
                break;
        }
    }

    @Override
    public void onScore(String msg, int result) {
        if (callback != null) {
            callback.onScore(msg, result);
        }
    }

    @Override
    public void onRefreshValidated(RefreshState refreshState) {
        if (callback != null) {
            callback.refreshTable(refreshState.getGameId());
        }
    }

    @Override
    public void onOrientationValidated(Orientation orientation) {
    }

    @Override
    public void m(int width, int height) {
        super.m(width, height);
        stage.i0().n(width, height, false);

        if (callback != null) {
            callback.onResize(width, height);
        }
    }

    /**
     * Clears the screen and draws the main stage.
     */
    @Override
    public void p() {
        // 0x4100 clears the colour and depth buffers, 32768 adds the coverage buffer when the buffer format asks for it
        i.d.a.g_2.f.m0((i.d.a.g_2.b.l().h ? 32768 : 0) | 0x4100);

        stage.Q();
        stage.a0();
    }

    public void initTables() {
        // ConcurrentHashMap rejects null keys and values, so a null game id or view throws in get
        // and put.
        tableViews = new ConcurrentHashMap<>();
        tableButtons = new ConcurrentHashMap<>();
    }

    /**
     * Adds a table to the lobby's table list and creates the button for
     * switching screens.
     */
    public void addTable(final String gameId, final Game game) {
        // The whole body runs inside the Runnable given to F. Exceptions are printed there and
        // never reach the caller.
        i.d.a.g_2.a.F(new Runnable() {
            @Override
            public void run() {
                try {
                    Logger.log(getLogTag(), "addTable started, gameID: " + gameId);

                    if (tableViews != null) {
                        // An id that already has a view in tableViews gets no new button.
                        if (tableViews.get(gameId) == null) {
                            new GameTableScreen(game, TablesScreen.this);

                            // Create table button
                            r_2.a_2 buttonStyle = new r_2.a_2();
                            buttonStyle.f = skin.w("mtt_selected");
                            buttonStyle.g = skin.w("mtt_unselected");
                            buttonStyle.b = skin.w("mtt_selected");
                            buttonStyle.a = skin.w("mtt_unselected");
                            buttonStyle.v = i.d.a.o.b.e;
                            buttonStyle.x = i.d.a.o.b.m("#808080");
                            buttonStyle.p = skin.z("default-font");

                            // Names longer than 10 characters keep their first 10 plus "..". For
                            // example, "HighStakes42" (12) becomes "HighStakes..". Null or blank
                            // names skip this check.
                            final int TABLE_NAME_MAX_LENGTH = 10;
                            String name = game.getTableName();
                            if (name != null && !name.trim().isEmpty()) {
                                if (name.length() > TABLE_NAME_MAX_LENGTH) {
                                    name = name.substring(0, TABLE_NAME_MAX_LENGTH) + "..";
                                }
                            }
                            // The label gets a space on each side, and the button is sized
                            // tileWidth by margin, 160 by 120.
                            r_2 addTableBtn = new r_2(" " + name + " ", buttonStyle);
                            addTableBtn.g2(true);
                            addTableBtn.c1(LayoutSizes.tileWidth, LayoutSizes.margin);
                            addTableBtn.Z(selectionListener);
                            // gameId is handed to U0. The swipe and selection code later reads
                            // m0() of these buttons as a table id.
                            addTableBtn.U0(gameId);

                            tableList.k1(addTableBtn);
                            tablesStack.a(addTableBtn);
                            // Put into tableButtons last, so the map only holds buttons already
                            // added to tableList and tablesStack.
                            tableButtons.put(gameId, addTableBtn);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onTableUpdate(String msg, Card card) {
        if (callback != null) {
            callback.onTableUpdate(msg, card);
        }
    }

    // ================================================================
    // Layout builder
    // ================================================================

    public final void buildLayout() {
        Table rootTable = new Table();
        rootTable.H1(true);

        // Skin for the table buttons
        skin = new n_2();
        // The selected and unselected textures get linear filtering. mtt_blink and mtt_add are
        // registered without changing their filter.
        i.d.a.o.g_2 mttSelected = Assets.textures.get("mtt_selected");
        Texture.TextureFilter filter = Texture.TextureFilter.Linear;
        mttSelected.A(filter, filter);
        skin.m("mtt_selected", mttSelected);

        i.d.a.o.g_2 mttUnselected = Assets.textures.get("mtt_unselected");
        mttUnselected.A(filter, filter);
        skin.m("mtt_unselected", mttUnselected);

        skin.m("default-font", Assets.fonts.get("Rajdhani-Bold"));

        skin.m("mtt_blink", Assets.textures.get("mtt_blink"));

        // Stored under "mtt_add" although the asset key is "mtt_add_table". Styles look it up by
        // the skin name.
        skin.m("mtt_add", Assets.textures.get("mtt_add_table"));

        // List for tables
        tableList = new i.d.a.s.a.i.e_2();
        tableList.I1(10);
        tableList.K1();
        tableList.T0(LayoutSizes.margin);
        tableList.M1(10.0f);

        // Scroll pane for the table list
        scrollPane = new l_2(tableList);
        scrollPane.X0(LayoutSizes.padding, LayoutSizes.leftColumnWidth);
        scrollPane.c1(LayoutSizes.contentWidth, LayoutSizes.margin);
        scrollPane.d2(false, true);

        // Tables stack
        tablesStack = new i.d.a.s.a.i.b();
        tablesStack.g(1);

        // Tables pane
        tablesPane = new q_2();
        i.d.a.s.a.i.c paneCell = rootTable.I1(tablesPane);
        paneCell.b();
        paneCell.c();

        final float SCALE_MAX = 40f;
        tablesPane.Z(new i.d.a.s.a.j.a_2(SCALE_MAX, 0.4f, 1.1f, 0.3f) {
            @Override
            public void b(InputEvent variableInputEvent,
                                       float velocityX, float varialbeY,
                                       int pointerId) {
                super.b(variableInputEvent, velocityX, varialbeY, pointerId);

                // Determine swipe direction from velocity magnitude
                if (Math.abs(velocityX) > Math.abs(varialbeY)) {
                    // Positive velocityX moves to the previous button, and stackIndex is reloaded
                    // from tablesStack.d() on every fling. With three buttons at index 1, a right
                    // fling selects index 0 and stackIndex becomes 0.
                    if (velocityX > 0) {
                        Logger.log(getLogTag(), "mTablesStack swipe right");
                        stackIndex = tablesStack.d();
                        final i.d.a.t.a_2 array = tablesStack.c();
                        if (getIndex(TablesScreen.this) > 0) {
                            String key = ((r_2) array.get(getIndex(TablesScreen.this) - 1)).m0();
                            tablesStack.f(key);
                            if (tableButtons != null && key != null) {
                                i.d.a.s.a.i.a_2 addTableBtn = tableButtons.get(key);
                                if (addTableBtn != null) {
                                    addTableBtn.g2(true);
                                }
                            }
                            decrementIndex(TablesScreen.this);
                        }
                    } else {
                        Logger.log(getLogTag(), "mTablesStack swipe left");
                        stackIndex = tablesStack.d();
                        final i.d.a.t.a_2 array = tablesStack.c();
                        // A left fling moves to the next button only while one exists. With three
                        // buttons, index 2 stays put.
                        if (getIndex(TablesScreen.this) >= 0 && getIndex(TablesScreen.this) < array.b_3 - 1) {
                            String key = ((r_2) array.get(getIndex(TablesScreen.this) + 1)).m0();
                            tablesStack.f(key);
                            if (tableButtons != null && key != null) {
                                i.d.a.s.a.i.a_2 addTableBtn = tableButtons.get(key);
                                if (addTableBtn != null) {
                                    addTableBtn.g2(true);
                                }
                            }
                            incrementIndex(TablesScreen.this);
                        }
                    }
                }
            }

            @Override
            public void e(InputEvent inputEvent, float varX, float varY,
                                    float deltaX, float deltaY) {
                super.e(inputEvent, varX, varY, deltaX, deltaY);
                Logger.log(getLogTag(), "pan x: " + varX + ", y: " + varY + ", deltaX: " + deltaX + ", deltaY: " + deltaY);
            }

            @Override
            public void i(InputEvent event, float x, float y, int pointer, int button) {
                // The touch is reported to the callback before the base handler runs.
                if (getCallback(TablesScreen.this) != null) {
                    getCallback(TablesScreen.this).onTablesTouched();
                }
                super.i(event, x, y, pointer, button);
            }
        });

        // Selection listener — switch visible tab
        selectionListener = new i.d.a.s.a.j.c() {

            @Override
            public void b(i.d.a.s.a.j.c.a_2 event, i.d.a.s.a.b unused) {

                // Every stored view hears each selection event. Views whose key does not contain
                // the tag from the event's m0() get false.
                Iterator<Map.Entry<String, GameListener>> iterator = tableViews.entrySet().iterator();
                String eventTag = event.d().m0();
                Map.Entry<String, GameListener> currentTable;
                boolean visible;
                while (iterator.hasNext()) {
                    currentTable = iterator.next();
                    visible = currentTable.getKey().contains(eventTag);
                    ((GameTableScreen) currentTable.getValue()).onVisibilityChanged(visible);
                }
            }
        };

        // Styling for the (+) add table button
        r_2.a_2 addTableBtnStyle = new r_2.a_2();
        addTableBtnStyle.f = skin.w("mtt_add");
        addTableBtnStyle.g = skin.w("mtt_add");
        addTableBtnStyle.b = skin.w("mtt_add");
        addTableBtnStyle.a = skin.w("mtt_add");
        addTableBtnStyle.v = i.d.a.o.b.e;
        addTableBtnStyle.x = i.d.a.o.b.m("#808080");
        addTableBtnStyle.p = skin.z("default-font");

        // Button that navigates to the lobby to add a table
        final r_2 addTableBtn = new r_2("", addTableBtnStyle);
        addTableBtn.g2(true);
        // Height is margin minus 10, which is 110.
        addTableBtn.c1(LayoutSizes.tileWidth, LayoutSizes.margin - 10.0f);
        addTableBtn.e1(Touchable.enabled);
        addTableBtn.Z(new i.d.a.s.a.f_2() {
            @Override
            public boolean i(InputEvent event, float x, float y,
                    int pointer, int button) {
                Logger.log(getLogTag(), "navigateToLobby mtt_add_table");

                if (getCallback(TablesScreen.this) != null) {
                    getCallback(TablesScreen.this).navigateToLobby();
                }
                // After asking the callback to navigate, returns whatever the base handler
                // returns.
                return super.i(event, x, y, pointer, button);
            }
        });
        addTableBtn.U0("add_table_1312810534325429");

        tableList.k1(addTableBtn);

        stage.S(rootTable);
        stage.S(scrollPane);
    }

}
