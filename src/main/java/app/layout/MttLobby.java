/*
 * Runs a libGDX lobby screen. A stage holds a scrolling strip of table buttons along the top and a
 * swipe pane of table controller actors. Each table is keyed by its game id in two concurrent
 * maps, one for controllers and one for buttons. Buttons are added through a runnable posted to
 * the render thread, controllers are registered in onTableReady, and both are removed in
 * removeTable. Lifecycle methods set the shared static currentState, go through the validators
 * that create wires up, and pass events on to the LobbyCallback. create must run first, because it
 * builds the skin, tableList and tableStack that adding and blinking depend on.
 */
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

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Scheduler;

/**
 * Lobby screen that shows the open tables and lets the user switch between them.
 */
public class MttLobby extends ApplicationAdapter implements ValidationListener,
        RefreshListener, OrientationListener, TableManager {
    /**
     * Log tag passed to every Log2.print call in this class.
     */
    public static final String TAG = "b";

    public Table swipePane;
    public HorizontalGroup tableList;
    public ScrollPane scrollPane;
    /**
     * Controllers keyed by game id; entries are only put here by onTableReady, and every entry is
     * cast to TableControllerImpl wherever it is read.
     */
    public ConcurrentHashMap<String, TableController> tableControllers;
    /**
     * Table buttons keyed by game id; each button's actor name is that same id, and
     * highlightTable, the swipe handler and the click listener all match on it.
     */
    public ConcurrentHashMap<String, TextButton> tableButtons;
    public Stage stage;
    public com.badlogic.gdx.scenes.scene2d.utils.ChangeListener tableClickListener;
    public Skin skin;
    /**
     * Holds only the table buttons, in the order they were added, with at most one checked; the
     * swipe handler uses its checked index as the current position.
     */
    public com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup tableStack;
    /**
     * Set from the group's checked index on each fling, then stepped by one when the selection
     * moves.
     */
    public int tableIndex;
    public LobbyCallback callback;
    /**
     * Static, so it is shared by all lobby instances and written by the lifecycle methods and
     * onGameState.
     */
    public static GameState currentState = GameState.RUN;
    public com.badlogic.gdx.utils.viewport.ScalingViewport viewport;
    public Scheduler platform;
    public Handle handle;

    public com.badlogic.gdx.scenes.scene2d.Action blinkAction;
    /**
     * Ids that currently have a forever blink action; it stops start and stop from stacking or
     * repeating work, and both methods that touch it are synchronized.
     */
    public List<String> blinkingTables = new ArrayList<>();


    /**
     * Public constructor.
     *
     * @param platform passed to the validators on create
     * @param callback receives the lobby events
     * @param handle   used to load the assets
     */
    public MttLobby(Scheduler platform, LobbyCallback callback, Handle handle) {
        this.callback = callback;
        this.platform = platform;
        this.handle = handle;
        // Maps are created here, before create(), so removeTable and onTableReady find them
        // non-null even before the UI exists.
        initMaps();
    }

    /**
     * Removes table from the lobby.
     *
     * @param gameID id of the removed table
     */
    public void removeTable(String gameID) {
        try {
            app.prefs.Log2.print(TAG, "removeTable started, gameID: " + gameID);

            if (tableControllers != null) {
                // Looks up the controller before the map entry is removed, so release can still
                // run on it.
                TableControllerImpl controller = (TableControllerImpl) tableControllers.get(gameID);
                if (controller != null) {
                    controller.release(controller.getGameId());
                }

                if (swipePane != null) {
                    swipePane.removeActor(controller);
                }

                // The map entry is dropped only after the controller has been released and
                // detached from the swipe pane.
                tableControllers.remove(gameID);
            }

            if (tableButtons != null) {
                if (tableButtons.get(gameID) != null && tableList != null) {
                    tableList.removeActor(tableButtons.get(gameID));
                }

                // Removing the checked button from the single-check group could leave no
                // selection, so the first remaining button is checked again through
                // ButtonGroup.setChecked, which matches by label text.
                if (tableButtons.get(gameID) != null && tableStack != null) {
                    tableStack.remove(tableButtons.get(gameID));

                    if (tableStack.getButtons().size > 0) {
                        tableStack.setChecked(((TextButton) tableStack.getButtons().get(0)).getText().toString());
                    }
                }
                tableButtons.remove(gameID);
            }

            app.prefs.Log2.print(TAG, "removeTable finished, gameID: " + gameID);
        } catch (Exception e) {
            app.prefs.Log2.print(TAG, "removeTable exception, e: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Sets table button checked state.
     *
     * @param gameID id of the table
     */
    public void highlightTable(String gameID) {
        // Walks only tableStack, so the add button is never considered; with a max check count of
        // 1, checking the match unchecks the previous button.
        for (Object item : tableStack.getButtons()) {
            TextButton button = (TextButton) item;
            if (button.getName().equals(gameID)) {
                button.setChecked(true);
            }
        }
    }

    @Override
    public void pause() { // Called when the application is paused.
        // currentState is set before super.pause() and validation. If validation throws, the callback
        // is told here directly; onGameState also forwards PAUSE to callback.onPause.
        currentState = GameState.PAUSE;
        super.pause();
        try {
            // If validation throws, the catch block below calls callback.onPause directly as the
            // fallback path.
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
        try {
            // Wraps the game id in a RefreshState for the refresh validator; if publishing throws,
            // the callback gets the request directly instead, the same call that onRefresh makes.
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

        // Assets must be loaded before buildUi, which reads Assets.atlas and Assets.fonts.
        Assets.load(handle);

        try {
            // Each validator gets this lobby as its listener; a failure is printed and creation
            // still continues.
            OrientationValidator.initialize(platform,this);
            GameStateValidator.initialize(platform,this);
            RefreshValidator.initialize(platform,this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        LayoutConstants.screenWidth = com.badlogic.gdx.Gdx.graphics.getWidth();
        LayoutConstants.screenHeight = com.badlogic.gdx.Gdx.graphics.getHeight();
        // Virtual resolution of 2160 by 1080, fitted to the screen with its 2:1 aspect kept, which
        // letterboxes other screen shapes.
        viewport = new com.badlogic.gdx.utils.viewport.ScalingViewport(Scaling.fit, 2160.0F, 1080.0F);
        stage = new Stage(viewport);

        // Must come after the stage exists, because buildUi adds its root table and scroll pane to
        // it.
        buildUi();

        // The stage becomes the input processor, so the swipe gestures and button touches reach
        // their listeners.
        com.badlogic.gdx.Gdx.input.setInputProcessor(stage);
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
        // An id that isn't blinking returns at once, so repeated stop calls are harmless.
        if (!blinkingTables.contains(tableId)) return;

        TextButton button = tableButtons.get(tableId);
        if (button != null) {
            app.prefs.Log2.print(TAG, "stop to blink for table " + tableId);
            // Clearing actions ends the forever loop wherever it was, possibly mid-blink, so the
            // style is then reset to unselected by hand.
            button.clearActions();

            // The style object is changed in place; addTable gives each button its own style
            // instance, so other buttons keep their look.
            com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle stateStyle = button.getStyle();
            stateStyle.up = skin.getDrawable("mtt_unselected");
            stateStyle.checkedOver = skin.getDrawable("mtt_unselected");
            button.setStyle(stateStyle);
        }
        // The id is dropped even when its button is gone, so a later start can begin a new blink.
        blinkingTables.remove(tableId);
    }

    @Override
    public void dispose() { // Called when the application is destroyed.
        currentState = GameState.STOPPED;
        // The stage is disposed before the shared assets are unloaded, and the callback is told
        // only after teardown.
        stage.dispose();
        Assets.unload();
        super.dispose();
        if (callback != null) {
            callback.onStopped();
        }
    }

    @Override
    public void resume() { // Called when the application is resumed from a paused state.
        // Mirrors pause(): RUN is set first, and callback.onResume is called here only when validation
        // throws.
        currentState = GameState.RUN;
        super.resume();
        try {
            // If validation throws, the catch block below calls callback.onResume directly as the
            // fallback path.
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
        // Returns early so a table never gets a second forever action on top of the first.
        if (blinkingTables.contains(tableId)) return;

        final TextButton button = tableButtons.get(tableId);
        if (button != null) {
            app.prefs.Log2.print(TAG, "starting to blink for table " + tableId);

            // repeat forever: blink style, wait, unselected style, wait
            button.addAction(blinkAction = com.badlogic.gdx.scenes.scene2d.actions.Actions.forever(
                    com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(com.badlogic.gdx.scenes.scene2d.actions.Actions.run(new Runnable() {
                                      @Override
                                      public void run() {
                                          com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle stateStyle = button.getStyle();
                                          stateStyle.up = skin.getDrawable("mtt_blink");
                                          stateStyle.checkedOver = skin.getDrawable("mtt_blink");
                                          button.setStyle(stateStyle);
                                      }
                                  }),
                            com.badlogic.gdx.scenes.scene2d.actions.Actions.delay(0.250f),
                            com.badlogic.gdx.scenes.scene2d.actions.Actions.run(new Runnable() {
                                      @Override
                                      public void run() {
                                          com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle stateStyle = button.getStyle();
                                          stateStyle.up = skin.getDrawable("mtt_unselected");
                                          stateStyle.checkedOver = skin.getDrawable("mtt_unselected");
                                          button.setStyle(stateStyle);
                                      }
                                  }),
                            com.badlogic.gdx.scenes.scene2d.actions.Actions.delay(0.25f)
                    )));
            // Recorded only when a button existed, so a call made before the button is added can
            // be repeated later.
            blinkingTables.add(tableId);
        }
    }

    @Override
    public void onGameState(GameState state) {
        // The state is stored before dispatch, and the callback is called here without a null
        // check, so it must be set by then.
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
    public void resize(int width, int height) { // Called when the application is resized.
        super.resize(width, height);
        // Updates the viewport with centerCamera false, then lets the callback react to the new
        // size.
        stage.getViewport().update(width, height, false);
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
            // Only the first controller for an id is stored and added to the swipe pane; a repeat
            // call keeps the existing one.
            if (tableControllers.get(message) == null) {
                tableControllers.put(message, tableController);
                swipePane.addActor((TableControllerImpl) tableControllers.get(message));
            }

            if (tableControllers.get(message)!=null) {
                // The callback receives the controller passed in, which on a repeat call may not
                // be the one stored in the map.
                callback.onTableReady(message, tableController);
            }
        }

        if (tableButtons != null) {
            TextButton button = tableButtons.get(message);
            if (button != null) {
                // Checking the button unchecks the others in the single-check group and fires a
                // change event, so tableClickListener then highlights this table's controller.
                button.setChecked(true);
            }
        }
    }

    @Override
    public void render() { // Called when the screen should render itself.
        // colour and depth buffers, plus the coverage buffer when it is in use
        int mask = com.badlogic.gdx.Gdx.graphics.getBufferFormat().coverageSampling ? 32768 : 0;
        com.badlogic.gdx.Gdx.gl.glClear(mask | 0x4100);

        // Updates the actors for this frame before they are drawn.
        stage.act();
        stage.draw();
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
        tableButtons = new ConcurrentHashMap<String, TextButton>();
    }

    /**
     * Adds new table on the lobby.
     *
     * @param message   id of the table has to be added
     * @param viewWrapper supplies the table title and is handed to the table controller
     */
    public void addTable(final String message, final ViewWrapper viewWrapper) {
        // The work runs on the render thread at the next frame, so callers on other threads don't
        // touch scene2d directly; it needs create to have built the skin, tableList and
        // tableStack.
        com.badlogic.gdx.Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                try {

                    app.prefs.Log2.print(TAG, "addTable started, gameID: " + message);

                    if (tableControllers != null) {
                        // A button is built only while no controller is registered for this id.
                        if (tableControllers.get(message) == null) {
                            // The reference isn't kept here; the controller is put into
                            // tableControllers later, when onTableReady is called.
                            new TableControllerImpl(viewWrapper, MttLobby.this);

                            // A new style for each button, so the in-place style changes that
                            // blinking makes touch only this button.
                            TextButton.TextButtonStyle styleDefault = new TextButton.TextButtonStyle();
                            styleDefault.checked = skin.getDrawable("mtt_selected");
                            styleDefault.checkedOver = skin.getDrawable("mtt_unselected");
                            styleDefault.down = skin.getDrawable("mtt_selected");
                            styleDefault.up = skin.getDrawable("mtt_unselected");
                            styleDefault.checkedFontColor = com.badlogic.gdx.graphics.Color.BLACK;
                            styleDefault.checkedOverFontColor = com.badlogic.gdx.graphics.Color.valueOf("#808080");
                            styleDefault.font = skin.getFont("default-font");

                            String title = viewWrapper.getTitle();
                            // Titles over 10 characters are cut; for example "Championship Final"
                            // (18 characters) becomes "Championsh.." and the label " Championsh..
                            // ". A null title shows as " null ".
                            if (title != null && !title.trim().isEmpty() && title.length() > 10) {
                                title = title.substring(0, 10) + "..";
                            }

                            TextButton tableButton = new TextButton(" " + title + " ", styleDefault);
                            // Checked before it joins the single-check group, so the newest table
                            // becomes the selected one and the previous button is unchecked.
                            tableButton.setChecked(true);

                            // headerHeight is used as the width and topMargin as the height.
                            tableButton.setSize(LayoutConstants.headerHeight, LayoutConstants.topMargin);
                            tableButton.addListener(tableClickListener);
                            // The name is the game id, which is the key that the click listener,
                            // the swipe handler and highlightTable use.
                            tableButton.setName(message);

                            // Appended after the add button, which buildUi places first in the
                            // strip.
                            tableList.addActor(tableButton);

                            // Only table buttons join tableStack, so swipe positions never count
                            // the add button.
                            tableStack.add(tableButton);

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
        table.setFillParent(true);

        skin = new Skin();
        com.badlogic.gdx.graphics.Texture atlasRegion;
        // Linear filtering keeps these two textures smooth when the fit viewport scales them; the
        // blink and add textures are added without it.
        atlasRegion = Assets.atlas.a("mtt_selected");
        atlasRegion.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        skin.add("mtt_selected", atlasRegion);
        atlasRegion = Assets.atlas.a("mtt_unselected");
        atlasRegion.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        skin.add("mtt_unselected", atlasRegion);
        skin.add("default-font", Assets.fonts.a("Rajdhani-Bold"));
        skin.add("mtt_blink", Assets.atlas.a("mtt_blink"));
        skin.add("mtt_add", Assets.atlas.a("mtt_add_table"));

        tableList = new HorizontalGroup();
        tableList.space(10);
        // Buttons wrap onto new rows 10 units apart once the strip is full.
        tableList.wrap();
        tableList.setHeight(LayoutConstants.topMargin);
        tableList.wrapSpace(10f);

        scrollPane = new ScrollPane(tableList);
        scrollPane.setPosition(LayoutConstants.smallPadding, LayoutConstants.leftColumnWidth);
        scrollPane.setSize(LayoutConstants.baseHeight, LayoutConstants.topMargin);
        // Only horizontal scrolling stays enabled; vertical scrolling is turned off.
        scrollPane.setScrollingDisabled(false, true);


        tableStack = new com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup();
        // At most one table button can be checked at a time.
        tableStack.setMaxCheckCount(1);

        swipePane = new Table();

        // The root table fills the stage, and the swipe pane's cell expands and fills it so
        // gestures register anywhere.
        com.badlogic.gdx.scenes.scene2d.ui.Cell cell = table.add(swipePane);
        cell.expand();
        cell.fill();

        // Arguments are the tap square half-size, tap count interval, long-press time and maximum
        // fling delay, in that order.
        swipePane.addListener(new com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener(40.0f, 0.400f, 1.1f, 0.3f) {

            @Override
            public void fling(InputEvent event, float x, float y, int pointer) {
                super.fling(event, x, y, pointer);

                // Only mostly horizontal flings count; velocity x = -800, y = 200 is a left swipe
                // that selects the next table, while a positive x selects the previous one.
                if (Math.abs(x) > Math.abs(y)) {
                    if (x > 0) {
                        app.prefs.Log2.print(TAG, "mTablesStack swipe right");

                        // getCheckedIndex is -1 when nothing is checked, which fails the > 0 test,
                        // so there is no move.
                        tableIndex = tableStack.getCheckedIndex();
                        com.badlogic.gdx.utils.Array tables = tableStack.getButtons();

                        if (tableIndex > 0) {
                            String tableId = ((TextButton) tables.get(tableIndex - 1)).getName();
                            tableStack.setChecked(tableId);
                            if (tableButtons != null && tableId != null) {
                                TextButton button = tableButtons.get(tableId);
                                if (button != null) {
                                    // The button is then checked directly through tableButtons,
                                    // which is keyed by the same name.
                                    button.setChecked(true);
                                }
                            }
                            tableIndex--;
                        }
                    } else {
                        app.prefs.Log2.print(TAG, "mTablesStack swipe left");

                        tableIndex = tableStack.getCheckedIndex();
                        com.badlogic.gdx.utils.Array tables = tableStack.getButtons();

                        // With 3 buttons, index 1 moves to 2, index 2 stays put because it is
                        // last, and -1 (nothing checked) does nothing.
                        if (tableIndex >= 0 && tableIndex < tables.size - 1) {
                            String tableId = ((TextButton) tables.get(tableIndex + 1)).getName();
                            tableStack.setChecked(tableId);
                            if (tableButtons != null && tableId != null) {
                                TextButton button = tableButtons.get(tableId);
                                if (button != null) {
                                    button.setChecked(true);
                                }
                            }
                            tableIndex++;
                        }
                    }
                }
            }


            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                // Pans are only logged; page changes come from fling alone.
                super.pan(event, x, y, deltaX, deltaY);

                app.prefs.Log2.print(TAG, "pan x: " + x + ", y: " + y + ", deltaX: " + deltaX + ", deltaY: " + deltaY);
            }

            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // The callback is told about every touch on the pane before the gesture listener
                // handles it.
                if (callback != null) {
                    callback.onTablesTouched();
                }
                super.touchDown(event, x, y, pointer, button);
            }
        });

        // table buttons click listener
        tableClickListener = new com.badlogic.gdx.scenes.scene2d.utils.ChangeListener() {
            @Override
            public void changed(com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent event, com.badlogic.gdx.scenes.scene2d.Actor actor) {
                // Each change event sets highlight on every registered controller, true only for
                // the one whose key equals the event target's name.
                Iterator<Map.Entry<String, TableController>> it = tableControllers.entrySet().iterator();
                String tableId = event.getTarget().getName();

                while (it.hasNext()) {
                    Map.Entry<String, TableController> entry = it.next();
                    boolean isHighlighted = entry.getKey().equals(tableId);
                    ((TableControllerImpl) entry.getValue()).setHighlighted(isHighlighted);
                }
            }

        };

        // The add button uses the same drawable for every state, so it never looks selected or
        // pressed.
        TextButton.TextButtonStyle styleDefault = new TextButton.TextButtonStyle();
        styleDefault.checked = skin.getDrawable("mtt_add");
        styleDefault.checkedOver = skin.getDrawable("mtt_add");
        styleDefault.down = skin.getDrawable("mtt_add");
        styleDefault.up = skin.getDrawable("mtt_add");
        styleDefault.checkedFontColor = com.badlogic.gdx.graphics.Color.BLACK;
        styleDefault.checkedOverFontColor = com.badlogic.gdx.graphics.Color.valueOf("#808080");
        styleDefault.font = skin.getFont("default-font");

        TextButton addButton = new TextButton("", styleDefault);
        addButton.setChecked(true);
        // Ten units shorter than the table buttons.
        addButton.setSize(LayoutConstants.headerHeight, LayoutConstants.topMargin - 10);
        addButton.setTouchable(Touchable.enabled);
        addButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                app.prefs.Log2.print(TAG, "navigateToLobby mtt_add_table");

                if (callback != null) {
                    callback.navigateToLobby();
                }

                // Returns InputListener's default result, false, so this listener does not receive
                // the rest of that touch.
                return super.touchDown(event, x, y, pointer, button);
            }
        });

        // A fixed name keeps the add button from matching a game id in name-based lookups.
        addButton.setName("add_table_1312810534325429");

        // Added to the strip only and not to tableStack, so it stays first and is never part of
        // the selection.
        tableList.addActor(addButton);

        // The scroll pane is added after the root table, so it draws on top and receives touches
        // first.
        stage.addActor(table);
        stage.addActor(scrollPane);
    }
}
