/*
 * Runs the libGDX application for a lobby that shows one game table view at a time in a full-size
 * pane, with a horizontally scrolling row of tab buttons above it for switching. addTable posts to
 * the render thread to build a view and a tab keyed by game id, while putTableView stores views in
 * tableViews. Selection events and swipes on the pane then check a tab and make only the matching
 * view visible, and removeTable drops entries from both maps. create() must run first, since it
 * loads assets and builds the stage, skin, button group and listeners the other methods use.
 * Lifecycle calls and validator results set the shared static state and are forwarded to the
 * callback.
 */
package app.lobby;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.velnetra.utilities.Handle;

import app.prefs.Log2;
import app.validation.gamestate.GameStateListener;
import app.validation.gamestate.GameStateValidator;
import app.validation.orientation.OrientationListener;
import app.validation.orientation.OrientationValidator;
import app.validation.refresh.RefreshListener;
import app.validation.refresh.RefreshState;
import app.validation.refresh.TableRefreshValidator;
import app.bidding.SeatView;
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

import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Lobby screen showing the list of active tables with tab-based selection.
 */
public class TablesScreen extends com.badlogic.gdx.ApplicationAdapter
        implements GameStateListener, RefreshListener, OrientationListener, TablesListener {

    /**
     * Tag for every Log2.print call in this class, whether used directly or through getLogTag().
     */
    public static final String LOG_TAG = "f";

    /**
     * Fits a 2160 by 1080 world onto the screen; created in create() and updated in resize().
     */
    public com.badlogic.gdx.utils.viewport.ScalingViewport viewport;
    /**
     * Given to Assets.load in create() before any texture or font is read.
     */
    public Handle handle;
    public com.badlogic.gdx.scenes.scene2d.Stage stage;
    public Table tablesPane;
    /**
     * Static, so shared by every instance; written by the lifecycle methods and by
     * onGameStateValidated.
     */
    public static GameState state = GameState.RUN;
    /**
     * Views keyed by game id; each value is cast to GameTableScreen wherever it is added, removed
     * or shown.
     */
    public ConcurrentHashMap<String, GameListener> tableViews;
    /**
     * Tab buttons keyed by game id, created in addTable; the add-table button is never stored
     * here.
     */
    public ConcurrentHashMap<String, TextButton> tableButtons;
    /**
     * Holds the tab buttons in the order addTable added them, and that order is the swipe order.
     */
    public com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup tablesStack;
    /**
     * Display row holding the add-table button and the tabs, shown inside scrollPane.
     */
    public com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup tableList;
    public ScrollPane scrollPane;
    /**
     * Reloaded from tablesStack.getCheckedIndex() at the start of each horizontal fling, so it
     * only has to stay right within one fling.
     */
    public int stackIndex;
    public com.badlogic.gdx.scenes.scene2d.utils.ChangeListener selectionListener;
    public TablesCallback callback;
    /**
     * Passed to the three validators in create().
     */
    public HostContext context;
    /**
     * Game ids whose tab is blinking; read and changed only inside the synchronized startBlink and
     * stopBlink, so one id never gets two blink actions.
     */
    public List<String> blinkingTables = new ArrayList<>();
    /**
     * Holds only the latest blink action; stopBlink ends a blink with clearActions on the button,
     * not through this field.
     */
    public com.badlogic.gdx.scenes.scene2d.Action blinkAction;
    public Skin skin;

    /**
     * Only creates the two maps; stage, skin, tablesStack, tableList and selectionListener stay
     * null until create() calls buildLayout().
     */
    public TablesScreen(HostContext context, TablesCallback callback, Handle handle) {
        this.callback = callback;
        this.context = context;
        this.handle = handle;
        initTables();
    }

    /**
     * Post-decrement: with stackIndex 2 it returns 2 and leaves 1.
     */
    public static int decrementIndex(TablesScreen screen) {
        return screen.stackIndex--;
    }

    /**
     * Returns the index it was given, which is also the value just stored.
     */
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

    /**
     * Post-increment: with stackIndex 1 it returns 1 and leaves 2.
     */
    public static int incrementIndex(TablesScreen screen) {
        return screen.stackIndex++;
    }

    @Override
    public void putTableView(String gameId, GameListener tableLayout) {
        // The first registration for a game id wins: a later call with the same id keeps the
        // stored view and adds nothing to tablesPane.
        if (tableViews != null) {
            if (tableViews.get(gameId) == null) {
                tableViews.put(gameId, tableLayout);
                tablesPane.addActor((GameTableScreen) tableViews.get(gameId));
            }
            // True for both a new and an existing id, so the callback hears every registration and
            // receives the layout passed in, even when a different view is stored.
            if (tableViews.get(gameId) != null) {
                callback.onTableViewAdded(gameId, tableLayout);
            }
        }
        if (tableButtons != null) {
            // Null until addTable has made a tab for this id; when present, checking it lets
            // tablesStack uncheck the other tab and fire the change event that selectionListener
            // uses to show this table.
            com.badlogic.gdx.scenes.scene2d.ui.Button addTableBtn = tableButtons.get(gameId);
            if (addTableBtn != null) {
                addTableBtn.setChecked(true);
            }
        }
    }

    public void removeTable(final String gameID) {
        // Any exception is logged and swallowed, so callers never see a failure from this method.
        try {
            Log2.print(LOG_TAG, "removeTable started, gameID: " + gameID);
            if (tableViews != null) {
                GameTableScreen tableView = (GameTableScreen) tableViews.get(gameID);
                if (tableView != null) {
                    // Seats are reset while the view is still in tableViews and on the pane.
                    tableView.resetSeats(tableView.getName());
                }
                if (tablesPane != null) {
                    tablesPane.removeActor(tableView);
                }
                if (tableView != null) {
                    // The seats' shaders are GL objects, so they are freed on the GL thread.
                    final SeatView[] seats = tableView.playerSeats;
                    com.badlogic.gdx.Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            for (SeatView seatView : seats) {
                                seatView.cardBack.dispose();
                            }
                        }
                    });
                }
                tableViews.remove(gameID);
            }
            if (tableButtons != null) {
                // The button leaves the display row first and then the group, so the group's
                // re-check below only sees the remaining tabs.
                if (tableButtons.get(gameID) != null && tableList != null) {
                    tableList.removeActor(tableButtons.get(gameID));
                }
                if (tableButtons.get(gameID) != null && tablesStack != null) {
                    tablesStack.remove(tableButtons.get(gameID));
                    // Re-select first button if still has items
                    if (tablesStack.getButtons().size > 0) {
                        // ButtonGroup.setChecked matches by button text, here the padded table
                        // label, so the first remaining tab in group order is the one checked.
                        tablesStack.setChecked(((TextButton) tablesStack.getButtons().get(0)).getText().toString());
                    }
                }
                tableButtons.remove(gameID);
            }
            Log2.print(LOG_TAG, "removeTable finished, gameID: " + gameID);
        } catch (Exception e) {
            Log2.print(LOG_TAG, "removeTable exception, e: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Compares each button's getName() in tablesStack with the id, and every match gets setChecked(true). The
     * add-table button is only in tableList, so it is never compared here.
     */
    public void selectTable(String gameId) {
        // tablesStack is built in create(), so this needs create() to have run.
        Iterator<TextButton> addTableBtnIterator = tablesStack.getButtons().iterator();
        while (addTableBtnIterator.hasNext()) {
            TextButton btn = addTableBtnIterator.next();
            // Names come from setName(gameId) in addTable; with a max check count of 1 the group
            // unchecks whichever tab was checked before.
            if (btn.getName().equals(gameId)) {
                btn.setChecked(true);
            }
        }
    }

    @Override
    public void pause() {
        // State is set before super.pause(), so anything that reads the static state during the pause
        // already sees PAUSE.
        state = GameState.PAUSE;
        super.pause();
        try {
            // On success this method raises no callback itself; when validation throws it sets
            // PAUSE again and calls onPaused directly.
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
        // Builds a RefreshState carrying only the game id. When validation throws, the table is
        // refreshed through the callback at once; otherwise nothing more happens here.
        try {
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
        // Forwarded only when a callback was given, as in the other forwarding methods.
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
        // Assets load first because buildLayout() reads textures and fonts from Assets.
        Assets.load(handle);
        try {
            // This instance is registered as the listener of all three validators; a failure is
            // only printed and skips the inits after it, but the screen is still built.
            OrientationValidator.init(context, this);
            GameStateValidator.init(context, this);
            TableRefreshValidator.init(context, this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Replaces the values LayoutSizes read when the class was first loaded.
        LayoutSizes.screenWidth = com.badlogic.gdx.Gdx.graphics.getWidth();
        LayoutSizes.screenHeight = com.badlogic.gdx.Gdx.graphics.getHeight();

        // Scaling.fit keeps the 2:1 world whole: on a 2400 by 1080 screen the scale is
        // min(2400/2160, 1080/1080) = 1, leaving a 120-pixel bar on each side.
        viewport = new com.badlogic.gdx.utils.viewport.ScalingViewport(Scaling.fit, 2160.0F, 1080.0F);
        // The stage must exist before buildLayout(), which adds the root table and scroll strip to
        // it.
        stage = new com.badlogic.gdx.scenes.scene2d.Stage(viewport);

        buildLayout();

        // Without this the tab buttons and the pane's gesture listener receive no input.
        com.badlogic.gdx.Gdx.input.setInputProcessor(stage);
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
        // Ids not in the list return at once, so stopping a table that is not blinking changes
        // nothing.
        if (!blinkingTables.contains(gameId)) {
            return;
        }
        final TextButton mAddTableBtn = tableButtons.get(gameId);
        if (mAddTableBtn != null) {
            Log2.print(LOG_TAG, "stop to blink for table " + gameId);
            // clearActions removes every action on the button, not only the blink.
            mAddTableBtn.clearActions();
            // Each tab got its own style object in addTable, so changing this one in place affects
            // only this button.
            com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle styleUnselected = mAddTableBtn.getStyle();
            styleUnselected.up = skin.getDrawable("mtt_unselected");
            styleUnselected.checkedOver = skin.getDrawable("mtt_unselected");
            mAddTableBtn.setStyle(styleUnselected);
            blinkingTables.remove(gameId);
        }
    }

    @Override
    public void dispose() {
        // STOPPED is set before anything is disposed.
        state = GameState.STOPPED;
        stage.dispose();
        Assets.unload();
        super.dispose();
        if (callback != null) {
            callback.onStopped();
        }
    }

    @Override
    public void resume() {
        // Mirrors pause(): RUN is set before super.resume(), and onResumed is raised directly when
        // validation throws.
        state = GameState.RUN;
        super.resume();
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
        // Ids that are already blinking return here, so repeated calls do not stack actions.
        if (blinkingTables.contains(gameId)) {
            return;
        }

        final TextButton mAddTableBtn = tableButtons.get(gameId);
        if (mAddTableBtn != null) {
            Log2.print(LOG_TAG, "starting to blink for table " + gameId);

            // Only up and checkedOver are swapped, so a checked tab keeps drawing its checked
            // drawable unless hovered; the blink shows on unchecked tabs.
            Runnable highlightRunnable = new Runnable() {
                @Override
                public void run() {
                    com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle styleUnselected = mAddTableBtn.getStyle();
                    styleUnselected.up = skin.getDrawable("mtt_blink");
                    styleUnselected.checkedOver = skin.getDrawable("mtt_blink");
                    mAddTableBtn.setStyle(styleUnselected);
                }
            };

            Runnable originalRunnable = new Runnable() {
                @Override
                public void run() {
                    com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle styleUnselected = mAddTableBtn.getStyle();
                    styleUnselected.up = skin.getDrawable("mtt_unselected");
                    styleUnselected.checkedOver = skin.getDrawable("mtt_unselected");
                    mAddTableBtn.setStyle(styleUnselected);
                }
            };

            // One cycle lasts 0.5 s: 0.25 s with mtt_blink, then 0.25 s with mtt_unselected,
            // repeated until stopBlink clears the button's actions. It advances in stage.act()
            // during render().
            blinkAction = com.badlogic.gdx.scenes.scene2d.actions.Actions.forever(
                    com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(
                            com.badlogic.gdx.scenes.scene2d.actions.Actions.run(highlightRunnable),
                            com.badlogic.gdx.scenes.scene2d.actions.Actions.delay(0.25f),
                            com.badlogic.gdx.scenes.scene2d.actions.Actions.run(originalRunnable),
                            com.badlogic.gdx.scenes.scene2d.actions.Actions.delay(0.25f)));
            mAddTableBtn.addAction(blinkAction);

            // Recorded only once a button exists, so a table without a tab is never marked as
            // blinking.
            blinkingTables.add(gameId);
        }
    }

    @Override
    public void onGameStateValidated(GameState gameState) {
        // Stores the validated state first; a value other than RUN, PAUSE or STOPPED raises no
        // callback.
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
    public void resize(int width, int height) {
        super.resize(width, height);
        // centerCamera is false, so the camera keeps its position; ScalingViewport still centres
        // the fitted area on the screen.
        stage.getViewport().update(width, height, false);

        if (callback != null) {
            // The callback gets the raw pixel size, not world units.
            callback.onResize(width, height);
        }
    }

    /**
     * Clears the screen and draws the main stage.
     */
    @Override
    public void render() {
        // 0x4100 clears the colour and depth buffers, 32768 adds the coverage buffer when the buffer format asks for it
        com.badlogic.gdx.Gdx.gl.glClear((com.badlogic.gdx.Gdx.graphics.getBufferFormat().coverageSampling ? 32768 : 0) | 0x4100);

        // act() advances actions such as the tab blink by the frame delta before the stage is
        // drawn.
        stage.act();
        stage.draw();
    }

    public void initTables() {
        // ConcurrentHashMap rejects null keys and values, so a null game id or view throws
        // NullPointerException.
        tableViews = new ConcurrentHashMap<>();
        tableButtons = new ConcurrentHashMap<>();
    }

    /**
     * Adds a table to the lobby's table list and creates the button for
     * switching screens.
     */
    public void addTable(final String gameId, final Game game) {
        // Posted to the render thread, so this returns before the view or tab exists.
        com.badlogic.gdx.Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                try {
                    Log2.print(getLogTag(), "addTable started, gameID: " + gameId);

                    if (tableViews != null) {
                        // An id already in tableViews gets no new view or tab.
                        if (tableViews.get(gameId) == null) {
                            // The new view is not kept here; entries reach tableViews through
                            // putTableView.
                            new GameTableScreen(game, TablesScreen.this);

                            // Create table button
                            TextButton.TextButtonStyle buttonStyle = new TextButton.TextButtonStyle();
                            buttonStyle.checked = skin.getDrawable("mtt_selected");
                            buttonStyle.checkedOver = skin.getDrawable("mtt_unselected");
                            buttonStyle.down = skin.getDrawable("mtt_selected");
                            buttonStyle.up = skin.getDrawable("mtt_unselected");
                            buttonStyle.checkedFontColor = com.badlogic.gdx.graphics.Color.BLACK;
                            buttonStyle.checkedOverFontColor = com.badlogic.gdx.graphics.Color.valueOf("#808080");
                            buttonStyle.font = skin.getFont("default-font");

                            // Names over 10 characters are cut to 10 plus two dots, so
                            // "Championship Table" becomes "Championsh..". A blank name is kept as
                            // it is, a null name gives an empty label, and the label is padded
                            // with one space on each side.
                            final int TABLE_NAME_MAX_LENGTH = 10;
                            String name = game.getTableName();
                            if (name != null && !name.trim().isEmpty()) {
                                if (name.length() > TABLE_NAME_MAX_LENGTH) {
                                    name = name.substring(0, TABLE_NAME_MAX_LENGTH) + "..";
                                }
                            }
                            TextButton addTableBtn = new TextButton(" " + (name != null ? name : "") + " ", buttonStyle);
                            // Being checked when tablesStack.add() runs below, it becomes the
                            // group's single checked tab, and that change event, heard by
                            // selectionListener, shows the new table.
                            addTableBtn.setChecked(true);
                            // 160 by 120, the full height of the scroll strip.
                            addTableBtn.setSize(LayoutSizes.tileWidth, LayoutSizes.margin);
                            // selectionListener is built in buildLayout(), before any table can be
                            // added.
                            addTableBtn.addListener(selectionListener);
                            // gameId is handed to U0. The swipe and selection code later reads
                            // getName() of these buttons as a table id.
                            addTableBtn.setName(gameId);

                            // tableList decides where the tab appears, after the add-table button;
                            // tablesStack decides selection and swipe order; tableButtons lets
                            // lookups by id find it.
                            tableList.addActor(addTableBtn);
                            tablesStack.add(addTableBtn);
                            tableButtons.put(gameId, addTableBtn);
                        }
                    }
                } catch (Exception e) {
                    // A failure is printed and leaves in place whatever was added before it.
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
        // Fills the stage and holds only tablesPane; the scroll strip is added to the stage
        // separately.
        Table rootTable = new Table();
        rootTable.setFillParent(true);

        // Skin for the table buttons
        skin = new Skin();
        // Linear filtering smooths the two tab textures when the viewport scales them; mtt_blink
        // and mtt_add_table are added without changing their filter.
        com.badlogic.gdx.graphics.Texture mttSelected = Assets.Textures.get("mtt_selected");
        Texture.TextureFilter filter = Texture.TextureFilter.Linear;
        mttSelected.setFilter(filter, filter);
        // Skin.getDrawable turns these textures into drawables under the names that addTable,
        // startBlink and stopBlink ask for.
        skin.add("mtt_selected", mttSelected);

        com.badlogic.gdx.graphics.Texture mttUnselected = Assets.Textures.get("mtt_unselected");
        mttUnselected.setFilter(filter, filter);
        skin.add("mtt_unselected", mttUnselected);

        skin.add("default-font", Assets.Fonts.get("Rajdhani-Bold"));

        skin.add("mtt_blink", Assets.Textures.get("mtt_blink"));

        // Stored as mtt_add, the name the add-table button's style asks for.
        skin.add("mtt_add", Assets.Textures.get("mtt_add_table"));

        // List for tables
        tableList = new com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup();
        // 10 units between tabs, and with wrap() 10 units between rows.
        tableList.space(10);
        tableList.wrap();
        tableList.setHeight(LayoutSizes.margin);
        tableList.wrapSpace(10.0f);

        // Scroll pane for the table list
        scrollPane = new ScrollPane(tableList);
        // In the 2160 by 1080 world the strip spans x 35 to 1930 and y 960 to 1080, the top 120
        // units.
        scrollPane.setPosition(LayoutSizes.padding, LayoutSizes.leftColumnWidth);
        scrollPane.setSize(LayoutSizes.contentWidth, LayoutSizes.margin);
        // Horizontal scrolling stays on; vertical scrolling is off.
        scrollPane.setScrollingDisabled(false, true);

        // Tables stack
        tablesStack = new com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup();
        // At most one tab can be checked, so checking one unchecks the previous.
        tablesStack.setMaxCheckCount(1);

        // Tables pane
        tablesPane = new Table();
        com.badlogic.gdx.scenes.scene2d.ui.Cell paneCell = rootTable.add(tablesPane);
        // The pane takes all of the root table's space.
        paneCell.expand();
        paneCell.fill();

        final float SCALE_MAX = 40f;
        // Arguments in ActorGestureListener order: half tap square size 40, tap count interval 0.4
        // s, long press duration 1.1 s and max fling delay 0.3 s.
        tablesPane.addListener(new com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener(SCALE_MAX, 0.4f, 1.1f, 0.3f) {
            @Override
            public void fling(InputEvent variableInputEvent,
                                       float velocityX, float varialbeY,
                                       int pointerId) {
                super.fling(variableInputEvent, velocityX, varialbeY, pointerId);

                // Determine swipe direction from velocity magnitude
                if (Math.abs(velocityX) > Math.abs(varialbeY)) {
                    // Positive velocityX moves to the previous button, and stackIndex is reloaded
                    // from tablesStack.getCheckedIndex() on every fling. With three buttons at index 1, a right
                    // fling selects index 0 and stackIndex becomes 0.
                    if (velocityX > 0) {
                        Log2.print(getLogTag(), "mTablesStack swipe right");
                        stackIndex = tablesStack.getCheckedIndex();
                        final com.badlogic.gdx.utils.Array array = tablesStack.getButtons();
                        // Nothing happens at index 0, or at -1 when no tab is checked.
                        if (getIndex(TablesScreen.this) > 0) {
                            String key = ((TextButton) array.get(getIndex(TablesScreen.this) - 1)).getName();
                            tablesStack.setChecked(key);
                            if (tableButtons != null && key != null) {
                                // Found by the button's name, the game id set in addTable;
                                // checking it makes the group uncheck the old tab and shows this
                                // table through selectionListener.
                                com.badlogic.gdx.scenes.scene2d.ui.Button addTableBtn = tableButtons.get(key);
                                if (addTableBtn != null) {
                                    addTableBtn.setChecked(true);
                                }
                            }
                            // Keeps stackIndex equal to the newly checked index.
                            decrementIndex(TablesScreen.this);
                        }
                    } else {
                        Log2.print(getLogTag(), "mTablesStack swipe left");
                        stackIndex = tablesStack.getCheckedIndex();
                        final com.badlogic.gdx.utils.Array array = tablesStack.getButtons();
                        // A following tab must exist: with three tabs at index 1 a left fling
                        // checks index 2 and stackIndex becomes 2; at index 2 nothing happens.
                        if (getIndex(TablesScreen.this) >= 0 && getIndex(TablesScreen.this) < array.size - 1) {
                            String key = ((TextButton) array.get(getIndex(TablesScreen.this) + 1)).getName();
                            tablesStack.setChecked(key);
                            if (tableButtons != null && key != null) {
                                com.badlogic.gdx.scenes.scene2d.ui.Button addTableBtn = tableButtons.get(key);
                                if (addTableBtn != null) {
                                    addTableBtn.setChecked(true);
                                }
                            }
                            incrementIndex(TablesScreen.this);
                        }
                    }
                }
            }

            @Override
            public void pan(InputEvent inputEvent, float varX, float varY,
                                    float deltaX, float deltaY) {
                super.pan(inputEvent, varX, varY, deltaX, deltaY);
                // Pans are only logged after the base handling.
                Log2.print(getLogTag(), "pan x: " + varX + ", y: " + varY + ", deltaX: " + deltaX + ", deltaY: " + deltaY);
            }

            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Every touch on the pane notifies the callback before gesture detection sees it.
                if (getCallback(TablesScreen.this) != null) {
                    getCallback(TablesScreen.this).onTablesTouched();
                }
                super.touchDown(event, x, y, pointer, button);
            }
        });

        // Selection listener — switch visible tab
        selectionListener = new com.badlogic.gdx.scenes.scene2d.utils.ChangeListener() {

            @Override
            public void changed(com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent event, com.badlogic.gdx.scenes.scene2d.Actor unused) {

                // Every stored view hears each selection event. Views whose key does not equal
                // the name of the event's target get false.
                Iterator<Map.Entry<String, GameListener>> iterator = tableViews.entrySet().iterator();
                // For table tabs the name is the game id. Unchecking the old tab also fires this
                // listener, but the new tab fires last, so its table is the one left visible.
                String eventTag = event.getTarget().getName();
                Map.Entry<String, GameListener> currentTable;
                boolean visible;
                while (iterator.hasNext()) {
                    currentTable = iterator.next();
                    // A name that matches no key hides every view.
                    visible = currentTable.getKey().equals(eventTag);
                    ((GameTableScreen) currentTable.getValue()).setVisible(visible);
                }
            }
        };

        // Styling for the (+) add table button
        TextButton.TextButtonStyle addTableBtnStyle = new TextButton.TextButtonStyle();
        // All four states use the same drawable, so the add button looks the same whether checked
        // or not.
        addTableBtnStyle.checked = skin.getDrawable("mtt_add");
        addTableBtnStyle.checkedOver = skin.getDrawable("mtt_add");
        addTableBtnStyle.down = skin.getDrawable("mtt_add");
        addTableBtnStyle.up = skin.getDrawable("mtt_add");
        addTableBtnStyle.checkedFontColor = com.badlogic.gdx.graphics.Color.BLACK;
        addTableBtnStyle.checkedOverFontColor = com.badlogic.gdx.graphics.Color.valueOf("#808080");
        addTableBtnStyle.font = skin.getFont("default-font");

        // Button that navigates to the lobby to add a table
        final TextButton addTableBtn = new TextButton("", addTableBtnStyle);
        addTableBtn.setChecked(true);
        // 10 units shorter than the tabs.
        addTableBtn.setSize(LayoutSizes.tileWidth, LayoutSizes.margin - 10.0f);
        addTableBtn.setTouchable(Touchable.enabled);
        addTableBtn.addListener(new com.badlogic.gdx.scenes.scene2d.InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                    int pointer, int button) {
                // Acts on press, not on release.
                Log2.print(getLogTag(), "navigateToLobby mtt_add_table");

                if (getCallback(TablesScreen.this) != null) {
                    getCallback(TablesScreen.this).navigateToLobby();
                }
                // InputListener's default touchDown returns false, so this listener gets no
                // touchUp or drag for the touch.
                return super.touchDown(event, x, y, pointer, button);
            }
        });
        // Kept out of tableButtons and tablesStack, so swipes, blinking and removeTable never
        // reach this button.
        addTableBtn.setName("add_table_1312810534325429");

        // Added before any tab, so it stays first in the row.
        tableList.addActor(addTableBtn);

        stage.addActor(rootTable);
        // Added after the root table, so the strip draws over the pane and gets touches in its
        // area first.
        stage.addActor(scrollPane);
    }

}
