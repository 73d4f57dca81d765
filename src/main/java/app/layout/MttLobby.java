package app.layout;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.velnetra.mendikotgame.utilities.Handle;

import app.assets.Assets;
import app.cards.ToggleModel;
import app.gamestate.GameStateValidator;
import app.gamestate.ValidationListener;
import app.lobby.LobbyCallback;
import app.lobby.TableController;
import app.lobby.TableControllerImpl;
import app.lobby.TableManager;
import app.lobby.ViewWrapper;
import app.orientation.OrientationListener;
import app.orientation.OrientationValidator;
import app.refresh.RefreshListener;
import app.refresh.RefreshState;
import app.refresh.RefreshValidator;
import core.orientation.OrientationStatus;
import core.state.GameState;

import i.d.a.c;
import i.d.a.s.a.f_2;
import i.d.a.s.a.g_2;
import i.d.a.s.a.i.e_2;
import i.d.a.s.a.i.l_2;
import i.d.a.s.a.i.n_2;
import i.d.a.s.a.i.q_2;
import i.d.a.s.a.i.r_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import m.c.h_2;

/**
 * Lobby screen that shows the open tables and lets the user switch between them.
 */
public class MttLobby extends c implements ValidationListener,
        RefreshListener, OrientationListener, TableManager {
    public static final String TAG = "b";

    public q_2 swipePane;
    public e_2 tableList;
    public l_2 scrollPane;
    public ConcurrentHashMap<String, TableController> tableControllers;
    public ConcurrentHashMap<String, r_2> tableButtons;
    public g_2 stage;
    public i.d.a.s.a.j.c tableClickListener;
    public n_2 skin;
    public i.d.a.s.a.i.b tableStack;
    public int tableIndex;
    public LobbyCallback callback;
    /**
     * Static, so every instance shares one state. It starts as RUN.
     */
    public static GameState currentState = GameState.RUN;
    public i.d.a.t.a0.a_2 viewport;
    public h_2 platform;
    public Handle handle;

    public i.d.a.s.a.a_2 blinkAction;
    /**
     * Read and changed only inside the synchronized startBlinking and stopBlinking, since
     * ArrayList has no locking of its own.
     */
    public List<String> blinkingTables = new ArrayList<>();


    /**
     * Public constructor.
     *
     * @param platform passed to the validators on create
     * @param callback receives the lobby events
     * @param handle   used to load the assets
     */
    public MttLobby(h_2 platform, LobbyCallback callback, Handle handle) {
        this.callback = callback;
        this.platform = platform;
        this.handle = handle;
        // The maps exist from construction, so removeTable or onTableReady before create find
        // empty maps rather than null.
        initMaps();
    }

    /**
     * Removes table from the lobby.
     *
     * @param gameID id of the removed table
     */
    public void removeTable(String gameID) {
        // Everything runs in one try block, so an exception part-way only logs and leaves the
        // later steps undone for this id.
        try {
            i.h.c.a.b.a(TAG, "removeTable started, gameID: " + gameID);

            if (tableControllers != null) {
                TableControllerImpl controller = (TableControllerImpl) tableControllers.get(gameID);
                if (controller != null) {
                    controller.release(controller.getGameId());
                }

                if (swipePane != null) {
                    swipePane.x1(controller);
                }

                // The entry is removed even when no controller was found, so the map never keeps a
                // null slot for this id.
                tableControllers.remove(gameID);
            }

            if (tableButtons != null) {
                if (tableButtons.get(gameID) != null && tableList != null) {
                    tableList.x1(tableButtons.get(gameID));
                }

                if (tableButtons.get(gameID) != null && tableStack != null) {
                    tableStack.e(tableButtons.get(gameID));

                    // When buttons remain, the first one is selected so the stack does not stay on
                    // the removed table. With none left, f is not called.
                    if (tableStack.c().b_3 > 0) {
                        tableStack.f(((r_2) tableStack.c().get(0)).m2().toString());
                    }
                }
                tableButtons.remove(gameID);
            }

            i.h.c.a.b.a(TAG, "removeTable finished, gameID: " + gameID);
        } catch (Exception e) {
            i.h.c.a.b.a(TAG, "removeTable exception, e: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Sets table button checked state.
     *
     * @param gameID id of the table
     */
    public void highlightTable(String gameID) {
        // Every button with a matching id is set, not just the first.
        for (Object item : tableStack.c()) {
            r_2 button = (r_2) item;
            if (button.m0().equals(gameID)) {
                button.g2(true);
            }
        }
    }

    @Override
    public void a() { // Called when the application is paused.
        // currentState is set before super.a() and validation. If validation throws, the callback
        // is told here directly; onGameState also forwards PAUSE to callback.onPause.
        currentState = GameState.PAUSE;
        super.a();
        try {
            GameStateValidator.validateGameState(GameState.PAUSE);
        } catch (Exception e) {
            currentState = GameState.PAUSE;
            if (callback != null) {
                callback.onPause();
            }
            e.printStackTrace();
        }
    }

    @Override
    public void refreshTable(String message) { // Publishes a refresh request for the given table.
        // If publishing fails, the callback gets the id directly. onRefresh forwards published
        // refreshes to the same callback method.
        try {
            RefreshState refreshState = new RefreshState();
            refreshState.setGameId(message);
            RefreshValidator.publish(refreshState);
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.refreshTable(message);
            }
        }
    }

    @Override
    public void onTableNotice(String tableId) {
        if (callback != null) {
            callback.onTableNotice(tableId);
        }
    }

    @Override
    public void onTableUpdate(String tableId, String first, String second, int value) {
        if (callback != null) {
            callback.onTableUpdate(tableId, first, second, value);
        }
    }

    @Override
    public void create() { // Called when the application is first created.

        // Assets load first because buildUi reads Assets.atlas and Assets.fonts.
        Assets.load(handle);

        try {
            // A validator that fails to initialize is only printed, and create continues without
            // it.
            OrientationValidator.initialize(platform,this);
            GameStateValidator.initialize(platform,this);
            RefreshValidator.initialize(platform,this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        LayoutConstants.screenWidth = i.d.a.g_2.b.d();
        LayoutConstants.screenHeight = i.d.a.g_2.b.getHeight();
        // Scaling.fit keeps the 2160 by 1080 ratio of 2:1, so a 1920x1080 screen shows the stage
        // at 1920x960.
        viewport = new i.d.a.t.a0.a_2(Scaling.fit, 2160.0F, 1080.0F);
        // The stage must exist before buildUi, which adds the table and scrollPane to it at the
        // end.
        stage = new g_2(viewport);

        buildUi();

        i.d.a.g_2.d.a(stage);
        // The state is RUN before callback.onCreated runs.
        currentState = GameState.RUN;
        if (callback != null) {
            callback.onCreated();
        }
    }

    /**
     * Stop table blinking.
     *
     * @param tableId table id
     */
    @Override
    public synchronized void stopBlinking(String tableId) {
        // Only listed tables are handled, so repeated calls are no-ops.
        if (!blinkingTables.contains(tableId)) return;

        r_2 button = tableButtons.get(tableId);
        if (button != null) {
            i.h.c.a.b.a(TAG, "stop to blink for table " + tableId);
            button.b0();

            // Both fields go back to mtt_unselected so the button does not keep whichever blink
            // frame was showing.
            i.d.a.s.a.i.a_2.b stateStyle = button.l2();
            stateStyle.a = skin.w("mtt_unselected");
            stateStyle.g = skin.w("mtt_unselected");
            button.i2(stateStyle);
            blinkingTables.remove(tableId);
        }
    }

    @Override
    public void dispose() { // Called when the application is destroyed.
        // STOPPED is set first. The stage is disposed before Assets.unload, and the callback hears
        // last.
        currentState = GameState.STOPPED;
        stage.dispose();
        Assets.unload();
        super.dispose();
        if (callback != null) {
            callback.onStopped();
        }
    }

    @Override
    public void e() { // Called when the application is resumed from a paused state.
        // Mirrors a(): RUN is set first, and callback.onResume is called here only when validation
        // throws.
        currentState = GameState.RUN;
        super.e();
        try {
            GameStateValidator.validateGameState(GameState.RUN);
        } catch (Exception e) {
            currentState = GameState.RUN;
            e.printStackTrace();
            if (callback != null) {
                callback.onResume();
            }
        }
    }

    /**
     * Starts blinking the table button.
     *
     * @param tableId table id
     */
    @Override
    public synchronized void startBlinking(final String tableId) {
        // A table already listed is ignored, so a button never gets a second blink action.
        if (blinkingTables.contains(tableId)) return;

        final r_2 button = tableButtons.get(tableId);
        if (button != null) {
            i.h.c.a.b.a(TAG, "starting to blink for table " + tableId);

            // repeat forever: blink style, wait, unselected style, wait
            button.X(blinkAction = i.d.a.s.a.h.a_2.f(
                    i.d.a.s.a.h.a_2.t(i.d.a.s.a.h.a_2.o(new Runnable() {
                                      @Override
                                      public void run() {
                                          // Both style fields are swapped on every tick, the same
                                          // two that stopBlinking restores.
                                          i.d.a.s.a.i.a_2.b stateStyle = button.l2();
                                          stateStyle.a = skin.w("mtt_blink");
                                          stateStyle.g = skin.w("mtt_blink");
                                          button.i2(stateStyle);
                                      }
                                  }),
                            i.d.a.s.a.h.a_2.c(0.250f),
                            i.d.a.s.a.h.a_2.o(new Runnable() {
                                      @Override
                                      public void run() {
                                          i.d.a.s.a.i.a_2.b stateStyle = button.l2();
                                          stateStyle.a = skin.w("mtt_unselected");
                                          stateStyle.g = skin.w("mtt_unselected");
                                          button.i2(stateStyle);
                                      }
                                  }),
                            i.d.a.s.a.h.a_2.c(0.25f)
                    )));
            // Each wait is 0.25 s, so one cycle lasts 0.5 s. The id is recorded only when a button
            // existed.
            blinkingTables.add(tableId);
        }
    }

    @Override
    public void onGameState(GameState state) {
        // currentState is updated even for states the switch does not handle. Those produce no
        // callback.
        currentState = state;

        switch (currentState) {
            case RUN: {
                callback.onResume();
                break;
            }

            case PAUSE: {
                callback.onPause();
                break;
            }

            case STOPPED: {
                callback.onStopped();
                break;
            }
        }
    }

    @Override
    public void onOrientationValidated(OrientationStatus status) {
       // Do nothing
    }

    @Override
    public void m(int width, int height) { // Called when the application is resized.
        super.m(width, height);
        stage.i0().n(width, height, false);
        if (callback != null) {
            callback.onResize(width, height);
        }
    }

    @Override
    public void onRefresh(RefreshState refreshState) {
        if (callback != null) {
            callback.refreshTable(refreshState.getGameId());
        }
    }

    @Override
    public void onTableReady(String message, TableController tableController) { // Registers the controller and shows it.
        if (tableControllers != null) {
            // Only the first controller for an id is stored and passed to swipePane, so a repeated
            // call never adds it twice.
            if (tableControllers.get(message) == null) {
                tableControllers.put(message, tableController);
                swipePane.k1((TableControllerImpl) tableControllers.get(message));
            }

            if (tableControllers.get(message)!=null) {
                callback.onTableReady(message, tableController);
            }
        }

        if (tableButtons != null) {
            r_2 button = tableButtons.get(message);
            if (button != null) {
                button.g2(true);
            }
        }
    }

    @Override
    public void p() { // Called when the screen should render itself.
        // colour and depth buffers, plus the coverage buffer when it is in use
        int mask = i.d.a.g_2.b.l().h ? 32768 : 0;
        // With the coverage bit set the mask is 0x8000 | 0x4100 = 0xC100; without it, only 0x4100
        // is cleared.
        i.d.a.g_2.f.m0(mask | 0x4100);

        stage.Q();
        stage.a0();
    }

    @Override
    public void onToggle(String tableId, ToggleModel toggleModel) {
        if (callback != null) {
            callback.onToggle(tableId, toggleModel);
        }
    }

    /**
     * Initializes internal data structures.
     */
    public void initMaps() {
        tableControllers = new ConcurrentHashMap<String, TableController>();
        tableButtons = new ConcurrentHashMap<String, r_2>();
    }

    /**
     * Adds new table on the lobby.
     *
     * @param message   id of the table has to be added
     * @param viewWrapper supplies the table title and is handed to the table controller
     */
    public void addTable(final String message, final ViewWrapper viewWrapper) {
        // The body reads skin, tableList, tableStack and tableClickListener, so buildUi must have
        // run before the Runnable executes. Failures are only printed.
        i.d.a.g_2.a.F(new Runnable() {
            @Override
            public void run() {
                try {

                    i.h.c.a.b.a(TAG, "addTable started, gameID: " + message);

                    if (tableControllers != null) {
                        // A table id that already has a controller gets no second button.
                        if (tableControllers.get(message) == null) {
                            // Only the button is stored here. tableControllers receives the
                            // controller in onTableReady.
                            new TableControllerImpl(viewWrapper, MttLobby.this);

                            r_2.a_2 styleDefault = new r_2.a_2();
                            styleDefault.f = skin.w("mtt_selected");
                            styleDefault.g = skin.w("mtt_unselected");
                            styleDefault.b = skin.w("mtt_selected");
                            styleDefault.a = skin.w("mtt_unselected");
                            styleDefault.v = i.d.a.o.b.e;
                            styleDefault.x = i.d.a.o.b.m("#808080");
                            styleDefault.p = skin.z("default-font");

                            String title = viewWrapper.getTitle();
                            // Titles longer than 10 characters keep the first 10 plus "..", so
                            // "Sunday Special" becomes "Sunday Spe..". A null title is not cut,
                            // and the concatenation below turns it into " null ".
                            if (title != null && !title.trim().isEmpty() && title.length() > 10) {
                                title = title.substring(0, 10) + "..";
                            }

                            // The spaces pad the title inside the button.
                            r_2 tableButton = new r_2(" " + title + " ", styleDefault);
                            tableButton.g2(true);

                            tableButton.c1(LayoutConstants.headerHeight, LayoutConstants.topMargin);
                            tableButton.Z(tableClickListener);
                            tableButton.U0(message);

                            tableList.k1(tableButton);

                            // The button goes into both tableList and tableStack. removeTable
                            // takes it out of both, and swipes walk tableStack.
                            tableStack.a(tableButton);

                            // tableButtons uses the same table id key as tableControllers.
                            // removeTable, stopBlinking and onTableReady look buttons up by it.
                            tableButtons.put(message, tableButton);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds main ui.
     */
    public final void buildUi() {
        Table table = new Table();
        table.H1(true);

        skin = new n_2();
        i.d.a.o.g_2 atlasRegion;
        atlasRegion = Assets.atlas.a("mtt_selected");
        atlasRegion.A(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        skin.m("mtt_selected", atlasRegion);
        atlasRegion = Assets.atlas.a("mtt_unselected");
        atlasRegion.A(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        skin.m("mtt_unselected", atlasRegion);
        // These keys must match the skin.w and skin.z lookups in addTable, startBlinking and
        // stopBlinking.
        skin.m("default-font", Assets.fonts.a("Rajdhani-Bold"));
        skin.m("mtt_blink", Assets.atlas.a("mtt_blink"));
        // Stored under "mtt_add" although the atlas region is "mtt_add_table". Lookups use the
        // short key.
        skin.m("mtt_add", Assets.atlas.a("mtt_add_table"));

        tableList = new e_2();
        tableList.I1(10);
        tableList.K1();
        tableList.T0(LayoutConstants.topMargin);
        tableList.M1(10f);

        scrollPane = new l_2(tableList);
        scrollPane.X0(LayoutConstants.smallPadding, LayoutConstants.leftColumnWidth);
        scrollPane.c1(LayoutConstants.baseHeight, LayoutConstants.topMargin);
        scrollPane.d2(false, true);


        tableStack = new i.d.a.s.a.i.b();
        tableStack.g(1);

        swipePane = new q_2();

        i.d.a.s.a.i.c cell = table.I1(swipePane);
        cell.b();
        cell.c();

        swipePane.Z(new i.d.a.s.a.j.a_2(40.0f, 0.400f, 1.1f, 0.3f) {

            @Override
            public void b(InputEvent event, float x, float y, int pointer) {
                super.b(event, x, y, pointer);

                // Only mostly horizontal gestures count. Positive x moves to the previous button,
                // negative x to the next.
                if (Math.abs(x) > Math.abs(y)) {
                    if (x > 0) {
                        i.h.c.a.b.a(TAG, "mTablesStack swipe right");

                        // The index is re-read from tableStack on every swipe, so the decrement
                        // below only mirrors the new selection until the next gesture.
                        tableIndex = tableStack.d();
                        i.d.a.t.a_2 tables = tableStack.c();

                        if (tableIndex > 0) {
                            String tableId = ((r_2) tables.get(tableIndex - 1)).m0();
                            tableStack.f(tableId);
                            if (tableButtons != null && tableId != null) {
                                r_2 button = tableButtons.get(tableId);
                                if (button != null) {
                                    button.g2(true);
                                }
                            }
                            tableIndex--;
                        }
                    } else {
                        i.h.c.a.b.a(TAG, "mTablesStack swipe left");

                        tableIndex = tableStack.d();
                        i.d.a.t.a_2 tables = tableStack.c();

                        // At the last button nothing happens. With 3 buttons, only indexes 0 and 1
                        // can move forward; a negative index is ignored.
                        if (tableIndex >= 0 && tableIndex < tables.b_3 - 1) {
                            String tableId = ((r_2) tables.get(tableIndex + 1)).m0();
                            tableStack.f(tableId);
                            if (tableButtons != null && tableId != null) {
                                r_2 button = tableButtons.get(tableId);
                                if (button != null) {
                                    button.g2(true);
                                }
                            }
                            tableIndex++;
                        }
                    }
                }
            }


            @Override
            public void e(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.e(event, x, y, deltaX, deltaY);

                i.h.c.a.b.a(TAG, "pan x: " + x + ", y: " + y + ", deltaX: " + deltaX + ", deltaY: " + deltaY);
            }

            @Override
            public void i(InputEvent event, float x, float y, int pointer, int button) {
                // The callback is told before the default handling runs.
                if (callback != null) {
                    callback.onTablesTouched();
                }
                super.i(event, x, y, pointer, button);
            }
        });

        // table buttons click listener
        tableClickListener = new i.d.a.s.a.j.c() {
            @Override
            public void b(i.d.a.s.a.j.c.a_2 event, i.d.a.s.a.b actor) {
                Iterator<Map.Entry<String, TableController>> it = tableControllers.entrySet().iterator();
                String tableId = event.d().m0();

                while (it.hasNext()) {
                    Map.Entry<String, TableController> entry = it.next();
                    boolean isHighlighted = entry.getKey().contains(tableId);
                    ((TableControllerImpl) entry.getValue()).setHighlighted(isHighlighted);
                }
            }

        };

        r_2.a_2 styleDefault = new r_2.a_2();
        styleDefault.f = skin.w("mtt_add");
        styleDefault.g = skin.w("mtt_add");
        styleDefault.b = skin.w("mtt_add");
        styleDefault.a = skin.w("mtt_add");
        styleDefault.v = i.d.a.o.b.e;
        styleDefault.x = i.d.a.o.b.m("#808080");
        styleDefault.p = skin.z("default-font");

        r_2 addButton = new r_2("", styleDefault);
        addButton.g2(true);
        addButton.c1(LayoutConstants.headerHeight, LayoutConstants.topMargin - 10);
        addButton.e1(Touchable.enabled);
        addButton.Z(new f_2() {
            @Override
            public boolean i(InputEvent event, float x, float y, int pointer, int button) {
                i.h.c.a.b.a(TAG, "navigateToLobby mtt_add_table");

                if (callback != null) {
                    callback.navigateToLobby();
                }

                // Returns the default result so normal touch handling is kept after the callback.
                return super.i(event, x, y, pointer, button);
            }
        });

        addButton.U0("add_table_1312810534325429");

        tableList.k1(addButton);

        stage.S(table);
        stage.S(scrollPane);
    }
}
